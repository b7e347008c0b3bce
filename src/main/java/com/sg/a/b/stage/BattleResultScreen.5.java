package com.sg.a.b.stage;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.a.reward.GameApp;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.Layer;
import com.sg.brironor.engine.reward.LayerManager;
import com.sg.brironor.engine.ui.ColorRect;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.brironor.play.AnchoredImage;
import com.sg.belnerel.BattleStage;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.Player;
import com.sg.brironor.play.TouchButton;
import com.sg.belnerel.TrapActor;

import java.io.BufferedReader;

public final class BattleResultScreen extends BaseScreen {

	public static Player player;
	public static ParticleActor bulletSprite;
	public static ParticleActor sparkEffect;
	public static ParticleActor bonusFont;
	public static ParticleActor aimEffect;
	public static ParticlePool coinPickupEffect;

	public static int tickCounter = 0;
	public static boolean paused = false;
	static float attackPower;
	private static int pendingItemId;
	private static int pendingItemCount;

	private static ParticleActor nameLabel;
	static ParticleActor flashEffect;

	public static float dropTimer = 0;
	public static float scrollSpeed;

	public static float chargeTimer = 0;

	public static float breakTimer = 0;

	public static BlendGroup effectLayer;
	public static BlendGroup groundLayer;

	public static int heroMode;
	public static int mode;
	public static BattleStage mapList;
	public static int overlayColor;

	public static NumberLabel distanceBar;

