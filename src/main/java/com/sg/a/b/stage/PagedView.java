/*
 * Builds and runs a two-panel roster screen for either heroes (role mode) or mounts, drawn as a
 * scene2d group. openScreen is the entry point. It picks the equipped entry from the saved game
 * data, turns that index into a starting wheel angle, creates every particle pool, loads the skill
 * atlas and font, then calls buildRoleGroup and buildDetailPanel. The left panel shows the
 * selected portrait, level bar, skill icons and a carousel of slots. layoutRoleWheel lays that
 * carousel out from the shared angle field, and snapWheel and the spin actions drive it, which in
 * turn rewrite selectedRole. The right panel shows stat bars plus upgrade, buy and advance
 * controls. upgradeRole and advanceRole charge currency, write the new level or rank into the game
 * data, save, and rebuild both panels so they reflect it. Popups (skill, unlock, advance) go onto
 * the top scene layer, and closeScreen slides the panels out before the groups are torn down.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;
import com.sg.belnerel.StageConfig;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.GameHelper;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.PetRole;
import com.sg.belnerel.StageData;
import com.sg.belnerel.StageInfo;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.ClipGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.BitmapNumber;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;

/**
 * Group holding the whole roster screen; its numeric fields are the state shared by the builders,
 * the carousel layout and the listener and action objects it constructs with a reference to
 * itself.
 */
public class PagedView extends Group{
	/**
	 * Set to the view that last ran openScreen; nothing in this class resets it.
	 */
	public static PagedView instance;

	/**
	 * Carousel rotation in degrees; layoutRoleWheel adds or subtracts angleStep once per call with
	 * nonzero velocity and wraps it back to 0 on reaching plus or minus 360.
	 */
	int angle = 0;
	int angleStep = 3;
	/**
	 * Degrees between neighbouring carousel positions; openScreen overwrites it with 360 /
	 * roleCount / 2, which is 360 / 5 = 72, then 72 / 2 = 36 in integer division, the same as this
	 * start value.
	 */
	int angleUnit = 36;
	/**
	 * Index 0 to 4 of the role or mount shown; openScreen loads it from the save and
	 * layoutRoleWheel overwrites it with the role of the front-most slot.
	 */
	int selectedRole = 0;
	/**
	 * Number of roles; the carousel holds twice this many slots, and the two region arrays below
	 * have 2 * 5 = 10 entries to match.
	 */
	int roleCount = 5;
	/**
	 * Level of the selected entry and its cap; loadRoleStats or the mount branch of buildRoleGroup
	 * refills both before each rebuild.
	 */
	int currentLevel = 1;
	private int maxLevel = 40;
	/**
	 * Advancement rank of the selected hero; every check in this class treats a value of 3 or more
	 * as fully advanced.
	 */
	int stage = 0;
	String portraitRegion = "86";
	private String badgeRegion = "73";
	String iconRegion = "050";
	/**
	 * Shards held toward the next rank and the amount that rank needs; loadRoleStats clamps the
	 * count at 0 and sets the target to 100 once the rank reaches 3.
	 */
	int debrisCount = 0;
	int debrisTarget = 0;
	/**
	 * Whether the selected entry is owned; it decides between the upgrade controls and the buy or
	 * unlock controls in both panels.
	 */
	private boolean unlocked = true;

	/**
	 * True for the hero roster, false for the mount roster; upgradeRole and layoutRoleWheel read
	 * it rather than a parameter.
	 */
	boolean roleMode = true;
	int slotsPerRow = 5;
	int rowCount = 7;
	int slotWidth = 40;
	int panelWidth = 400;
	int panelHeight = 80;

	boolean refreshing = false;
	float swipeX = 0;
	float swipeY = 0;
	/**
	 * Written by buildRoleIcons as one past the roleData index of the last unlocked skill icon.
	 */
	int selectedIndex = 0;

	float[] scaleCurve = { 0.5f, 0.75f, 1.0f, 0.75f, 0.5f };
	Array cache = new Array();

	/**
	 * Slot region names for role mode, with the five names repeated so that slot i and slot i + 5
	 * show the same role; buildSlotPanel indexes it up to 2 * roleCount - 1.
	 */
	String[] alternateRegions = { "68", "67", "66", "65", "64", "68", "67",
                                  "66", "65", "64" };
	/**
	 * Slot region names for mount mode, built the same way as the array above: five names listed
	 * twice.
	 */
	String[] defaultRegions = { "100", "101", "102", "103", "112", "100",
                                "101", "102", "103", "112" };

	/**
	 * Captures angleUnit at construction time, i.e. 36, before openScreen recomputes angleUnit.
	 */
	int initialAngle = angleUnit;
	float touchX = 0;
	float touchY = 0;
	float flingVelocity = 0;
	float flingCarry = 0;

	/**
	 * Signed remainder of angle by angleUnit computed in snapWheel; since Java's % keeps the sign
	 * of the dividend it lies strictly between -36 and 36.
	 */
	int snapOffset;

	/**
	 * Skill icon atlas loaded in openScreen; buildRoleIcons and the skill popup look regions up in
	 * it, so it must be loaded before either runs.
	 */
	TextureAtlas atlas;

	/**
	 * Left panel, rebuilt from scratch by buildRoleGroup on every selection change, upgrade or
	 * mode switch.
	 */
	Group roleGroup;
	private ShapeGroup backdrop;
	/**
	 * Right panel, rebuilt from scratch by buildDetailPanel in the same situations.
	 */
	Group detailGroup;

	/**
	 * Advance popup group and its dim mask; showAdvancePopup clears any previous group before
	 * building a new one into these fields.
	 */
	Group advanceGroup;
	ShapeGroup mask;
	/**
	 * Unlock popup group, created anew by showUnlockPopup each time it opens.
	 */
	Group popupGroup;
	ImageActor advanceSkillIcon;
	ImageActor advanceGradeIcon;
	ImageActor statBonusBg;
	ImageActor rewardBonusBg;
	NumberLabel statBonusLabel;
	NumberLabel rewardBonusLabel;
	private ImageActor leftDecor;
	private ImageActor rightDecor;

	/**
	 * Shared popup state: showUnlockPopup sets 1, showAdvancePopup sets 2 and advanceRole resets
	 * it to 0.
	 */
	public static int mode = 0;

	/**
	 * Particle pools for the per-role portrait glow and per-mount effects; openScreen creates them
	 * all, and buildRoleGroup and showAdvancePopup spawn from them, so openScreen must run first.
	 */
	ParticlePool roleEffectB;
	ParticlePool roleEffectZ;
	ParticlePool roleEffectGongzhu;
	ParticlePool roleEffectYinhe;
	ParticlePool mountEffectBall;
	ParticlePool mountEffectLion;
	ParticlePool mountEffectLeopard;
	ParticlePool roleFrameEffect;
	ParticlePool numberEffect;
	ParticlePool arrowLeftEffect;
	ParticlePool arrowRightEffect;

	ParticlePool gradeEffect;
	ParticlePool advanceEffect;
	ParticlePool skillEffect;

	/**
	 * Most recently spawned portrait effect and frame effect; the spin actions hide both before
	 * the carousel turns.
	 */
	ParticleActor selectionEffect;
	ParticleActor backdropEffect;
	ParticlePool purchaseEffect;
	ParticlePool evolveEffect;
	ParticlePool upgradeEffect;
	ParticlePool basicUpgradeEffect;
	ParticlePool levelEffect;

	/**
	 * Full-size portrait images, one per role, of which only the selected one is visible; the hit
	 * areas pass this list to their listeners.
	 */
	Array roleButtons;
	/**
	 * Carousel slot images, 2 * roleCount of them, laid out by layoutRoleWheel inside the clipped
	 * levelGroup.
	 */
	Array levelButtons;
	ClipGroup levelGroup;
	/**
	 * Pulsing marker beside the stat row that will grow on the next upgrade; upgradeRole anchors
	 * its stat effect to it.
	 */
	ImageActor upgradeArrow;

	ParticlePool tapEffect;
	/**
	 * Maps role index 0 to 4 to a region name in the highlight atlas, choosing the hero image when
	 * detailed is true and the mount image otherwise; any other index returns null.
	 */
	private static String getRoleImageName(int roleIndex, boolean detailed) {
		String name = null;
		switch (roleIndex) {
		case 0:
			name = detailed ? "mengbiyousiImg" : "tricycleImg";
			break;
		case 1:
			name = detailed ? "sailuoImg" : "locustImg";
			break;
		case 2:
			name = detailed ? "beiliyaImg" : "lionImg";
			break;
		case 3:
			name = detailed ? "gongzhuImg" : "baoziImg";
			break;
		case 4:
			name = detailed ? "yinheImg" : "071";
			break;
		}
		return name;
	}

	/**
	 * Adds an invisible touch rectangle to roleGroup whose SlideClickListener turns the carousel;
	 * isNext picks the direction, and roleView tells the listener which roster is shown.
	 */
	private void addHitArea(int x, int y, int width, int height,
                            final Array items, final boolean isNext, final boolean roleView) {
		Actor actor = new Actor();
		actor.setBounds(x, y, width, height);
		roleGroup.addActor(actor);
		actor.addListener(new SlideClickListener(this,isNext, items, roleView));
	}
	/**
	 * Adds an invisible 30 by 27 touch target at y 210 to the given parent; it scrolls the part
	 * list in the unlock popup left or right.
	 */
	private void addArrowButton(int x, Group parent, final boolean isLeft,
                                final Array items, final int[] roleData) {
		Actor btn = new Actor();
		btn.setBounds(x, 210, 30, 27);
		btn.addListener(new TouchReleaseListener(this, items, isLeft, roleData));
		parent.addActor(btn);
	}

	/**
	 * Draws one stat value at y = 140 + row * 36, lining it up with the bar of the same row (e.g.
	 * row 2 at 212, bar at 210).
	 */
	private static void addStatLabel(Group parent, float value, int row) {
		String text = value + "";
		// Rows 1 and 4 are shown as whole numbers by truncation, so 12.7 prints as "12"; other
		// rows keep the float text, such as "1.5".
		if (row == 1 || row == 4) {
			text = (int) value + "";
		}
		BitmapNumber label = new BitmapNumber(Config.uiAtlas.findRegion("027"),
				text, ".", -7, 4);
		label.setPosition(752, 140 + row * 36);
		parent.addActor(label);
	}

	/**
	 * Hides the portrait and frame effects so they do not show while the carousel turns. The check
	 * is only on selectionEffect, so backdropEffect must already exist; buildRoleGroup always
	 * spawns one. The returned sequence runs the slide callback first and the backward scroll
	 * second.
	 */
	static Action createSpinAction(PagedView view, Array items) {
		if (view.selectionEffect != null) {
			view.backdropEffect.setVisible(false);
			view.selectionEffect.setVisible(false);
		}
		SequenceAction finish = Actions.sequence(new ScrollBackwardAction(view));
		return Actions.sequence(ConditionalAction.of(new SlideNextCallback(view, items)), finish);
	}

	/**
	 * Same as createSpinAction, but after the looping backward scroll it appends
	 * createCloseAction, so the panels are rebuilt for whichever role ends up in front.
	 */
	static Action createSpinAndReloadAction(PagedView view, Array items, boolean isRoleMode) {
		if (view.selectionEffect != null) {
			view.backdropEffect.setVisible(false);
			view.selectionEffect.setVisible(false);
		}
		SequenceAction finish = Actions.sequence(new ScrollBackwardLoopAction(view),
				view.createCloseAction(isRoleMode));
		return Actions.sequence(ConditionalAction.of(new SlideNextAltCallback(view, items)), finish);
	}

	/**
	 * Mirror of createSpinAction: it uses the previous-slide callback and a forward scroll, with
	 * no rebuild afterwards.
	 */
	static Action createReverseSpinAction(PagedView view, Array items) {
		if (view.selectionEffect != null) {
			view.backdropEffect.setVisible(false);
			view.selectionEffect.setVisible(false);
		}
		SequenceAction finish = Actions.sequence(new ScrollForwardAction(view));
		return Actions.sequence(ConditionalAction.of(new SlidePrevCallback(view, items)), finish);
	}

	/**
	 * Mirror of createSpinAndReloadAction: it uses the previous-slide callback and a forward
	 * looping scroll, then the rebuild through createCloseAction.
	 */
	static Action createReverseSpinAndReloadAction(PagedView view, Array items, boolean isRoleMode) {
		if (view.selectionEffect != null) {
			view.backdropEffect.setVisible(false);
			view.selectionEffect.setVisible(false);
		}
		SequenceAction finish = Actions.sequence(new ScrollForwardLoopAction(view),
				view.createCloseAction(isRoleMode));
		return Actions.sequence(ConditionalAction.of(new SlidePrevAltCallback(view, items)), finish);
	}

