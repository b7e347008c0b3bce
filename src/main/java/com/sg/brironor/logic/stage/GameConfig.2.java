/*
 * Builds the two lottery popups of a libGDX screen, a single draw and a ten draw, and grants what
 * they roll. Each draw gets one reward from rollReward as a pair per draw: element 0 picks the
 * icon and element 1 is the count or a pet id. Each popup stacks a full-screen mask, a treasure
 * box and three buttons in a ClearableGroup on the top layer. It then runs one action sequence on
 * the box that shakes it and calls open, show-reward and show-buttons tasks in order. The static
 * atlases, fonts and color are shared by both draws. The reward actors are stored in instance
 * fields so the tasks, which get the screen, can reach them.
 */
package com.sg.brironor.logic.stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.brironor.engine.action.custom.CallAction;
import com.sg.ui.widget.BitmapNumber;
import com.sg.brironor.engine.actor.ColorRect;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.brironor.engine.reward.LayerManager;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SaveManager;
import com.sg.brironor.logic.GameData;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.logic.Pet;
import com.sg.brironor.logic.RegionButton;
import com.sg.brironor.logic.TabButton;

import java.lang.reflect.Array;

public final class GameConfig extends BaseScreen {
	protected TextureAtlas mainAtlas;

	/**
	 * Only declared here; nothing in this class reads or writes it.
	 */
	String[] attributeNames;

	public static ClearableGroup popupGroup;
	public static ParticleActor globalEffect;
	public static TextureAtlas petAtlas;
	/**
	 * Both arrays are created with seven slots; this class does not index them.
	 */
	public static String[] labelTexts = new String[7];
	public static int[] values = new int[7];
	public static BitmapFont font;
	public static BitmapFont smallFont;
	public static TextureAtlas backgroundAtlas;
	public static Color backgroundColor;

	public TabButton firstTab;
	public TabButton secondTab;
	public ImageActor selectedImage;
	BitmapFont titleFont;
	/**
	 * Instance state below is written by the static draw methods through their screen argument, so
	 * one screen holds at most one set of reward actors at a time.
	 */
	SubPanel subPanel;
	TextureAtlas petStarAtlas;
	ParticlePool rareEffectPool;
	ParticlePool boxEffectPool;
	ParticleActor boxEffect;
	ParticleActor specialItemEffect;
	ImageActor rewardIcon;
	ImageActor timesIcon;
	BitmapNumber rewardCount;
	ImageActor petStarIcon;
	/**
	 * Holds every actor of the ten rewards (frames, icons, x marks, counts and stars) so they can
	 * be shown or cleared as one group.
	 */
	ClearableGroup tenDrawGroup;
	/**
	 * Reset by clearLotteryBusy; no code in this class sets it to true.
	 */
	boolean lotteryBusy;
	ParticleActor rarePetEffect;

