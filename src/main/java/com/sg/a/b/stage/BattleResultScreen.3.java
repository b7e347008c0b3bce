package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.engine.core.StageGroup;
import com.sg.brironor.engine.effect.particle.EffectEmitter;
import com.sg.brironor.engine.effect.particle.EffectInstance;
import com.sg.brironor.play.ActionLayer;
import com.sg.belnerel.BossActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.play.LevelInfo;
import com.sg.brironor.play.MapBlock;
import com.sg.brironor.play.MapList;
import com.sg.brironor.play.MapObject;
import com.sg.belnerel.Player;
import com.sg.belnerel.PooledSprite;
import com.sg.belnerel.SteerAction;

/**
 * Scene for the running stage. Almost all state is static, so values set here carry over into the
 * next instance unless reset elsewhere.
 */
public final class BattleResultScreen extends BaseScreen {
	public static int heroMode;
	public static int battleMode;
	public static int cardIndex;
	public static LevelInfo levelData;

	public float elapsedTime;
	static float attackPower;
	float deathOffset;
	boolean sequenceDone;
	public boolean finished;
	public static boolean chestSpawned;
	public static Player player;
	public static StageGroup stageRoot;
	public static TextureAtlas atlas2;
	public static MapList mapList;	
	private boolean locked;

	public static ActionLayer groundLayer;
	public static ActionLayer effectLayer;
	public static int heroX;
	public static float dropTimer;
	public static float heartTimer; 
	public static float chargeTimer; 
	public static float growTimer;
	public static boolean autoPlay;
	public static float breakTimer;
	public static boolean shiftPending;
	public static float bombTimer;
	public static boolean endReached;
	public static boolean isDirty = false;
	private static int pendingItemId;
	private static int pendingItemCount;
	public static int bonusPercent = 0;

	public static int distanceOffset;
	public static int distanceValue = 0;
	public static int baseScore = 0;
	public static float scrollDistance;
	public static float scrollSpeed;
	public static int mode;
	public static int overlayColor;
	public static boolean isLoaded = false;
	private int distanceBase;
	private int mapRound = 0;
	private int offsetX = 0;
	private int lastSpeedupTick, lastPhaseTick;
	MapBlock currentBlock;
	BossActor chestActor;
	boolean enabled = true;
	private boolean collisionsPaused = false;
	private float frameStep = 0.0F;

	EffectInstance pendingEffect = null;
	public boolean glideReady = true;

	public static int tickCounter = 0;

	public static EffectEmitter scoreEffect;
	public static EffectEmitter dropEffect;
	public static EffectInstance bulletSprite;
	public static EffectInstance shellEffect;
	public static EffectInstance breakEffect;

	private EffectEmitter shellEmitter;

	private EffectEmitter dustEmitter;
	private EffectEmitter goldEmitter;
	private EffectInstance speedupEffect;
	
	private void updateHero() {
		if (heroMode > 0) {
			player.enterHeroMode();
		} else {
			player.exitHeroMode();
		}
		player.updateOnMap(mapList);
		// 220 is the x where the hero stops advancing. This block runs once, guarded by
		// endReached.
		if (player.getX() >= 220.0F) {
			if (!endReached) {
				// Replace the endless scroll actions once the hero reaches its running position
				for (int i = 0; i < mapList.getActions().size; i++) {
					// The index is decremented after each removal so the element that shifted into
					// slot i still gets checked.
					if (mapList.getActions().get(i) instanceof RepeatAction) {
						mapList.getActions().removeIndex(i);
						i--;
					}
				}
				for (int i = 0; i < groundLayer.getActions().size; i++) {
					if (groundLayer.getActions().get(i) instanceof RepeatAction) {
						groundLayer.getActions().removeIndex(i);
						i--;
					}
				}
				// A zero-duration moveBy repeated forever moves the map by scrollSpeed every
				// frame. The speed is read now, so a later change needs applyScroll.
				RepeatAction repeat = Actions.repeat(-1, Actions.moveBy(-scrollSpeed, 0.0F, 0.0F));
				mapList.addAction(repeat);
				RepeatAction action8 = Actions.repeat(-1, mapList.createLoopAction());
				mapList.addAction(action8);
				RepeatAction repeat2 = Actions.repeat(-1, Actions.moveBy(-scrollSpeed, 0.0F, 0.0F));
				groundLayer.addAction(repeat2);
				endReached = true;
			}
		}
		// Once scrolling has begun, the game ends when the hero's centre leaves the left edge.
		if (!Player.isGameOver() && player.getX() + player.getHitBoxValue(2) / 2.0F <= 0.0F
				&& endReached) {
			Player.setGameOver();
		}
		if (GameContext.GameData.isPlaying()) {
			// Counts elapsedTime down by frameStep and clamps it at 0. When it runs out, cardIndex
			// is cleared, which ends the glide below.
			if (elapsedTime > 0.0F) {
				elapsedTime -= frameStep;
				elapsedTime = Math.max(elapsedTime, 0.0F);
			} else {
				cardIndex = 0;
				if (player.getName().equals("glide")) {
					glideReady = false;
				}
			}
			if (cardIndex > 0) {
				player.handleGlide();
			} else if (!glideReady && cardIndex == 0) {
				elapsedTime = 0.0F;
				player.startFall();
				glideReady = true;
			}
		}
		updateLabelPositions();
	}