	/**
	 * Builds a modal skill card: a full-screen touchable overlay absorbs taps behind it, the card
	 * is filled from the skill table and the selected role, and the whole group slides up into the
	 * top layer.
	 */
	static void showSkillPopup(PagedView view, int skillId, int slotIndex) {
		ShapeGroup overlay = new ShapeGroup();
		overlay.setRectangle(0, 0, 848, 960);
		overlay.setColor(Config.backgroundColor);
		overlay.setTouchable(Touchable.enabled);
		Group popup = new Group();
		popup.addActor(overlay);
		ImageActor background = new ImageActor(view.atlas.findRegion("base"),
				424, 240, 4, true);
		ButtonActor okButton = new ButtonActor(view.atlas.findRegion("yes"),
				view.atlas.findRegion("yes"), 374, 290, "ok", 0);
		ImageActor skillImage = new ImageActor(view.atlas.findRegion(skillId + "c"),
				270, 160, 0, true);
		// The cast assumes every skill id present in the table maps to a GameHelper entry.
		String description = ((GameHelper) GameContext.skills.get(skillId)).getDescription();
		String title = getSkillName(skillId) + "：";
		Label titleLabel = new Label(title, new LabelStyle(view.font, new Color(-5236481)));
		Label descriptionLabel = new Label(description, new LabelStyle(view.font, Color.WHITE));
		descriptionLabel.setPosition(370, 190);
		descriptionLabel.setWrap(true);
		descriptionLabel.setWidth(225);
		// Value 10 is the libgdx Align bits left (8) plus top (2), so the wrapped text hangs from
		// its top-left corner within the 225-pixel width.
		descriptionLabel.setAlignment(10);
		Label conditionLabel = new Label("开启条件：", new LabelStyle(view.font, new Color(-5236481)));
		StringBuilder builder = new StringBuilder("拥有");
		// Maps the slot to a grade letter: with a roleData length of 6 and slotIndex 3, gradeIndex
		// is 6 - 2 - 3 = 1, giving "A"; slotIndex 1 gives 3, giving "C".
		int gradeIndex = getRoleData(view.selectedRole, 3).length - 2 - slotIndex;
		String grade = null;
		String roleName = null;
		switch (gradeIndex) {
		case 1:
			grade = "A";
			break;
		case 2:
			grade = "B";
			break;
		case 3:
			grade = "C";
			break;
		}
		switch (view.selectedRole) {
		case 0:
			roleName = "梦比优斯";
			break;
		case 1:
			roleName = "赛罗";
			break;
		case 2:
			roleName = "贝利亚";
			break;
		case 3:
			roleName = "艾美拉娜公主";
			break;
		case 4:
			roleName = "银河";
			break;
		}
		String condition = builder.append(grade + "级" + roleName).toString();
		Label requirementLabel = new Label(condition, new LabelStyle(view.font, new Color(-214529)));
		titleLabel.setPosition(370, 165);
		// The x of the condition label differs per role; the requirement label always starts where
		// the condition label's preferred width ends, so the pair reads as one line.
		if (view.selectedRole == 3) {
			conditionLabel.setPosition(300, 265);
		} else if (view.selectedRole == 0) {
			conditionLabel.setPosition(315, 265);
		} else if (view.selectedRole == 2) {
			conditionLabel.setPosition(322, 265);
		} else {
			conditionLabel.setPosition(340, 265);
		}
		requirementLabel.setPosition(conditionLabel.getX() + conditionLabel.getPrefWidth(), 265);
		popup.addActor(background);
		popup.addActor(skillImage);
		popup.addActor(titleLabel);
		popup.addActor(descriptionLabel);
		// locked skills show which grade unlocks them
		if (view.roleMode && slotIndex >= getRoleData(view.selectedRole, 3).length - 2 - (3 - view.stage)) {
			popup.addActor(requirementLabel);
			popup.addActor(conditionLabel);
		}
		popup.addActor(okButton);
		view.bindButtonAction(okButton, popup, false);
		// Starts one screen-half below and moves up 480 over 0.2 seconds, ending at y 0.
		popup.setPosition(0, -480);
		popup.addAction(Actions.moveBy(0, 480, 0.2f));
		SceneManager.addToLayer(Layer.top, popup);
	}

	// snaps the wheel to the nearest slot
	static void snapWheel(PagedView view, Group group, Array items, boolean isRoleMode,
			boolean keepPosition) {
		// Takes the leftover angle past the last whole slot and picks a settling action from it,
		// each followed by the rebuild from createCloseAction.
		view.snapOffset = view.angle % view.angleUnit;
		// With angleUnit 36 the half-step is 18. For example, angle 50 leaves 14, between 0 and
		// 18, so PrevPageAction runs, while angle -60 leaves -24, between -36 and -18, so
		// AdvanceBackAction runs.
		if (view.snapOffset < view.angleUnit / 2 && view.snapOffset > 0) {
			group.addAction(Actions.sequence(new PrevPageAction(view, items),
					view.createCloseAction(isRoleMode)));
		} else if (view.snapOffset > -(view.angleUnit / 2) && view.snapOffset < 0) {
			group.addAction(Actions.sequence(new NextPageAction(view, items),
					view.createCloseAction(isRoleMode)));
		} else if (view.snapOffset > -view.angleUnit && view.snapOffset <= -(view.angleUnit / 2)) {
			group.addAction(Actions.sequence(new AdvanceBackAction(view, items),
					view.createCloseAction(isRoleMode)));
		} else if (view.snapOffset >= view.angleUnit / 2 && view.snapOffset < view.angleUnit) {
			group.addAction(Actions.sequence(new AdvanceForwardAction(view, items),
					view.createCloseAction(isRoleMode)));
		} else if (!keepPosition) {
			group.addAction(view.createCloseAction(isRoleMode));
		}
	}

	/**
	 * Thin static entry so code holding a PagedView reference can run the carousel layout.
	 */
	static void applyWheelLayout(PagedView view, ImageActor reference, Array items, float velocity) {
		view.layoutRoleWheel(reference, items, velocity);
	}

	static void rebuildRoleGroup(PagedView view, boolean isRoleMode) {
		view.buildRoleGroup(false, isRoleMode);
	}

	/**
	 * Places each slot on a horizontal ellipse using the sine of its phase, angle + (360 / size) *
	 * i, around centre x 264 with radius 152. It scales each slot by the cube of the absolute
	 * cosine of a half-speed phase, angle / 2 + i * 180 / size. It then restacks the slots front
	 * to back and finally advances angle one step in the direction of velocity.
	 */
	void layoutRoleWheel(final ImageActor reference,
			Array itemArray, final float velocity) {
		int i;
		for (i = 0; i < itemArray.size; i += 1) {
			float angleOffset = MathUtils
					.sinDeg((angle + 360 / itemArray.size * i));
			// Worked case with angle 0 and 10 slots: slot 1 has phase 36, giving sin 0.588 and x =
			// 264 + 89.4 = 353.4; its half-phase is 18, giving cos 0.951 and scale 0.86.
			float x = 264 + 152 * angleOffset;
			((ImageActor) itemArray.get(i)).setX(x - reference.getWidth()
					/ 2);
			((ImageActor) itemArray.get(i)).setOrigin(
					((ImageActor) itemArray.get(i)).getWidth() / 2,
					((ImageActor) itemArray.get(i)).getHeight() / 2);
			float scale = Math.abs(MathUtils.cosDeg((angle / 2 + i * 180
					/ itemArray.size)));
			((ImageActor) itemArray.get(i)).setScale(scale * scale * scale);
			// A slot is hidden when the cosine is below 0.71, roughly more than 45 degrees of
			// half-phase from front; with angle 0, slot 2 (cos 36 = 0.809) stays visible and slot
			// 3 (cos 54 = 0.588) is hidden.
			if (scale < 0.71) {
				((ImageActor) itemArray.get(i)).setVisible(false);
			} else {
				((ImageActor) itemArray.get(i)).setVisible(true);
			}

		}
		// Finds the saved equipped entry and, of its two copies i and i + 5, uses the one drawn
		// larger (nearer the front) as the anchor for the decorations.
		int index = 0;
		if (roleMode) {
			index = GameContext.gameData.getSelectedRole();
		} else {
            index = GameContext.gameData.getSelectedMount();
		}
		if (((ImageActor) itemArray.get(index)).getScaleX() < ((ImageActor) itemArray
				.get(index + 5)).getScaleX()) {
			index += 5;
		}
		// The decorations exist only after buildSlotPanel has created them; they follow the anchor
		// slot's scale and sit 30 * scale to the right of it and 20 * scale below it.
		if (leftDecor != null){
			leftDecor.setOrigin(
					leftDecor.getWidth() / 2,
					leftDecor.getHeight() / 2);
			rightDecor.setOrigin(
					rightDecor.getWidth() / 2,
					rightDecor.getHeight() / 2);
			leftDecor.setScale(((ImageActor) itemArray
					.get(index)).getScaleX());
			rightDecor.setScale(((ImageActor) itemArray
					.get(index)).getScaleX());
			leftDecor.setX(((ImageActor) itemArray
					.get(index)).getX()
					+ ((ImageActor) itemArray.get(index)).getScaleX() * 30);
			rightDecor.setX(((ImageActor) itemArray
					.get(index)).getX()
					+ ((ImageActor) itemArray.get(index)).getScaleX() * 30);
			leftDecor.setY(((ImageActor) itemArray
					.get(index)).getY()
					- ((ImageActor) itemArray.get(index)).getScaleY() * 20);
			rightDecor.setY(((ImageActor) itemArray
					.get(index)).getY()
					- ((ImageActor) itemArray.get(index)).getScaleY() * 20);
		}
		// indices holds 0 to 4 twice, so after the sort it gives the role of each slot in buffer
		// order; this relies on the carousel having exactly 2 * roleCount slots.
		Array buffer = new Array();
		Array indices = new Array();
		for (int j = 0; j < roleCount; j += 1) {
			indices.add(j);
		}
		for (int j = 0; j < roleCount; j += 1) {
			indices.add(j);
		}
		for (int j = 0; j < itemArray.size; j += 1) {
			buffer.add(itemArray.get(j));
		}
		// Bubble sort of the copies by descending scale, swapping the role indices in step, so
		// buffer.get(0) ends as the largest slot.
		for (int j = 0; j < buffer.size - 1; j += 1) {
			for (int k = 0; k < buffer.size - j - 1; k += 1) {
				if (((ImageActor) buffer.get(k)).getScaleX() < ((ImageActor) buffer
						.get(k + 1)).getScaleX()) {
					buffer.swap(k, k + 1);
					indices.swap(k, k + 1);
				}
			}
			((ImageActor) buffer.get(j)).setZIndex(buffer.size - j - 1);
		}
		// The largest slot decides the selected role and is raised above all others with z index
		// buffer.size.
		selectedRole = (Integer) indices.get(0);
		((ImageActor) buffer.get(0)).setZIndex(buffer.size);
		// A velocity of 0 leaves angle unchanged, which is how buildSlotPanel lays the ring out
		// without turning it.
		if (velocity < 0) {
			angle -= angleStep;
		} else if (velocity > 0) {
			angle += angleStep;
		}
		// Reaching plus or minus 360 wraps to 0; 360 is ten steps of 36, so the slot positions are
		// the same after the wrap.
		if (angle >= 360) {
			angle = 0;
		} else if (angle <= -360) {
			angle = 0;
		}
	}

	/**
	 * Gives the button a HidePanelClick that dismisses the given overlay; isLeft is passed through
	 * to that listener.
	 */
	private void bindButtonAction(final ButtonActor button, final Group overlay,
                                  final boolean isLeft) {
		button.setOnClick(new HidePanelClick(this, overlay, isLeft));
	}