	// 各特效跟随主角，偏移量按角色形态区分
	private static void updateLabelPositions() {

		float centerX, centerY;

		// Role names are compared case-sensitively, so "Ginga" and "gingabaozi" fall into
		// different groups. A role that matches no branch leaves the effect where it was last
		// placed.
		if (bonusFont != null) {
			if (!player.getRoleName().equals("zero") && !player.getRoleName().equals("mebius")
					&& !player.getRoleName().equals("Ginga") && !player.getRoleName().equals("princess")) {
				// Both breakTimer branches compute the same position, so for belial only
				// chargeTimer changes the result.
				if (player.getRoleName().equals("belial")) {
					if (breakTimer > 0) {
						if (chargeTimer > 0) {
							centerX = player.getHitBox()[0] + player.getHitBox()[2] / 2;
							centerY = player.getHitBox()[1] + player.getHitBox()[3] / 2 - 20;
						} else {
							centerX = player.getHitBox()[0] + player.getHitBox()[2] / 2;
							centerY = player.getHitBox()[1] + player.getHitBox()[3] / 2;
						}
					} else {
						if (chargeTimer > 0) {
							centerX = player.getHitBox()[0] + player.getHitBox()[2] / 2;
							centerY = player.getHitBox()[1] + player.getHitBox()[3] / 2 - 20;
						} else {
							centerX = player.getHitBox()[0] + player.getHitBox()[2] / 2;
							centerY = player.getHitBox()[1] + player.getHitBox()[3] / 2;
						}
					}

					bonusFont.setPosition(centerX, centerY);

				} else if (player.getRoleName().equals("lion") || player.getRoleName().equals("mebiuslion")
						|| player.getRoleName().equals("beliallion") || player.getRoleName().equals("Gingalion")
						|| player.getRoleName().equals("princesslion") || player.getRoleName().equals("mebiusbaozi")
						|| player.getRoleName().equals("zerobaozi") || player.getRoleName().equals("belialbaozi")
						|| player.getRoleName().equals("gingabaozi") || player.getRoleName().equals("princessbaozi")) {
					if (chargeTimer > 0) {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBoxValue(3) * 4.0f / 5.0f - 80);
					} else {
						// Here y is taken from -height/2 and does not depend on the hit box's
						// vertical position.
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2, -player.getHeight() / 2);
					}
				} else if (player.getRoleName().equals("vehicle1") || player.getRoleName().equals("mebiusvehicle1")
						|| player.getRoleName().equals("belialvehicle1") || player.getRoleName().equals("Gingavehicle1")
						|| player.getRoleName().equals("princessvehicle1")) {
					if (chargeTimer > 0) {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 73);
					} else {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 45);
					}
				} else if (player.getRoleName().equals("vehicle2") || player.getRoleName().equals("mebiusvehicle2")
						|| player.getRoleName().equals("belialvehicle2") || player.getRoleName().equals("Gingavehicle2")
						|| player.getRoleName().equals("princessvehicle2")) {
					if (chargeTimer > 0) {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 85);
					} else {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 50);
					}

				}
			} else {
				if (breakTimer > 0) {
					if (chargeTimer > 0) {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 40);
					} else {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 10);
					}

				} else {
					if (chargeTimer > 0) {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 20);
					} else {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2);
					}

				}
			}
		}

		if (nameLabel != null) {
			// Unlike the other effects, nameLabel treats belial as a base form.
			if (!player.getRoleName().equals("zero") && !player.getRoleName().equals("mebius")
					&& !player.getRoleName().equals("belial") && !player.getRoleName().equals("Ginga")
					&& !player.getRoleName().equals("princess")) {
				if (player.getRoleName().equals("lion") || player.getRoleName().equals("mebiuslion")
						|| player.getRoleName().equals("beliallion") || player.getRoleName().equals("Gingalion")
						|| player.getRoleName().equals("princesslion") || player.getRoleName().equals("mebiusbaozi")
						|| player.getRoleName().equals("zerobaozi") || player.getRoleName().equals("belialbaozi")
						|| player.getRoleName().equals("gingabaozi") || player.getRoleName().equals("princessbaozi")) {

					// The lion and baozi forms place nameLabel 20 below the hit box bottom, with
					// no change while charging.
					nameLabel.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
							player.getHitBox()[1] - 20);

				} else if (player.getRoleName().equals("vehicle1") || player.getRoleName().equals("mebiusvehicle1")
						|| player.getRoleName().equals("belialvehicle1") || player.getRoleName().equals("Gingavehicle1")
						|| player.getRoleName().equals("princessvehicle1")) {
					if (chargeTimer > 0) {
						nameLabel.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 73);
					} else {
						nameLabel.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 45);
					}
				} else if (player.getRoleName().equals("vehicle2") || player.getRoleName().equals("mebiusvehicle2")
						|| player.getRoleName().equals("belialvehicle2") || player.getRoleName().equals("Gingavehicle2")
						|| player.getRoleName().equals("princessvehicle2")) {
					if (chargeTimer > 0) {
						nameLabel.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 85);
					} else {
						nameLabel.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 50);
					}

				}
			} else {
				if (breakTimer > 0) {
					if (chargeTimer > 0) {
						nameLabel.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 40);
					} else {
						nameLabel.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 10);
					}

				} else {
					nameLabel.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
							player.getHitBox()[1] + player.getHitBox()[3] / 2);

				}
			}

		}

		// bulletSprite ignores chargeTimer for belial, the base forms and the vehicles. Only
		// breakTimer moves it there.
		if (bulletSprite != null) {
			if (!player.getRoleName().equals("zero") && !player.getRoleName().equals("mebius")
					&& !player.getRoleName().equals("Ginga") && !player.getRoleName().equals("princess")) {
				if (player.getRoleName().equals("belial")) {
					if (breakTimer > 0) {
						bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 40);
					} else {
						bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 15);
					}

				} else if (player.getRoleName().equals("lion") || player.getRoleName().equals("mebiuslion")
						|| player.getRoleName().equals("beliallion") || player.getRoleName().equals("Gingalion")
						|| player.getRoleName().equals("princesslion") || player.getRoleName().equals("mebiusbaozi")
						|| player.getRoleName().equals("zerobaozi") || player.getRoleName().equals("belialbaozi")
						|| player.getRoleName().equals("gingabaozi") || player.getRoleName().equals("princessbaozi")) {
					if (chargeTimer > 0) {
						bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBoxValue(3) * 4.0f / 5.0f - 80);
					} else {
						bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] - 20);
					}
				} else if (player.getRoleName().equals("vehicle1") || player.getRoleName().equals("mebiusvehicle1")
						|| player.getRoleName().equals("belialvehicle1") || player.getRoleName().equals("Gingavehicle1")
						|| player.getRoleName().equals("princessvehicle1")) {
					bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
							player.getHitBox()[1] + player.getHitBox()[3] - 70);
				} else if (player.getRoleName().equals("vehicle2") || player.getRoleName().equals("mebiusvehicle2")
						|| player.getRoleName().equals("belialvehicle2") || player.getRoleName().equals("Gingavehicle2")
						|| player.getRoleName().equals("princessvehicle2")) {
					bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
							player.getHitBox()[1] + player.getHitBox()[3] - 75);
				}
			} else {
				if (breakTimer > 0) {
					bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
							player.getHitBox()[1] + player.getHitBox()[3] / 2 - 40);
				} else {
					bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
							player.getHitBox()[1] + player.getHitBox()[3] / 2 - 20);
				}

			}
		}

		if (aimEffect != null) {
			if (!player.getRoleName().equals("zero") && !player.getRoleName().equals("mebius")
					&& !player.getRoleName().equals("Ginga") && !player.getRoleName().equals("princess")) {
				if (player.getRoleName().equals("belial")) {
					if (chargeTimer > 0) {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 5,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 20);
					} else {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 5,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 7);
					}

				} else if (player.getRoleName().equals("lion") || player.getRoleName().equals("mebiuslion")
						|| player.getRoleName().equals("beliallion") || player.getRoleName().equals("Gingalion")
						|| player.getRoleName().equals("princesslion") || player.getRoleName().equals("mebiusbaozi")
						|| player.getRoleName().equals("zerobaozi") || player.getRoleName().equals("belialbaozi")
						|| player.getRoleName().equals("gingabaozi") || player.getRoleName().equals("princessbaozi")) {
					if (chargeTimer > 0) {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 35,
								player.getHitBox()[1] + player.getHitBox()[3] - 110);
					} else {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 35,
								player.getHitBox()[1] + player.getHitBox()[3] - 53);
					}
				} else if (player.getRoleName().equals("vehicle1") || player.getRoleName().equals("mebiusvehicle1")
						|| player.getRoleName().equals("belialvehicle1") || player.getRoleName().equals("Gingavehicle1")
						|| player.getRoleName().equals("princessvehicle1")) {
					if (chargeTimer > 0) {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 10,
								player.getHitBox()[1] + player.getHitBox()[3] - 65);
					} else {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 10,
								player.getHitBox()[1] + player.getHitBox()[3] - 43);
					}
				} else if (player.getRoleName().equals("vehicle2") || player.getRoleName().equals("mebiusvehicle2")
						|| player.getRoleName().equals("belialvehicle2") || player.getRoleName().equals("Gingavehicle2")
						|| player.getRoleName().equals("princessvehicle2")) {
					if (chargeTimer > 0) {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 15,
								player.getHitBox()[1] + player.getHitBox()[3] - 80);
					} else {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 8,
								player.getHitBox()[1] + player.getHitBox()[3] - 52);
					}
				}
			} else {
				if (chargeTimer > 0) {
					aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 5,
							player.getHitBox()[1] + player.getHitBox()[3] / 2 - 40);
				} else {
					aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 5,
							player.getHitBox()[1] + player.getHitBox()[3] / 2 - 17);
				}

			}
		}

		// When not charging, flashEffect anchors to the hit box's right edge instead of its
		// centre.
		if (flashEffect != null) {

			if (!player.getRoleName().equals("zero") && !player.getRoleName().equals("mebius")
					&& !player.getRoleName().equals("Ginga") && !player.getRoleName().equals("princess")) {
				if (player.getRoleName().equals("belial")) {
					if (chargeTimer > 0) {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 30,
								player.getHitBox()[1] + player.getHitBox()[3] / 2);
					} else {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] - 28,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 + 33);
					}

				} else if (player.getRoleName().equals("lion") || player.getRoleName().equals("mebiuslion")
						|| player.getRoleName().equals("beliallion") || player.getRoleName().equals("Gingalion")
						|| player.getRoleName().equals("princesslion") || player.getRoleName().equals("mebiusbaozi")
						|| player.getRoleName().equals("zerobaozi") || player.getRoleName().equals("belialbaozi")
						|| player.getRoleName().equals("gingabaozi") || player.getRoleName().equals("princessbaozi")) {
					if (chargeTimer > 0) {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 100,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 55);
					} else {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] + 50,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 20);
					}
				} else if (player.getRoleName().equals("vehicle1") || player.getRoleName().equals("mebiusvehicle1")
						|| player.getRoleName().equals("belialvehicle1") || player.getRoleName().equals("Gingavehicle1")
						|| player.getRoleName().equals("princessvehicle1")) {
					if (chargeTimer > 0) {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 50,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 10);
					} else {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] - 20,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 + 33);
					}
				} else if (player.getRoleName().equals("vehicle2") || player.getRoleName().equals("mebiusvehicle2")
						|| player.getRoleName().equals("belialvehicle2") || player.getRoleName().equals("Gingavehicle2")
						|| player.getRoleName().equals("princessvehicle2")) {
					if (chargeTimer > 0) {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 15,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 20);
					} else {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] - 44,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 + 17);
					}
				}

			} else {
				if (chargeTimer > 0) {
					flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 45,
							player.getHitBox()[1] + player.getHitBox()[3] / 2 - 23);
				} else {
					flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] - 10,
							player.getHitBox()[1] + player.getHitBox()[3] / 2 + 12);
				}
			}

		}

	}

	/**
	 * The default mode is simply step 3.
	 */
	private static void applyDefaultMode() {
		showStep(3);

	}

	// 弹出是/否确认框
	static void showPauseDialog(BattleResultScreen screen) {
		// The dialog opens only when none is showing, the game is not over or loading, mode is
		// neither 0 nor 6, and the game is not paused. Repeated back presses therefore cannot
		// stack dialogs.
		if (!DialogState.showing && !StageUi.gameOver && !StageUi.loading && mode != 6 && mode != 0 && !paused) {
			// showing is set before anything is built, so a second call during construction is
			// rejected.
			DialogState.showing = true;
			StageUi.setPaused(true);
			// With the native dialog, no scene2d group is created and the platform handler takes
			// over.
			if (ExitFlags.nativeDialog) {
				ExitFlags.nativeDialogShown = true;
				GameApp.handler.showQuitDialog();
			} else {
				Group group = new Group();
				ColorRect mask = new ColorRect();
				// The mask covers the whole 848x480 area so touches cannot reach the game
				// underneath.
				mask.setRect(0, 0, 848, 480);
				mask.setColor(StageUi.maskColor);
				AnchoredImage panel = new AnchoredImage(StageUi.dialogAtlas.findRegion("1"), 424, 240, 4);
				AnchoredImage title = new AnchoredImage(StageUi.dialogAtlas.findRegion("1a"), 374, 205, 4);
				TouchButton noButton = new TouchButton(StageUi.buttonAtlas.findRegion("2"),
						StageUi.buttonAtlas.findRegion("2"), 276, 263, "no", 0);
				TouchButton yesButton = new TouchButton(StageUi.buttonAtlas.findRegion("3"),
						StageUi.buttonAtlas.findRegion("3"), 472, 263, "yes", 0);
				group.addActor(mask);
				group.addActor(panel);
				group.addActor(title);
				group.addActor(noButton);
				group.addActor(yesButton);
				// The group goes on the topmost layer so it draws above all game layers.
				LayerManager.addToLayer(Layer.most, group);
				// The cancel listener receives the group and mask so it can take the dialog back
				// down.
				noButton.setListener(new DialogCancelListener(screen, group, mask));
				yesButton.setListener(new DialogConfirmListener(screen));
			}
		}
	}

	/**
	 * This returns the file with each line trimmed and terminated by a single "\n", including the
	 * last line. An empty file yields "". Any failure, including a missing file, prints the trace
	 * and returns null.
	 */
	private static String readTextFile(final String sourceFile) {
		StringBuffer result = new StringBuffer();
		try {

			String line;

			FileHandle handle = AssetPaths.getFile(sourceFile);
			BufferedReader reader = new BufferedReader(handle.reader("UTF-8"));

			while ((line = reader.readLine()) != null) {
				line = line.replace("\n", "");
				line = line.replace("\r", "");
				line = line.trim();
				// Trimming removes leading indentation as well, so whitespace at the start of a
				// line is not preserved.
				result = result.append(line + "\n");
			}
			reader.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return result.toString();
	}

	/**
	 * This changes the scroll speed only. attackPower is left as it is and traps are not stopped.
	 */
	static void setScrollSpeed(float speed) {
		applyScroll(speed, false, false);
	}

	/**
	 * speed is stored in scrollSpeed first because the trap formulas below read the field, not the
	 * parameter.
	 */
	private static void applyScroll(float speed, boolean updateAttack, boolean stopAll) {
		scrollSpeed = speed;

		SnapshotArray<Actor> traps = mapList.getLayer(1).getChildren();
		for (int i = 0; i < traps.size; i++) {
			// The cast assumes every child of layer 1 is a TrapActor. Any other actor there throws
			// ClassCastException.
			TrapActor trap = (TrapActor) (traps.get(i));
			RepeatAction ra;
			// Trap types other than 6, 9, 11 and 16 keep their current actions and ignore the new
			// speed.
			switch (trap.getType()) {
			case 6:
				for (int a = 0; a < trap.getActions().size; a++) {
					if (trap.getActions().get(a) instanceof RepeatAction) {
						// A type 6 trap drifts left by 6*speed/7.67 per frame. For example, a
						// speed of 7.67 gives -6 px per frame.
						ra = Actions.repeat(-1, Actions.moveBy(-6 * scrollSpeed / 7.67f, 0, 0));
						trap.getActions().removeIndex(a);
						trap.addAction(ra);
					}
				}
				break;
			case 9:
			case 11:
				for (int a = 0; a < trap.getActions().size; a++) {
					if (trap.getActions().get(a) instanceof RepeatAction) {
						// Types 9 and 11 move right by 6.5*speed/7.67 per frame, so a speed of
						// 7.67 gives 6.5 px per frame. When stopAll is set, the step is forced to
						// 1 px per frame regardless of speed.
						float moveTo = (float) (6.5 * scrollSpeed / 7.67f);
						if (stopAll) {
							moveTo = 1;
						}
						ra = Actions.repeat(-1, Actions.moveBy(moveTo, 0, 0));
						trap.getActions().removeIndex(a);
						trap.addAction(ra);
					}
				}
				break;
			case 16:
				// All actions are cleared here, not just the repeat. The bob sequence moves -40,
				// +40, +40, -40 over 4 x 0.23 s = 0.92 s, so its net vertical drift is zero. It
				// runs in parallel with a horizontal step of speed - 1.5 per frame.
				trap.clearActions();
				ra = Actions.repeat(-1,
						Actions.sequence(Actions.moveBy(0, -40, 0.23f, Interpolation.sineOut),
								Actions.moveBy(0, 40, 0.23f, Interpolation.sineIn),
								Actions.moveBy(0, 40, 0.23f, Interpolation.sineOut),
								Actions.moveBy(0, -40, 0.23f, Interpolation.sineIn)));
				trap.addAction(Actions.parallel(
						Actions.repeat(-1, Actions.moveBy(scrollSpeed - 1.5f, 0, 0)), ra));
				break;
			}
		}

		// Every RepeatAction is removed before the new ones are added. Otherwise old and new
		// scroll loops would both run and their per-frame shifts would add up. The i-- keeps the
		// index on the element that shifted into the removed slot.
		for (int i = 0; i < mapList.getActions().size; i++) {
			if (mapList.getActions().get(i) instanceof RepeatAction) {
				mapList.getActions().removeIndex(i);
				i--;
			}
		}

		// This does the same removal for the ground layer, so it scrolls with exactly one loop at
		// the new speed.
		for (int i = 0; i < groundLayer.getActions().size; i++) {
			if (groundLayer.getActions().get(i) instanceof RepeatAction) {
				groundLayer.getActions().removeIndex(i);
				i--;
			}
		}
		// Each RepeatAction wraps a zero-duration moveBy, so it shifts the map by -speed once per
		// frame. Speed is therefore in pixels per frame, not per second.
		Action odd = Actions.repeat(-1, Actions.moveBy(-speed, 0, 0));
		mapList.addAction(odd);
		// The map's own loop action is re-added alongside the scroll, because the removal above
		// also dropped it if it was a RepeatAction.
		odd = Actions.repeat(-1, mapList.getLoopAction());
		mapList.addAction(odd);

		odd = Actions.repeat(-1, Actions.moveBy(-speed, 0, 0));
		groundLayer.addAction(odd);
		// The ground layer is snapped to the map's x before both move by the same -speed each
		// frame, so the two stay aligned.
		groundLayer.setPosition(mapList.getX(), 0);

		// attackPower changes only when updateAttack is true. setScrollSpeed passes false, so
		// attackPower keeps its old value there.
		if (updateAttack) {
			attackPower = scrollSpeed;
		}
	}

	/**
	 * This only records the id and count. Nothing is played in this method.
	 */
	public static void playSound(int id, int count) {
		pendingItemId = id;
		pendingItemCount = count;
	}

}