	private void updateLevelEvents() {
		distanceBase = (int) (scrollDistance / 50.0F);
		// && binds tighter than ||, so any shiftPending triggers this. The name check can never be
		// true on its own, since a name cannot equal both strings.
		if (shiftPending || player.getName().equals("jump_down")
				&& player.getName().equals("jump2_down")) {
			shiftPending = false;
			// The map and ground slide 268 px left. Trap types 9, 11 and 16 move +268 over the
			// same 0.86 s, so they stay in place on screen.
			MoveByAction move2 = Actions.moveBy(-268.0F, 0.0F, 0.86F, Interpolation.pow2Out);
			mapList.addAction(move2);
			MoveByAction move3 = Actions.moveBy(-268.0F, 0.0F, 0.86F, Interpolation.pow2Out);
			groundLayer.addAction(move3);
			SnapshotArray children = mapList.getLayerGroup(1).getChildren();

			for (int i = 0; i < children.size; i++) {
				MapObject trap = (MapObject) children.get(i);
				switch (trap.getType()) {
				case 9:
				case 11:
				case 16:
					trap.addAction(Actions.moveBy(268.0F, 0.0F, 0.86F, Interpolation.pow2Out));
					break;
				default:
					break;
				}
			}
		}

		// The same tick expression (tickCounter + distanceOffset - mapRound * 11000 / 50 +
		// offsetX) is used here, in the guard and in lastSpeedupTick. Change all of them together
		// or the ten-tick debounce stops matching. mapRound * 11000 / 50 is integer math, so round
		// 1 subtracts 220.
		if ((tickCounter + distanceOffset - mapRound * 11000 / 50 + offsetX) % 500 >= 0
				&& (tickCounter + distanceOffset - mapRound * 11000 / 50 + offsetX) % 500 <= 10) {
			// Speed-ups happen only after the first tick, only in battleMode 0, and only while
			// attackPower is still at or below its cap of 11.
			if (tickCounter > 0 && battleMode == 0 && attackPower <= 11.0F) {
				// The window is ten ticks wide, so without this guard one boundary would trigger
				// several speed-ups. The return also skips the phase and chest checks below for
				// this frame.
				if (Math.abs(tickCounter + distanceOffset - mapRound * 11000 / 50 + offsetX
						- lastSpeedupTick) <= 10) {
					return;
				}
				lastSpeedupTick = tickCounter + distanceOffset - mapRound * 11000 / 50 + offsetX;
				// The sum is computed in double and narrowed back to float. From 0, it takes about
				// 38 steps of 0.291 to reach the cap of 11.
				attackPower += 0.291d;
				attackPower = Math.min(11, attackPower);
				// Release the previous dust effect first so that only one speed-up effect is alive
				// at a time.
				if (speedupEffect != null) {
					speedupEffect.release();
				}
				speedupEffect = dustEmitter.spawnIn(424.0F, 240.0F, stageRoot);
				SoundPlayer.play("r_speedup.ogg");
				// While breakTimer is running, the new speed is stored but not applied to the
				// scroll.
				if (breakTimer <= 0.0F) {
					applyScroll(attackPower, true, false);
				}
			}
		}
		// Here the check is > 0, not >= 0, so the phase never fires on an exact multiple of 1657.
		// Ticks 1 through 10 past it do fire.
		if ((tickCounter + distanceOffset) % 1657 > 0
				&& (tickCounter + distanceOffset) % 1657 <= 10) {
			if (tickCounter > 11) {
				// The guard compares the full expression, but lastPhaseTick stores only
				// tickCounter + distanceOffset. Keep this asymmetry in mind before changing either
				// side.
				if (Math.abs(tickCounter + distanceOffset - mapRound * 11000 / 50 + offsetX
						- lastPhaseTick) <= 10) {
					return;
				} else
					lastPhaseTick = tickCounter + distanceOffset;
				// The color cycles through 0–3, then jumps 5→3, then 9→7. The order of these
				// checks matters: 2 becomes 0 after the increment, 5 becomes 3, and 9 becomes 7.
				if (overlayColor == 2) {
					overlayColor = -1;
				}
				if (overlayColor == 5) {
					overlayColor = 2;
				}
				if (overlayColor == 9) {
					overlayColor = 6;
				}
				overlayColor++;
				// The overlay is drawn only in battleMode 0 and while baseScore is below 98.
				// isLoaded is set either way.
				if (battleMode == 0 && baseScore < 98) {
					showOverlay(overlayColor);
				}
				isLoaded = true;
			}
		}

		// Fires at most once per level: at the halfway point of a levelType 1 level whose phase is
		// 8. chestSpawned blocks repeats.
		if (GameConfig.levelType == 1
				&& scrollDistance >= ((LevelInfo) GameContext.levels.get(GameConfig.levelIndex)).getLength() * 50 / 2
				&& levelData.getPhase() == 8 && !chestSpawned) {
			chestSpawned = true;
			chestActor = new BossActor("baoxiang", "move");
			chestActor.setPosition(596F, 68);
			// This is a marker above the chest at 631,18. It pulses three times, then hands the
			// queued moves to JumpSequenceCallback.
			ImageActor gantanhaoMC = new ImageActor(atlas2.findRegion("gantanhao"), 631, 18, 0);
			gantanhaoMC.setOrigin(gantanhaoMC.getWidth() / 2, gantanhaoMC.getHeight() / 2);
			SceneManager.addToLayer(Layer.ui, gantanhaoMC);
			
			ScaleToAction scaleUp = Actions.scaleTo(2, 2, 0.5f);
			AlphaAction fadeIn = Actions.alpha(0.5f, 0.5f);	
			// With zero duration, scale and alpha snap back at once, so each pulse is a 0.5 s
			// grow-and-fade followed by an instant reset.
			ScaleToAction scaleDown = Actions.scaleTo(1, 1, 0.0f);
			AlphaAction fadeOut = Actions.alpha(1, 0);	
			RepeatAction pulse = Actions.repeat(3, Actions.sequence(Actions.parallel(scaleUp, fadeIn), Actions.parallel(scaleDown, fadeOut)));
			
			// Moves the chest back until it sits 50 px past the player's half-width from x 220.
			// For example, with a chest at 596 and a player 100 wide, it moves by -326.
			MoveByAction stopEarly = Actions.moveBy(-(chestActor.getX() - 220 - player.getWidth()/2 - 50),0, 20);
			MoveByAction pushLeft = Actions.moveBy(300, 0, 2);
			MoveByAction moveBack = Actions.moveBy(-350, 0, 12);
			Action rewardScreenCheck = ConditionalAction.of(new RewardCallback(this));
			gantanhaoMC.addAction(Actions.sequence(pulse, ConditionalAction.of(new JumpSequenceCallback(this, gantanhaoMC, stopEarly, pushLeft, moveBack, rewardScreenCheck))));
		}

	}