	/**
	 * Rebuilds the left panel for the current selectedRole. It discards the previous roleGroup,
	 * reloads the entry's level and ownership, adds the five portraits with only the selected one
	 * visible, spawns the frame and portrait effects and the equip controls, and adds the level
	 * bar with skill icons and the slot carousel. It optionally slides the panel in from the left.
	 */
	private void buildRoleGroup(final boolean slideIn, final boolean isRoleMode) {
		if (roleGroup != null) {
			roleGroup.clear();
			roleGroup = null;
		}
		roleGroup = new Group();
		ImageActor header = new ImageActor(Config.game.uiAtlas
				.findRegion("53"), 0, 90, 0);
		roleGroup.addActor(header);
		if (isRoleMode) {
			// Hero data comes from loadRoleStats; the mount branch below reads the pet fields
			// directly, and mount 4 is always shown as locked at level 1.
			loadRoleStats();
		} else {
			switch (selectedRole) {
			case 0:
				unlocked = GameContext.gameData.isFirstPetUnlocked();
				currentLevel = GameContext.gameData.getFirstPetLevel();
				break;
			case 1:
				unlocked = GameContext.gameData.isSecondPetUnlocked();
				currentLevel = GameContext.gameData.getSecondPetLevel();
				break;
			case 2:
				unlocked = GameContext.gameData.isThirdPetUnlocked();
				currentLevel = GameContext.gameData.getThirdPetLevel();
				break;
			case 3:
				unlocked = GameContext.gameData.isFourthPetUnlocked();
				currentLevel = GameContext.gameData.getFourthPetLevel();
				break;
			case 4:
				unlocked = false;
				currentLevel = 1;
				break;
			}
			// Integer addition happens before the string join, so selectedRole 2 yields 2 + 104 =
			// 106 and the region name "106".
			iconRegion = selectedRole + 104 + "";
			if (!roleMode && selectedRole == 4) {
				iconRegion = "107";
			}
			// The cap for mounts comes from the subtype of the stage entry at the current level.
			StageInfo temp = new StageInfo(selectedRole, currentLevel);
			maxLevel = temp.getSubtype();
		}
		roleButtons = new Array();
		int posX = 0;
		int posY = 0;
		// Per-role pixel nudges on top of the common centre (140, 268), chosen separately for hero
		// and mount images.
		for (int i = 0; i < roleCount; i++) {
			posX = 0;
			posY = 0;
			if (isRoleMode) {
				posY = 0;
				if (i == 0) {
					posX = 40;
				}
				if (i == 1) {
					posX = 30;
				}
				if (i == 3) {
					posX = 20;
				}
			} else {
				posY = 10;
				if (i == 1) {
					posY = -3;
				}
				posX = 20;
				if (i == 3) {
					posX = 70;
				}
				if (i == 4) {
					posY = 0;
					posX = 50;
				}
			}
			ImageActor roleImage = new ImageActor(Config.game.highlightAtlas
					.findRegion(PagedView.getRoleImageName(i, isRoleMode)),
					200, 268, 0, true);
			roleImage.setPosition(140 - roleImage.getWidth() / 2 + posX,
					268 - roleImage.getHeight() / 2 + posY);
			if (i == selectedRole) {
				roleImage.setVisible(true);
			} else {
				roleImage.setVisible(false);
			}
			roleButtons.add(roleImage);
			roleImage.addListener(new PanGestureListener(this, isRoleMode));
		}
		// The frame effect sits at y 254, except that in mount mode every mount other than mount 1
		// uses y 244.
		if (isRoleMode) {
			backdropEffect = roleFrameEffect.spawnIn(165, 254, roleGroup);
		} else {
			if(selectedRole == 1){
				backdropEffect = roleFrameEffect.spawnIn(165, 254, roleGroup);
			}else{
				backdropEffect = roleFrameEffect.spawnIn(165, 244, roleGroup);
			}
		}
		for (int i = 0; i < roleButtons.size; i++) {
			roleGroup.addActor((Actor) roleButtons.get(i));
		}
		// Role 0, and mount 4 in mount mode, get no portrait effect from this switch.
		switch (selectedRole) {
		case 1:
			if (isRoleMode) {
				selectionEffect = roleEffectB.spawnIn(160, 260, roleGroup);
			} else {
				selectionEffect = mountEffectBall.spawnIn(165, 265, roleGroup);
			}
			break;
		case 2:
			if (isRoleMode) {
				selectionEffect = roleEffectZ.spawnIn(150, 260, roleGroup);
			} else {
				selectionEffect = mountEffectLion.spawnIn(156, 283, roleGroup);
			}
			break;
		case 3:
			if (isRoleMode) {
				selectionEffect = roleEffectGongzhu.spawnIn(150, 275, roleGroup);
			} else {
				selectionEffect = mountEffectLeopard.spawnIn(211, 279, roleGroup);
			}
			break;
		case 4:
			if (isRoleMode) {
				selectionEffect = roleEffectYinhe.spawnIn(140, 270, roleGroup);
			}
			break;
		}
		if (selectionEffect != null) {
			selectionEffect.setVisible(true);
		}
		ButtonActor btn1 = new ButtonActor(Config.game.uiAtlas.findRegion("081"), Config.game.uiAtlas.findRegion("081")
				, 255, 335, "acttack", 0);
		ButtonActor btn2 = new ButtonActor(Config.game.uiAtlas.findRegion("082"), Config.game.uiAtlas.findRegion("082")
				, 255, 335, "acttack", 0);
		btn1.setVisible(false);
		// The equip button is greyed and made untouchable when this hero is already the selected
		// one; for mounts, the equipped mount shows btn2, whose ResetClick handler is wired below.
		if(unlocked){
			btn1.setVisible(true);
			if (isRoleMode) {
				if(GameContext.gameData.getSelectedRole() == selectedRole){
					btn1.setColor(Color.LIGHT_GRAY);
					btn1.setTouchable(Touchable.disabled);
				}
			}else{
				if(selectedRole == 4){
					btn2.setVisible(false);
					btn1.setVisible(false);
				}else{
					if(GameContext.gameData.getSelectedMount() == selectedRole && GameContext.gameData.isMountEquipped() == true){
						btn2.setVisible(true);
						btn1.setVisible(false);
					}
				}
			}
		}
		btn1.setOnClick(new ToggleChoiceListener(this, isRoleMode));
		btn2.setOnClick(new ResetClick(this, isRoleMode));
		btn1.setVisible(false);
		roleGroup.addActor(btn1);

		// A 110 by 45 invisible zone over the equip button carries the ToggleClickListener; it is
		// added only for an owned entry that is not already equipped, together with a glow 75 and
		// 38 pixels into the button.
		Actor clickZone = new Actor();
		clickZone.setBounds(255, 355, 110, 45);
		if(unlocked){
			if (isRoleMode) {
				if(selectedRole != GameContext.gameData.getSelectedRole()){
					basicUpgradeEffect.spawnIn(btn1.getX() + 75,
							btn1.getY() + 38, roleGroup);
					roleGroup.addActor(clickZone);
				}else{
					btn1.setColor(Color.LIGHT_GRAY);
					btn1.setVisible(true);
				}
			}else{
				if(selectedRole != 4){
					if(GameContext.gameData.isMountEquipped() == true && selectedRole == GameContext.gameData.getSelectedMount()){
						roleGroup.addActor(btn2);
					}else {
						basicUpgradeEffect.spawnIn(btn1.getX() + 75,
								btn1.getY() + 38, roleGroup);
						roleGroup.addActor(clickZone);
					}
				}
			}
		}
		clickZone.addListener(new ToggleClickListener(this, isRoleMode));
		// The level block is skipped only for mount 4, which has no levels.
		if(isRoleMode || selectedRole != 4){
			ImageActor roleIcon = new ImageActor(
					Config.game.uiAtlas.findRegion(iconRegion), 80, 77, 0);
			if(selectedRole == 4){
				roleIcon.setPosition(80,70);
			}
			// Joins "" with 54 + stage, so stage 2 looks up region "56".
			ImageActor levelIcon = new ImageActor(
					Config.game.uiAtlas.findRegion("" + (54 + stage)), 25, 74, 0);
			ImageActor progressBg = new ImageActor(
					Config.game.uiAtlas.findRegion("51"), 86, 114, 0);

			ImageActor maxLabel = new ImageActor(
					Config.game.uiAtlas.findRegion("52"), progressBg.getX()
					+ progressBg.getWidth() / 2, progressBg.getY() + 4, 4);
			maxLabel.setVisible(false);
			ImageActor progressFrame = new ImageActor(
					Config.game.uiAtlas.findRegion("50"), 80, 110, 0);
			ImageActor levelCap = new ImageActor(
					Config.game.uiAtlas.findRegion("48"), roleIcon.getX() + roleIcon.getWidth(), 83, 0);
			BitmapNumber levelLabel = new BitmapNumber(
					Config.game.uiAtlas.findRegion("49"), currentLevel + "/" + maxLevel, "/",
					0, 0);
			levelLabel.setPosition(levelCap.getX() + levelCap.getWidth(),
					levelCap.getY());

			// Crops the bar to currentLevel / maxLevel of its width: level 10 of 40 on a 200-pixel
			// bar shows 50 pixels.
			progressBg
					.setRectangle(
							Config.game.uiAtlas.findRegion("51").getRegionX(),
							Config.game.uiAtlas.findRegion("51").getRegionY()
									- progressBg.getHeight(),
							currentLevel * progressBg.getWidth() / maxLevel,
							progressBg.getHeight());

			// Once the level reaches the cap, the max marker is shown over the bar.
			if (currentLevel >= maxLevel) {
				maxLabel.setVisible(true);
			}
			roleGroup.addActor(roleIcon);
			if (isRoleMode) {
				roleGroup.addActor(levelIcon);
				levelEffect.spawnIn(levelIcon.getX() + levelIcon.getWidth()/2, levelIcon.getY()+levelIcon.getHeight()/2, roleGroup);
			}
			roleGroup.addActor(progressFrame);
			roleGroup.addActor(progressBg);
			roleGroup.addActor(maxLabel);
			roleGroup.addActor(levelCap);
			roleGroup.addActor(levelLabel);
			buildRoleIcons();
		}
		// Builds the carousel last, so its clipped group and arrows stack above the portrait
		// layers.
		buildSlotPanel(isRoleMode);
		addHitArea(10, 225, 40, 50, roleButtons, false, isRoleMode);
		addHitArea(380, 225, 40, 50, roleButtons, true, isRoleMode);
		arrowLeftEffect.spawnIn(20, 250, roleGroup);
		arrowRightEffect.spawnIn(400, 250, roleGroup);
		// Slides in from x -848, one screen width to the left, over 0.3 seconds with a
		// decelerating curve.
		if (slideIn) {
			roleGroup.setPosition(-848, 0);
			roleGroup.addAction(Actions.moveBy(848, 0, 0.3f,
					Interpolation.pow3Out));
		}
		this.addActor(roleGroup);
	}

	/**
	 * Returns the skill list of grade 0 to 3 (A to D getters) for the role; any other category
	 * returns null.
	 */
	private static int[] getRoleData(int roleIndex, int category) {
		PetRole roleDef = (PetRole) GameContext.petRoles.get(roleIndex);
		int[] values = null;
		switch (category) {
		case 0:
			values = roleDef.getSkillsA();
			break;
		case 1:
			values = roleDef.getSkillsB();
			break;
		case 2:
			values = roleDef.getSkillsC();
			break;
		case 3:
			values = roleDef.getSkillsD();
			break;
		}
		return values;
	}

	/**
	 * Maps a skill id to its display name; ids outside the listed cases return null.
	 */
	private static String getSkillName(int skillId) {
		String name = null;
		switch (skillId) {
		case 0:
			name = "滑翔";
			break;
		case 1:
			name = "三段跳";
			break;
		case 2:
			name = "四段跳";
			break;
		case 3:
			name = "死亡复活";
			break;
		case 4:
			name = "点石成金";
			break;
		case 5:
			name = "快速奖励";
			break;
		case 6:
			name = "自动巨人";
			break;
		case 7:
			name = "开局护盾";
			break;
		case 8:
			name = "开局冲刺";
			break;
		case 12:
			name = "拦截加分";
			break;
		case 13:
			name = "冲刺加分";
			break;
		case 14:
			name = "踩怪翻倍";
			break;
		case 18:
			name = "Bouns强化";
			break;
		case 23:
			name = "飞币翻倍";
			break;
		case 34:
			name = "自动清屏";
			break;
		case 35:
			name = "超级巨人";
			break;
		case 36:
			name = "巨人加分";
			break;
		}
		return name;
	}

	/**
	 * Builds the clipped carousel strip: a bar image, 2 * roleCount slot images spaced 70 pixels
	 * apart with names "0" to "9", and the two decorations. It lays the slots out once with
	 * velocity 0 and attaches the drag listener, then adds small arrows and hit areas at y 422.
	 */
	private void buildSlotPanel(final boolean isRoleMode) {

		refreshing = false;
		if (levelGroup != null) {
			levelGroup.clear();
		}
		levelGroup = new ClipGroup();
		ImageActor slotBar = new ImageActor(
				Config.game.uiAtlas.findRegion("63"), 70, 430, 0, true);
		leftDecor = new ImageActor(
				Config.game.uiAtlas.findRegion("61"), 333, 410, 4, true);
		rightDecor = new ImageActor(
				Config.game.uiAtlas.findRegion("62"), 513, 410, 4, true);
		levelButtons = new Array();
		// Each slot takes its region from the mode's array at the same index, so index 7 shows the
		// same image as index 2.
		for (int i = 0; i < roleButtons.size * 2; i++) {
			final String region = isRoleMode ? alternateRegions[i]: defaultRegions[i];
			ImageActor slot = new ImageActor(Config.game.uiAtlas.findRegion(region),
					82 + i * 70, 437, 4, true);
			slot.setName(i + "");
			levelButtons.add(slot);
			slot.addListener(new SwipeClickListener(this,slot, isRoleMode));
		}
		levelGroup.addActor(slotBar);
		for (int i = 0; i < levelButtons.size; i++) {
			levelGroup.addActor((Actor) levelButtons.get(i));
		}

		// Positions the ring for the current angle without turning it; openScreen's starting angle
		// -selectedRole * 36 therefore puts that role's slot at the front.
		layoutRoleWheel((ImageActor) levelButtons.get(0), levelButtons, 0);
		levelGroup.addListener(new PanGestureListener3(this,isRoleMode));
		// In mount mode the decorations appear only when a mount is equipped.
		if (isRoleMode) {
			levelGroup.addActor(leftDecor);
			levelGroup.addActor(rightDecor);
		} else {
			if(GameContext.gameData.isMountEquipped() == true){
				levelGroup.addActor(leftDecor);
				levelGroup.addActor(rightDecor);
			}
		}
		// Clips to the 385-pixel-wide left area so slots swinging out of range are cut off instead
		// of overlapping the right panel.
		levelGroup.setClipArea(0, 0, 385, 480);
		roleGroup.addActor(levelGroup);

		arrowLeftEffect.spawnIn(30, 435, roleGroup).setScale(0.5f, 0.5f);
		arrowRightEffect.spawnIn(400, 435, roleGroup).setScale(0.5f, 0.5f);
		addHitArea(20, 422, 20, 25, roleButtons, false, isRoleMode);
		addHitArea(380, 422, 20, 25, roleButtons, true, isRoleMode);
	}

