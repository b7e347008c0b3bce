/*
 * Builds the menu screen that the game shows between runs. It loads texture atlases, fonts,
 * particle pools and sounds, and on first entry it loads the game data tables and the save. It
 * rebuilds energy from the time that has passed since the last save and starts the background
 * countdown threads. It then builds one of three layouts chosen by the static mode field. The map
 * layout also works out the daily login streak, grants that day's reward and saves. Static fields
 * hold the assets and timers that other screens read, and they stay alive across screen instances.
 */
package com.sg.brironor.boss.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.Clock;
import com.sg.belnerel.CountdownTimer;
import com.sg.belnerel.DialogPanel;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.GameSave;
import com.sg.belnerel.ImageActor;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.Loader;
import com.sg.brironor.ui.reward.PlatformBridge;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The static pools and timers below are shared by every instance and by other classes. The
 * instance fields are rebuilt on each call to init, because init assigns them again every time the
 * screen is entered.
 */
public final class GameConfig extends BaseScreen {
	/**
	 * Like the other static pools assigned inside the effectsLoaded block, this is created only
	 * once per process and then reused by every later instance.
	 */
	public static ParticlePool itemSlotA;
	public static ParticlePool itemSlotB;
	public static ParticlePool itemSlotC;
	public static ParticlePool itemSlotD;
	public static ParticlePool itemSlotE;
	public static ParticlePool itemSlotF;
	public static ParticlePool itemSlotG;
	public static ParticlePool itemSlotH;
	public static ParticlePool itemSlotI;
	public static ParticlePool itemSlotJ;
	public static ParticlePool itemSlotK;
	public static ParticlePool bounceEffects;
	public static ParticlePool bubbleBuilder;
	static BitmapFont labelFont;
	public static ClearableGroup overlay;
	public static String boyLevelCounter;
	public static int dayIndex;
	public static int hourIndex;
	public static boolean bigMapShown;
	public static DialogPanel dialogA;
	public static ParticleActor audioManager;
	public static boolean altTheme;
	public static int pageIndex;
	public static int loginDays;
	static ParticlePool chengJiuEffect;
	/**
	 * Set at the start of init, so it always points to the screen that was entered most recently.
	 */
	public static GameConfig instance;
	public static TextureAtlas bgAtlas;
	/**
	 * Hourly countdown. It is created only when dailyTaskState is not 0, so it may stay null for
	 * the whole session.
	 */
	private static CountdownTimer dayTimer;
	public static TextureAtlas uiAtlas;
	public static BitmapFont font;
	public static BitmapFont smallFont;
	public static TextureAtlas cardAtlas;
	public static TextureAtlas backgroundAtlas;
	public static TextureAtlas buttonAtlas;
	/**
	 * Energy regeneration countdown. It runs on its own thread, started in init, and is paused
	 * while energy is full.
	 */
	public static CountdownTimer playerData;
	/**
	 * Picks the layout in init: 1 builds the big map, 2 builds the shop-style panels, and any
	 * other value builds the map scene with the login reward.
	 */
	public static int mode;
	public static Color backgroundColor;
	public static GameMain game;
	/**
	 * 4 or 5 names the offer that is still pending, and 0 means both offers are bought. The hourly
	 * timer starts only when this is not 0.
	 */
	public static int dailyTaskState;
	public static ParticlePool closeButton3;
	public static boolean skipIntro = false;
	public static boolean active2 = true;
	public static String[] labelTexts = new String[7];
	public static String[] descTable = new String[7];
	public static int[] values = new int[7];
	/**
	 * Guards the one-time loading in init. Once it is true, the data tables, the save, the timers
	 * and the static pools are never loaded again.
	 */
	public static boolean effectsLoaded = false;
	public static boolean needsRefresh = false;
	public ImageActor topBanner;
	public ImageActor bottomBanner;
	public ImageActor itemCeCover;
	TextureAtlas atlasA;
	TextureAtlas iconAtlas;
	private TextureAtlas bottomAtlas;
	BitmapFont bodyFont;
	BitmapFont boldFont;
	TextureAtlas atlas;
	TextureAtlas dialogAtlas;
	/**
	 * Makes the popups for an already-claimed day appear only once per GameConfig instance.
	 */
	boolean dropped;
	private int guideX;
	private int guideY;
	/**
	 * The guide hand. It is reused if it already exists, otherwise it is created when
	 * Flags.showGuideHand is set.
	 */
	private ImageActor currentBonus;
	ParticlePool backButton;
	ParticlePool flyingIconFactory;
	private ParticlePool crystalEffect;
	private ParticlePool closeButton;
	private ParticlePool frameLeft;
	ParticlePool dustEffect;
	private ParticlePool bannerOne;
	ParticlePool bannerTwo;
	private ParticlePool defaultEffect;
	private ParticlePool backEffect;
	private ParticlePool belialFlashEffect;
	private ParticlePool helpButton;
	private ParticlePool roleEffect;
	ParticleActor bgParticle;
	public ButtonActor altButton;
	TextureAtlas atlasB;
	TextureAtlas bigMapAtlas;
	TextureAtlas iconAtlas2;
	TextureAtlas labelAtlas;
	TextureAtlas atlasD;
	private ParticlePool bubbleA;
	private ParticlePool bubbleB;
	ParticlePool bubbleC;
	private ParticlePool buttonFactoryA;
	private ParticlePool buttonFactoryB;
	private ParticlePool buttonFactoryC;
	private ParticlePool buttonFactoryD;
	private ParticlePool cloudWaitEffect;
	private ParticlePool cloudOpenEffect;
	ParticlePool badgeFactory;
	ParticlePool boxOpenEffect;
	ParticlePool boxOpen2Effect;
	ParticlePool chipD;
	ParticlePool chipE;
	ParticlePool buttonFactory;
	private ParticlePool chipG;
	private ParticlePool bottomTab;
	private ParticlePool awardTipper;
	private ParticlePool awardHint;
	private ParticlePool activityEffect;
	private ParticlePool bookEffect;
	float offsetX;
	float offsetY;
	float viewScale;
	ClearableGroup fadeLayer;
	ParticlePool effectFactory;
	private ParticlePool blackHoleEffect;
	ParticlePool blueAppearEffect;
	ParticlePool bossAppearEffect;
	ParticlePool boxButton;
	ParticlePool hintF;
	private ParticlePool chestButton;
	private ParticlePool challengeHint;
	private ParticlePool hintI;
	ParticlePool helpButton2;
	ParticlePool backButton2;
	ParticlePool bonusMarker;
	ParticlePool stageD;
	ParticlePool exitButton;
	private ParticlePool cardA;
	private ParticlePool bubbleE;
	private ParticlePool background;