	/**
	 * pendingItemId is the remaining shake count and pendingItemCount is the amplitude. The sign
	 * alternates with parity, so the moves cancel in pairs. At the end the root is reset to 0,0 to
	 * remove any leftover drift.
	 */
	private static void shakeScreen() {
		if (pendingItemId > 0) {
			// Alternate the stage root up and down until the counter runs out
			int offset = pendingItemId % 2 == 0 ? -pendingItemCount : pendingItemCount;

			SceneManager.getStage().getRoot().moveBy(0.0F, offset);
			if (--pendingItemId > 0) {
				return;
			}
			pendingItemId = 0;
			SceneManager.getStage().getRoot().setPosition(0.0F, 0.0F);
         }
	}

	/**
	 * Runs only after game over. It stops auto play, then queues 40 enemy spawns 0.02 s apart,
	 * then waits 1 s and shows the panel.
	 */
	private void startCombo() {
		if (Player.isGameOver()) {
			if (autoPlay) {
				autoPlay = false;
			}
			player.captureState();
			GameConfig.recordEvent(12, 1);
			SoundPlayer.play("r_beat_player.ogg");
			mode = 6;
			applyScroll(0.0f, false, true);
			DelayAction delay1 = Actions.delay(0.02f);
			RepeatAction repeat = Actions.repeat(40, Actions.sequence(ConditionalAction.of(new SpawnEnemyCallback(this)), delay1));
			DelayAction delay2 = Actions.delay(1.0f);
			Action custom = ConditionalAction.of(new ShowPanelCallback4(this));
			stageRoot.addAction(Actions.sequence(repeat, delay2, custom));
			playSound(10, 5);
		}
	}