	/**
	 * Rebuilds the right panel, with two separate layouts. Mount mode compares the StageInfo of
	 * this level and the next against the mount's stat table. Role mode compares the StageConfig
	 * of this level and the next against the role's table and adds the shard and advance block.
	 * Both branches slide in from the right when slideIn is set.
	 */
	final void buildDetailPanel(final boolean slideIn, final boolean isRoleMode) {

		if (!isRoleMode) {
			if (detailGroup != null) {
				detailGroup.clear();
				detailGroup = null;
			}
			detailGroup = new Group();
			TextureAtlas.AtlasRegion patternRegion = Config.game.uiAtlas
					.findRegion("92");
			ImageActor ground = new ImageActor(patternRegion, 424, 70, 0);
			detailGroup.addActor(ground);
			if (selectedRole != 4) {
				StageInfo currentStage = new StageInfo(selectedRole,
						currentLevel);
				// The next level is clamped to the cap, so at the cap the red and green bars
				// coincide.
				int nextLevel = currentLevel + 1 < maxLevel ? currentLevel + 1
						: maxLevel;
				StageInfo nextStage = new StageInfo(selectedRole,
						nextLevel);
				StageData stageDef = (StageData) GameContext.mountDefs
						.get(currentStage.getStageId());
				// Ends as the last row whose value rises at the next level: if rows 1 and 3 both
				// rise, the loop leaves 3, and the arrow is drawn at y 140 + 3 * 36 = 248.
				int selectedRow = 0;
				for (int i = 0; i < 5; i++) {
					TextureAtlas.AtlasRegion greenBar = Config.game.uiAtlas
							.findRegion("76");
					ImageActor greenBarImage = new ImageActor(greenBar, 424, 70,
							0);
					TextureAtlas.AtlasRegion redBar = Config.game.uiAtlas
							.findRegion("77");
					ImageActor redBarImage = new ImageActor(redBar, 424, 70, 0);

					greenBarImage.setPosition(535, 138 + i * 36);
					redBarImage.setPosition(535, 138 + i * 36);
					float currentValue = 0;
					float nextValue = 0;
					switch (i) {
					case 0:
						currentValue = currentStage.getSpeedScale();
						nextValue = nextStage.getSpeedScale();
						if (nextValue > currentValue) {
							selectedRow = 0;
						}
						break;
					case 1:
						currentValue = currentStage.getEnemyCount();
						nextValue = nextStage.getEnemyCount();
						if (nextValue > currentValue) {
							selectedRow = 1;
						}
						break;
					case 2:
						currentValue = currentStage.getDropRate();
						nextValue = nextStage.getDropRate();
						if (nextValue > currentValue) {
							selectedRow = 2;
						}
						break;
					case 3:
						currentValue = currentStage.getSpawnDelay();
						nextValue = nextStage.getSpawnDelay();
						if (nextValue > currentValue) {
							selectedRow = 3;
						}
						break;
					case 4:
						currentValue = currentStage.getMoveSpeed();
						nextValue = nextStage.getMoveSpeed();
						// Row 4 bars sit 3 pixels lower than the pattern: 141 + 144 = 285 instead
						// of 282.
						greenBarImage.setPosition(535, 141 + i * 36);
						redBarImage.setPosition(535, 141 + i * 36);
						if (nextValue > currentValue) {
							selectedRow = 4;
						}
						break;
					}
					PagedView.addStatLabel(detailGroup, currentValue, i);
					// Bar width is value / table maximum * bar width; a value of 6 against a
					// maximum of 12 on a 200-pixel bar gives 100. The table row is subtype - 1 and
					// the column is the row index + 3.
					greenBarImage.setRectangle(
							Config.game.uiAtlas.findRegion("76").getRegionX(),
							Config.game.uiAtlas.findRegion("76").getRegionY()
									- greenBarImage.getHeight(), currentValue
									/ stageDef.getStatTable()[currentStage.getSubtype() - 1][i + 3]
									* greenBarImage.getWidth(),
							greenBarImage.getHeight());
					redBarImage
							.setRectangle(
									Config.game.uiAtlas.findRegion("77")
											.getRegionX(),
                                    Config.game.uiAtlas.findRegion("77")
                                            .getRegionY()
                                            - redBarImage.getHeight(),
                                    nextValue
											/ stageDef.getStatTable()[currentStage.getSubtype() - 1][i + 3]
											* redBarImage.getWidth(),
                                    redBarImage.getHeight());
					// The red next-level bar goes in first so the green current bar covers it,
					// leaving only the gain visible in red.
					if (selectedRole != 4) {
						detailGroup.addActor(redBarImage);
						detailGroup.addActor(greenBarImage);
						if (currentValue
								/ stageDef.getStatTable()[currentStage.getSubtype() - 1][i + 3] >= 1) {
							TextureAtlas.AtlasRegion maxLabelRegion = Config.game.uiAtlas
									.findRegion("52");
							ImageActor maxLabel = new ImageActor(
									maxLabelRegion, greenBarImage.getX()
											+ greenBarImage.getWidth() / 2,
									greenBarImage.getY()
											+ greenBarImage.getHeight() / 2, 4);
							detailGroup.addActor(maxLabel);
						}
					}
				}

				TextureAtlas.AtlasRegion upgradeArrowRegion = Config.game.uiAtlas
						.findRegion("74");
				upgradeArrow = new ImageActor(upgradeArrowRegion, 519,
						140 + selectedRow * 36, 4);
				TextureAtlas.AtlasRegion tempImage2;
				TextureAtlas.AtlasRegion targetScoreRegion = Config.uiAtlas.findRegion("027");
				String targetScore = (currentStage.getTimeLimit()) + "";
				BitmapNumber targetScoreNumber = new BitmapNumber(targetScoreRegion,
						targetScore, ".", -7, 4);
				targetScoreNumber.setPosition(549, 338);
				TextureAtlas.AtlasRegion progressBarRegion = Config.uiAtlas.findRegion("027");
				String progressBarValue = (currentStage.getTargetScore())
                        + "";
				BitmapNumber progressBarNumber = new BitmapNumber(progressBarRegion,
                        progressBarValue, ".", -7, 4);
				progressBarNumber.setPosition(549, 362);

				TextureAtlas.AtlasRegion actionBarBgRegion = Config.game.uiAtlas
						.findRegion("78");
				TextureAtlas.AtlasRegion actionBarFillRegion = Config.game.uiAtlas
						.findRegion("78");
				ButtonActor actionBarFill1 = new ButtonActor(
						actionBarBgRegion, actionBarFillRegion, ground.getX()
								+ 223, ground.getY() + 325, "upButton", 0);
				TextureAtlas.AtlasRegion upLabelRegion = Config.game.uiAtlas
						.findRegion("79");
				ImageActor upLabel = new ImageActor(upLabelRegion,
						actionBarFill1.getX() + actionBarFill1.getWidth(),
						actionBarFill1.getY() + actionBarFill1.getHeight(), 3);

				TextureAtlas.AtlasRegion costIconRegion = Config.game.uiAtlas
						.findRegion("056");
				int cost = currentStage.getBonusCoins();
				NumberLabel costNumber = new NumberLabel(costIconRegion,
						603, 384, 4, 0.0f, cost);
				costNumber.setPosition(744, 380);
				// The icon follows the currency upgradeRole charges for mounts: comboLimit 0 means
				// coins and any other value shows the gem icon.
				if (currentStage.getComboLimit() == 0) {
					tempImage2 = Config.game.uiAtlas.findRegion("032");
				} else {
					tempImage2 = Config.uiAtlas.findRegion("042");
				}
				ImageActor coinIconImage = new ImageActor(tempImage2,
                        0, 0, 4);
				// Places the icon just left of the centred cost text: x = cost x - half the text
				// width - icon width + 10.
				coinIconImage.setPosition(
						costNumber.getX() - costNumber.getTextWidth() / 2
								- coinIconImage.getWidth() + 10, costNumber
								.getY());

				if (selectedRole == 0) {
					tempImage2 = Config.game.uiAtlas.findRegion("032");
				} else {
					tempImage2 = Config.uiAtlas.findRegion("042");
				}
				ImageActor tower3Icon = new ImageActor(tempImage2, 0,
						0, 4);
				tower3Icon.setPosition(482, 426);
				TextureAtlas.AtlasRegion unitCountRegion = Config.game.uiAtlas
						.findRegion("29");
				int unitCount = currentStage.getType();
				NumberLabel unitCountLabel = new NumberLabel(unitCountRegion,
                        603, 384, 0, 0.0f, unitCount);
				unitCountLabel.setPosition(tower3Icon.getX() + 20,
						tower3Icon.getY() - 15);

				TextureAtlas.AtlasRegion buyButtonFrameRegion = Config.game.uiAtlas
						.findRegion("78");
				TextureAtlas.AtlasRegion buyButtonFillRegion = Config.game.uiAtlas
						.findRegion("78");
				ButtonActor buyButton = new ButtonActor(buyButtonFrameRegion,
                        buyButtonFillRegion, 640, 390, "buyButton", 0);
				TextureAtlas.AtlasRegion tower3GlowRegion = Config.game.uiAtlas
						.findRegion("093");
				ImageActor tower3Glow = new ImageActor(tower3GlowRegion,
						ground.getX() + 225, ground.getY() + 350, 4);
				TextureAtlas.AtlasRegion tower3BarRegion = Config.game.uiAtlas
						.findRegion("74");
				ImageActor tower3Bar = new ImageActor(tower3BarRegion, 600, 350,
                        4);
				ParticleActor buyEffect = this.purchaseEffect.spawn(buyButton
						.getX() + buyButton.getWidth() / 2, buyButton.getY()
						+ buyButton.getHeight() / 2);
				ParticleActor upTapEffect = this.upgradeEffect.spawn(
						actionBarFill1.getX() + actionBarFill1.getWidth() / 2,
						actionBarFill1.getY() + actionBarFill1.getHeight() / 2);

				// At the cap only the upLabel remains; the upgrade button, its effect, the cost
				// and the arrow are hidden.
				if (currentLevel >= currentStage.getSubtype()) {
					upLabel.setVisible(true);
					actionBarFill1.setVisible(false);
					upTapEffect.setVisible(false);
					costNumber.setVisible(false);
					coinIconImage.setVisible(false);
					upgradeArrow.setVisible(false);
					tower3Bar.setVisible(false);
				} else {
					upLabel.setVisible(false);
					actionBarFill1.setVisible(true);
					upTapEffect.setVisible(true);
					costNumber.setVisible(true);
					coinIconImage.setVisible(true);
				}
				// Owned mounts hide all purchase parts. Unowned mounts hide the upgrade parts, and
				// mount 3 shows only the glow image instead of a buy button.
				if (unlocked == true) {
					buyButton.setVisible(false);
					buyEffect.setVisible(false);
					tower3Icon.setVisible(false);
					unitCountLabel.setVisible(false);
					tower3Glow.setVisible(false);
				} else {
					if(selectedRole == 3){
						buyButton.setVisible(false);
						buyEffect.setVisible(false);
						tower3Icon.setVisible(false);
						unitCountLabel.setVisible(false);
						tower3Glow.setVisible(true);
					}else{
						tower3Glow.setVisible(false);
					}
					actionBarFill1.setVisible(false);
					upTapEffect.setVisible(false);
					costNumber.setVisible(false);
					coinIconImage.setVisible(false);
					upgradeArrow.setVisible(false);
					tower3Bar.setVisible(false);
				}
				detailGroup.addActor(upLabel);
				detailGroup.addActor(buyButton);
				detailGroup.addActor(buyEffect);
				detailGroup.addActor(tower3Glow);
				detailGroup.addActor(unitCountLabel);
				detailGroup.addActor(tower3Icon);
				detailGroup.addActor(actionBarFill1);
				detailGroup.addActor(upTapEffect);
				detailGroup.addActor(progressBarNumber);
				detailGroup.addActor(targetScoreNumber);
				detailGroup.addActor(coinIconImage);
				detailGroup.addActor(costNumber);
				upgradeArrow.setOrigin(upgradeArrow.getWidth() / 2,
						upgradeArrow.getHeight());
				upgradeArrow.addAction(Actions.repeat(-1,
						Actions.sequence(Actions
								.scaleTo(1.1f, 1.1f, 0.5f), Actions
								.scaleTo(1.0f, 1.0f, 0.5f))));

				tower3Bar.setOrigin(upgradeArrow.getWidth() / 2,
						upgradeArrow.getHeight());
				tower3Bar.addAction(Actions.repeat(-1,
						Actions.sequence(Actions
								.scaleTo(1.1f, 1.1f, 0.5f), Actions
								.scaleTo(1.0f, 1.0f, 0.5f))));
				detailGroup.addActor(upgradeArrow);
				detailGroup.addActor(tower3Bar);
				actionBarFill1.setOnClick(new OpenPopupClick(this));
				buyButton.setOnClick(new PurchaseClick(this));
			} else {
				// Mount 4 shows the stats of mount 3 at level 1 with zeroed numbers and no upgrade
				// or purchase controls.
				StageInfo stage = new StageInfo(3, 1);
				StageData difficulty = (StageData) GameContext.mountDefs
						.get(stage.getStageId());

				for (int i = 0; i < 5; i++) {

					TextureAtlas.AtlasRegion barRegion = Config.game.uiAtlas.findRegion("76");
					ImageActor progressBg = new ImageActor(barRegion, 424, 70,
                            0);
					progressBg.setPosition(535, 138 + i * 36);
					float statValue = 0;
					switch (i) {
					case 0:
						statValue = stage.getSpeedScale();
						break;
					case 1:
						statValue = stage.getEnemyCount();
						break;
					case 2:
						statValue = stage.getDropRate();
						break;
					case 3:
						statValue = stage.getSpawnDelay();
						break;
					case 4:
						statValue = stage.getMoveSpeed();
						progressBg.setPosition(535, 141 + i * 36);
						break;
					}
					PagedView.addStatLabel(detailGroup, statValue, i);

					progressBg
							.setRectangle(
									Config.game.uiAtlas.findRegion("76")
											.getRegionX(),
                                    Config.game.uiAtlas.findRegion("76")
                                            .getRegionY()
                                            - progressBg.getHeight(),
                                    statValue
											/ difficulty.getStatTable()[stage.getSubtype() - 1][i + 3]
											* progressBg.getWidth(),
                                    progressBg.getHeight());
					detailGroup.addActor(progressBg);
				}
				TextureAtlas.AtlasRegion timeRegion = Config.uiAtlas.findRegion("027");
				BitmapNumber timeNumber = new BitmapNumber(timeRegion, 0, ".", -7, 4);
				timeNumber.setPosition(549, 338);
				TextureAtlas.AtlasRegion scoreRegion = Config.uiAtlas.findRegion("027");
				BitmapNumber scoreNumber = new BitmapNumber(scoreRegion, 0, ".", -7, 4);
				scoreNumber.setPosition(549, 362);
				detailGroup.addActor(timeNumber);
				detailGroup.addActor(scoreNumber);

			}
			if (slideIn) {
				detailGroup.setPosition(848, -14);
				detailGroup.addAction(Actions.moveBy(-848, 0, 0.3f,
						Interpolation.pow3Out));
			} else {
				detailGroup.setPosition(0, -14);
			}
			this.addActor(detailGroup);

		} else {
			if (detailGroup != null) {
				detailGroup.clear();
				detailGroup = null;
			}
			detailGroup = new Group();
			TextureAtlas.AtlasRegion patternRegion = Config.game.uiAtlas
					.findRegion("92");
			ImageActor ground = new ImageActor(patternRegion, 424, 70, 0);
			detailGroup.addActor(ground);


			// Hero stats depend on level and rank together, and the table row is getBaseB - 1, the
			// same value loadRoleStats uses as maxLevel.
			StageConfig currentStage = new StageConfig(selectedRole,
                    currentLevel, stage);
			int nextLevel = currentLevel + 1 >= maxLevel ? maxLevel
					: currentLevel + 1;
			StageConfig nextStage = new StageConfig(selectedRole,
					nextLevel, stage);
			PetRole roleDef = (PetRole) GameContext.petRoles.get(currentStage.getId());
			int selectedRow = 0;
			for (int i = 0; i < 5; i++) {
				TextureAtlas.AtlasRegion greenBar = Config.game.uiAtlas
						.findRegion("76");
				ImageActor greenBarImage = new ImageActor(greenBar, 424, 70,
                        0);
				TextureAtlas.AtlasRegion redBar = Config.game.uiAtlas
						.findRegion("77");
				ImageActor redBarImage = new ImageActor(redBar, 424, 70, 0);

				greenBarImage.setPosition(535, 138 + i * 36);
				redBarImage.setPosition(535, 138 + i * 36);
				float currentValue = 0;
				float nextValue = 0;
				switch (i) {
				case 0:
					currentValue = currentStage.getRate();
					nextValue = nextStage.getRate();
					if (nextValue > currentValue) {
						selectedRow = 0;
					}
					break;
				case 1:
					currentValue = currentStage.getPower();
					nextValue = nextStage.getPower();
					if (nextValue > currentValue) {
						selectedRow = 1;
					}
					break;
				case 2:
					currentValue = currentStage.getRatio();
					nextValue = nextStage.getRatio();
					if (nextValue > currentValue) {
						selectedRow = 2;
					}
					break;
				case 3:
					currentValue = currentStage.getTimeLimit();
					nextValue = nextStage.getTimeLimit();
					if (nextValue > currentValue) {
						selectedRow = 3;
					}
					break;
				case 4:
					currentValue = currentStage.getScale();
					nextValue = nextStage.getScale();
					greenBarImage.setPosition(535, 141 + i * 36);
					redBarImage.setPosition(535, 141 + i * 36);
					if (nextValue > currentValue) {
						selectedRow = 4;
					}
					break;
				}
				PagedView.addStatLabel(detailGroup, currentValue, i);
				greenBarImage.setRectangle(
						Config.game.uiAtlas.findRegion("76").getRegionX(),
						Config.game.uiAtlas.findRegion("76").getRegionY()
								- greenBarImage.getHeight(), currentValue
								/ roleDef.getStatTable()[currentStage.getBaseB() - 1][i + 3]
								* greenBarImage.getWidth(),
						greenBarImage.getHeight());
				redBarImage.setRectangle(Config.game.uiAtlas
						.findRegion("77").getRegionX(), Config.game.uiAtlas
						.findRegion("77").getRegionY()
						- redBarImage.getHeight(), nextValue
						/ roleDef.getStatTable()[currentStage.getBaseB() - 1][i + 3]
						* redBarImage.getWidth(), redBarImage.getHeight());
				detailGroup.addActor(redBarImage);
				detailGroup.addActor(greenBarImage);
				if (currentValue
						/ roleDef.getStatTable()[currentStage.getBaseB() - 1][i + 3] >= 1) {
					TextureAtlas.AtlasRegion maxLabelRegion = Config.game.uiAtlas
							.findRegion("52");
					ImageActor maxLabel = new ImageActor(maxLabelRegion,
                            greenBarImage.getX() + greenBarImage.getWidth()
                                    / 2, greenBarImage.getY()
									+ greenBarImage.getHeight() / 2, 4);
					detailGroup.addActor(maxLabel);
				}
			}

			TextureAtlas.AtlasRegion upgradeArrowRegion = Config.game.uiAtlas
					.findRegion("74");
			upgradeArrow = new ImageActor(upgradeArrowRegion, 519, 140 + selectedRow
					* 36, 4);
			TextureAtlas.AtlasRegion upgradeArrowRegion2 = Config.game.uiAtlas
					.findRegion("74");

			ImageActor progressBarFill = new ImageActor(upgradeArrowRegion2, 600,
					350, 4);
			TextureAtlas.AtlasRegion targetScoreRegion = Config.uiAtlas.findRegion("027");
			// Both numbers shown are base plus bonus from the current configuration.
			String displayS = (currentStage.getInterval() + currentStage.getIntervalBonus())
					+ "";
			BitmapNumber maxReplyLabel = new BitmapNumber(targetScoreRegion,
					displayS, ".", -7, 4);
			maxReplyLabel.setPosition(549, 338);
			TextureAtlas.AtlasRegion progressBarRegion = Config.uiAtlas.findRegion("027");
			String progressBarValue = (currentStage.getCount() + currentStage.getCountBonus())
					+ "";

			BitmapNumber skillDescLabel = new BitmapNumber(progressBarRegion,
                    progressBarValue, ".", -7, 4);
			skillDescLabel.setPosition(549, 362);

			TextureAtlas.AtlasRegion costIconRegion = Config.game.uiAtlas
					.findRegion("91");
			ImageActor costIcon = new ImageActor(costIconRegion, 440, 386, 0);
			TextureAtlas.AtlasRegion actionBarBgRegion = Config.game.uiAtlas
					.findRegion("78");
			TextureAtlas.AtlasRegion actionBarFillRegion = Config.game.uiAtlas
					.findRegion("78");
			ButtonActor actionBarFill1 = new ButtonActor(actionBarBgRegion,
                    actionBarFillRegion, ground.getX() + 308, ground.getY()
                            + 290, "upButton", 4);
			TextureAtlas.AtlasRegion upLabelRegion = Config.game.uiAtlas
					.findRegion("79");
			ImageActor upLabel = new ImageActor(upLabelRegion, ground.getX() + 226,
					ground.getY() + 250, 0);

			TextureAtlas.AtlasRegion costIconRegion2 = Config.game.uiAtlas
					.findRegion("056");
			int cost = currentStage.getCost();
			NumberLabel costLabel = new NumberLabel(costIconRegion2, 603, 384,
					4, 0.0f, cost);
			costLabel.setPosition(744, 315);

			TextureAtlas.AtlasRegion tempImage;
			// getReward 0 shows the coin icon, matching upgradeRole, which charges coins for 0 and
			// gems for 1.
			if (currentStage.getReward() == 0) {
				tempImage = Config.game.uiAtlas.findRegion("032");
			} else {
				tempImage = Config.uiAtlas.findRegion("042");
			}
			ImageActor costCoinLabel = new ImageActor(tempImage, 0, 0, 4);
			costCoinLabel.setPosition(costLabel.getX() - costLabel.getTextWidth()
                    / 2 - costCoinLabel.getWidth() + 10, costLabel.getY());

			TextureAtlas.AtlasRegion stoneIconRegion = Config.uiAtlas.findRegion("042");
			ImageActor stoneIcon = new ImageActor(stoneIconRegion, 0, 0, 4);
			stoneIcon.setPosition(482, 426);
			TextureAtlas.AtlasRegion stoneCountRegion = Config.game.uiAtlas
					.findRegion("29");
			int stoneCount = currentStage.getBaseA();
			NumberLabel stoneCountLabel = new NumberLabel(stoneCountRegion, 603,
					384, 0, 0.0f, stoneCount);
			stoneCountLabel.setPosition(stoneIcon.getX() + 20,
                    stoneIcon.getY() - 15);

			TextureAtlas.AtlasRegion buyButtonFrameRegion = Config.game.uiAtlas
					.findRegion("78");
			TextureAtlas.AtlasRegion buyButtonFillRegion = Config.game.uiAtlas
					.findRegion("78");
			ButtonActor buyButton = new ButtonActor(buyButtonFrameRegion,
                    buyButtonFillRegion, 640, 390, "buyButton", 0);
			TextureAtlas.AtlasRegion tower3GlowRegion = Config.game.uiAtlas
					.findRegion("092");
			ImageActor tower3Icon = new ImageActor(tower3GlowRegion,
                    ground.getX() + 225, ground.getY() + 350, 4);
			TextureAtlas.AtlasRegion tower3BarRegion = Config.game.uiAtlas
					.findRegion("093");
			ImageActor tower3Bar = new ImageActor(tower3BarRegion, ground.getX()
					+ 225, ground.getY() + 350, 4);
			ParticleActor buyEffect = this.purchaseEffect.spawn(buyButton.getX()
                    + buyButton.getWidth() / 2, buyButton.getY()
					+ buyButton.getHeight() / 2);
			ParticleActor upTapEffect = this.upgradeEffect.spawn(actionBarFill1
					.getX(), actionBarFill1.getY());

			if (currentLevel >= currentStage.getBaseB()) {
				upLabel.setVisible(true);
				actionBarFill1.setVisible(false);
				upTapEffect.setVisible(false);
				costLabel.setVisible(false);
				costCoinLabel.setVisible(false);
				upgradeArrow.setVisible(false);
				progressBarFill.setVisible(false);
			} else {
				upLabel.setVisible(false);
				actionBarFill1.setVisible(true);
				upTapEffect.setVisible(true);
				costLabel.setVisible(true);
				costCoinLabel.setVisible(true);
			}

			// Owned heroes hide purchase parts. Unowned heroes show the buy button and gem count,
			// except that hero 3 shows the image from region "092" and hero 4 the image from
			// region "093" in their place; all upgrade parts are hidden.
			if (unlocked == true) {
				buyButton.setVisible(false);
				buyEffect.setVisible(false);
				stoneIcon.setVisible(false);
				stoneCountLabel.setVisible(false);
				tower3Icon.setVisible(false);
				tower3Bar.setVisible(false);
			} else {
				buyButton.setVisible(true);
				buyEffect.setVisible(true);
				stoneIcon.setVisible(true);
				stoneCountLabel.setVisible(true);
				tower3Icon.setVisible(false);
				tower3Bar.setVisible(false);
				if(selectedRole == 3){
					buyButton.setVisible(false);
					buyEffect.setVisible(false);
					tower3Icon.setVisible(true);
					stoneIcon.setVisible(false);
					stoneCountLabel.setVisible(false);
				}
				if(selectedRole == 4){
					tower3Bar.setVisible(true);
					buyButton.setVisible(false);
					buyEffect.setVisible(false);
					stoneIcon.setVisible(false);
					stoneCountLabel.setVisible(false);
				}
				actionBarFill1.setVisible(false);
				upTapEffect.setVisible(false);
				costLabel.setVisible(false);
				costIcon.setVisible(false);
				costCoinLabel.setVisible(false);
				upgradeArrow.setVisible(false);
				progressBarFill.setVisible(false);
			}
			detailGroup.addActor(upLabel);
			detailGroup.addActor(buyButton);
			detailGroup.addActor(buyEffect);
			detailGroup.addActor(stoneCountLabel);
			detailGroup.addActor(stoneIcon);
			detailGroup.addActor(tower3Icon);
			detailGroup.addActor(tower3Bar);
			detailGroup.addActor(actionBarFill1);
			detailGroup.addActor(upTapEffect);
			detailGroup.addActor(skillDescLabel);
			detailGroup.addActor(maxReplyLabel);
			detailGroup.addActor(costCoinLabel);
			detailGroup.addActor(costLabel);
			detailGroup.addActor(costIcon);
			upgradeArrow.setOrigin(upgradeArrow.getWidth() / 2, upgradeArrow
                    .getHeight());
			upgradeArrow.addAction(Actions.repeat(-1, Actions.sequence(Actions
                            .scaleTo(1.1f, 1.1f, 0.5f),
                    Actions.scaleTo(1.0f, 1.0f, 0.5f))));

			progressBarFill.setOrigin(upgradeArrow.getWidth() / 2, upgradeArrow
                    .getHeight());
			progressBarFill.addAction(Actions.repeat(-1, Actions.sequence(Actions
                            .scaleTo(1.1f, 1.1f, 0.5f),
                    Actions.scaleTo(1.0f, 1.0f, 0.5f))));
			detailGroup.addActor(upgradeArrow);
			detailGroup.addActor(progressBarFill);

			// Always true in this branch; it adds the shard bar, its label and the two shard
			// buttons.
			if (isRoleMode) {
				TextureAtlas.AtlasRegion roleIconRegion = Config.uiAtlas.findRegion(portraitRegion);
				ImageActor roleIcon = new ImageActor(roleIconRegion, ground.getX() + 30,
						ground.getY() + 327, 0);
				TextureAtlas.AtlasRegion progressBarBgRegion = Config.game.uiAtlas
						.findRegion("83");
				ImageActor progressBarBg = new ImageActor(progressBarBgRegion, ground
                        .getX() + 91, ground.getY() + 350, 0);
				TextureAtlas.AtlasRegion progressBarBgRegion2 = Config.game.uiAtlas
						.findRegion("84");
				ImageActor progressBarBg2 = new ImageActor(progressBarBgRegion2, ground.getX()
                        + 90, ground.getY() + 349, 0);
				TextureAtlas.AtlasRegion actionButtonRegion = Config.game.uiAtlas
						.findRegion("82");
				TextureAtlas.AtlasRegion actionButtonFillRegion = Config.game.uiAtlas
						.findRegion("82");
				ButtonActor actionButton1 = new ButtonActor(actionButtonRegion,
                        actionButtonFillRegion, 204 + ground.getX(), 348 + ground
                                .getY(), "debrisButton", 0);
				// At rank 3 or more the bar is drawn full. Otherwise its width is debrisCount *
				// width / debrisTarget, capped at the full width; 30 of 60 on a 120-pixel bar
				// gives 60. The int is promoted to float before the division.
				if (stage >= 3) {
					progressBarBg
							.setRectangle(
									Config.game.uiAtlas
											.findRegion("83")
											.getRegionX(),
									Config.game.uiAtlas
											.findRegion(
													"83")
											.getRegionY()
											- progressBarBg
													.getHeight(),
									progressBarBg.getWidth(),
									progressBarBg.getHeight());
				} else {
					progressBarBg
							.setRectangle(
									Config.game.uiAtlas
											.findRegion("83")
											.getRegionX(),
									Config.game.uiAtlas
											.findRegion(
													"83")
											.getRegionY()
											- progressBarBg
													.getHeight(),
									Math.min(debrisCount
                                                    * progressBarBg.getWidth()
                                                    / debrisTarget, progressBarBg
                                                    .getWidth()),
									progressBarBg.getHeight());
				}
				TextureAtlas.AtlasRegion actionButtonRegion3 = Config.game.uiAtlas
						.findRegion("85");
				String labelText = debrisCount + "/" + debrisTarget;
				BitmapNumber actionButtonLabel = new BitmapNumber(actionButtonRegion3,
                        labelText, "/", 0, 4);

				actionButtonLabel.setPosition(progressBarBg2.getX()
                        + progressBarBg2.getWidth() / 2, progressBarBg2.getY()
						+ progressBarBg2.getHeight() / 2);
				TextureAtlas.AtlasRegion evolveRegion = Config.game.uiAtlas
						.findRegion("81");
				TextureAtlas.AtlasRegion evolveFillRegion = Config.game.uiAtlas
						.findRegion("81");
				ButtonActor actionButton2 = new ButtonActor(evolveRegion,
                        evolveFillRegion, 227 + ground.getX(), 330 + ground
                                .getY(), "evolveButton", 0);
				ParticleActor actionBarFillEffect = this.evolveEffect.spawn(
						actionButton2.getX() + actionButton2.getWidth() / 2,
						actionButton2.getY() + actionButton2.getHeight() / 2);
				TextureAtlas.AtlasRegion progressBarFillRegion = Config.game.uiAtlas
						.findRegion("52");
				ImageActor fullLabel = new ImageActor(progressBarFillRegion,
                        progressBarBg.getX() + progressBarBg.getWidth() / 2,
                        progressBarBg.getY() + progressBarBg.getHeight() / 2, 4);
				fullLabel.setVisible(false);
				if (!unlocked) {
					roleIcon.setVisible(false);
					actionButton1.setVisible(false);
					progressBarBg.setVisible(false);
					progressBarBg2.setVisible(false);
					actionButtonLabel.setVisible(false);
					actionButton2.setVisible(false);
					actionBarFillEffect.setVisible(false);
				}
				// A fully advanced hero shows the full marker instead of the count and the evolve
				// button.
				if (stage >= 3) {
					actionButtonLabel.setVisible(false);
					actionButton2.setVisible(false);
					actionBarFillEffect.setVisible(false);
					fullLabel.setVisible(true);
				}
				detailGroup.addActor(roleIcon);
				detailGroup.addActor(progressBarBg2);
				detailGroup.addActor(progressBarBg);
				detailGroup.addActor(actionButtonLabel);
				detailGroup.addActor(fullLabel);
				detailGroup.addActor(actionButton1);
				detailGroup.addActor(actionButton2);
				detailGroup.addActor(actionBarFillEffect);
				actionButton1.setOnClick(new CloseClick(this));
				actionButton2.setOnClick(new RefreshClick(this));
			}
			if (slideIn) {
				detailGroup.setPosition(848, -14);
				detailGroup.addAction(Actions.moveBy(-848, 0, 0.3f,
						Interpolation.pow3Out));
			} else {
				detailGroup.setPosition(0, -14);
			}
			this.addActor(detailGroup);
			actionBarFill1.setOnClick(new SelectPositionListener(this));
			buyButton.setOnClick(new BuyItemListener(this, isRoleMode));
		}
	}