	/**
	 * Must run before the screen is drawn. It sets the menu flags, loads assets, runs the one-time
	 * data and timer setup, builds the layout for mode, and finally queues the Loader and the
	 * guide hand.
	 */
	@Override
	public final void init() {
		// Other classes reach the current screen through this static field, so it is assigned
		// before anything else can use it.
		instance = this;
		Flags.inGame = false;
		Flags.menuMode = true;
		// Clears the scene layers before the new layout adds its actors.
		SceneManager.reset();
		bigMapAtlas = Assets.loadAtlas("menuBar.pack");
		iconAtlas2 = Assets.loadAtlas("petChoice.pack");
		bgAtlas = Assets.loadAtlas("petRole.pack");
		labelAtlas = Assets.loadAtlas("shop.pack");  // 商城
		atlasD = Assets.loadAtlas("help.pack");  // 玩法介绍
		atlasA = Assets.loadAtlas("gift.pack");
		iconAtlas = Assets.loadAtlas("medal.pack");
		highlightAtlas = Assets.loadAtlas("roleChoice.pack");
		bottomAtlas = Assets.loadAtlas("bottom.pack");
		groundGroup = Assets.loadAtlas("bigMap.pack");
		effectAtlas = Assets.loadAtlas("bigMapBase.pack");
		atlasB = Assets.loadAtlas("mapObjects.pack");
		boldFont = Assets.loadFont("help.fnt");
		font = Assets.loadFont("buy.fnt");
		bodyFont = Assets.loadFont("petIntroduce.fnt");
		smallFont = Assets.loadFont("itemTitle.fnt");
		labelFont = Assets.loadFont("medal.fnt");
		mainAtlas = Assets.loadAtlas("buyItem.pack");  // 购买道具
		uiAtlas = Assets.loadAtlas("public.pack");
		recordAtlas = Assets.loadAtlas("task.pack");  // 每日任务
		atlas = Assets.loadAtlas("pkroom.pack");  // 竞技场
		cardAtlas = Assets.loadAtlas("pkhead.pack");
		dialogAtlas = Assets.loadAtlas("timesale.pack");
		backgroundAtlas = Assets.loadAtlas("xunbao.pack");  // 寻宝
		buttonAtlas = Assets.loadAtlas("anniu.pack");  // 按钮
		atlas2 = Assets.loadAtlas("mainQuest.pack");
		// Pools built with setContinuous(false) play once and stop. Pools set to true further down
		// keep running until they are removed.
		stageD = new ParticlePool("UI_buyLuck.p", "particle.pack", 5, 20);
		stageD.setContinuous(false);
		exitButton = new ParticlePool("UI_buyProp.p", "particle.pack", 5, 20);
		exitButton.setContinuous(false);
		backButton = new ParticlePool("UI_begin.p", "particle.pack", 1, 1);
		backButton.setContinuous(false);
		effectFactory = new ParticlePool("UI_chongwubj.p", "particle.pack", 1,
				1);
		effectFactory.setContinuous(false);
		flyingIconFactory = new ParticlePool("UI_xinweiba.p", "particle.pack",
				1, 1);
		crystalEffect = new ParticlePool("UI_shuijing.p", "particle.pack", 1, 1);
		closeButton = new ParticlePool("UI_jinbi.p", "particle.pack", 1, 1);
		closeButton3 = new ParticlePool("UI_shengji.p", "particle.pack", 5, 5);
		closeButton3.setContinuous(false);
		itemSlotA = new ParticlePool("UI_shengjiy.p", "particle.pack", 1, 1);
		closeButton.setContinuous(false);
		crystalEffect.setContinuous(false);
		frameLeft = new ParticlePool("UI_yixuanze.p", "particle.pack", 1, 1);
		itemSlotB = new ParticlePool("UI_juese_B.p", "particle.pack", 1, 1);
		itemSlotC = new ParticlePool("UI_juese_Z.p", "particle.pack", 1, 1);
		itemSlotD = new ParticlePool("UI_juese_gongzhu.p",
				"particle.pack", 1, 1);
		itemSlotE = new ParticlePool("UI_juese_YH.p", "particle.pack", 1, 1);
		dustEffect = new ParticlePool("UI_mount_lion.p", "particle.pack", 1, 1);
		bannerOne = new ParticlePool("UI_jiahao.p", "particle.pack", 5, 20);
		bannerTwo = new ParticlePool("UI_chongwudan.p", "particle.pack", 1, 1);
		itemSlotF = new ParticlePool("UI_shengjiLV.p", "particle.pack", 1, 1);
		defaultEffect = new ParticlePool("UI_kaishiyx.p", "particle.pack", 1, 1);
		backEffect = new ParticlePool("UI_fanhui.p", "particle.pack", 1, 1);
		belialFlashEffect = new ParticlePool("ui_belial_flash.p", "particle.pack", 1, 1);
		helpButton = new ParticlePool("ui_mebius_flash.p", "particle.pack", 1, 1);
		roleEffect = new ParticlePool("ui_zero_flash.p", "particle.pack", 1, 1);
		blackHoleEffect = new ParticlePool("blackhole.p",  "particle.pack", 1, 1);
		blueAppearEffect = new ParticlePool("bluepointappear.p",  "particle.pack", 1, 1);
		bossAppearEffect = new ParticlePool("bossappears.p",  "particle.pack", 1, 1);
		boxButton = new ParticlePool("pointhelo.p",  "particle.pack", 1, 1);
		hintF = new ParticlePool("redpointappear.p",  "particle.pack", 1, 1);
		chestButton = new ParticlePool("ui_main_juqing.p", "particle.pack", 1, 1);
		challengeHint = new ParticlePool("ui_main_tiaozhan.p", "particle.pack", 1, 1);
		hintI = new ParticlePool("mapsuo1.p",  "particle.pack", 1, 1);
		helpButton2 = new ParticlePool("mapsuo2.p",  "particle.pack", 1, 1);
		helpButton2.setContinuous(true);
		hintI.setContinuous(true);
		backButton2 = new ParticlePool("ui_suo1O.p", "particle.pack", 1, 1);
		bonusMarker = new ParticlePool("ui_suo2O.p", "particle.pack", 1, 1);
		backButton2.setContinuous(true);
		bonusMarker.setContinuous(true);
		cardA = new ParticlePool("ui_libao1.p", "particle.pack", 3, 3);
		bubbleE = new ParticlePool("ui_haohualibao.p", "particle.pack", 1, 1);
		background = new ParticlePool("ui_haohualibao1.p", "particle.pack", 1, 1);
		cardD = new ParticlePool("PK_FengMian.p", "particle.pack", 1, 1);
		altEffect = new ParticlePool("PK_JinRuPK.p", "particle.pack", 1, 1);
		cardF = new ParticlePool("PK_PKXinXi.p", "particle.pack", 1, 1);
		badgeA = new ParticlePool("PK_quanS.px", "particle.pack", 1, 1);
		badgeB = new ParticlePool("PK_SouSuo.px", "particle.pack", 1, 1);
		badgeC = new ParticlePool("PK_TuHaoChang.p", "particle.pack", 1, 1);
		badgeD = new ParticlePool("PK_PPChengGong.p", "particle.pack", 1, 1);
		// Either of the two purchase flags switches the gift-purchase effect to the .px variant.
		String libaoName = Flags.altPurchaseEffect || Flags.altPurchaseEffect2 ? "LiBao_GouMai01yd.px" : "LiBao_GouMai01.p";
		costA = new ParticlePool(libaoName, "particle.pack", 1, 1);
		arenaButton = new ParticlePool("LiBao_sale.p", "particle.pack", 1, 1);
		bubbleA = new ParticlePool("LiBao_TiYan.px", "particle.pack", 1, 1);
		bubbleB = new ParticlePool("LiBao_XianShiZheKou.p", "particle.pack", 1, 1);
		bubbleC = new ParticlePool("LiBao_ZheKou1000.p", "particle.pack", 1, 1);
		buttonFactoryA = new ParticlePool("XingZuo_xz002.p", "particle.pack", 1, 1);
		buttonFactoryB = new ParticlePool("XingZuo_xz003.p", "particle.pack", 1, 1);
		buttonFactoryC = new ParticlePool("XingZuo_xz004.p", "particle.pack", 1, 1);
		buttonFactoryD = new ParticlePool("XingZuo_xz005.p", "particle.pack", 1, 1);
		cloudWaitEffect = new ParticlePool("yun_daiji.p", "particle.pack", 1, 1);
		cloudOpenEffect = new ParticlePool("yun_sankai.p", "particle.pack", 1, 1);
		badgeFactory = new ParticlePool("ui_xunbao.p", "particle.pack", 1, 1);
		boxOpenEffect = new ParticlePool("ui_boxopen.p", "particle.pack", 1, 1);
		boxOpen2Effect = new ParticlePool("ui_boxopen2.p", "particle.pack", 1, 1);
		chipD = new ParticlePool("ui_xunbao1.p", "particle.pack", 1, 1);
		chipE = new ParticlePool("ui_xunbao10.p", "particle.pack", 1, 1);
		buttonFactory = new ParticlePool("ui_xunbao2.p", "particle.pack", 1, 1);
		chipG = new ParticlePool("LiBao_DiKuang.p", "particle.pack", 1, 1);
		bottomTab = new ParticlePool("UI_kefu2.p", "particle.pack", 1, 1);
		awardTipper = new ParticlePool("UI_MeiRi_DuiHuaKuang.p", "particle.pack", 1, 1);
		awardHint = new ParticlePool("UI_MeiRi_LinQuJiangLi.p", "particle.pack", 1, 1);
		// The activity-board effect depends on Flags.forumActivity, so only one of the two effect
		// files is ever loaded.
		String boardParticleName = Flags.forumActivity ? "luntanhuodong.p" : "weixinhuodong.p";
		activityEffect = new ParticlePool(boardParticleName, "particle.pack", 1, 1);
		bookEffect = new ParticlePool("UI_JinJie_RenWu_book.p", "particle.pack",
				1, 1);
		SoundPlayer.loadSound("gamestart.ogg");
		SoundPlayer.loadSound("u_cancel.ogg");
		SoundPlayer.loadSound("u_holy.ogg");
		SoundPlayer.loadSound("u_level_up.ogg");
		SoundPlayer.loadSound("u_open_treasure.ogg");  // 宝箱
		SoundPlayer.loadSound("u_selectok.ogg");
		SoundPlayer.loadSound("u_unlock.ogg");
		SoundPlayer.loadSound("beiliya1.ogg");  // 人物 贝丽亚 1 2
		SoundPlayer.loadSound("beiliya2.ogg");
		SoundPlayer.loadSound("mengbiyousi1.ogg");
		SoundPlayer.loadSound("mengbiyousi2.ogg");
		SoundPlayer.loadSound("sailuo1.ogg");
		SoundPlayer.loadSound("sailuo2.ogg");
		SoundPlayer.loadSound("opensystem.ogg");
		SoundPlayer.loadSound("gongzhuStart.ogg");
		SoundPlayer.loadSound("yinheStart.ogg");
		// The save and the data tables load only on the first init. On later entries the values
		// already held in GameContext.data and the running timers are reused.
		if (!effectsLoaded) {
			chengJiuEffect = new ParticlePool("ChengJiu_JieSsuo.p", "particle.pack", 1, 1);
			itemSlotH = new ParticlePool("PK_ShengLi.p", "particle.pack", 1, 1);
			itemSlotI = new ParticlePool("PK_ShengLi2.p", "particle.pack", 1, 1);
			itemSlotG = new ParticlePool("PK_FaGuang.px", "particle.pack", 1, 1);
			itemSlotJ = new ParticlePool("PK_JieSuanVS.p", "particle.pack", 1, 1);
			itemSlotK = new ParticlePool("ui_xinshou1.p", "particle.pack", 1, 1);
			itemSlotK.setContinuous(true);
			bounceEffects = new ParticlePool("UI_lijigoumai.p", "particle.pack", 1, 1);
			bubbleBuilder = new ParticlePool("UI_kefu.p", "particle.pack", 1, 1);
			effectsLoaded = true;
			GameContext.loadLevelData(1);
			GameContext.loadLevelData(0);
			GameContext.loadSceneData("bg");
			GameContext.loadMainQuests("mainQuest");
			GameContext.loadDropRanks("dropRankID");
			// Loads achievement entries "1" through "137". The upper bound 138 is exclusive.
			for (int a = 1; a < 138; a++) {
				GameContext.loadAchievement("" + a);
			}
			GameContext.loadTasks("task");
			GameContext.loadRoleSkills("roleSkill");
			// The save has to load here, because everything below reads GameContext.data.
			GameContext.loadSave();
			// When neither offer is bought, one of the two is picked at random. When one is
			// bought, the other one is chosen. When both are bought, the state is 0, for example
			// four bought and five not gives 5.
			if (!GameContext.data.isOfferFourBought() && !GameContext.data.isOfferFiveBought()) {
				dailyTaskState = RandomUtil.between(4, 5);
			} else {
				if (!GameContext.data.isOfferFourBought()) {
					dailyTaskState = 4;
				} else if (!GameContext.data.isOfferFiveBought()) {
					dailyTaskState = 5;
				} else {
					dailyTaskState = 0;
				}
			}
			// With Flags.overrideAudio set, the saved music and sound choices are replaced by
			// Flags.audioDefaultOn on every cold start.
			if (Flags.overrideAudio) {
				if (Flags.audioDefaultOn) {
					GameContext.data.setMusicOn(true);
					GameContext.data.setSoundOn(true);
				} else {
					GameContext.data.setMusicOn(false);
					GameContext.data.setSoundOn(false);
				}
			}
			GameContext.loadLuck("luck");
			// The current time is formatted in the same yyyy-MM-dd HH:mm:ss layout as the saved
			// energy timestamp built below, so secondsBetween compares two strings of the same
			// shape.
			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String d1 = sdf.format(d);
			// energy regenerates one point every 600 seconds, up to 5
			int dayTime = secondsBetween(GameContext.data.getEnergyYear() + "-"
					+ GameContext.data.getEnergyMonth() + "-" + GameContext.data.getEnergyDay() + " "
					+ GameContext.data.getEnergyHour() + ":" + GameContext.data.getEnergyMinute() + ":"
					+ GameContext.data.getEnergySecond(), d1);
			// Counts the whole 600-second intervals in the elapsed span. For example, dayTime 1450
			// gives overflow 2 with 250 seconds left over.
			int overflow = dayTime / 10 / 60;
			// The saved countdown, as seconds still remaining on the regeneration timer at the
			// moment of the last save.
			int currentTime = GameContext.data.getTimerMinute() * 60 + GameContext.data
					.getTimerSecond();
			// The leftover seconds finish one more interval if they are at least as long as the
			// time that was left on the timer. For example, 200 remaining against a leftover of
			// 250 turns overflow 2 into 3.
			if (currentTime < dayTime % 600) {
				overflow++;
			}
			// The cap applies only when energy is below 5, so a stored value above 5 is left
			// unchanged instead of being lowered.
			if (GameContext.data.getEnergy() < 5) {
				int currentValue = Math.min(
						overflow + GameContext.data.getEnergy(), 5);
				GameContext.data.setEnergy(currentValue);
			}
			int timeMinute, timeSecond;
			// With full energy the countdown restarts at 10:00. Otherwise it resumes from what is
			// left. For example, currentTime 400 with a leftover of 250 gives 150 seconds, which
			// is 2 minutes 30 seconds.
			if (GameContext.data.getEnergy() >= 5) {
				timeMinute = 10;
				timeSecond = 0;
			} else {
				timeMinute = (currentTime - dayTime % 600) / 60 % 10;
				timeSecond = (currentTime - dayTime % 600) % 60;
			}
			Clock startClock = new Clock(timeMinute, timeSecond);
			// The timer runs on its own thread from here on and keeps running when this screen is
			// replaced, because it is held in a static field.
			playerData = new CountdownTimer(startClock, 600L);
			new Thread(playerData).start();
			// A full bar stops regeneration. The check is == 5, so a value above 5 leaves the
			// timer running.
			if (GameContext.data.getEnergy() == 5) {
				playerData.setPaused(true);
			}
			// The field is cleared before it is replaced, so with an offer pending there is always
			// exactly one reference to a fresh hourly timer.
			if (dailyTaskState != 0) {
				dayTimer = null;
				Clock clock = new Clock();
				dayTimer = new CountdownTimer(clock, 3600L);
				new Thread(dayTimer).start();
			}
			countOwnedItems();
			// These sounds are used during play. They are loaded only once, together with the
			// save, rather than on every menu entry.
			SoundPlayer.loadSound("bosshurt.ogg");  // 怪被打
			SoundPlayer.loadSound("i_cosume_heart.ogg");
			SoundPlayer.loadSound("i_magnet.ogg");  // 磁铁
			SoundPlayer.loadSound("i_rush.ogg");
			SoundPlayer.loadSound("i_shell_break.ogg");
			SoundPlayer.loadSound("jelly.ogg");
			SoundPlayer.loadSound("r_alert.ogg");  // 警报
			SoundPlayer.loadSound("r_beat_player.ogg");  // 玩家被怪打
			SoundPlayer.loadSound("r_bonus.ogg");
			SoundPlayer.loadSound("r_ch_die.ogg");
			SoundPlayer.loadSound("r_end_tutorial.ogg");
			SoundPlayer.loadSound("r_fevertime.ogg");  // fever
			SoundPlayer.loadSound("r_game_over.ogg");  // 游戏结束
			SoundPlayer.loadSound("r_get_flystar.ogg");
			SoundPlayer.loadSound("r_meteor_break.ogg");  // 打爆陨石
			SoundPlayer.loadSound("r_get_item.ogg");  // 拿道具
			SoundPlayer.loadSound("r_get_star_01.ogg");
			SoundPlayer.loadSound("r_get_star_02.ogg");
			SoundPlayer.loadSound("r_get_star_03.ogg");
			SoundPlayer.loadSound("r_get_star_04.ogg");
			SoundPlayer.loadSound("r_get_star_05.ogg");
			SoundPlayer.loadSound("r_get_star_06.ogg");
			SoundPlayer.loadSound("r_get_star_pet.ogg");
			SoundPlayer.loadSound("r_jump_big.ogg");
			SoundPlayer.loadSound("r_jump.ogg");  // 起跳
			SoundPlayer.loadSound("r_landing_big.ogg");
			SoundPlayer.loadSound("r_landing.ogg");  // 落地
			SoundPlayer.loadSound("r_meteor.ogg");
			SoundPlayer.loadSound("r_monster_break.ogg");  // 打爆怪
			SoundPlayer.loadSound("r_screen_clear.ogg");  // 屏幕清除
			SoundPlayer.loadSound("r_second_jump_boy.ogg");  // 二段跳
			SoundPlayer.loadSound("r_second_jump_girl.ogg");// 二段跳2
			SoundPlayer.loadSound("r_speedup.ogg");  // 加速
			SoundPlayer.loadSound("r_spring.ogg");  // 弹簧
			SoundPlayer.loadSound("r_trap_appear.ogg");
			SoundPlayer.loadSound("star1.ogg");
			SoundPlayer.loadSound("star2.ogg");
			SoundPlayer.loadSound("star3.ogg");
			SoundPlayer.loadSound("u_btn_click.ogg");
			SoundPlayer.loadSound("u_buttom.ogg");
			SoundPlayer.loadSound("u_get_coin.ogg");
			SoundPlayer.loadSound("u_getitem.ogg");
			SoundPlayer.loadSound("u_getpet.ogg");
			SoundPlayer.loadSound("u_score.ogg");
			SoundPlayer.loadSound("u_shoping.ogg");
			SoundPlayer.loadSound("bunengdaoxia.ogg");
			SoundPlayer.loadSound("chaozan.ogg");
			SoundPlayer.loadSound("cool.ogg");
			SoundPlayer.loadSound("gongxinin.ogg");
			SoundPlayer.loadSound("guankakaishi.ogg");
			SoundPlayer.loadSound("haobang.ogg");
			SoundPlayer.loadSound("nice.ogg");
			SoundPlayer.loadSound("renwuwancheng.ogg");
			SoundPlayer.loadSound("shuaidaile.ogg");
			SoundPlayer.loadSound("zan.ogg");
			SoundPlayer.loadSound("m3.ogg");
			SoundPlayer.loadSound("m5.ogg");
			SoundPlayer.loadSound("m6.ogg");
			SoundPlayer.loadSound("s10.ogg");
			SoundPlayer.loadSound("s11.ogg");
			SoundPlayer.loadSound("s12.ogg");
			SoundPlayer.loadSound("b15.ogg");
			SoundPlayer.loadSound("b16.ogg");
			SoundPlayer.loadSound("b17.ogg");
			SoundPlayer.loadSound("boosKill.ogg");
			SoundPlayer.loadSound("misstion.ogg");
			SoundPlayer.loadSound("getbox.ogg");
			SoundPlayer.loadSound("jinjie.ogg");
		}
		// Runs on every entry, after the save may have been loaded, so achievements reflect the
		// current data.
		checkAchievements();
		// The track is set and started before the mute check, so it stays the current music and
		// plays again if the player turns music back on.
		if (mode == 1) {
			SoundPlayer.setMusic("bigmap.ogg");
			SoundPlayer.playMusic();
			if (!GameContext.data.isMusicOn()) {
				SoundPlayer.stopMusic();
			}
			buildTopPanel();
			buildMainMenu();
			buildScene();
		} else {
			if (mode == 2) {
				SoundPlayer.setMusic("u_bgm.ogg");
				SoundPlayer.playMusic();
				if (!GameContext.data.isMusicOn()) {
					SoundPlayer.stopMusic();
				}
				buildTopPanel();
				buildBottomStrip();
				// altTheme replaces both the map panel and the shop with a single layout.
				if (altTheme) {
					buildLayout();
				} else {
					buildMapPanel();
					buildShop();
				}
			} else {
				// Any mode other than 1 or 2 ends up here, showing the map together with the daily
				// login logic.
				buildMapScene();
				if (Flags.platformHookOnMenu) {
					PlatformBridge stage = GameMain.platform;
				}
				int bonusStep = GameContext.data.getLoginStreak();
				int i1 = GameContext.data.getLoginYear();
				int i2 = GameContext.data.getLoginMonth();
				int day = GameContext.data.getLoginDay();
				// A gap of two or more days breaks the streak. A gap of exactly one day extends
				// it. Zero or a negative gap means today has already been handled. For example, a
				// last login yesterday with streak 3 gives 4 and an unclaimed reward.
				if (daysUntil(GameSave.calendar, i1,
						i2, day) >= 2) {
					GameContext.data.setDailyRewardClaimed(false);
					bonusStep = 0;
				} else if (daysUntil(GameSave.calendar,
						i1, i2, day) > 0) {
					bonusStep++;
					GameContext.data.setDailyRewardClaimed(false);
				} else {
					GameContext.data.setDailyRewardClaimed(true);
				}

				// The streak stops at 8, so every later day keeps granting the day-8 reward.
				if (bonusStep > 8) {
					bonusStep = 8;
				}
				GameContext.data.setLoginStreak(bonusStep);
				awardIndex = GameContext.data.getLoginStreak();
				if (!GameContext.data.isDailyRewardClaimed()) {
					// The Calendar fields are 5 for DAY_OF_MONTH, 2 for MONTH and 1 for YEAR.
					// MONTH is zero-based, hence the +1. Stamping today's date means a second
					// entry on the same day reaches the claimed branch.
					GameContext.data.setLoginDay(Calendar.getInstance().get(5));
					GameContext.data.setLoginMonth(Calendar.getInstance().get(2) + 1);
					GameContext.data.setLoginYear(Calendar.getInstance().get(1));
					GameContext.data.setDailyBonusUsed(false);
					GameContext.data.setDailyGiftUsed(false);
					// The reward scene is built before the flag is set and the reward is added
					// below, and everything is written in one save afterwards.
					buildAwardScene();
					GameContext.data.setDailyRewardClaimed(true);
					// One reward per streak day, from 0 to 8. Day 8 gives 50 gems if the special
					// role is already unlocked, otherwise it unlocks the role and sets busy2.
					switch (awardIndex) {
						case 0:
							GameContext.data.setCoins(GameContext.data.getCoins() + 1000);
							break;
						case 1:
							GameContext.data.setItemOneCount(GameContext.data.getItemOneCount() + 3);
							break;
						case 2:
							GameContext.data.setGems(GameContext.data.getGems() + 30);
							break;
						case 3:
							GameContext.data.setItemTwoCount(GameContext.data.getItemTwoCount() + 3);
							break;
						case 4:
							GameContext.data.setCoins(GameContext.data.getCoins() + 2000);
							break;
						case 5:
							GameContext.data.setGems(GameContext.data.getGems() + 40);
							break;
						case 6:
							GameContext.data.setCoins(GameContext.data.getCoins() + 3000);
							break;
						case 7:
							GameContext.data.setItemThreeCount(GameContext.data.getItemThreeCount() + 3);
							break;
						case 8:
							if (GameContext.data.isSpecialRoleUnlocked()) {
								GameContext.data.setGems(GameContext.data.getGems() + 50);
							} else {
								GameContext.data.unlockSpecialRole();
								busy2 = true;
							}
							break;
						default:
							break;
					}
					recordDateTime();
					// Daily chances refill to 30 once per new day, at the same time as the reward.
					GameContext.data.setDailyChances(30);
					signInCallback.update(GameContext.data.getSignInDay());
					// A streak of 0, meaning a first login or a broken streak, also restarts the
					// cycle progress.
					if (awardIndex == 0) {
						GameContext.data.setCycleProgress(0);
					}
					applyGameUpdate(11, 1);
					// A single save covers the login date, the streak, the reward and the daily
					// resets made above.
					SaveManager.save(GameContext.data);
					// A player with an empty name is asked for one after the reward, so the dialog
					// opens above the reward scene.
					if (GameContext.data.getPlayerName().equals("")) {
						showNameDialog();
					}
					if (Flags.platformHookOnLogin) {
						PlatformBridge stage = GameMain.platform;
					}
					if (Flags.notifyPlatformOnMenu) {
						GameMain.platform.notifyMenuEnter();
					}
					if (Flags.platformHookAfterLogin) {
						PlatformBridge stage = GameMain.platform;
					}
				} else if (!dropped) {
					dropped = true;
					// The new-year popup is shown until its reward is claimed, and it takes
					// priority over the gift popup. A full-screen shape of backgroundColor sits
					// behind the group.
					if (!GameContext.data.isNewYearRewardClaimed() && Flags.newYearEvent) {
						ShapeGroup shape = new ShapeGroup();
						shape.setRectangle(0, 0, 848, 480);
						shape.setColor(backgroundColor);
						SceneManager.add(Layer.top, shape);
						ClearableGroup group = new ClearableGroup();
						ImageActor newYearImage = new ImageActor(uiAtlas.findRegion("newyear"), 424, 198, 4);
						ButtonActor yesButton = new ButtonActor(buttonAtlas.findRegion("045a"), buttonAtlas.findRegion("045a"), 329, 350, "yes", 0);
						group.addActor(newYearImage);
						group.addActor(yesButton);
						popupEffect = bounceEffects.spawnIn(yesButton.getX() + yesButton.getWidth() / 2, yesButton.getY() + yesButton.getHeight() / 2, group);
						SceneManager.add(Layer.top, group);
						// The group is slid to the origin over 0.3 seconds. The yes listener
						// receives both the group and the shape, so it can remove both.
						group.addAction(Actions.moveTo(0, 0, 0.3f, Interpolation.pow3Out));
						yesButton.addClickListener(new RewardAndSlideOutAction(this, group, shape));
					} else if (Flags.giftPopup) {
						showGiftPopup(true);
					}
					if (Flags.newGiftPopup) {
						// With Flags.newGiftPopup set, the popup state is switched off after the
						// checks above.
						setPopupVisible(false);
					}
					if (Flags.platformHookOnLogin) {
						PlatformBridge stage = GameMain.platform;
					}
					if (Flags.notifyPlatformOnMenu) {
						GameMain.platform.notifyMenuEnter();
					}
					if (Flags.platformHookAfterLogin) {
						PlatformBridge stage = GameMain.platform;
					}
				}
				// Runs on every map entry, whether or not the day's reward was granted.
				grantTimeBonus();
				if (Flags.logLoginSlot) {
					// SimpleDateFormat is lenient by default, so "24:00" parses as the start of
					// the next day and the last slot works.
					String[] bo = { "0:00-6:00", "6:00-9:00", "9:00-12:00",
							"12:00-15:00", "15:00-18:00", "18:00-21:00", "21:00-24:00" };
					for (int a = 0; a < bo.length; a++) {
						SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
						// The current time is formatted to HH:mm and parsed again, so it falls on
						// the same base day as the slot bounds and the comparison uses only hours
						// and minutes.
						String curDate = sdf1.format(new Date());
						String test[] = bo[a].split("-");
						try {
							Date date1 = sdf1.parse(curDate);// 當前時間
							Date fromDate = sdf1.parse(test[0]);// 開始時間
							Date toDate = sdf1.parse(test[1]);// 結束時間
							// after and before are strict, so a time exactly on a boundary, such
							// as 09:00, matches no slot and logs nothing.
							if (date1.after(fromDate) && date1.before(toDate)) {
								GameMain.platform.logEvent("登录时间段" + a);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// Runs for every mode, after the layout is built, and hands control to MapScreenCallback
		// with this screen.
		Loader.load(new int[] {}, new MapScreenCallback(this));

		if (Flags.showGuideHand) {  // 引导
			guideX = Flags.guideHandX;
			guideY = Flags.guideHandY;
			// An existing hand is moved to the guide position through an action instead of being
			// recreated, and it is added to the top layer again.
			if (currentBonus != null) {
				currentBonus.setZIndex(0);
				currentBonus.addAction(Actions.moveTo(guideX, guideY));
				currentBonus.setTouchable(Touchable.disabled);
				SceneManager.add(Layer.top, currentBonus);
			} else {
				// The origin is set to the centre before rotating by 180 degrees, so the hand
				// flips in place. Turning touch off lets taps pass through to the button under it.
				currentBonus = new ImageActor(uiAtlas.findRegion("shou"), guideX, guideY, 0, true);
				currentBonus.setOrigin(currentBonus.getWidth() / 2f, currentBonus.getHeight() / 2f);
				currentBonus.setRotation(180f);
				currentBonus.setTouchable(Touchable.disabled);
				SceneManager.add(Layer.top, currentBonus);
			}
		}
	}
}