	/**
	 * Rolls one reward with a random first argument in 0..1100 and bounds 0..750. It builds the
	 * dialog and stores the reward actors in the screen's fields, then queues the reveal as one
	 * action sequence on the box.
	 */
	static void showSingleDraw(GameConfig screen) {
		int[] reward = screen.rollReward(RandomUtil.random(0, 1100), 0, 750);
		ColorRect mask = new ColorRect();
		mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
		// The mask covers the whole 848x480 stage in the shared background color, so the popup
		// sits over the screen behind it.
		mask.setColor(backgroundColor);
		ClearableGroup dialog = new ClearableGroup();
		ImageActor box = new ImageActor(backgroundAtlas.findRegion("2"), 424.0F, 340.0F, 4);
		// Pivot 15 units above the box centre, so the shake rotates around a point near the lid.
		box.setOrigin(box.getWidth() / 2.0F, box.getHeight() / 2.0F + 15.0F);
		RegionButton noButton = new RegionButton(screen.mainAtlas.findRegion("x12"), screen.mainAtlas.findRegion("x12"),
				134.0F, 390.0F, "no", 0);
		RegionButton oneButton = new RegionButton(screen.mainAtlas.findRegion("x11"), screen.mainAtlas.findRegion("x11"),
				344.0F, 390.0F, "one", 0);
		RegionButton tenButton = new RegionButton(screen.mainAtlas.findRegion("x10"), screen.mainAtlas.findRegion("x10"),
				554.0F, 390.0F, "ten", 0);
		// Buttons start fully transparent and fade to alpha 1 over one second.
		noButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		tenButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		oneButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		AlphaAction fadeNo = Actions.alpha(1.0F, 1.0F);
		AlphaAction fadeOne = Actions.alpha(1.0F, 1.0F);
		AlphaAction fadeTen = Actions.alpha(1.0F, 1.0F);
		noButton.addAction(fadeNo);
		oneButton.addAction(fadeOne);
		tenButton.addAction(fadeTen);
		ImageActor frame = new ImageActor(backgroundAtlas.findRegion("13"), 424.0F, 308.0F, 4);
		frame.setOrigin(frame.getWidth() / 2.0F, frame.getHeight() / 2.0F);
		// Cases 0 to 6 differ only in the atlas region of the icon. The count always uses region
		// "15" and shows reward[1].
		switch (reward[0]) {
			case 0:
				screen.rewardIcon = new ImageActor(backgroundAtlas.findRegion("18"), 424.0F, 308.0F, 4);
				screen.rewardCount = new BitmapNumber(backgroundAtlas.findRegion("15"), reward[1]);
				break;
			case 1:
				screen.rewardIcon = new ImageActor(backgroundAtlas.findRegion("17"), 424.0F, 308.0F, 4);
				screen.rewardCount = new BitmapNumber(backgroundAtlas.findRegion("15"), reward[1]);
				break;
			case 2:
				screen.rewardIcon = new ImageActor(backgroundAtlas.findRegion("19"), 424.0F, 308.0F, 4);
				screen.rewardCount = new BitmapNumber(backgroundAtlas.findRegion("15"), reward[1]);
				break;
			case 3:
				screen.rewardIcon = new ImageActor(backgroundAtlas.findRegion("16"), 424.0F, 308.0F, 4);
				screen.rewardCount = new BitmapNumber(backgroundAtlas.findRegion("15"), reward[1]);
				break;
			case 4:
				screen.rewardIcon = new ImageActor(backgroundAtlas.findRegion("22"), 424.0F, 308.0F, 4);
				screen.rewardCount = new BitmapNumber(backgroundAtlas.findRegion("15"), reward[1]);
				break;
			case 5:
				screen.rewardIcon = new ImageActor(backgroundAtlas.findRegion("20"), 424.0F, 308.0F, 4);
				screen.rewardCount = new BitmapNumber(backgroundAtlas.findRegion("15"), reward[1]);
				break;
			case 6:
				screen.rewardIcon = new ImageActor(backgroundAtlas.findRegion("21"), 424.0F, 308.0F, 4);
				screen.rewardCount = new BitmapNumber(backgroundAtlas.findRegion("15"), reward[1]);
				break;
			// Shows the pet's image named by its name plus "1" and a count of 1. A star badge
			// "chongwuS" plus the star level is created only when the star is above zero.
			case 7:
				// pet reward: reward[1] is the pet id
				screen.rewardIcon = new ImageActor(petAtlas.findRegion(((Pet) GameData.pets.get(Integer.valueOf(reward[1])))
						.getName() + "1"), 424.0F, 308.0F, 4);
				screen.rewardCount = new BitmapNumber(backgroundAtlas.findRegion("15"), 1);
				if (((Pet) GameData.pets.get(reward[1])).getStar() > 0) {
					screen.petStarIcon = new ImageActor(screen.petStarAtlas.findRegion("chongwuS"
							+ (int) ((Pet) GameData.pets.get(Integer.valueOf(reward[1]))).getStar()), 424.0F, 308.0F,
							4);
				}
				break;
			default:
				break;
		}
		// All reward actors start at the box point (424, 308) and tween outward from there.
		screen.rewardCount.setPosition(424.0F, 308.0F);
		// Fits the icon into a 95x77 box by taking the smaller ratio. For a 190x100 icon the width
		// ratio is 0.5 and the height ratio 0.77, so the scale is 0.5.
		float scaleX = 95.0F / screen.rewardIcon.getWidth();
		float scale = 77.0F / screen.rewardIcon.getHeight();
		if (!(scaleX > scale)) {
			scale = scaleX;
		}
		screen.rewardIcon.setOrigin(screen.rewardIcon.getWidth() / 2.0F, screen.rewardIcon.getHeight() / 2.0F);
		screen.rewardIcon.setScale(scale);
		screen.timesIcon = new ImageActor(backgroundAtlas.findRegion("14"), 424.0F, 308.0F, 0);
		screen.timesIcon.setOrigin(screen.timesIcon.getWidth() / 2.0F, screen.timesIcon.getHeight() / 2.0F);
		frame.setScale(0.8F);
		// Starts the icon at half size, replacing the fit scale set above; scaleIcon then grows it
		// to the fit scale.
		screen.rewardIcon.setScale(0.5F);
		screen.timesIcon.setScale(0.5F);
		screen.rewardCount.setScale(0.5F);
		MoveToAction moveFrame = Actions.moveTo(424.0F, 130.0F, 0.5F, Interpolation.pow3Out);
		MoveToAction moveIcon = Actions.moveTo(424.0F, 116.0F, 0.5F, Interpolation.pow3Out);
		// Centres the x mark plus count pair on x 424. With an x mark 20 wide and a count 40 wide
		// the mark goes to 394. By the next formula the count goes to 424 - 20 - 10 + 20 = 414.
		MoveToAction moveTimes = Actions.moveTo(424.0F - (screen.timesIcon.getWidth() + screen.rewardCount.getWidth()) / 2.0F,
				156.0F, 0.5F, Interpolation.pow3Out);
		MoveToAction moveCount = Actions.moveTo(424.0F - screen.rewardCount.getWidth() / 2.0F - 10.0F
				+ screen.timesIcon.getWidth(), 155.0F, 0.5F, Interpolation.pow3Out);
		MoveToAction moveStar = Actions.moveTo(450.0F, 88.0F, 0.2F, Interpolation.pow3Out);
		// Scales take 0.1s while the moves take 0.5s. Both run in parallel, so the actors reach
		// full size early in their slide.
		ScaleToAction scaleFrame = Actions.scaleTo(1.0F, 1.0F, 0.1F, Interpolation.pow3Out);
		ScaleToAction scaleIcon = Actions.scaleTo(scale, scale, 0.1F, Interpolation.pow3Out);
		ScaleToAction scaleTimes = Actions.scaleTo(1.0F, 1.0F, 0.1F, Interpolation.pow3Out);
		ScaleToAction scaleCount = Actions.scaleTo(1.0F, 1.0F, 0.1F, Interpolation.pow3Out);
		ScaleToAction scaleStar = Actions.scaleTo(1.0F, 1.0F, 0.1F, Interpolation.pow3Out);
		frame.addAction(Actions.parallel(moveFrame, scaleFrame));
		screen.rewardIcon.addAction(Actions.parallel(moveIcon, scaleIcon));
		screen.timesIcon.addAction(Actions.parallel(moveTimes, scaleTimes));
		screen.rewardCount.addAction(Actions.parallel(moveCount, scaleCount));
		// Only a pet reward with stars creates this badge. It then runs the same slide and grow as
		// the other actors, ending at (450, 88).
		if (screen.petStarIcon != null) {
			screen.petStarIcon.setScale(0.5F);
			screen.petStarIcon.setOrigin(screen.petStarIcon.getWidth() / 2.0F, screen.petStarIcon.getHeight() / 2.0F);
			screen.petStarIcon.addAction(Actions.parallel(moveStar, scaleStar));
			dialog.addActor(screen.petStarIcon);
		}
		// shake the box, then open it and reveal the reward and the buttons
		box.addAction(Actions.sequence(Actions.rotateTo(-10.0F, 0.1F), Actions.rotateTo(10.0F, 0.1F),
				Actions.rotateTo(-10.0F, 0.1F), Actions.rotateTo(10.0F, 0.1F), Actions.rotateTo(-10.0F, 0.1F),
				Actions.rotateTo(10.0F, 0.1F), Actions.rotateTo(0.0F, 0.1F),
				CallAction.of(new SingleDrawOpenTask(screen, box, dialog)), Actions.delay(1.0F),
				CallAction.of(new SingleDrawShowRewardTask(screen, dialog, frame)), Actions.delay(0.5F),
				CallAction.of(new SingleDrawShowButtonsTask(screen, dialog, oneButton, noButton, tenButton))));
		// The mask is added first so it draws beneath everything added to the dialog afterwards.
		dialog.addActor(mask);
		// The box effect is placed 30 units above the box and squashed to half height. The dialog
		// is passed as the group to draw in.
		screen.boxEffect = screen.boxEffectPool.obtain(box.getX(), box.getY() + 30.0F, dialog);
		screen.boxEffect.setScaleY(0.5F);
		dialog.addActor(box);
		LayerManager.add(Layer.top, dialog);
		// The close listener gets the screen and the dialog so it can remove this popup.
		dialog.addListener(new SingleDrawCloseListener(screen, dialog));
	}