	/**
	 * Looks up the role's grade list for min(3, level) and converts its second entry (28 to 33)
	 * into a value from 15 to 75; any other entry gives 0.
	 */
	private int getCostByLevel(int level) {
		int cost = 0;
		int[] data = getRoleData(this.selectedRole, Math.min(3, level));
		switch (data[1]) {
		case 28:
			cost = 15;
			break;
		case 29:
			cost = 25;
			break;
		case 30:
			cost = 40;
			break;
		case 31:
			cost = 50;
			break;
		case 32:
			cost = 65;
			break;
		case 33:
			cost = 75;
			break;
		}
		return cost;
	}

	static Action createReloadAction(PagedView view, boolean isRoleMode) {
		return view.createCloseAction(isRoleMode);
	}

	/**
	 * Wraps SlideEndCallback in a ConditionalAction; every spin or snap that ends in a rebuild
	 * uses this step.
	 */
	Action createCloseAction(final boolean isRoleMode) {
		return ConditionalAction.of(new SlideEndCallback(this, isRoleMode));
	}

	/**
	 * Loads the selected hero's level, rank, shard count and region names from the save, then
	 * derives maxLevel and debrisTarget. Hero 0 is always treated as owned.
	 */
	final void loadRoleStats() {
		switch (selectedRole) {
		case 0:
			unlocked = true;
			currentLevel = GameContext.gameData.getFirstHeroLevel();
			stage = GameContext.gameData.getFirstHeroRank();
			portraitRegion = "86";
			badgeRegion = "73";
			iconRegion = "050";
			debrisCount = GameContext.gameData.getFirstHeroExp();
			break;
		case 1:
			unlocked = GameContext.gameData.isSecondHeroUnlocked();
			currentLevel = GameContext.gameData.getSecondHeroLevel();
			stage = GameContext.gameData.getSecondHeroRank();
			portraitRegion = "89";
			badgeRegion = "72";
			iconRegion = "051";
			debrisCount = GameContext.gameData.getSecondHeroExp();
			break;
		case 2:
			unlocked = GameContext.gameData.isThirdHeroUnlocked();
			currentLevel = GameContext.gameData.getThirdHeroLevel();
			stage = GameContext.gameData.getThirdHeroRank();
			portraitRegion = "90";
			badgeRegion = "71";
			iconRegion = "045";
			debrisCount = GameContext.gameData.getThirdHeroExp();
			break;
		case 3:
			unlocked = GameContext.gameData.isFourthHeroUnlocked();
			currentLevel = GameContext.gameData.getFourthHeroLevel();
			stage = GameContext.gameData.getFourthHeroRank();
			portraitRegion = "87";
			badgeRegion = "70";
			iconRegion = "088";
			debrisCount = GameContext.gameData.getFourthHeroExp();
			break;
		case 4:
			unlocked = GameContext.gameData.isFifthHeroUnlocked();
			currentLevel = GameContext.gameData.getFifthHeroLevel();
			stage = GameContext.gameData.getFifthHeroRank();
			portraitRegion = "88";
			badgeRegion = "69";
			iconRegion = "089";
			debrisCount = GameContext.gameData.getFifthHeroExp();
			break;
		}
		StageConfig temp = new StageConfig(selectedRole, currentLevel, stage);
		maxLevel = temp.getBaseB();
		if (debrisCount < 0) {
			debrisCount = 0;
		}
		// advanceCosts holds pairs per rank, with shards needed at index stage * 2 and the coin
		// price at stage * 2 + 1; rank 1 therefore reads index 2 here, and advanceRole reads index
		// 3.
		if (stage >= 3) {
			debrisTarget = 100;
		} else {
			PetRole roleDef = (PetRole) GameContext.petRoles.get(selectedRole);
			debrisTarget = roleDef.getAdvanceCosts()[stage * 2];
		}
	}

