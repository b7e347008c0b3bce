/*
 * Builds a scene2d room-selection screen and a PK versus intro, and keeps achievement unlock state
 * in step with the player's progress. buildLayout assembles a root group from several parts: a
 * full-screen colored rectangle, a left panel of room buttons and random number labels, and a
 * right panel of buttons and particle effects. It then slides both panels in and puts the root on
 * the map layer. showPkIntro is static and takes the screen; it reads the shared static atlases,
 * pools and opponent fields, and chains timed actions that hand control to the VsIntroStart,
 * VsIntroEnd and VsOpponentEnter callbacks. The static achievement methods share the per-id state
 * array in GameContext.gameData: checkAchievements turns entries from 1 to 0 when a goal is met,
 * and updateBadge counts the 0 entries for display.
 */
package com.sg.brironor.play.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.brironor.engine.anim.action.ActionUtil;
import com.sg.brironor.engine.core.AssetLoader;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.belnerel.Achievement;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;

/**
 * Instance fields hold one screen's pools and spawned effects, while static fields are shared by
 * the static helpers and by any other code that reads this class.
 */
public final class GameConfig extends BaseScreen {

	/**
	 * Pool for the effect spawned at the VS image in showPkIntro; being static, it must be filled
	 * before that call.
	 */
	public static ParticlePool vsPool;
	/**
	 * Font used for the unlock messages in checkAchievements.
	 */
	static BitmapFont labelFont;
	/**
	 * Set by showPkIntro to the group returned from buildAvatar; the avatar's entrance sequence is
	 * attached to it there.
	 */
	public static ClearableGroup playerAvatar;
	public static ParticleActor currentEffect;
	public static int pkStatus;
	/**
	 * Chooses the opponent icon in showPkIntro; only 0 and 1 map to an icon region.
	 */
	public static int opponentType;
	/**
	 * Shown by the number label under the opponent frame in showPkIntro.
	 */
	public static int opponentScore;
	public static TextureAtlas backgroundAtlas;
	/**
	 * updateBadge returns 0 while achievementBadge is null, and it assumes badgeIcon is set
	 * whenever achievementBadge is.
	 */
	private static NumberLabel achievementBadge;
	private static ImageActor badgeIcon;
	public static TextureAtlas uiAtlas;
	public static BitmapFont smallFont;
	public static TextureAtlas bgAtlas;
	/**
	 * Fill color of the 848 by 480 rectangle behind the layout.
	 */
	public static Color backgroundColor;
	/**
	 * Two static arrays of seven entries each, created when the class loads.
	 */
	public static String[] labelTexts = new String[7];
	public static int[] values = new int[7];

	/**
	 * Set to 9 at the start of buildLayout.
	 */
	public int pageIndex;
	TextureAtlas atlas;
	private ParticlePool challengeHint;
	ParticlePool badgeFactory;
	ParticlePool badgeA;
	ParticlePool badgeB;
	ClearableGroup buttonLayer;
	ParticlePool boxOpenEffect;
	private ParticlePool bubblePool;
	private ParticlePool chestEffectPool;
	private ParticlePool cardF;
	/**
	 * Supplies both side glows in the PK intro, at x 240 and x 640.
	 */
	ParticlePool sideGlowPool;
	ParticlePool opponentGlowPool;
	/**
	 * Supplies the effect over the fourth room button.
	 */
	private ParticlePool badgeC;
	ParticlePool chipPool;
	private TextureAtlas effectAtlas;
	/**
	 * Effect centred on the "xunbao" button, spawned into rightCard.
	 */
	ParticleActor chestControl;
	ParticleActor vsEffect;
	ParticleActor leftGlow;
	/**
	 * Created hidden in showPkIntro; only the left glow shows at first.
	 */
	ParticleActor rightGlow;
	ParticleActor roomHotspot;
	private ParticleActor tradeHotspot;
	ParticleActor duelHotspot;
	protected TextureAtlas mainAtlas;
	ClearableGroup dialogLayer;
	ClearableGroup rightCard;
	/**
	 * Effect centred on the "pkTitle" button.
	 */
	ParticleActor pendingAction;
	/**
	 * Effect over the fourth room button.
	 */
	ParticleActor pendingResult;
	/**
	 * Created only when at least one record is finished; otherwise it stays null.
	 */
	ImageActor frameImage2;

