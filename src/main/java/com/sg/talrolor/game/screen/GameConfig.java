/*
 * Builds this screen's HUD bar and map panel from the saved game data, and carries out the pending
 * daily task. buildTopPanel fills the static gameStage group on the ui layer with counters,
 * buttons, hit areas and particle effects. buildMapPanel builds mapGroup on the map layer with the
 * role, pet, mount, card counts and menu buttons, then slides it in. showRoleDialog shows a
 * message chosen by type on the most layer, then moves pagePanel or calls selectRole.
 * applyPendingAction acts on dailyTaskState, saves the record and calls resetPending, which sets
 * that state back to 0 and detaches extraPanel.
 */
package com.sg.talrolor.game.screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.brironor.GameMain;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ConditionalAction;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.CountdownTimer;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.StageConfig;
import com.sg.belnerel.StageInfo;
import com.sg.belnerel.TrapActor;
import com.sg.talrolor.game.UiController;

public final class GameConfig extends BaseScreen {

	/**
	 * Values of dailyTaskState that applyPendingAction acts on; 0 means nothing is pending, and
	 * any other value only saves and resets.
	 */
	private static final int TASK1 = 1;
	private static final int TASK2 = 2;
	private static final int TASK3 = 3;
	private static final int TASK4 = 4;
	private static final int TASK5 = 5;

	// 字体
	public static BitmapFont font;
	// 待执行的任务事件
	public static int dailyTaskState;
	/**
	 * Filled from gameData by buildTopPanel and shown by coinLabel.
	 */
	public int coinCount;
	public static Color backgroundColor;
	
	private static ParticleActor bgSprite1;
	private static ParticleActor bgSprite2;
	private static ParticleActor bgSprite3;
	/**
	 * Static, so the current popup outlives the screen instance; showRoleDialog clears and
	 * detaches it before building a new one, so only one popup is on screen at a time.
	 */
	static ClearableGroup messageGroup;

	public static UiController uiController;
	public static String[] entryTitles = new String[7];
	public static String[] entryTexts = new String[7];
	public static int[] entryValues = new int[7];

	String[] logNames;
	