	/**
	 * Adds the skill icons to roleGroup in two columns 60 pixels apart. In role mode it walks
	 * roleData from index 2 and marks skills beyond the current rank with the "b" icon variant; in
	 * mount mode it shows a fixed skill list per mount.
	 */
	private void buildRoleIcons() {

		int index = 0;
		Array images = new Array();
		int[] roleData = getRoleData(this.selectedRole, 3);
		ImageActor icon = null;
		Array skillIds = new Array();
		if (roleMode) {
			for (index = 2; index < roleData.length; index++) {
				// An icon is unlocked below length - (3 - stage): with length 6 and rank 1,
				// indexes 2 and 3 are unlocked and 4 and 5 use the locked variant.
				if (index < roleData.length - (3 - stage)) {
					this.selectedIndex = index + 1;
					// Index 2 goes to (250, 145), 3 to (310, 145) and 4 to (250, 205): index % 2
					// picks the column and index / 2 the row.
					icon = new ImageActor(
							this.atlas
									.findRegion(((GameHelper) GameContext.skills
											.get(Integer.valueOf(roleData[index]))).getIconName()),
							250 + index % 2 * 60, 85 + index / 2 * 60, 0, true);
				} else {
					icon = new ImageActor(
							this.atlas
									.findRegion(((GameHelper) GameContext.skills
											.get(Integer.valueOf(roleData[index]))).getIconName()
											+ "b"),
							250 + index % 2 * 60, 85 + index / 2 * 60, 0, true);
				}
				images.add(icon);
			}
		} else {
			// Mount 4 gets no skills, so no icons are added for it.
			switch (selectedRole) {
			case 0:
				skillIds.add(14);
				break;
			case 1:
				skillIds.add(18);
				break;
			case 2:
				skillIds.add(8);
				skillIds.add(36);
				skillIds.add(35);
				break;
			case 3:
				skillIds.add(8);
				skillIds.add(34);
				break;
			}
			for (index = 0; index < skillIds.size; index++) {
				icon = new ImageActor(
						this.atlas
								.findRegion(((GameHelper) GameContext.skills
										.get(skillIds.get(index))).getIconName()),
						250 + index % 2 * 60, 140 + index / 2 * 60, 0, true);
				images.add(icon);
			}
		}
		// Each icon's listener gets its position in this list, the role data and the mount skill
		// list, so it can tell which slot was tapped.
		for (index = 0; index < images.size; index++) {
			roleGroup.addActor((Actor) images.get(index));
			((ImageActor) images.get(index))
					.addListener(new ItemTouchListener(this, roleData, index,
							skillIds));
		}
	}

	static void rebuildDetailPanel(PagedView view, boolean isRoleMode) {
		view.buildDetailPanel(false, isRoleMode);
	}

	/**
	 * Opens the shard popup over a touch-absorbing overlay. It shows the portrait, shard progress
	 * and a clipped strip of the role's parts, owned ones drawn differently from missing ones, and
	 * slides up into the top layer. The layout differs when Config.layoutMode is 2.
	 */
	final void showUnlockPopup() {
		mode = 1;
		ShapeGroup overlay = new ShapeGroup();
		overlay.setRectangle(0, 0, 848, 960);
		overlay.setColor(Config.backgroundColor);
		overlay.setTouchable(Touchable.enabled);
		popupGroup = new Group();
		ImageActor popupContainer = new ImageActor(atlas.findRegion("base"),
				424, 240, 4, true);
		TextureAtlas.AtlasRegion closeButtonRegion = Config.game.uiAtlas
				.findRegion("jj9");
		ButtonActor closeButton = new ButtonActor(closeButtonRegion, Config.game.uiAtlas
				.findRegion("jj9"), 574, 140, "no", 0);
		ImageActor backdropImage = new ImageActor(Config.game.uiAtlas
				.findRegion("jj17"), 424, 240, 4, true);

		ImageActor redBar = new ImageActor(Config.game.uiAtlas
				.findRegion("jj16"), 424, 170, 4, true);
		String nameRegion;
		float roleImageX = popupContainer.getX() - 90;
		float roleImageY = popupContainer.getY() + 15;
		int textY = 330;
		int centerX = 424;
		if(Config.layoutMode == 2){
			redBar.setVisible(false);
			roleImageY = popupContainer.getY()-60;
			backdropImage.setVisible(false);
			textY = 270;
			centerX = 429;
			if(Config.useAlternateTitle){
				nameRegion = "jj22";
			}else{
				nameRegion = "jj20";
			}
		}else{
			nameRegion = "jj21";
		}

		ImageActor nameText = new ImageActor(Config.game.uiAtlas
				.findRegion(nameRegion), centerX, textY, 4, true);
		ImageActor roleImage = new ImageActor(Config.uiAtlas.findRegion(portraitRegion),
				roleImageX, roleImageY, 0);
		ImageActor progressFrame = new ImageActor(Config.game.uiAtlas
				.findRegion("83"), roleImage.getX() + 59, roleImage.getY() + 24, 0);
		ImageActor progressBg = new ImageActor(Config.game.uiAtlas
				.findRegion("84"), roleImage.getX() + 58, roleImage.getY() + 23, 0);

		// Uses the same full-or-fraction bar rule as the detail panel; at rank 3 the label shows
		// just the count, without a target.
		if (stage >= 3) {
			progressFrame.setRectangle(
					Config.game.uiAtlas.findRegion("83").getRegionX(),
                    Config.game.uiAtlas.findRegion("83").getRegionY()
                            - progressFrame.getHeight(),
                    progressFrame.getWidth(), progressFrame.getHeight());
		} else {
			progressFrame.setRectangle(
					Config.game.uiAtlas.findRegion("83").getRegionX(),
                    Config.game.uiAtlas.findRegion("83").getRegionY()
                            - progressFrame.getHeight(),
                    Math.min(debrisCount * progressFrame.getWidth()
									/ debrisTarget, progressFrame.getWidth()),
                    progressFrame.getHeight());
		}
		BitmapNumber debrisLabel;
		if (stage >= 3) {
			debrisLabel = new BitmapNumber(Config.game.highlightAtlas
					.findRegion("12"), debrisCount, "/", 0, 4);
		} else {
			String labelText = debrisCount + "/" + debrisTarget;
			debrisLabel = new BitmapNumber(Config.game.highlightAtlas
					.findRegion("12"), labelText, "/", 0, 4);
		}
		debrisLabel.setPosition(progressBg.getX() + progressBg.getWidth() / 2,
				progressBg.getY() + progressBg.getHeight() / 2);
		popupGroup.addActor(overlay);
		popupGroup.addActor(popupContainer);
		popupGroup.addActor(backdropImage);
		int[] roleParts = (int[]) GameContext.roleParts.get(this.selectedRole);
		ClipGroup tableView = new ClipGroup();
		Array partItems = new Array();
		int validPartCount = 0;
		ImageActor partItem = null;
		// One cell per part id, 70 pixels apart from containerX - 128. Owned parts use one of two
		// item regions depending on id % 5 == 0; missing parts use region "m007".
		for(int i = 0;i<roleParts.length;i++){
			if(GameContext.gameData.getOwnedParts()[roleParts[i]] == 1){
				validPartCount++;
				if(roleParts[i]%5 == 0){
					partItem = new ImageActor(Config.game.itemAtlas.findRegion("010001"), popupContainer.getX()-128+i*70, popupContainer.getY() - 38, 0, true);
				}else{
					partItem = new ImageActor(Config.game.itemAtlas.findRegion("010000"), popupContainer.getX()-128+i*70, popupContainer.getY() - 38, 0, true);
				}
			}else{
				partItem = new ImageActor(Config.game.itemAtlas.findRegion("m007"), popupContainer.getX()-128+i*70, popupContainer.getY() - 38, 0, true);
			}
			partItem.centerOrigin();
			partItem.setScale(0.8f);
			NumberLabel content = new NumberLabel(Config.game.uiAtlas.findRegion("jj14"),roleParts[i]);
			content.setPosition(partItem.getX() + 28, partItem.getY() + 5);
			Actor clickArea = new Actor();
			clickArea.setBounds(partItem.getX(), partItem.getY(),53,53);
			partItems.add(partItem);
			partItems.add(content);
			partItems.add(clickArea);
			// The image and number ignore touches so taps reach the 53 by 53 click area beneath
			// them, which knows the part's position i.
			partItem.setTouchable(Touchable.disabled);
			content.setTouchable(Touchable.disabled);
			tableView.addActor(partItem);
			tableView.addActor(content);
			tableView.addActor(clickArea);
			clickArea.addListener(new TouchClickListener(this,roleParts, i, tableView));
		}
		// With more than four owned parts, every cell shifts left by (validPartCount - 4) * 70;
		// six owned parts move the strip 140 pixels.
		if(validPartCount > 4){
			for (int i = 0;i<partItems.size;i++){
				((Actor) partItems.get(i)).moveBy((4-validPartCount)*70, 0);
			}
		}


		popupGroup.addActor(redBar);
		popupGroup.addActor(nameText);
		popupGroup.addActor(roleImage);
		popupGroup.addActor(progressBg);
		popupGroup.addActor(progressFrame);
		popupGroup.addActor(debrisLabel);
		popupGroup.addActor(closeButton);
		Group popup = popupGroup;
		closeButton.setOnClick(new HidePanelsClick(this, popup, tableView));
		// The scroll arrows and their touch targets exist only in layout mode 1, as does adding
		// the part strip to the top layer.
		if(Config.layoutMode == 1){
			arrowLeftEffect.spawnIn(275, 220, popupGroup).setScale(0.5f,0.5f);
			arrowRightEffect.spawnIn(588, 220, popupGroup).setScale(0.5f,0.5f);
			addArrowButton(263, popupGroup, true, partItems, roleParts);
			addArrowButton(572, popupGroup, false, partItems, roleParts);
		}
		popupGroup.setPosition(0, -480);
		popupGroup.addAction(Actions.moveBy(0, 480, 0.2f));
		SceneManager.addToLayer(Layer.top, popupGroup);
		tableView.addListener(new PanGestureListener2(this,roleParts, partItems, tableView));
		// The clip window is 275 pixels wide, just under four 70-pixel cells, so part of the strip
		// is hidden until it is scrolled.
		tableView.setClipArea(290,190,275,60);
		tableView.setPosition(0, -480);
		tableView.addAction(Actions.moveBy(0, 480, 0.2f));
		if(Config.layoutMode == 1){
			SceneManager.addToLayer(Layer.top,tableView);
		}
	}