	/**
	 * Rolls ten rewards, one of them from the higher range, and lays them out in two rows of five.
	 * It also grants the special items on the spot and builds the same box, mask and buttons as
	 * the single draw.
	 */
	static void showTenDraw(GameConfig screen) {
		screen.tenDrawGroup = new ClearableGroup();
		// One random slot from 0 to 9 gets the higher roll, with fixed first argument 980 and
		// bounds 751..1470.
		int rareSlot = RandomUtil.random(0, 9);
		int[] dims = {10, 2};
		// Creates an int[10][2]. Each row is then replaced by a rollReward result or by the
		// special pair.
		int[][] rewards = (int[][]) Array.newInstance(int.class, dims);
		int specialSlot = -1;
		// A special slot is added only when the player is above level 20, still lacks the yinhe or
		// the baozi, and a 0..100 roll beats 60.
		if (GameData.player.getLevel() > 20 && (!GameData.player.isYinheOwned() || !GameData.player.isBaoziOwned())
				&& RandomUtil.random(0, 100) > 60) {
			// Redraws until the special slot differs from the rare slot, so neither reward
			// overwrites the other.
			do {
				specialSlot = RandomUtil.random(0, 9);
			} while (specialSlot == rareSlot);
			rewards[specialSlot] = new int[]{8, 1};
		}
		// Both branches fill every remaining slot with a normal roll and then the rare slot. The
		// first one also skips the special slot, which already holds {8, 1}.
		if (specialSlot >= 0) {
			for (int index = 0; index < 10; index++) {
				if (index != rareSlot && index != specialSlot) {
					rewards[index] = screen.rollReward(RandomUtil.random(0, 1100), 0, 750);
				}
			}
			rewards[rareSlot] = screen.rollReward(980, 751, 1470);
		} else {
			for (int index = 0; index < 10; index++) {
				if (index != rareSlot) {
					rewards[index] = screen.rollReward(RandomUtil.random(0, 1100), 0, 750);
				}
			}
			rewards[rareSlot] = screen.rollReward(980, 751, 1470);
		}
		ColorRect mask = new ColorRect();
		mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
		mask.setColor(backgroundColor);
		ClearableGroup dialog = new ClearableGroup();
		ImageActor box = new ImageActor(backgroundAtlas.findRegion("3"), 424.0F, 340.0F, 4);
		box.setOrigin(box.getWidth() / 2.0F, box.getHeight() / 2.0F + 15.0F);
		RegionButton noButton = new RegionButton(screen.mainAtlas.findRegion("x12"), screen.mainAtlas.findRegion("x12"),
				134.0F, 390.0F, "no", 0);
		RegionButton oneButton = new RegionButton(screen.mainAtlas.findRegion("x11"), screen.mainAtlas.findRegion("x11"),
				344.0F, 390.0F, "one", 0);
		RegionButton tenButton = new RegionButton(screen.mainAtlas.findRegion("x10"), screen.mainAtlas.findRegion("x10"),
				554.0F, 390.0F, "ten", 0);
		noButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		tenButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		oneButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		AlphaAction fadeNo = Actions.alpha(1.0F, 1.0F);
		AlphaAction fadeOne = Actions.alpha(1.0F, 1.0F);
		AlphaAction fadeTen = Actions.alpha(1.0F, 1.0F);
		noButton.addAction(fadeNo);
		oneButton.addAction(fadeOne);
		tenButton.addAction(fadeTen);
		// Each slot repeats the single-draw setup with its own actors, which are added to
		// tenDrawGroup instead of screen fields.
		for (int index = 0; index < rewards.length; index++) {
			ImageActor starIcon = null;
			float offsetX;
			float offsetY;
			// the second five rewards go to a second row
			if (index > 4) {
				offsetX = -600.0F;
				offsetY = 120.0F;
			} else {
				offsetX = 0.0F;
				offsetY = 0.0F;
			}
			// Frames, x marks and counts start at the box position so they fly out of it.
			ImageActor frame = new ImageActor(backgroundAtlas.findRegion("13"), box.getX(), box.getY(), 4);
			BitmapNumber countLabel;
			ImageActor icon;
			switch (rewards[index][0]) {
				case 0:
					icon = new ImageActor(backgroundAtlas.findRegion("18"), 424.0F, 308.0F, 4);
					countLabel = new BitmapNumber(backgroundAtlas.findRegion("15"), rewards[index][1]);
					break;
				case 1:
					icon = new ImageActor(backgroundAtlas.findRegion("17"), 424.0F, 308.0F, 4);
					countLabel = new BitmapNumber(backgroundAtlas.findRegion("15"), rewards[index][1]);
					break;
				case 2:
					icon = new ImageActor(backgroundAtlas.findRegion("19"), 424.0F, 308.0F, 4);
					countLabel = new BitmapNumber(backgroundAtlas.findRegion("15"), rewards[index][1]);
					break;
				case 3:
					icon = new ImageActor(backgroundAtlas.findRegion("16"), 424.0F, 308.0F, 4);
					countLabel = new BitmapNumber(backgroundAtlas.findRegion("15"), rewards[index][1]);
					break;
				case 4:
					icon = new ImageActor(backgroundAtlas.findRegion("22"), 424.0F, 308.0F, 4);
					countLabel = new BitmapNumber(backgroundAtlas.findRegion("15"), rewards[index][1]);
					break;
				case 5:
					icon = new ImageActor(backgroundAtlas.findRegion("20"), 424.0F, 308.0F, 4);
					countLabel = new BitmapNumber(backgroundAtlas.findRegion("15"), rewards[index][1]);
					break;
				case 6:
					icon = new ImageActor(backgroundAtlas.findRegion("21"), 424.0F, 308.0F, 4);
					countLabel = new BitmapNumber(backgroundAtlas.findRegion("15"), rewards[index][1]);
					break;
				case 7:
					icon = new ImageActor(petAtlas.findRegion(((Pet) GameData.pets.get(Integer.valueOf(rewards[index][1])))
							.getName() + "1"), 424.0F, 308.0F, 4);
					starIcon = ((Pet) GameData.pets.get(Integer.valueOf(rewards[index][1]))).getStar() > 0
							? new ImageActor(screen.petStarAtlas.findRegion("chongwuS"
							+ (int) ((Pet) GameData.pets.get(Integer.valueOf(rewards[index][1]))).getStar()), 424.0F,
							308.0F, 4) : null;
					countLabel = new BitmapNumber(backgroundAtlas.findRegion("15"), 1);
					break;
				// The grant happens here, while the popup is built, and the player is saved at
				// once. A yinhe unlock adds 4 yinhe; once the yinhe is owned, the baozi is
				// unlocked and 3 baozi are added.
				case 8:
					// special item: the yinhe first, the baozi once the yinhe is owned
					if (!GameData.player.isYinheOwned()) {
						icon = new ImageActor(petAtlas.findRegion("yinheImg"), 424.0F, 308.0F, 4);
						GameData.player.unlockYinhe();
						GameData.player.addYinhe(4);
					} else {
						icon = new ImageActor(petAtlas.findRegion("baoziImg"), 424.0F, 308.0F, 4);
						GameData.player.unlockBaozi();
						GameData.player.addBaozi(3);
					}
					SaveManager.save(GameData.player);
					countLabel = new BitmapNumber(backgroundAtlas.findRegion("15"), 1);
					break;
				default:
					countLabel = null;
					icon = null;
					break;
			}
			countLabel.setPosition(box.getX(), box.getY());
			// Same 95x77 fit as in the single draw. The fit scale is applied only by scaleIcon at
			// the end of the slot's tween.
			float scaleX = 95.0F / icon.getWidth();
			float scale = 77.0F / icon.getHeight();
			if (!(scaleX > scale)) {
				scale = scaleX;
			}
			icon.setOrigin(icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
			ImageActor timesIcon = new ImageActor(backgroundAtlas.findRegion("14"), box.getX(), box.getY(), 0);
			screen.tenDrawGroup.addActor(frame);
			screen.tenDrawGroup.addActor(icon);
			screen.tenDrawGroup.addActor(timesIcon);
			screen.tenDrawGroup.addActor(countLabel);
			// A pet in the rare slot gets frame region "23" and a hidden rare effect. Any other
			// rare reward shows a tip through showTip instead.
			if (index == rareSlot) {
				if (rewards[index][0] == 7) {
					frame.setRegion(backgroundAtlas.findRegion("23"));
					screen.rarePetEffect = screen.rareEffectPool.obtain(index * 120 + 194 + offsetX, 97.0F + offsetY,
							screen.tenDrawGroup);
					screen.rarePetEffect.setVisible(false);
					// The effect appears after 0.1 times the index plus 0.2s, just as the slot's
					// 0.2s tween finishes.
					screen.rarePetEffect.addAction(Actions.sequence(Actions.delay(0.1F * index + 0.2F),
							CallAction.of(new TenDrawRarePetTask(screen))));
				} else {
					showTip("\u7a00\u6709\u5ba0\u7269\u62bd\u5149\u5566\uff01~~", font, new Color(1.0F, 1.0F, 1.0F, 1.0F),
							120.0F);
				}
			}
			// The special item gets the same highlighted frame and delayed hidden effect as a rare
			// pet, in its own field.
			if (rewards[index][0] == 8) {
				frame.setRegion(backgroundAtlas.findRegion("23"));
				screen.specialItemEffect = screen.rareEffectPool.obtain(index * 120 + 194 + offsetX, 97.0F + offsetY,
						screen.tenDrawGroup);
				screen.specialItemEffect.setVisible(false);
				screen.specialItemEffect.addAction(Actions.sequence(Actions.delay(0.1F * index + 0.2F),
						CallAction.of(new TenDrawSpecialItemTask(screen))));
			}
			// Actors start at zero scale and grow in. The count starts at 0.01.
			frame.setScale(0.0F);
			icon.setScale(0.0F);
			timesIcon.setScale(0.0F);
			countLabel.setScale(0.01F, 0.01F);
			// Slots start 0.1s apart, so slot 9 begins moving 0.9s after the reveal begins.
			DelayAction delayFrame = Actions.delay(0.1F * index);
			DelayAction delayIcon = Actions.delay(0.1F * index);
			DelayAction delayTimes = Actions.delay(0.1F * index);
			DelayAction delayCount = Actions.delay(0.1F * index);
			DelayAction delayStar = Actions.delay(0.1F * index);
			// Slot x is index times 120 plus 194. The second row subtracts 600 and adds 120 to y,
			// so slot 0 and slot 5 both land at x 194, at y 97 and y 217.
			MoveToAction moveFrame = Actions.moveTo(index * 120 + 194 + offsetX, 97.0F + offsetY, 0.2F,
					Interpolation.pow3Out);
			MoveToAction moveIcon = Actions.moveTo(index * 120 + 194 + offsetX, 83.0F + offsetY, 0.2F,
					Interpolation.pow3Out);
			// The x mark and count are centred as a pair under the slot, with the count placed
			// right after the x mark.
			MoveToAction moveTimes = Actions.moveTo(index * 120 + 194 + offsetX
					- (timesIcon.getWidth() + countLabel.getWidth()) / 2.0F, 124.0F + offsetY, 0.2F, Interpolation.pow3Out);
			MoveToAction moveCount = Actions.moveTo(index * 120 + 194 + offsetX
					- (timesIcon.getWidth() + countLabel.getWidth()) / 2.0F + timesIcon.getWidth(), 123.0F + offsetY, 0.2F,
					Interpolation.pow3Out);
			// The star badge sits 26 units right of the slot centre and 42 units above the frame.
			MoveToAction moveStar = Actions.moveTo(offsetX + (index * 120 + 220), offsetY + 55.0F, 0.2F,
					Interpolation.pow3Out);
			ScaleToAction scaleFrame = Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.pow3Out);
			ScaleToAction scaleIcon = Actions.scaleTo(scale, scale, 0.2F, Interpolation.pow3Out);
			ScaleToAction scaleTimes = Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.pow3Out);
			ScaleToAction scaleCount = Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.pow3Out);
			ScaleToAction scaleStar = Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.pow3Out);
			frame.addAction(Actions.sequence(delayFrame, Actions.parallel(moveFrame, scaleFrame)));
			icon.addAction(Actions.sequence(delayIcon, Actions.parallel(moveIcon, scaleIcon)));
			timesIcon.addAction(Actions.sequence(delayTimes, Actions.parallel(moveTimes, scaleTimes)));
			countLabel.addAction(Actions.sequence(delayCount, Actions.parallel(moveCount, scaleCount)));
			if (starIcon != null) {
				starIcon.setScale(0.0F);
				starIcon.setOrigin(starIcon.getWidth() / 2.0F, starIcon.getHeight() / 2.0F);
				starIcon.addAction(Actions.sequence(delayStar, Actions.parallel(moveStar, scaleStar)));
				screen.tenDrawGroup.addActor(starIcon);
			}
		}
		// shake the box, then open it and reveal the rewards and the buttons
		box.addAction(Actions.sequence(Actions.rotateTo(-10.0F, 0.1F), Actions.rotateTo(10.0F, 0.1F),
				Actions.rotateTo(-10.0F, 0.1F), Actions.rotateTo(10.0F, 0.1F), Actions.rotateTo(-10.0F, 0.1F),
				Actions.rotateTo(10.0F, 0.1F), Actions.rotateTo(0.0F, 0.1F),
				CallAction.of(new TenDrawOpenTask(screen, box, dialog)), Actions.delay(1.0F),
				CallAction.of(new TenDrawShowRewardTask(screen, dialog)), Actions.delay(1.0F),
				CallAction.of(new TenDrawShowButtonsTask(screen, dialog, oneButton, noButton, tenButton))));
		dialog.addActor(mask);
		// The box effect is placed and squashed as in the single draw.
		screen.boxEffect = screen.boxEffectPool.obtain(box.getX(), box.getY() + 30.0F, dialog);
		screen.boxEffect.setScaleY(0.5F);
		dialog.addActor(box);
		LayerManager.add(Layer.top, dialog);
		// The close listener gets the screen and the dialog so it can remove this popup.
		dialog.addListener(new TenDrawCloseListener(screen, dialog));
	}

	/**
	 * Clears the busy flag on the given screen and always returns false.
	 */
	static boolean clearLotteryBusy(GameConfig screen) {
		screen.lotteryBusy = false;
		return false;
	}

	/**
	 * Wraps the given group in a ScrollDragListener4 bound to this screen.
	 */
	private InputListener createListener(final Group group) {
		return new ScrollDragListener4(this, group);
	}
}