	private void checkCollisions() {
		SnapshotArray children;
		int i;
		// Magnet-like gold pass: a type 2 object inside a 600 px window behind the hero upgrades
		// gold1→gold2 and speeds up. markPending prevents a second upgrade.
		if (collisionsPaused || GameContext.GameData.isPaused() || heartTimer > 0.0F && !Player.isGameOver()) {
			SnapshotArray mapChildren2 = mapList.getLayerGroup(1).getChildren();
			for (i = 0; i < mapChildren2.size; i++) {
				MapObject obj = (MapObject) mapChildren2.get(i);
				switch (obj.getType()) {
				case 2:
					float objX = obj.getX() + mapList.getX() + obj.getBound(0);
					// 948 is the right cull limit. Anything beyond it is skipped in every pass.
					if (objX > 948.0F) {
						break;
					}
					float objY = obj.getY() + obj.getBound(1);
					float objW = obj.getBound(2);
					float objH = obj.getBound(3);
					if (RandomUtil.overlaps(player.getX() - 200.0F, 0.0F,
							600.0F, 480.0F, objX, objY, objW, objH)) {
						if (obj != null) {
							if (obj.getSpeed() < 6.0F && !obj.isPending()) {
								if (!obj.getName().equals("gold1")) {
									obj.setAnimation("mapObjects", "gold1");
									obj.setSpeed(3.0F);
									if (!GameContext.GameData.isEffectsMuted()) {
										goldEmitter.spawnIn(obj.getX() + obj.getWidth() / 2.0F, obj.getY()
												+ obj.getHeight() / 2.0F, groundLayer);
									}
								} else {
									obj.setAnimation("mapObjects", "gold2");
									obj.setSpeed(6.0F);
									if (!GameContext.GameData.isEffectsMuted()) {
										goldEmitter.spawnIn(obj.getX() + obj.getWidth() / 2.0F, obj.getY()
												+ obj.getHeight() / 2.0F, groundLayer);
									}
								}
							}
							obj.markPending();
						}
					}
					break;
				default:
					break;
				}
			}
		} else {
			heartTimer = 0.0F;
		}

		// Objects already carrying actions are skipped, so each gets at most one SteerAction at a
		// time.
		if (dropTimer > 0.0F && !Player.isGameOver()) {
			SnapshotArray mapChildren3 = mapList.getLayerGroup(1).getChildren();
			for (i = 0; i < mapChildren3.size; i++) {
				MapObject obj = (MapObject) mapChildren3.get(i);
				float objX = obj.getX() + mapList.getX() + obj.getBound(0);
				if (objX > 948.0F) {
					continue;
				}
				float objY = obj.getY() + obj.getBound(1);
				float objW = obj.getBound(2);
				float objH = obj.getBound(3);
				float windowWidth = player.getX() - 220.0F;
				switch (obj.getType()) {
				case 2:
				case 10:
					if (RandomUtil.overlaps(windowWidth, 0.0F, 540.0F, 480.0F,
							objX, objY, objW, objH) && obj.getActions().size == 0) {
						obj.addAction(SteerAction.create(player, 900.0F, true));
					}
					break;
				case 9:
				case 11:
					if (RandomUtil.overlaps(windowWidth, 0.0F, 720.0F, 480.0F,
							objX, objY, objW, objH)) {
						if (obj.isDone()) {
							obj.clearActions();
						}
						if (obj.getActions().size == 0) {
							obj.addAction(SteerAction.create(player, 900.0F, true));
						}
					}
					break;
				}
			}
		} else {
			dropTimer = 0.0F;
		}
		// With both timers expired, scale is reset and the bullet effect is dropped.
		if (growTimer > 0.0F || chargeTimer > 0.0F) {
		} else {
			player.setScale(1.0F);
			if (bulletSprite != null) {
				bulletSprite.release();
				bulletSprite = null;
			}
		}
		// The shell is broken once isDirty clears. A burst effect is spawned at the centre of the
		// hit box.
		if (!isDirty && shellEffect != null) {
			shellEffect.release();
			shellEffect = null;
			if (breakEffect != null) {
				breakEffect.release();
			}
			
			breakEffect = shellEmitter.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F,
					player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
			SoundPlayer.play("i_shell_break.ogg");
		}
		if (breakTimer > 0.0F && !Player.isGameOver()) {
			SnapshotArray mapChildren2 = mapList.getLayerGroup(1).getChildren();
			for (i = 0; i < mapChildren2.size; i++) {
				MapObject obj = (MapObject) mapChildren2.get(i);
				float objX = obj.getX() + mapList.getX() + scrollSpeed + obj.getBound(0);
				if (objX > 948.0F) {
					continue;
				}
				float objY = obj.getY() + obj.getBound(1);
				float objW = obj.getBound(2);
				float objH = obj.getBound(3);
				float objSpeed = player.getX();
				switch (obj.getType()) {
				case 9:
				case 11:
				case 16:
					float objXScreen = player.getX() - 300.0F;
					float objX2 = obj.getX() + mapList.getX() + obj.getBound(0);
					float objY2 = obj.getY() + obj.getBound(1);
					float objW2 = obj.getBound(2);
					float objH2 = obj.getBound(3);
					// This is always true for these cases, so the break always ends here and never
					// falls through into case 10.
					if ((obj.getType() == 9 || obj.getType() == 11 || obj.getType() == 16)) {
						if (RandomUtil.overlaps(objXScreen, 0.0F, 800.0F, 480.0F,
								objX2, objY2, objW2, objH2) && obj.isDone()) {
							obj.clearActions();
							if (obj.getActions().size == 0) {
								// Steering speed grows with the scroll speed. For example,
								// scrollSpeed 5 gives 1100, capped at 2000 here and 6000 below.
								obj.addAction(SteerAction.create(player, Math.min(2000.0F, 220.0F * scrollSpeed), true));
							}
						}
						break;
					}
				case 10:
				case 2:
					objXScreen = player.getX() - 300.0F;
					objX2 = obj.getX() + mapList.getX() + obj.getBound(0);
					objY2 = obj.getY() + obj.getBound(1);
					objW2 = obj.getBound(2);
					objH2 = obj.getBound(3);
					if (RandomUtil.overlaps(objXScreen, 0.0F, 720.0F, 480.0F,
							objX2, objY2, objW2, objH2) && obj.getActions().size == 0) {
						obj.addAction(SteerAction.create(player, Math.min(6000.0F, 220.0F * scrollSpeed), true));
					}
					break;
				case 3:
					if (RandomUtil.overlaps(objSpeed, 0.0F, 220.0F, 480.0F, objX, objY,
							objW, objH)) {
						applySpawnedTrap(obj, 760.0F);
						if (!GameContext.GameData.isEffectsMuted()) {
							dropEffect.spawnIn(obj.getX() + mapList.getX() + scrollDistance,
									obj.getY(), groundLayer);
						}
						Player.showScoreBonus(obj, -scrollDistance);
						obj.releaseToPool();
						// The object left the children array when it was released, so i is stepped
						// back so the next object is not skipped.
						i--;
						Player.countEvent(4);
					}
					break;
				case 4:
				case 5:
					if (RandomUtil.overlaps(objSpeed, 0.0F, 120.0F, 480.0F, objX, objY,
							objW, objH)) {
						if (!GameContext.GameData.isEffectsMuted()) {
							dropEffect.spawnIn(obj.getX() + mapList.getX() + scrollDistance,
									obj.getY(), groundLayer);
						}
						if (obj.getType() == 4) {
							Player.countEvent(4);
						}
						obj.releaseToPool();
						i--;
					}
					break;
				case 15:
				// Types 15 and 6 are collected without any overlap test while breakTimer is
				// active.
				case 6:
					if (!GameContext.GameData.isEffectsMuted()) {
						dropEffect.spawnIn(obj.getX() + mapList.getX() + scrollDistance, obj.getY()
								- obj.getHeight() / 2.0F, groundLayer);
					}
					if (obj.getType() == 6 && GameConfig.levelType == 1
							&& levelData.getPhase() == 7) {
						applyTimedEvent(levelData);
					}
					if (obj.getType() == 6 && GameContext.GameData.hasDoubleGold()) {
						// Adds base gold divided by (1 + total bonus %). For example, 100 gold at
						// 25 % gives 80.
						distanceValue += (int) (GameContext.GameData.getBaseGold() / (1f + 
								(GameContext.GameData.getBonusPercent() + bonusPercent) / 	100f));

						scoreEffect.spawnIn(108F, 34F, stageRoot);
					}
					obj.releaseToPool();
					i--;
					break;
				case 12:
				case 13:
					if (RandomUtil.overlaps(objSpeed, 0.0F, 520.0F, 480.0F, objX, objY,
							objW, objH)) {
						applySpawnedTrap(obj, 760.0F);
						if (!GameContext.GameData.isEffectsMuted()) {
							dropEffect.spawnIn(obj.getX() + mapList.getX() + scrollDistance,
									obj.getY(), groundLayer);
						}
						Player.showScoreBonus(obj, -scrollDistance);
						obj.releaseToPool();
						i--;
					}
					break;
				}
			}

			children = mapList.getLayerGroup(0).getChildren();
			for (i = 0; i < children.size; i++) {
				PooledSprite obj = (PooledSprite) children.get(i);
				float objX = obj.getX() + mapList.getX() + obj.getBoxValue(0);
				if (objX > 948.0F) {
					continue;
				}
				float objY = obj.getY() + obj.getBoxValue(1);
				float objW = obj.getBoxValue(2);
				float objH = obj.getBoxValue(3);
				float objXScreen = player.getX() + 80.0F;
				switch (obj.getKind()) {
				case 1:
					// The hit area spans from the screen's left edge to 80 px past the hero.
					if (RandomUtil.overlaps(0.0F, 0.0F, objXScreen, 480.0F, objX,
							objY, objW, objH)) {
						if (!GameContext.GameData.isEffectsMuted()) {
							dropEffect.spawnIn(obj.getX() + mapList.getX() + scrollDistance,
									obj.getY() + obj.getBoxValue(3) / 4.0F, groundLayer);
							dropEffect.spawnIn(obj.getX() + mapList.getX() + scrollDistance,
									obj.getY() + obj.getBoxValue(3) / 2.0F, groundLayer);
							dropEffect.spawnIn(obj.getX() + mapList.getX() + scrollDistance,
									obj.getY() + obj.getBoxValue(3) / 4.0F * 3.0F, groundLayer);
						}
						obj.remove();
						obj.clear();
						i--;
						SoundPlayer.play("r_monster_break.ogg");
					}
					break;
				}
			}

		} else {
			breakTimer = 0.0F;
		}
		if (bombTimer > 0.0F && !Player.isGameOver()) {
			children = mapList.getLayerGroup(2).getChildren();
			for (i = 0; i < children.size; i++) {
				PooledSprite obj = (PooledSprite) children.get(i);
				float objX = obj.getX() + mapList.getX() + obj.getBoxValue(0);
				if (objX > 948.0F) {
					continue;
				}
				float objY = obj.getY() + obj.getBoxValue(1);
				float objW = obj.getBoxValue(2);
				float objH = obj.getBoxValue(3);
				switch (obj.getKind()) {
				case 8:
					if (RandomUtil.overlaps(0.0F, 0.0F, 948.0F, 480.0F, objX, objY,
							objW, objH)) {
						// Moves the bomb sprite into layer 0 and re-sorts by x so draw order stays
						// left to right.
						mapList.getLayerGroup(0).addActor(obj);
						SceneManager.sortGroup(mapList.getLayerGroup(0),
								new ActorXSortComparator(this));
					}
					break;
				}

			}
		} else {
			bombTimer = 0.0F;
		}

	}
}