	/**
	 * Opens the rank-up popup for the selected hero. It shows the next grade icon, the skill that
	 * rank unlocks, the stat and reward gains, the shard count and the coin price, then slides the
	 * group up into the top layer.
	 */
	static void showAdvancePopup(PagedView view) {
		mode = 2;
		int[] roleData = getRoleData(view.selectedRole, 3);
		view.mask = new ShapeGroup();
		// The group ends at (60, -20) after its move, so the mask offset of (-60, 20) lines it up
		// with the screen origin.
		view.mask.setRectangle(-60, 20, 908, 960);
		view.mask.setColor(Config.backgroundColor);
		view.mask.setTouchable(Touchable.enabled);
		if (view.advanceGroup != null) {
			view.advanceGroup.clear();
		}
		view.advanceGroup = new Group();
		view.advanceGroup.addActor(view.mask);
		ImageActor background = new ImageActor(Config.game.highlightAtlas.findRegion("1"),
				474, 260, 4, true);
		ButtonActor closeButton = new ButtonActor(Config.game.uiAtlas.findRegion("jj9"),
				Config.game.uiAtlas.findRegion("jj9"), 624, 127, "no", 0);
		// stage + 54 + 1 picks the grade region one above the current one shown in the left panel.
		view.advanceGradeIcon = new ImageActor(Config.game.uiAtlas
				.findRegion("" + (view.stage + 54 + 1)), 265, 120, 0);
		view.advanceSkillIcon = new ImageActor(view.atlas.findRegion(((GameHelper) GameContext.skills
				.get(Integer.valueOf(roleData[Math.min(roleData.length - 3 + view.stage,
						roleData.length - 1)]))).getIconName() + "c"), 368, 180, 0, true);
		// The unlocked skill is roleData[length - 3 + stage]; with length 6 at rank 0 that is
		// index 3.
		int skillId = getRoleData(view.selectedRole, 3)[getRoleData(view.selectedRole, 3).length
				- (3 - view.stage)];
		String description = ((GameHelper) GameContext.skills.get(skillId)).getDescription();
		Label titleLabel = new Label(getSkillName(skillId) + "：",
				new LabelStyle(view.font, new Color(-5236481)));
		Label descriptionLabel = new Label(description, new LabelStyle(view.font, Color.WHITE));
		titleLabel.setPosition(456, 184);
		descriptionLabel.setPosition(456, 204);
		descriptionLabel.setWrap(true);
		descriptionLabel.setWidth(225);
		descriptionLabel.setAlignment(10);
		ImageActor roleIcon = new ImageActor(Config.game.uiAtlas.findRegion(view.iconRegion),
				320, 130, 0);
		ImageActor levelCap = new ImageActor(Config.game.uiAtlas.findRegion("jj13"),
				roleIcon.getX() + roleIcon.getWidth(), 135, 0);
		NumberLabel levelLabel = new NumberLabel(Config.game.uiAtlas.findRegion("jj12"),
				0, 0, 0, 0.0f, view.currentLevel);
		levelLabel.setPosition(levelCap.getX() + levelCap.getWidth(), levelCap.getY());
		ImageActor skillPanel = new ImageActor(Config.game.uiAtlas.findRegion("jj1"), 260, 175, 0);
		ImageActor statPanel = new ImageActor(Config.game.uiAtlas.findRegion("jj3"), 260, 265, 0);
		ImageActor rewardBonusTitle = new ImageActor(Config.game.uiAtlas.findRegion("jj4"), 370, 305, 0);
		ImageActor statBonusTitle = new ImageActor(Config.game.uiAtlas.findRegion("jj5"), 370, 272, 0);
		ImageActor statBonusFrame = new ImageActor(Config.game.uiAtlas.findRegion("jj10"), 366, 267, 0);
		ImageActor rewardBonusFrame = new ImageActor(Config.game.uiAtlas.findRegion("jj10"), 366, 300, 0);
		view.statBonusBg = new ImageActor(Config.game.uiAtlas.findRegion("jj6"), 420, 276, 0);
		view.rewardBonusBg = new ImageActor(Config.game.uiAtlas.findRegion("jj6"), 420, 309, 0);
		int statBonus;
		int rewardBonus;
		// The stat gain is the difference of (entry 0 - 24) * 5 between grades: next 28 and
		// current 26 give 20 - 10 = 10. At rank 0 the whole next-grade value is shown.
		if (view.stage == 0) {
			statBonus = (getRoleData(view.selectedRole, Math.min(3, view.stage + 1))[0] - 24) * 5;
			rewardBonus = view.getCostByLevel(view.stage + 1);
		} else {
			statBonus = (getRoleData(view.selectedRole, Math.min(3, view.stage + 1))[0] - 24) * 5
					- (getRoleData(view.selectedRole, Math.min(3, view.stage))[0] - 24) * 5;
			rewardBonus = view.getCostByLevel(view.stage + 1) - view.getCostByLevel(view.stage);
		}
		view.statBonusLabel = new NumberLabel(Config.game.uiAtlas.findRegion("jj7"), 0, 0, 4, 0.0f,
				statBonus);
		view.statBonusLabel.setPosition(view.statBonusBg.getX() + 30, view.statBonusBg.getY() + 9);
		view.rewardBonusLabel = new NumberLabel(Config.game.uiAtlas.findRegion("jj7"), 0, 0, 4, 0.0f,
				rewardBonus);
		view.rewardBonusLabel.setPosition(view.rewardBonusBg.getX() + 30, view.rewardBonusBg.getY() + 9);
		BitmapNumber debrisLabel = new BitmapNumber(Config.game.uiAtlas.findRegion("85"),
				view.debrisCount + "/" + view.debrisTarget, "/", -2, 4);
		debrisLabel.setPosition(369, 388);
		ImageActor portrait = new ImageActor(Config.uiAtlas.findRegion(view.portraitRegion), 0, 0, 4);
		portrait.setPosition(debrisLabel.getX() - debrisLabel.computeWidth() / 2
				- portrait.getWidth() / 2 + 3, debrisLabel.getY() - 16);
		ButtonActor debrisButton = new ButtonActor(Config.game.uiAtlas.findRegion("82"),
				Config.game.uiAtlas.findRegion("82"), 0, 0, "debrisButton", 4);
		debrisButton.setPosition(debrisLabel.getX() + debrisLabel.computeWidth() / 2
				+ debrisButton.getWidth() / 2 + 5, debrisLabel.getY() - 5);
		ButtonActor advanceButton = new ButtonActor(Config.game.uiAtlas.findRegion("jj2"),
				Config.game.uiAtlas.findRegion("jj2"), 443, 340, "advance", 0);
		NumberLabel advanceCost = new NumberLabel(Config.game.uiAtlas.findRegion("jj8"), 0, 0, 0, 0.0f,
				((PetRole) GameContext.petRoles.get(Integer.valueOf(view.selectedRole)))
						.getAdvanceCosts()[view.stage * 2 + 1]);
		advanceCost.setPosition(advanceButton.getX() + 54, advanceButton.getY() + 20);
		// Reloads the hero fields from the save after the labels above were built from the current
		// field values.
		view.loadRoleStats();
		Array roleImages = new Array();
		int[] offsets = { 0, 15, 30, 30, 40 };
		for (int i = 0; i < 5; i++) {
			ImageActor roleImage = new ImageActor(Config.game.highlightAtlas
					.findRegion(getRoleImageName(i, true)), 200, 268, 0, true);
			roleImage.setPosition(120 - roleImage.getWidth() / 2 - offsets[i],
					268 - roleImage.getHeight() / 2);
			if (i == view.selectedRole) {
				roleImage.setVisible(true);
			} else {
				roleImage.setVisible(false);
			}
			roleImages.add(roleImage);
		}
		if (view.selectedRole == 4) {
			roleIcon.setPosition(320, 122);
		}
		view.roleFrameEffect.spawnIn(100, 254, view.advanceGroup);
		for (int i = 0; i < roleImages.size; i++) {
			view.advanceGroup.addActor((Actor) roleImages.get(i));
		}
		switch (view.selectedRole) {
		case 1:
			view.roleEffectB.spawnIn(100, 260, view.advanceGroup);
			break;
		case 2:
			view.roleEffectZ.spawnIn(90, 260, view.advanceGroup);
			break;
		case 3:
			view.roleEffectGongzhu.spawnIn(90, 275, view.advanceGroup);
			break;
		case 4:
			view.roleEffectYinhe.spawnIn(80, 270, view.advanceGroup);
			break;
		}
		view.advanceGroup.addActor(background);
		view.advanceGroup.addActor(view.advanceSkillIcon);
		view.advanceGroup.addActor(titleLabel);
		view.advanceGroup.addActor(descriptionLabel);
		view.advanceGroup.addActor(view.advanceGradeIcon);
		view.levelEffect.spawnIn(view.advanceGradeIcon.getX() + view.advanceGradeIcon.getWidth() / 2,
				view.advanceGradeIcon.getY() + view.advanceGradeIcon.getHeight() / 2, view.advanceGroup);
		view.advanceGroup.addActor(roleIcon);
		view.advanceGroup.addActor(levelCap);
		view.advanceGroup.addActor(levelLabel);
		view.advanceGroup.addActor(statBonusFrame);
		view.advanceGroup.addActor(rewardBonusFrame);
		view.advanceGroup.addActor(statBonusTitle);
		view.advanceGroup.addActor(statPanel);
		view.advanceGroup.addActor(rewardBonusTitle);
		view.advanceGroup.addActor(skillPanel);
		view.advanceGroup.addActor(view.statBonusBg);
		view.advanceGroup.addActor(view.rewardBonusBg);
		view.advanceGroup.addActor(view.statBonusLabel);
		view.advanceGroup.addActor(view.rewardBonusLabel);
		view.advanceGroup.addActor(advanceButton);
		view.advanceEffect.spawnIn(advanceButton.getX() + advanceButton.getWidth() / 2,
				advanceButton.getY() + advanceButton.getHeight() / 2, view.advanceGroup);
		view.advanceGroup.addActor(closeButton);
		view.advanceGroup.addActor(portrait);
		view.advanceGroup.addActor(debrisButton);
		view.advanceGroup.addActor(debrisLabel);
		view.advanceGroup.addActor(advanceCost);
		view.bindButtonAction(closeButton, view.advanceGroup, true);
		advanceButton.setOnClick(new ToggleColorClick(view, advanceCost));
		debrisButton.setOnClick(new CancelClick2(view));
		// Starts at y -500 and moves up 480 in 0.2 seconds.
		view.advanceGroup.setPosition(60, -500);
		view.advanceGroup.addAction(Actions.moveBy(0, 480, 0.2f));
		SceneManager.addToLayer(Layer.top, view.advanceGroup);
	}

	/**
	 * Carries out a rank-up. Enough shards and coins pay the price, raise the rank and carry over
	 * the surplus shards; too few coins opens the shortage dialog, and too few shards opens the
	 * unlock popup instead.
	 */
	static void advanceRole(PagedView view) {
		mode = 0;
		if (view.debrisCount >= view.debrisTarget) {
			int coins = GameContext.gameData.getCoins();
			int cost = ((PetRole) GameContext.petRoles.get(view.selectedRole))
					.getAdvanceCosts()[view.stage * 2 + 1];
			if (coins >= cost) {
				GameContext.gameData.setCoins(coins - cost);
				Config.applyGameUpdate(8, cost);
				SoundPlayer.playSound("jinjie.ogg");
				switch (view.selectedRole) {
				case 0:
					GameContext.gameData.setFirstHeroRank(GameContext.gameData.getFirstHeroRank() + 1);
					// Surplus shards carry over: 75 held against a target of 60 leaves 15 for the
					// next rank.
					GameContext.gameData.setFirstHeroExp(view.debrisCount - view.debrisTarget);
					break;
				case 1:
					GameContext.gameData.setSecondHeroRank(GameContext.gameData.getSecondHeroRank() + 1);
					GameContext.gameData.setSecondHeroExp(view.debrisCount - view.debrisTarget);
					break;
				case 2:
					GameContext.gameData.setThirdHeroRank(GameContext.gameData.getThirdHeroRank() + 1);
					GameContext.gameData.setThirdHeroExp(view.debrisCount - view.debrisTarget);
					break;
				case 3:
					GameContext.gameData.setFourthHeroRank(GameContext.gameData.getFourthHeroRank() + 1);
					GameContext.gameData.setFourthHeroExp(view.debrisCount - view.debrisTarget);
					break;
				case 4:
					GameContext.gameData.setFifthHeroRank(GameContext.gameData.getFifthHeroRank() + 1);
					GameContext.gameData.setFifthHeroExp(view.debrisCount - view.debrisTarget);
					break;
				}
				SaveManager.saveRecord(GameContext.gameData);
				SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
				Config.game.buildTopPanel();
				// All three groups stop taking touches while the rank-up animation plays, so no
				// second tap can start another purchase.
				view.advanceGroup.setTouchable(Touchable.disabled);
				view.roleGroup.setTouchable(Touchable.disabled);
				view.detailGroup.setTouchable(Touchable.disabled);
				view.tapEffect.spawnIn(477, 262, view.advanceGroup);
				Action flash = ConditionalAction.of(new ExitAnimation(view));
				Action refresh = ConditionalAction.of(new SlideUpAction(view));
				Action reveal = ConditionalAction.of(new EnterAnimation(view));
				Action finish = ConditionalAction.of(new ClearAndAddAction(view));
				// The steps run in order: 1.5 s wait then exit, the slide-up, 0.6 s wait then
				// enter, and 1.5 s wait then the final rebuild, 3.6 seconds of waiting in all.
				view.advanceGroup.addAction(Actions.sequence(Actions.delay(1.5f, flash), refresh,
						Actions.delay(0.6f, reveal), Actions.delay(1.5f, finish)));
			} else {
				SoundPlayer.playSound("u_buttom.ogg");
				SceneManager.clearLayer(Layer.top);
				Config.game.showLackDialog(0);
			}
		} else {
			SoundPlayer.playSound("u_buttom.ogg");
			view.showUnlockPopup();
		}
	}

	public void onShown() {
	}