	/**
	 * Needs atlas, backgroundAtlas, uiAtlas, backgroundColor and the pools badgeC, badgeFactory
	 * and cardF set first, since they are used without null checks. Each call builds new groups
	 * and adds a new root to the map layer; nothing here removes an earlier one.
	 */
	final void buildLayout() {
		pageIndex = 9;
		ClearableGroup root = new ClearableGroup();

		this.dialogLayer = new ClearableGroup();
		this.rightCard = new ClearableGroup();

		ShapeGroup bgShape = new ShapeGroup();
		// The same 848 width is the left panel's off-screen start offset below.
		bgShape.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
		bgShape.setColor(backgroundColor);
		root.addActor(bgShape);

		ImageActor backBgImg = new ImageActor(this.atlas.findRegion("5"), 0.0F,
			64.0F, 0);
		dialogLayer.addActor(backBgImg);

		// four room buttons; the last one gets a highlight effect
		int count = 0;
		while (count < 4) {
			// x is count * 151 + 42, giving 42, 193, 344 and 495, all at y 133. The region names
			// run from "6" to "9", and the same region is used for both button states.
			ButtonActor storeButon = new ButtonActor(
				this.atlas.findRegion("" + (count + 6)),
				this.atlas.findRegion("" + (count + 6)), count * 151 + 42, 133.0F,
				"room" + count, 0);
			dialogLayer.addActor(storeButon);
			if (count == 3) {
				// Spawned at the button's center and into dialogLayer, so the effect slides in
				// together with the buttons.
				this.pendingResult = this.badgeC.spawnIn(storeButon.getX() + storeButon.getWidth()
					/ 2.0F, storeButon.getY() + storeButon.getHeight() / 2.0F, dialogLayer);
			}
			// Each button gets its own listener that holds this screen and root.
			storeButon.setOnClick(new RoomSelectClick(this, root));
			count++;
		}

		// Each label shows a random value from its own range, so the numbers change on every
		// build; the first lies between 100000 and 150000 as RandomUtil.range defines its bounds.
		NumberLabel numberLabel1 = new NumberLabel(this.atlas.findRegion("14"), 98.0F,
			217.0F, 0, -6.0F, RandomUtil.range(100000, 150000));
		NumberLabel numberLabel2 = new NumberLabel(this.atlas.findRegion("14"), 250.0F,
			217.0F, 0, -6.0F, RandomUtil.range(80000, 100000));
		NumberLabel numberLabel4 = new NumberLabel(this.atlas.findRegion("15"), 400.0F,
			217.0F, 0, -6.0F, RandomUtil.range(30000, 40000));
		NumberLabel numberLabel3 = new NumberLabel(this.atlas.findRegion("16"), 550.0F,
			217.0F, 0, -6.0F, RandomUtil.range(10000, 20000));
		dialogLayer.addActor(numberLabel1);
		dialogLayer.addActor(numberLabel2);
		dialogLayer.addActor(numberLabel4);
		dialogLayer.addActor(numberLabel3);

		ButtonActor btHeroInfo = new ButtonActor(this.atlas.findRegion("2"),
			this.atlas.findRegion("2"), 690.0F, 75.0F, "pkTitle", 0);

		// any finished record shows a marker next to the PK button
		boolean achievementsVisible = false;
		// Walks every record and finishes any unfinished one that has expired, so building the
		// layout also changes game data.
		for (int i = 0; i < GameContext.gameData.recordCount(); i++) {
			ItemRecord autoTraceItem = (ItemRecord) GameContext.gameData.records().get(i);
			isRecordExpired(autoTraceItem);
			if (!autoTraceItem.isFinished()) {
				if (isRecordExpired(autoTraceItem)) {
					autoTraceItem.finish();
				}
			}
			// The flag only moves from false to true: one finished record is enough, and later
			// unfinished ones don't clear it. With records [unfinished, finished, unfinished] it
			// ends true.
			achievementsVisible = autoTraceItem.isFinished() ? autoTraceItem.isFinished() : achievementsVisible;
		}
		btHeroInfo.setOnClick(new BackClick(this));

		ImageActor imgBackgroundCard = new ImageActor(backgroundAtlas.findRegion("disimeng1"), 690.0F,
			316.0F, 0);
		ImageActor imgShadeCard = new ImageActor(this.atlas.findRegion("3"), 690.0F,
			226.0F, 0);
		ButtonActor btNewstuff = new ButtonActor(uiAtlas.findRegion("xunbao"), uiAtlas.findRegion("xunbao"), 727.0F, 164.0F, "xunbao", 0);
		btNewstuff.setOnClick(new NextClick(this));

		// addActor order sets draw order within rightCard. imgBackgroundCard is added last, after
		// the effects, so it is drawn above everything else in the card.
		this.rightCard.addActor(imgShadeCard);
		this.rightCard.addActor(btHeroInfo);
		this.rightCard.addActor(btNewstuff);
		// Spawned after the buttons are added, so the effect draws over them.
		this.chestControl = this.badgeFactory.spawnIn(btNewstuff.getX() + btNewstuff.getWidth() / 2.0F, btNewstuff.getY()
			+ btNewstuff.getHeight() / 2.0F, rightCard);

		if (achievementsVisible) {
			this.frameImage2 = new ImageActor(this.atlas.findRegion("1"), 830.0F, 101.0F, 4);
			this.rightCard.addActor(this.frameImage2);
		}

		// Centred on the "pkTitle" button; it is spawned after frameImage2, so it draws above that
		// marker.
		this.pendingAction = this.cardF.spawnIn(btHeroInfo.getX() + btHeroInfo.getWidth() / 2.0F, btHeroInfo.getY()
			+ btHeroInfo.getHeight() / 2.0F, rightCard);

		rightCard.addActor(imgBackgroundCard);

		ImageActor titleRegion = new ImageActor(this.atlas.findRegion("4"), 346.0F,
			457.0F, 4);
		root.addActor(titleRegion);

		// Both panels are added after the title, so they draw above it.
		root.addActor(dialogLayer);
		root.addActor(rightCard);

		// both panels slide in from outside the screen
		dialogLayer.setPosition(-848.0F, 0.0F);
		// rightCard starts 400 px to the right. Both panels then move to (0, 0) in 0.3 s with
		// pow3Out, fast at first and easing at the end.
		rightCard.setPosition(400.0F, 0.0F);
		MoveToAction action1 = Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out);
		MoveToAction action2 = Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out);
		dialogLayer.addAction(action1);
		rightCard.addAction(action2);
		SceneManager.addToLayer(Layer.map, root);
	}

	// builds the PK matching scene: background, player avatar and the opponent's VS banner
	static void showPkIntro(GameConfig screen) {
		ClearableGroup background = new ClearableGroup();
		// The texture is loaded by file name before the ImageActor that names it is built.
		AssetLoader.loadTexture("12.jpg");
		background.addActor(new ImageActor("12.jpg", 0.0F, 0.0F, 0));
		// An int from RandomUtil.range(4, 7), widened to float, used as the seconds the avatar
		// waits before entering.
		float delay = RandomUtil.range(4, 7);
		screen.rightGlow = screen.sideGlowPool.spawnIn(640.0F, 238.0F, background);
		screen.rightGlow.setVisible(false);
		screen.leftGlow = screen.sideGlowPool.spawnIn(240.0F, 238.0F, background);
		playerAvatar = screen.buildAvatar(GameContext.gameData.avatarFirstId(), GameContext.gameData.avatarFirstFlag(),
			GameContext.gameData.avatarSecondId(), GameContext.gameData.avatarSecondFlag(),
			GameContext.gameData.avatarThirdId(), 40.0F, GameContext.gameData.avatarName());

		ClearableGroup top = new ClearableGroup();
		ImageActor vsImage = new ImageActor(uiAtlas.findRegion("vs"), 424.0F, 290.0F, 4);
		ImageActor frameImage = new ImageActor(screen.mainAtlas.findRegion("046"), 424.0F, 415.0F, 4);
		ImageActor opponentIcon;
		// Both known types use the same position (418, 416); only the region differs.
		switch (opponentType) {
			case 0 :
				opponentIcon = new ImageActor(uiAtlas.findRegion("032"), 418.0F, 416.0F, 4);
				break;
			case 1 :
				opponentIcon = new ImageActor(uiAtlas.findRegion("042"), 418.0F, 416.0F, 4);
				break;
			default :
				opponentIcon = null;
				break;
		}
		NumberLabel opponentLabel = new NumberLabel(uiAtlas.findRegion("041"), 435.0F, 400.0F, 0, 0.0F, opponentScore);
		// Spawned into top before vsImage is added, so this glow draws beneath the VS image.
		ParticleActor opponentGlow = screen.opponentGlowPool.spawnIn(630.0F, 220.0F, top);
		top.addActor(vsImage);
		// Spawned at vsImage's position after the image is added, so the effect draws above it.
		screen.vsEffect = vsPool.spawnIn(vsImage.getX(), vsImage.getY(), top);
		top.addActor(frameImage);
		top.addActor(opponentIcon);
		top.addActor(opponentLabel);
		// The VS elements go on Layer.top; the backdrop and the side glows go on Layer.map.
		SceneManager.addToLayer(Layer.top, top);
		SceneManager.addToLayer(Layer.map, background);

		// Built here but not attached: it is handed to VsOpponentEnter. It jumps right by 200 at
		// once, swings back over 0.2 s, runs VsIntroStart, waits 2 s, then runs VsIntroEnd, about
		// 2.2 s in all.
		SequenceAction opponentEnter = Actions.sequence(Actions.moveBy(200.0F, 0.0F),
			Actions.moveBy(-200.0F, 0.0F, 0.2F, Interpolation.swingOut), ActionUtil.run(new VsIntroStart(screen)),
			Actions.delay(2.0F), ActionUtil.run(new VsIntroEnd(screen)));
		Action reveal = ActionUtil.run(new VsOpponentEnter(screen, opponentGlow, vsImage, top, opponentEnter));
		// Avatar timeline: wait delay seconds, run reveal, then jump 200 left at once and swing
		// back over 0.2 s. With a delay of 5, the opponent callback fires at 5 s and the avatar is
		// in place at 5.2 s.
		SequenceAction playerEnter = Actions.sequence(Actions.delay(delay), reveal,
			Actions.sequence(Actions.moveBy(-200.0F, 0.0F),
				Actions.moveBy(200.0F, 0.0F, 0.2F, Interpolation.swingOut)));
		playerAvatar.addAction(playerEnter);
	}

	// counts unlocked but unseen achievements and shows them on the badge
	static int updateBadge() {
		// Returns 0 without touching any actor while the badge has not been assigned.
		int badgeNum = 0;
		if (achievementBadge == null) {
			return badgeNum;
		}

		int local = 0;
		// Fixed at 78 entries, so the state array must hold at least that many. State 0 is the
		// value checkAchievements writes on unlock.
		while (local < 78) {
			if (GameContext.gameData.achievementStates()[local] == 0) {
				badgeNum++;
			}
			local++;
		}
		// Example: states with three zeros show 3 together with the icon; with no zeros, both the
		// number and the icon are hidden.
		if (badgeNum > 0) {
			achievementBadge.setValue(badgeNum);
			achievementBadge.setVisible(true);
			badgeIcon.setVisible(true);
		} else {
			achievementBadge.setVisible(false);
			badgeIcon.setVisible(false);
		}
		return badgeNum;

	}

	// unlocks every locked achievement whose goal has been reached
	private static void checkAchievements() {
		Achievement a;
		// Runs over GameContext's achievement list and indexes the state array by each entry's id,
		// so every id must fall within that array.
		for (int i = 0; i < GameContext.achievements.size(); i++) {
			a = (Achievement) GameContext.achievements.get(i);
			// Only state 1 is checked. Once an entry is set to 0 it is skipped on later calls, so
			// its message and sound fire only once.
			if (GameContext.gameData.achievementStates()[a.getId()] != 1) {
				continue;
			}
			// Each type reads its own progress counter. Types outside 0 to 28 match no case and
			// stay at 1.
			switch (a.getType()) {
				case 0 :
					// Example: with a target of 10, progress 12 unlocks, while progress 9 waits
					// for a later call.
					if (GameContext.gameData.progressOfType0() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						// Several unlocks in one pass each show their own floating text and play
						// the sound again.
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 1 :
					if (GameContext.gameData.progressOfType1() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 2 :
					if (GameContext.gameData.progressOfType2() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 3 :
					if (GameContext.gameData.progressOfType3() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
					
				case 4 :
					if (GameContext.gameData.progressOfType4() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 5 :
					if (GameContext.gameData.progressOfType5() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 6 :
					if (GameContext.gameData.progressOfType6() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 7 :
					if (GameContext.gameData.progressOfType7() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 8 :
					if (GameContext.gameData.progressOfType8() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 9 :
					if (GameContext.gameData.progressOfType9() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 10 :
					if (GameContext.gameData.progressOfType10() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 11 :
					if (GameContext.gameData.progressOfType11() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 12 :
					if (GameContext.gameData.progressOfType12() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 13 :
					if (GameContext.gameData.progressOfType13() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 14 :
					if (GameContext.gameData.progressOfType14() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 15 :
					if (GameContext.gameData.progressOfType15() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 16 :
					if (GameContext.gameData.progressOfType16() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 17 :
					if (GameContext.gameData.progressOfType17() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 18 :
					if (GameContext.gameData.progressOfType18() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 19 :
					if (GameContext.gameData.progressOfType19() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 20 :
					if (GameContext.gameData.progressOfType20() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 21 :
					if (GameContext.gameData.progressOfType21() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 22 :
					if (GameContext.gameData.progressOfType22() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 23 :
					if (GameContext.gameData.progressOfType23() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 24 :
					if (GameContext.gameData.progressOfType24() >= a.getTarget())
					{
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 25 :
					if (GameContext.gameData.progressOfType25() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 26 :
					// Type 26 compares with <=, so it unlocks when the counter is at or below the
					// target: with a target of 10, progress 8 unlocks and 12 does not.
					if (GameContext.gameData.progressOfType26() <= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 27 :
					if (GameContext.gameData.progressOfType27() >= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
				case 28 :
					// Type 28 also uses <=, unlocking when its counter is at or below the target.
					if (GameContext.gameData.progressOfType28() <= a.getTarget()) {
						GameContext.gameData.achievementStates()[a.getId()] = 0;
						showFloatText("获得成就<" + a.getTitle() + ">", labelFont, new Color(0xffcc00ff), 60.0F);
						SoundPlayer.playSound("r_end_tutorial.ogg");
					}
					continue;
			}
		}
	}
}