	/**
	 * Types 0, 1 and 2 pick both the message text and the follow-up step; any other type gives a
	 * null text and skips the follow-up. The popup removes itself at the end of its own action
	 * sequence.
	 */
	final void showRoleDialog(int type) {
		if (messageGroup != null) {
			messageGroup.clear();
			messageGroup.remove();
		}
		String desc = null;
		switch (type) {
		case 0:
			desc = "金币不足!~";
			break;
		case 1:
			desc = "钻石不足!~";
			break;
		case 2:
			desc = "能量不足!~";
			break;
		default:
			break;
		}
		// Origin and children use the same x 424 so the label and its background share one centre.
		messageGroup = new ClearableGroup();
		messageGroup.setOrigin(424, 110);

		Color color = new Color(255 / 255f, 255 / 255f, 255 / 255f, 1f);
		Label tipLabel = new Label(desc, new LabelStyle(font, color));
		// Centres the label on x 424 and y 20; for a label 30 high, y becomes 240 - 15 - 220 = 5.
		tipLabel.setPosition(
				424 - tipLabel.getWidth() / 2,
				240 - tipLabel.getHeight() / 2 - 220);
		ImageActor bg = new ImageActor(uiAtlas.findRegion("017"),
				424, 23, 4);
		// Starts 60 below its resting place so the first moveBy of 60 brings it to y 0.
		messageGroup.setPosition(0, -60);
		// Timeline: 0.15 s slide up, 3 s hold, then FadeCallback2 runs 11 times with 0.04 s
		// between runs (about 0.44 s), and RemoveCallback runs last.
		SequenceAction sequence = Actions.sequence(
				Actions.moveBy(0, 60, 0.15f, Interpolation.pow3Out),
				Actions.delay(3f),
				Actions.repeat(
						11,
						Actions.sequence(ConditionalAction.of(new FadeCallback2(
								this)), Actions.delay(0.04f))),
				ConditionalAction.of(new RemoveCallback(this, bg, tipLabel)));
		messageGroup.addAction(sequence);

		messageGroup.addActor(bg);
		messageGroup.addActor(tipLabel);
		SceneManager.addToLayer(Layer.most, messageGroup);

		// If pagePanel is already built, it jumps to a fixed page offset (type 0 to -390, 1 to
		// -780, 2 to 0); otherwise selectRole gets the same type.
		switch (type) {
		case 0:
			if (built) {
				pagePanel.setPosition(-390, 0);
			} else {
				selectRole(type);
			}
			break;
		case 1:
			if (built) {
				pagePanel.setPosition(-780, 0);
			} else {
				selectRole(type);
			}
			break;
		case 2:
			if (built) {
				pagePanel.setPosition(0, 0);
			} else {
				selectRole(type);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Removes overlayFrame from the top layer and bottomPanel from the bottom layer. Only
	 * bottomPanel is also detached and cleared, and only when it is not null.
	 */
	public final void clearBars() {
		SceneManager.removeFromLayer(Layer.top, overlayFrame);
		SceneManager.removeFromLayer(Layer.bottom, bottomPanel);
		if (bottomPanel != null) {
			bottomPanel.remove();
			bottomPanel.clear();
		}
	}

	private ParticlePool bookEffect;
	private ClearableGroup bottomPanel;
	private ClearableGroup overlayFrame;
	public static CountdownTimer playerData;
	// 金币
	NumberLabel coinLabel;
	NumberLabel gemLabel;
	NumberLabel hpLabel;
	ImageActor iconA;
	NumberLabel attackLabel;
	NumberLabel counterNumber;
	ImageActor completeIcon;
	NumberLabel limitNumber;
	int countdown;
	TextureAtlas bigMapAtlas;
	private int levelValue;
	private int subLevelValue;
	ClearableGroup scrollGroup;
	private ButtonActor backButton3;
	private ParticleActor powerAura;
	private ParticleActor goldAura;
	private ParticleActor leftAura;
	private ParticleActor middleAura;
	private ParticleActor rightAura;
	private ParticleActor backAura;
	// 寻宝特效
	ParticleActor treasureEffect;

	/**
	 * Static root of the HUD bar, replaced on each buildTopPanel call and added to the ui layer.
	 */
	public static ClearableGroup gameStage;

	/**
	 * Needs playerData, bigMapAtlas, atlas and every particle pool used here to be set first, or
	 * it throws a NullPointerException. It reads level, sub-level, coins and countdown once, so
	 * the labels show the values at build time.
	 */
	public final void buildTopPanel() {
		levelValue = playerData.getProgress().getLevel();
		subLevelValue = playerData.getProgress().getSubLevel();
		coinCount = GameContext.gameData.getCoinCount();
		countdown = GameContext.gameData.getCountdown();
		// 文字标签管理组
		scrollGroup = new ClearableGroup();
		gameStage = new ClearableGroup();
		gameStage.setPosition(0, -6);
		ImageActor coinIcon = new ImageActor(bigMapAtlas.findRegion("009"), 7,
				2, 0);
		coinLabel = new NumberLabel(bigMapAtlas.findRegion("011"), 361, 22, 2,
				-1, coinCount);
		gemLabel = new NumberLabel(bigMapAtlas.findRegion("011"), 557, 22, 2,
				-1, countdown);
		hpLabel = new NumberLabel(bigMapAtlas.findRegion("001"), 80, 27, 2, 0,
				levelValue);
		iconA = new ImageActor(bigMapAtlas.findRegion("013"), 90, 26, 0);

		attackLabel = new NumberLabel(bigMapAtlas.findRegion("001"), 110, 27, 2,
				-1, subLevelValue);
		counterNumber = new NumberLabel(bigMapAtlas.findRegion("001"), 98, 27,
				2, 0, 0);
		// 完成字样
		completeIcon = new ImageActor(bigMapAtlas.findRegion("MAX"), 92, 36,
				4);

		limitNumber = new NumberLabel(bigMapAtlas.findRegion("011"), 50, 23, 0,
				0, Math.max(0, GameContext.gameData.getStageLevel()));
		// 体力按键
		ButtonActor powerAddButton = new ButtonActor(
				bigMapAtlas.findRegion("008"), bigMapAtlas.findRegion("008"),
				130, 16, "poweradd", 0);
		// Each invisible Actor is named like the button beside it but covers a wider box. It is
		// added after the buttons, and scene2d hit-tests children from last to first, so a touch
		// in the overlap reaches the box first.
		Actor powerArea = new Actor();
		powerArea.setBounds(7, 2, 159, 49);
		powerArea.setName("poweradd");
		// 金币按键
		ButtonActor goldAddButton = new ButtonActor(
				bigMapAtlas.findRegion("008"), bigMapAtlas.findRegion("008"),
				384, 16, "goldadd", 0);
		Actor goldArea = new Actor();
		goldArea.setBounds(172, 2, 250, 49);
		goldArea.setName("goldadd");
		// 钻石按键
		ButtonActor diamondAddButton = new ButtonActor(
				bigMapAtlas.findRegion("008"), bigMapAtlas.findRegion("008"),
				582, 16, "diamonddd", 0);
		Actor diamondArea = new Actor();
		diamondArea.setBounds(425, 2, 192, 49);
		diamondArea.setName("diamonddd");
		TrapActor trapActor = TrapActor.createWithBounds("book", "g_0", 669,
				36, null, 4);
		Actor area = new Actor();
		area.setBounds(620, 2, 115, 49);
		area.setName("mainQuset");
		rewardIcon = new ImageActor(atlas.findRegion("1"), 695, 22,
				4);
		// 返回按键
		backButton3 = new ButtonActor(bigMapAtlas.findRegion("010"),
				bigMapAtlas.findRegion("010"), 753, 8, "back", 0);
		gameStage.addActor(coinIcon);
		gameStage.addActor(iconA);
		// 金币标签
		gameStage.addActor(coinLabel);
		// 宝石标签
		gameStage.addActor(gemLabel);
		gameStage.addActor(hpLabel);
		gameStage.addActor(attackLabel);

		gameStage.addActor(completeIcon);
		gameStage.addActor(limitNumber);
		// 体力图片
		gameStage.addActor(powerAddButton);
		// 金币图片
		gameStage.addActor(goldAddButton);
		// 钻石图片
		gameStage.addActor(diamondAddButton);
		gameStage.addActor(trapActor);
		// The effect is placed at the trap actor's own position and lives in gameStage, so it
		// leaves with the bar.
		bookEffect.spawnIn(trapActor.getX(), trapActor.getY(), gameStage);
		gameStage.addActor(area);

		gameStage.addActor(powerArea);
		gameStage.addActor(goldArea);
		gameStage.addActor(diamondArea);
		gameStage.addActor(backButton3);
		gameStage.addActor(rewardIcon);
		// The reward icon is visible only while DeviceInfo.isAvailable() is true.
		if (DeviceInfo.isAvailable()) {
			rewardIcon.setVisible(true);
		} else {
			rewardIcon.setVisible(false);
		}
		// These aura references are kept as fields so the effects can be reached after the build;
		// each is placed at a fixed offset near its button.
		backAura = badgeFactory.spawnIn(backButton3.getX() + 50, backButton3.getY() + 27, gameStage);
		ParticleActor spawnIn = addButtonEffectPool.spawnIn(146, 31, gameStage);
		leftAura = spawnIn;
		spawnIn = addButtonEffectPool.spawnIn(399, 31, gameStage);
		middleAura = spawnIn;
		spawnIn = addButtonEffectPool.spawnIn(597, 32, gameStage);
		rightAura = spawnIn;
		spawnIn = powerEffectPool.spawnIn(191, 34, gameStage);
		powerAura = spawnIn;
		spawnIn = goldEffectPool.spawnIn(446, 31, gameStage);
		goldAura = spawnIn;
		// 按关卡进度切换数值与完成字样的显示
		if (GameContext.gameData.getStageLevel() < 5) {
			completeIcon.setVisible(false);
		} else if (GameContext.gameData.getStageLevel() == 5) {
			hpLabel.setVisible(false);
			iconA.setVisible(false);
			attackLabel.setVisible(false);
			counterNumber.setVisible(false);
		} else {
			hpLabel.setVisible(false);
			iconA.setVisible(false);
			attackLabel.setVisible(false);
			counterNumber.setVisible(false);
			completeIcon.setVisible(false);
		}
		// scene2d's addActor takes an actor away from its old parent, so completeIcon moves from
		// gameStage into scrollGroup. counterNumber is only ever shown inside scrollGroup.
		scrollGroup.addActor(counterNumber);
		scrollGroup.addActor(completeIcon);
		gameStage.addActor(scrollGroup);
		gameStage.addListener(new MenuClickListener(this));
		SceneManager.addToLayer(Layer.ui, gameStage);
	}

	public static boolean skipIntro = false;
	TextureAtlas atlas;
	protected TextureAtlas atlas2;
	/**
	 * Read by showRoleDialog to choose between moving pagePanel and calling selectRole.
	 */
	boolean built = false;

	public static boolean active2 = true;

	public static int mode;

	private ClearableGroup mapPanel;
	TextureAtlas recordAtlas;
	Group mapGroup;
	public static TextureAtlas uiAtlas;
	
	protected TextureAtlas mainAtlas;
	public static TextureAtlas bgAtlas;
	protected TextureAtlas highlightAtlas;
	private static CountdownTimer dayTimer;
	public ImageActor rewardIcon;
	private ParticlePool goldEffectPool;
	private ParticlePool powerEffectPool;
	private ParticlePool addButtonEffectPool;
	private ParticlePool badgeFactory;
	private ParticlePool firstRoleEffectPool;
	private ParticlePool secondRoleEffectPool;
	private ParticlePool thirdRoleEffectPool;
	ParticlePool treasureEffectPool;
	ClearableGroup pagePanel;

	/**
	 * Reads role, pet, mount, cards, items and unlock flags from GameContext.gameData, so the
	 * saved data must be loaded first. The role, pet and mount index into GameContext lists and
	 * atlas region names without bounds checks.
	 */
	final void buildMapPanel() {
		mapGroup = new Group();

		ImageActor role = new ImageActor(bgAtlas.findRegion(GameContext.petRoles
				.get(GameContext.gameData.getRoleIndex()).getIconName()
				+ "Img"), 230, 245, 4, true);

		// Only mode 1 paints a full 848 by 480 rectangle in backgroundColor behind the map.
		if (mode == 1) {
			ShapeGroup shapeRect = new ShapeGroup();
			shapeRect.setRectangle(0, 0, 848, 480);
			shapeRect.setColor(backgroundColor);
			SceneManager.addToLayer(Layer.map, shapeRect);
		}
		role.setOrigin(0, 100);
		ImageActor roleIcon = new ImageActor(highlightAtlas.findRegion("068"),
				370, 367, 4);
		roleIcon.setScale(0.5f);
		ImageActor petDisplay = null;
		if (GameContext.gameData.hasPet()) {
			petDisplay = new ImageActor(bgAtlas.findRegion(
					GameContext.bossDatas.get(GameContext.gameData.getPetIndex())
							.getIconName() + "1"), 315, 356, 5, true);
			petDisplay.setOrigin(petDisplay.getWidth() / 2,
					petDisplay.getHeight());
			// Each scale is applied only when it shrinks the image, and the yscale call comes
			// last, so it wins when both shrink. Width 264 and height 100 give 0.5 from xscale.
			// Width 200 and height 244 give 0.66, then 0.5.
			float xscale = (float) 132 / petDisplay.getWidth();
			float yscale = (float) 122 / petDisplay.getHeight();
			if (xscale < 1) {
				petDisplay.setScale(xscale);
			}
			if (yscale < 1) {
				petDisplay.setScale(yscale);
			}
			// 添加上升下降效果
			Action action = Actions.repeat(-1,
					Actions.sequence(Actions.moveBy(0, -5, 1, Interpolation.sineOut),
							Actions.moveBy(0, 5, 1, Interpolation.sineIn),
							Actions.moveBy(0, 5, 1, Interpolation.sineOut),
							Actions.moveBy(0, -5, 1, Interpolation.sineIn)));
			// Moves -5, +5, +5, -5 over four one-second steps, so each loop ends where it began
			// and repeats forever (count -1).
			petDisplay.addAction(action);
		}
		// 坐骑
		TrapActor trapActor = null;
		ImageActor petIcon = null;
		if (GameContext.gameData.hasMount()) {
			petIcon = new ImageActor(bgAtlas.findRegion(GameContext.stageDatas
					.get(GameContext.gameData.getMountIndex()).getIconName()
					+ "Img"), 20, 360, 1, true);

			trapActor = TrapActor.createWithBounds("zuoji",
					"g_" + GameContext.gameData.getMountIndex(),
					(int) petIcon.getX() + petIcon.getWidth() / 2,
					(int) petIcon.getY(), null, 4);
		}
		ImageActor cardBg = new ImageActor(mainAtlas.findRegion("018"), 9, 69,
				0);
		NumberLabel cpNum1 = new NumberLabel(mainAtlas.findRegion("007"), 94,
				127, 4, 0, GameContext.gameData.getCardCountA());
		NumberLabel cpNum2 = new NumberLabel(mainAtlas.findRegion("007"), 94,
				100, 4, 0, GameContext.gameData.getCardCountB());

		ButtonActor sitButton = new ButtonActor(mainAtlas.findRegion("020"),
				mainAtlas.findRegion("020"), 43, 412, "sit", 0);
		ButtonActor roleButton = new ButtonActor(mainAtlas.findRegion("021"),
				mainAtlas.findRegion("021"), 151, 412, "role", 0);
		ButtonActor petButton = new ButtonActor(mainAtlas.findRegion("022"),
				mainAtlas.findRegion("022"), 258, 412, "pet", 0);
		mapGroup.addActor(roleIcon);
		if (petIcon != null) {
			mapGroup.addActor(petIcon);
			mapGroup.addActor(trapActor);
		}
		mapGroup.addActor(role);
		// Only the pool for the current role index spawns an effect at the role's position, stored
		// in that role's static field; other indexes get none.
		switch (GameContext.gameData.getRoleIndex()) {
		case 0:
			bgSprite1 = firstRoleEffectPool.spawnIn(role.getX(), role.getY(),
					mapGroup);
			break;
		case 1:
			bgSprite2 = secondRoleEffectPool.spawnIn(role.getX(), role.getY(),
					mapGroup);
			break;
		case 2:
			bgSprite3 = thirdRoleEffectPool.spawnIn(role.getX(), role.getY(),
					mapGroup);
			break;

		default:
			break;
		}
		ImageActor pack = new ImageActor(mainAtlas.findRegion("052"), 153, 386,
				4);
		// Mode 1 shows the A item id and count, mode 2 the B pair, and any other mode shows 0 for
		// both.
		int preId1 = 0;
		if (mode == 1) {
			preId1 = GameContext.gameData.getItemIdA();
		} else if (mode == 2) {
			preId1 = GameContext.gameData.getItemIdB();
		}
		int itemCount = 0;
		if (mode == 1) {
			itemCount = GameContext.gameData.getItemCountA();
		} else if (mode == 2) {
			itemCount = GameContext.gameData.getItemCountB();
		}
		NumberLabel equipCount = new NumberLabel(mainAtlas.findRegion("009"),
				110, 375, 0, 0, preId1);
		NumberLabel consumCount = new NumberLabel(mainAtlas.findRegion("009"),
				271, 375, 0, 0, itemCount);
		// 寻宝按键
		ButtonActor treasureButton = new ButtonActor(
				uiAtlas.findRegion("xunbao"), uiAtlas.findRegion("xunbao"),
				271, 72, "xunbao", 0);
		if (petDisplay != null) {
			mapGroup.addActor(petDisplay);
		}
		mapGroup.addActor(cardBg);
		mapGroup.addActor(cpNum1);
		mapGroup.addActor(cpNum2);
		mapGroup.addActor(sitButton);
		mapGroup.addActor(roleButton);
		mapGroup.addActor(petButton);
		mapGroup.addActor(pack);
		mapGroup.addActor(equipCount);
		mapGroup.addActor(consumCount);
		// 寻宝
		mapGroup.addActor(treasureButton);
		ParticleActor spawnIn = treasureEffectPool.spawnIn(treasureButton.getX()
				+ treasureButton.getWidth() / 2, treasureButton.getY()
				+ treasureButton.getHeight() / 2, mapGroup);
		treasureEffect = spawnIn;

		// A zero in unlock flag 2 draws lock icons over the sit and role buttons; otherwise each
		// button may get a marker when needsHint says so.
		if (GameContext.gameData.getUnlockFlags()[2] == 0) {
			ImageActor crl6 = new ImageActor(uiAtlas.findRegion("ui_suo2"), 74,
					411, 0);
			ImageActor crl7 = new ImageActor(uiAtlas.findRegion("ui_suo2"),
					168, 411, 0);
			mapGroup.addActor(crl6);
			mapGroup.addActor(crl7);
		} else {
			if (needsHint(0)) {
				ImageActor cue = new ImageActor(atlas.findRegion("1"),
						roleButton.getX() + 85, roleButton.getY() - 10, 0);
				mapGroup.addActor(cue);
			}

			if (needsHint(1)) {
				ImageActor cue = new ImageActor(atlas.findRegion("1"),
						sitButton.getX() + 85, sitButton.getY() - 10, 0);
				mapGroup.addActor(cue);
			}
		}

		// The side panel is built only while a task is pending; resetPending zeroes this state.
		if (dailyTaskState != 0) {
			ClearableGroup buildSidePanel = buildSidePanel();
			mapGroup.addActor(buildSidePanel);
		}

		// 宠物未解锁
		if (GameContext.gameData.getUnlockFlags()[5] == 0) {
			ImageActor crl8 = new ImageActor(uiAtlas.findRegion("ui_suo2"), 272,
					411, 0);
			mapGroup.addActor(crl8);
		} else {
			if (needsHint(2)) {
				ImageActor cue = new ImageActor(atlas.findRegion("1"),
						petButton.getX() + 85, petButton.getY() - 10, 0);
				mapGroup.addActor(cue);
			}
		}

		// Starts 400 to the left and moves to 0 over 0.3 s with pow5Out, so the panel slides in
		// from the left.
		mapGroup.setPosition(-400, 0);
		Action action = Actions.moveTo(0, 0, 0.3f, Interpolation.pow5Out);
		mapGroup.addAction(action);
		mapGroup.addListener(new PetButtonListener(this));
		SceneManager.addToLayer(Layer.map, mapGroup);
	}

	private ClearableGroup extraPanel;
	private NumberLabel dialogLabelA;
	private NumberLabel dialogLabelB;

	/**
	 * Tasks 1, 3 and 5 call showHeroReveal with indexes 0, 1 and 2, and tasks 2 and 4 call
	 * handleEvent. Each then calls applyGameUpdate and its completeTask method. The record is
	 * saved whatever the state, and resetPending runs last.
	 */
	public final void applyPendingAction() {
		// logNames must have more entries than the largest dailyTaskState value, since the state
		// is used as its index.
		if (Settings.logEnabled) {
			GameMain.DebugLog.log(logNames[dailyTaskState]);
		}
		switch (dailyTaskState) {
		case GameConfig.TASK1:
			showHeroReveal(new StageInfo(0, 1));
			applyGameUpdate(18, 0);
			GameContext.gameData.completeTask1();
			break;
		case GameConfig.TASK2:
			handleEvent(new StageConfig(1, 1, 0));
			applyGameUpdate(14, 0);
			GameContext.gameData.completeTask2();
			break;
		case GameConfig.TASK3:
			showHeroReveal(new StageInfo(1, 1));
			applyGameUpdate(20, 0);
			GameContext.gameData.completeTask3();
			break;
		case GameConfig.TASK4:
			handleEvent(new StageConfig(2, 1, 0));
			applyGameUpdate(16, 0);
			GameContext.gameData.completeTask4();
			break;
		case GameConfig.TASK5:
			showHeroReveal(new StageInfo(2, 1));
			applyGameUpdate(22, 0);
			GameContext.gameData.completeTask5();
			break;

		default:
			break;
		}
		// Saving after completeTask stores the task's completion.
		SaveManager.saveRecord(GameContext.gameData);
		resetPending();
	}


	/**
	 * Zeroes the pending state and drops the dialog labels and dayTimer, so the build methods no
	 * longer treat a task as pending.
	 */
	public final void resetPending() {
		// 清理所有面板
		dailyTaskState = 0;
		dayTimer = null;
		dialogLabelA = null;
		dialogLabelB = null;
		if (mapGroup != null && extraPanel != null) {
			extraPanel.remove();
			extraPanel.clear();
			mapGroup.removeActor(extraPanel);
			extraPanel = null;
		}
		// The first block nulls extraPanel whenever mapGroup is set, so this block runs only when
		// mapGroup is null and mapPanel holds the panel.
		if (mapPanel != null && extraPanel != null) {
			extraPanel.remove();
			extraPanel.clear();
			mapPanel.removeActor(extraPanel);
			extraPanel = null;
		}
	}

}