	/**
	 * Buys one level for entry type in the current mode. It takes the price in coins or gems, as
	 * the entry's currency flag says, and stops with the shortage dialog if funds fall short. It
	 * then stores the new level, grants player experience and rebuilds both panels before spawning
	 * the level-up effects.
	 */
	public final void upgradeRole(final int type) {

		int coins = GameContext.gameData.getCoins();
		int stones = GameContext.gameData.getGems();
		if (roleMode) {
			StageConfig stage = new StageConfig(type, currentLevel, this.stage);
			if (stage.getReward() == 0) {
				// A shortfall returns before anything is charged or saved.
				if (coins - stage.getCost() < 0) {
					SoundPlayer.playSound("u_buttom.ogg");
					Config.game.showLackDialog(0);
                    return;
				}else {
                    GameContext.gameData.setCoins(coins - stage.getCost());
                    Config.applyGameUpdate(8, stage.getCost());
                    SaveManager.saveRecord(GameContext.gameData);
                    // Raises the stage object's level by one and writes it to the save slot of the
                    // matching hero id.
                    stage.applyStage(stage.getStage() + 1);
                    switch (stage.getId()) {
                        case 0:
                            GameContext.gameData.setFirstHeroLevel(stage.getStage());
                            break;
                        case 1:
                            GameContext.gameData.setSecondHeroLevel(stage.getStage());
                            break;
                        case 2:
                            GameContext.gameData.setThirdHeroLevel(stage.getStage());
                            break;
                        case 3:
                            GameContext.gameData.setFourthHeroLevel(stage.getStage());
                            break;
                        case 4:
                            GameContext.gameData.setFifthHeroLevel(stage.getStage());
                            break;
                    }
                }
			} else if (stage.getReward() == 1) {
				if (stones - stage.getCost() < 0) {
					SoundPlayer.playSound("u_buttom.ogg");
					Config.game.showLackDialog(1);
                    return;
				}else {
                    GameContext.gameData.setGems(stones - stage.getCost());
                    Config.applyGameUpdate(8, stage.getCost());
                    SaveManager.saveRecord(GameContext.gameData);
                    stage.applyStage(stage.getStage() + 1);
                    switch (stage.getId()) {
                        case 0:
                            GameContext.gameData.setFirstHeroLevel(stage.getStage());
                            break;
                        case 1:
                            GameContext.gameData.setSecondHeroLevel(stage.getStage());
                            break;
                        case 2:
                            GameContext.gameData.setThirdHeroLevel(stage.getStage());
                            break;
                        case 3:
                            GameContext.gameData.setFourthHeroLevel(stage.getStage());
                            break;
                        case 4:
                            GameContext.gameData.setFifthHeroLevel(stage.getStage());
                            break;
                    }
                }
			}
		} else {
			StageInfo stage = new StageInfo(type, currentLevel);
			if (stage.getComboLimit() == 0) {
				if (coins - stage.getBonusCoins() < 0) {
					SoundPlayer.playSound("u_buttom.ogg");
					Config.game.showLackDialog(0);
                    return;
				}else {
                    GameContext.gameData.setCoins(
                            coins - stage.getBonusCoins());
                    Config.applyGameUpdate(8, stage.getBonusCoins());
                    SaveManager.saveRecord(GameContext.gameData);
                    stage.setStage(stage.getStageIndex() + 1);
                    switch (stage.getStageId()) {
                        case 0:
                            GameContext.gameData.setFirstPetLevel(stage.getStageIndex());
                            // Mounts 0 to 2 also report a per-mount update code, 19, 21 or 23;
                            // mount 3 reports none.
                            Config.applyGameUpdate(19, 0);
                            break;
                        case 1:
                            GameContext.gameData.setSecondPetLevel(stage.getStageIndex());
                            Config.applyGameUpdate(21, 0);
                            break;
                        case 2:
                            GameContext.gameData.setThirdPetLevel(stage.getStageIndex());
                            Config.applyGameUpdate(23, 0);
                            break;
                        case 3:
                            GameContext.gameData.setFourthPetLevel(stage.getStageIndex());
                            break;
                    }
                }
			} else if (stage.getComboLimit() == 1) {
				if (stones - stage.getBonusCoins() < 0) {
					SoundPlayer.playSound("u_buttom.ogg");
					Config.game.showLackDialog(1);
                    return;
				}else {
                    GameContext.gameData.setGems(
                            stones - stage.getBonusCoins());
                    Config.applyGameUpdate(8, stage.getBonusCoins());
                    SaveManager.saveRecord(GameContext.gameData);
                    stage.setStage(stage.getStageIndex() + 1);
                    switch (stage.getStageId()) {
                        case 0:
                            GameContext.gameData.setFirstPetLevel(stage.getStageIndex());
                            Config.applyGameUpdate(19, 0);
                            break;
                        case 1:
                            GameContext.gameData.setSecondPetLevel(stage.getStageIndex());
                            Config.applyGameUpdate(21, 0);
                            break;
                        case 2:
                            GameContext.gameData.setThirdPetLevel(stage.getStageIndex());
                            Config.applyGameUpdate(23, 0);
                            break;
                        case 3:
                            GameContext.gameData.setFourthPetLevel(stage.getStageIndex());
                            break;
                    }
                }
			}
		}

		SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
		Config.game.buildTopPanel();
		SoundPlayer.playSound("u_level_up.ogg");
		// Each upgrade gives 5 experience, and the level rises when experience is at 95 modulo 100
		// beforehand: 195 becomes 200 with one more level.
		if (GameContext.gameData.getExp() % 100 == 95) {
			GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
		}
		GameContext.gameData.setExp(GameContext.gameData.getExp() + 5);
		// The rebuild reloads currentLevel and creates a fresh upgradeArrow, so the effects below
		// attach to the new groups and use the new level.
		buildRoleGroup(false, this.roleMode);
		buildDetailPanel(false, this.roleMode);
		float roleImageY = 250;
		Config.levelUpEffect = Config.closeButton3.spawnIn(
				165, roleImageY, roleGroup);
		Config.levelUpGlowEffect = Config.itemSlotA.spawnIn(165, roleImageY,
				roleGroup);
		Config.statUpEffect = Config.itemSlotF.spawnIn(150, 117, roleGroup);
		if (upgradeArrow != null) {
			// The stat effect sits 147 pixels above the arrow when the new level is 1 modulo 5
			// (such as 6 or 11), and 36 pixels below it otherwise.
			if (currentLevel % 5 == 1) {
				Config.statUpEffect = Config.itemSlotF.spawnIn(
						upgradeArrow.getX() + 55, upgradeArrow.getY() + 147,
						detailGroup);
			} else {
				Config.statUpEffect = Config.itemSlotF.spawnIn(
						upgradeArrow.getX() + 55, upgradeArrow.getY() - 36,
						detailGroup);
			}
		}
		Config.applyGameUpdate(13, 0);
		Config.applyGameUpdate(15, 0);
		Config.applyGameUpdate(17, 0);
		SaveManager.saveRecord(GameContext.gameData);
	}

	/**
	 * Entry point for the roster screen. It must run before any builder, because it creates the
	 * particle pools, atlas and font they all use.
	 */
	public final void openScreen(boolean isRoleMode) {
		instance = this;
		if(isRoleMode){
			selectedRole = GameContext.gameData.getSelectedRole();
			Config.game.state = 3;
			angleUnit = 360/roleCount/2;
		}else{
			selectedRole = GameContext.gameData.getSelectedMount();
			Config.game.state = 2;
			angleUnit = 360/roleCount/2;
		}
		// Starts the ring with the selected entry in front: role 2 gives angle -72, so slot 2 has
		// phase 0 and half-phase 0, drawn at x 264 with scale 1.
		angle = -selectedRole * angleUnit;
		roleMode = isRoleMode;
		roleEffectB = new ParticlePool("UI_juese_B.p","particle.pack", 1, 1);
		roleEffectZ = new ParticlePool("UI_juese_Z.p", "particle.pack",1, 1);
		roleEffectGongzhu = new ParticlePool("UI_juese_gongzhu.p", "particle.pack",1, 1);
		roleEffectYinhe= new ParticlePool("UI_juese_YH.p","particle.pack", 1, 1);
		mountEffectBall = new ParticlePool("UI_mount_ball.p",
                "particle.pack", 1, 1);
		mountEffectLion = new ParticlePool("UI_mount_lion.p",
                "particle.pack", 1, 1);
		mountEffectLeopard = new ParticlePool("UI_mount_leopard.p",
                "particle.pack", 1, 1);
		roleFrameEffect = new ParticlePool("UI_jusebj.p",
                "particle.pack", 1, 1);
		purchaseEffect = new ParticlePool("ui_anniu_goumai.p",
                "particle.pack", 1, 1);
		evolveEffect = new ParticlePool("ui_anniu_jinjie.p",
                "particle.pack", 1, 1);
		upgradeEffect = new ParticlePool("ui_anniu_shengji.p",
                "particle.pack", 1, 1);
		basicUpgradeEffect = new ParticlePool("ui_juese_chuji.p",
                "particle.pack", 1, 1);
		advanceEffect = new ParticlePool("ui_anniu_jinjie2.p",
                "particle.pack", 1, 1);
		levelEffect = new ParticlePool("UI_JinJie_DengJiDCBA.p",
                "particle.pack", 1, 1);
		arrowLeftEffect = new ParticlePool("UI_JinJie_JianTou_L.p",
                "particle.pack", 1, 1);
		arrowRightEffect = new ParticlePool("UI_JinJie_JianTou_R.p",
                "particle.pack", 1, 1);
		tapEffect = new ParticlePool("UI_JinJie_DianJi1.p",
                "particle.pack", 1, 1);
		gradeEffect = new ParticlePool("UI40_JinJie_DCBAS.p",
                "particle.pack", 1, 1);
		skillEffect = new ParticlePool("UI40_JinJie_JiNeng.p",
                "particle.pack", 1, 1);
		numberEffect = new ParticlePool("UI40_JinJie_ShuZi.p",
                "particle.pack", 1, 1);
		atlas = Assets.loadAtlas("roleSkill.pack");
		font = AssetPaths.loadFont("medal.fnt");
		// Turns on libgdx color markup for labels that use this font.
		font.getData().markupEnabled = true;
		backdrop = new ShapeGroup();
		backdrop.setRectangle(0, 0, 848, 480);
		backdrop.setColor(Config.backgroundColor);
		// The backdrop goes on the map layer, under the panels this group draws.
		SceneManager.addToLayer(Layer.map, backdrop);
		buildRoleGroup(true, this.roleMode);
		buildDetailPanel(true, this.roleMode);
	}

	/**
	 * Slides the right panel out to the right and the left panel out to the left over 0.3 seconds,
	 * then runs the reset step once those moves have finished.
	 */
	public final void closeScreen() {
		detailGroup.addAction(Actions.moveBy(848, 0, 0.3f));
		roleGroup.addAction(Actions.moveBy(-848, 0, 0.3f));
		Action closeAction = ConditionalAction
                .of(new ResetAllAction(this));
		this.addAction(Actions.sequence(Actions.delay(0.3f), closeAction));
	}

	/**
	 * Font loaded in openScreen and used by every Label in the popups.
	 */
	BitmapFont font;

	// The listeners of this view call the builders above under these names.
	static Action nextPageAction(PagedView view, Array items, boolean isRoleMode) {
		return createSpinAndReloadAction(view, items, isRoleMode);
	}

	/**
	 * prevPageAction and buildSnapAction both return the reverse spin with rebuild.
	 */
	static Action prevPageAction(PagedView view, Array items, boolean isRoleMode) {
		return createReverseSpinAndReloadAction(view, items, isRoleMode);
	}

	static Action buildSlideAction(PagedView view, Array items, boolean isRoleMode) {
		return createSpinAndReloadAction(view, items, isRoleMode);
	}

	static Action buildSnapAction(PagedView view, Array items, boolean isRoleMode) {
		return createReverseSpinAndReloadAction(view, items, isRoleMode);
	}

	/**
	 * These two return the spins that do not rebuild the panels afterwards.
	 */
	static Action buildStepAction(PagedView view, Array items) {
		return createSpinAction(view, items);
	}

	static Action buildStepBackAction(PagedView view, Array items) {
		return createReverseSpinAction(view, items);
	}

	static Action buildFinishAction(PagedView view, boolean isRoleMode) {
		return createReloadAction(view, isRoleMode);
	}

	static void scrollItems(PagedView view, ImageActor reference, Array items, float velocity) {
		applyWheelLayout(view, reference, items, velocity);
	}

	static void layoutButtons(PagedView view, ImageActor reference, Array items, float velocity) {
		applyWheelLayout(view, reference, items, velocity);
	}

	final void rotateItems(ImageActor reference, Array items, float velocity) {
		layoutRoleWheel(reference, items, velocity);
	}

	static void snapToNearest(PagedView view, Group group, Array items, boolean isRoleMode, boolean keepPosition) {
		snapWheel(view, group, items, isRoleMode, keepPosition);
	}

	static void refreshRole(PagedView view, boolean isRoleMode) {
		rebuildRoleGroup(view, isRoleMode);
	}

	static void refreshButtons(PagedView view, boolean isRoleMode) {
		rebuildDetailPanel(view, isRoleMode);
	}

	static void toggleMode(PagedView view, boolean isRoleMode) {
		rebuildRoleGroup(view, isRoleMode);
	}

	static void selectItem(PagedView view, int skillId, int slotIndex) {
		showSkillPopup(view, skillId, slotIndex);
	}

	final Action createShowAction(boolean isRoleMode) {
		return createCloseAction(isRoleMode);
	}

	final void handleLabelClick() {
		advanceRole(this);
	}

	final void simulateStartClick() {
		showAdvancePopup(this);
	}

	final void updateLevelInfo(boolean isRoleMode) {
		rebuildRoleGroup(this, isRoleMode);
	}

	final void updateUpgradePanel(boolean isRoleMode) {
		rebuildDetailPanel(this, isRoleMode);
	}

	/**
	 * The argument is ignored; the right panel is rebuilt for the current mode.
	 */
	final void refresh(int unused) {
		rebuildDetailPanel(this, roleMode);
	}

	/**
	 * Takes the view's groups off the stage once it has slid out.
	 */
	final void clearAll() {
		// Popup groups exist only once their popups have opened, so null entries are skipped;
		// clear drops children and actions, and remove detaches the group from its parent.
		Group[] groups = { roleGroup, detailGroup, backdrop, popupGroup, advanceGroup };
		for (Group group : groups) {
			if (group != null) {
				group.clear();
				group.remove();
			}
		}
	}
}
