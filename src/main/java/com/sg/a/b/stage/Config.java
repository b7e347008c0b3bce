/*
 * Builds the scrolling stage map: it creates seven parallax groups, offsets them so the last
 * cleared stage is in view, and fills them with background, clouds, trees, stage icons, paths and
 * effects. It reads per-stage state from GameContext.gameData and positions from GameContext.stagePoints. Odd
 * stagePoints entries are stage icons (stage i at i*2+1) and even entries are the paths leading
 * into them (stage i at i*2). The "frontier" is the stage i with state 1 followed by state 0. When
 * BattleResultScreen.pendingRebuild is set, the frontier gets entrance animations, and the flag is
 * cleared before the groups are layered.
 */
package com.sg.a.b.stage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.ClipGroup;
import com.sg.a.a.reward.GameApp;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.Loader;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.Achievement;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.BossActor;
import com.sg.belnerel.BossData;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.Clock;
import com.sg.belnerel.CountdownTimer;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.GameSave;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.LevelData;
import com.sg.belnerel.LevelData2;
import com.sg.belnerel.NameGenerator;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.PetRole;
import com.sg.belnerel.Prize;
import com.sg.belnerel.StageConfig;
import com.sg.belnerel.StageData;
import com.sg.belnerel.StageInfo;
import com.sg.belnerel.TrapActor;
import com.sg.brironor.GameMain;
import com.sg.brironor.action.ArcAction;
import com.sg.brironor.action.ConditionalAction;
import com.sg.brironor.boss.ActivityHook;
import com.sg.brironor.core.reward.PlatformCallback;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.talrolor.game.StagePoint;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.ui.widget.BitmapNumber;
import com.sg.ui.widget.ShapeGroup;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * 关卡地图
 */
public final class Config extends BaseScreen {
	// Run-screen state
	/** Where an interrupted level or endless run would resume; nothing sets them, so every run starts fresh. */
	interface ResumePoint { int getStep(); }
	static ResumePoint levelResume, endlessResume;
	static boolean introSeen, normalMode, noStageInfo, initPending, pauseBlocked;
	static String stageName;
	static void submitStat(int type, int amount) { applyGameUpdate(type, amount); }

	/**
	 * Which of these are spawned depends on the first chapter-start stage (index 10, 20, 30, 40 or
	 * 50) whose state is still 0; the ones for chapters before it stay null.
	 */
	private ParticleActor lockOne, lockTwo, lockThree, lockFour;            // 章节锁定云标志

		ClearableGroup listGroupA; // 地图各视差层


    /**
     * Attached to buttonLayer near the end of buildScene, after hitArea gives that group a
     * touchable area spanning the whole map.
     */
   /**
    * Field initialisers run before the constructor body, so this listener receives a screen whose
    * constructor-set fields are still defaults. At that point maxPets is 0 and discountNames,
    * eventIds and achievedIds are null, so the listener's constructor must not rely on them.
    */
    private InputListener touchListener = new MapDragListener(this);


	private TextureAtlas effectAtlas; // 云图包

	/**
	 * bgAtlas supplies the chapter and boss portraits; uiAtlas supplies the chest button.
	 */
    /**
     * Source of the popup backing and the close button.
     */
   /**
    * Atlas for the role, pet, mount and hero images; region names are built from each record's
    * image key plus a suffix.
    */
    /**
     * Static atlas reference that dispose nulls after the atlas files have been unloaded.
     */
	// 全局图片资源
        public static TextureAtlas bgAtlas;                                    // 主UI贴图包


	ParticlePool badgeFactory;


	/**
	 * Each factory spawns one effect at the centre of one of the trees a002 to a005 in hillGroup.
	 */
	private ParticlePool buttonFactoryA, buttonFactoryB, buttonFactoryC, buttonFactoryD;

		ParticlePool boxButton;


	ParticlePool bonusMarker2;


    static ClearableGroup extraGroup;


    /**
     * Selects the popup content in showBossInfo, where states 2 to 5 are handled. It also names
     * the side icon region in buildSidePanel: state 3 gives region a3.
     */
		/**
	 * 4 or 5 names the offer that is still pending, and 0 means both offers are bought. The hourly
	 * timer starts only when this is not 0.
	 */
	// 待执行的任务事件
    public static int dailyTaskState;


    /**
     * Pool used for the extra boss effect only when dailyTaskState is 4.
     */
    public static ParticlePool itemSlotC;


    public static ParticlePool bubbleBuilder;


    /**
     * Source of the boss images shown in the popup.
     */
	/**
	 * 卡牌图集
	 */
    public static TextureAtlas cardAtlas;


    public static int activeCount;


    public static Prize dialogA;


    public static Prize dialogB;


    public static ParticleActor audioManager;


    private static ParticleActor glowEffect;

    TextureAtlas atlasA;

    /**
     * Cleared by playEntrance as soon as it queues the intro sequence.
     */
	/**
	 * Read by showRoleDialog to choose between moving pagePanel and calling selectRole.
	 */
    boolean built = false;

        ParticlePool background;

    ParticlePool arenaButton;

    private ParticlePool bubbleA;

    private ParticlePool bubbleB;

    ParticlePool buttonGlow;

    private ParticleActor fxPanelA;

    private ParticleActor fxPanelB;

    NumberLabel giftBadge;

    ImageActor giftFrame;

    /**
     * Snapshot of the gift count taken at menu build time and shown by giftBadge.
     */
    /**
     * Cached from GameData when the map is built; the gift frame and badge are added only when
     * this is non-zero.
     */
    int giftCount;

    ParticleActor effectDv;

    ParticleActor effectDw;

    ParticleActor kefuEffect;

    Group leftBanner;

    ParticleActor bossAura;


    /**
     * Pool for the aura spawned under the boss image in the popup.
     */
    ParticlePool effectLayer;

    public static ParticleActor secondaryPopup;

    public ButtonActor altButton;

    public Label codeLabel;

    public ButtonActor closeButton2;

   /**
    * These pools and the other static fields belong to the class, not to one screen instance.
    * Every Config shares them and they outlive any single screen, so whatever loads them must
    * run before any static helper here reads them.
    */
   public static ParticlePool starBurstPool;

   public static ParticlePool sparklePool;

   public static ParticlePool smokePool;

   public static ParticlePool flamePool;

   public static ParticlePool lightningPool;

   public static ParticlePool glowPool;

   public static ParticlePool ringPool;

   public static ParticlePool trailPool;

   public static ParticlePool explosionPool;

   public static ParticlePool shieldPool;

   public static ParticlePool healPool;

    /**
     * Supplies the looping effect that each dialog spawns inside its own group, so the effect is
     * removed together with that group.
     */
    /**
     * Supplies the particle effect that showGiftDialog places on its confirm button.
     */
    public static ParticlePool bounceEffects;

   public static ParticlePool bubblePool;

   public static int dayIndex;

   /**
    * Shown on the ui layer; a type 4 reward takes it off that layer before buildTopPanel runs.
    */
    /**
     * Static root group; dispose clears its children, detaches it from its parent and nulls it, so
     * readers must check for null after teardown.
     */
	/**
	 * Static root of the HUD bar, replaced on each buildTopPanel call and added to the ui layer.
	 */
    /**
     * Hosts the delayed callback sequences that handleBack schedules, so it must be non-null
     * whenever the back key can reach one of those cases.
     */
    public static ClearableGroup gameStage;

	/**
	 * Font used for the unlock messages in checkAchievements.
	 */
	/**
	 * Font for every achievement name and progress label, so it must be set before
	 * showAchievements runs.
	 */
    static BitmapFont labelFont;

   public static boolean bigMapShown;

    /**
     * Static, so dialogA, dialogB and the other resources below are shared across every instance
     * of this screen.
     */
	/**
	 * 游戏内弹出菜单的遮罩层
	 */
    public static ClearableGroup overlay;

   public static ClearableGroup rewardGroup;

   public static String adText;

   public static int hourIndex;

   public static int minuteIndex;

   public static boolean blocked;

   public static Prize mainDialog;

   public static Prize confirmDialog;

   public static ParticleActor activePopup;

   public static ParticleActor actionButton;

   public static ParticleActor highlightActor;

   public static boolean popupOpen;

   public static int selectedStage;

   public static int selectedLevel;

   public static int selectedRole;

   static ParticlePool hintPool;

   public static Config game;

   public static TextureAtlas commonAtlas;

   private static NumberLabel timerLabel;

   private static ImageActor badgeIcon;

   private static ParticleActor glowActor;

   private static ParticleActor flashActor;

   private static ParticleActor sparkActor;

   private static CountdownTimer backupTimer;

   static ClearableGroup popupLayer;

    /**
     * Shared by all instances and read by both build methods, so it must be assigned before either
     * runs or the region lookups fail with a null reference.
     */
    /**
     * Shared atlas read both by the pet panel's treasure button and by the lock overlays;
     * findRegion is called on it directly, so it must be loaded before either runs.
     */
   /**
    * Atlas that supplies the "027" digit region used for every stat number in showHeroInfo.
    */
   /**
    * Must be loaded before showFloatText runs, because that method looks up a region in it.
    */
	/**
	 * 图集
	 */
    /**
     * Supplies the notice background, title and decoration and the guide hand; showNotice and
     * showGuide use it without a null check.
     */
    public static TextureAtlas uiAtlas;

   /**
    * Font used for every reward message the gift helpers show.
    */
	/**
	 * 字体
	 */
	// 字体
    public static BitmapFont font;

   public static BitmapFont numberFont;

	/**
	 * 顶层按钮图集
	 */
    public static TextureAtlas buttonAtlas;

   public static TextureAtlas panelAtlas;

   public static TextureAtlas roleAtlas;

	/**
	 * Restarted by startStage when a start takes stamina down from 5.
	 */
	/**
	 * Energy regeneration countdown. It runs on its own thread, started in init, and is paused
	 * while energy is full.
	 */
	/**
	 * Its hours and minutes feed hpLabel and attackLabel in onShow, and onShow pauses it once
	 * energy reaches 5.
	 */
    public static CountdownTimer playerData;

   public static int currentPage;

    /**
     * Tint of the full-screen mask placed under the boss info popup.
     */
    /**
     * Fill color of the full-screen dimmer placed behind the pet panel.
     */
	/**
	 * Fill color of the 848 by 480 rectangle behind the layout.
	 */
    /**
     * Tint shared by every full-screen mask these dialogs create.
     */
    /**
     * Shared by all instances; selectRole fills the full 848 by 480 backdrop with it.
     */
    /**
     * Tint of the full-screen ShapeGroup that buildAwardScene puts behind the award panel.
     */
	/**
	 * Tint for the full-screen masks that both overlays put behind their content.
	 */
    /**
     * Tints the full-screen mask behind notices; showGuide uses its own half-transparent black
     * instead.
     */
    /**
     * Tint given to the full-screen masks created by both panel builders.
     */
	// 背景颜色
    public static Color backgroundColor;

   public static GameApp app;

    /**
     * When this is 1, buildMainMenu adds the role count icon and its summed label to the item
     * panel.
     */
	/**
	 * Mode 1 and PK mode cost stamina, and mode 1 delays the start callbacks by an extra second;
	 * mode 2 only changes which statistics event is logged.
	 */
	/**
	 * Picks the layout in init: 1 builds the big map, 2 builds the shop-style panels, and any
	 * other value builds the map scene with the login reward.
	 */
	// 全局模式定义
    public static int mode;

   public static ParticlePool rewardPool;

   /**
    * Initialised here, at class load, unlike most statics, which stay null or zero until assigned
    * elsewhere.
    */
   public static boolean skipIntro = false;

   public static boolean enabled = true;

   /**
    * The four static arrays below are all sized 7, so any index into them must stay in the range 0
    * to 6. Their elements start as null or zero until something fills them.
    */
   public static String[] namesA = new String[7];

	/**
	 * Two static arrays of seven entries each, created when the class loads.
	 */
    /**
     * Both arrays have a fixed length of 7, so valid indices are 0 to 6.
     */
  /**
   * Both arrays are created with a fixed length of 7 and are shared through static access rather
   * than per instance.
   */
	/**
	 * Both arrays are created with seven slots; this class does not index them.
	 */
    /**
     * Seven-slot static arrays; dispose never touches them, so their contents carry over into the
     * next screen object.
     */
	/**
	 * 标签数组
	 */
	// 全局数组定义
    public static String[] namesB = new String[7];

   public static String[] cardRegions = new String[7];

	/**
	 * 数值数组
	 */
    public static int[] rankOffsets = new int[7];

	/**
	 * Guards the one-time loading in init. Once it is true, the data tables, the save, the timers
	 * and the static pools are never loaded again.
	 */
    public static boolean effectsLoaded = false;

	// 刷新
    public static boolean needsRefresh = false;

   /**
    * Package-private and starting at 1.0F, so until it is changed any scaling that multiplies by
    * it leaves sizes unchanged.
    */
   static float baseScale = 1.0F;

    /**
     * Set to 1 every time the main menu is built.
     */
    /**
     * showPetPanel sets this to 4 when the pet panel opens.
     */
    /**
     * Reset to 0 whenever buildMapScene runs.
     */
	/**
	 * Set to 6 by showAchievements, and to 5 by showLevelPanel only when it is opened from the
	 * menu.
	 */
    /**
     * Set to 8 by `showSettingsPanel` when it is called without a confirm button, and to 10 by
     * `showTreasurePanel`. A settings call with a confirm button leaves the current value
     * unchanged.
     */
    public int state;

	/**
	 * Coin balance after the last PK fee paid in coins, kept equal to coinLabel and the saved
	 * coins; gemCount does the same for gems.
	 */
   /**
    * Mirrors the gold total after a type 5 reward.
    */
	/**
	 * Filled from gameData by buildTopPanel and shown by coinLabel.
	 */
    public int coinCount;

   public ImageActor headerIcon;

   /**
    * Display of gold; pickReward sets it from coinCount after a type 5 reward, so it must exist
    * before such a reward is rolled.
    */
	// 金币
    public NumberLabel coinLabel;

   public NumberLabel gemLabel;

   public NumberLabel hpLabel;

   public ImageActor coinIcon;

   public ImageActor gemIcon;

   public ImageActor hpIcon;

      protected TextureAtlas mainAtlas;

   TextureAtlas iconAtlas;

   private TextureAtlas bottomAtlas;

   BitmapFont bodyFont;

   BitmapFont boldFont;

   TextureAtlas atlas;

      protected TextureAtlas dialogAtlas;

   private int guideX;

   private int guideY;

	/**
	 * The guide hand. It is reused if it already exists, otherwise it is created when
	 * Flags.showGuideHand is set.
	 */
        ImageActor currentBonus;

   boolean active;

    /**
     * Pool fields: dispose sets each one to null only after ParticlePool.clearAll, so these
     * references are never used once the registry has been emptied.
     */
    ParticlePool backButton;

   ParticlePool flyingIconFactory;

      ParticlePool crystalEffect;

      ParticlePool closeButton;
      static ParticlePool coinEffects;

   /**
    * Pool whose particle becomes duelHotspot in showHeroInfo; the other three pools are used for
    * roles 0, 1 and 2 in buildCardPanel.
    */
    private ParticlePool frameLeft;

   ParticlePool dustEffect;

   private ParticlePool bannerLeftEffect;

   ParticlePool bannerRightEffect;

   private ParticlePool defaultEffect;

   private ParticlePool backEffect;

   private ParticlePool belialFlashEffect;

   private ParticlePool helpButton;

   private ParticlePool roleEffect;

   ParticleActor bgParticle;

   /**
    * Holds the most recent paged view opened by openMapView or openScreenMapView; each call
    * replaces the reference.
    */
    PagedView gameState;

   public ButtonActor mainButton;

   public Label titleLabel;

   public ButtonActor secondaryButton;

   TextureAtlas shopAtlas;

   TextureAtlas bigMapAtlas;

   TextureAtlas rewardAtlas;

   TextureAtlas labelAtlas;

      static TextureAtlas petAtlas;

   private ParticlePool bubbleLeftEffect;

   private ParticlePool bubbleRightEffect;

   ParticlePool bubbleEffect;

   private ParticlePool chipEffect;

   private ParticlePool bottomTabEffect;

   private ParticlePool awardTipEffect;

   private ParticlePool awardHintEffect;

   private ParticlePool activityEffect;

   private ParticlePool bookEffect;

   ParticlePool cloudWaitEffect;

	/**
	 * cloudOpenEffect plays at a chapter gate when a chapter-start animation runs; cloudWaitEffect
	 * marks gates still locked, at the same five x positions (1500, 2630, 3740, 4750, 5770).
	 */
    ParticlePool cloudOpenEffect;

   ParticlePool badgeEffect;

   ParticlePool boxOpenEffect;

   ParticlePool boxOpenAltEffect;

   ParticlePool buttonEffect;

   private ParticlePool blackHoleEffect;

   private ParticlePool chestButtonEffect;

   private ParticlePool challengeHintEffect;

   private ParticlePool tradeEffect;

   private ParticlePool hintEffect;

   private ParticlePool coinFlyEffect;

   float offsetX;

   float offsetY;

   float offsetScale;

	/**
	 * 按钮级组
	 */
    /**
     * Parent of the tap areas made by `addHotspot`; it must exist before that method is called.
     */
    ClearableGroup buttonLayer;

	/**
	 * Spawns the effect that showLevelPanel stores in currentEffect.
	 */
	// 全局特效资源包
    ParticlePool effectFactory;

   private ParticlePool sparkEffect;

   ParticlePool blueAppearEffect;

   ParticlePool bossAppearEffect;

   ParticlePool boxButtonEffect;

   ParticlePool finishEffect;

   private ParticlePool chestEffect;

   ParticlePool helpEffect;

   ParticlePool returnEffect;

   ParticlePool bonusMarker;

   ParticlePool stageEffect;

   ParticlePool exitEffect;

   private ParticlePool cardEffect;

   private ParticlePool cardGlowEffect;

   private ParticlePool backgroundEffect;

   private ParticlePool cardFlipEffect;

   private ParticlePool altEffect;

   private ParticlePool cardShineEffect;

   ParticlePool badgeGlowEffect;

   ParticlePool badgeShineEffect;

   private ParticlePool badgeFlashEffect;

   ParticlePool badgeRingEffect;

   private ParticlePool badgeSparkEffect;

   ParticlePool arenaButtonEffect;

    /**
     * Set by showLock from the button's value; a value not in its switch leaves the previous
     * maxCount in place.
     */
    /**
     * Compared with currentCount to choose the unlock dialog's layout; the difference maxCount
     * - currentCount drives both the count shown and the price.
     */
    int maxCount;

   NumberLabel progressLabel;

    /**
     * Instance groups and overlay actors; dispose releases the actors and clears, detaches and
     * nulls the groups.
     */
    private ClearableGroup bottomPanel;

   private ParticleActor overlayImage;

   private ClearableGroup overlayFrame;

   NumberLabel shopCoinLabel;

   NumberLabel shopGemLabel;

   NumberLabel shopHpLabel;

   ImageActor protectCharacter;

   NumberLabel rankLabel;

   NumberLabel scoreLabel;

   ImageActor rankIcon;

   NumberLabel levelLabel;

   int selectedIndex;

   private int lastIndex;

   private int pageCount;

   ClearableGroup scrollGroup;

   private ButtonActor returnButton;

   private ParticleActor goldAura;

   private ParticleActor diamondAura;

   private ParticleActor leftAura;

   private ParticleActor middleAura;

   private ParticleActor rightAura;

   private ParticleActor backAura;

   ClearableGroup listGroup;

   ClearableGroup cloudGroup;

   ClearableGroup hillGroup;

   ClearableGroup foregroundGroup;

   ClearableGroup fadeLayer;

   ClearableGroup groundGroup;

   TextureAtlas itemAtlas;

   private TextureAtlas fxAtlas;

   Actor hitArea;

    /**
     * Actor released in dispose along with the other effect actors and then nulled.
     */
    ParticleActor lightImage;

   private ParticleActor firstLock;

   private ParticleActor secondLock;

   private ParticleActor thirdLock;

   private ParticleActor fourthLock;

   private ParticleActor activePanel;

   private ParticleActor stageTwoButton;

   private ParticleActor stageThreeButton;

   private ParticleActor stageFourButton;

   private ParticleActor stageFiveButton;

	/**
	 * Effect centred on the "xunbao" button, spawned into rightCard.
	 */
    ParticleActor chestControl;

   private ParticleActor gateControl;

	/**
	 * Holds the marker spawned on the frontier stage; it stays null when there is no frontier.
	 */
    /**
     * Effect instances returned by spawnIn, kept so other code can reach effects that are already
     * placed in the scene.
     */
    ParticleActor awardEffect;

   ImageActor lockImage;

   ClearableGroup lockGroup;

   float posX;

   float posY;

      protected float scrollOffset;

   ClearableGroup rightPanel;

   ButtonActor anchorButton;

   ParticleActor flyingEffect;

   private ParticleActor beginActor;

   private ParticleActor giftPackActor;

   private ParticleActor bigGiftPackActor;

   int leftSlotCount;

   int rightSlotCount;

   ParticleActor vsHotspot;

   ParticleActor roomHotspot;

   ParticleActor hallHotspot;

   ParticleActor duelHotspot;

   Label leftLabel;

   Label goldLabel;

   ImageActor slotIcon;

   ImageActor leftIcon;

   ImageActor rightIcon;

    /**
     * Positions in the mode 1 and other-mode id tables. They start at 0, so the first reroll
     * compares against id 15 (left) or 25 (right).
     */
    int leftIndex;

   int rightIndex;

      NumberLabel countLabel;

    /**
     * Sum of all role counts. It is recomputed only when mode is 1.
     */
    // for bottom buttons
    int currentCount;

   private ParticleActor fxPanel;

   private ParticleActor sideFxPanel;

   NumberLabel tierLabel;

   ImageActor tierIcon;

    /**
     * Reward value shown in the boss popup and set per dailyTaskState. For any other state it
     * keeps its value from the previous call.
     */
    int sideOffset;

   ClearableGroup itemPanel;

   Group mapGroup;

   private NumberLabel hpStatLabel;

   private NumberLabel attackStatLabel;

   private NumberLabel defenseStatLabel;

   private NumberLabel speedStatLabel;

   private NumberLabel critStatLabel;

   private NumberLabel luckStatLabel;

   private ClearableGroup extraPanel;

   private ParticleActor sideEffect;

   ParticleActor leftGlow;

	/**
	 * Created hidden in showPkIntro; only the left glow shows at first.
	 */
    ParticleActor rightGlow;

   ClearableGroup leftPanel;

   TextureAtlas recordAtlas;

   protected TextureAtlas baseAtlas;

   ClearableGroup rightDetailPanel;

   Group panelGroup;

   ClipGroup clipGroup;

   /**
    * Group that receives every actor built by showHeroInfo, including the select button and the
    * duel particle.
    */
    ClearableGroup headerLayer;

   ImageActor selector;

   ImageActor shopIcon;

   ImageActor selectedFrame;

   ParticleActor awardButtonEffect;

    /**
     * Cleared when the pet panel opens.
     */
    boolean busy;

    /**
     * Holds the current name menu so that buildNameMenu can remove the previous one before
     * building a new one.
     */
    Group menuGroup;

   ClearableGroup leftMenuPanel;

   ClearableGroup rightMenuPanel;

   ImageActor petImage;

   ImageActor frameImage;

   BitmapNumber countNumber;

   ImageActor petIconImage;

   ClearableGroup resultGroup;

   private TextureAtlas loginAwardAtlas;

    /**
     * Slot index from 0 to 8 that gets the marker overlay in the award panel; any value outside
     * that range marks no slot.
     */
    private int awardIndex;

   boolean awardBusy;

   private ParticleActor popupEffect;

      ClearableGroup mapPanel;

   ClearableGroup detailPanel;

   ParticleActor serviceEffect;

   ClearableGroup dropPanel;

   float animX;

   float animTime;

   float animY;

   Group bannerGroup;

   ClearableGroup centerBanner;

   ClearableGroup detailLayer;

    /**
     * Scrolling strip holding cards 1 and up; replaced with a fresh group on every selectRole call
     * and wrapped in a ClipGroup so only its clip window shows.
     */
    ClearableGroup pageGroup;

    /**
     * Holds the fixed first card, named yes0, with its price line; it slides in from the left
     * edge.
     */
    Group backGroup;

   private ParticleActor hintActor;

   ClearableGroup footerPanel;

   ClearableGroup exitPanel;

	/**
	 * Replaced by each reveal, so it only refers to the most recent effect.
	 */
        public static ParticleActor currentEffect;

   private ParticleActor tradeHotspot;

   ParticleActor challengeHotspot;

   float startX;

   float startY;

   float scrollPos;

   Group backgroundGroup;

   protected TextureAtlas frameAtlas;

   private NumberLabel fragmentLabel;

   ParticleActor leftArrow;

   ParticleActor challengeButton;

   ParticleActor confirmButton;

   ClearableGroup dialogLayer;

   ClearableGroup rightCard;

   ParticleActor pendingActor;

   ParticleActor resultActor;

   ImageActor cardFrameImage;

   Group pkLayer;

   ParticleActor finishActor;

	/** 胜利特效 */
    ParticleActor rightArrow;

   Group overlayGroup;

   boolean overlayBusy;

   ParticleActor overlayEffect;

   ParticleActor overlayGlow;

   protected TextureAtlas glowAtlas;

      static boolean initialized = false;

	/**
	 * X of the frontier stage icon, capped at 6278. It stays 0 when no frontier is found, so the
	 * map is not scrolled.
	 */
    private int progress = 0;

   boolean loadingDone = false;

   /**
    * Final, so the only place it can be assigned is the constructor, which sets it to 10.
    */
   private final int maxPets;

   int tapCount;

   String[] discountNames;

    /**
     * Set true by countOwnedItems once every id in eventIds is matched. Nothing here resets it.
     */
    /**
     * When true, showPetPanel leaves out the buyPet1 button; boostReady does the same for buyPet2.
     */
    /**
     * Read by needsHint mode 2; while false, a balance above 3000 coins raises the hint.
     */
    boolean firstSetDone;

    /**
     * Read by needsHint mode 2 right after countOwnedItems; while false, a balance above 50
     * diamonds raises the hint.
     */
    boolean boostReady;

   boolean giftShown;

   boolean scrolling;

    /**
     * Id sets checked by countOwnedItems. Both arrays must be assigned before it runs.
     */
	/**
	 * Read by nextUnusedId: eventIds for source 1, achievedIds for source 0.
	 */
    int[] eventIds;

   int[] achievedIds;

   boolean eventsChecked;

    public static BitmapFont accentFont;

    ClearableGroup panelRight;

    protected TextureAtlas atlas2;

    protected TextureAtlas highlightAtlas;

    ParticlePool boxOpen2Effect;

    ParticlePool bannerTwo;

    private ParticlePool hintI;


    /**
     * panelB holds every pet slot in one row and is scrolled by moving it along x; panelC clips it
     * to the visible window.
     */
    Group panelB;

    ClipGroup panelC;

    ParticleActor shopIconEffect;


	/**
	 * Pool for the effect spawned at the VS image in showPkIntro; being static, it must be filled
	 * before that call.
	 */
	public static ParticlePool itemSlotJ;

	/**
	 * Set by showPkIntro to the group returned from buildAvatar; the avatar's entrance sequence is
	 * attached to it there.
	 */
	public static ClearableGroup playerAvatar;

	public static int pkStatus;

	/**
	 * Chooses the opponent icon in showPkIntro; only 0 and 1 map to an icon region.
	 */
	public static int opponentType;

	/**
	 * Shown by the number label under the opponent frame in showPkIntro.
	 */
	public static int opponentScore;

	/**
	 * updateBadge returns 0 while achievementBadge is null, and it assumes badgeIcon is set
	 * whenever achievementBadge is.
	 */
    /**
     * Static, so every instance shares one badge, and each buildMapScene run replaces it; its
     * visibility is set from updateBadge at the end of that method.
     */
    private static NumberLabel achievementBadge;


	/**
	 * Set to 9 at the start of buildLayout.
	 */
		public static int pageIndex;

	private ParticlePool challengeHint;

	ParticlePool badgeB;

	private ParticlePool chestEffectPool;

	private ParticlePool cardF;

	/**
	 * Supplies both side glows in the PK intro, at x 240 and x 640.
	 */
	ParticlePool badgeA;

	ParticlePool badgeD;

	/**
	 * Supplies the effect over the fourth room button.
	 */
	private ParticlePool badgeC;

	ParticlePool chipPool;

	ParticleActor vsEffect;

	/**
	 * Effect centred on the "pkTitle" button.
	 */
	ParticleActor heroInfoEffect;

	/**
	 * Effect over the fourth room button.
	 */
	ParticleActor pendingResult;

	/**
	 * Created only when at least one record is finished; otherwise it stays null.
	 */
	ImageActor frameImage2;

    public static int currentLevel;

    public static ParticleActor sharedEffect;

    /**
     * Assigned only in the unlock dialog's shortfall branch; otherwise it keeps whatever it held
     * before.
     */
    NumberLabel priceLabel;

    /**
     * Replaced by a new group on every showLevelInfo call.
     */
    ClearableGroup levelInfoPanel;

    /**
     * Holds the effect spawned on the most recent gift dialog's confirm button.
     */
        ParticleActor confirmEffect;


	/**
	 * Appended to the stamina-use event name when statistics are enabled; only read here.
	 */
	public static int lastStaminaCost;

	/**
	 * Set to true by startStage when the start is scheduled; nothing here sets it back.
	 */
	public static boolean stageStarting;

	public static ClearableGroup sharedLayer;

	public static int tabIndex;

	/**
	 * In PK mode startStage charges pkCost in the currency chosen by pkCurrency, where 0 is coins
	 * and 1 is gems and any other value charges nothing, on top of one stamina.
	 */
	public static boolean pkMode;

	public static int pkCost;

	public static int pkCurrency;

	ParticlePool awardEffectPool;

	ParticlePool hintEffectPool;

	int gemCount;

	private TextureAtlas extraAtlas;

	/**
	 * Latest icon taken from crystalEffect by startStage; each paid start replaces the
	 * reference.
	 */
	ParticleActor staminaIcon;

	ClearableGroup upperLayer;

	ClearableGroup lowerLayer;

	/**
	 * Ends up pointing at the card's effect, because showPetReveal assigns it twice and the first
	 * effect stays inside the reveal group.
	 */
	ParticleActor revealEffect;

	ParticleActor extraEffect;


    /**
     * These labels and covers are instance fields rather than builder locals, so code outside
     * buildShop can reach and change them after the shop is built.
     */
    public NumberLabel firstLabel, itemCPrice, itemDPrice;

    public ImageActor itemBCover, bottomBanner, itemDCover;


    /**
     * The pools spawn the particle effects used on the begin button. buildShop dereferences
     * defaultEffect unconditionally, altEffect only when Flags.altLayout is set, and cardA otherwise.
     */
    private ParticlePool cardA;


        ClearableGroup bottomWindow;

    ButtonActor beginButton;


    private ParticleActor beginEffect, libao1Effect, libao2Effect;


    /**
     * buildShop reads slotCountA when mode is 1 and slotCountB otherwise to price the first shop
     * row.
     */
    int slotCountA;

    int slotCountB;

        ClearableGroup sidePanel;

    /**
     * When set, buildNameMenu starts the menu shifted onto its second page.
     */
    boolean aboutOpened;

   public static int loginDays;

   /**
    * The particle actor most recently spawned for role 0 by buildCardPanel; each new role-0 panel
    * replaces the reference.
    */
   private static ParticleActor bgSprite1;

   private static ParticleActor bgSprite2;

   private static ParticleActor bgSprite3;

  ParticlePool helpButton2;

  ParticlePool backButton2;

  ParticlePool exitButton;

	/**
	 * Like the other static pools assigned inside the effectsLoaded block, this is created only
	 * once per process and then reused by every later instance.
	 */
    /**
     * Six static pools shared through the class rather than an instance; dispose sets all six to
     * null after ParticlePool.clearAll has run.
     */
    public static ParticlePool itemSlotA;

	public static ParticlePool itemSlotB;

	public static ParticlePool itemSlotD;

	public static ParticlePool itemSlotE;

	public static ParticlePool itemSlotF;

	public static ParticlePool itemSlotK;

	public static String boyLevelCounter;

	static ParticlePool chengJiuEffect;

	/**
	 * Set at the start of init, so it always points to the screen that was entered most recently.
	 */
    /**
     * Static handle to the current screen; dispose nulls it only as its very last statement, so
     * code reached during teardown still sees this object.
     */
    public static Config instance;

	/**
	 * Hourly countdown. It is created only when dailyTaskState is not 0, so it may stay null for
	 * the whole session.
	 */
	// 游戏阶段更新定义
    private static CountdownTimer dayTimer;

	public static ParticlePool closeButton3;

	public static boolean active2 = true;

	public ImageActor topBanner;

	public ImageActor itemCeCover;

	private ParticlePool bannerOne;

	ParticlePool bubbleC;

	ParticlePool chipE;

	ParticlePool buttonFactory;

	private ParticlePool chipG;

	private ParticlePool awardTipper;

	private ParticlePool awardHint;

	float viewScale;

	ParticlePool hintF;

	private ParticlePool chestButton;

	ParticlePool stageD;

   /**
    * Holds the one floating message currently shown; each call to showFloatText discards the
    * previous group before building a new one.
    */
	/**
	 * Static, so the current popup outlives the screen instance; showRoleDialog clears and
	 * detaches it before building a new one, so only one popup is on screen at a time.
	 */
        public static ClearableGroup messageGroup;


   /**
    * Mirrors the diamond total after a type 6 reward and feeds gemLabel.
    */
	// 购买英雄用的货币
    int countdown;

	/**
	 * Makes the popups for an already-claimed day appear only once per Config instance.
	 */
    boolean dropped = false;


	/**
	 * Only declared here; nothing in this class reads or writes it.
	 */
	String[] attributeNames;


	public static ClearableGroup popupGroup;

	public static ParticleActor globalEffect;


	public ButtonActor firstTab;

	public ButtonActor secondTab;

	public ImageActor selectedImage;

	BitmapFont titleFont;

	ParticleActor boxEffect;

	ParticleActor specialItemEffect;

		public ImageActor rewardIcon;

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
     * Static flag that dispose sets to false together with the instance flag loaded; any code that
     * reads it after teardown sees false.
     */
    public static boolean ready;

    /**
     * Private static actors shared by every Config object; dispose releases and nulls them, so
     * a second screen object loses them as well.
     */
    private static ParticleActor sharedGlow;

    private static ParticleActor sharedShine;

    private static ParticleActor sharedFlash;

    /**
     * Package-private static layer; dispose detaches it from its parent before emptying it, then
     * nulls it.
     */
    static ClearableGroup overlayLayer;

    /**
     * Chooses which counter dispose resets: 1 resets firstModeCount, and any other value,
     * including the default 0, resets secondModeCount.
     */
    public static int screenMode;

    private ParticlePool badgeF;

    private ParticlePool badgeG;

    private ParticlePool chipA;

    private ParticlePool chipB;

    private ParticlePool cardD;

    private ParticleActor overlayShine;

    private ParticleActor overlayIcon;

    private ParticleActor overlayImail;

    private ParticleActor overlayTextE;

    private ParticleActor overlayMerc;

	/**
	 * 字体
	 */
	public static BitmapFont smallFont;

	/**
	 * 界面图集
	 */
	public static TextureAtlas backgroundAtlas;

	/**
	 * 特效池（G）
	 */
	public static ParticlePool itemSlotG;

	/**
	 * 特效池（H）
	 */
	public static ParticlePool itemSlotH;

	/**
	 * 特效池（I）
	 */
	public static ParticlePool itemSlotI;

	/** 特效池 */
	private ParticlePool bubbleE;

	/** 奖励底座图集 */
	TextureAtlas atlasB;

	/** 胜利特效 */
	ParticleActor fxFinish;

    /**
     * Spawners for one-shot effects; each build method places effects from them in its own groups,
     * so these must be non-null before the build that uses them runs.
     */
    private ParticlePool bottomTab;

    ClearableGroup rightPanel2;

    /**
     * Shows the remainder of GameContext.gameData.getGold() divided by 100, e.g. 1234 gives 34.
     */
    private NumberLabel actionCallback;

    ParticleActor challengeEffect;

	/**
	 * These achievement groups are replaced with new instances on every showAchievements call.
	 */
	ClearableGroup bottomBanner2;


	/**
	 * Values of dailyTaskState that applyPendingAction acts on; 0 means nothing is pending, and
	 * any other value only saves and resets.
	 */
	private static final int TASK1 = 1;

	private static final int TASK2 = 2;

	private static final int TASK3 = 3;

	private static final int TASK4 = 4;

	private static final int TASK5 = 5;

	public static String[] entryTitles = new String[7];

	public static String[] entryTexts = new String[7];

	public static int[] entryValues = new int[7];


	/** The analytics event of each dailyTaskState that applyPendingAction grants. */
	String[] logNames = { "", "任务1", "任务2", "任务3", "任务4", "任务5" };

	ImageActor iconA;

	ImageActor completeIcon;

	private int levelValue;

	private int subLevelValue;

	private ButtonActor backButton3;

	private ParticleActor powerAura;

	// 寻宝特效
	ParticleActor treasureEffect;

	ClearableGroup pagePanel;

    public static ParticlePool particlePool;

    /**
     * In the menuMode 1 branch of handleBack, 0 sends the player back to the map and any other
     * value sends them to the main menu; panels 1 and 7 reset it to 0.
     */
    public static int returnMode;

    /**
     * While true, handleBack returns without doing anything, and the cancel sound does not play
     * either.
     */
    public static boolean backLocked;

    public static ClearableGroup overlayRoot;

    public static int pendingValue;

    public static boolean pendingFlag;

    public static ParticleActor primaryEffect;

    public static ParticleActor secondaryEffect;

    /**
     * In the non-menu branch of handleBack, panels 0 and 10 route back through the task screen
     * while this is true; panel 9 clears it.
     */
    public static boolean taskPending;

    /**
     * Set to false by dispose before the groups are torn down.
     */
    public static boolean loaded = false;

    /**
     * showNotice sets this to true, and handleBack ignores the back key while it is true.
     */
    boolean noticeShowing;

    ParticleActor panelEffect;

    private ParticlePool panelParticles;

    /**
     * On panel 10 this makes handleBack schedule a detail-closed task instead of leaving the
     * screen.
     */
    boolean detailOpen;

    /**
     * Panel 6 slides the left panel and left banner off to the left and the right banner off to
     * the right; the center panel carries only the delayed callback.
     */
    ClearableGroup centerPanel;

    ClearableGroup rightBanner;

    Group guideGroup;

    /**
     * showNotice resets this at the start of every call and sets it only when the requested
     * feature's unlock flag is nonzero; it decides whether an effect is spawned.
     */
    boolean unlockNotice;

    /**
     * Holds the most recently spawned unlock effect and is overwritten by each unlocked notice.
     */
    ParticleActor unlockEffect;

    /**
     * When true, handleBack hands the key to handleBackOverride in both mode branches and skips
     * the panel switch.
     */
    boolean backOverride = false;

    /**
     * Supplies region "006", which the treasure lists repeat in a row inside several slots.
     */
	// 全局提示资源包
    TextureAtlas iconAtlas2;// 图标图集引用

    /**
     * Source of every settings-panel region except the frame (from `uiAtlas`) and the yes button
     * (from `buttonAtlas`).
     */
    TextureAtlas atlasD;

    /**
     * `chipD` and `chipE` play into the left and right treasure halves, so their effects move with
     * the halves as they slide.
     */
    ParticlePool chipD;

    /**
     * `leftPanel2` and `rightPanel2` are replaced by new groups on every `showTreasurePanel` call.
     */
    ClearableGroup leftPanel2; // 左侧面板

    /**
     * Replaced by a new group on every `showSettingsPanel` call.
     */
    ClearableGroup bottomPanel2; // 底部面板

	// 一些需要显示数字的显示框
		NumberLabel attackLabel, counterNumber, limitNumber;

	/**
	 * lastState, tierLabelE and tierLabelF are shown only while the hours, minutes or seconds
	 * value beside them is below 10.
	 */
	private NumberLabel dialogLabelA, dialogLabelB, statLabelC, lastState, tierLabelE, tierLabelF;

    /**
     * The box effect spawned where the unlock arrow starts; ClearAndRemoveCallback clears it with
     * the arrow.
     */
    ParticleActor markerEffect;
    /**
     * Gift-pack purchase effect pool, loaded in init.
     */
    ParticlePool costA;
    /**
     * Set when the day-8 login reward unlocks the special role.
     */
    boolean busy2;
    /**
     * Effects that dispose releases; nothing spawns them under these names, so they stay null.
     */
    ParticleActor startEffect, startGlow, menuGlow, shopEffect, shopGlow, helpFlash, giftEffect, medalEffect,
            roleFlash, roleGlow, roleShine, mapEffect, mapGlow, taskEffect, taskGlow, taskShine, petEffect, petGlow,
            petShine, petSparkle, petAura, petHalo, mountEffect, mountGlow, mountShine, mountAura, pkEffect, lockEffect,
            lockGlow, lockShine, saleEffect, giftGlow, giftShine, bottomEffect, bottomGlow, upgradeEffect, upgradeGlow,
            skillEffect, cloudEffect;
    int firstModeCount;
    int secondModeCount;
    /**
     * Put over the map while the role view opens; ResetSceneHandler removes it when the view closes.
     */
    ClearableGroup blockGroup;
    /**
     * The level-up and stat-up effects PagedView spawns from closeButton3, itemSlotA and itemSlotF.
     */
    static ParticleActor levelUpEffect, levelUpGlowEffect, statUpEffect;
    /**
     * Channel layout switches read by PagedView: layoutMode 1 adds the arrows, 2 hides the red bar.
     */
    static int layoutMode;
    static boolean useAlternateTitle;




	/**
	 * 建立关卡场景
	 */

	final void buildScene(){
		
		// 初始化各层
		buttonLayer = new ClearableGroup();
		// These groups are layered at the end of buildScene, in a fixed back-to-front order.
		listGroupA = new ClearableGroup();
		cloudGroup = new ClearableGroup();
		hillGroup = new ClearableGroup();
		foregroundGroup = new ClearableGroup();
		fadeLayer = new ClearableGroup();
		groundGroup = new ClearableGroup();
        
        // 按当前进度滚动地图
		{
			// Scans for the frontier and takes the x of its icon (odd entry i*2+1). The read of
			// index i+1 means stageStates must hold at least 61 entries.
			for (int i = 0; i < 60; i++) {
				
				if (GameContext.gameData.getStageStates()[i] == 1 && GameContext.gameData.getStageStates()[i+1] == 0) {
					progress = ((StagePoint) GameContext.stagePoints.get(i*2+1)).getX();
					break;
				}
			}
			
			progress = Math.min(6278, progress);
			
			// The scroll amount is max(0, progress - 600), so the first 600 pixels never scroll.
			// For progress 1000 the offset is 400: the button, fade, foreground and ground groups
			// move 400 left.
			buttonLayer.setPosition(buttonLayer.getX()-Math.max(0, progress-600), 0);
			fadeLayer.setPosition(fadeLayer.getX()-Math.max(0, progress-600), 0);
			foregroundGroup.setPosition(foregroundGroup.getX()-Math.max(0, progress-600), 0);
			// Far layers move by a fraction of the scroll to give parallax. With offset 400 the
			// background moves about 35.2, the clouds about 156.5 and the hills 210 pixels.
			listGroupA.setPosition((float)(listGroupA.getX()-Math.max(0, progress-600)*0.08799299), 0);
			cloudGroup.setPosition((float)(cloudGroup.getX()-Math.max(0, progress-600)*0.39123576), 0);
			hillGroup.setPosition((float)(hillGroup.getX()-Math.max(0, progress-600)*0.525), 0);
			groundGroup.setPosition(groundGroup.getX()-Math.max(0, progress-600), 0);
		}


        ImageActor bgA;

            // The texture is loaded before the actor that draws it is created.
            Assets.loadTexture("001.jpg");

                bgA = new ImageActor("001.jpg", 0, 0, 0);
                listGroupA.addActor(bgA);

        ImageActor nuvemA, nuvemB, nuvemC, nuvemD, nuvemE, nuvemF, nuvemG, nuvemH, nuvemI, nuvemK, nuvemL;

            // 云
            TextureAtlas.AtlasRegion atlasRegion = effectAtlas.findRegion("006");
            // Cloud images come from effectAtlas, except nuvemF, which comes from itemAtlas.
            nuvemA = new ImageActor(atlasRegion, 35, 363, 0, true);

            atlasRegion = effectAtlas.findRegion("007");
            nuvemB = new ImageActor(atlasRegion, 87, 0, 0, true);

            atlasRegion = effectAtlas.findRegion("008");
            nuvemC = new ImageActor(atlasRegion, 724, 0, 0, true);

            atlasRegion = effectAtlas.findRegion("009");
            nuvemD = new ImageActor(atlasRegion, 444, 243, 0, true);

            atlasRegion = effectAtlas.findRegion("010");
            nuvemE = new ImageActor(atlasRegion, 918, 210, 0, true);

            atlasRegion = itemAtlas.findRegion("s056");
            nuvemF = new ImageActor(atlasRegion, 778, 16, 0, true);

            atlasRegion = effectAtlas.findRegion("002");
            nuvemG = new ImageActor(atlasRegion, 1308, 0, 0, true);

            atlasRegion = effectAtlas.findRegion("000");
            nuvemH = new ImageActor(atlasRegion, 1768, 80, 0, true);

            atlasRegion = effectAtlas.findRegion("001");
            nuvemI = new ImageActor(atlasRegion, 2508, 70, 0, true);

            atlasRegion = effectAtlas.findRegion("003");
            nuvemK = new ImageActor(atlasRegion, 1900, 68, 0, true);

            atlasRegion = effectAtlas.findRegion("004");
            nuvemL = new ImageActor(atlasRegion, 2508, 0, 0, true);

            atlasRegion = effectAtlas.findRegion("005");
            ImageActor nuvemM = new ImageActor(atlasRegion, 2238, 100, 0, true);

            // Children are drawn in the order they are added, so later clouds (for example nuvemI,
            // added last) overlap earlier ones.
            cloudGroup.addActor(nuvemA);
            cloudGroup.addActor(nuvemB);
            cloudGroup.addActor(nuvemC);
            cloudGroup.addActor(nuvemD);
            cloudGroup.addActor(nuvemE);
            cloudGroup.addActor(nuvemF);
            cloudGroup.addActor(nuvemG);
            cloudGroup.addActor(nuvemK);
            cloudGroup.addActor(nuvemH);
            cloudGroup.addActor(nuvemL);
            cloudGroup.addActor(nuvemM);
            cloudGroup.addActor(nuvemI);

            // Trees a002 to a007 sit 600 pixels apart starting at x 270: 270, 870, 1470, 2070,
            // 2670, 3270. Only trees 2 to 5 also get a button effect at their centre.
            for (int i = 2; i < 8; ++i) {
                atlasRegion = itemAtlas.findRegion("a00" + i);
                final ImageActor tree = new ImageActor(atlasRegion, 270 + (i - 2) * 600, 30, 0, true);
                switch (i) {
                    case 2:
                        stageTwoButton = buttonFactoryA.spawnIn(tree.getX() + tree.getWidth() / 2, tree.getY() + tree.getHeight() / 2, hillGroup);
                        break;
                    case 3:
                        stageThreeButton = buttonFactoryB.spawnIn(tree.getX() + tree.getWidth() / 2, tree.getY() + tree.getHeight() / 2, hillGroup);
                        break;
                    case 4:
                        stageFourButton = buttonFactoryC.spawnIn(tree.getX() + tree.getWidth() / 2, tree.getY() + tree.getHeight() / 2, hillGroup);
                        break;
                    case 5:
                        stageFiveButton = buttonFactoryD.spawnIn(tree.getX() + tree.getWidth() / 2, tree.getY() + tree.getHeight() / 2, hillGroup);
                        break;
                    default:
                        break;
                }
                hillGroup.addActor(tree);
            }

        int currentChapter = 0;
        // Chapter comes from the first stage index with state 0: (i-1)/10+1. Index 0 gives 1,
        // because -1/10 truncates to 0; index 10 gives 1; index 11 gives 2; index 61 gives 7. It
        // stays 0 if all 62 states are nonzero.
        for (int i = 0; i < 62; i++) {
            if (GameContext.gameData.getStageStates()[i] == 0) {
                currentChapter = (i - 1) / 10 + 1;
                break;
            }
        }
        String currentBgName = null;
        switch (currentChapter) {
            case 1:
                currentBgName = "jieluoni1";
                break;
            case 2:
                currentBgName = "yinsaiketasi1";
                break;
            case 3:
                currentBgName = "hundunjinghua1";
                break;
            case 4:
                currentBgName = "kuluonuomu1";
                break;
            case 5:
                currentBgName = "jiazuote1";
                break;
            case 6:
                currentBgName = "zuoge1";
                break;
        }
        ImageActor pathImageX = null;
        // The portrait is anchored 35 pixels past the icon of stage chapter*10-1, the last stage
        // of that chapter. For chapter 2 that is entry 39, stage index 19. Its origin is set to
        // bottom-centre so scale animations grow upward.
        if (currentChapter <= 6) {
            atlasRegion = bgAtlas.findRegion(currentBgName);
            float chapterX = ((StagePoint) GameContext.stagePoints.get(currentChapter * 20 - 1)).getX() + 35;
            float chapterY = ((StagePoint) GameContext.stagePoints.get(currentChapter * 20 - 1)).getY() + 35;
            pathImageX = new ImageActor(atlasRegion, chapterX, chapterY, 5, true);
            pathImageX.setOrigin(pathImageX.getWidth() / 2, pathImageX.getHeight());
            pathImageX.setScale(0.76f);
        }

        int currentCustomsClear = 0;
        // Index of the first uncleared stage. The boss portrait below goes at entry index*2-1, the
        // icon of the stage just before it.
        for (int i = 0; i < 62; i++) {
            if (GameContext.gameData.getStageStates()[i] == 0) {
                currentCustomsClear = i;
                break;
            }
        }

        String currentBossName = null;
        // Only indices 5, 15, 25, 35, 45 and 55 have their own boss region; every other index
        // falls back to the first one.
        switch (currentCustomsClear) {
            case 5:
                currentBossName = "tama1";
                break;
            case 15:
                currentBossName = "dijiarugu1";
                break;
            case 25:
                currentBossName = "luobeilage1";
                break;
            case 35:
                currentBossName = "yaligaila1";
                break;
            case 45:
                currentBossName = "badun1";
                break;
            case 55:
                currentBossName = "geerzan1";
                break;
            default:
                currentBossName = "tama1";
        }
        atlasRegion = bgAtlas.findRegion(currentBossName);
        float bossX = ((StagePoint) GameContext.stagePoints.get(currentCustomsClear * 2 - 1)).getX() + 35;
        float bossY = ((StagePoint) GameContext.stagePoints.get(currentCustomsClear * 2 - 1)).getY() + 35;
        ImageActor bossIcon = new ImageActor(atlasRegion, bossX, bossY, 5, true);
        bossIcon.setScale(0.5f);
        bossIcon.setOrigin(bossIcon.getWidth() / 2, bossIcon.getHeight());

        boolean boss1_3 = false;
        boolean boss4_6 = false;
		// Main pass over stages 0 to 59. Each stage gets an icon, a rank label, type markers and
		// an incoming path, plus animations when it is the frontier.
		for (int i = 0; i <60 ; i++) {

            // On a rebuild after battle, a frontier whose next stage opens a chapter ((i+1)%10 ==
            // 1, for example i = 10) selects the chapter-start animation (boss1_3). Any other
            // frontier selects the plain reveal (boss4_6).
            if (BattleResultScreen.pendingRebuild && GameContext.gameData.getStageStates()[i] == 1 && GameContext.gameData.getStageStates()[i + 1] == 0) {
                if ((i + 1) % 10 == 1) {
                    boss1_3 = true;
                } else if ((i + 1) % 10 != 1) {
                    boss4_6 = true;
                }
            }

            // This condition does not depend on i, so it is checked on every pass. Only the reward
            // flag keeps it from repeating the save.
            if (GameContext.gameData.getStageStates()[0] == 1 && GameContext.gameData.getStageStates()[1] == 0) {
                if (!GameContext.gameData.isChapterRewardTaken()) {
                    boss1_3 = true;
                    GameContext.gameData.takeChapterReward();
                    SaveManager.saveRecord(GameContext.gameData);
                }
            }
            
		    ImageActor stageImage;
            String stageRegionName = ((StagePoint) GameContext.stagePoints.get(i*2+1)).getRegionName();
            final TextureAtlas.AtlasRegion stageRegion = mainAtlas.findRegion(stageRegionName);
            stageImage = new ImageActor(stageRegion, ((StagePoint) GameContext.stagePoints.get(i*2+1)).getX() , ((StagePoint) GameContext.stagePoints.get(i*2+1)).getY() , 0, true);

            TextureAtlas.AtlasRegion textureAtlas = itemAtlas.findRegion("s055");
            // The label sits 21 pixels below the icon centre and shows the 1-based stage number
            // i+1.
            NumberLabel rank = new NumberLabel(textureAtlas, stageImage.getX() + (stageImage.getWidth() / 2), stageImage.getY() + (stageImage.getHeight() / 2) - 21, 4, 0, i+1);


            // Stage types 1 to 3 add one, two or three markers above the icon, at offsets (3,48),
            // (25,52) and (47,48). Other type values add none.
            switch (GameContext.gameData.getStageTypes()[i]) {
                case 1:
                    atlasRegion = itemAtlas.findRegion("s052");
                    final ImageActor aA = new ImageActor(atlasRegion, stageImage.getX()+3 , stageImage.getY() +48 , 0, true);
                    foregroundGroup.addActor(aA);
                    break;
                case 2:
                    atlasRegion = itemAtlas.findRegion("s052");
                    final ImageActor aB = new ImageActor(atlasRegion, stageImage.getX()+3 , stageImage.getY() +48 , 0, true);
                    atlasRegion = itemAtlas.findRegion("s053");
                    final ImageActor aC = new ImageActor(atlasRegion, stageImage.getX()+25 , stageImage.getY() +52 , 0, true);
                    foregroundGroup.addActor(aB);
                    foregroundGroup.addActor(aC);
                    break;
                case 3:
                    atlasRegion = itemAtlas.findRegion("s052");
                    final ImageActor aD = new ImageActor(atlasRegion, stageImage.getX()+3 , stageImage.getY() +48 , 0, true);
                    atlasRegion = itemAtlas.findRegion("s053");
                    final ImageActor aE = new ImageActor(atlasRegion, stageImage.getX()+25 , stageImage.getY() +52 , 0, true);
                    atlasRegion = itemAtlas.findRegion("s054");
                    final ImageActor aF = new ImageActor(atlasRegion, stageImage.getX()+47 , stageImage.getY() +48 , 0, true);
                    foregroundGroup.addActor(aD);
                    foregroundGroup.addActor(aE);
                    foregroundGroup.addActor(aF);
                    break;
            }
            
            ImageActor pathImage;
			// Stage 0 has no incoming path, so pathImage stays null for it.
			if(i != 0){
                String pathRegionName = ((StagePoint) GameContext.stagePoints.get(i*2)).getRegionName();
                final TextureAtlas.AtlasRegion pathRegion = itemAtlas.findRegion(pathRegionName);
                pathImage = new ImageActor(pathRegion, ((StagePoint) GameContext.stagePoints.get(i*2)).getX(), ((StagePoint) GameContext.stagePoints.get(i*2)).getY(), 0, true);

				// Only the path into the frontier animates, and only when a rebuild selected one
				// of the two animation modes.
				if ((GameContext.gameData.getStageStates()[i] == 1) && (GameContext.gameData.getStageStates()[i + 1] == 0)) {
					// 前关孔点亮动画
					if (boss1_3) {
						playUnlock(pathImage, pathRegionName, true);
					}
					else if (boss4_6) {
						playUnlock(pathImage, pathRegionName, false);
					}
				}

				fadeLayer.addActor(pathImage);
			} else {
				pathImage = null;
			}

			// 当前最后通关点发光动画
			if (GameContext.gameData.getStageStates()[i] == 1 && GameContext.gameData.getStageStates()[i + 1] == 0) {
                // _i is the index of the first uncleared stage, one past the frontier.
                final int _i = i + 1;

                if (boss1_3) {
                    if (_i == 11) {
                        // Chapter gates open at the same x positions where cloudWaitEffect locks
                        // are placed later in this method.
                        gateControl = cloudOpenEffect.spawnIn(1500, 240, buttonLayer);
                    } else if (_i == 21) {
                        gateControl = cloudOpenEffect.spawnIn(2630, 240, buttonLayer);
                    } else if (_i == 31) {
                        gateControl = cloudOpenEffect.spawnIn(3740, 240, buttonLayer);
                    } else if (_i == 41) {
                        gateControl = cloudOpenEffect.spawnIn(4750, 240, buttonLayer);
                    } else if (_i == 51) {
                        gateControl = cloudOpenEffect.spawnIn(5770, 240, buttonLayer);
                    }
                    int tempX = 0;
                    int tempY = 0;
                    int startX = 0;
                    int startY = 0;
                    // The arrow travels from the start point to the target. For _i = 1 it goes
                    // from stage 0's icon (entry 1) to stage 9's icon (entry 19). Otherwise it
                    // starts at entry (_i-1)*2 and ends at entry (_i+9)*2, capped at 119. For
                    // example, _i = 11 uses entries 20 and 40, and _i = 51 is capped from 120 to
                    // 119.
                    if (_i == 1) {
                        tempX = ((StagePoint) GameContext.stagePoints.get(19)).getX();
                        tempY = ((StagePoint) GameContext.stagePoints.get(19)).getY();
                        startX = ((StagePoint) GameContext.stagePoints.get(1)).getX();
                        startY = ((StagePoint) GameContext.stagePoints.get(1)).getY();
                    } else {
                        tempX = ((StagePoint) GameContext.stagePoints.get(Math.min((_i + 9) * 2, 119))).getX();
                        tempY = ((StagePoint) GameContext.stagePoints.get(Math.min((_i + 9) * 2, 119))).getY();
                        startX = ((StagePoint) GameContext.stagePoints.get((_i-1) * 2)).getX();
                        startY = ((StagePoint) GameContext.stagePoints.get((_i-1) * 2)).getY();
                    }
                    int actionX = startX - tempX;
                    int actionY = startY - tempY;

                    markerEffect = boxButton.spawnIn(startX+35, startY+26, groundGroup);

                    final Actor mask = new Actor();
                    // This screen-sized actor on the top layer sits over the map while the arrow
                    // plays. It is passed to ArrowCleanupTask together with the arrow.
                    mask.setBounds(0,0,848,480);
                    SceneManager.addToLayer(Layer.top,mask);

                    final TextureAtlas.AtlasRegion arrowRegion = atlasB.findRegion("078");
                    final ImageActor arrow = new ImageActor(arrowRegion, startX+35, startY+26, 4, true);
                    Action a0 = ConditionalAction.of(new ClearAndRemoveCallback(this, mask, arrow));

                    // Arrow timeline: it grows from 0.2 to 1 in 0.5 s, holds for 1 s, shrinks to 0
                    // in 0.5 s, waits 0.3 s, then runs the cleanup task at 2.3 s.
                    ScaleToAction act0 = scaleTo(1,1,0.5f);
                    DelayAction act1 = delay(1f);
                    ScaleToAction act2 = scaleTo(0,0,0.5f);
                    // The chapter portrait starts hidden. After 1 s it grows to 0.9 in 0.5 s, runs
                    // ChapterIconMoveTask toward the target point, then settles at 0.76 in 0.1 s.
                    pathImageX.setScale(0f);
                    DelayAction act3 = delay(1f);
                    ScaleToAction act4 = scaleTo(0.9f, 0.9f,0.5f);
                    ScaleToAction act5 = scaleTo(0.76f, 0.76f,0.1f);
                    pathImageX.addAction(sequence(act3, act4, ConditionalAction.of(new ShowPanelCallback(this, tempX, tempY)),act5));

                    arrow.setScale(0.2f);
                    arrow.setOrigin(arrow.getWidth() / 2,arrow.getHeight() / 2);
                    buttonLayer.addActor(arrow);
                    arrow.addAction(sequence(act0,act1,act2,delay(0.3f),a0));
                    // These run alongside the scale sequence. After 0.5 s the arrow moves by
                    // -action over 1.5 s, which lands it on the target point at 2.0 s.
                    // StageUnlockTask also fires at 0.5 s.
                    MoveByAction moveTo = moveBy(-actionX, -actionY, 1.5f);
                    arrow.addAction(sequence(delay(0.5f), moveTo));

                    Action a2 = ConditionalAction.of(new ToggleCallback(this, _i, actionX));
                    arrow.addAction(sequence(delay(0.5f), a2));

                    playEntrance(stageImage, stageRegionName, true, false);
                    animateLabel(rank, stageImage, true, i==0);
                } else if (boss4_6) {

                    // For (i+1)%10 == 0 (i = 9, 19, ...), the frontier is the last stage of a
                    // chapter, and the entrance's last flag is set.
                    if ((i + 1) % 10 == 0) {
                        playEntrance(stageImage, stageRegionName, false, true);
                    } else {
                        playEntrance(stageImage, stageRegionName, false, false);
                    }

                    animateLabel(rank, stageImage, false, i==0);
                }

			}

            // 章节关卡锁定
            if (i == 10 || i == 20 || i == 30 || i == 40 || i == 50) {
                // A lock shows on a chapter-start frontier (i = 10, 20, 30, 40 or 50) whose
                // chapter flag at i/10 is still 0. It is skipped on a rebuild, when the
                // chapter-start animation plays instead.
                if (GameContext.gameData.getChapterStars()[i / 10] == 0 && GameContext.gameData.getStageStates()[i] == 1 && GameContext.gameData.getStageStates()[i + 1] == 0) {
                    if (!BattleResultScreen.pendingRebuild) {
                        showLock(stageImage, rank);
                    }
                }
            }

            // Added after the type markers, so the icon draws over them.
            foregroundGroup.addActor(stageImage);

			// 当前未通关点
			if (GameContext.gameData.getStageStates()[i]==0 && i != 0) {
                pathImage.setRegion(itemAtlas.findRegion(((StagePoint) GameContext.stagePoints.get(i*2)).getRegionName()+"1"));
                stageImage.setRegion(mainAtlas.findRegion("m007"));
            } else {
                // The rank label is left off a boss-stage frontier. It is also left off whenever
                // (i+1)/10 equals currentChapter; with currentChapter 2, that covers i = 19 to 28.
                if ((i == 4 || i == 14 || i == 24 || i == 34 || i == 44 || i == 54)
                        && GameContext.gameData.getStageStates()[i] == 1 && GameContext.gameData.getStageStates()[i + 1] == 0) {
					
                } else {
                    if ((i + 1) / 10 != currentChapter) {
                        foregroundGroup.addActor(rank);
                    }
                }
			}

            if (GameContext.gameData.getStageStates()[i] == 1 && GameContext.gameData.getStageStates()[i + 1] == 0) {
                // Placed 10 pixels below the frontier icon's centre.
                awardEffect = bonusMarker.spawnIn(stageImage.getX()+stageImage.getWidth()/2, stageImage.getY()+stageImage.getHeight()/2-10, groundGroup);
            }
			
		    // The boss icon appears only when the frontier is stage 4, 14, 24, 34, 44 or 54. On a
		    // plain reveal it pops in from scale 0 to 0.5 after 1.8 s.
		    if ((i == 4 || i == 14 || i == 24 || i == 34 || i == 44 || i == 54)
		            && GameContext.gameData.getStageStates()[i] == 1 && GameContext.gameData.getStageStates()[i + 1] == 0) {
		        if (boss4_6) {
		            bossIcon.setScale(0);
		            ScaleToAction act0 = scaleTo(0.5f,0.5f,0.5f,Interpolation.swingOut);
		            bossIcon.addAction(sequence(delay(1.8f), act0));
		        }
		        foregroundGroup.addActor(bossIcon);
		    }
		}
		// The chapter portrait is shown until stage 60 is cleared.
		if (GameContext.gameData.getStageStates()[60] != 1) {
			foregroundGroup.addActor(pathImageX);
		}

        hitArea = new Actor();
	    // This wide actor lets touches anywhere across the 6553-pixel map width reach the drag
	    // listener on buttonLayer.
	    hitArea.setBounds(0, 0, 6553, 480);
	    buttonLayer.addActor(hitArea);
		buttonLayer.addListener(touchListener);
		
        {
            // Locks every chapter gate from the first chapter whose opening stage (10, 20, 30, 40,
            // 50) is still uncleared through the last gate. If stage 50 is cleared, no locks are
            // spawned.
            if (GameContext.gameData.getStageStates()[10] == 0) {
                lockOne = cloudWaitEffect.spawnIn(1500, 240, buttonLayer);
                lockTwo = cloudWaitEffect.spawnIn(2630, 240, buttonLayer);
                lockThree = cloudWaitEffect.spawnIn(3740, 240, buttonLayer);
                lockFour = cloudWaitEffect.spawnIn(4750, 240, buttonLayer);
                activePanel = cloudWaitEffect.spawnIn(5770, 240, buttonLayer);
            }

            else if (GameContext.gameData.getStageStates()[20] == 0) {
                lockTwo = cloudWaitEffect.spawnIn(2630, 240, buttonLayer);
                lockThree = cloudWaitEffect.spawnIn(3740, 240, buttonLayer);
                lockFour = cloudWaitEffect.spawnIn(4750, 240, buttonLayer);
                activePanel = cloudWaitEffect.spawnIn(5770, 240, buttonLayer);
            }

            else if (GameContext.gameData.getStageStates()[30] == 0) {
                lockThree = cloudWaitEffect.spawnIn(3740, 240, buttonLayer);
                lockFour = cloudWaitEffect.spawnIn(4750, 240, buttonLayer);
                activePanel = cloudWaitEffect.spawnIn(5770, 240, buttonLayer);
            }

            else if (GameContext.gameData.getStageStates()[40] == 0) {
                lockFour = cloudWaitEffect.spawnIn(4750, 240, buttonLayer);
                activePanel = cloudWaitEffect.spawnIn(5770, 240, buttonLayer);
            }

            else if (GameContext.gameData.getStageStates()[50] == 0) {
                activePanel = cloudWaitEffect.spawnIn(5770, 240, buttonLayer);
            }
		}
        // Cleared only after every use above, so the frontier animations play once per battle
        // result.
        BattleResultScreen.pendingRebuild = false;
        // Layers are added back to front: background, clouds, hills, ground effects, paths, stage
        // icons, then buttons on top.
        SceneManager.addToLayer(Layer.bottom, listGroupA);
        SceneManager.addToLayer(Layer.bottom, cloudGroup);
        SceneManager.addToLayer(Layer.bottom, hillGroup);
        SceneManager.addToLayer(Layer.bottom, groundGroup);
        SceneManager.addToLayer(Layer.bottom, fadeLayer);
        SceneManager.addToLayer(Layer.bottom, foregroundGroup);
        SceneManager.addToLayer(Layer.bottom, buttonLayer);

        TextureAtlas.AtlasRegion chestRegionUp = uiAtlas.findRegion("xunbao");
        TextureAtlas.AtlasRegion chestRegionDown = uiAtlas.findRegion("xunbao");
        // The chest button uses the same region for its up and down states. Its badge effect is
        // centred on it in the bottom layer.
        ButtonActor chestButton = new ButtonActor(chestRegionUp, chestRegionDown, 720, 70,"xunbao", 0);
        SceneManager.addToLayer(Layer.bottom,chestButton);

        chestControl = badgeFactory.spawnIn(chestButton.getX()+chestButton.getWidth()/2, chestButton.getY()+chestButton.getHeight()/2, Layer.bottom.getGroup());
        chestButton.setListener(new StartClick(this));

        // In a trial build, the trial pack needs stage 5 cleared, the tutorial unfinished and ads
        // enabled. In a normal build, an unfinished tutorial is enough.
        if (Flags.trialBuild ) {
			if (GameContext.gameData.getStageStates()[5] == 1 && !GameContext.gameData.isGuideFinished()) {
                if (Flags.adEnabled)
                buildTrialPack();
				
			}
		} else {
	        if (!GameContext.gameData.isGuideFinished()) {
	        	buildTrialPack();
	        }
		}
        
		// Hotspots are added for the cleared prefix only, numbered from 1, and stop at the first
		// uncleared stage.
		for (int i = 0;i < 60;i++)
		{
			if (GameContext.gameData.getStageStates()[i] != 0)
			addHotspot(i + 1);
			else break;
		}
	}


    /*
     * Builds and animates the scene2d actors of a menu screen: a bottom strip that scrolls forever, a
     * trial-pack button, the main button panel with lock overlays and count badges, a side panel of
     * digit labels, and a boss info popup chosen by dailyTaskState. The atlases, particle pools and
     * groups in the fields must be loaded before any builder runs, because every builder reads them
     * directly. Each builder adds its group to a SceneManager layer, and most end with a moveTo or
     * scaleTo animation. The slide-out methods move a panel off the 848 by 480 area, and some of them
     * chain a ConditionalAction that runs once the move has finished. Click handling goes to listener
     * classes that receive this screen, and countOwnedItems turns the achieved id list into two
     * completion flags.
     */
    /**
     * The static fields are read by the static showBossInfo, which gets its Config only as a
     * parameter. The instance fields hold this screen's atlases and pools and the actors that the
     * builders below create and replace.
     */


    // Builds the boss info popup for the current boss type and zooms it in over a full-screen mask.
    static void showBossInfo(Config screen) {
        // Within the group, the order of the addActor and spawnIn calls below sets which actor is
        // drawn over which.
        Group group = new Group();
        ShapeGroup mask = new ShapeGroup();
        // The mask covers the full 848 by 480 area on the top layer. The popup group goes onto the
        // same layer later, so it sits above the mask.
        mask.setArea(0, 0, 848, 480);
        mask.setColor(backgroundColor);
        SceneManager.addToLayer(Layer.top, mask);
        ImageActor panelBack = new ImageActor(bgAtlas.findRegion("14"), 424, 240, 4);
        ImageActor panelTitle = new ImageActor(screen.dialogAtlas.findRegion("1"), 330, 59, 0);
        // States map to reward values: 2 gives 188, 3 gives 288, 4 gives 240 and 5 gives 320.
        switch (dailyTaskState) {
            case 2:
                screen.sideOffset = 188;
                break;
            case 3:
                screen.sideOffset = 288;
                break;
            case 4:
                screen.sideOffset = 240;
                break;
            case 5:
                screen.sideOffset = 320;
                break;
            default:
                break;
        }
        ImageActor bossTag;
        ImageActor bossImage;
        ImageActor bossTitle;
        // States 2 to 5 each pick a title, an image and a tag region. States 3 and 4 share tag
        // region 19.
        switch (dailyTaskState) {
            case 2:
                bossTitle = new ImageActor(screen.dialogAtlas.findRegion("8"), 217, 131, 0);
                bossImage = new ImageActor(cardAtlas.findRegion("sailuoImg"), 470, 223, 4);
                bossTag = new ImageActor(screen.dialogAtlas.findRegion("18"), 311, 322, 4);
                break;
            case 3:
                bossTitle = new ImageActor(screen.dialogAtlas.findRegion("10"), 217, 131, 0);
                bossImage = new ImageActor(cardAtlas.findRegion("locustImg"), 470, 223, 4);
                bossTag = new ImageActor(screen.dialogAtlas.findRegion("19"), 311, 322, 4);
                break;
            case 4:
                bossTitle = new ImageActor(screen.dialogAtlas.findRegion("7"), 217, 131, 0);
                bossImage = new ImageActor(cardAtlas.findRegion("beiliyaImg"), 470, 223, 4);
                bossTag = new ImageActor(screen.dialogAtlas.findRegion("19"), 311, 322, 4);
                break;
            case 5:
                bossTitle = new ImageActor(screen.dialogAtlas.findRegion("11"), 217, 131, 0);
                bossImage = new ImageActor(cardAtlas.findRegion("lionImg"), 470, 223, 4);
                bossTag = new ImageActor(screen.dialogAtlas.findRegion("22"), 311, 322, 4);
                break;
            default:
                bossTag = null;
                bossImage = null;
                bossTitle = null;
                break;
        }
        // The reward label displays sideOffset, so the switch above must run before this line.
        NumberLabel rewardLabel = new NumberLabel(screen.dialogAtlas.findRegion("23"), 468, 375, 4, -4, screen.sideOffset);
        ImageActor rewardIcon = new ImageActor(screen.dialogAtlas.findRegion("12"), 414, 377, 4);
        ButtonActor closeButton = new ButtonActor(bgAtlas.findRegion("15"), bgAtlas.findRegion("15"), 577, 43, "back", 0);
        ImageActor infoImage = new ImageActor(screen.dialogAtlas.findRegion("17"), 243, 260, 0);
        ImageActor frameImage = new ImageActor(screen.dialogAtlas.findRegion("6"), 297, 346, 0);
        ButtonActor challengeButton = new ButtonActor(screen.dialogAtlas.findRegion("16"), screen.dialogAtlas.findRegion("16"), 383, 354, "back", 0);
        // Both listeners receive the popup group and the mask along with the screen, which are the
        // two actors this method puts on the top layer.
        challengeButton.setOnClick(new GemPurchaseListener(screen, group, mask));
        closeButton.setOnClick(new ScaleOutListener(screen, group, mask));
        group.addActor(panelBack);
        group.addActor(panelTitle);
        group.addActor(bossTitle);
        group.addActor(closeButton);
        // The aura is spawned before bossImage is added, so it lies beneath the image, placed at
        // the image's x and y and shrunk to 60 percent.
        screen.bossAura = screen.effectLayer.spawnIn(bossImage.getX(), bossImage.getY(), group);
        screen.bossAura.setScale(0.6f, 0.6f);
        group.addActor(bossImage);
        // Only states 4 and 5 add an extra effect at the image position. For other states,
        // currentEffect keeps whatever it referenced before.
        switch (dailyTaskState) {
            case 4:
                screen.currentEffect = itemSlotC.spawnIn(bossImage.getX(), bossImage.getY(), group);
                break;
            case 5:
                screen.currentEffect = screen.dustEffect.spawnIn(bossImage.getX(), bossImage.getY(), group);
                break;
            default:
                break;
        }
        group.addActor(frameImage);
        group.addActor(infoImage);
        group.addActor(bossTag);
        screen.effectDw = screen.arenaButton.spawnIn(577, 149, group);
        group.addActor(challengeButton);
        ParticlePool glowPool = screen.bottomTab;
        float centerX = challengeButton.getX() + challengeButton.getWidth() / 2;
        float buttonY = challengeButton.getY();
        // The glow is centred on the challenge button: its x plus half its width, and its y plus
        // half its height.
        screen.effectDv = glowPool.spawnIn(centerX, challengeButton.getHeight() / 2 + buttonY, group);
        group.addActor(rewardIcon);
        group.addActor(rewardLabel);
        SceneManager.addToLayer(Layer.top, group);
        // The popup starts at zero scale and grows to full size over 0.3 seconds around 424, 240,
        // which is half of 848 by 480 and so the screen centre.
        group.setScale(0, 0);
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow5Out));
    }


    private void buildTrialPack() {
        // Skin choice: 048bd by default, and 048yd when either premium or bonus is set. resetSkin
        // is checked last, so it forces 048bd even when the other two are set.
        String skinName = "048bd";
        if (Flags.hasPremium || Flags.hasBonus) {
            skinName = "048yd";
        }
        if (Flags.resetSkin) {
            skinName = "048bd";
        }
        bottomPanel = new ClearableGroup();
        ButtonActor trialButton = new ButtonActor(mainAtlas.findRegion(skinName),
                mainAtlas.findRegion(skinName), 10, 200, "tiyanlibao", 0);
        // fxPanelA is spawned before the button and overlayImage after it, so the button is drawn
        // between the two effects. The second effect sits 10 left of and 5 above the button
        // centre.
        fxPanelA = bubbleE.spawnIn(trialButton.getX() + trialButton.getWidth() / 2,
                trialButton.getY() + trialButton.getHeight() / 2, bottomPanel);
        bottomPanel.addActor(trialButton);
        overlayImage = bubbleA.spawnIn(trialButton.getX() + trialButton.getWidth() / 2 - 10,
                trialButton.getY() + trialButton.getHeight() / 2 + 5, bottomPanel);
        SceneManager.addToLayer(Layer.bottom, bottomPanel);
        trialButton.addListener(new SoundButtonListener(this));
    }


    final void buildBottomStrip() {
        ClearableGroup bottomStrip = new ClearableGroup();
        ClearableGroup scrollGroup = new ClearableGroup();
        ImageActor strip1 = new ImageActor(bottomAtlas.findRegion("bottom4"), 125, 25, 0, true);
        TextureRegion flipped = new TextureRegion(bottomAtlas.findRegion("bottom4"));
        flipped.flip(true, false);
        ImageActor strip2 = new ImageActor(flipped, 125 + strip1.getWidth(), 25, 0, true);
        ImageActor strip3 = new ImageActor(bottomAtlas.findRegion("bottom4"), 125 + strip1.getWidth() * 2, 25, 0, true);
        ImageActor strip4 = new ImageActor(flipped, 125 + strip1.getWidth() * 3, 25, 0, true);
        // Four tiles alternate the original and flipped region edge to edge from x 125, so tile n
        // starts at 125 plus n times the tile width.
        scrollGroup.addActor(strip1);
        scrollGroup.addActor(strip2);
        scrollGroup.addActor(strip3);
        scrollGroup.addActor(strip4);
        // Scrolls the strip left by two tiles, then jumps back, forever.
        scrollGroup.addAction(Actions.repeat(-1, Actions.sequence(
                Actions.moveTo(-flipped.getRegionWidth() * 2, 0, 30),
                Actions.moveTo(0, 0, 0))));
        // The loop moves two region widths and then jumps back. Tiles 3 and 4 repeat tiles 1 and
        // 2, so when the actor width equals the region width the jump lands on an identical
        // picture.
        bottomStrip.addActor(scrollGroup);
        // The frame pieces are added after the scroll group, so they are drawn over the moving
        // tiles.
        ImageActor bottom3Image = new ImageActor(bottomAtlas.findRegion("bottom3"), 0, 0, 0);
        ImageActor bottom1Image = new ImageActor(bottomAtlas.findRegion("bottom1"), 237, 0, 0);
        ImageActor bottom2Image = new ImageActor(bottomAtlas.findRegion("bottom2"), 0, 384, 0);
        bottomStrip.addActor(bottom3Image);
        bottomStrip.addActor(bottom1Image);
        bottomStrip.addActor(bottom2Image);
        SceneManager.addToLayer(Layer.bottom, bottomStrip);
    }


    final void playEntrance() {
        // On the shared gameStage, the enter action runs, a 0.3 second pause follows, and then the
        // exit action runs. built is cleared at once, before any of this has played.
        Action enterAction = ConditionalAction.of(new ParticleResetCallback(this));
        Action exitAction = ConditionalAction.of(new MapResetCallback(this));
        DelayAction delay = Actions.delay(0.3f);
        gameStage.addAction(Actions.sequence(enterAction, delay, exitAction));
        built = false;
    }


    final void buildMainMenu() {
        state = 1;
        // Rebuilding detaches the previous panel and clears its children, so a repeated call
        // replaces the menu instead of stacking a second one.
        if (itemPanel != null) {
            itemPanel.remove();
            itemPanel.clear();
        }
        itemPanel = new ClearableGroup();
        ButtonActor carButton = new ButtonActor(mainAtlas.findRegion("020"), mainAtlas.findRegion("020"), 259, 424, "car", 0);
        ButtonActor characterButton = new ButtonActor(mainAtlas.findRegion("021"), mainAtlas.findRegion("021"), 368, 424, "character", 0);
        ButtonActor petButton = new ButtonActor(mainAtlas.findRegion("022"), mainAtlas.findRegion("022"), 474, 424, "pet", 0);
        ButtonActor giftButton = new ButtonActor(mainAtlas.findRegion("029"), mainAtlas.findRegion("029"), 757, 415, "gift", 0);
        ButtonActor kefuButton = new ButtonActor(uiAtlas.findRegion("055"), uiAtlas.findRegion("055"), 8, 408, "kefu", 0);
        ButtonActor achievementButton = new ButtonActor(mainAtlas.findRegion("028"), mainAtlas.findRegion("028"), 690, 412, "achievement", 0);
        ButtonActor giftPackButton = new ButtonActor(mainAtlas.findRegion("haohualibao"), mainAtlas.findRegion("haohualibao"), 600, 395, "haohualibao", 0);
        // This label shows the coin count modulo 100, so 1234 coins shows 34. bonusGoldLabel
        // beside it always shows 100.
        NumberLabel goldLabel = new NumberLabel(mainAtlas.findRegion("007"), 772, 437, 2, -3, GameContext.gameData.getCoins() % 100);
        ImageActor goldIcon = new ImageActor(atlasA.findRegion("007"), 785, 437, 0);
        NumberLabel bonusGoldLabel = new NumberLabel(mainAtlas.findRegion("007"), 790, 437, 0, -3, 100);
        giftFrame = new ImageActor(mainAtlas.findRegion("025"), 816, 418, 0, true);
        giftCount = GameContext.gameData.getGiftCount();
        giftBadge = new NumberLabel(atlasA.findRegion("009"), 827, 426, 4, 0, giftCount);
        giftBadge.setName("gift");
        giftFrame.setName("gift");
        // The achievement badge label starts at 0. It is attached only when updateBadge returns a
        // positive value.
        badgeIcon = new ImageActor(mainAtlas.findRegion("025"), 728, 418, 0, true);
        achievementBadge = new NumberLabel(atlasA.findRegion("009"), 739, 426, 4, 0, 0);
        itemPanel.addActor(carButton);
        itemPanel.addActor(characterButton);
        itemPanel.addActor(petButton);
        // Unlock flag 2 gates both car and character. While it is 0, both buttons are dimmed to 60
        // percent, disabled and covered by locks. Otherwise hint images appear where needsHint is
        // true, index 0 for character and index 1 for car.
        if (GameContext.gameData.getUnlockFlags()[2] == 0) {
            ImageActor lockA = new ImageActor(uiAtlas.findRegion("ui_suo2"), 286, 423, 0);
            ImageActor lockB = new ImageActor(uiAtlas.findRegion("ui_suo2"), 390, 423, 0);
            carButton.setColor(0.6f, 0.6f, 0.6f, 1);
            carButton.disable();
            characterButton.setColor(0.6f, 0.6f, 0.6f, 1);
            characterButton.disable();
            itemPanel.addActor(lockA);
            itemPanel.addActor(lockB);
        } else {
            if (needsHint(0)) {
                ImageActor hintA = new ImageActor(atlas.findRegion("1"), characterButton.getX() + 85, characterButton.getY() - 10, 0);
                itemPanel.addActor(hintA);
            }
            if (needsHint(1)) {
                ImageActor hintB = new ImageActor(atlas.findRegion("1"), carButton.getX() + 85, carButton.getY() - 10, 0);
                itemPanel.addActor(hintB);
            }
        }
        // Flag 5 gates the pet button the same way, using hint index 2.
        if (GameContext.gameData.getUnlockFlags()[5] == 0) {
            ImageActor lockC = new ImageActor(uiAtlas.findRegion("ui_suo2"), 484, 423, 0);
            petButton.setColor(0.6f, 0.6f, 0.6f, 1);
            petButton.disable();
            itemPanel.addActor(lockC);
        } else if (needsHint(2)) {
            ImageActor hintC = new ImageActor(atlas.findRegion("1"), petButton.getX() + 85, petButton.getY() - 10, 0);
            itemPanel.addActor(hintC);
        }
        itemPanel.addActor(giftButton);
        itemPanel.addActor(kefuButton);
        // Spawn order sets layering: the fxPanelA effect lies under giftPackButton and fxPanelB
        // over it, both at its centre. This reassigns the fxPanelA set by buildTrialPack.
        kefuEffect = bubbleBuilder.spawnIn(kefuButton.getX() + kefuButton.getWidth() / 2, kefuButton.getY() + kefuButton.getHeight() / 2, itemPanel);
        fxPanelA = bubbleE.spawnIn(giftPackButton.getX() + giftPackButton.getWidth() / 2, giftPackButton.getY() + giftPackButton.getHeight() / 2, itemPanel);
        itemPanel.addActor(giftPackButton);
        fxPanelB = background.spawnIn(giftPackButton.getX() + giftPackButton.getWidth() / 2, giftPackButton.getY() + giftPackButton.getHeight() / 2, itemPanel);
        itemPanel.addActor(achievementButton);
        // Flag 1 gates the achievement button, which gets its own lock region.
        if (GameContext.gameData.getUnlockFlags()[1] == 0) {
            ImageActor lockD = new ImageActor(uiAtlas.findRegion("ui_suo3"), 707, 430, 0);
            achievementButton.setColor(0.6f, 0.6f, 0.6f, 1);
            achievementButton.disable();
            itemPanel.addActor(lockD);
        }
        itemPanel.addActor(goldLabel);
        itemPanel.addActor(goldIcon);
        itemPanel.addActor(bonusGoldLabel);
        // GameData is read again here instead of using giftCount. With zero gifts, giftFrame and
        // giftBadge are built but stay detached.
        if (GameContext.gameData.getGiftCount() > 0) {
            itemPanel.addActor(giftFrame);
            itemPanel.addActor(giftBadge);
        }
        if (updateBadge() > 0) {
            itemPanel.addActor(badgeIcon);
            itemPanel.addActor(achievementBadge);
        }
        if (mode == 1) {
            ImageActor iconImage = new ImageActor(bigMapAtlas.findRegion("015"), 97, 434, 0);
            currentCount = 0;
            // Adds every entry of the role count array: counts 2, 0, 3 give 5.
            for (int index = 0; index < GameContext.gameData.getRoleCounts().length; index++) {
                currentCount += GameContext.gameData.getRoleCounts()[index];
            }
            countLabel = new NumberLabel(bigMapAtlas.findRegion("011"), 162, 454, 4, 0, currentCount);
            itemPanel.addActor(iconImage);
            itemPanel.addActor(countLabel);
        }
        SceneManager.addToLayer(Layer.sprite, itemPanel);
        itemPanel.addListener(new PanelClickListener(this));
        // The panel starts 200 above its rest position and eases down to 0, 0 over 0.5 seconds.
        itemPanel.setPosition(0, 200);
        MoveToAction slideIn = Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out);
        itemPanel.addAction(slideIn);
    }


    final void showTask() {
        // Slides mapGroup one full screen width to the left over 0.3 seconds. mapGroup must
        // already be set when this is called.
        MoveToAction slideOut = Actions.moveTo(-848, 0, 0.3f, Interpolation.pow5In);
        mapGroup.addAction(slideOut);
    }


    private ClearableGroup buildSidePanel() {
        // Each call builds a new extraPanel with new labels. The panel is returned rather than
        // added to a layer, so the caller must attach it.
        extraPanel = null;
        extraPanel = new ClearableGroup();
        ImageActor sideIcon = new ImageActor(dialogAtlas.findRegion("a" + dailyTaskState), 285, 64, 0);
        ImageActor sideTitle = new ImageActor(dialogAtlas.findRegion("5"), 311, 157, 0);
        // Six digit labels share region 4 on the row at y 152. Only dialogLabelA and dialogLabelB
        // start nonzero, at 19 and 59.
        statLabelC = new NumberLabel(dialogAtlas.findRegion("4"), 372, 152, 2, -2, 0);
        tierLabelF = new NumberLabel(dialogAtlas.findRegion("4"), 355, 152, 2, -2, 0);
        lastState = new NumberLabel(dialogAtlas.findRegion("4"), 281, 152, 2, -2, 0);
        tierLabelE = new NumberLabel(dialogAtlas.findRegion("4"), 319, 152, 2, -2, 0);
        dialogLabelA = new NumberLabel(dialogAtlas.findRegion("4"), 294, 152, 2, -2, 19);
        dialogLabelB = new NumberLabel(dialogAtlas.findRegion("4"), 334, 152, 2, -2, 59);
        // A plain Actor draws nothing. This one covers the 95 by 95 square at the side icon's
        // position 285, 64 and passes its clicks to SlotClickListener.
        Actor clickArea = new Actor();
        clickArea.setBounds(285, 64, 95, 95);
        clickArea.addListener(new CloseListener(this));
        extraPanel.addActor(sideIcon);
        sideEffect = bubbleB.spawnIn(336, 142, extraPanel);
        extraPanel.addActor(sideTitle);
        extraPanel.addActor(tierLabelF);
        extraPanel.addActor(statLabelC);
        extraPanel.addActor(dialogLabelA);
        extraPanel.addActor(dialogLabelB);
        extraPanel.addActor(tierLabelE);
        extraPanel.addActor(lastState);
        extraPanel.addActor(clickArea);
        // The whole panel is lifted 55 above the coordinates its children were placed at.
        extraPanel.setPosition(0, 55);
        return extraPanel;
    }


    final void slideOutLeft() {
        // leftPanel drops by the full 480 height in 0.3 seconds. Because of the sequence, the exit
        // action runs only after the move has finished.
        MoveToAction slideOut = Actions.moveTo(0, -480, 0.3f, Interpolation.pow5In);
        Action exitAction = ConditionalAction.of(new BackCallback2(this));
        leftPanel.addAction(Actions.sequence(slideOut, exitAction));
    }


    final void slideOutRight() {
        // Moves rightPanel one screen width to the right, with no follow-up action.
        MoveToAction slideOut = Actions.moveTo(848, 0, 0.3f, Interpolation.pow5In);
        rightPanel.addAction(slideOut);
    }


    final void countOwnedItems() {
        int achievedCount = 0;
        int eventCount = 0;
        // Each achieved id is compared with every entry of both arrays, and each match adds one.
        // The totals therefore count matches, not distinct ids: achieved ids 7, 7 against eventIds
        // 7, 8 also reach 2.
        for (int index = 0; index < GameContext.gameData.getAchievedIds().size(); index++) {
            for (int j = 0; j < eventIds.length; j++) {
                if (((Integer) GameContext.gameData.getAchievedIds().get(index)).intValue() == eventIds[j]) {
                    eventCount++;
                }
            }
            for (int j = 0; j < achievedIds.length; j++) {
                if (((Integer) GameContext.gameData.getAchievedIds().get(index)).intValue() == achievedIds[j]) {
                    achievedCount++;
                }
            }
        }
        // The flags are only ever set here. With an empty eventIds array, a count of 0 equals the
        // length 0, so firstSetDone turns true.
        if (eventCount == eventIds.length) {
            firstSetDone = true;
        }
        if (achievedCount == achievedIds.length) {
            boostReady = true;
        }
    }


    final void slideOutBottom() {
        // Drops bottomPanel2 off the bottom and then runs the finish action, which starts only
        // after the move has completed.
        MoveToAction slideOut = Actions.moveTo(0, -480, 0.3f, Interpolation.pow5In);
        Action exitAction = ConditionalAction.of(new CloseMenuCallback(this));
        bottomPanel2.addAction(Actions.sequence(slideOut, exitAction));
    }


    final void hideExitPanel() {
        // Moves exitPanel down by 480 over 0.3 seconds, with nothing chained after it.
        MoveToAction slideOut = Actions.moveTo(0, -480, 0.3f, Interpolation.pow5In);
        exitPanel.addAction(slideOut);
    }


    /*
     * Builds two modal popups on the top scene layer: an offer dialog and a code dialog. Each places a
     * tinted 848 by 480 rectangle behind a ClearableGroup of images and buttons, then animates the
     * group into place with a 0.3 second pow3Out move. Layout, images and visibility come from static
     * Settings flags and GameData progress, which are read only while the dialog is being built. Both
     * methods need the static atlases, font, colour and particle pool assigned first. Each overwrites
     * popupEffect with a bounce effect centred on its main button.
     */


    /**
     * Exactly one offer image is added, chosen in priority order: packsUnlocked, then an
     * unfinished first offer, then an unfinished second offer, otherwise the unlocked image with
     * the "099a" footer.
     */
    public final void buildWinDialog() {
        int offsetY;
        int offsetX;
        int yesX;
        int closeY;
        int closeX;
        String closeRegion;
        String yesRegion;
        // The alternate layouts share one set of positions and regions
        if (!Flags.primaryAltLayout && !Flags.secondaryAltLayout) {
            offsetY = -20;
            offsetX = 0;
            yesX = 329;
            closeY = 40;
            closeX = 690;
            closeRegion = "close";
            yesRegion = "045";
        } else {
            offsetY = -30;
            offsetX = -20;
            yesX = 474;
            closeY = 302;
            closeX = 174;
            closeRegion = "close1";
            yesRegion = "050";
        }
        ButtonActor buttonActor = new ButtonActor(Config.buttonAtlas.findRegion(yesRegion), Config.buttonAtlas.findRegion(yesRegion), (float)yesX, 302.0f, "yes", 0);
        ShapeGroup shapeGroup = new ShapeGroup();
        shapeGroup.setRectangle(0.0f, 0.0f, 848.0f, 480.0f);
        shapeGroup.setColor(Config.backgroundColor);
        SceneManager.addToLayer(Layer.top, shapeGroup);
        ClearableGroup clearableGroup = new ClearableGroup();
        // The image x and y values are base coordinates shifted by the layout offsets. For
        // example, backImage lands at (404, 186) in the default layout and at (384, 176) in the
        // alternate one.
        ImageActor backImage = new ImageActor(Config.uiAtlas.findRegion("hhlb1"), (float)(offsetX + 404), (float)(offsetY + 206), 4);
        ImageActor unlockedImage = new ImageActor(Config.uiAtlas.findRegion("hhlb2"), (float)(offsetX + 516), (float)(offsetY + 226), 4);
        ImageActor firstOfferImage = new ImageActor(Config.uiAtlas.findRegion("czlb2"), (float)(offsetX + 579), (float)(offsetY + 206), 4);
        ImageActor secondOfferImage = new ImageActor(Config.uiAtlas.findRegion("hhlb4"), (float)(offsetX + 579), (float)(offsetY + 206), 4);
        ButtonActor closeButton = new ButtonActor(Config.uiAtlas.findRegion(closeRegion), Config.uiAtlas.findRegion(closeRegion), (float)closeX, (float)closeY, "no", 0);
        clearableGroup.addActor(backImage);
        String footerRegion = "099";
        int footerShift = 0;
        if (Flags.packsUnlocked) {
            clearableGroup.addActor(unlockedImage);
            // Raises the close button by 48. In the default layout this moves it from y 40 to y
            // 88.
            closeButton.setPosition(closeButton.getX(), closeButton.getY() + 48.0f);
        } else if (!GameContext.gameData.isFirstOfferDone()) {
            clearableGroup.addActor(firstOfferImage);
        } else if (!GameContext.gameData.isSecondOfferDone()) {
            clearableGroup.addActor(secondOfferImage);
        } else {
            clearableGroup.addActor(unlockedImage);
            footerRegion = "099a";
            if (!Flags.primaryAltLayout && !Flags.secondaryAltLayout) {
                closeButton.setPosition(closeButton.getX() - 30.0f, closeButton.getY() + 48.0f);
            } else {
                // In the alternate layout the yes button, back image and footer all move 20 to the
                // right. Here the yes button goes to x 454 and the back image to x 404, and
                // footerShift puts the footer at 20 + (-20 + 249) = 249.
                footerShift = 20;
                buttonActor.setPosition((float)(yesX - 20), 302.0f);
                backImage.setPosition((float)(offsetX + 424), (float)(offsetY + 206));
            }
        }
        ImageActor footerImage = new ImageActor(Config.uiAtlas.findRegion(footerRegion), (float)(footerShift + (offsetX + 249)), 223.0f, 4);
        // The footer is built in every case but is only added when one of the alternate layout
        // flags is set.
        if (Flags.primaryAltLayout) {
            clearableGroup.addActor(footerImage);
        } else if (Flags.secondaryAltLayout) {
            clearableGroup.addActor(footerImage);
        }
        clearableGroup.addActor(buttonActor);
        // The effect is added after the yes button and before the close button. Scene2d draws
        // children in the order they were added, so the effect covers the yes button and the close
        // button stays on top.
        this.popupEffect = bounceEffects.spawnIn(buttonActor.getX() + buttonActor.getWidth() / 2.0f, buttonActor.getY() + buttonActor.getHeight() / 2.0f, clearableGroup);
        clearableGroup.addActor(closeButton);
        SceneManager.addToLayer(Layer.top, clearableGroup);
        // The group starts one full rectangle height (480) below its resting place and slides up
        // to y 40.
        clearableGroup.setPosition(0.0f, -480.0f);
        clearableGroup.addAction(Actions.moveTo(0.0f, 40.0f, 0.3f, Interpolation.pow3Out));
        buttonActor.setOnClick(new ModeDispatchTap(this));
        // The close handler receives both the group and the backing rectangle, because each of
        // them was added to the top layer separately.
        closeButton.setOnClick(new SlideOutRemoveAction(this, clearableGroup, shapeGroup));
    }


    public final void buildCodeDialog() {
        ShapeGroup shapeGroup = new ShapeGroup();
        shapeGroup.setRectangle(0.0f, 0.0f, 848.0f, 480.0f);
        shapeGroup.setColor(Config.backgroundColor);
        SceneManager.addToLayer(Layer.top, shapeGroup);
        ClearableGroup clearableGroup = new ClearableGroup();
        // The image placed at (424, 198) is chosen by Flags.altChannel.
        String packRegion = Flags.altChannel ? "ltlb" : "wxlb";
        ImageActor packImage = new ImageActor(Config.uiAtlas.findRegion(packRegion), 424.0f, 198.0f, 4);
        ImageActor badgeImage = new ImageActor(Config.uiAtlas.findRegion("097"), 217.0f, 306.0f, 4);
        String claimRegion = "045";
        // The badge is visible, and the claim button uses region "050", when either alternate
        // layout flag is set. The second check can only turn them on, never off.
        if (Flags.primaryAltLayout) {
            claimRegion = "050";
            badgeImage.setVisible(true);
        } else {
            badgeImage.setVisible(false);
        }
        if (Flags.secondaryAltLayout) {
            claimRegion = "050";
            badgeImage.setVisible(true);
        }
        String codeText = Flags.oppoChannel ? "\u62bd\u5956\u7801\uff1aoppoatm" : "\u62bd\u5956\u7801\uff1aBRANODOR";
        // closeButton2 and altButton share the position (329, 350). The visibility logic below
        // shows at most one of them.
        this.closeButton2 = new ButtonActor(Config.buttonAtlas.findRegion(claimRegion), Config.buttonAtlas.findRegion(claimRegion), 329.0f, 350.0f, "050", 0);
        this.altButton = new ButtonActor(Config.buttonAtlas.findRegion("056"), Config.buttonAtlas.findRegion("056"), 329.0f, 350.0f, "050", 0);
        ButtonActor closeButton = new ButtonActor(Config.uiAtlas.findRegion("close"), Config.uiAtlas.findRegion("close"), 690.0f, 60.0f, "no", 0);
        clearableGroup.addActor(packImage);
        clearableGroup.addActor(badgeImage);
        clearableGroup.addActor(closeButton);
        this.codeLabel = new Label(codeText, new Label.LabelStyle(Config.font, new Color(1.0f, 1.0f, 1.0f, 1.0f)));
        this.codeLabel.setPosition(329.0f, 380.0f);
        // If the code reward is ready, the claim button is hidden and either altButton (on
        // altChannel) or the code label takes its place. Otherwise only the claim button is shown.
        // All three widgets are added either way.
        if (GameContext.gameData.isCodeRewardReady()) {
            this.closeButton2.setVisible(false);
            if (Flags.altChannel) {
                this.altButton.setVisible(true);
                this.codeLabel.setVisible(false);
            } else {
                this.codeLabel.setVisible(true);
                this.altButton.setVisible(false);
            }
        } else {
            this.altButton.setVisible(false);
            this.codeLabel.setVisible(false);
            this.closeButton2.setVisible(true);
        }
        clearableGroup.addActor(this.codeLabel);
        clearableGroup.addActor(this.altButton);
        clearableGroup.addActor(this.closeButton2);
        // The effect is centred on closeButton2 even when that button is hidden.
        this.popupEffect = bounceEffects.spawnIn(this.closeButton2.getX() + this.closeButton2.getWidth() / 2.0f, this.closeButton2.getY() + this.closeButton2.getHeight() / 2.0f, clearableGroup);
        SceneManager.addToLayer(Layer.top, clearableGroup);
        // The group is not given a starting position first, so it slides from wherever it was
        // created to y 20.
        clearableGroup.addAction(Actions.moveTo(0.0f, 20.0f, 0.3f, Interpolation.pow3Out));
        this.closeButton2.setOnClick(new ShowPanelTap(this));
        this.altButton.setOnClick(new UnusedItemTap(this));
        closeButton.setOnClick(new SlideOutFadeWithSoundAction(this, clearableGroup, shapeGroup));
    }


    /*
     * A screen built on BaseScreen that keeps the game's shared resources in static fields and its own
     * widgets in instance fields. Those statics include atlases, fonts, particle pools, dialogs, the
     * countdown timer and selection indexes, so any code can reach them without holding a screen. The
     * methods shown do three kinds of work. One stamps the current clock and calendar date into
     * GameContext.gameData. A family of static grant methods adds fixed amounts to the player's stocks in GameData
     * and then announces each grant with a tip. Two small helpers either animate the drop panel or ask
     * the screen's paged view to refresh.
     */


   public Config() {
      maxPets = 10;
      tapCount = 0;
      // Six fixed display strings, so valid indexes run from 0 to 5.
      discountNames = new String[]{"\u68a6\u6bd4\u4f18\u65af", "\u4e9a\u7279\u8fea\u65af\u6298\u6263", "\u8d5b\u7f57\u6298\u6263",
            "\u94a2\u94c1\u5929\u7403\u6298\u6263", "\u8d1d\u5229\u4e9a\u6298\u6263",
            "\u96f7\u6b27\u72ee\u738b\u6298\u6263"};
      firstSetDone = false;
      boostReady = false;
      giftShown = false;
      scrolling = false;
      // Thirty-six ids in no sorted order, so finding one means a linear scan, not a binary
      // search. No value here also appears in achievedIds.
      eventIds = new int[]{18, 61, 4, 17, 19, 12, 15, 6, 25, 44, 52, 34, 29, 38, 2, 63, 16, 35, 45, 67, 48, 21, 64, 50, 22,
            65, 11, 62, 39, 57, 40, 68, 27, 41, 42, 58};
      // Fifty-one ids, also unsorted, with values between 0 and 110. Together with eventIds this
      // covers 87 distinct numbers, and the two arrays never overlap.
      achievedIds = new int[]{5, 3, 7, 100, 0, 94, 30, 20, 26, 23, 10, 95, 104, 105, 33, 14, 37, 53, 93, 107, 56, 99, 66, 43,
            46, 102, 108, 28, 69, 96, 71, 51, 49, 106, 74, 103, 109, 97, 76, 77, 84, 110, 85, 60, 79, 82, 87, 90,
            98, 92, 101};
      eventsChecked = false;
   }


   /**
    * Stores a full timestamp in GameData from two sources. The date and time stamps come from the
    * countdown timer's clock, while the separate year-to-second fields come from the system
    * Calendar. playerData must already be assigned before this is called.
    */
   public static void recordDateTime() {
      GameContext.gameData.setTimerMinute(playerData.getClock().getMinutes());
      GameContext.gameData.setTimerSecond(playerData.getClock().getSeconds());
      // Calendar field 1 is YEAR. The lines below read field 5 (DAY_OF_MONTH), 11 (HOUR_OF_DAY on
      // a 0 to 23 scale), 12 (MINUTE) and 13 (SECOND).
      GameContext.gameData.setLastYear(Calendar.getInstance().get(1));
      // Field 2 is MONTH, which Calendar counts from 0. The +1 stores January as 1 and December as
      // 12.
      GameContext.gameData.setLastMonth(Calendar.getInstance().get(2) + 1);
      GameContext.gameData.setLastDay(Calendar.getInstance().get(5));
      GameContext.gameData.setBonusHour(Calendar.getInstance().get(11));
      GameContext.gameData.setBonusMinute(Calendar.getInstance().get(12));
      GameContext.gameData.setBonusSecond(Calendar.getInstance().get(13));
   }


   /**
    * Each grant method works the same way: read a stock through its GameData getter, add a fixed
    * amount, write it back, then call showTip. None of them checks a cap, and none refreshes any
    * on-screen label itself.
    */
   static void grantSmallSoulBurnPack() {
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
      GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 1);
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 1888);
      // Every grant uses the same tip call: the shared static font, an opaque white Color
      // created fresh on each call, and 60.0F as the last argument. Only the message string
      // changes from one grant to the next.
      showFloatText("\u83b7\u5f97\uff1a\u7075\u9b42\u71c3\u70e7x1,\u62a4\u76fex1,\u91d1\u5e01x1888", font,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Same as grantSmallSoulBurnPack minus the soul burn, with 888 gold instead of 1888.
    */
   static void grantShieldPack() {
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 888);
      showFloatText("\u83b7\u5f97\uff1a\u62a4\u76fex1,\u91d1\u5e01x888", font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Gold is written first here, unlike the other packs. Since each stock is updated on its own,
    * the order of writes has no effect on the totals.
    */
   static void grantLargeSoulBurnPack() {
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 3888);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 2);
      GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 1);
      showFloatText("\u83b7\u5f97\uff1a\u7075\u9b42\u71c3\u70e7x1,\u62a4\u76fex2,\u91d1\u5e01x3888", font,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Changes only the diamond count, raising it by 400. For example, 50 diamonds become 450.
    */
   static void grantDiamondPack() {
      GameContext.gameData.setDiamonds(GameContext.gameData.getDiamonds() + 400);
      showFloatText("\u83b7\u5f97\uff1a\u94bb\u77f3x400", font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Touches six stocks in one call. Starting from 1000 gold and 3 shields, it ends at 9888 gold
    * and 13 shields. Diamonds, energy, life relays and soul burns rise by 200, 10, 5 and 10.
    */
   static void grantSupplyPack() {
      GameContext.gameData.setDiamonds(GameContext.gameData.getDiamonds() + 200);
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 8888);
      GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 10);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 10);
      GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 5);
      GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 10);
      showFloatText("200\u94bb,8888\u91d1,10\u80fd\u91cf10\u7075\u9b42\u71c3\u70e710\u62a4\u76fe5\u751f\u547d\u63a5\u529b", font,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * The largest grant here, adding 1000000 diamonds, 9000000 gold and 99 of each of the four item
    * stocks.
    */
   static void grantMaxPack() {
      GameContext.gameData.setDiamonds(GameContext.gameData.getDiamonds() + 1000000);
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 9000000);
      GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 99);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 99);
      GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 99);
      GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 99);
      showFloatText("1000000\u94bb,9000000\u91d1,99\u80fd\u91cf99\u7075\u9b42\u71c3\u70e799\u62a4\u76fe99\u751f\u547d\u63a5\u529b",
            font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Changes only energy, raising it by 10.
    */
   static void grantEnergyPack() {
      GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 10);
      showFloatText("\u83b7\u5f97\uff1a10\u80fd\u91cf\uff01", font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Adds diamonds and gold together. For example, 0 diamonds and 500 gold become 100 and 3500.
    */
   static void grantDiamondGoldPack() {
      GameContext.gameData.setDiamonds(GameContext.gameData.getDiamonds() + 100);
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 3000);
      showFloatText("\u83b7\u5f97\uff1a\u94bb\u77f3x100\u3001\u91d1\u5e01x3000", font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   // Slides the drop panel down off the screen.
   static void hideDropPanel(Config screen) {
      // pow5In eases in, so the panel starts slowly and speeds up over the 0.3-second move. The
      // target x is 0, so any horizontal offset the panel has is reset as it slides.
      MoveToAction action = Actions.moveTo(0.0F, -480.0F, 0.3F, Interpolation.pow5In);
      // addAction adds to the actor's existing actions rather than replacing them. dropPanel must
      // be non-null when this runs.
      screen.dropPanel.addAction(action);
   }


   /**
    * Life relay packs differ only in amounts. This one gives 2888 gold, 1 shield and 1 life relay.
    */
   static void grantLifeRelayPack() {
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 2888);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
      GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 1);
      showFloatText("\u83b7\u5f97\uff1a\u751f\u547d\u63a5\u529bx1,\u62a4\u76fex1,\u91d1\u5e01x2888", font,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Only forwards to the screen's PagedView. The grant method itself updates no UI, so this is
    * the step that asks the view to refresh, and gameState must already exist.
    */
   static void refreshAfterLifeRelayPack(Config screen) {
      PagedView.rebuildDetailPanel(screen.gameState, screen.gameState.roleMode);
   }


   /**
    * Identical to grantLifeRelayPack except that the gold amount is 3888 instead of 2888.
    */
   static void grantBigLifeRelayPack() {
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 3888);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
      GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 1);
      showFloatText("\u83b7\u5f97\uff1a\u751f\u547d\u63a5\u529bx1,\u62a4\u76fex1,\u91d1\u5e01x3888", font,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Does exactly what refreshAfterLifeRelayPack does: it calls gameState.rebuildDetailPanel(gameState, gameState.roleMode) on the given
    * screen.
    */
   static void refreshAfterBigLifeRelayPack(Config screen) {
      PagedView.rebuildDetailPanel(screen.gameState, screen.gameState.roleMode);
   }


   /**
    * The only pack that adds two life relays. It trades gold for them, giving 1888 gold instead of
    * 2888.
    */
   static void grantDoubleLifeRelayPack() {
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 1888);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
      GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 2);
      showFloatText("\u83b7\u5f97\uff1a\u751f\u547d\u63a5\u529bx2,\u62a4\u76fex1,\u91d1\u5e01x1888", font,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Pays diamonds rather than gold: 50 diamonds, plus 1 shield and 1 life relay.
    */
   static void grantDiamondShieldPack() {
      GameContext.gameData.setDiamonds(GameContext.gameData.getDiamonds() + 50);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
      GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 1);
      showFloatText("\u83b7\u5f97\uff1a\u94bb\u77f3x50,\u62a4\u76fex1,\u751f\u547d\u63a5\u529bx1", font,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Same shape as grantDiamondShieldPack, but with 20 diamonds instead of 50.
    */
   static void grantSmallDiamondShieldPack() {
      GameContext.gameData.setDiamonds(GameContext.gameData.getDiamonds() + 20);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
      GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 1);
      showFloatText("\u83b7\u5f97\uff1a\u94bb\u77f3x20,\u62a4\u76fex1,\u751f\u547d\u63a5\u529bx1", font,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


    /*
     * Builds and animates a pet-selection screen with scene2d. showPetPanel assembles a dimmed
     * backdrop, a right-hand info column with purchase and treasure buttons, and a clipped,
     * horizontally scrollable strip of pet slots with owned pets first. It then hands the slot
     * ordering to PetPanelListener and the dragging to PetScrollListener. The instance helpers run
     * one-shot effects on bottom buttons: showLock draws a lock with unlock progress, playUnlock and
     * playEntrance run timed region swaps and fades, and animateLabel removes the lock and brings in a
     * value label. Fields such as lightImage, lockImage, selector and panelB carry state between these
     * steps, so the atlases, pools and layers must be loaded before any method runs.
     */


    /**
     * Builds the pet panel from four groups (backgroundGroup, panelC wrapping panelB, panelRight,
     * headerLayer) and adds them to Layer.map in that order, so later groups draw on top. slideIn
     * animates them in from the screen edges; otherwise they appear in place.
     */
    static void showPetPanel(Config screen, boolean slideIn) {
        screen.state = 4;
        screen.busy = false;
        ClearableGroup panel = new ClearableGroup();
        ShapeGroup dimmer = new ShapeGroup();
        // 848x480 is the screen size used throughout, also as the off-screen offset for the
        // slide-in.
        dimmer.setArea(0, 0, 848, 480);
        dimmer.setColor(backgroundColor);
        SceneManager.addToLayer(Layer.map, dimmer);
        screen.backgroundGroup = new Group();
        screen.panelRight = new ClearableGroup();
        screen.panelB = new Group();
        screen.headerLayer = new ClearableGroup();
        ImageActor frame = new ImageActor(screen.iconAtlas2.findRegion("001"), 9, 65, 0);
        ImageActor title = new ImageActor(screen.iconAtlas2.findRegion("022"), 68, 81, 0);
        ImageActor listBg = new ImageActor(screen.iconAtlas2.findRegion("002"), 42, 135, 0);
        ImageActor rowBg = new ImageActor(screen.iconAtlas2.findRegion("003"), 42, 336, 0);
        ImageActor leftArrow = new ImageActor(screen.highlightAtlas.findRegion("070"), 38, 373, 0);
        // Each arrow drifts 4 px outward over 1 s, then snaps back in 0.1 s, repeating forever
        // (count -1).
        leftArrow.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(-4, 0, 1), Actions.moveBy(4, 0, .1f))));
        ImageActor rightArrow = new ImageActor(screen.highlightAtlas.findRegion("069"), 481, 373, 0);
        rightArrow.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(4, 0, 1), Actions.moveBy(-4, 0, .1f))));
        screen.backgroundGroup.addActor(frame);
        screen.backgroundGroup.addActor(title);
        screen.backgroundGroup.addActor(listBg);
        screen.backgroundGroup.addActor(rowBg);
        screen.backgroundGroup.addActor(leftArrow);
        screen.backgroundGroup.addActor(rightArrow);
        ImageActor infoBg = new ImageActor(screen.iconAtlas2.findRegion("008"), 536, 131, 0);
        screen.bossImage = screen.shopIcon = new ImageActor(screen.mainAtlas.findRegion("053"), 552, 158, 0);
        ButtonActor buyPet1 = new ButtonActor(screen.mainAtlas.findRegion("p009"), screen.mainAtlas.findRegion("p009"), 550, 387, "buyPet1", 0);
        ButtonActor buyPet2 = new ButtonActor(screen.mainAtlas.findRegion("p010"), screen.mainAtlas.findRegion("p010"), 677, 387, "buyPet2", 0);
        ButtonActor treasureButton = new ButtonActor(uiAtlas.findRegion("xunbao"), uiAtlas.findRegion("xunbao"), 680, 100, "xunbao", 0);
        screen.panelRight.addActor(infoBg);
        // The effect is centered on shopIcon and parented to panelRight before the icon itself is
        // added.
        screen.shopIconEffect = screen.boxOpen2Effect.spawnIn(screen.shopIcon.getX() + screen.shopIcon.getWidth() / 2, screen.shopIcon.getY() + screen.shopIcon.getHeight() / 2, screen.panelRight);
        screen.panelRight.addActor(screen.shopIcon);
        screen.countOwnedItems();
        if (!screen.firstSetDone) {
            screen.panelRight.addActor(buyPet1);
        }
        if (!screen.boostReady) {
            screen.panelRight.addActor(buyPet2);
        }
        screen.panelRight.addActor(treasureButton);
        ParticlePool treasurePool = screen.bannerTwo;
        float treasureX = treasureButton.getX() + treasureButton.getWidth() / 2;
        float treasureY = treasureButton.getY();
        // Horizontally centered on the treasure button and vertically at its mid-height.
        screen.treasureEffect = treasurePool.spawnIn(treasureX, treasureButton.getHeight() / 2 + treasureY, screen.panelRight);

        ArrayList<Integer> petOrder = new ArrayList<>();
        ArrayList<Integer> ownedPets = GameContext.gameData.getOwnedIds();
        // owned pets: ranked by stars, then by grade
        for (int i = 0; i < ownedPets.size(); i++) {
            // Exchange sort on the key stars*10 + grade, swapping whenever slot i outranks slot k,
            // which moves higher keys forward. For example, keys [21, 35, 13]: at i=1, k=0, 35 >
            // 21 swaps to [35, 21, 13]. The key keeps star tiers apart only while grade stays
            // below 10.
            for (int k = 0; k < ownedPets.size() - 1; k++) {
                int rank = ((BossData) GameContext.bossData.get(ownedPets.get(i))).getStars() * 10
                        + ((BossData) GameContext.bossData.get(ownedPets.get(i))).getGrade();
                int otherStars = ((BossData) GameContext.bossData.get(ownedPets.get(k))).getStars() * 10;
                if (rank > ((BossData) GameContext.bossData.get(ownedPets.get(k))).getGrade() + otherStars) {
                    int first = ownedPets.get(i);
                    int second = ownedPets.get(k);
                    ownedPets.set(k, first);
                    ownedPets.set(i, second);
                }
            }
        }
        // Walks the table keys from size-1 down to 0, so every key in that range must be present,
        // and collects the ids the profile does not own.
        ArrayList<Integer> lockedPets = new ArrayList<>();
        for (int i = GameContext.bossData.size() - 1; i >= 0; i--) {
            if (ownedPets.indexOf(Integer.valueOf(((BossData) GameContext.bossData.get(Integer.valueOf(i))).getId())) == -1) {
                lockedPets.add(Integer.valueOf(((BossData) GameContext.bossData.get(Integer.valueOf(i))).getId()));
            }
        }
        // pets not yet owned: same ranking
        for (int i = 0; i < lockedPets.size(); i++) {
            // Same ranking as the owned list, applied only within the pets not yet owned.
            for (int k = 0; k < lockedPets.size() - 1; k++) {
                int rank = ((BossData) GameContext.bossData.get(lockedPets.get(i))).getStars() * 10
                        + ((BossData) GameContext.bossData.get(lockedPets.get(i))).getGrade();
                int otherStars = ((BossData) GameContext.bossData.get(lockedPets.get(k))).getStars() * 10;
                if (rank > ((BossData) GameContext.bossData.get(lockedPets.get(k))).getGrade() + otherStars) {
                    int first = lockedPets.get(i);
                    int second = lockedPets.get(k);
                    lockedPets.set(k, first);
                    lockedPets.set(i, second);
                }
            }
        }
        // Owned pets take the leftmost slots and locked pets follow, so slot index i in petOrder
        // drives every x position below.
        for (int i = 0; i < ownedPets.size(); i++) {
            petOrder.add(ownedPets.get(i));
        }
        for (int i = 0; i < lockedPets.size(); i++) {
            petOrder.add(lockedPets.get(i));
        }
        for (int i = 0; i < petOrder.size(); i++) {
            BossData pet = (BossData) GameContext.bossData.get(petOrder.get(i));
            // Slots are 86 px apart, so slot i's background sits at x = 63 + 86i, e.g. slot 2 at
            // 235. The region is picked by star count.
            ImageActor slotBg = new ImageActor(screen.mainAtlas.findRegion("a" + pet.getStars()), i * 86 + 63, 341, 0, true);
            screen.panelB.addActor(slotBg);
        }
        for (int i = 0; i < petOrder.size(); i++) {
            BossActor petAnim = new BossActor(((BossData) GameContext.bossData.get(petOrder.get(i))).getSkin(), "move", false);
            petAnim.setPosition(i * 86 + 108, 420);
            // The "pet"+i name is shared with the hit area and the selector, so listeners can map
            // a touched actor back to its slot index.
            petAnim.setName("pet" + i);
            // Any animation taller than 55 is scaled to exactly 57 px high. For example, a 76 px
            // pet gets scale 0.75.
            if (petAnim.getHeight() > 55) {
                petAnim.setScale(57f / petAnim.getHeight());
            }
            screen.panelB.addActor(petAnim);
            // pets not owned are drawn as black silhouettes
            if (ownedPets.indexOf(Integer.valueOf(((BossData) GameContext.bossData.get(petOrder.get(i))).getId())) == -1) {
                petAnim.setColor(0, 0, 0, 1);
            }
        }
        // The selector starts hidden and shows on slot 0 only when the profile owns a pet; because
        // owned pets are sorted first, slot 0 is then an owned pet.
        screen.selectionMarker = screen.selector = new ImageActor(screen.iconAtlas2.findRegion("024"), 58, 338, 0, true);
        screen.selectedFrame = new ImageActor(screen.highlightAtlas.findRegion("066"), 400, 200, 0, true);
        screen.selectedFrame.setVisible(false);
        screen.panelB.addActor(screen.selector);
        screen.selector.setVisible(false);
        if (GameContext.gameData.getOwnedIds().size() != 0) {
            screen.selector.setPosition(58, 338);
            screen.selector.setName("pet0");
            screen.selector.setVisible(true);
        }
        for (int i = 0; i < petOrder.size(); i++) {
            BossData pet = (BossData) GameContext.bossData.get(petOrder.get(i));
            // The active pet overrides the default: the selector moves to x = 58 + 86i and the
            // selected frame to x = 90 + 86i, and both become visible.
            if (GameContext.gameData.isBossEquipped() && pet.getId() == GameContext.gameData.getActivePetId()) {
                screen.selector.setPosition(i * 86 + 58, 338);
                screen.selectedFrame.setPosition(i * 86 + 90, 361);
                screen.selector.setName("pet" + i);
                screen.selector.setVisible(true);
                screen.selectedFrame.setVisible(true);
            }
            ImageActor petMark = new ImageActor(screen.iconAtlas2.findRegion("m" + pet.getSkin()), i * 86 + 101, 354, 4, true);
            screen.panelB.addActor(petMark);
            // Star spacing shrinks as the count grows so the row fits the slot. Two stars sit at
            // 84 and 107, and five stars span 70 to 122, all offset by 86i. Counts outside 1 to 5
            // draw no stars.
            if (pet.getStars() == 1) {
                ImageActor star = new ImageActor(screen.iconAtlas2.findRegion("006"), i * 86 + 94, 421, 0, true);
                screen.panelB.addActor(star);
            } else if (pet.getStars() == 2) {
                for (int s = 0; s < pet.getStars(); s++) {
                    ImageActor star = new ImageActor(screen.iconAtlas2.findRegion("006"), s * 23 + 84 + i * 86, 421, 0, true);
                    screen.panelB.addActor(star);
                }
            } else if (pet.getStars() == 3) {
                for (int s = 0; s < pet.getStars(); s++) {
                    ImageActor star = new ImageActor(screen.iconAtlas2.findRegion("006"), s * 18 + 78 + i * 86, 421, 0, true);
                    screen.panelB.addActor(star);
                }
            } else if (pet.getStars() == 4) {
                for (int s = 0; s < pet.getStars(); s++) {
                    ImageActor star = new ImageActor(screen.iconAtlas2.findRegion("006"), s * 16 + 73 + i * 86, 421, 0, true);
                    screen.panelB.addActor(star);
                }
            } else if (pet.getStars() == 5) {
                for (int s = 0; s < pet.getStars(); s++) {
                    ImageActor star = new ImageActor(screen.iconAtlas2.findRegion("006"), s * 13 + 70 + i * 86, 421, 0, true);
                    screen.panelB.addActor(star);
                }
            }
            // Grade badges appear only for a grade above zero.
            if (pet.getGrade() > 0) {
                ImageActor gradeMark = new ImageActor(screen.iconAtlas2.findRegion("chongwuS" + (int) pet.getGrade()), i * 86 + 64, 403, 0, true);
                screen.panelB.addActor(gradeMark);
            }
        }
        // Added after the marks and stars so the selected frame draws over them.
        screen.panelB.addActor(screen.selectedFrame);
        // invisible hit areas, one per pet slot
        for (int i = 0; i < petOrder.size(); i++) {
            // Added last, so in scene2d hit testing these 80x96 areas are found before the slot
            // images beneath them.
            Actor hitArea = new Actor();
            hitArea.setBounds(i * 86 + 62, 341, 80, 96);
            hitArea.setName("pet" + i);
            screen.panelB.addActor(hitArea);
        }
        // Opens the details for the active pet, flagging whether it is among the owned pets.
        screen.showPetDetails(GameContext.gameData.getActivePetId(), ownedPets.indexOf(Integer.valueOf(GameContext.gameData.getActivePetId())) != -1);
        screen.panelC = new VisibilityCullingGroup(screen);
        screen.panelC.addActor(screen.panelB);
        // The window spans x 60 to 487 and y 338 to 446, which is just under five 86 px slots.
        screen.panelC.setClipBounds(60, 338, 427, 108);
        screen.panelC.setTransform(false);
        if (GameContext.gameData.isBossEquipped()) {
            // Scrolls the strip so the active pet's slot is at the left edge, clamped at -1548 (18
            // slots of 86). For example, index 5 gives x = -430.
            screen.panelB.setPosition(Math.max(-1548, -petOrder.indexOf(Integer.valueOf(GameContext.gameData.getActivePetId())) * 86), 0);
        }
        screen.panelB.addListener(new ScrollDragListener3(screen));
        panel.addActor(screen.backgroundGroup);
        panel.addActor(screen.panelC);
        panel.addActor(screen.panelRight);
        panel.addActor(screen.headerLayer);
        SceneManager.addToLayer(Layer.map, panel);
        // panelRight, headerLayer and the list start one screen width to the right and the
        // background one screen width to the left. All move to rest over 0.3 s with pow5Out, and
        // the list's target repeats the same clamped scroll offset.
        if (slideIn) {
            screen.panelRight.setPosition(848, 0);
            screen.headerLayer.setPosition(848, 0);
            screen.backgroundGroup.setPosition(-848, 0);
            screen.panelB.setPosition(848, 0);
            screen.panelC.setPosition(848, 0);
            MoveToAction backgroundIn = Actions.moveTo(0, 0, .3f, Interpolation.pow5Out);
            MoveToAction listIn = Actions.moveTo(Math.max(-1548,
                    -petOrder.indexOf(Integer.valueOf(GameContext.gameData.getActivePetId())) * 86), 0, .3f, Interpolation.pow5Out);
            MoveToAction rightIn = Actions.moveTo(0, 0, .3f, Interpolation.pow5Out);
            MoveToAction headerIn = Actions.moveTo(0, 0, .3f, Interpolation.pow5Out);
            MoveToAction clipIn = Actions.moveTo(0, 0, .3f, Interpolation.pow5Out);
            screen.backgroundGroup.addAction(backgroundIn);
            screen.panelB.addAction(listIn);
            screen.panelRight.addAction(rightIn);
            screen.headerLayer.addAction(headerIn);
            screen.panelC.addAction(clipIn);
        }
        // Registered last with petOrder, ownedPets, lockedPets and both buy buttons, so the
        // listener sees the same slot order that was laid out above.
        panel.addListener(new PetTouchListener(screen, petOrder, ownedPets, buyPet1, buyPet2, lockedPets));
    }


    /**
     * Stores the spawned light effect and the lock image in fields, which animateLabel later
     * releases and removes; each call replaces lockGroup.
     */
    void showLock(ImageActor bottomButton, NumberLabel bottombuttonValue) {
        lockGroup = new ClearableGroup();
        lightImage = bubbleA.spawnIn(bottomButton.getX() + bottomButton.getWidth() / 2, bottomButton.getY() + bottomButton.getHeight() / 2, foregroundGroup);
        lockImage = new ImageActor(itemAtlas.findRegion("lock2"), bottomButton.getX() - 12, bottomButton.getY() - 20, 0, true);
        // Maps the button value to the unlock target: 11→24, 21→50, 31→84, 41→110, 51→136.
        switch (bottombuttonValue.getValue()) {
            case 11:
                maxCount = 24;
                break;
            case 21:
                maxCount = 50;
                break;
            case 31:
                maxCount = 84;
                break;
            case 41:
                maxCount = 110;
                break;
            case 51:
                maxCount = 136;
                break;
        }
        lockGroup.addActor(lockImage);

        // Targets below 90 (values 11, 21, 31) show progress. While currentCount is short of the
        // target they show "current / max" labels, e.g. 12 over 24; once it reaches the target a
        // single ready image replaces them. Values 41 and 51 instead get a fixed orange text in
        // boldFont.
        if (maxCount < 90) {
            if (currentCount < maxCount) {
                ImageActor unlockBg = new ImageActor(uiAtlas.findRegion("050"), bottomButton.getX() + bottomButton.getWidth() / 2, bottomButton.getY() + 75, 4);

                NumberLabel textLabel = new NumberLabel(uiAtlas.findRegion("052"), unlockBg.getX() - 10, unlockBg.getY(), 4, -5, currentCount);
                NumberLabel textLabel2 = new NumberLabel(uiAtlas.findRegion("051"), unlockBg.getX() + 40, unlockBg.getY(), 4, -5, maxCount);
                lockGroup.addActor(unlockBg);
                lockGroup.addActor(textLabel);
                lockGroup.addActor(textLabel2);

            } else {
                ImageActor preOpenBg = new ImageActor(uiAtlas.findRegion("053"), bottomButton.getX() + bottomButton.getWidth() / 2, bottomButton.getY() + 75, 4);
                lockGroup.addActor(preOpenBg);
            }
        } else {
            Label comigSoonText = new Label("敬请期待!~", new Label.LabelStyle(boldFont, Color.ORANGE));

            comigSoonText.setPosition(bottomButton.getX() + bottomButton.getWidth() / 2 - 36, bottomButton.getY() + 75);
            lockGroup.addActor(comigSoonText);
        }
        buttonLayer.addActor(lockGroup);
    }


    /**
     * The cover is built from the actor's current region before any swap, so it flashes the old
     * look over the actor while the actor itself fades in from transparent.
     */
    private void playUnlock(ImageActor actor, String regionName, boolean backToNormal) {
        actor.setColor(1, 1, 1, 0);
        ImageActor cover = new ImageActor(actor.getRegion(), actor.getX(), actor.getY(), 0, true);
        fadeLayer.addActor(cover);
        cover.setColor(1, 1, 1, 0);
        // The last step of the cover's sequence hands the cover to RemoveActorCallback;
        // blackScreen hands the actor and regionName to SetRegionCallback.
        Action gameScreen = ConditionalAction.of(new RemoveActorCallback(this, cover));
        Action blackScreen = ConditionalAction.of(new SetRegionCallback(this, actor, regionName));
        DelayAction requestScreen;
        // With backToNormal the actor shows regionName+"1" at once, runs SetRegionCallback after 3
        // s, then fades in over 4.7 s. The cover flashes from 3.5 s to 4.4 s (0.4 in, 0.2 hold,
        // 0.3 out). Otherwise the actor fades in over 0.7 s and the flash runs from 0.5 s to 1.4
        // s.
        if (backToNormal) {
            actor.setRegion(itemAtlas.findRegion(regionName + "1"));
            requestScreen = Actions.delay(3f);
            SequenceAction splashScreen = Actions.sequence(requestScreen, blackScreen, Actions.alpha(1, 4.7f));
            SequenceAction previewScreen = Actions.sequence(Actions.delay(3.5f), Actions.alpha(1, .4f), Actions.delay(.2f), Actions.alpha(0, .3f), gameScreen);
            actor.addAction(splashScreen);
            cover.addAction(previewScreen);
        } else {
            actor.addAction(Actions.alpha(1, .7f));
            SequenceAction infoScreen = Actions.sequence(Actions.delay(.5f), Actions.alpha(1, .4f), Actions.delay(.2f), Actions.alpha(0, .3f), gameScreen);
            cover.addAction(infoScreen);
        }
    }


    private void playEntrance(ImageActor target, String finalRegionName, boolean afterGreatMagic, boolean afterLevelUp) {
        // An undrawn but full-screen actor on Layer.top that catches touches hitting it until
        // finishLoading passes it to ShowNextTipCallback.
        Actor blackCurtain = new Actor();
        blackCurtain.setBounds(0, 0, 848, 480);

        SceneManager.addToLayer(Layer.top, blackCurtain);
        // The target shows region "m007" until SetRegionAndAnchorCallback applies finalRegionName.
        target.setRegion(mainAtlas.findRegion("m007"));
        Action loadTexture = ConditionalAction.of(new SetRegionAndAnchorCallback(this, target, finalRegionName));
        Action finishLoading = ConditionalAction.of(new ShowNextTipCallback(this, blackCurtain));
        Action updateLevel = ConditionalAction.of(new MoveTargetCallback(this, afterLevelUp, target));
        DelayAction paintBackground = Actions.delay(1.2f);
        DelayAction paintContent = Actions.delay(1f);
        // Only one of these three timelines is attached. The default runs updateLevel, waits 1.2
        // s, swaps the region, waits 1 s and finishes, 2.2 s in all. afterGreatMagic adds a 3.5 s
        // lead for 5.7 s. afterLevelUp alone starts after 1 s and skips the 1.2 s wait, finishing
        // at 2 s. afterGreatMagic wins when both flags are set.
        SequenceAction loadingScreen = Actions.sequence(updateLevel, paintBackground, loadTexture, paintContent, finishLoading);
        SequenceAction workingScreen = Actions.sequence(Actions.delay(3.5f), updateLevel, paintBackground, loadTexture, paintContent, finishLoading);
        SequenceAction initializeScreen = Actions.sequence(Actions.delay(1), updateLevel, loadTexture, paintContent, finishLoading);


        if (afterGreatMagic) {
            target.addAction(workingScreen);
        } else if (afterLevelUp) {
            target.addAction(initializeScreen);
        } else {

            target.addAction(loadingScreen);
        }
    }


    /**
     * The label starts invisible 101 px below greatMagic's center and rises 80 px to 21 px below
     * it over 0.5 s with swingOut, while a separate action fades it in over 0.3 s. Both begin
     * after the same delay, so movement and fade overlap.
     */
    private void animateLabel(NumberLabel label, ImageActor greatMagic, boolean afterGreatMagic, boolean afterLevelUp) {
        label.setColor(1, 1, 1, 0);
        label.setPosition(greatMagic.getWidth() / 2 + greatMagic.getX(), greatMagic.getHeight() / 2 + greatMagic.getY() - 101);

        DelayAction delayLabel = Actions.delay(1f);
        DelayAction fadeLabel = Actions.delay(1f);
        DelayAction delayLevelUp = Actions.delay(5f);
        DelayAction fadeGreatMagic = Actions.delay(5);
        MoveToAction moveLabel = Actions.moveTo(greatMagic.getWidth() / 2 + greatMagic.getX(), greatMagic.getHeight() / 2 + greatMagic.getY() - 21, .5f, Interpolation.swingOut);
        AlphaAction appear = Actions.alpha(1, .3f);

        // Releases the light effect spawned by showLock and nulls the field so a second call does
        // not release it again.
        if (lightImage != null) {
            lightImage.release();
            lightImage = null;
        }
        // Clears the lock's actions and detaches it. The field stays set, so a later call repeats
        // the removal.
        if (lockImage != null) {
            lockImage.clear();
            lockImage.remove();
            buttonLayer.removeActor(lockImage);
        }

        // After a great magic both actions wait 5 s instead of 1 s, and once the move ends
        // UnlockItemCallback receives afterLevelUp, greatMagic and the label.
        if (afterGreatMagic) {
            label.addAction(Actions.sequence(delayLevelUp, moveLabel, ConditionalAction.of(new UnlockItemCallback(this, afterLevelUp, greatMagic, label))));
            label.addAction(Actions.sequence(fadeGreatMagic, appear));
        } else {
            label.addAction(Actions.sequence(delayLabel, moveLabel));
            label.addAction(Actions.sequence(fadeLabel, appear));
        }
    }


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
    /**
     * Instance fields hold one screen's pools and spawned effects, while static fields are shared by
     * the static helpers and by any other code that reads this class.
     */


	/**
	 * Needs atlas, backgroundAtlas, uiAtlas, backgroundColor and the pools badgeC, badgeFactory
	 * and cardF set first, since they are used without null checks. Each call builds new groups
	 * and adds a new root to the map layer; nothing here removes an earlier one.
	 */
	final void buildLayout() {
		pageIndex = 9;
		ClearableGroup root = new ClearableGroup();

		this.dialogLayer = new ClearableGroup();
		this.panelGroup = this.rightCard = new ClearableGroup();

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
		for (int i = 0; i < GameContext.gameData.getItemRecordCount(); i++) {
			ItemRecord autoTraceItem = (ItemRecord) GameContext.gameData.getItemRecords().get(i);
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
			this.cardActor = this.frameImage2 = new ImageActor(this.atlas.findRegion("1"), 830.0F, 101.0F, 4);
			this.rightCard.addActor(this.frameImage2);
		}

		// Centred on the "pkTitle" button; it is spawned after frameImage2, so it draws above that
		// marker.
		this.heroInfoEffect = this.cardF.spawnIn(btHeroInfo.getX() + btHeroInfo.getWidth() / 2.0F, btHeroInfo.getY()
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
	static void showPkIntro(Config screen) {
		ClearableGroup background = new ClearableGroup();
		// The texture is loaded by file name before the ImageActor that names it is built.
		Assets.loadTexture("12.jpg");
		background.addActor(new ImageActor("12.jpg", 0.0F, 0.0F, 0));
		// An int from RandomUtil.range(4, 7), widened to float, used as the seconds the avatar
		// waits before entering.
		float delay = RandomUtil.range(4, 7);
		screen.rightGlow = screen.badgeA.spawnIn(640.0F, 238.0F, background);
		screen.rightGlow.setVisible(false);
		screen.leftGlow = screen.badgeA.spawnIn(240.0F, 238.0F, background);
		playerAvatar = screen.buildCardPanel(GameContext.gameData.getSelectedHero(), GameContext.gameData.isPetEnabled(),
			GameContext.gameData.getSelectedPet(), GameContext.gameData.isBossEquipped(),
			GameContext.gameData.getSelectedBoss(), 40.0F, GameContext.gameData.getPlayerName());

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
		ParticleActor opponentGlow = screen.badgeD.spawnIn(630.0F, 220.0F, top);
		top.addActor(vsImage);
		// Spawned at vsImage's position after the image is added, so the effect draws above it.
		screen.vsEffect = itemSlotJ.spawnIn(vsImage.getX(), vsImage.getY(), top);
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
			Actions.moveBy(-200.0F, 0.0F, 0.2F, Interpolation.swingOut), ConditionalAction.of(new GameStartSoundCallback(screen)),
			Actions.delay(2.0F), ConditionalAction.of(new BackCallback(screen)));
		Action reveal = ConditionalAction.of(new SpawnCallback(screen, opponentGlow, vsImage, top, opponentEnter));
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
			switch (a.getStat()) {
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


    /*
     * Builds the pop-ups of a level-selection screen: an unlock dialog priced by how many items are
     * still missing, a one-time gift dialog, a level information panel, and the slide-in of a menu
     * panel. Each pop-up first puts a full-screen 848x480 mask tinted with the shared backgroundColor into a
     * scene layer. It then adds a group of atlas images, number labels and buttons above the mask and
     * animates that group in over 0.3 seconds. Button presses go to separate handler and listener
     * classes, which receive this screen plus the group or mask they act on. The static atlases,
     * fonts, effect pool and mask colour are dereferenced directly, so they must be set before any
     * dialog method runs.
     */


    /**
     * Shows a scaled-in dialog for item index; its layout depends on whether currentCount already
     * covers maxCount, and clicks are handled by an UnlockDialogListener attached to the
     * whole group.
     */
    void showUnlockDialog(int index) {
        Group group = new Group();
        ShapeGroup mask = new ShapeGroup();
        mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(backgroundColor);
        // The mask goes into the top layer before the group, so the group is drawn over it.
        SceneManager.addToLayer(Layer.top, mask);
        group.addActor(new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4));
        ImageActor title = new ImageActor(uiAtlas.findRegion("010"), 424.0F, 82.0F, 4);
        NumberLabel countLabel;
        ImageActor statusImage;
        // When enough are owned, the dialog shows only maxCount and a single yes button;
        // there is no price and no no button.
        if (currentCount >= maxCount) {
            countLabel = new NumberLabel(uiAtlas.findRegion("056"), 405.0F, 212.0F, 4, 0.0F, maxCount);
            statusImage = new ImageActor(uiAtlas.findRegion("003"), 424.0F, 212.0F, 4);
            group.addActor(new ButtonActor(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 356.0F, 366.0F, "yes", 0));
        } else {
            // Not enough owned: show the shortfall and its price
            countLabel = new NumberLabel(uiAtlas.findRegion("056"), 352.0F, 192.0F, 4, 0.0F, maxCount - currentCount);
            // Price is five per missing item: with maxCount 10 and currentCount 4, the count
            // label shows 6 and the price label shows 30.
            priceLabel = new NumberLabel(uiAtlas.findRegion("056"), 375.0F, 235.0F, 4, 0.0F, (maxCount - currentCount) * 5);
            statusImage = new ImageActor(uiAtlas.findRegion("009"), 424.0F, 212.0F, 4);
            ImageActor priceImage = new ImageActor(uiAtlas.findRegion("049"), 424.0F, 320.0F, 4);
            group.addActor(priceLabel);
            group.addActor(priceImage);
            // With two buttons, yes sits at x 504 on the right and no at x 208 on the left,
            // instead of the single centred yes button of the other branch.
            ButtonActor yesButton = new ButtonActor(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 504.0F, 366.0F, "yes", 0);
            ButtonActor noButton = new ButtonActor(mainAtlas.findRegion("p21"), mainAtlas.findRegion("p21"), 208.0F, 366.0F,
                    "no", 0);
            group.addActor(yesButton);
            group.addActor(noButton);
        }
        group.addActor(title);
        group.addActor(statusImage);
        group.addActor(countLabel);
        // The origin is the screen centre (half of 848x480), so the scale from 0.3 to 1 over 0.3
        // seconds grows the dialog outward from the middle.
        group.setOrigin(424.0F, 240.0F);
        group.setScale(0.3F);
        group.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out));
        SceneManager.addToLayer(Layer.top, group);
        // The listener receives the index and the group, so it can act on the chosen item and the
        // dialog once a button is pressed.
        group.addListener(new PurchaseClickListener(this, index, group));
    }


    /**
     * Does nothing when the gift is already claimed; otherwise builds a panel that drops in from
     * above. fromMenu is passed unchanged to the confirm handler.
     */
    private void showGiftDialog(boolean fromMenu) {
        if (!GameContext.gameData.isGiftTaken()) {
            int offsetX = 0;
            int closeY;
            int closeX;
            String bannerRegion;
            // Both flags false selects the narrow layout; either flag true shifts the banner 20 to
            // the right and moves the close button to 740,60.
            if (!Flags.promoEnabled && !Flags.wideLayout) {
                closeY = 90;
                closeX = 690;
                bannerRegion = "tylb1";
            } else {
                offsetX = 20;
                closeY = 60;
                closeX = 740;
                bannerRegion = "tylb2";
            }
            ShapeGroup mask = new ShapeGroup();
            mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
            mask.setColor(backgroundColor);
            SceneManager.addToLayer(Layer.top, mask);
            ClearableGroup panel = new ClearableGroup();
            // The banner's x is 414 in the narrow layout and 414 + 20 = 434 in the other.
            offsetX += 414;
            ImageActor banner = new ImageActor(uiAtlas.findRegion(bannerRegion), offsetX, 206.0F, 4);
            String confirmRegion;
            if (!Flags.promoEnabled && !Flags.altConfirmButton) {
                confirmRegion = "045";
            } else {
                confirmRegion = "050";
            }
            ButtonActor confirmButton = new ButtonActor(buttonAtlas.findRegion(confirmRegion), buttonAtlas.findRegion(confirmRegion), 329.0F, 302.0F, "yes", 0);
            ButtonActor closeButton = new ButtonActor(uiAtlas.findRegion("close"), uiAtlas.findRegion("close"), closeX, closeY, "no", 0);
            // && binds tighter than ||, so "0100" is chosen when wideLayout is set, or when
            // promoEnabled is set and promoVariant is not; otherwise "0101".
            String tagRegion = Flags.wideLayout || Flags.promoEnabled && !Flags.promoVariant ? "0100" : "0101";
            ImageActor tag = new ImageActor(uiAtlas.findRegion(tagRegion), 129.0F, 272.0F, 4);
            panel.addActor(banner);
            // The tag is always built but is added only when promoEnabled is set.
            if (Flags.promoEnabled) {
                panel.addActor(tag);
            }
            panel.addActor(confirmButton);
            // The effect is placed at the confirm button's centre and parented to the panel, so it
            // travels with the panel during the slide.
            confirmEffect = bounceEffects.spawn(confirmButton.getX() + confirmButton.getWidth() / 2.0F, confirmButton.getY() + confirmButton.getHeight() / 2.0F, panel);
            panel.addActor(closeButton);
            SceneManager.addToLayer(Layer.top, panel);
            // The panel starts at y 480, just past the 480-high screen, and moves to y 40 over 0.3
            // seconds.
            panel.setPosition(0.0F, 480.0F);
            panel.addAction(Actions.moveTo(0.0F, 40.0F, 0.3F, Interpolation.pow3Out));
            confirmButton.setClickHandler(new SoundToggleTap(this, fromMenu));
            // The close handler receives both the panel and the mask, since the two were added to
            // the layer separately.
            closeButton.setClickHandler(new SlideOutFadeAction(this, panel, mask));
        }
    }


    /**
     * Moves itemPanel to y 120 over 0.3 seconds; its starting position must already be set by the
     * caller.
     */
    void slideInMenuPanel() {
        MoveToAction action = Actions.moveTo(0.0F, 120.0F, 0.3F, Interpolation.pow2Out);
        itemPanel.addAction(action);
    }


    /**
     * Builds the panel for a level: tier, score, goal, record, fragment icons and earned stars.
     * Both the panel and its mask go into the map layer rather than the top layer.
     */
    void showLevelInfo(int level) {
        levelInfoPanel = new ClearableGroup();
        ShapeGroup mask = new ShapeGroup();
        mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(backgroundColor);
        SceneManager.addToLayer(Layer.map, mask);
        ImageActor frame = new ImageActor(itemAtlas.findRegion("001"), 248.0F, 78.0F, 0);
        ButtonActor beginButton = new ButtonActor(mainAtlas.findRegion("056"), mainAtlas.findRegion("056"), 350.0F, 400.0F,
                "begin", 0);
        LevelData2 levelData = (LevelData2) GameContext.levels.get(level);
        ImageActor rowBg1 = new ImageActor(itemAtlas.findRegion("008"), 292.0F, 196.0F, 0);
        ImageActor rowBg2 = new ImageActor(itemAtlas.findRegion("008"), 292.0F, 242.0F, 0);
        ImageActor rowBg3 = new ImageActor(itemAtlas.findRegion("008"), 292.0F, 288.0F, 0);
        ImageActor tierIcon = new ImageActor(itemAtlas.findRegion("009"), 300.0F, 201.0F, 0);
        // The tier is shown minus 10: a tier of 13 shows 3.
        NumberLabel tierLabel = new NumberLabel(itemAtlas.findRegion("017"), 420.0F, 201.0F, 0, -2.0F, levelData.getTier() - 10);
        ImageActor scoreIcon = new ImageActor(itemAtlas.findRegion("010"), 300.0F, 247.0F, 0);
        // The goal icon's region name is the goal type plus 20 as a decimal string, so goal type 3
        // uses region "23".
        String goalRegion = "" + (levelData.getGoalType() + 20);
        ImageActor goalIcon = new ImageActor(itemAtlas.findRegion(goalRegion), 300.0F, 293.0F, 0);
        // Score shown is the base score plus 12 per tier above 10: base 100 at tier 13 shows 100 +
        // 3 * 12 = 136.
        NumberLabel scoreLabel = new NumberLabel(itemAtlas.findRegion("017"), 420.0F, 247.0F, 0, -2.0F,
                levelData.getBaseScore() + (levelData.getTier() - 10) * 12);
        ImageActor starFrame = new ImageActor(itemAtlas.findRegion("005"), 555.0F, 196.0F, 0);
        Label recordLabel = new Label("\u672c\u5173\u7eaa\u5f55\uff1a",
                new Label.LabelStyle(font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
        recordLabel.setPosition(240.0F, 455.0F);
        BitmapNumber recordNumber = new BitmapNumber(mainAtlas.findRegion("009"), GameContext.gameData.getLevelRecords()[selectedLevel - 1]);
        // Centres the label-plus-number pair around x 448 (424 + 24): with label width 100 and
        // number width 40, the label starts at 378 and the number at 478.
        recordLabel.setPosition(424.0F - recordLabel.getWidth() / 2.0F - recordNumber.getWidth() / 2.0F + 24.0F, 455.0F);
        recordNumber.setPosition(recordLabel.getX() + recordLabel.getWidth(), 456.0F);
        // Markup is switched on for the shared font, so bracketed colour tags also take effect in
        // any later label drawn with it. Here [ORANGE] colours the chance and [] ends the colour.
        font.getData().markupEnabled = true;
        Label fragmentLabel = new Label("\u8fc7\u5173\u5b9d\u7bb1\u4e2d\u6709[ORANGE]" + levelData.getFragmentChance()
                + "[]%\u6982\u7387\u83b7\u5f97\u4ee5\u4e0b\u788e\u7247\uff1a",
                new Label.LabelStyle(font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
        fragmentLabel.setFontScale(0.8F);
        fragmentLabel.setPosition(293.0F, 333.0F);
        levelInfoPanel.addActor(frame);
        levelInfoPanel.addActor(beginButton);
        levelInfoPanel.addActor(rowBg1);
        levelInfoPanel.addActor(rowBg2);
        levelInfoPanel.addActor(rowBg3);
        levelInfoPanel.addActor(tierIcon);
        levelInfoPanel.addActor(tierLabel);
        levelInfoPanel.addActor(scoreIcon);
        levelInfoPanel.addActor(goalIcon);
        levelInfoPanel.addActor(scoreLabel);
        levelInfoPanel.addActor(recordLabel);
        levelInfoPanel.addActor(recordNumber);
        levelInfoPanel.addActor(fragmentLabel);
        // Consecutive fragments of the same kind are shown by a single icon
        int skipped = 0;
        String lastRegion = null;
        for (int index = 0; index < levelData.getFragmentTypes().length; index++) {
            String region = null;
            switch (levelData.getFragmentTypes()[index]) {
                case 1:
                    region = "86";
                    break;
                case 2:
                    region = "89";
                    break;
                case 3:
                    region = "90";
                    break;
                case 4:
                    region = "87";
                    break;
                case 5:
                    region = "88";
                    break;
                default:
                    break;
            }
            // Only adjacent repeats merge. For types {1, 1, 2}, index 0 draws "86" at x 300, index
            // 1 only raises skipped to 1, and index 2 draws "89" at (2 - 1) * 54 + 300 = 354. For
            // {1, 2, 1}, three icons are drawn.
            if (lastRegion != null && lastRegion.equals(region)) {
                skipped++;
            } else {
                // Subtracting skipped closes the gaps left by merged icons, so the drawn icons
                // stay 54 apart.
                ImageActor fragmentIcon = new ImageActor(uiAtlas.findRegion(region), (index - skipped) * 54 + 300, 353.0F, 0);
                fragmentIcon.setScale(0.7F);
                levelInfoPanel.addActor(fragmentIcon);
                lastRegion = region;
            }
        }
        NumberLabel goalLabel = null;
        // Each goal type has its own label position; types 10 and 11, and any type not listed,
        // show no number.
        switch (levelData.getGoalType()) {
            case 1:
                goalLabel = new NumberLabel(itemAtlas.findRegion("017"), 445.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 2:
                goalLabel = new NumberLabel(itemAtlas.findRegion("017"), 505.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 3:
                goalLabel = new NumberLabel(itemAtlas.findRegion("017"), 445.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 4:
                goalLabel = new NumberLabel(itemAtlas.findRegion("017"), 445.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 5:
                goalLabel = new NumberLabel(itemAtlas.findRegion("017"), 402.0F, 304.0F, 4, -2.0F, levelData.getGoalValue());
                break;
            case 6:
                goalLabel = new NumberLabel(itemAtlas.findRegion("017"), 503.0F, 304.0F, 4, -2.0F, levelData.getGoalValue());
                break;
            case 7:
                goalLabel = new NumberLabel(itemAtlas.findRegion("017"), 450.0F, 304.0F, 4, -6.0F, levelData.getGoalValue());
                break;
            case 8:
                goalLabel = new NumberLabel(itemAtlas.findRegion("017"), 445.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 9:
                goalLabel = new NumberLabel(itemAtlas.findRegion("017"), 450.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 10:
                goalLabel = null;
                break;
            case 11:
                goalLabel = null;
                break;
            case 12:
                goalLabel = new NumberLabel(itemAtlas.findRegion("017"), 465.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            default:
                break;
        }
        if (goalLabel != null) {
            // Every goal label is moved 10 to the left of its listed x, so type 1 ends up at x
            // 435.
            goalLabel.setPosition(goalLabel.getX() - 10.0F, goalLabel.getY());
            levelInfoPanel.addActor(goalLabel);
        }
        levelInfoPanel.addActor(starFrame);
        // The panel starts 480 below its final height and rises to y -20 in 0.3 seconds with a
        // pow5Out curve.
        levelInfoPanel.setPosition(-24.0F, -480.0F);
        MoveToAction slideIn = Actions.moveTo(-24.0F, -20.0F, 0.3F, Interpolation.pow5Out);
        levelInfoPanel.addAction(slideIn);
        beginButton.setClickHandler(new LevelStartHandler(this, mask));
        // Earned stars drop in spinning after the panel has slid in
        switch (GameContext.gameData.getStageStars()[level - 1]) {
            // The star count for the level is read from a one-based position (level - 1). Each
            // case builds its stars in full, so 2 stars repeat the first star of case 1, and 0 or
            // any other count shows none.
            case 1:
                {
                    ImageActor star1 = new ImageActor(itemAtlas.findRegion("002"), 371.0F, 128.0F, 4);
                    star1.setOrigin(star1.getWidth() / 2.0F, star1.getHeight() / 2.0F);
                    star1.setVisible(false);
                    // Each star starts hidden at triple size. After a 0.3-second delay that
                    // matches the panel's slide, it appears and shrinks to full size while turning
                    // two full rotations within 0.5 seconds.
                    star1.setScale(3.0F);
                    ParallelAction spin1 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star1.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin1));
                    levelInfoPanel.addActor(star1);
                    break;
                }
            case 2:
                {
                    ImageActor star1 = new ImageActor(itemAtlas.findRegion("002"), 371.0F, 128.0F, 4);
                    ImageActor star2 = new ImageActor(itemAtlas.findRegion("003"), 450.0F, 120.0F, 4);
                    star1.setOrigin(star1.getWidth() / 2.0F, star1.getHeight() / 2.0F);
                    star1.setVisible(false);
                    star1.setScale(3.0F);
                    ParallelAction spin1 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star1.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin1));
                    star2.setOrigin(star2.getWidth() / 2.0F, star2.getHeight() / 2.0F);
                    star2.setVisible(false);
                    star2.setScale(3.0F);
                    ParallelAction spin2 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star2.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin2));
                    levelInfoPanel.addActor(star1);
                    levelInfoPanel.addActor(star2);
                    break;
                }
            case 3:
                {
                    ImageActor star1 = new ImageActor(itemAtlas.findRegion("002"), 371.0F, 128.0F, 4);
                    ImageActor star2 = new ImageActor(itemAtlas.findRegion("003"), 450.0F, 120.0F, 4);
                    ImageActor star3 = new ImageActor(itemAtlas.findRegion("004"), 529.0F, 128.0F, 4);
                    star1.setOrigin(star1.getWidth() / 2.0F, star1.getHeight() / 2.0F);
                    star1.setVisible(false);
                    star1.setScale(3.0F);
                    ParallelAction spin1 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star1.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin1));
                    star2.setOrigin(star2.getWidth() / 2.0F, star2.getHeight() / 2.0F);
                    star2.setVisible(false);
                    star2.setScale(3.0F);
                    ParallelAction spin2 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star2.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin2));
                    star3.setOrigin(star3.getWidth() / 2.0F, star3.getHeight() / 2.0F);
                    star3.setVisible(false);
                    star3.setScale(3.0F);
                    ParallelAction spin3 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star3.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin3));
                    levelInfoPanel.addActor(star1);
                    levelInfoPanel.addActor(star2);
                    levelInfoPanel.addActor(star3);
                    break;
                }
            default:
                break;
        }
        // The panel is added after its mask in the same layer, so it is drawn on top of it.
        SceneManager.addToLayer(Layer.map, levelInfoPanel);
    }


    /*
     * Builds scene2d popups and charges for and launches a stage, all through static helpers that take
     * the screen instance. A new pet is shown in two groups. A top-layer reveal group pops in, and its
     * image shrinks while its mask and title fade out over about 2.3 seconds. A card on the particle
     * layer fades in underneath from 1.0 to 2.4 seconds and then takes input through its listener.
     * Stage start checks the PK fee and stamina, updates both the on-screen labels and
     * GameContext.gameData, saves, and schedules the start callbacks on gameStage behind an
     * input-blocking actor. The static fields hold atlases, fonts, mode flags and the stamina timer,
     * and the screen's pools, atlases and labels must be loaded before any helper runs.
     */


	// Plays the reveal animation of a newly got pet, then shows its card with its stats.
	static void showPetReveal(Config screen, int petId) {
		ShapeGroup mask = new ShapeGroup();
		// Covers the whole 848x480 area in backgroundColor behind the reveal.
		mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
		mask.setColor(backgroundColor);
		Group revealGroup = new Group();
		BossData pet = (BossData) GameContext.bossData.get(petId);
		revealGroup.setScale(0.9F);
		SceneManager.add(Layer.top, mask);
		ImageActor title = new ImageActor(screen.iconAtlas2.findRegion("023"), 424.0F, 90.0F, 4, true);
		ImageActor petImage = new ImageActor(bgAtlas.findRegion(pet.getIconName() + "1"), 424.0F, 240.0F, 4, true);
		petImage.setOrigin(petImage.getWidth() / 2.0F, petImage.getHeight() / 2.0F);
		// Parented to revealGroup at the screen centre, so it scales along with the group.
		screen.revealEffect = screen.effectFactory.spawn(424.0F, 240.0F, revealGroup);
		revealGroup.addActor(petImage);
		revealGroup.addActor(title);
		petImage.setScale(1.5F);
		revealGroup.setOrigin(424.0F, 240.0F);
		// The group grows from 0.9 to full size in 0.3 s, holds for 2 s, then runs PetRevealFinish
		// at 2.3 s with the mask.
		revealGroup.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.swingOut), Actions.delay(2.0F),
				ConditionalAction.of(new BringToTopCallback(screen, mask))));
		// shrink the pet image so that it fits into a 150x180 box
		float scaleX = 150.0F / petImage.getWidth();
		float scaleY = 180.0F / petImage.getHeight();
		// Keeps the smaller factor so both sides fit: a 300x200 image gives 0.5 and 0.9, so 0.5 is
		// used and the image ends at 150x100.
		if (!(scaleX > scaleY)) {
			scaleY = scaleX;
		}
		// The image shrink, effect shrink, mask fade and title fade all start at 1.3 s and end at
		// 2.3 s, when PetRevealFinish fires.
		petImage.addAction(Actions.sequence(Actions.delay(1.3F), Actions.scaleTo(scaleY, scaleY, 1.0F)));
		SequenceAction shrinkEffect = Actions.sequence(Actions.delay(1.3F), Actions.scaleTo(0.6F, 0.6F, 1.0F));
		screen.revealEffect.addAction(shrinkEffect);
		mask.addAction(Actions.sequence(Actions.delay(1.3F), Actions.alpha(0.01F, 1.0F)));
		DelayAction titleDelay = Actions.delay(1.3F);
		AlphaAction titleFade = Actions.alpha(0.01F, 1.0F);
		title.setOrigin(title.getWidth() / 2.0F, 150.0F);
		title.addAction(Actions.sequence(titleDelay, titleFade));
		SceneManager.add(Layer.top, revealGroup);
		String iconName = pet.getIconName();
		Group card = new Group();
		// The card carries its own full-screen mask, separate from the reveal mask that fades out.
		ShapeGroup cardMask = new ShapeGroup();
		cardMask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
		cardMask.setColor(backgroundColor);
		card.addActor(cardMask);
		ImageActor cardBackground = new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4, true);
		ImageActor cardTitle = new ImageActor(screen.iconAtlas2.findRegion("014"), 424.0F, 83.0F, 4, true);
		card.addActor(cardBackground);
		card.addActor(cardTitle);
		ImageActor petIcon = new ImageActor(bgAtlas.findRegion(((BossData) GameContext.bossData.get(Integer.valueOf(petId)))
				.getIconName() + "1"), 424.0F, 240.0F, 4);
		float iconScaleX = 150.0F / petIcon.getWidth();
		float iconScaleY = 180.0F / petIcon.getHeight();
		petIcon.setOrigin(petIcon.getWidth() / 2.0F, petIcon.getHeight() / 2.0F);
		// Same fit-in-box rule as the reveal image: the smaller of the two factors wins.
		petIcon.setScale(!(iconScaleX > iconScaleY) ? iconScaleX : iconScaleY);
		ImageActor statsPanel = new ImageActor(screen.iconAtlas2.findRegion("b"
				+ ((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getIconName()), 531.0F, 160.0F, 0, true);
		// name colour by pet quality
		int nameColor = 0;
		switch (((BossData) GameContext.bossData.get(petId)).getQuality()) {
			case 1:
				nameColor = -1;
				break;
			case 2:
				nameColor = 16777215;
				break;
			case 3:
				nameColor = 1714683903;
				break;
			case 4:
				nameColor = -10040065;
				break;
			case 5:
				nameColor = -3407617;
				break;
			default:
				break;
		}
		Label nameLabel = new Label(((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getName(),
				new Label.LabelStyle(screen.bodyFont, new Color(nameColor)));
		// Centres the name on the point 254,228 using the label's measured size.
		nameLabel.setPosition(254.0F - nameLabel.getWidth() / 2.0F, 228.0F - nameLabel.getHeight() / 2.0F);
		card.addActor(statsPanel);
		card.addActor(nameLabel);
		// each non-zero stat takes one row, 25 pixels apart
		int row;
		if (((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getScoreBonus() != 0) {
			BitmapNumber digits = new BitmapNumber(uiAtlas.findRegion("027"),
					"" + ((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getScoreBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.iconAtlas2.findRegion("f"), statsPanel.getX(), 218.0F, 0, true);
			// The digits start 18 pixels before the icon's right edge, overlapping it slightly.
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, 218.0F);
			card.addActor(digits);
			card.addActor(statIcon);
			row = 1;
		} else {
			row = 0;
		}
		if (((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getCoinBonus() != 0) {
			BitmapNumber digits = new BitmapNumber(uiAtlas.findRegion("027"),
					"" + ((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getCoinBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.iconAtlas2.findRegion("d"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			card.addActor(digits);
			card.addActor(statIcon);
			row++;
		}
		if (((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getSpeedBonus() != 0.0F) {
			BitmapNumber digits = new BitmapNumber(uiAtlas.findRegion("027"),
					"" + ((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getSpeedBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.iconAtlas2.findRegion("b"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			card.addActor(digits);
			card.addActor(statIcon);
			row++;
		}
		if (((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getMagnetLevel() != 0) {
			BitmapNumber digits = new BitmapNumber(uiAtlas.findRegion("027"),
					((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getMagnetLevel() + 1 + "00", ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.iconAtlas2.findRegion("c"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			card.addActor(digits);
			card.addActor(statIcon);
			row++;
		}
		if (((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getFlyBonus() != 0.0F) {
			BitmapNumber digits = new BitmapNumber(uiAtlas.findRegion("027"),
					"" + ((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getFlyBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.iconAtlas2.findRegion("g"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			card.addActor(digits);
			card.addActor(statIcon);
			row++;
		}
		if (((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getShieldBonus() != 0.0F) {
			BitmapNumber digits = new BitmapNumber(uiAtlas.findRegion("027"),
					"" + ((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getShieldBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.iconAtlas2.findRegion("a"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			card.addActor(digits);
			card.addActor(statIcon);
			row++;
		}
		if (((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getSoulBonus() != 0.0F) {
			BitmapNumber digits = new BitmapNumber(uiAtlas.findRegion("027"),
					"" + ((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getSoulBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.iconAtlas2.findRegion("e"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			// Last possible row, so row is not advanced; here the icon is added before its digits.
			card.addActor(statIcon);
			card.addActor(digits);
		}
		// The card's effect starts at 0.6 scale, the size the reveal effect shrinks to.
		screen.revealEffect = screen.effectFactory.spawn(424.0F, 240.0F, card);
		screen.revealEffect.setScale(0.6F, 0.6F);
		ButtonActor noButton = new ButtonActor(screen.dialogAtlas.findRegion("p21"), screen.dialogAtlas.findRegion("p21"), 228.0F, 368.0F, "no",
				0);
		ButtonActor yesButton = new ButtonActor(screen.dialogAtlas.findRegion("p020"), screen.dialogAtlas.findRegion("p020"), 510.0F, 368.0F,
				"yes", 0);
		// Runs at 2.31 s, just after the reveal group's 2.3 s sequence ends, and hands over the
		// card and the scaled pet icon, which is not added to the card here.
		card.addAction(Actions.sequence(Actions.delay(2.31F), ConditionalAction.of(new AddActorsCallback(screen, card, petIcon))));
		// Only positive pet types get a badge, placed at the right edge of the stats panel; the
		// type is cast to int to build the region name.
		if (((BossData) GameContext.bossData.get(petId)).getPetType() > 0) {
			card.addActor(new ImageActor(screen.iconAtlas2.findRegion("chongwu"
					+ (int) ((BossData) GameContext.bossData.get(Integer.valueOf(petId))).getPetType()), statsPanel.getX() + statsPanel.getWidth(),
					160.0F, 0, true));
		}
		card.addActor(noButton);
		card.addActor(yesButton);
		SceneManager.add(Layer.particle, card);
		DelayAction fadeInDelay = Actions.delay(1.0F);
		// The card starts fully transparent and fades in from 1.0 s to 2.4 s, overlapping the
		// reveal's fade-out.
		card.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		card.addAction(Actions.sequence(fadeInDelay, Actions.alpha(1.0F, 1.4F)));
		// The listener gets the pet id, its icon name, the card and the card's mask; the two
		// buttons are only told apart by the names no and yes.
		card.addListener(new ConfirmClickListener2(screen, petId, iconName, card, cardMask));
	}


	// Shows the gift box popup with its open button.
	static void showGiftBox(Config screen, boolean isBonus) {
		ShapeGroup mask = new ShapeGroup();
		mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
		mask.setColor(backgroundColor);
		SceneManager.add(Layer.top, mask);
		String[] giftKeys = {"giftGold", "giftRelay", "giftOpenFly", "giftShield", "giftSoul"};
		int[] giftAmounts = {2, 1};
		Group box = new Group();
		// The box starts at zero scale around the screen centre and grows to full size in 0.5 s
		// with pow5Out.
		box.setScale(0.0F, 0.0F);
		box.setOrigin(GameMain.screenWidth / 2.0F, 240.0F);
		ImageActor background = new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4, true);
		ImageActor title = new ImageActor(screen.atlasA.findRegion("003"), 424.0F, 83.0F, 4);
		ImageActor boxImage = new ImageActor(screen.atlasA.findRegion("015"), 424.0F, 213.0F, 4);
		ImageActor lidImage = new ImageActor(screen.atlasA.findRegion("001"), 424.0F, 213.0F, 4);
		// The lid's origin is moved 15 pixels along y from its centre, and any later scale or
		// rotation turns around that point.
		lidImage.setOrigin(lidImage.getWidth() / 2.0F, lidImage.getHeight() / 2.0F + 15.0F);
		ButtonActor openButton = new ButtonActor(buttonAtlas.findRegion("002"), buttonAtlas.findRegion("002"), 357.0F, 363.0F, "openGift", 0);
		box.addActor(background);
		box.addActor(title);
		box.addActor(boxImage);
		box.addActor(lidImage);
		box.addActor(openButton);
		box.addAction(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out));
		// All opening behaviour lives in GiftOpenListener, which gets the box parts, the reward
		// keys and amounts, and the bonus flag.
		openButton.setClickListener(new GiftOpenListener(screen, box, boxImage, lidImage, openButton, giftKeys, giftAmounts, isBonus));
		SceneManager.add(Layer.top, box);
	}


	// Starts a stage: unless the start is free, takes one stamina and, in PK mode, the entry fee.
	static void startStage(Config screen, boolean freeStart) {
		// A free start skips every check and charge, but the stage still starts and still gives
		// experience.
		if (!freeStart) {
			// The fee is checked before stamina, so a player short of both sees the currency
			// dialog first.
			if (pkMode) {
				switch (pkCurrency) {
					case 0:
						if (GameContext.gameData.getCoins() < pkCost) {
							screen.showLackDialog(0);
							return;
						}
						break;
					case 1:
						if (GameContext.gameData.getGems() < pkCost) {
							screen.showLackDialog(1);
							return;
						}
						break;
					default:
						break;
				}
			}
			// Only mode 1 and PK mode need stamina; zero or less stops here before anything is
			// taken.
			if (GameContext.gameData.getStamina() <= 0 && (mode == 1 || pkMode)) {
				screen.showLackDialog(2);
				return;
			}
			if (mode == 1 || pkMode) {
				// a stamina icon flies off the stamina bar
				screen.staminaIcon = screen.crystalEffect.spawn(12.0F, 12.0F);
				MoveByAction slide = Actions.moveBy(160.0F, 0.0F, 0.1F);
				ArcAction fly = ArcAction.arcTo(711.0F, 445.0F, 600.0F, 130.0F, 0.9F, Interpolation.pow2Out);
				gameStage.addActor(screen.staminaIcon);
				screen.staminaIcon.addAction(Actions.sequence(slide, fly));
				// The label drops before the saved value, so the full-stamina check below still
				// reads the saved value before its decrement.
				screen.limitNumber.setValue(screen.limitNumber.getValue() - 1);
				// Stamina 5 means the start began from full: 5 becomes 4, so the timer starts and
				// the countdown digits replace the full-stamina image.
				if (GameContext.gameData.getStamina() == 5) {
					playerData.setPaused(false);
					screen.completeIcon.setVisible(false);
					screen.hpLabel.setVisible(true);
					screen.iconA.setVisible(true);
					screen.counterNumber.setVisible(true);
					screen.attackLabel.setVisible(true);
				}
				GameContext.gameData.setEnergy(GameContext.gameData.getStamina() - 1);
				if (enabled) {
					GameMain.currentStage.logEvent("\u6d88\u8017\u4f53\u529b" + lastStaminaCost);
				}
				// The fee is taken only after its check passed, so the new balance is at least
				// zero; it goes into the counter field, the label and gameData in that order.
				if (pkMode) {
					switch (pkCurrency) {
						case 0:
							screen.coinCount = GameContext.gameData.getCoins() - pkCost;
							screen.coinLabel.setValue(screen.coinCount);
							GameContext.gameData.setCoins(screen.coinCount);
							break;
						case 1:
							screen.gemCount = GameContext.gameData.getGems() - pkCost;
							screen.gemLabel.setValue(screen.gemCount);
							GameContext.gameData.setGems(screen.gemCount);
							break;
						default:
							break;
					}
				}
			}
		}
		if (enabled) {
			if (mode == 2 && !pkMode) {
				GameMain.currentStage.logEvent("\u6311\u6218\u6a21\u5f0f");
			}
			if (mode == 2 && pkMode) {
				GameMain.currentStage.logEvent("PK\u6a21\u5f0f");
			}
		}
		// Set before the callbacks are scheduled, while the blocker below is in place.
		stageStarting = true;
		// full-screen actor that blocks input while the stage starts
		Actor blocker = new Actor();
		blocker.setBounds(0.0F, 0.0F, 848.0F, 480.0F);
		SceneManager.add(Layer.most, blocker);
		DelayAction startDelay = Actions.delay(1.0F);
		Action startCallback = ConditionalAction.of(new GameStartSoundCallback(screen));
		DelayAction enterDelay = Actions.delay(1.1F);
		Action enterCallback = ConditionalAction.of(new ExitCallback(screen));
		// Mode 1 runs StageStartCallback at 1.0 s and StageEnterCallback at 2.1 s, and other modes
		// run them at 0 s and 1.1 s. Both sequences share the same action instances, so only one
		// of them is ever added.
		SequenceAction delayedStart = Actions.sequence(startDelay, startCallback, enterDelay, enterCallback);
		SequenceAction directStart = Actions.sequence(startCallback, enterDelay, enterCallback);
		if (mode == 1) {
			screen.gameStage.addAction(delayedStart);
		} else if (pkMode) {
			showPkIntro(screen);
		} else {
			screen.gameStage.addAction(directStart);
		}
		// every 100 experience gives one level
		if (GameContext.gameData.getExp() % 100 == 95) {
			GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
		}
		GameContext.gameData.setExp(GameContext.gameData.getExp() + 5);
		// Saved after the charges and the experience change, so they are written in one save.
		SaveManager.saveRecord(GameContext.gameData);
		// Roles 0 to 2 pick one of two voice lines at roughly even odds, roles 3 and 4 have a
		// single line, and any other role plays nothing.
		switch (GameContext.gameData.getSelectedRole()) {
			case 0:
				if (Math.random() > 0.5) {
					SoundPlayer.playSound("mengbiyousi1.ogg");
					break;
				}
				SoundPlayer.playSound("mengbiyousi2.ogg");
				break;
			case 1:
				if (Math.random() > 0.5) {
					SoundPlayer.playSound("sailuo1.ogg");
					break;
				}
				SoundPlayer.playSound("sailuo2.ogg");
				break;
			case 2:
				if (Math.random() > 0.5) {
					SoundPlayer.playSound("beiliya1.ogg");
					break;
				}
				SoundPlayer.playSound("beiliya2.ogg");
				break;
			case 3:
				SoundPlayer.playSound("gongzhuStart.ogg");
				break;
			case 4:
				SoundPlayer.playSound("yinheStart.ogg");
				break;
			default:
				break;
		}
	}


	/**
	 * Scans the owned boss ids in order and stops at the first match, so an empty list gives
	 * false; each element is cast to Integer and unboxed before comparing.
	 */
	static boolean hasOwnedGift(int giftId) {
		boolean found = false;
		for (int i = 0; i < GameContext.gameData.getOwnedBossIds().size(); i++) {
			if (((Integer) GameContext.gameData.getOwnedBossIds().get(i)).intValue() == giftId) {
				found = true;
				break;
			}
		}
		return found;
	}


    /*
     * Builds three overlays of a scene2d screen, each from atlas regions and static shared resources.
     * The shop panel lays out a clipped, draggable list of purchasable rows and slides in from the
     * right. The two-page name menu offers icon selection and the player name. The offer popup slides
     * up from below and picks its content from Settings flags and GameContext ownership state. Each
     * builder adds its root group to a SceneManager layer and hands button handling to listener
     * objects. Those listeners receive this screen plus the actors they need, because most actors stay
     * local to the builder.
     */
    /**
     * Static fields hold atlases, fonts, effect pools and dialogs shared by every instance, so
     * whatever loads them must run before any builder here dereferences them.
     */


    /**
     * Builds the shop into rightPanel. Actors are added in draw order, so later ones paint over
     * earlier ones: row backgrounds first, then prices, covers, buttons and any ui_suo3 overlay.
     * mainAtlas, uiAtlas and the effect pools must already be loaded.
     */
    final void buildShop() {
        rightPanel = new ClearableGroup();
        ClearableGroup headerGroup = new ClearableGroup();
        ClearableGroup shopItems = new ClearableGroup();
        ImageActor titleImage = new ImageActor(mainAtlas.findRegion("033"), 393.0F,
                60.0F, 0);
        ButtonActor closeBtn = new ButtonActor(mainAtlas.findRegion("015"), mainAtlas.findRegion("015"),
                692.0F, 88.0F,
                "shop", 0);
        ImageActor panelBackground = new ImageActor(mainAtlas.findRegion("016"), 393.0F,
                98.0F,
                0);
        ImageActor img1 = new ImageActor(mainAtlas.findRegion("034"), 401.0F, 377.0F, 0);
        ImageActor img2 = new ImageActor(mainAtlas.findRegion("001"), 431.0F, 109.0F, 0, true);
        ImageActor img3 = new ImageActor(mainAtlas.findRegion("004"), 431.0F, 255.0F, 0, true);
        ImageActor img4 = new ImageActor(mainAtlas.findRegion("003"), 431.0F, 328.0F, 0, true);
        ImageActor img5 = new ImageActor(mainAtlas.findRegion("005"), 431.0F, 401.0F, 0, true);
        ImageActor img6 = new ImageActor(mainAtlas.findRegion("002"), 431.0F, 182.0F, 0, true);
        ImageActor img7 = new ImageActor(mainAtlas.findRegion("008"), 417.0F, 112.0F, 0, true);
        ImageActor img8 = new ImageActor(mainAtlas.findRegion("008"), 417.0F, 258.0F, 0, true);
        ImageActor img9 = new ImageActor(mainAtlas.findRegion("008"), 417.0F, 331.0F, 0, true);
        ImageActor img10 = new ImageActor(mainAtlas.findRegion("008"), 417.0F, 404.0F, 0, true);
        ImageActor img11 = new ImageActor(mainAtlas.findRegion("008"), 417.0F, 185.0F, 0, true);
        ImageActor img12 = new ImageActor(mainAtlas.findRegion("libao1"), 417.0F, -39.0F, 0, true);
        ImageActor img13 = new ImageActor(mainAtlas.findRegion("libao2"), 417.0F, 37.0F, 0, true);
        ImageActor img14 = new ImageActor(mainAtlas.findRegion("010"), 512.0F, 164.0F, 0, true);
        ImageActor img15 = new ImageActor(mainAtlas.findRegion("013"), 512.0F, 310.0F, 0, true);
        ImageActor img16 = new ImageActor(mainAtlas.findRegion("012"), 512.0F, 383.0F, 0, true);
        ImageActor img17 = new ImageActor(mainAtlas.findRegion("027"), 512.0F, 456.0F, 0, true);
        ImageActor img18 = new ImageActor(mainAtlas.findRegion("011"), 512.0F, 237.0F, 0, true);
        ImageActor img19 = shieldIcon = new ImageActor(mainAtlas.findRegion("025"), 426.0F, 262.0F, 0, true);
        itemBCover = new ImageActor(mainAtlas.findRegion("025"), 426.0F, 335.0F, 0, true);
        bottomBanner = new ImageActor(mainAtlas.findRegion("025"), 426.0F, 408.0F, 0, true);
        itemDCover = new ImageActor(mainAtlas.findRegion("025"), 426.0F, 189.0F, 0, true);
        NumberLabel unlockALabel = shieldCount = new NumberLabel(mainAtlas.findRegion("007"), 438.0F, 270.0F, 4, -3.0F,
                GameContext.gameData.getWings());
        firstLabel = new NumberLabel(mainAtlas.findRegion("007"), 438.0F, 343.0F, 4, -3.0F,
                GameContext.gameData.getShields());
        itemCPrice = new NumberLabel(mainAtlas.findRegion("007"), 438.0F, 416.0F, 4, -3.0F,
                GameContext.gameData.getSoulBurns());
        itemDPrice = new NumberLabel(mainAtlas.findRegion("007"), 438.0F, 197.0F, 4, -3.0F,
                GameContext.gameData.getLifeRelays());
        // The price grows by 200 per slot from a base of 400 and is capped at 1000. For example, 2
        // slots give 800, and 4 slots give 1200, which is capped to 1000.
        NumberLabel buy1Price = new NumberLabel(mainAtlas.findRegion("009"), 542.0F, 136.0F, 0, 0.0F,
                mode == 1 ? Math.min(1000, slotCountA * 200 + 400) : Math.min(1000, slotCountB * 200 + 400));
        NumberLabel buy3Price = new NumberLabel(mainAtlas.findRegion("009"), 542.0F, 282.0F, 0, 0.0F, 200);
        NumberLabel buy4Price = new NumberLabel(mainAtlas.findRegion("009"), 542.0F, 355.0F, 0, 0.0F, 800);
        NumberLabel buy5Price = new NumberLabel(mainAtlas.findRegion("009"), 542.0F, 428.0F, 0, 0.0F, 500);
        NumberLabel num4 = new NumberLabel(mainAtlas.findRegion("009"), 536.0F, 209.0F, 0, 0.0F, 3000);
        ButtonActor buyBtn2 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 144.0F, "buy1", 0);
        ButtonActor buyBtn3 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 290.0F, "buy3", 0);
        ButtonActor buyBtn4 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 362.0F, "buy4", 0);
        ButtonActor buyBtn5 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 435.0F, "buy5", 0);
        ButtonActor buyBtn6 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 216.0F, "buy6", 0);
        ButtonActor packBtn1 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, -8.0F, "libao1", 0);
        ButtonActor packBtn2 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 68.0F, "libao2", 0);
        shopItems.addActor(img12);
        shopItems.addActor(img13);
        // Effects are spawned into shopItems right after the two libao images, so they scroll with
        // the list and draw above the images but below the buttons added next.
        libao1Effect = defaultEffect.spawnIn(img12.getX() + 44.0F, img12.getY() + 38.0F, shopItems);
        libao2Effect = defaultEffect.spawnIn(img13.getX() + 44.0F, img13.getY() + 38.0F, shopItems);
        shopItems.addActor(packBtn1);
        shopItems.addActor(packBtn2);
        shopItems.addActor(img7);
        shopItems.addActor(img14);
        shopItems.addActor(img2);
        shopItems.addActor(buy1Price);
        shopItems.addActor(buyBtn2);
        // When the fourth entry of the unlock array is 0, a ui_suo3 image is drawn over the button
        // at offset (52, 20). The same check guards buy4, buy5 and buy6, but buy3 uses mode == 1
        // instead.
        if (GameContext.gameData.getUnlocks()[3] == 0) {
            shopItems.addActor(new ImageActor(uiAtlas.findRegion("ui_suo3"), buyBtn2.getX() + 52.0F,
                    buyBtn2.getY() + 20.0F, 0));
        }

        shopItems.addActor(img8);
        shopItems.addActor(img15);
        shopItems.addActor(img3);
        shopItems.addActor(buy3Price);
        shopItems.addActor(img19);
        shopItems.addActor(unlockALabel);
        // A count of 0 hides both the cover and its number. The same pattern repeats for B, C and
        // D, and each hidden actor stays in the group.
        int unlockA = GameContext.gameData.getWings();
        if (unlockA == 0) {
            img19.setVisible(false);
            unlockALabel.setVisible(false);
        }

        shopItems.addActor(buyBtn3);
        if (mode == 1) {
            shopItems.addActor(new ImageActor(uiAtlas.findRegion("ui_suo3"), buyBtn3.getX() + 52.0F,
                    buyBtn3.getY() + 20.0F, 0));
        }

        shopItems.addActor(img9);
        shopItems.addActor(img16);
        shopItems.addActor(img4);
        shopItems.addActor(buy4Price);
        shopItems.addActor(itemBCover);
        shopItems.addActor(firstLabel);
        int unlockB = GameContext.gameData.getShields();
        if (unlockB == 0) {
            itemBCover.setVisible(false);
            firstLabel.setVisible(false);
        }

        shopItems.addActor(buyBtn4);
        if (GameContext.gameData.getUnlocks()[3] == 0) {
            shopItems.addActor(new ImageActor(uiAtlas.findRegion("ui_suo3"), buyBtn4.getX() + 52.0F,
                    buyBtn4.getY() + 20.0F, 0));
        }

        shopItems.addActor(img10);
        shopItems.addActor(img5);
        shopItems.addActor(img17);
        shopItems.addActor(buy5Price);
        shopItems.addActor(bottomBanner);
        shopItems.addActor(itemCPrice);
        int unlockC = GameContext.gameData.getSoulBurns();
        if (unlockC == 0) {
            bottomBanner.setVisible(false);
            itemCPrice.setVisible(false);
        }

        shopItems.addActor(buyBtn5);
        if (GameContext.gameData.getUnlocks()[3] == 0) {
            shopItems.addActor(new ImageActor(uiAtlas.findRegion("ui_suo3"), buyBtn5.getX() + 52.0F,
                    buyBtn5.getY() + 20.0F, 0));
        }

        shopItems.addActor(img11);
        shopItems.addActor(img18);
        shopItems.addActor(img6);
        shopItems.addActor(num4);
        shopItems.addActor(itemDCover);
        shopItems.addActor(itemDPrice);
        int unlockD = GameContext.gameData.getLifeRelays();
        if (unlockD == 0) {
            itemDCover.setVisible(false);
            itemDPrice.setVisible(false);
        }

        shopItems.addActor(buyBtn6);
        if (GameContext.gameData.getUnlocks()[3] == 0) {
            shopItems.addActor(new ImageActor(uiAtlas.findRegion("ui_suo3"), buyBtn6.getX() + 52.0F,
                    buyBtn6.getY() + 20.0F, 0));
        }

        headerGroup.addActor(titleImage);
        headerGroup.addActor(closeBtn);
        headerGroup.addActor(img1);
        // Scrollable, clipped list of shop items
        ClipGroup clip = new ClipGroup();
        // The visible window is 421 by 310. Its clip rectangle starts at (368, 99) and is 40 wider
        // than the group (461), and the list starts 146 up inside it.
        clip.setHeight(310.0F);
        clip.setWidth(421.0F);
        clip.addActor(shopItems);
        shopItems.setPosition(0.0F, 146.0F);
        clip.setClipBounds(368, 99, (int) clip.getWidth() + 40, (int) clip.getHeight());
        // The drag listener is given shopItems itself, so scrolling moves the list inside the
        // fixed clip window.
        shopItems.addListener(new DragScrollListener(this, shopItems));
        rightPanel.addActor(panelBackground);
        rightPanel.addActor(clip);
        rightPanel.addActor(headerGroup);
        if (Flags.altLayout) {
            beginButton = new ButtonActor(mainAtlas.findRegion("044"), mainAtlas.findRegion("044"),
                    602.0F, 413.0F, "begin", 0);
        } else {
            beginButton = new ButtonActor(mainAtlas.findRegion("017"), mainAtlas.findRegion("017"),
                    602.0F, 413.0F, "begin", 0);
        }

        // With mode 1 and dialogA present, the panel shows slotIcon, leftLabel and leftIcon. With
        // mode 2 and dialogB present, it shows slotIcon, goldLabel and rightIcon. In any other
        // case it shows neither set. The chosen fields must be built before this runs.
        if (dialogA == null || mode != 1) {
            if (dialogB != null && mode == 2) {
                rightPanel.addActor(slotIcon);
                rightPanel.addActor(goldLabel);
                rightPanel.addActor(rightIcon);
            }
        } else {
            rightPanel.addActor(slotIcon);
            rightPanel.addActor(leftLabel);
            rightPanel.addActor(leftIcon);
        }

        rightPanel.addActor(beginButton);
        // The alternate effect is centred on the begin button, while the default one is placed at
        // a fixed offset of (1, 27) from the button's corner.
        if (Flags.altLayout) {
            beginEffect = altEffect.spawnIn(beginButton.getX() + beginButton.getWidth() / 2.0F,
                    beginButton.getY() + beginButton.getHeight() / 2.0F, rightPanel);
        } else {
            beginEffect = this.cardA.spawnIn(beginButton.getX() + 1.0F,
                    beginButton.getY() + 27.0F, rightPanel);
        }

        // Several of these actors exist only as locals, so this listener is the only place they
        // remain reachable for updating prices, unlock counts and the list after the build.
        rightPanel.addListener(new ShopClickListener(this, buy1Price, shopItems, unlockALabel, img19, num4));
        // Slide the panel in from the right edge
        rightPanel.setPosition(848.0F, 0.0F);
        // The panel starts at x = 848, the screen width used by the dimmers, and eases to x = 0
        // over 0.3 seconds.
        MoveToAction moveAction = Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow5Out);
        rightPanel.addAction(moveAction);
        SceneManager.addToLayer(Layer.map, rightPanel);
    }


    /**
     * Builds a two-page menu. mainGroup shows selectable icons, and nameGroup sits 480 units below
     * it with the player name. The dimmer is 960 high so it covers both pages.
     */
    public final void buildNameMenu() {
        if (menuGroup != null) {
            menuGroup.remove();
        }

        slidePanel = menuGroup = new Group();
        Group mainGroup = new Group();
        Group nameGroup = new Group();
        // Shifting the whole menu by -480, the same distance nameGroup is offset, brings the
        // second page into the spot where the first one would be.
        if (aboutOpened) {
            menuGroup.addAction(Actions.moveBy(0.0F, -480.0F));
        }

        ArrayList iconList = new ArrayList();
        ShapeGroup dimmer = new ShapeGroup();
        dimmer.setRectangle(0.0F, 0.0F, 848.0F, 960.0F);
        dimmer.setColor(backgroundColor);
        ImageActor backgroundImage = new ImageActor(cardAtlas.findRegion("14"), 424.0F, 240.0F, 4);
        ImageActor titleImage = new ImageActor(cardAtlas.findRegion("4"), 424.0F, 80.0F, 4);
        ImageActor frameImage = new ImageActor(cardAtlas.findRegion("3"), 424.0F, 340.0F, 4);
        ButtonActor closeButton = new ButtonActor(buttonAtlas.findRegion("1"), buttonAtlas.findRegion("1"),
                357.0F, 370.0F, "no_head", 0);
        ImageActor selectionMarker = new ImageActor(cardAtlas.findRegion("5"), 267.0F, 165.0F, 4);
        menuGroup.addActor(dimmer);
        mainGroup.addActor(backgroundImage);
        mainGroup.addActor(titleImage);
        mainGroup.addActor(frameImage);
        mainGroup.addActor(closeButton);
        mainGroup.addActor(selectionMarker);

        // Two rows of four selectable icons
        for (int index = 0; index < 8; ++index) {
            // The first four icons form a row at y = 125 and the last four a row at y = 225, each
            // 110 apart from x = 227. For example, index 5 uses region a6 at (337, 225).
            if (index < 4) {
                iconList.add(new ImageActor(cardAtlas.findRegion("a" + (index + 1)), index * 110 + 227, 125.0F,
                        0, true));
            } else {
                iconList.add(new ImageActor(cardAtlas.findRegion("a" + (index + 1)), (index - 4) * 110 + 227, 225.0F,
                        0, true));
            }

            ((ImageActor) iconList.get(index)).addListener(new ListItemSelectListener(this, selectionMarker, iconList, index, nameGroup));
            // Each icon's listener gets the shared list, its own index, the marker and nameGroup,
            // so a selection can move the marker and reach the name page.
            mainGroup.addActor((Actor) iconList.get(index));
        }

        nameGroup.setPosition(0.0F, 480.0F);
        ImageActor nameBackground = new ImageActor(cardAtlas.findRegion("14"), 424.0F, 240.0F, 4);
        ImageActor nameTitle = new ImageActor(cardAtlas.findRegion("6"), 424.0F, 80.0F, 4);
        ImageActor slideUpImage = new ImageActor(cardAtlas.findRegion("7"), 366.0F, 112.0F, 0, true);
        ImageActor nameFrame = new ImageActor(cardAtlas.findRegion("8"), 424.0F, 315.0F, 0, true);
        // Subtracting half the frame's size centres it on (424, 315). For example, a 200 by 60
        // frame lands at (324, 285).
        nameFrame.setPosition(424.0F - nameFrame.getWidth() / 2.0F, 315.0F - nameFrame.getHeight() / 2.0F);
        ButtonActor nameCloseButton = new ButtonActor(buttonAtlas.findRegion("1"), buttonAtlas.findRegion("1"),
                357.0F, 370.0F, "no_head", 0);
        String playerName;
        // When no name is stored, a generated one is saved back through setPlayerName, so later
        // builds reuse it instead of generating a new one.
        if (GameContext.gameData.getPlayerName().equals("")) {
            playerName = NameGenerator.randomName();
            GameContext.gameData.setPlayerName(playerName);
        } else {
            playerName = GameContext.gameData.getPlayerName();
        }

        Label nameLabel = new Label(playerName,
                new Label.LabelStyle(font, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
        nameLabel.setPosition(224.0F, 321.0F);
        nameGroup.addActor(nameBackground);
        nameGroup.addActor(nameTitle);
        nameGroup.addActor(slideUpImage);
        nameGroup.addActor(nameFrame);
        nameGroup.addActor(nameLabel);
        // addBorder runs before the close button is added, so the button is drawn above whatever
        // the border adds.
        addBorder(nameGroup);
        nameGroup.addActor(nameCloseButton);
        menuGroup.addActor(mainGroup);
        menuGroup.addActor(nameGroup);
        // Listeners are attached after the menu is on the top layer. The two close buttons share
        // the no_head tag but get different handlers for their own page.
        SceneManager.addToLayer(Layer.top, menuGroup);
        slideUpImage.addListener(new SlideUpListener(this));
        nameFrame.addListener(new CloseListener2(this));
        closeButton.setListener(new SlideDownHandler(this));
        nameCloseButton.setListener(new SlideDownCloseHandler(this));
    }


    /**
     * A new player who owns both items goes straight to buildWinDialog. Everyone else gets the
     * offer popup, whose layout has two variants chosen by the returning and new flags.
     */
    public final void onPause() {
        if (Flags.newPlayer && GameContext.gameData.isFirstOfferDone() && GameContext.gameData.isSecondOfferDone()) {
            buildWinDialog();
        } else {
            int offsetY;
            int closeY;
            int closeX;
            String closeRegion;
            int yesX;
            int yesY;
            String yesRegion;
            // Players with neither flag get the base layout: no offset, the close button at (690,
            // 40) and the yes button at (329, 312). Flagged players get everything 30 lower and
            // both buttons on the row y = 302.
            if (!Flags.returningPlayer && !Flags.newPlayer) {
                offsetY = 0;
                closeY = 40;
                closeX = 690;
                closeRegion = "close";
                yesX = 329;
                yesY = 312;
                yesRegion = "045";
            } else {
                offsetY = -30;
                closeY = 302;
                closeX = 174;
                closeRegion = "close1";
                yesX = 474;
                yesY = 302;
                yesRegion = "050";
            }

            ButtonActor yesButton = new ButtonActor(buttonAtlas.findRegion(yesRegion), buttonAtlas.findRegion(yesRegion),
                    yesX, yesY,
                    "yes", 0);
            // The dimmer goes on the top layer as its own actor, not inside the panel, so the
            // close listener receives both in order to remove them.
            ShapeGroup dimmer = new ShapeGroup();
            dimmer.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
            dimmer.setColor(backgroundColor);
            SceneManager.addToLayer(Layer.top, dimmer);
            ClearableGroup panel = new ClearableGroup();
            ImageActor backgroundImage = new ImageActor(uiAtlas.findRegion("czlb1"), 424.0F, 198 + offsetY, 4);
            ImageActor vipOfferImage = new ImageActor(uiAtlas.findRegion("czlb2"), 596.0F, 201 + offsetY, 4);
            ImageActor claimedImage = new ImageActor(uiAtlas.findRegion("czlb3"), 628.0F,
                    207 + offsetY, 4);
            ImageActor itemAOfferImage = new ImageActor(uiAtlas.findRegion("czlb4"), 596.0F, 211 + offsetY, 4);
            ImageActor itemBOfferImage = new ImageActor(uiAtlas.findRegion("hhlb3"), 596.0F, 211 + offsetY, 4);
            ButtonActor closeButton = new ButtonActor(uiAtlas.findRegion(closeRegion), uiAtlas.findRegion(closeRegion),
                    closeX,
                    closeY,
                    "no", 0);
            String tagRegion = "098";
            panel.addActor(backgroundImage);
            // With vipFlag set, only VIP status decides between the offer and the claimed image.
            // Otherwise the first item not yet owned is offered, A before B. When both are owned,
            // claimedImage is shown and the tag switches to 098a.
            if (Flags.vipFlag) {
                if (!GameContext.gameData.isVip()) {
                    panel.addActor(vipOfferImage);
                } else {
                    panel.addActor(claimedImage);
                }
            } else if (!GameContext.gameData.isFirstOfferDone()) {
                panel.addActor(itemAOfferImage);
            } else if (!GameContext.gameData.isSecondOfferDone()) {
                panel.addActor(itemBOfferImage);
            } else {
                panel.addActor(claimedImage);
                tagRegion = "098a";
            }

            ImageActor tagImage = new ImageActor(uiAtlas.findRegion(tagRegion), 199.0F, 251 + offsetY, 4);
            // The tag is built in every case but only added for returning or new players.
            if (Flags.returningPlayer || Flags.newPlayer) {
                panel.addActor(tagImage);
            }

            panel.addActor(yesButton);
            // The effect is centred on the yes button and added before the close button, so the
            // close button draws above it.
            popupEffect = bounceEffects.spawnIn(yesButton.getX() + yesButton.getWidth() / 2.0F,
                    yesButton.getY() + yesButton.getHeight() / 2.0F, panel);
            panel.addActor(closeButton);
            SceneManager.addToLayer(Layer.top, panel);
            // Slide the panel in from below
            panel.setPosition(0.0F, -480.0F);
            // The panel rises from y = -480 to y = 40 over 0.3 seconds. In the offset layout, the
            // background at local y 168 ends at screen y 208.
            MoveToAction slideIn = Actions.moveTo(0.0F, 40.0F, 0.3F, Interpolation.pow3Out);
            panel.addAction(slideIn);
            yesButton.setListener(new ButtonClickListener(this));
            closeButton.setListener(new SlideOutListener3(this, panel, dimmer));
        }
    }


    /*
     * Runs a game screen that rewards the player, animates panels and builds hero and role displays.
     * The static reward helpers add fixed bundles to GameData and show a white message, and
     * applyGameUpdate changes saved values by a numeric type code. The static slide and map helpers
     * take the screen as a parameter and act on its groups and its gameState field. buildCardPanel and
     * showHeroInfo read images from the static atlases and from GameContext tables, and place actors
     * and pooled particles on SceneManager layers or on headerLayer. The atlases, fonts and particle
     * pools must be assigned before any of these methods run, because none of them checks for null.
     */


   /**
    * Adds a fixed bundle of diamonds, shields and life relays, then shows a white message at size
    * 60. Repeated calls stack, because each value is read and written again.
    */
   static void grantDiamond10Gift() {
      GameContext.gameData.setDiamonds(GameContext.gameData.getDiamonds() + 10);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
      GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 1);
      showFloatText("\u83b7\u5f97\uff1a\u94bb\u77f3x10,\u62a4\u76fex1,\u751f\u547d\u63a5\u529bx1", font,
         new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Starts 0.3 s pow3In moves that accelerate dialogLayer to x = -848 and rightCard to x = 400.
    * The groups stay attached to the stage; only their positions change.
    */
   static void slideOutCards(Config screen) {
      MoveToAction action = Actions.moveTo(-848.0F, 0.0F, 0.3F, Interpolation.pow3In);
      MoveToAction action1 = Actions.moveTo(400.0F, 0.0F, 0.3F, Interpolation.pow3In);
      screen.dialogLayer.addAction(action);
      screen.rightCard.addAction(action1);
   }


   /**
    * Adds 1000 shards to each of the five role shard counters, so one call raises the total by
    * 5000.
    */
   static void grantShards1000Gift() {
      GameContext.gameData.setFirstHeroExp(GameContext.gameData.getFirstHeroExp() + 1000);
      GameContext.gameData.setSecondHeroExp(GameContext.gameData.getSecondHeroExp() + 1000);
      GameContext.gameData.setThirdHeroExp(GameContext.gameData.getThirdHeroExp() + 1000);
      GameContext.gameData.setFourthHeroExp(GameContext.gameData.getFourthHeroExp() + 1000);
      GameContext.gameData.setFifthHeroExp(GameContext.gameData.getFifthHeroExp() + 1000);
      showFloatText("\u83b7\u5f97\u6240\u6709\u89d2\u8272\u788e\u7247\u54041000\u4e2a", font, new Color(1.0F, 1.0F, 1.0F, 1.0F),
         60.0F);
   }


   static void grantShards2Gold888Gift() {
      GameContext.gameData.setFirstHeroExp(GameContext.gameData.getFirstHeroExp() + 2);
      GameContext.gameData.setSecondHeroExp(GameContext.gameData.getSecondHeroExp() + 2);
      GameContext.gameData.setThirdHeroExp(GameContext.gameData.getThirdHeroExp() + 2);
      GameContext.gameData.setFourthHeroExp(GameContext.gameData.getFourthHeroExp() + 2);
      GameContext.gameData.setFifthHeroExp(GameContext.gameData.getFifthHeroExp() + 2);
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 888);
      showFloatText("\u83b7\u5f97\u6240\u6709\u89d2\u8272\u788e\u7247\u54042\u4e2a\uff0c888\u91d1\u5e01", font,
         new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Moves backGroup left to x = -848 and pageGroup right to x = 848 at the same moment, so the
    * two groups leave in opposite directions.
    */
   static void slideOutPages(Config screen) {
      MoveToAction action = Actions.moveTo(-848.0F, 0.0F, 0.3F, Interpolation.pow3In);
      MoveToAction action1 = Actions.moveTo(848.0F, 0.0F, 0.3F, Interpolation.pow3In);
      screen.backGroup.addAction(action);
      screen.pageGroup.addAction(action1);
   }


   static void grantGold1888Gift() {
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 1888);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
      GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 1);
      showFloatText("\u83b7\u5f971888\u91d1\u5e01\u3001\u62a4\u76feX1\u3001\u7075\u9b42\u71c3\u70e7X1", font,
         new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Builds a plain PagedView with setup(false) and adds it to the map layer. Any view stored
    * earlier in gameState is not removed here.
    */
   static void openMapView(Config screen) {
      screen.gameState = new PagedView();
      screen.gameState.openScreen(false);
      SceneManager.addToLayer(Layer.map, screen.gameState);
   }


   static void grantGold2888Gift() {
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 2888);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
      GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 1);
      showFloatText("\u83b7\u5f972888\u91d1\u5e01\u3001\u62a4\u76feX1\u3001\u751f\u547d\u63a5\u529bX1", font,
         new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   /**
    * Same as openMapView, but uses ScreenPagedView, which receives this screen, and calls
    * setup(true).
    */
   static void openScreenMapView(Config screen) {
      screen.blockGroup = new ClearableGroup();
      SceneManager.addToLayer(Layer.map, screen.blockGroup);
      screen.gameState = new ResetSceneHandler(screen);
      screen.gameState.openScreen(true);
      SceneManager.addToLayer(Layer.map, screen.gameState);
   }


   static void grantGold3888Gift() {
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 3888);
      GameContext.gameData.setShields(GameContext.gameData.getShields() + 2);
      GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 1);
      showFloatText("\u83b7\u5f973888\u91d1\u5e01\u3001\u62a4\u76feX2\u3001\u7075\u9b42\u71c3\u70e7X1", font,
         new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   // Returns the seconds from the first timestamp to the second, never negative.
   static int secondsBetween(String date1, String date2) {
      int timeDiff = 0;
      // The pattern requires both strings to hold a full date and time, for example "2020-01-02
      // 03:04:05"; any other shape throws ParseException.
      DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      try {
         Date d1 = df.parse(date1);
         Date d2 = df.parse(date2);
         long diff = d1.getTime();
         // The difference in milliseconds is divided by 1000 before the cast to int.
         timeDiff = (int)((d2.getTime() - diff) / 1000L);
      } catch (ParseException e) {
         // On a parse failure the stack trace is printed and timeDiff stays 0, so the method
         // returns 0.
         e.printStackTrace();
      }

      return Math.max(0, timeDiff);
   }


   // Rough day count since the given date; 100 once it lies two or more months back.
   private static int daysUntil(Calendar date, int year, int month, int day) {
      // The Calendar field constants 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
      // zero-based, so 1 is added to compare it with the one-based month argument.
      int yearDiff = date.get(1);
      int monthDiff = date.get(2) + 1;
      int dayDiff = date.get(5);
      if (yearDiff - year < 2) {
         // Worked example: the argument date is 20 April and the calendar is 5 May of the same
         // year. monthDiff = 0*12 + 5 - 4 = 1, so April takes the 30-day branch and the result is
         // 1*30 + 5 - 20 = 15.
         monthDiff = (yearDiff - year) * 12 + monthDiff - month;
         if (monthDiff < 2) {
            // Month length is picked from the argument's month: 31 for the first list, 30 for the
            // second, and 28 for any month in neither list. A calendar earlier in the same month
            // as the argument gives a negative count.
            return month != 1 && month != 3 && month != 5 && month != 7 && month != 8 && month != 10 && month != 12
               ? (month != 4 && month != 6 && month != 8 && month != 9 && month != 11 ? monthDiff * 28 + dayDiff - day : monthDiff * 30 + dayDiff - day)
               : monthDiff * 31 + dayDiff - day;
         }
      }

      return 100;
   }


   /**
    * Builds a panel with a role image, an optional mount with its trap effect, and an optional
    * bobbing pet, places it at (x, -20) on the UI layer and returns it. The add order sets the
    * draw order: mount behind, then role, then role particle, then pet, then title on top.
    */
   final ClearableGroup buildCardPanel(int roleId, boolean withMount, int mountId, boolean withPet, int petId, float x, String title) {
      ClearableGroup panel = new ClearableGroup();
      ImageActor roleImage = new ImageActor(
         bgAtlas.findRegion(((PetRole)GameContext.petRoles.get(Integer.valueOf(roleId))).getImageKey() + "Img"), 230.0F, 245.0F, 4, true
      );
      roleImage.setOrigin(0.0F, 100.0F);
      ImageActor petImage;
      if (withPet) {
         petImage = new ImageActor(bgAtlas.findRegion(((BossData)GameContext.bossData.get(Integer.valueOf(petId))).getImageKey() + "1"), 315.0F, 356.0F, 5, true);
         petImage.setOrigin(petImage.getWidth() / 2.0F, petImage.getHeight());
         // Each scale is applied only when it is below 1, and a later setScale overrides an
         // earlier one. For a 264x183 pet, scaleX is 0.5 and scaleY is about 0.667, so the final
         // scale is about 0.667.
         float scaleX = 132.0F / petImage.getWidth();
         float scaleY = 122.0F / petImage.getHeight();
         if (scaleX < 1.0F) {
            petImage.setScale(scaleX);
         }

         if (scaleY < 1.0F) {
            petImage.setScale(scaleY);
         }

         // Four one-second moves of -5, +5, +5 and -5 sum to zero, so the pet dips and rises
         // around its start point. A repeat count of -1 makes the four-second cycle run forever.
         petImage.addAction(
            Actions.repeat(
               -1,
               Actions.sequence(
                  Actions.moveBy(0.0F, -5.0F, 1.0F, Interpolation.sineOut),
                  Actions.moveBy(0.0F, 5.0F, 1.0F, Interpolation.sineIn),
                  Actions.moveBy(0.0F, 5.0F, 1.0F, Interpolation.sineOut),
                  Actions.moveBy(0.0F, -5.0F, 1.0F, Interpolation.sineIn)
               )
            )
         );
      } else {
         petImage = null;
      }

      ImageActor mountImage;
      TrapActor mountEffect;
      if (withMount) {
         mountImage = new ImageActor(
            bgAtlas.findRegion(((StageData)GameContext.mountDefs.get(Integer.valueOf(mountId))).getImageKey() + "Img"), 110.0F, 360.0F, 5, true
         );
         // The trap effect is placed at the mount image's integer position, so the two move
         // together only because they share the same panel.
         mountEffect = TrapActor.createWithBounds("zuoji", "g_" + mountId, (int)mountImage.getX(), (int)mountImage.getY(), null, 4);
      } else {
         mountEffect = null;
         mountImage = null;
      }

      if (mountImage != null) {
         panel.addActor(mountImage);
         panel.addActor(mountEffect);
      }

      panel.addActor(roleImage);
      // Only roles 0 to 2 get a pooled particle, spawned at the role image's position inside the
      // panel; any other role id gets none.
      switch(roleId) {
         case 0:
            bgSprite1 = this.helpButton.spawnIn(roleImage.getX(), roleImage.getY(), panel);
            break;
         case 1:
            bgSprite2 = this.roleEffect.spawnIn(roleImage.getX(), roleImage.getY(), panel);
            break;
         case 2:
            bgSprite3 = this.belialFlashEffect.spawnIn(roleImage.getX(), roleImage.getY(), panel);
            break;
         default:
            break;
      }

      if (petImage != null) {
         panel.addActor(petImage);
      }

      // The font is loaded each time a panel is built. libGDX Color clamps components to the 0 to
      // 1 range, so the 255 values give white.
      BitmapFont titleFont = Assets.loadFont("english.fnt");
      Label titleLabel = new Label(title, new Label.LabelStyle(titleFont, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
      // Centres the title on the point (200, 383) inside the panel by subtracting half its
      // measured size.
      titleLabel.setPosition(200.0F - titleLabel.getWidth() / 2.0F, 383.0F - titleLabel.getHeight() / 2.0F);
      panel.addActor(titleLabel);
      panel.setPosition(x, -20.0F);
      SceneManager.addToLayer(Layer.ui, panel);
      return panel;
   }


   static ClearableGroup buildCenteredCardPanel(Config screen, int roleId, boolean withMount, int mountId, boolean withPet, int petId, String title) {
      // Builds the same panel with its x position fixed at 440.
      return screen.buildCardPanel(roleId, withMount, mountId, withPet, petId, 440.0F, title);
   }


   /**
    * Applies one change to GameData, chosen by type, then always runs checkAchievements and
    * updateBadge, even for an unknown type. Types 2, 3, 4, 7, 8, 11, 12 and 24 add amount; types
    * 5, 6, 26 and 28 store amount directly; every other type ignores amount.
    */
   public static void applyGameUpdate(int type, int amount) {
      switch(type) {
         case 0:
            GameContext.gameData.getAchievementStats()[0] = 0;
            break;
         case 1:
            // Counts the levels that have exactly 3 stars. For star levels [3, 1, 0, 3],
            // perfectCount is 2.
            int perfectCount = 0;

            for(int i = 0; i < GameContext.gameData.getStarLevels().length; ++i) {
               if (GameContext.gameData.getStarLevels()[i] == 3) {
                  ++perfectCount;
               }
            }

            GameContext.gameData.setPerfectCount(perfectCount);
            break;
         case 2:
            GameContext.gameData.getAchievementStats()[2] += amount;
            break;
         case 3:
            GameContext.gameData.getAchievementStats()[3] += amount;
            break;
         case 4:
            GameContext.gameData.getAchievementStats()[4] += amount;
            break;
         case 5:
            GameContext.gameData.getAchievementStats()[5] = amount;
            break;
         case 6:
            GameContext.gameData.getAchievementStats()[6] = amount;
            break;
         case 7:
            GameContext.gameData.getAchievementStats()[7] += amount;
            break;
         case 8:
            GameContext.gameData.getAchievementStats()[8] += amount;
            break;
         case 9:
            // Types 9, 13, 15, 17, 19, 21 and 23 read the current value and pass it back through
            // its setter unchanged.
            GameContext.gameData.getAchievementStats()[9] = GameContext.gameData.getAchievementStats()[9];
            break;
         case 10:
            GameContext.gameData.getAchievementStats()[10] = 0;
            break;
         case 11:
            GameContext.gameData.getAchievementStats()[11] += amount;
            break;
         case 12:
            GameContext.gameData.getAchievementStats()[12] += amount;
            break;
         case 13:
            GameContext.gameData.getAchievementStats()[13] = GameContext.gameData.getAchievementStats()[13];
            break;
         case 14:
            GameContext.gameData.getAchievementStats()[14] = 0;
            break;
         case 15:
            GameContext.gameData.getAchievementStats()[15] = GameContext.gameData.getAchievementStats()[15];
            break;
         case 16:
            GameContext.gameData.getAchievementStats()[16] = 0;
            break;
         case 17:
            GameContext.gameData.getAchievementStats()[17] = GameContext.gameData.getAchievementStats()[17];
            break;
         case 18:
            GameContext.gameData.getAchievementStats()[18] = 0;
            break;
         case 19:
            GameContext.gameData.getAchievementStats()[19] = GameContext.gameData.getAchievementStats()[19];
            break;
         case 20:
            GameContext.gameData.getAchievementStats()[20] = 0;
            break;
         case 21:
            GameContext.gameData.getAchievementStats()[21] = GameContext.gameData.getAchievementStats()[21];
            break;
         case 22:
            GameContext.gameData.getAchievementStats()[22] = 0;
            break;
         case 23:
            GameContext.gameData.getAchievementStats()[23] = GameContext.gameData.getAchievementStats()[23];
            break;
         case 24:
            GameContext.gameData.getAchievementStats()[24] += amount;
            break;
         case 25:
            // The stored count comes from the current size of the owned-items collection, not from
            // amount.
            GameContext.gameData.getAchievementStats()[25] = GameContext.gameData.getOwnedIds().size();
            break;
         case 26:
            GameContext.gameData.getAchievementStats()[26] = amount;
            break;
         case 27:
            // Counts every level with a non-zero star value. For [3, 1, 0, 3] the result is 3.
            int unlockedCount = 0;

            for(int i = 0; i < GameContext.gameData.getStarLevels().length; ++i) {
               if (GameContext.gameData.getStarLevels()[i] != 0) {
                  ++unlockedCount;
               }
            }

            GameContext.gameData.getAchievementStats()[27] = unlockedCount;
            break;
         case 28:
            GameContext.gameData.getAchievementStats()[28] = amount;
            break;
         default:
            break;
      }

      checkAchievements();
      updateBadge();
   }


   /**
    * Fills headerLayer with a hero's portrait, name image, slot icons, optional pet icon and duel
    * particle. Unlocked heroes also get stat rows and a select button; locked heroes get a single
    * placeholder image and a black silhouette.
    */
   private void showHeroInfo(int heroId, boolean unlocked) {
      int statCount = 0;
      Group statGroup = new Group();
      ImageActor heroImage = new ImageActor(bgAtlas.findRegion(((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getImageKey() + "1"), 166.0F, 225.0F, 4);
      if (!unlocked) {
         // Setting the tint to black with full alpha draws a locked hero as a dark silhouette.
         heroImage.setColor(0.0F, 0.0F, 0.0F, 1.0F);
      }

      heroImage.setOrigin(heroImage.getWidth() / 2.0F, heroImage.getHeight() / 2.0F);
      // Shrinks only portraits taller than 162 pixels. A 324-pixel-tall image is scaled to 0.5
      // about its centre.
      float scale = 162.0F / heroImage.getHeight();
      if (scale < 1.0F) {
         heroImage.setScale(scale);
      }

      ImageActor nameImage = new ImageActor(iconAtlas2.findRegion("b" + ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getImageKey()), 172.0F, 296.0F, 4, true);
      if (unlocked) {
         // Each non-zero stat adds one row: an icon at x = 312 and y = statCount*25 + 175, with
         // its number starting 18 pixels before the icon's right edge. statCount then grows, so
         // the next row sits 25 pixels higher.
         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getAttackBonus() != 0) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getAttackBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("f"), 312.0F, 175.0F, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, 175.0F);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getDefenseBonus() != 0) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getDefenseBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("d"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getSpeedBonus() != 0.0F) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getSpeedBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("b"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getBonusLevel() != 0) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getBonusLevel() + 1 + "00", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("c"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getHpBonus() != 0.0F) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getHpBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("g"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getCritBonus() != 0.0F) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getCritBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("a"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getDodgeBonus() != 0.0F) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getDodgeBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("e"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            // Here the icon is added before its number, so the number is drawn over the icon, the
            // reverse of the other rows.
            statGroup.addActor(icon);
            statGroup.addActor(value);
            ++statCount;
         }

         // Rows start at y = 175 and grow upward, so sets of two or three rows are raised by 30 or
         // 15 pixels. Any other row count keeps its offset of 0.
         if (statCount == 2) {
            statGroup.setPosition(0.0F, 30.0F);
         }

         if (statCount == 3) {
            statGroup.setPosition(0.0F, 15.0F);
         }

         ImageActor selectButton = new ImageActor(this.mainAtlas.findRegion("r083"), 320.0F, 272.0F, 0, true);
         selectButton.addListener(new SelectToggleListener(this, selectButton, heroId));
         // The button shows the highlight region only when a hero is selected and it is this hero;
         // in every other case it shows r083.
         if (GameContext.gameData.isBossEquipped()) {
            if (GameContext.gameData.getSelectedBoss() == heroId) {
               selectButton.setRegion(this.highlightAtlas.findRegion("063"));
            } else {
               selectButton.setRegion(this.mainAtlas.findRegion("r083"));
            }
         } else {
            selectButton.setRegion(this.mainAtlas.findRegion("r083"));
         }

         this.headerLayer.addActor(selectButton);
      } else {
         statGroup.addActor(new ImageActor(iconAtlas2.findRegion("013"), 392.0F, 235.0F, 4));
      }

      // Slot icon i sits at x = 395 - slotCount*15 + i*30, so the row stays centred on x = 380.
      // With 3 slots, the icons are at 350, 380 and 410.
      for(int i = 0; i < ((BossData)GameContext.bossData.get(heroId)).getSlotCount(); ++i) {
         statGroup.addActor(
            new ImageActor(
               iconAtlas2.findRegion("005"),
               395 - ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getSlotCount() * 15 + i * 30,
               146.0F,
               0,
               true
            )
         );
      }

      this.headerLayer.addActor(statGroup);
      // The duel particle is spawned before the portrait is added, so the portrait and name image
      // are drawn over it.
      this.duelHotspot = this.frameLeft.spawnIn(260.0F, 179.0F, this.headerLayer);
      this.headerLayer.addActor(heroImage);
      this.headerLayer.addActor(nameImage);
      if (((BossData)GameContext.bossData.get(heroId)).getPetType() > 0) {
         // The pet type is cast to int to build the region name, and the icon's left edge sits at
         // the name image's horizontal centre.
         ImageActor petIcon = new ImageActor(
            iconAtlas2.findRegion("chongwu" + (int)((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getPetType()),
            nameImage.getX() + nameImage.getWidth() / 2.0F,
            283.0F,
            0,
            true
         );
         this.headerLayer.addActor(petIcon);
      }

      // The duel particle is visible only when a selected hero exists and matches heroId;
      // otherwise it stays hidden.
      if (GameContext.gameData.isBossEquipped()) {
         if (GameContext.gameData.getSelectedBoss() == heroId) {
            this.duelHotspot.setVisible(true);
         } else {
            this.duelHotspot.setVisible(false);
         }
      } else {
         this.duelHotspot.setVisible(false);
      }
   }


    /*
     * Builds this screen's modal overlays: a "more" popup with horizontally laid-out pages, a
     * help/about panel, a text-input prompt, and a scrollable list of PK records. Each builder first
     * adds an 848x480 tinted ShapeGroup to a SceneManager layer as a mask. It then builds a Group of
     * image, button and label actors and slides that Group to (0,0) over 0.3 seconds with pow3Out
     * easing. Clicks and drags go to listener classes that get this screen plus the actors they must
     * toggle, move or remove. The static atlases, fonts and backgroundColor must be set before any
     * builder runs, because every region lookup and style reads them.
     */

  
  
  /**
   * Picks the card region from GameData's badge index plus one, so index 0 looks up "a1" and index
   * 2 looks up "a3", and places it at x 424, y 180 in the target group.
   */
  private static void addBorder(Group target) {
    target.addActor(

    new ImageActor(
            cardAtlas.findRegion("a" + (GameContext.gameData.getBadgeIndex() + 1)), 424.0F,
            180.0F, 4));

  }


  /**
   * Both branches end at (0,0). animate only chooses the start point: -480 is one screen height
   * below, and 480 is one screen height above.
   */
  void setPopupVisible(boolean animate) {

    // The stage read here is stored in a local and not used later in this method.
    if (Flags.checkStage) {
      PlatformCallback screen1 = GameMain.currentStage;
    }

    Group page1 = morePages = new Group();

    Group page2 = new Group();

    ShapeGroup rect1 = new ShapeGroup();

    rect1.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
    rect1.setColor(backgroundColor);
    // The mask goes straight onto the top layer rather than into page2, so it stays in place while
    // the content slides in. It is handed to PopupCloseListener so both can be taken down
    // together.
    SceneManager.addToLayer(Layer.top, rect1);

    ImageActor bg = new ImageActor(atlasD.findRegion("028"),
            424.0F, 240.0F, 4);

    // With altMorePage the second laid-out page uses region "35" in place of "34".
    String frameKey = Flags.altMorePage ? "35" : "34";
    ImageActor frame = new ImageActor(atlasD.findRegion("31"),
            424.0F, 240.0F,
            4, true);
    
    // Pages are laid out one screen width (848) apart from frame's x. If frame sits at x, the
    // pages sit at x+848, x+1696 and x+2544, and scrolling page1 sideways brings each one into
    // view.
    ImageActor selectGroup = new ImageActor(atlasD.findRegion("33"),
            frame.getX() + 848.0F, frame.getY(),
            4, true);
    
    ImageActor selectGroupB=new ImageActor(atlasD.findRegion(frameKey),
            frame.getX()+1696.0F, frame.getY(),
            4,true);
    new ImageActor(atlasD.findRegion("35"),
            frame.getX()+2544.0F, frame.getY(),
            4,true);
    
    ImageActor leftGroup=new ImageActor(atlasD.findRegion("027"),
            395.0F, 400.0F, 4, true);
    ImageActor leftTitle=new ImageActor(atlasD.findRegion("026"),
            395.0F, 400.0F, 4, true);
    ImageActor fuhuaB=new ImageActor(atlasD.findRegion("026"),
            415.0F, 400.0F, 4, true);
    ImageActor shine=new ImageActor(atlasD.findRegion("026"),
            435.0F, 400.0F, 4, true);
    new ImageActor(atlasD.findRegion("026"),
            455.0F, 400.0F, 4, true);
    
    ButtonActor checkButton = new ButtonActor(buttonAtlas.findRegion("053"),
    		buttonAtlas.findRegion("053"), 174.0F, 385.0F, 
        "yes", 0);
    
    ButtonActor closeButton = new ButtonActor(atlasD.findRegion("gonggaox"),
    		atlasD.findRegion("gonggaox"),
            760.0F, 36.0F,
            "no", 0);
    
    // Either alt icon flag switches the second game button to region "050". Only when both flags
    // are false does it use "045".
    String rkey = Flags.altIconFirst || Flags.altIconSecond ? "050" : "045";
   
   ButtonActor game2Button = new ButtonActor(buttonAtlas.findRegion(rkey),
          buttonAtlas.findRegion(rkey),
          484.0F, 385.0F,
        "yes", 0);
   
   ButtonActor game3Button = new ButtonActor(buttonAtlas.findRegion("054"),
           buttonAtlas.findRegion("054"),
           1332.0F, 385.0F,
         "yes", 0);
   
   ButtonActor game4Button = new ButtonActor(buttonAtlas.findRegion("055"),
           buttonAtlas.findRegion("055"),
           2180.0F, 385.0F,
         "yes", 0);
   
   ButtonActor game5Button = new ButtonActor(buttonAtlas.findRegion("056"),
           buttonAtlas.findRegion("056"),
           2180.0F, 385.0F,
         "yes", 0);
   
   ButtonActor game6Button = new ButtonActor(uiAtlas.findRegion("055"),
        uiAtlas.findRegion("055"),
           1563.0F, 385.0F,
         "kefu", 0);
    // activate is called on these four buttons only. game2Button, checkButton and closeButton are
    // left as constructed.
    game6Button.activate();
    game3Button.activate();
    game4Button.activate();
    game5Button.activate();
    
    
   
    page2.addActor(bg);
   
    page2.addActor(leftTitle);
    page2.addActor(fuhuaB);
    page2.addActor(shine);
    page1.addActor(frame);
    page1.addActor(selectGroup);
    page1.addActor(selectGroupB);
    page1.addActor(game2Button);
    page1.addActor(game3Button);
    page1.addActor(game4Button);
    // In the alt layout game4Button stays in page1 but is hidden, and game5Button takes its place
    // at the same x of 2180.
    if (Flags.altMorePage) {
    	game4Button.setVisible(false);
        page1.addActor(game5Button);
    }      
    page2.addActor(leftGroup);
    page1.addActor(game6Button);
    // The drag listener and NextPageListener further down get the same page1, leftGroup and
    // game6Button. Swiping and the check button therefore act on the same actors.
    page1.addListener(new PageFlingListener(this, page1,
    		leftGroup,
    		game6Button));
    // page1 is nested inside page2, so the slide-in moves everything together. page1's own offset
    // can still be changed for paging without affecting the frame's buttons.
    page2.addActor(page1);
    page2.addActor(checkButton);
    page2.addActor(closeButton);
    SceneManager.addToLayer(Layer.top, page2);
    // slide in from below or from above
    if (animate) {
      page2.setPosition(0.0F, -480.0F);
      page2.addAction(Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out));
    } else {
      page2.setPosition(0.0F, 480.0F);
      page2.addAction(Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out));
    }
    
    

    game4Button.setClickListener(new HudYAction(this));

    game3Button.setClickListener(new EmptyTouchAction(this));

    game2Button.setClickListener(new EffectPlayAction(this));

    game5Button.setClickListener(new HudZAction(this));

    
    game6Button.setClickListener(new ResetPageAction(this));

    checkButton.setClickListener(new PageSwipeAction(this,
            page1, leftGroup, game6Button));

    closeButton.setClickListener(new PanelFadeAction(this,
            rect1, page2));
  }

  
  
  /**
   * Builds the start time from GameData's year plus the record's month, day, hour, minute and
   * second, and formats the current time as yyyy-MM-dd HH:mm:ss. It then compares the two with
   * secondsBetween. The check is strict: with validSeconds 3600, a difference of 3600 is not
   * expired and 3601 is.
   */
  static boolean isRecordExpired(ItemRecord record) {
    Date now = new Date();
    String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
    String startTime = GameContext.gameData.getLastYear() + "-" + record.getMonth() + "-" + record.getDay() + " " + record.getHour() + ":" + record.getMinute() + ":" + record.getSecond();
    int secondsDiff = secondsBetween(startTime, currentTime);
    return secondsDiff > record.getValidSeconds();
  }


  /**
   * The panel opens on the help tab. helpLabel is visible, aboutLabel is hidden, and the help
   * tab's own button is hidden. Both tab listeners get all four actors so each can swap which
   * label and which tab button shows.
   */
  void showHelpPanel() {
    ClearableGroup panel = new ClearableGroup();
    ShapeGroup mask = new ShapeGroup();
    mask.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
    mask.setColor(backgroundColor);
    // The mask is added to the layer separately and is not handed to any listener here.
    SceneManager.addToLayer(Layer.top, mask);
    ImageActor background = new ImageActor(atlasD.findRegion("004"), 424.0F, 240.0F, 4);
    ButtonActor helpButton = new ButtonActor(atlasD.findRegion("007"), atlasD.findRegion("007"), 132.0F, 54.0F,
            "help", 0);
    ButtonActor aboutButton = new ButtonActor(atlasD.findRegion("005"), atlasD.findRegion("005"), 396.0F, 54.0F,
            "about", 0);
    helpButton.setVisible(false);
    ButtonActor teachFrame = new ButtonActor(atlasD.findRegion("001"), atlasD.findRegion("001"), 462.0F, 366.0F,
            "teach", 0);
    ButtonActor storyFrame = new ButtonActor(atlasD.findRegion("001"), atlasD.findRegion("001"), 588.0F, 366.0F,
            "story", 0);
    // Each icon is offset 10 pixels right and up from its frame's position, so it sits inside that
    // frame. The two share the "teach" or "story" tag.
    ButtonActor teachButton = new ButtonActor(atlasD.findRegion("006"), atlasD.findRegion("006"),
            teachFrame.getX() + 10.0F, teachFrame.getY() + 10.0F, "teach", 0);
    ButtonActor storyButton = new ButtonActor(atlasD.findRegion("003"), atlasD.findRegion("003"),
            storyFrame.getX() + 10.0F, storyFrame.getY() + 10.0F, "story", 0);
    ButtonActor backButton = new ButtonActor(bigMapAtlas.findRegion("010"), bigMapAtlas.findRegion("010"), 633.0F,
            57.0F, "back", 0);
    Label helpLabel = new Label(
            "\u4e0b\u94f2\uff1a\u70b9\u51fb\u4e0b\u94f2\u6309\u94ae\u4eba\u7269\u4e0b\u94f2\u3002\n\u8df3\u8dc3\uff1a\u70b9\u51fb\u8df3\u8dc3\u6309\u94ae\u4eba\u7269\u8df3\u8dc3\u3002\n\u4e8c\u6bb5\u8df3\u8dc3\uff1a\u4eba\u7269\u5728\u7a7a\u4e2d\u65f6\u7ee7\u7eed\u70b9\u51fb\u8df3\u8dc3\u6309\u94ae\uff0c\u4eba\u7269\u4e8c\u6bb5\u8df3\u3002\n\u6ed1\u7fd4\uff1a\u4eba\u7269\u5728\u4e8c\u6bb5\u8df3\u540e\u957f\u6309\u8df3\u8dc3\u6309\u94ae\uff0c\u4eba\u7269\u6ed1\u7fd4\uff08\u89d2\u8272\u9700\n      \u8981\u62e5\u6709\u6ed1\u7fd4\u6280\u80fd\uff09\u3002\n\u4e09\u6bb5\u8df3\u8d8a\uff1a\u4eba\u7269\u4e8c\u6bb5\u8df3\u540e\u7ee7\u7eed\u70b9\u51fb\u8df3\u8dc3\u6309\u94ae\uff0c\u4eba\u7269\u4e09\u6bb5\u8df3\n         \uff08\u89d2\u8272\u9700\u8981\u62e5\u6709\u4e09\u6bb5\u8df3\u6280\u80fd\uff09\u3002\n\u9053\u5177\uff1a\u70b9\u51fb\u9053\u5177\u56fe\u6807\uff0c\u4f7f\u7528\u9053\u5177\u3002\n\u6682\u505c\uff1a\u70b9\u51fb\u53f3\u4e0a\u89d2\u6682\u505c\u56fe\u6807\uff0c\u6682\u505c\u6e38\u620f\u8fdb\u5165\u7cfb\u7edf\u9009\u62e9\u83dc\u5355\u3002",
            new Label.LabelStyle(boldFont, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
    helpLabel.setPosition(200.0F, 127.0F);
    // The about text comes from Settings and is placed 33 pixels higher than the help text, at y
    // 160 against 127.
    Label aboutLabel = new Label(Flags.aboutText, new Label.LabelStyle(boldFont, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
    aboutLabel.setPosition(200.0F, 160.0F);
    aboutLabel.setVisible(false);
    helpButton.setClickListener(new ToggleOnClick(this, helpButton, aboutButton, helpLabel, aboutLabel));
    aboutButton.setClickListener(new ToggleOffClick(this, helpButton, aboutButton, helpLabel, aboutLabel));
    panel.addActor(background);
    panel.addActor(helpButton);
    panel.addActor(aboutButton);
    panel.addActor(storyFrame);
    panel.addActor(teachFrame);
    panel.addActor(teachButton);
    panel.addActor(storyButton);
    panel.addActor(backButton);
    panel.addActor(helpLabel);
    panel.addActor(aboutLabel);
    SceneManager.addToLayer(Layer.top, panel);
    // The drag listener on the whole panel gets the panel itself. The back button gets no click
    // listener in this method.
    panel.addListener(new MenuButtonListener(this, panel));
    // The panel starts one screen height below and rises to (0,0) in 0.3 seconds, the same motion
    // as the popup's animated case.
    panel.setPosition(0.0F, -480.0F);
    panel.addAction(Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out));
  }


  void showPopup() {
    setPopupVisible(true);
  }


  /**
   * Opens the platform text-input dialog with the given title and a null initial text.
   * ActivationCodeListener receives the entered text or the cancel later, not during this call.
   */
  void askActivationCode() {
    Gdx.input.getTextInput(new RedeemCodeListener(this), "\u8bf7\u8f93\u5165\u6fc0\u6d3b\u7801", null, "");
  }

  /**
   * What a redeemed code grants (RedeemCodeListener): the unlock flag of its slot in the save. Slots
   * past the save's flag array have no flag; the code itself stays recorded by LevelUnlockCodes.
   */
  static void unlockSlot(int slot) {
    if (slot < GameContext.gameData.getUnlocks().length) {
      GameContext.gameData.getUnlocks()[slot] = 1;
    }
  }
  static void unlockSlot0() { unlockSlot(0); }
  static void unlockSlot1() { unlockSlot(1); }
  static void unlockSlot2() { unlockSlot(2); }
  static void unlockSlot3() { unlockSlot(3); }
  static void unlockSlot4() { unlockSlot(4); }
  static void unlockSlot5() { unlockSlot(5); }
  static void unlockSlot6() { unlockSlot(6); }
  static void unlockSlot7() { unlockSlot(7); }
  static void unlockSlot70() { unlockSlot(70); }
  static void unlockSlot75() { unlockSlot(75); }
  static void unlockSlot80() { unlockSlot(80); }
  static void unlockSlot85() { unlockSlot(85); }
  static void unlockSlot105() { unlockSlot(105); }
  static void unlockSlot135() { unlockSlot(135); }
  static void unlockSlot156() { unlockSlot(156); }
  static void unlockSlot157() { unlockSlot(157); }
  static void unlockSlot177() { unlockSlot(177); }
  static void unlockSlot178() { unlockSlot(178); }
  static void unlockSlot179() { unlockSlot(179); }
  static void unlockSlot180() { unlockSlot(180); }


  /**
   * pkLayer is replaced on every call and kept in a field. PkPanelCloseListener only gets the
   * mask, so the current panel is reached through this field. The mask here is a fixed
   * half-transparent black on the ui layer, not backgroundColor.
   */
  void showPkPanel() {
    Group list = new Group();
    Group frame = new Group();
    pkLayer = new Group();
    ShapeGroup mask = new ShapeGroup();
    mask.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
    mask.setColor(new Color(0.0F, 0.0F, 0.0F, 0.5F));
    ImageActor background = new ImageActor(cardAtlas.findRegion("14"), 424.0F, 240.0F, 4);
    ButtonActor backButton = new ButtonActor(cardAtlas.findRegion("15"), cardAtlas.findRegion("15"), 577.0F, 43.0F,
            "back", 0);
    ImageActor title = new ImageActor(cardAtlas.findRegion("12"), 330.0F, 59.0F, 0);
    SceneManager.addToLayer(Layer.ui, mask);
    frame.addActor(background);
    frame.addActor(backButton);
    frame.addActor(title);
    pkLayer.addActor(frame);
    // With no records, a notice is centred horizontally: x = 424 - width/2, so a 200-pixel-wide
    // label starts at x 324. The loop below then runs zero times.
    if (GameContext.gameData.getItemRecords().size() == 0) {
      Label emptyLabel = new Label("\u6682\u65e0PK\u672a\u7ed3\u7b97\u4fe1\u606f",
              new Label.LabelStyle(font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
      emptyLabel.setPosition(424.0F - emptyLabel.getWidth() / 2.0F, 240.0F);
      frame.addActor(emptyLabel);
    }
    // Rows are stacked 78 pixels apart from y 100. For index 2 the row background is at y 256, the
    // avatar at 274, the name at 286 and the stake icon at 322.
    for (int index = 0; index < GameContext.gameData.getItemRecordCount(); index++) {
      ItemRecord record = (ItemRecord) GameContext.gameData.getItemRecords().get(index);
      ImageActor rowBackground = new ImageActor(cardAtlas.findRegion("11"), 186.0F, index * 78 + 100, 0, true);
      ImageActor avatar = new ImageActor(cardAtlas.findRegion("b" + record.getRoleIndex()), 254.0F, index * 78 + 118,
              0, true);
      Label nameLabel = new Label(record.getName(), new Label.LabelStyle(font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
      nameLabel.setPosition(326.0F, index * 78 + 130);
      ImageActor stakeIcon;
      // A stake of 30 or 300 uses dialog region "12", and 1000 or 3500 uses "13". Any other stake
      // leaves stakeIcon null.
      switch (record.getStake()) {
        case 30:
        case 300:
          stakeIcon = new ImageActor(dialogAtlas.findRegion("12"), 425.0F, index * 78 + 166, 4, true);
          break;
        case 1000:
        case 3500:
          stakeIcon = new ImageActor(dialogAtlas.findRegion("13"), 425.0F, index * 78 + 166, 4, true);
          break;
        default:
          stakeIcon = null;
          break;
      }
      // Draws the stake amount with the card atlas digit region, right of the icon, at x 438 and
      // 11 pixels below the icon's y.
      NumberLabel stakeNumber = new NumberLabel(cardAtlas.findRegion("13"), 438.0F, index * 78 + 155, 0, -2.0F,
              record.getStake());
      stakeNumber.activate();
      list.addActor(rowBackground);
      list.addActor(avatar);
      list.addActor(nameLabel);
      list.addActor(stakeIcon);
      list.addActor(stakeNumber);
      // A claimable record gets a button whose listener is given the mask, the record and its row
      // index. Any other record gets a static marker image in the same column.
      if (record.isClaimable()) {
        ButtonActor claimButton = new ButtonActor(buttonAtlas.findRegion("9"), buttonAtlas.findRegion("9"), 533.0F,
                index * 78 + 129, "no", 0);
        claimButton.setClickListener(new ItemClick(this, mask, record, index));
        claimButton.activate();
        list.addActor(claimButton);
      } else {
        list.addActor(new ImageActor(cardAtlas.findRegion("10"), 540.0F, index * 78 + 134, 0, true));
      }
    }
    ClipGroup scroll = new ClipGroup();
    pkLayer.addActor(scroll);
    scroll.addActor(list);
    // The visible window starts at the rows' x of 186 and is 476 wide and 316 high. That fits four
    // 78-pixel rows (312 pixels), so later rows only show after dragging the list with
    // PkListScrollListener.
    scroll.setClipBounds(186, 106, 476, 316);
    list.addListener(new ScrollDragListener(this, list));
    // The mask was added on its own, so only the panel slides in from one screen height below.
    pkLayer.setPosition(0.0F, -480.0F);
    MoveToAction action = Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out);
    pkLayer.addAction(action);
    SceneManager.addToLayer(Layer.ui, pkLayer);
    backButton.setClickListener(new CancelClick(this, mask));
  }


    /*
     * Builds a role-selection screen and decides whether upgrade or purchase hints should show.
     * needsHint compares the player's coins and diamonds from GameData with the unlock or upgrade
     * price of each stage or info entry, or with two item thresholds, depending on the mode.
     * selectRole lays out a fixed first card in backGroup and a scrolling strip of further cards in
     * pageGroup, clipped by a ClipGroup. It then slides both groups in from opposite screen edges. The
     * atlases, effectFactory and backgroundColor are never assigned here, so they must be set before
     * selectRole runs.
     */


    // 货币足够且尚未满级（或可解锁）时返回 true
    private boolean needsHint(int mode) {
        // Mode 0 checks five StageConfig entries, mode 1 four StageInfo entries and mode 2 two
        // item flags; any other mode returns false. Every entry is checked even after one has set
        // the flag, and all comparisons are strict, so a balance equal to the price never counts.
        switch (mode) {
            case 0:
                boolean needmark = false;
                // Each config comes from the saved level and data for its slot; getReward picks
                // the currency (0 means coins, else diamonds), and getStage must differ from
                // getBaseB for an upgrade to count.
                StageConfig s0 = new StageConfig(0, GameContext.gameData.getFirstHeroLevel(), GameContext.gameData.getFirstHeroRank());
                StageConfig s1 = new StageConfig(1, GameContext.gameData.getSecondHeroLevel(), GameContext.gameData.getSecondHeroRank());
                StageConfig s2 = new StageConfig(2, GameContext.gameData.getThirdHeroLevel(), GameContext.gameData.getThirdHeroRank());
                StageConfig s3 = new StageConfig(3, GameContext.gameData.getFourthHeroLevel(), GameContext.gameData.getFourthHeroRank());
                StageConfig s4 = new StageConfig(4, GameContext.gameData.getFifthHeroLevel(), GameContext.gameData.getFifthHeroRank());

                // Slot 0 has no unlock check, so it is always judged on its upgrade cost. Example:
                // with 500 coins and a cost of 500 there is no hint; 501 coins gives one if
                // getStage differs from getBaseB.
                if (s0.getReward() == 0) {
                    if (GameContext.gameData.getCoins() > s0.getCost() && s0.getStage() != s0.getBaseB()) {
                        needmark = true;
                    }
                } else {
                    if (GameContext.gameData.getDiamonds() > s0.getCost() && s0.getStage() != s0.getBaseB()) {
                        needmark = true;
                    }
                }

                // A locked slot is judged only on its unlock price getBaseA, paid in diamonds; its
                // upgrade check is skipped until it is unlocked.
                if (!GameContext.gameData.isSecondHeroUnlocked()) {
                    if (GameContext.gameData.getDiamonds() > s1.getBaseA()) {
                        needmark = true;
                    }
                } else {

                    if (s1.getReward() == 0) {
                        if (GameContext.gameData.getCoins() > s1.getCost() && s1.getStage() != s1.getBaseB()) {
                            needmark = true;
                        }
                    } else {
                        if (GameContext.gameData.getDiamonds() > s1.getCost() && s1.getStage() != s1.getBaseB()) {
                            needmark = true;
                        }
                    }
                }
                if (!GameContext.gameData.isThirdHeroUnlocked()) {
                    if (GameContext.gameData.getDiamonds() > s2.getBaseA()) {
                        needmark = true;
                    }
                } else {

                    if (s2.getReward() == 0) {
                        if (GameContext.gameData.getCoins() > s2.getCost() && s2.getStage() != s2.getBaseB()) {
                            needmark = true;
                        }
                    } else {
                        if (GameContext.gameData.getDiamonds() > s2.getCost() && s2.getStage() != s2.getBaseB()) {
                            needmark = true;
                        }
                    }
                }


                if (!GameContext.gameData.isFourthHeroUnlocked()) {
                    if (GameContext.gameData.getDiamonds() > s3.getBaseA()) {
                        needmark = true;
                    }
                } else {

                    if (s3.getReward() == 0) {
                        if (GameContext.gameData.getCoins() > s3.getCost() && s3.getStage() != s3.getBaseB()) {
                            needmark = true;
                        }
                    } else {
                        if (GameContext.gameData.getDiamonds() > s3.getCost() && s3.getStage() != s3.getBaseB()) {
                            needmark = true;
                        }
                    }
                }

                if (!GameContext.gameData.isFifthHeroUnlocked()) {
                    if (GameContext.gameData.getDiamonds() > s4.getBaseA()) {
                        needmark = true;
                    }
                } else {

                    if (s4.getReward() == 0) {
                        if (GameContext.gameData.getCoins() > s4.getCost() && s4.getStage() != s4.getBaseB()) {
                            needmark = true;
                        }
                    } else {
                        if (GameContext.gameData.getDiamonds() > s4.getCost() && s4.getStage() != s4.getBaseB()) {
                            needmark = true;
                        }
                    }
                }


                return needmark;
            case 1:
                boolean needm = false;
                // Built from the saved level alone; getComboLimit picks the currency the way
                // getReward does in mode 0, and getBonusCoins is the price compared.
                StageInfo si0 = new StageInfo(0, GameContext.gameData.getFirstPetLevel());
                StageInfo si1 = new StageInfo(1, GameContext.gameData.getSecondPetLevel());
                StageInfo si2 = new StageInfo(2, GameContext.gameData.getThirdPetLevel());
                StageInfo si3 = new StageInfo(3, GameContext.gameData.getFourthPetLevel());

                // Unlike the other locked entries, entry 0 compares coins, not diamonds, against
                // getType.
                if (!GameContext.gameData.isFirstPetUnlocked()) {
                    if (GameContext.gameData.getCoins() > si0.getType()) {
                        needm = true;
                    }
                } else {

                    if (si0.getComboLimit() == 0) {
                        if (GameContext.gameData.getCoins() > si0.getBonusCoins() && si0.getStageIndex() != si0.getSubtype()) {
                            needm = true;
                        }
                    } else {
                        if (GameContext.gameData.getDiamonds() > si0.getBonusCoins() && si0.getStageIndex() != si0.getSubtype()) {
                            needm = true;
                        }
                    }
                }

                if (!GameContext.gameData.isSecondPetUnlocked()) {
                    if (GameContext.gameData.getDiamonds() > si1.getType()) {
                        needm = true;
                    }
                } else {

                    if (si1.getComboLimit() == 0) {
                        if (GameContext.gameData.getCoins() > si1.getBonusCoins() && si1.getStageIndex() != si1.getSubtype()) {
                            needm = true;
                        }
                    } else {
                        if (GameContext.gameData.getDiamonds() > si1.getBonusCoins() && si1.getStageIndex() != si1.getSubtype()) {
                            needm = true;
                        }
                    }
                }
                if (!GameContext.gameData.isThirdPetUnlocked()) {
                    if (GameContext.gameData.getDiamonds() > si2.getType()) {
                        needm = true;
                    }
                } else {

                    if (si2.getComboLimit() == 0) {
                        if (GameContext.gameData.getCoins() > si2.getBonusCoins() && si2.getStageIndex() != si2.getSubtype()) {
                            needm = true;
                        }
                    } else {
                        if (GameContext.gameData.getDiamonds() > si2.getBonusCoins() && si2.getStageIndex() != si2.getSubtype()) {
                            needm = true;
                        }
                    }
                }


                if (!GameContext.gameData.isFourthPetUnlocked()) {
                    if (GameContext.gameData.getDiamonds() > si3.getType()) {
                        needm = true;
                    }
                } else {

                    if (si3.getComboLimit() == 0) {
                        if (GameContext.gameData.getCoins() > si3.getBonusCoins() && si3.getStageIndex() != si3.getSubtype()) {
                            needm = true;
                        }
                    } else {
                        if (GameContext.gameData.getDiamonds() > si3.getBonusCoins() && si3.getStageIndex() != si3.getSubtype()) {
                            needm = true;
                        }
                    }
                }


                return needm;

            case 2:
                // Runs before the two flags are read below.
                countOwnedItems();
                boolean needItem = false;
                // Exactly 50 diamonds or exactly 3000 coins raise no hint.
                if (!boostReady && GameContext.gameData.getDiamonds() > 50) {
                    needItem = true;
                }
                if (!firstSetDone && GameContext.gameData.getCoins() > 3000) {
                    needItem = true;
                }
                return needItem;
        }
        return false;
    }


    /**
     * Rebuilds the whole screen on each call; roleIndex only chooses where the card strip comes to
     * rest. Pauses the screen first and sets built.
     */
    final void selectRole(int roleIndex) {
        onPause();
        built = true;
        pageGroup = new ClearableGroup();
        backGroup = new Group();
        Group ss = new Group();
        ShapeGroup umrSset = new ShapeGroup();
        // Backdrop covering the 848 by 480 layout, added to the map layer before ss.
        umrSset.setRectangle(0, 0, 848, 480);
        umrSset.setColor(backgroundColor);
        SceneManager.addToLayer(Layer.map, umrSset);

        AtlasRegion bg = iconAtlas2.findRegion("001");
        ImageActor graphicA = new ImageActor(bg, 9, 65, 0);
        AtlasRegion bg5 = labelAtlas.findRegion("001");
        ImageActor graphicA5 = new ImageActor(bg5, 66, 82, 0);

        backGroup.addActor(graphicA);
        backGroup.addActor(graphicA5);
        AtlasRegion bg2 = labelAtlas.findRegion("003");
        // The first card shares the yes0 name with the ButtonActor created below.
        ImageActor btnya = new ImageActor(bg2, 31, 125, 0, true);
        btnya.setName("yes0");
        AtlasRegion bg3 = mainAtlas.findRegion("b11");
        bg2 = mainAtlas.findRegion("b11");
        ButtonActor yesBtn = new ButtonActor(bg3, bg2, 34, 403, "yes0", 0);
        yesBtn.activate();
        bg2 = labelAtlas.findRegion("003a");
        // Title placed 5 pixels right of the card's centre and 30 below its top edge.
        ImageActor btnTitle = new ImageActor(bg2, btnya.getX() + btnya.getWidth() / 2 + 5, btnya.getY() + btnya.getHeight() - 30, 5);
        btnTitle.activate();
        backGroup.addActor(btnya);
        // Spawned after the card but before its title and button, so in scene2d draw order those
        // two appear over the effect.
        effectFactory.spawnIn(btnya.getX() + (btnya.getWidth()) / 2, btnya.getY() + btnya.getHeight() - 145, backGroup).setScale(0.6f, 0.6f);
        backGroup.addActor(btnTitle);
        backGroup.addActor(yesBtn);


        AtlasRegion bg4 = labelAtlas.findRegion("014");
        ImageActor title = new ImageActor(bg4, 84, 418, 0);

        backGroup.addActor(title);

        AtlasRegion luInitial = labelAtlas.findRegion("012");
        NumberLabel roleName = new NumberLabel(luInitial, 110, 413, 0, 0.0f, 25);
        backGroup.addActor(roleName);


        bg5 = labelAtlas.findRegion("013");
        // The suffix starts at the number's rendered width, so it follows the digits whatever
        // their count.
        ImageActor titleb = new ImageActor(bg5, roleName.getX() + roleName.getTextWidth(), 418, 0);

        backGroup.addActor(titleb);

        // Ten-entry list used when extended mode is off; ids 9 and 10 are absent, and the last
        // entry is id 11.
        String[] roles = {"", "1", "2", "3", "4", "5", "6", "7", "8", "11"};
        int[] ids = {0, 1, 2, 3, 4, 5, 6, 7, 8, 11};


        ClipGroup cd = new ClipGroup();
        cd.addActor(pageGroup);
        // Only the 588 by 340 window starting at (228, 116) shows the strip; anything scrolled
        // outside it is cut off.
        cd.setClipArea(228, 116, 588, 340);

        String[] roles2 = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
        int[] ids2 = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

        // offsets and roleValues index the same way as roles2 and ids2. A card's effect and name
        // sit offsets[i] lower, so the -10 at index 11 raises them by 10. roleValues is the number
        // shown under each card.
        int[] offsets = {0,0,6,3,2,8,8,13,8,15,10,-10};
        int[] roleValues = {0, 20, 180, 15, 130, 2, 6, 15, 20, 68,168,30};
        // With extended mode off, all four arrays shrink to ten entries, so index 9 becomes id 11
        // with offset -10 and value 30, matching the extended list's last entry.
        if (!Flags.extendedMode) {
            offsets = new int[] {0,0,6,3,2,8,8,13,8,-10};
            roleValues = new int[] {0, 20, 180, 15, 130, 2, 6, 15, 20, 30};
            roles2 = roles;
            ids2 = ids;
        }

        // Index 0 is skipped because the first card lives in backGroup. Card i starts at x = 31 +
        // 195 * i, so card 3 starts at 616 before scrolling.
        for (int i = 1; i < roles2.length; i++) {
            ImageActor btn;
            // The last card uses region 004, gets no badge and always gets the 0.6 effect scale.
            if (i == roles2.length - 1) {
                bg2 = labelAtlas.findRegion("004");
                btnya = new ImageActor(bg2, 31 + 195 * i, 125, 0, true);
                pageGroup.addActor(btnya);
                effectFactory.spawnIn(btnya.getX() + (btnya.getWidth()) / 2,
                        btnya.getY() + btnya.getHeight() - 165 - offsets[i], pageGroup).setScale(0.6f, 0.6f);

            } else {
                bg2 = labelAtlas.findRegion("13");
                btnya = new ImageActor(bg2, 31 + 195 * i, 125, 0, true);

                // Badge region depends on position: indices 1 and 2 use 16, 3 and 4 use 17, later
                // ones 15. The badge is centred on the card at y 131.
                if (i < 3) {
                    bg3 = labelAtlas.findRegion("16");
                    btn = new ImageActor(bg3, 31 + 195 * i, 125, 0);
                } else if (i < 5) {
                    bg3 = labelAtlas.findRegion("17");
                    btn = new ImageActor(bg3, 31 + 195 * i, 125, 0);
                } else {
                    bg3 = labelAtlas.findRegion("15");
                    btn = new ImageActor(bg3, 31 + 195 * i, 125, 0);
                }
                btn.setPosition(btnya.getX() + (btnya.getWidth()) / 2 - btn.getWidth() / 2, 131);
                btn.activate();
                pageGroup.addActor(btnya);
                // Indices above 7 get the larger 0.6 effect, the rest 0.4; in extended mode that
                // covers 8 to 10 as well as the last card.
                if (i > 7)
                    effectFactory.spawnIn(btnya.getX() + (btnya.getWidth()) / 2,
                        btnya.getY() + btnya.getHeight() - 165 - offsets[i], pageGroup).setScale(0.6f, 0.6f);
                else
                    effectFactory.spawnIn(btnya.getX() + (btnya.getWidth()) / 2,
                        btnya.getY() + btnya.getHeight() - 165 - offsets[i], pageGroup).setScale(0.4f, 0.4f);
                pageGroup.addActor(btn);

            }

            bg5 = labelAtlas.findRegion(roles2[i]);
            titleb = new ImageActor(bg5, 0, 0, 5);
            // Name image sits at the card's centre x, 65 below its top, then a further offsets[i]
            // lower.
            titleb.setPosition((btnya.getX()) + (btnya.getWidth()) / 2, btnya.getY() + btnya.getHeight() - 65 - offsets[i]);
            titleb.activate();
            bg4 = mainAtlas.findRegion("b11");
            bg2 = mainAtlas.findRegion("b11");
            // Button and card share the name yes plus ids2[i]. Index 9 gives yes9 in extended mode
            // and yes11 otherwise.
            ButtonActor yesBtn2 = new ButtonActor(bg4, bg2, 34 + 195 * i, 403, "yes" + ids2[i], 0);
            pageGroup.addActor(titleb);
            yesBtn2.activate();
            btnya.setName("yes" + ids2[i]);
            pageGroup.addActor(yesBtn2);
            ImageActor jumpTitle;
            // Cards before index 5 use region 14 at y 413 with no suffix. From 5 on they use 014
            // at y 418 and add the 013 suffix, like the fixed first card.
            if (i < 5) {
                bg4 = labelAtlas.findRegion("14");
                jumpTitle = new ImageActor(bg4, 84 + 195 * i, 413, 0);
            } else {
                bg4 = labelAtlas.findRegion("014");
                jumpTitle = new ImageActor(bg4, 84 + 195 * i, 418, 0);
            }
            jumpTitle.activate();

            pageGroup.addActor( jumpTitle);
            luInitial = labelAtlas.findRegion("012");
            roleName = new NumberLabel(luInitial, 110 + 195 * i, 413, 0, 0.0f, roleValues[i]);
            pageGroup.addActor(roleName);
            if (i >= 5) {

                bg5 = labelAtlas.findRegion("013");
                titleb = new ImageActor(bg5, roleName.getX() + roleName.getTextWidth(), 418, 0);
                titleb.activate();
                pageGroup.addActor(titleb);
            }
        }
        // Drag handling is attached to the strip itself, while ShopItemListener goes on the outer
        // group ss.
        pageGroup.addListener(new ScrollDragListener2(this));
        ss.addActor(backGroup);
        ss.addActor(cd);
        AtlasRegion bg6 = labelAtlas.findRegion("002");
        ImageActor jiantou = new ImageActor(bg6, 813, 276, 4);
        ss.addActor(jiantou);
        // 箭头左右往复提示可滑动
        jiantou.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(10, 0, 1), Actions.moveBy(-10, 0, 0.1f))));

        float backX = 0;
        // Each step of 390 is two card spacings of 195. roleIndex 3 gives -1170, six spacings, so
        // card 6 (x 1201) comes to rest at 31, where card 0 starts. Index 2 and any unlisted value
        // leave the strip at 0.
        switch (roleIndex) {
            case 0:
               backX = -390;
               break;
            case 1:
                backX = -390*2;
                break;

            case 2:
                backX = -390*0;
                break;
            case 3:
                backX = -390*3;
                break;

        }

        // Both groups start one screen width (848) past opposite edges; these positions are set
        // before the actions are added, so the moves start from them.
        backGroup.setPosition(-848, 0);
        pageGroup.setPosition(848, 0);

        // Both slides last 0.3 seconds and ease out; the back group ends at 0 and the strip at
        // backX.
        MoveToAction movetobackGroup = Actions.moveTo(0, 0, 0.3f, Interpolation.pow3Out);
        MoveToAction movetopageGroup = Actions.moveTo(backX, 0, 0.3f, Interpolation.pow3Out);

        backGroup.addAction(movetobackGroup);
        pageGroup.addAction(movetopageGroup);

        // Added to the map layer after the backdrop rectangle; ss holds backGroup, the clipped
        // strip and the arrow, in that order.
        SceneManager.addToLayer(Layer.map, ss);
        ss.addListener(new ShopItemListener(this));
    }


    /*
     * Holds the shared UI resources (atlases, fonts, colour, text tables and the two selected
     * Prize entries) as static fields and builds scene-graph overlays from them.
     * refreshFeaturedItem swaps the item slot in rightPanel: it rerolls an index into a weighted id
     * table and looks the item up in GameContext.items. playMainMusic and showTutorialPrompt build
     * full-screen 848x480 modal groups and hand them to SceneManager layers. The static atlases, fonts
     * and backgroundColor are read on every call, so they must be set before any helper runs.
     */

    static {
    	// All three arrays hold seven slots that start as null or 0 until something assigns them.
    	namesB = new String[7];
        cardRegions = new String[7];
        rankOffsets = new int[7];
    }


    static void refreshFeaturedItem(Config screen, boolean useDefaultItem) {
        // The old slot icon is dropped and a new one is inserted ahead of beginButton in child
        // order, so it draws beneath that button.
        screen.rightPanel.removeActor(screen.slotIcon);
        screen.slotIcon = new ImageActor(uiAtlas.findRegion("026"), 420.0F, 431.0F, 0);
        screen.rightPanel.addActorBefore(screen.beginButton, screen.slotIcon);
        // Mode 1 drives the left icon, label and dialogA; any other mode drives the right ones and
        // dialogB.
        if (mode == 1) {
            screen.rightPanel.removeActor(screen.leftLabel);
            screen.rightPanel.removeActor(screen.leftIcon);
            // Repeated ids weight the draw: 13 and 11 each fill four of the 38 entries, while 15,
            // 5 and 16 fill one each.
            int[] itemIds = {15, 14, 14, 13, 13, 13, 13, 12, 12, 11, 11, 11, 11, 10, 10, 9, 9, 8, 8, 7, 7, 4, 4, 5, 3, 3, 3,
                    3, 2, 2, 2, 1, 1, 1, 0, 0, 0, 16};
            int previousId = itemIds[screen.leftIndex];
            // pick an entry that differs from the current one
            do {
                screen.leftIndex = RandomUtil.nextInt(0, itemIds.length - 1);
            } while (previousId == itemIds[screen.leftIndex]);
            // The index is still rerolled here, so the next call compares against that roll even
            // when item 5 is shown.
            if (useDefaultItem) {
                dialogA = (Prize) GameContext.items.get(5);
            } else {
                dialogA = (Prize) GameContext.items.get(itemIds[screen.leftIndex]);
            }
            screen.leftLabel = new Label(dialogA.getName(), new Label.LabelStyle(smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
            screen.leftIcon = new ImageActor(uiAtlas.findRegion(dialogA.getIconName()), 456.0F, 441.0F, 4);
            // The label starts 33 units left of the icon's right edge, so it overlaps the icon's
            // right side.
            screen.leftLabel.setPosition(screen.leftIcon.getX() + screen.leftIcon.getWidth() - 33.0F, 445.0F);
            screen.rightPanel.addActor(screen.leftLabel);
            screen.rightPanel.addActor(screen.leftIcon);
        } else {
            screen.rightPanel.removeActor(screen.goldLabel);
            screen.rightPanel.removeActor(screen.rightIcon);
            // Here 20 fills six of the 63 entries, against one each for 25, 24 and 16.
            int[] itemIds = {25, 23, 23, 24, 22, 22, 21, 21, 21, 21, 20, 20, 20, 20, 20, 20, 5, 6, 7, 8, 18, 18, 18, 18, 15,
                    14, 14, 13, 13, 13, 13, 12, 12, 11, 11, 11, 11, 10, 10, 9, 9, 8, 7, 6, 4, 5, 3, 3, 3, 3, 2, 2, 2, 1,
                    1, 1, 0, 0, 0, 0, 16, 26, 26};
            int previousId = itemIds[screen.rightIndex];
            // pick an entry that differs from the current one
            do {
                screen.rightIndex = RandomUtil.nextInt(0, itemIds.length - 1);
            } while (previousId == itemIds[screen.rightIndex]);
            dialogB = (Prize) GameContext.items.get(itemIds[screen.rightIndex]);
            screen.goldLabel = new Label(dialogB.getName(), new Label.LabelStyle(smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
            screen.rightIcon = new ImageActor(uiAtlas.findRegion(dialogB.getIconName()), 456.0F, 441.0F, 4);
            screen.goldLabel.setPosition(screen.rightIcon.getX() + screen.rightIcon.getWidth() - 33.0F, 445.0F);
            screen.rightPanel.addActor(screen.goldLabel);
            screen.rightPanel.addActor(screen.rightIcon);
        }
    }


    public static void playMainMusic() {
        // The group is built at most once, when initialized is false. In the debug-logging
        // branch the log is flushed and the flag stays false, so later calls take that branch
        // again.
        if (!initialized) {
            if (Flags.debugLogging) {
                GameMain.currentStage.flushPendingItems();
                Flags.logPending = false;
            } else {
                initialized = true;
                Config.setLayersVisible(true);
                
                ClearableGroup group = new ClearableGroup();
                
                ShapeGroup shapeLater = new ShapeGroup();
                shapeLater.setRectangle(0, 0, 848, 480);
                shapeLater.setColor(Config.backgroundColor);
                
                ImageActor image1 = new ImageActor(Config.uiAtlas.findRegion("1"), 424, 240, 4);
                ImageActor image1a = new ImageActor(Config.uiAtlas.findRegion("1a"), 374, 205, 4);
                
                ButtonActor button1 = new ButtonActor(Config.buttonAtlas.findRegion("2"), 
                		Config.buttonAtlas.findRegion("2"), 276, 263, "no", 0);
                ButtonActor button2 = new ButtonActor(Config.buttonAtlas.findRegion("3"), 
                		Config.buttonAtlas.findRegion("3"), 472, 263, "yes", 0);
                
                // Child order sets draw order: the full-screen shape first, then the images, then
                // the two buttons on top.
                group.addActor(shapeLater);
                group.addActor(image1);
                group.addActor(image1a);
                group.addActor(button1);
                group.addActor(button2);
                
                SceneManager.addToLayer(Layer.most, group); // add to most layer
                
                // The listeners are attached after the group is on the most layer. The "no"
                // listener receives the group it closes.
                button1.setClickListener(new HideMenuListener(group));
                button2.setClickListener(new ExitListener2());
            }
        }
    }


    static void showTutorialPrompt(Config screen) {
        ShapeGroup shade = new ShapeGroup();
        shade.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
        shade.setColor(backgroundColor);
        // The shade is its own actor on the top layer, added before the dialog group so that it
        // draws behind it.
        SceneManager.addToLayer(Layer.top, shade);
        Group group = new Group();
        ImageActor panel = new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4);
        ImageActor footer = new ImageActor(uiAtlas.findRegion("004"), 424.0F, 82.0F, 4);
        Label label = new Label("\u662f\u5426\u8fdb\u5165\u6559\u5b66\u5173\u5361\uff1f",
                new Label.LabelStyle(font, new Color(-855651104)));
        // 424 is half the 848 width, so this centres the label horizontally.
        label.setPosition(424.0F - label.getWidth() / 2.0F, 200.0F);
        ImageActor decoration = new ImageActor(uiAtlas.findRegion("037"), 710.0F, 280.0F, 4);
        ButtonActor yesButton = new ButtonActor(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 444.0F, 366.0F, "yes", 0);
        ButtonActor noButton = new ButtonActor(screen.mainAtlas.findRegion("p21"), screen.mainAtlas.findRegion("p21"), 268.0F, 366.0F, "no",
                0);
        group.addActor(panel);
        group.addActor(label);
        group.addActor(footer);
        group.addActor(yesButton);
        group.addActor(noButton);
        group.addActor(decoration);
        SceneManager.addToLayer(Layer.top, group);
        // pop-in animation from 30% scale around the screen centre
        ScaleToAction action = Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out);
        // Without this origin, scene2d scales a group about its bottom-left corner, and the dialog
        // would grow from there instead of from the screen centre.
        group.setOrigin(424.0F, 240.0F);
        group.setScale(0.3F, 0.3F);
        group.addAction(action);
        // The listener receives the screen and the dialog group but not the shade.
        group.addListener(new CloseTouchListener(screen, group));
    }


    /*
     * Builds the menu screen that the game shows between runs. It loads texture atlases, fonts,
     * particle pools and sounds, and on first entry it loads the game data tables and the save. It
     * rebuilds energy from the time that has passed since the last save and starts the background
     * countdown threads. It then builds one of three layouts chosen by the static mode field. The map
     * layout also works out the daily login streak, grants that day's reward and saves. Static fields
     * hold the assets and timers that other screens read, and they stay alive across screen instances.
     */
    /**
     * The static pools and timers below are shared by every instance and by other classes. The
     * instance fields are rebuilt on each call to init, because init assigns them again every time the
     * screen is entered.
     */


	/**
	 * Must run before the screen is drawn. It sets the menu flags, loads assets, runs the one-time
	 * data and timer setup, builds the layout for mode, and finally queues the Loader and the
	 * guide hand.
	 */
	@Override
	public final void init() {
		// Other classes reach the current screen through this static field, so it is assigned
		// before anything else can use it.
		instance = game = this;
		Flags.inGame = false;
		Flags.menuMode = true;
		// Back from a run: a versus run is over, the next run is one only when a room is entered again.
		pkMode = false;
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
		itemAtlas = Assets.loadAtlas("bigMap.pack");
		effectAtlas = Assets.loadAtlas("bigMapBase.pack");
		atlasB = Assets.loadAtlas("mapObjects.pack");
		boldFont = Assets.loadFont("help.fnt");
		font = Assets.loadFont("buy.fnt");
		bodyFont = Assets.loadFont("petIntroduce.fnt");
		smallFont = Assets.loadFont("itemTitle.fnt");
		labelFont = Assets.loadFont("medal.fnt");
		mainAtlas = Assets.loadAtlas("buyItem.pack");  // 购买道具
		commonAtlas = uiAtlas = Assets.loadAtlas("public.pack");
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
		hitEffect = new ParticlePool("UI_shandian.p", "particle.pack", 1, 1);
		coinEffects = closeButton = new ParticlePool("UI_jinbi.p", "particle.pack", 1, 1);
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
		effectLayer = chipG = new ParticlePool("LiBao_DiKuang.p", "particle.pack", 1, 1);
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
		// already held in GameContext.gameData and the running timers are reused.
		if (!effectsLoaded) {
			chengJiuEffect = new ParticlePool("ChengJiu_JieSsuo.p", "particle.pack", 1, 1);
			itemSlotH = new ParticlePool("PK_ShengLi.p", "particle.pack", 1, 1);
			itemSlotI = new ParticlePool("PK_ShengLi2.p", "particle.pack", 1, 1);
			itemSlotG = new ParticlePool("PK_FaGuang.px", "particle.pack", 1, 1);
			glowPool = itemSlotJ = new ParticlePool("PK_JieSuanVS.p", "particle.pack", 1, 1);
			itemSlotK = new ParticlePool("ui_xinshou1.p", "particle.pack", 1, 1);
			itemSlotK.setContinuous(true);
			particlePool = bounceEffects = new ParticlePool("UI_lijigoumai.p", "particle.pack", 1, 1);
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
			// The save has to load here, because everything below reads GameContext.gameData.
			GameContext.loadSave();
			// When neither offer is bought, one of the two is picked at random. When one is
			// bought, the other one is chosen. When both are bought, the state is 0, for example
			// four bought and five not gives 5.
			if (!GameContext.gameData.isOfferFourBought() && !GameContext.gameData.isOfferFiveBought()) {
				dailyTaskState = RandomUtil.between(4, 5);
			} else {
				if (!GameContext.gameData.isOfferFourBought()) {
					dailyTaskState = 4;
				} else if (!GameContext.gameData.isOfferFiveBought()) {
					dailyTaskState = 5;
				} else {
					dailyTaskState = 0;
				}
			}
			// With Flags.overrideAudio set, the saved music and sound choices are replaced by
			// Flags.audioDefaultOn on every cold start.
			if (Flags.overrideAudio) {
				if (Flags.audioDefaultOn) {
					GameContext.gameData.setMusicOn(true);
					GameContext.gameData.setSoundOn(true);
				} else {
					GameContext.gameData.setMusicOn(false);
					GameContext.gameData.setSoundOn(false);
				}
			}
			// The saved sound switch goes to SoundPlayer; music is started by each screen as the
			// save's music switch says.
			if (GameContext.gameData.isSoundOn()) {
				SoundPlayer.playOn();
			} else {
				SoundPlayer.playOff();
			}
			GameContext.loadLuck("luck");
			// The current time is formatted in the same yyyy-MM-dd HH:mm:ss layout as the saved
			// energy timestamp built below, so secondsBetween compares two strings of the same
			// shape.
			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String d1 = sdf.format(d);
			// energy regenerates one point every 600 seconds, up to 5
			int dayTime = secondsBetween(GameContext.gameData.getLastYear() + "-"
					+ GameContext.gameData.getLastMonth() + "-" + GameContext.gameData.getLastDay() + " "
					+ GameContext.gameData.getBonusHour() + ":" + GameContext.gameData.getBonusMinute() + ":"
					+ GameContext.gameData.getBonusSecond(), d1);
			// Counts the whole 600-second intervals in the elapsed span. For example, dayTime 1450
			// gives overflow 2 with 250 seconds left over.
			int overflow = dayTime / 10 / 60;
			// The saved countdown, as seconds still remaining on the regeneration timer at the
			// moment of the last save.
			int currentTime = GameContext.gameData.getTimerMinute() * 60 + GameContext.gameData
					.getTimerSecond();
			// The leftover seconds finish one more interval if they are at least as long as the
			// time that was left on the timer. For example, 200 remaining against a leftover of
			// 250 turns overflow 2 into 3.
			if (currentTime < dayTime % 600) {
				overflow++;
			}
			// The cap applies only when energy is below 5, so a stored value above 5 is left
			// unchanged instead of being lowered.
			if (GameContext.gameData.getEnergy() < 5) {
				int currentValue = Math.min(
						overflow + GameContext.gameData.getEnergy(), 5);
				GameContext.gameData.setEnergy(currentValue);
			}
			int timeMinute, timeSecond;
			// With full energy the countdown restarts at 10:00. Otherwise it resumes from what is
			// left. For example, currentTime 400 with a leftover of 250 gives 150 seconds, which
			// is 2 minutes 30 seconds.
			if (GameContext.gameData.getEnergy() >= 5) {
				timeMinute = 10;
				timeSecond = 0;
			} else {
				timeMinute = (currentTime - dayTime % 600 + 600) / 60 % 10;
				timeSecond = (currentTime - dayTime % 600 + 600) % 60;
			}
			Clock startClock = new Clock(timeMinute, timeSecond);
			// The timer runs on its own thread from here on and keeps running when this screen is
			// replaced, because it is held in a static field.
			playerData = new CountdownTimer(startClock, 600L);
			new Thread(playerData).start();
			// A full bar stops regeneration. The check is == 5, so a value above 5 leaves the
			// timer running.
			if (GameContext.gameData.getEnergy() == 5) {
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
			if (!GameContext.gameData.isMusicOn()) {
				SoundPlayer.stopMusic();
			}
			buildTopPanel();
			buildMainMenu();
			buildScene();
		} else {
			if (mode == 2) {
				SoundPlayer.setMusic("u_bgm.ogg");
				SoundPlayer.playMusic();
				if (!GameContext.gameData.isMusicOn()) {
					SoundPlayer.stopMusic();
				}
				buildTopPanel();
				buildBottomStrip();
				// Flags.altLayout replaces both the map panel and the shop with a single layout.
				if (Flags.altLayout) {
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
					PlatformCallback stage = GameMain.currentStage;
				}
				int bonusStep = GameContext.gameData.getLoginStreak();
				int i1 = GameContext.gameData.getLoginYear();
				int i2 = GameContext.gameData.getLoginMonth();
				int day = GameContext.gameData.getLoginDay();
				// A gap of two or more days breaks the streak. A gap of exactly one day extends
				// it. Zero or a negative gap means today has already been handled. For example, a
				// last login yesterday with streak 3 gives 4 and an unclaimed reward.
				if (daysUntil(GameSave.calendar, i1,
						i2, day) >= 2) {
					GameContext.gameData.setDailyRewardClaimed(false);
					bonusStep = 0;
				} else if (daysUntil(GameSave.calendar,
						i1, i2, day) > 0) {
					bonusStep++;
					GameContext.gameData.setDailyRewardClaimed(false);
				} else {
					GameContext.gameData.setDailyRewardClaimed(true);
				}

				// The streak stops at 8, so every later day keeps granting the day-8 reward.
				if (bonusStep > 8) {
					bonusStep = 8;
				}
				GameContext.gameData.setLoginStreak(bonusStep);
				awardIndex = GameContext.gameData.getLoginStreak();
				if (!GameContext.gameData.isDailyTaken()) {
					// The Calendar fields are 5 for DAY_OF_MONTH, 2 for MONTH and 1 for YEAR.
					// MONTH is zero-based, hence the +1. Stamping today's date means a second
					// entry on the same day reaches the claimed branch.
					GameContext.gameData.setLoginDay(Calendar.getInstance().get(5));
					GameContext.gameData.setLoginMonth(Calendar.getInstance().get(2) + 1);
					GameContext.gameData.setLoginYear(Calendar.getInstance().get(1));
					GameContext.gameData.setNoonBonusClaimed(false);
					GameContext.gameData.setEveningBonusClaimed(false);
					// The reward scene is built before the flag is set and the reward is added
					// below, and everything is written in one save afterwards.
					buildAwardScene();
					GameContext.gameData.setDailyRewardClaimed(true);
					// One reward per streak day, from 0 to 8. Day 8 gives 50 gems if the special
					// role is already unlocked, otherwise it unlocks the role and sets busy2.
					switch (awardIndex) {
						case 0:
							GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 1000);
							break;
						case 1:
							GameContext.gameData.setItemOneCount(GameContext.gameData.getItemOneCount() + 3);
							break;
						case 2:
							GameContext.gameData.setGems(GameContext.gameData.getGems() + 30);
							break;
						case 3:
							GameContext.gameData.setItemTwoCount(GameContext.gameData.getItemTwoCount() + 3);
							break;
						case 4:
							GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 2000);
							break;
						case 5:
							GameContext.gameData.setGems(GameContext.gameData.getGems() + 40);
							break;
						case 6:
							GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 3000);
							break;
						case 7:
							GameContext.gameData.setItemThreeCount(GameContext.gameData.getItemThreeCount() + 3);
							break;
						case 8:
							if (GameContext.gameData.isSpecialRoleUnlocked()) {
								GameContext.gameData.setGems(GameContext.gameData.getGems() + 50);
							} else {
								GameContext.gameData.unlockSpecialRole();
								busy2 = true;
							}
							break;
						default:
							break;
					}
					recordDateTime();
					// Daily chances refill to 30 once per new day, at the same time as the reward.
					GameContext.gameData.setDailyChances(30);
					// A streak of 0, meaning a first login or a broken streak, also restarts the
					// cycle progress.
					if (awardIndex == 0) {
						GameContext.gameData.setCycleProgress(0);
					}
					applyGameUpdate(11, 1);
					// A single save covers the login date, the streak, the reward and the daily
					// resets made above.
					SaveManager.saveRecord(GameContext.gameData);
					// A player with an empty name is asked for one after the reward, so the dialog
					// opens above the reward scene.
					if (GameContext.gameData.getPlayerName().equals("")) {
						buildNameMenu();
					}
					if (Flags.platformHookOnLogin) {
						PlatformCallback stage = GameMain.currentStage;
					}
					if (Flags.notifyPlatformOnMenu) {
						GameMain.currentStage.flushPendingItems();
					}
					if (Flags.platformHookAfterLogin) {
						PlatformCallback stage = GameMain.currentStage;
					}
				} else if (!dropped) {
					dropped = true;
					// The new-year popup is shown until its reward is claimed, and it takes
					// priority over the gift popup. A full-screen shape of backgroundColor sits
					// behind the group.
					if (!GameContext.gameData.isNewYearRewardClaimed() && Flags.newYearEvent) {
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
						showGiftDialog(true);
					}
					if (Flags.newGiftPopup) {
						// With Flags.newGiftPopup set, the popup state is switched off after the
						// checks above.
						setPopupVisible(false);
					}
					if (Flags.platformHookOnLogin) {
						PlatformCallback stage = GameMain.currentStage;
					}
					if (Flags.notifyPlatformOnMenu) {
						GameMain.currentStage.flushPendingItems();
					}
					if (Flags.platformHookAfterLogin) {
						PlatformCallback stage = GameMain.currentStage;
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
								GameMain.currentStage.logEvent("登录时间段" + a);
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


    /*
     * Runs a screen's reward and bonus logic on top of the shared game data. pickReward turns a random
     * roll into a reward by searching the global reward groups, credits it to GameContext.gameData,
     * refreshes the on-screen counters and saves. Two static bonuses add gold, diamonds or energy and
     * announce the gain through showFloatText, which keeps a single floating message group on the
     * topmost layer. The static fields uiAtlas, font and gameStage are shared by all of these and must
     * be set before they run, since the message builder reads a region from uiAtlas.
     */


   /**
    * Builds a label and an ImageActor, animates them and adds them to Layer.most; f_offset
    * shifts the whole group vertically.
    */
   public static void showFloatText(String text, BitmapFont fnt, Color color, float f_offset) {
      if (messageGroup != null) {
         messageGroup.clear();
         messageGroup.remove();
      }

      messageGroup = new ClearableGroup();
      messageGroup.setOrigin(424.0F, 110.0F);
      LabelStyle labelStyle = new LabelStyle(fnt, color);
      Label msgLabel = new Label(text, labelStyle);
      // Centres the label on x = 424 and puts its centre 220 below y = 240; a label 30 high lands
      // at y = 240 - 15 - 220 = 5.
      msgLabel.setPosition(424.0F - msgLabel.getWidth() / 2.0F, 240.0F - msgLabel.getHeight() / 2.0F - 220.0F);
      ImageActor coinEffect = new ImageActor(uiAtlas.findRegion("017"), 424.0F, 23.0F, 4);
      messageGroup.setPosition(0.0F, f_offset);
      // The coin callback fires at once, then there is a 2 s hold, then eleven fade callbacks 0.04
      // s apart (about 0.44 s), then the remove callback for both actors.
      SequenceAction sequence = Actions.sequence(ConditionalAction.of(new CoinFlyCallback(coinEffect)),
         Actions.delay(2.0F),
         Actions.repeat(11, Actions.sequence(ConditionalAction.of(new FadeCallback()), Actions.delay(0.04F))),
         ConditionalAction.of(new RemoveItemCallback(coinEffect, msgLabel))
      );
      messageGroup.addAction(sequence);
      messageGroup.addActor(coinEffect);
      messageGroup.addActor(msgLabel);
      SceneManager.addToLayer(Layer.most, messageGroup);
   }


   /**
    * Toggles the seven game layers together; Layer.most is not touched, so a floating message
    * stays active.
    */
   public static void setLayersVisible(boolean visible) {
      SceneManager.getLayer(Layer.sprite).setVisible(visible);
      SceneManager.getLayer(Layer.bottom).setVisible(visible);
      SceneManager.getLayer(Layer.button).setVisible(visible);
      SceneManager.getLayer(Layer.map).setVisible(visible);
      SceneManager.getLayer(Layer.ui).setVisible(visible);
      SceneManager.getLayer(Layer.particle).setVisible(visible);
      SceneManager.getLayer(Layer.top).setVisible(visible);
   }


   // Rolls a reward from the reward table, applies it to the game data and returns {type, amount or boss id}.
   private int[] rollReward(int roll, int minRoll, int quality) {
      // Runs at most once. It breaks unless the owned bosses of grade 4 or higher number exactly
      // 72; otherwise it sets roll to a draw in 0..1100, quality to 750 and minRoll to 0, which
      // ends the loop and enters the next check.
      while (quality == 1470) {
         int highGradeCount = 0;

         for (int index = 0; index < GameContext.gameData.getOwnedBossIds().size(); ++index) {
            if (((BossData) GameContext.bossData.get(GameContext.gameData.getOwnedBossIds().get(index))).getGrade() >= 4) {
               ++highGradeCount;
            }
         }

         if (highGradeCount != 72) {
            break;
         }

         roll = RandomUtil.randomInt(0, 1100);
         quality = 750;
         minRoll = 0;
      }

      // With quality 750, if the owned bosses below grade 4 number 45 (44 when unlock flag 5 is
      // not 1), roll is redrawn in 0..950.
      if (quality == 750) {
         int lowGradeCount = 0;

         int expectedCount;
         for (int index = 0; index < GameContext.gameData.getOwnedBossIds().size(); ++index) {
            if (((BossData) GameContext.bossData.get(GameContext.gameData.getOwnedBossIds().get(index))).getGrade() < 4) {
               ++lowGradeCount;
            }
         }

         if (GameContext.gameData.getUnlockFlags()[5] == 1) {
            expectedCount = 45;
         } else {
            expectedCount = 44;
         }

         if (lowGradeCount == expectedCount) {
            roll = RandomUtil.randomInt(0, 950);
         }
      }

      // Separately, owning exactly 117 bosses (116 without unlock flag 5) also redraws roll in
      // 0..950.
      if (GameContext.gameData.getOwnedBossIds().size() == (GameContext.gameData.getUnlockFlags()[5] == 1 ? 117 : 116)) {
         roll = RandomUtil.randomInt(0, 950);
      }

      int rewardType = 0;
      int groupIndex = 0;

      // Takes the first group whose height..count range holds roll and uses its width as the
      // reward type. When no group matches, type and group stay 0, so group 0's regions decide a
      // first-material amount.
      for (int index = 0; index < GameContext.luck.size(); ++index) {
         if (roll >= ((LevelData) GameContext.luck.get(index)).height && roll <= ((LevelData) GameContext.luck.get(index)).count) {
            rewardType = ((LevelData) GameContext.luck.get(index)).width;
            groupIndex = index;
            break;
         }
      }

      int[] result = new int[2];
      int amount;
      int bossId;
      switch (rewardType) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6: {
            // A pick that falls in no region leaves amount at 0 and result at {0, 0}.
            int pick = RandomUtil.randomInt(0, 1000);
            amount = 0;

            for (int region = 0; region < ((LevelData) GameContext.luck.get(groupIndex)).regions.length; ++region) {
               if (pick >= ((LevelData) GameContext.luck.get(groupIndex)).regions[region].low && pick <= ((LevelData) GameContext.luck.get(groupIndex)).regions[region].high) {
                  amount = ((LevelData) GameContext.luck.get(groupIndex)).regions[region].amount;
                  result[0] = rewardType;
                  result[1] = amount;
                  break;
               }
            }

            bossId = 0;
            break;
         }
         case 7:
            bossId = 0;
            // Re-roll until a boss that is not owned yet comes up.
            do {
               // Boss picks use the minRoll..quality range, so the quality rewrite above narrows
               // which regions can be hit. A pick outside every region keeps the previous bossId
               // for the loop test.
               int pick = RandomUtil.randomInt(minRoll, quality);

               for (int region = 0; region < ((LevelData) GameContext.luck.get(groupIndex)).regions.length; ++region) {
                  if (pick >= ((LevelData) GameContext.luck.get(groupIndex)).regions[region].low && pick <= ((LevelData) GameContext.luck.get(groupIndex)).regions[region].high) {
                     bossId = ((LevelData) GameContext.luck.get(groupIndex)).regions[region].itemId;
                     result[0] = rewardType;
                     result[1] = bossId;
                     break;
                  }
               }
            } while (hasOwnedGift(bossId));

            amount = 0;
            break;
         default:
            amount = 0;
            bossId = 0;
      }

      // Credits the reward; the new totals for types 5 and 6 are also copied into the fields and
      // labels.
      switch (rewardType) {
         case 0:
            GameContext.gameData.setShields(amount + GameContext.gameData.getShields());
            break;
         case 1:
            GameContext.gameData.setSoulBurns(amount + GameContext.gameData.getSoulBurns());
            break;
         case 2:
            GameContext.gameData.setLifeRelays(amount + GameContext.gameData.getLifeRelays());
            break;
         case 3:
            GameContext.gameData.setWings(amount + GameContext.gameData.getWings());
            break;
         case 4:
            GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + amount);
            // For energy, the panel is removed and rebuilt, then applyGameUpdate receives code 9
            // with the amount.
            SceneManager.removeFromLayer(Layer.ui, gameStage);
            buildTopPanel();
            applyGameUpdate(9, amount);
            break;
         case 5:
            GameContext.gameData.setGold(amount + GameContext.gameData.getGold());
            coinCount = GameContext.gameData.getGold();
            coinLabel.setValue(coinCount);
            break;
         case 6:
            GameContext.gameData.setDiamonds(amount + GameContext.gameData.getDiamonds());
            countdown = GameContext.gameData.getDiamonds();
            gemLabel.setValue(countdown);
            break;
         case 7:
            GameContext.gameData.setObtainCount(GameContext.gameData.getObtainCount() + 1);
            // The list is appended to in place and then passed back through its setter. The newest
            // boss id is recorded before update code 25 is sent.
            GameContext.gameData.getOwnedBossIds().add(bossId);
            GameContext.gameData.setOwnedIds(GameContext.gameData.getOwnedBossIds());
            GameContext.gameData.setLatestBossId(bossId);
            applyGameUpdate(25, 0);
            break;
      }

      // Saves on every path, including when no region matched and nothing changed.
      SaveManager.saveRecord(GameContext.gameData);
      return result;
   }


   /**
    * Static, so it changes only the stored totals; coinCount, countdown and their labels keep
    * their old values.
    */
   private static void grantCoinAndDiamondBonus() {
      GameContext.gameData.setGold(GameContext.gameData.getGold() + 3000);
      GameContext.gameData.setDiamonds(GameContext.gameData.getDiamonds() + 100);
      showFloatText("\u83b7\u5f973000\u91d1\u5e01\u3001\u94bb\u77f3X100", font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }


   // Grants 5 energy once per day inside each of the bonus time windows.
   private static void grantTimeBonus() {
      // Skips all work once both flags are set.
      if (!GameContext.gameData.isNoonBonusClaimed() || !GameContext.gameData.isEveningBonusClaimed()) {
         String[] periods = new String[]{"12:00-14:00", "18:00-20:00"};

         for(int period = 0; period < periods.length; ++period) {
            if (period != 0 || !GameContext.gameData.isNoonBonusClaimed()) {
               if (period != 1 || !GameContext.gameData.isEveningBonusClaimed()) {
                  SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                  String nowText = format.format(new Date());
                  String[] bounds = periods[period].split("-");

                  try {
                     // Now and both bounds pass through HH:mm, so they share one day and compare
                     // only by time of day. after and before are strict, so at exactly 12:00
                     // nothing is granted; the first eligible minute is 12:01 and the last is
                     // 13:59.
                     Date now = format.parse(nowText);
                     Date start = format.parse(bounds[0]);
                     Date end = format.parse(bounds[1]);
                     if (now.after(start) && now.before(end)) {
                        GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 5);
                        showFloatText("\u83b7\u5f975\u80fd\u91cf\uff01", font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
                        if (period == 0) {
                           GameContext.gameData.setNoonBonusClaimed(true);
                        }

                        if (period == 1) {
                           GameContext.gameData.setEveningBonusClaimed(true);
                        }

                        // Each grant saves at once, so the claimed flag is stored together with
                        // the added energy.
                        SaveManager.saveRecord(GameContext.gameData);
                     }
                  } catch (ParseException e) {
                     // A bad period string is only logged; that period is skipped and the loop
                     // goes on.
                     e.printStackTrace();
                  }
               }
            }
         }
      }

   }


    /*
     * Builds the two lottery popups of a libGDX screen, a single draw and a ten draw, and grants what
     * they roll. Each draw gets one reward from rollReward as a pair per draw: element 0 picks the
     * icon and element 1 is the count or a pet id. Each popup stacks a full-screen mask, a treasure
     * box and three buttons in a ClearableGroup on the top layer. It then runs one action sequence on
     * the box that shakes it and calls open, show-reward and show-buttons tasks in order. The static
     * atlases, fonts and color are shared by both draws. The reward actors are stored in instance
     * fields so the tasks, which get the screen, can reach them.
     */


	/**
	 * Rolls one reward with a random first argument in 0..1100 and bounds 0..750. It builds the
	 * dialog and stores the reward actors in the screen's fields, then queues the reveal as one
	 * action sequence on the box.
	 */
	static void showSingleDraw(Config screen) {
		int[] reward = screen.rollReward(RandomUtil.random(0, 1100), 0, 750);
		ShapeGroup mask = new ShapeGroup();
		mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
		// The mask covers the whole 848x480 stage in the shared background color, so the popup
		// sits over the screen behind it.
		mask.setColor(backgroundColor);
		ClearableGroup dialog = new ClearableGroup();
		ImageActor box = new ImageActor(backgroundAtlas.findRegion("2"), 424.0F, 340.0F, 4);
		// Pivot 15 units above the box centre, so the shake rotates around a point near the lid.
		box.setOrigin(box.getWidth() / 2.0F, box.getHeight() / 2.0F + 15.0F);
		ButtonActor noButton = new ButtonActor(screen.mainAtlas.findRegion("x12"), screen.mainAtlas.findRegion("x12"),
				134.0F, 390.0F, "no", 0);
		ButtonActor oneButton = new ButtonActor(screen.mainAtlas.findRegion("x11"), screen.mainAtlas.findRegion("x11"),
				344.0F, 390.0F, "one", 0);
		ButtonActor tenButton = new ButtonActor(screen.mainAtlas.findRegion("x10"), screen.mainAtlas.findRegion("x10"),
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
				screen.rewardIcon = new ImageActor(bgAtlas.findRegion(((BossData) GameContext.bossData.get(Integer.valueOf(reward[1])))
						.getName() + "1"), 424.0F, 308.0F, 4);
				screen.rewardCount = new BitmapNumber(backgroundAtlas.findRegion("15"), 1);
				if (((BossData) GameContext.bossData.get(reward[1])).getStar() > 0) {
					screen.petStarIcon = new ImageActor(screen.iconAtlas2.findRegion("chongwuS"
							+ (int) ((BossData) GameContext.bossData.get(Integer.valueOf(reward[1]))).getStar()), 424.0F, 308.0F,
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
				ConditionalAction.of(new SelectRegion1Callback(screen, box, dialog)), Actions.delay(1.0F),
				ConditionalAction.of(new AddActorsCallback2(screen, dialog, frame)), Actions.delay(0.5F),
				ConditionalAction.of(new AddThreeActorsCallback(screen, dialog, oneButton, noButton, tenButton))));
		// The mask is added first so it draws beneath everything added to the dialog afterwards.
		dialog.addActor(mask);
		// The box effect is placed 30 units above the box and squashed to half height. The dialog
		// is passed as the group to draw in.
		screen.boxEffect = screen.boxOpenEffect.spawn(box.getX(), box.getY() + 30.0F, dialog);
		screen.boxEffect.setScaleY(0.5F);
		dialog.addActor(box);
		SceneManager.add(Layer.top, dialog);
		// The close listener gets the screen and the dialog so it can remove this popup.
		dialog.addListener(new TreasureOptionListener(screen, dialog));
	}


	/**
	 * Rolls ten rewards, one of them from the higher range, and lays them out in two rows of five.
	 * It also grants the special items on the spot and builds the same box, mask and buttons as
	 * the single draw.
	 */
	static void showTenDraw(Config screen) {
		screen.tenDrawGroup = new ClearableGroup();
		// One random slot from 0 to 9 gets the higher roll, with fixed first argument 980 and
		// bounds 751..1470.
		int rareSlot = RandomUtil.random(0, 9);
		int[] dims = {10, 2};
		// Creates an int[10][2]. Each row is then replaced by a rollReward result or by the
		// special pair.
		int[][] rewards = (int[][]) java.lang.reflect.Array.newInstance(int.class, dims);
		int specialSlot = -1;
		// A special slot is added only when the player is above level 20, still lacks the yinhe or
		// the baozi, and a 0..100 roll beats 60.
		if (GameContext.gameData.getLevel() > 20 && (!GameContext.gameData.isFifthHeroUnlocked() || !GameContext.gameData.isBaoziOwned())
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
		ShapeGroup mask = new ShapeGroup();
		mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
		mask.setColor(backgroundColor);
		ClearableGroup dialog = new ClearableGroup();
		ImageActor box = new ImageActor(backgroundAtlas.findRegion("3"), 424.0F, 340.0F, 4);
		box.setOrigin(box.getWidth() / 2.0F, box.getHeight() / 2.0F + 15.0F);
		ButtonActor noButton = new ButtonActor(screen.mainAtlas.findRegion("x12"), screen.mainAtlas.findRegion("x12"),
				134.0F, 390.0F, "no", 0);
		ButtonActor oneButton = new ButtonActor(screen.mainAtlas.findRegion("x11"), screen.mainAtlas.findRegion("x11"),
				344.0F, 390.0F, "one", 0);
		ButtonActor tenButton = new ButtonActor(screen.mainAtlas.findRegion("x10"), screen.mainAtlas.findRegion("x10"),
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
					icon = new ImageActor(bgAtlas.findRegion(((BossData) GameContext.bossData.get(Integer.valueOf(rewards[index][1])))
							.getName() + "1"), 424.0F, 308.0F, 4);
					starIcon = ((BossData) GameContext.bossData.get(Integer.valueOf(rewards[index][1]))).getStar() > 0
							? new ImageActor(screen.iconAtlas2.findRegion("chongwuS"
							+ (int) ((BossData) GameContext.bossData.get(Integer.valueOf(rewards[index][1]))).getStar()), 424.0F,
							308.0F, 4) : null;
					countLabel = new BitmapNumber(backgroundAtlas.findRegion("15"), 1);
					break;
				// The grant happens here, while the popup is built, and the player is saved at
				// once. A yinhe unlock adds 4 yinhe; once the yinhe is owned, the baozi is
				// unlocked and 3 baozi are added.
				case 8:
					// special item: the yinhe first, the baozi once the yinhe is owned
					if (!GameContext.gameData.isFifthHeroUnlocked()) {
						icon = new ImageActor(bgAtlas.findRegion("yinheImg"), 424.0F, 308.0F, 4);
						GameContext.gameData.unlockFifthHero();
						GameContext.gameData.setFifthHeroExp(GameContext.gameData.getFifthHeroExp() + 4);
					} else {
						icon = new ImageActor(bgAtlas.findRegion("baoziImg"), 424.0F, 308.0F, 4);
						GameContext.gameData.unlockBaozi();
						GameContext.gameData.addBaozi(3);
					}
					SaveManager.saveRecord(GameContext.gameData);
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
					screen.rarePetEffect = screen.chipE.spawn(index * 120 + 194 + offsetX, 97.0F + offsetY,
							screen.tenDrawGroup);
					screen.rarePetEffect.setVisible(false);
					// The effect appears after 0.1 times the index plus 0.2s, just as the slot's
					// 0.2s tween finishes.
					screen.rarePetEffect.addAction(Actions.sequence(Actions.delay(0.1F * index + 0.2F),
							ConditionalAction.of(new ShowHintCallback(screen))));
				} else {
					showFloatText("\u7a00\u6709\u5ba0\u7269\u62bd\u5149\u5566\uff01~~", font, new Color(1.0F, 1.0F, 1.0F, 1.0F),
							120.0F);
				}
			}
			// The special item gets the same highlighted frame and delayed hidden effect as a rare
			// pet, in its own field.
			if (rewards[index][0] == 8) {
				frame.setRegion(backgroundAtlas.findRegion("23"));
				screen.specialItemEffect = screen.chipE.spawn(index * 120 + 194 + offsetX, 97.0F + offsetY,
						screen.tenDrawGroup);
				screen.specialItemEffect.setVisible(false);
				screen.specialItemEffect.addAction(Actions.sequence(Actions.delay(0.1F * index + 0.2F),
						ConditionalAction.of(new ShowRewardDisplayCallback(screen))));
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
				ConditionalAction.of(new SelectRegion4Callback(screen, box, dialog)), Actions.delay(1.0F),
				ConditionalAction.of(new AddResultPanelCallback(screen, dialog)), Actions.delay(1.0F),
				ConditionalAction.of(new AddThreeActorsCallback2(screen, dialog, oneButton, noButton, tenButton))));
		dialog.addActor(mask);
		// The box effect is placed and squashed as in the single draw.
		screen.boxEffect = screen.boxOpenEffect.spawn(box.getX(), box.getY() + 30.0F, dialog);
		screen.boxEffect.setScaleY(0.5F);
		dialog.addActor(box);
		SceneManager.add(Layer.top, dialog);
		// The close listener gets the screen and the dialog so it can remove this popup.
		dialog.addListener(new TreasureBuyListener(screen, dialog));
	}


	/**
	 * Clears the busy flag on the given screen and always returns false.
	 */
	static boolean clearLotteryBusy(Config screen) {
		screen.lotteryBusy = false;
		return false;
	}


	/**
	 * Wraps the given group in a ScrollDragListener4 bound to this screen.
	 */
	InputListener createScrollListener(final Group group) {
		return new ScrollDragListener4(this, group);
	}


    /*
     * Tears down the screen held by this class: dispose releases every particle actor it owns,
     * detaches and empties its actor groups, unloads the atlases, fonts, particle files and sounds it
     * uses, and drops the references so nothing points at freed resources. Many fields are static, so
     * pools, groups, atlases and flags are shared with any code that reads Config directly, and
     * dispose nulls them for every reader. Dispose runs in a fixed order: mode counter and shared
     * screen state, particle actors, caches and flags, groups, the pool registry, atlas and font
     * files, the saved record, particle files, pool fields, sounds, and last the static instance.
     */
    /**
     * Screen that keeps its particle pools, actor groups, atlases and fonts in fields so dispose can
     * release each one and null it.
     */


    /**
     * Releases everything the screen built; every release and unload is guarded or idempotent on
     * null fields, so dispose can run even when parts of the screen were never created, and a
     * second call skips the already nulled actors and groups.
     */
    @Override
    public final void dispose() {
        // Only one counter is reset per call; for example screenMode 1 sets firstModeCount to 0
        // and leaves secondModeCount as it was, while screenMode 2 does the reverse.
        if (Config.screenMode == 1) {
            this.firstModeCount = 0;
        } else {
            this.secondModeCount = 0;
        }
        // Static reset runs before any actor is released, so shared state is cleared while the
        // actors still exist.
        Config.resetState();
        // Each actor follows the same pattern: the null check skips effects that were never
        // created, release frees it, and nulling the field makes a repeated dispose skip it
        // instead of releasing it twice.
        if (this.startEffect != null) {
            this.startEffect.release();
            this.startEffect = null;
        }
        if (this.startGlow != null) {
            this.startGlow.release();
            this.startGlow = null;
        }
        if (this.menuGlow != null) {
            this.menuGlow.release();
            this.menuGlow = null;
        }
        if (this.overlayGlow != null) {
            this.overlayGlow.release();
            this.overlayGlow = null;
        }
        if (this.overlayShine != null) {
            this.overlayShine.release();
            this.overlayShine = null;
        }
        if (this.shopEffect != null) {
            this.shopEffect.release();
            this.shopEffect = null;
        }
        if (this.shopGlow != null) {
            this.shopGlow.release();
            this.shopGlow = null;
        }
        if (this.overlayIcon != null) {
            this.overlayIcon.release();
            this.overlayIcon = null;
        }
        if (this.overlayImail != null) {
            this.overlayImail.release();
            this.overlayImail = null;
        }
        if (this.overlayTextE != null) {
            this.overlayTextE.release();
            this.overlayTextE = null;
        }
        if (this.helpFlash != null) {
            this.helpFlash.release();
            this.helpFlash = null;
        }
        if (this.giftEffect != null) {
            this.giftEffect.release();
            this.giftEffect = null;
        }
        if (this.overlayMerc != null) {
            this.overlayMerc.release();
            this.overlayMerc = null;
        }
        // Static actors get the same release-and-null treatment as the instance ones; because they
        // are shared, releasing them here affects every Config object.
        if (sharedGlow != null) {
            sharedGlow.release();
            sharedGlow = null;
        }
        if (sharedShine != null) {
            sharedShine.release();
            sharedShine = null;
        }
        if (sharedFlash != null) {
            sharedFlash.release();
            sharedFlash = null;
        }
        if (this.medalEffect != null) {
            this.medalEffect.release();
            this.medalEffect = null;
        }
        if (this.roleFlash != null) {
            this.roleFlash.release();
            this.roleFlash = null;
        }
        if (this.roleGlow != null) {
            this.roleGlow.release();
            this.roleGlow = null;
        }
        if (this.roleShine != null) {
            this.roleShine.release();
            this.roleShine = null;
        }
        if (this.lightImage != null) {
            this.lightImage.release();
            this.lightImage = null;
        }
        if (this.mapEffect != null) {
            this.mapEffect.release();
            this.mapEffect = null;
        }
        if (this.mapGlow != null) {
            this.mapGlow.release();
            this.mapGlow = null;
        }
        if (this.taskEffect != null) {
            this.taskEffect.release();
            this.taskEffect = null;
        }
        if (this.taskGlow != null) {
            this.taskGlow.release();
            this.taskGlow = null;
        }
        if (this.taskShine != null) {
            this.taskShine.release();
            this.taskShine = null;
        }
        if (this.treasureEffect != null) {
            this.treasureEffect.release();
            this.treasureEffect = null;
        }
        if (this.petEffect != null) {
            this.petEffect.release();
            this.petEffect = null;
        }
        if (this.petGlow != null) {
            this.petGlow.release();
            this.petGlow = null;
        }
        if (this.petShine != null) {
            this.petShine.release();
            this.petShine = null;
        }
        if (this.petSparkle != null) {
            this.petSparkle.release();
            this.petSparkle = null;
        }
        if (this.petAura != null) {
            this.petAura.release();
            this.petAura = null;
        }
        if (this.petHalo != null) {
            this.petHalo.release();
            this.petHalo = null;
        }
        if (this.mountEffect != null) {
            this.mountEffect.release();
            this.mountEffect = null;
        }
        if (this.mountGlow != null) {
            this.mountGlow.release();
            this.mountGlow = null;
        }
        if (this.mountShine != null) {
            this.mountShine.release();
            this.mountShine = null;
        }
        if (this.mountAura != null) {
            this.mountAura.release();
            this.mountAura = null;
        }
        // Overlay actors declared in this class are released in the same pass as the others,
        // before any group holding them is cleared.
        if (this.overlayImage != null) {
            this.overlayImage.release();
            this.overlayImage = null;
        }
        if (this.pkEffect != null) {
            this.pkEffect.release();
            this.pkEffect = null;
        }
        if (this.lockEffect != null) {
            this.lockEffect.release();
            this.lockEffect = null;
        }
        if (this.lockGlow != null) {
            this.lockGlow.release();
            this.lockGlow = null;
        }
        if (this.lockShine != null) {
            this.lockShine.release();
            this.lockShine = null;
        }
        if (this.saleEffect != null) {
            this.saleEffect.release();
            this.saleEffect = null;
        }
        if (this.giftGlow != null) {
            this.giftGlow.release();
            this.giftGlow = null;
        }
        if (this.giftShine != null) {
            this.giftShine.release();
            this.giftShine = null;
        }
        if (this.bottomEffect != null) {
            this.bottomEffect.release();
            this.bottomEffect = null;
        }
        if (this.bottomGlow != null) {
            this.bottomGlow.release();
            this.bottomGlow = null;
        }
        if (this.upgradeEffect != null) {
            this.upgradeEffect.release();
            this.upgradeEffect = null;
        }
        if (this.upgradeGlow != null) {
            this.upgradeGlow.release();
            this.upgradeGlow = null;
        }
        if (this.skillEffect != null) {
            this.skillEffect.release();
            this.skillEffect = null;
        }
        if (this.cloudEffect != null) {
            this.cloudEffect.release();
            this.cloudEffect = null;
        }
        if (this.boxEffect != null) {
            this.boxEffect.release();
            this.boxEffect = null;
        }
        // Shared screen state is reset and all playback stopped here, well before the sound files
        // are unloaded at the end of the method.
        SceneManager.reset();
        SoundPlayer.stopAll();
        // The three GameData caches are emptied; GameContext.gameData is left in place because it is
        // saved further down.
        GameContext.rewardCache.clear();
        GameContext.itemCache.clear();
        GameContext.effectCache.clear();
        // Both readiness flags drop to false before the groups go away, so code checking them
        // stops treating the screen as usable.
        this.loaded = false;
        Config.ready = false;
        // The scroll group is destroyed through its own method instead of cleared and removed like
        // the other groups, then nulled.
        if (scrollGroup != null) {
            scrollGroup.clearAndRemove();
            scrollGroup = null;
        }
        // These four groups are detached from their parent first and then emptied; the groups
        // below are emptied first and then detached. Either way each ends with no children, no
        // parent and a null field.
        if (pageGroup != null) {
            pageGroup.remove();
            pageGroup.clear();
            pageGroup = null;
        }
        if (overlayLayer != null) {
            overlayLayer.remove();
            overlayLayer.clear();
            overlayLayer = null;
        }
        if (overlayGroup != null) {
            overlayGroup.remove();
            overlayGroup.clear();
            overlayGroup = null;
        }
        if (backGroup != null) {
            backGroup.remove();
            backGroup.clear();
            backGroup = null;
        }
        if (itemPanel != null) {
            itemPanel.clear();
            itemPanel.remove();
            itemPanel = null;
        }
        if (bottomPanel2 != null) {
            bottomPanel2.clear();
            bottomPanel2.remove();
            bottomPanel2 = null;
        }
        // The static stage group is torn down with the instance groups; after this, every reader
        // of Config.gameStage sees null.
        if (Config.gameStage != null) {
            Config.gameStage.clear();
            Config.gameStage.remove();
            Config.gameStage = null;
        }
        if (bottomBanner2 != null) {
            bottomBanner2.clear();
            bottomBanner2.remove();
            bottomBanner2 = null;
        }
        if (exitPanel != null) {
            exitPanel.clear();
            exitPanel.remove();
            exitPanel = null;
        }
        if (groundGroup != null) {
            groundGroup.clear();
            groundGroup.remove();
            groundGroup = null;
        }
        if (foregroundGroup != null) {
            foregroundGroup.clear();
            foregroundGroup.remove();
            foregroundGroup = null;
        }
        if (hillGroup != null) {
            hillGroup.clear();
            hillGroup.remove();
            hillGroup = null;
        }
        if (cloudGroup != null) {
            cloudGroup.clear();
            cloudGroup.remove();
            cloudGroup = null;
        }
        // Each remaining group follows the clear, remove, null sequence; the null check keeps
        // dispose working when a group was never built.
        if (this.listGroupA != null) {
            this.listGroupA.clear();
            this.listGroupA.remove();
            this.listGroupA = null;
        }
        if (buttonLayer != null) {
            buttonLayer.clear();
            buttonLayer.remove();
            buttonLayer = null;
        }
        if (fadeLayer != null) {
            fadeLayer.clear();
            fadeLayer.remove();
            fadeLayer = null;
        }
        if (backgroundGroup != null) {
            backgroundGroup.clear();
            backgroundGroup.remove();
            backgroundGroup = null;
        }
        if (popupGroup != null) {
            popupGroup.clear();
            popupGroup.remove();
            popupGroup = null;
        }
        if (dialogLayer != null) {
            dialogLayer.clear();
            dialogLayer.remove();
            dialogLayer = null;
        }
        if (popupGroup != null) {
            popupGroup.clear();
            popupGroup.remove();
            popupGroup = null;
        }
        if (leftBanner != null) {
            leftBanner.clear();
            leftBanner.remove();
            leftBanner = null;
        }
        if (detailLayer != null) {
            detailLayer.clear();
            detailLayer.remove();
            detailLayer = null;
        }
        if (centerBanner != null) {
            centerBanner.clear();
            centerBanner.remove();
            centerBanner = null;
        }
        if (levelInfoPanel != null) {
            levelInfoPanel.clear();
            levelInfoPanel.remove();
            levelInfoPanel = null;
        }
        if (giftFrame != null) {
            giftFrame.clear();
            giftFrame.remove();
            giftFrame = null;
        }
        if (mapGroup != null) {
            mapGroup.clear();
            mapGroup.remove();
            mapGroup = null;
        }
        if (leftPanel != null) {
            leftPanel.clear();
            leftPanel.remove();
            leftPanel = null;
        }
        if (this.mapPanel != null) {
            this.mapPanel.clear();
            this.mapPanel.remove();
            this.mapPanel = null;
        }
        if (detailPanel != null) {
            detailPanel.clear();
            detailPanel.remove();
            detailPanel = null;
        }
        if (this.lockGroup != null) {
            this.lockGroup.clear();
            this.lockGroup.remove();
            this.lockGroup = null;
        }
        if (this.overlayFrame != null) {
            this.overlayFrame.clear();
            this.overlayFrame.remove();
            this.overlayFrame = null;
        }
        if (this.bottomPanel != null) {
            this.bottomPanel.clear();
            this.bottomPanel.remove();
            this.bottomPanel = null;
        }
        if (menuGroup != null) {
            menuGroup.clear();
            menuGroup.remove();
            menuGroup = null;
        }
        if (panelC != null) {
            panelC.clear();
            panelC.remove();
            panelC = null;
        }
        if (headerLayer != null) {
            headerLayer.clear();
            headerLayer.remove();
            headerLayer = null;
        }
        if (pkLayer != null) {
            pkLayer.clear();
            pkLayer.remove();
            pkLayer = null;
        }
        if (footerPanel != null) {
            footerPanel.clear();
            footerPanel.remove();
            footerPanel = null;
        }
        if (footerPanel != null) {
            footerPanel.clear();
            footerPanel.remove();
            footerPanel = null;
        }
        // The shared pool registry is cleared only after every actor has been released and every
        // group emptied, so nothing still on screen holds a pooled effect.
        ParticlePool.clearAll();
        // Atlases and fonts that the screen always loads are unloaded unconditionally, passing the
        // bare file name.
        Assets.unloadAtlas("timesale.pack");
        Assets.unloadAtlas("pkroom.pack");
        Assets.unloadAtlas("buyItem.pack");
        Assets.unloadAtlas("menuBar.pack");
        Assets.unloadAtlas("petChoice.pack");
        Assets.unloadAtlas("shop.pack");
        Assets.unloadAtlas("help.pack");
        Assets.unloadAtlas("gift.pack");
        Assets.unloadAtlas("medal.pack");
        Assets.unloadAtlas("roleChoice.pack");
        Assets.unloadAtlas("bottom.pack");
        Assets.unloadAtlas("bigMap.pack");
        Assets.unloadAtlas("bigMapBase.pack");
        Assets.unloadAtlas("task.pack");
        Assets.unloadAtlas("xunbao.pack");
        Assets.unloadFont("help.fnt");
        Assets.unloadFont("petIntroduce.fnt");
        // These three atlases are unloaded only when the asset manager reports them loaded; the
        // check uses the path from AssetPaths.resolve, while the unload call still gets the bare
        // name like the calls above.
        if (Assets.isLoaded(AssetPaths.resolve("mainQuest.pack"))) {
            Assets.unloadAtlas("mainQuest.pack");
        }
        if (Assets.isLoaded(AssetPaths.resolve("loginAward.pack"))) {
            Assets.unloadAtlas("loginAward.pack");
        }

        if (Assets.isLoaded(AssetPaths.resolve("roleSkill.pack"))) {
            Assets.unloadAtlas("roleSkill.pack");
        }
        // Atlas and font references are nulled after their files are unloaded, so no field keeps
        // pointing at a released texture or font.
        this.loginAwardAtlas = null;
        this.itemAtlas = null;
        this.effectAtlas = null;
        this.atlasB = null;
        bgAtlas = null;
        this.bigMapAtlas = null;
        this.mainAtlas = null;
        this.highlightAtlas = null;
        this.iconAtlas2 = null;
        this.labelAtlas = null;
        this.atlasD = null;
        this.atlasA = null;
        this.iconAtlas = null;
        this.extraAtlas = null;
        this.bodyFont = null;
        this.boldFont = null;
        this.atlas = null;
        this.dialogAtlas = null;
        backgroundAtlas = null;
        // The current game record is written out during teardown, after the caches are cleared and
        // before the particle files are released.
        SaveManager.saveRecord(GameContext.gameData);
        // Particle effect files are unloaded by file name; a name here must match the one used
        // when it was loaded, or the file stays in the asset manager.
        Assets.unloadParticle("UI_buyLuck.p");
        Assets.unloadParticle("UI_buyProp.p");
        Assets.unloadParticle("UI_begin.p");

        Assets.unloadParticle("UI_chongwubj.p");
        Assets.unloadParticle("UI_xinweiba.p");
        Assets.unloadParticle("UI_shuijing.p");
        Assets.unloadParticle("UI_shandian.p");
        Assets.unloadParticle("UI_jinbi.p");
        Assets.unloadParticle("UI_shengji.p");
        Assets.unloadParticle("UI_shengjiy.p");
        Assets.unloadParticle("UI_yixuanze.p");
        Assets.unloadParticle("UI_jusebj.p");
        Assets.unloadParticle("UI_juese_B.p");
        Assets.unloadParticle("UI_juese_Z.p");
        Assets.unloadParticle("UI_juese_gongzhu.p");
        Assets.unloadParticle("UI_juese_YH.p");
        Assets.unloadParticle("UI_mount_ball.p");
        Assets.unloadParticle("UI_mount_lion.p");
        Assets.unloadParticle("UI_mount_leopard.p");
        Assets.unloadParticle("UI_xuanjuese.p");
        Assets.unloadParticle("UI_jiahao.p");
        Assets.unloadParticle("UI_shengjiannui.p");
        Assets.unloadParticle("UI_goumai.p");
        Assets.unloadParticle("UI_chongwudan.p");
        Assets.unloadParticle("UI_shengjiLV.p");
        Assets.unloadParticle("UI_kaishiyx.p");
        Assets.unloadParticle("UI_fanhui.p");
        Assets.unloadParticle("ui_belial_flash.p");
        Assets.unloadParticle("ui_mebius_flash.p");
        Assets.unloadParticle("ui_zero_flash.p");
        Assets.unloadParticle("blackhole.p");
        Assets.unloadParticle("bluepointappear.p");
        Assets.unloadParticle("bossappears.p");
        Assets.unloadParticle("pointhelo.p");
        Assets.unloadParticle("redpointappear.p");
        Assets.unloadParticle("ui_main_juqing.p");
        Assets.unloadParticle("ui_main_tiaozhan.p");
        Assets.unloadParticle("mapsuo1.p");
        Assets.unloadParticle("mapsuo2.p");
        Assets.unloadParticle("ui_suo1O.p");
        Assets.unloadParticle("ui_suo2O.p");
        Assets.unloadParticle("ui_libao1.p");
        Assets.unloadParticle("ui_haohualibao.p");
        Assets.unloadParticle("ui_haohualibao1.p");
        Assets.unloadParticle("PK_FengMian.p");
        Assets.unloadParticle("PK_JinRuPK.p");
        Assets.unloadParticle("PK_PKXinXi.p");
        // A few names here use a .px extension; they are passed unchanged to the same unload call
        // as the .p files.
        Assets.unloadParticle("PK_quanS.px");
        Assets.unloadParticle("PK_SouSuo.px");
        Assets.unloadParticle("PK_TuHaoChang.p");
        Assets.unloadParticle("PK_PPChengGong.p");
        Assets.unloadParticle("LiBao_GouMai01.p");
        Assets.unloadParticle("LiBao_sale.p");
        Assets.unloadParticle("LiBao_ShangCheng.p");
        Assets.unloadParticle("LiBao_TiYan.px");
        Assets.unloadParticle("LiBao_XianShiZheKou.p");
        Assets.unloadParticle("LiBao_ZheKou1000.p");
        Assets.unloadParticle("XingZuo_xz002.p");
        Assets.unloadParticle("XingZuo_xz003.p");
        Assets.unloadParticle("XingZuo_xz004.p");
        Assets.unloadParticle("XingZuo_xz005.p");
        Assets.unloadParticle("yun_daiji.p");
        Assets.unloadParticle("yun_sankai.p");
        Assets.unloadParticle("ui_xunbao.p");
        Assets.unloadParticle("ui_boxopen.p");
        Assets.unloadParticle("ui_boxopen2.p");
        Assets.unloadParticle("ui_xunbao1.p");
        Assets.unloadParticle("ui_xunbao10.p");
        Assets.unloadParticle("ui_xunbao2.p");
        Assets.unloadParticle("LiBao_DiKuang.p");
        Assets.unloadParticle("UI_kefu2.p");
        Assets.unloadParticle("UI_MeiRi_DuiHuaKuang.p");
        Assets.unloadParticle("UI_MeiRi_LinQuJiangLi.p");
        Assets.unloadParticle("weixinhuodong.p");

        // A second block of particle files, unloaded through the same call as the block above.
        Assets.unloadParticle("ui_anniu_goumai.p");
        Assets.unloadParticle("ui_anniu_jinjie.p");
        Assets.unloadParticle("ui_anniu_shengji.p");
        Assets.unloadParticle("ui_juese_chuji.p");
        Assets.unloadParticle("ui_anniu_jinjie2.p");
        Assets.unloadParticle("UI_JinJie_DengJiDCBA.p");
        Assets.unloadParticle("UI_JinJie_JianTou_L.p");
        Assets.unloadParticle("UI_JinJie_JianTou_R.p");
        Assets.unloadParticle("UI_JinJie_RenWu_book.p");


        // Pool fields are nulled after ParticlePool.clearAll so no field keeps a pool from the
        // emptied registry.
        this.stageD = null;
        this.exitButton = null;
        this.backButton = null;
        this.effectFactory = null;
        this.flyingIconFactory = null;
        this.crystalEffect = null;
        this.closeButton = null;
        // The static pools are nulled in the same pass as the instance pools; they are shared, so
        // other readers lose them too.
        closeButton3 = null;
        itemSlotA = null;
        this.frameLeft = null;
        itemSlotB = null;
        itemSlotC = null;
        itemSlotD = null;
        itemSlotE = null;
        this.dustEffect = null;
        this.bannerOne = null;
        this.bannerTwo = null;
        itemSlotF = null;
        this.defaultEffect = null;
        this.backEffect = null;
        this.belialFlashEffect = null;
        this.helpButton = null;
        this.roleEffect = null;
        this.blackHoleEffect = null;
        this.blueAppearEffect = null;
        this.bossAppearEffect = null;
        this.boxButton = null;
        this.hintF = null;
        this.chestButton = null;
        this.challengeHint = null;
        this.hintI = null;
        this.helpButton2 = null;
        this.backButton2 = null;
        this.bonusMarker = null;
        this.cardA = null;
        this.bubbleE = null;
        this.background = null;
        this.cardD = null;
        this.altEffect = null;
        this.cardF = null;
        this.badgeA = null;
        this.badgeB = null;
        this.badgeC = null;
        this.badgeD = null;
        this.costA = null;
        this.arenaButton = null;
        this.bubbleA = null;
        this.bubbleB = null;
        this.bubbleC = null;
        this.badgeF = null;
        this.badgeG = null;
        this.cloudWaitEffect = null;
        this.cloudOpenEffect = null;
        this.chipA = null;
        this.chipB = null;
        this.badgeFactory = null;
        this.boxOpenEffect = null;
        this.boxOpen2Effect = null;
        this.chipD = null;
        this.chipE = null;
        this.buttonFactory = null;
        this.chipG = null;
        this.bottomTab = null;
        this.awardTipper = null;
        this.awardHint = null;
        this.activityEffect = null;
        // Sound files are unloaded from the asset manager, and the same eight names are then
        // passed to SoundPlayer.disposeSound below.
        Assets.unloadSound("gamestart.ogg");
        Assets.unloadSound("u_cancel.ogg");
        Assets.unloadSound("u_holy.ogg");
        Assets.unloadSound("u_level_up.ogg");
        Assets.unloadSound("u_open_treasure.ogg");
        Assets.unloadSound("u_selectok.ogg");
        Assets.unloadSound("u_unlock.ogg");
        Assets.unloadSound("opensystem.ogg");
        // The name list here mirrors the unload list above; a sound added to one list needs adding
        // to the other so both places release it.
        SoundPlayer.disposeSound("gamestart.ogg");
        SoundPlayer.disposeSound("u_cancel.ogg");
        SoundPlayer.disposeSound("u_holy.ogg");
        SoundPlayer.disposeSound("u_level_up.ogg");
        SoundPlayer.disposeSound("u_open_treasure.ogg");
        SoundPlayer.disposeSound("u_selectok.ogg");
        SoundPlayer.disposeSound("u_unlock.ogg");
        SoundPlayer.disposeSound("opensystem.ogg");
        // Clearing the static handle last leaves Config.instance valid for any code reached
        // during the steps above.
        Config.instance = null;
        Config.game = null;
    }


    /*
     * Builds the end-of-match results panel on top of the game screen, using assets and particle pools
     * held in static fields of this screen class. showResultPanel reads gold, experience, reward,
     * title, prestige and card id from a ItemRecord result. It lays out image and number actors from the
     * statistics atlas around two centre columns, x 424 and x 638, and adds them to one ClearableGroup
     * in draw order. The static atlases (cardAtlas, uiAtlas, buttonAtlas), the pools itemSlotG,
     * itemSlotH and itemSlotI, and the instance's atlasB must be loaded before the call, since they
     * are read without checks. The finished group goes to the top layer, and its confirm button hands
     * control to ResultClick.
     */
    /**
     * 游戏界面
     * 
     */


	/**
	 * 游戏结束面板
	 * 
	 * @param gameConfig
	 * @param result
	 * @param aliveCount
	 */
	static void showResultPanel(Config gameConfig, ItemRecord result,
			int aliveCount) {
		// Every panel actor goes into this one group so the whole panel is attached to the top
		// layer as a unit; the group is also passed to ResultClick.
		ClearableGroup question = new ClearableGroup();
		Assets.loadTexture("12.jpg");

		TextureAtlas gameatlas = Assets.loadAtlas("statistics.pack");
		/** 背景 */
		ImageActor blackBg = new ImageActor("12.jpg", 0, 0, 0);

		question.addActor(blackBg);
		/** 金币背景 */
		AtlasRegion goldReg = gameatlas.findRegion("37");
		ImageActor goldBg = new ImageActor(goldReg, 424, 326, 4);

		AtlasRegion benGold = gameatlas.findRegion("45");
		int wanJiaGold = result.getGold();
		NumberLabel wanGoldNuLabel = new NumberLabel(benGold, 424, 289,
				4, 0, wanJiaGold);

		/** 经验添加 */
		AtlasRegion jreg = gameatlas.findRegion("41");
		ImageActor jingyan = new ImageActor(jreg, 360, 310, 0);
		AtlasRegion jnlreg = gameatlas.findRegion("46");
		int addJingyan = result.getExperience();
		// The x given here is provisional; both actors are placed again below, once the label's
		// text width is known.
		NumberLabel jnl = new NumberLabel(jnlreg,
				jingyan.getX() + jingyan.getWidth() / 2.0f, 311,
				0, 0, addJingyan);
		/** 调整使 经验对称 */
		jingyan.setPosition(
				424 - jingyan.getWidth() / 2.0f - jnl.getTextWidth() / 2.0f,
				jingyan.getY());
		// The icon was shifted so that icon plus number are centred on x 424. With an icon 40 wide
		// and text 60 wide, the icon starts at 424 - 20 - 30 = 374 and the number at 414, ending
		// at 474.
		jnl.setPosition(jingyan.getX() + jingyan.getWidth(), 311);

		/** 胜败图片以及添加的杀人数 */
		int killHos = 0;
		AtlasRegion xuedou = gameatlas.findRegion("42");
		ImageActor shaRegion = new ImageActor(xuedou, 366, 334, 0);

		ImageActor shaActor = null;
		// The reward value picks the uiAtlas icon that sits between the kill badge and its count:
		// region "042" for 30 or 300, region "032" for 1000 or 3500.
		switch (result.getReward()) {
		case 30:
		case 300:
			AtlasRegion weapon = uiAtlas.findRegion("042");
			shaActor = new ImageActor(weapon, 431, 335, 0);
			break;
		case 1000:
		case 3500:
			AtlasRegion skill = uiAtlas.findRegion("032");
			shaActor = new ImageActor(skill, 431, 335, 0);
			break;
		}
		TrapActor proxy = null;
		if (result.isWin()) {
			AnimationCache.loadAnimation("win");
			proxy = TrapActor.createWithBounds("win", "win", 424, 245, null,
					0);
			// The count shown in the kill row is the reward value on a win and stays 0 on a loss.
			killHos = result.getReward();
		} else {
			AnimationCache.loadAnimation("lost");
			proxy = TrapActor.createWithBounds("lost", "lost", 424, 245, null,
					0);
		}
		/** 杀谁 数量 */
		AtlasRegion killReg = gameatlas.findRegion("47");
		int deadCount = killHos;
		NumberLabel killNumLabel = new NumberLabel(killReg, 447, 336,
				0, 0, deadCount);

		// The three-part row (badge, icon, count) is centred on x 424 by subtracting half of each
		// width; each part then starts at the right edge of the one before it.
		shaRegion.setPosition(
				424 - shaRegion.getWidth() / 2.0f - shaActor.getWidth() / 2.0f
						- killNumLabel.getTextWidth() / 2.0f, shaRegion.getY());
		shaActor.setPosition(shaRegion.getX() + shaRegion.getWidth(),
				shaActor.getY());

		killNumLabel.setPosition(shaActor.getX() + shaActor.getWidth(),
				killNumLabel.getY());

		/** 玩家名字 */
		AtlasRegion nanreg = gameatlas.findRegion("40");
		ImageActor binN = new ImageActor(nanreg, 424, 244, 4);
		BitmapFont font = Assets.loadFont("english.fnt");
		String binMingStr = GameContext.gameData.getPlayerName();
		LabelStyle namestyle = new LabelStyle(font, new Color(255, 255, 255, 1));
		final Label nameLabel = new Label(binMingStr, namestyle);
		nameLabel.setPosition(424 - nameLabel.getWidth() / 2.0f, 236);

		/** 封号名字 */

		String fenHaoName = result.getTitle();
		LabelStyle namestyle1 = new LabelStyle(font, new Color(255, 255, 255, 1));
		Label fenhaoName = new Label(fenHaoName, namestyle1);
		// The title is centred on x 638 using its unscaled width, and the 0.8 scale is applied
		// only after it has been positioned.
		fenhaoName.setPosition(638 - fenhaoName.getWidth() / 2.0f, 215);
		fenhaoName.setScale(0.8f);
		/** 声望数 */
		AtlasRegion fenHao = gameatlas.findRegion("48");
		int shengwangs = result.getPrestige();
		NumberLabel fenhaoLabel = new NumberLabel(fenHao, 638, 244,
				4, 0, shengwangs);

		/**
		 * 声望添加
		 */
		AtlasRegion jreg1 = gameatlas.findRegion("41");
		ImageActor act = new ImageActor(jreg1, 360, 255, 0);
		AtlasRegion jnlreg1 = gameatlas.findRegion("46");
		int shenwang = result.getPrestigeGain();
		NumberLabel jnl1 = new NumberLabel(jnlreg1,
				jingyan.getX() + jingyan.getWidth() / 2.0f, 256,
				0, 0, shenwang);
		// Same centring as the experience row, but on the right column at x 638 and y 255.
		act.setPosition(638 - act.getWidth() / 2.0f - jnl1.getTextWidth() / 2.0f,
				act.getY());
		jnl1.setPosition(act.getX() + act.getWidth(), 256);

		/** 奖励底座 */
		AtlasRegion reward1 = gameConfig.atlasB.findRegion("130");
		ImageActor rewardBg = new ImageActor(reward1, 638, 169, 4);

		int systemKaPaiId = result.getCardId();

		// Card images are looked up in cardAtlas by the prefix "b" plus the card id, so card id 12
		// gives region "b12".
		AtlasRegion systemKapai = cardAtlas.findRegion("b" + systemKaPaiId);
		ImageActor systemKapaiAvatar = new ImageActor(systemKapai, 636, 174,
				4);

		/** 胜负图标 */
		AtlasRegion jiangchengReg = gameatlas.findRegion("44");
		ImageActor firstJiang = new ImageActor(jiangchengReg, 360, 255, 0);
		AtlasRegion scondReg = gameatlas.findRegion("43");
		ImageActor secondJiang = new ImageActor(scondReg, 360, 255, 0);
		// The two result icons swap roles. The one matching the outcome ("44" on a win, "43" on a
		// loss) stays full size at (245, 45); the other is rotated 60 degrees, scaled to half and
		// moved to (680, 145).
		if (result.isWin()) {
			// 胜利位置
			firstJiang.setPosition(245, 45);
			secondJiang.setRotation(60);
			secondJiang.setScale(0.5f);
			secondJiang.setPosition(680, 145);
		} else { // 失败位置
			secondJiang.setPosition(245, 45);
			firstJiang.setRotation(60);
			firstJiang.setScale(0.5f);
			firstJiang.setPosition(680, 145);
		}

		/** 结束按钮 */
		AtlasRegion upreg = buttonAtlas.findRegion("001");
		AtlasRegion downreg = buttonAtlas.findRegion("001");
		ButtonActor overButton = new ButtonActor(upreg, downreg, 356, 400,
				"queding", 0);
		// The click handler receives the shown kill count, the result, aliveCount and the panel
		// group itself.
		overButton.setClickListener(new ResultClick(gameConfig, killHos, result,
				aliveCount, question));

		question.addActor(blackBg);

		// This particle is spawned into the group before the actors that follow, so it draws
		// beneath them; each later addition draws on top of the earlier ones.
		itemSlotG.spawn(424, 177, question);
		question.addActor(proxy);
		question.addActor(goldBg);
		question.addActor(wanGoldNuLabel);

		question.addActor(jingyan);

		question.addActor(jnl);
		question.addActor(shaRegion);
		question.addActor(shaActor);
		question.addActor(killNumLabel);
		question.addActor(binN);
		question.addActor(nameLabel);
		question.addActor(fenhaoName);

		question.addActor(act);
		question.addActor(jnl1);

		question.addActor(fenhaoLabel);

		question.addActor(rewardBg); // 奖励背景
		question.addActor(systemKapaiAvatar); // 卡牌

		question.addActor(firstJiang);
		question.addActor(secondJiang);

		// Both victory particles are centred on firstJiang, which on a win is the full-size icon
		// at (245, 45). They are stored on the screen instance in fxFinish and rightArrow.
		if (result.isWin()) { // 胜利显示动画

			/** 胜利特效初始化 */
			gameConfig.fxFinish = itemSlotH.spawn(
					firstJiang.getX() + firstJiang.getWidth() / 2.0f,
					firstJiang.getY() + firstJiang.getHeight() / 2.0f,
					question);
			gameConfig.rightArrow = itemSlotI.spawn(
					firstJiang.getX() + firstJiang.getWidth() / 2.0f,
					firstJiang.getY() + firstJiang.getHeight() / 2.0f,
					question);
		}
		// Added last, so the confirm button draws above all other panel content.
		question.addActor(overButton);

		// Nothing is shown until this point, because the group is attached to Layer.top only after
		// all its actors have been placed.
		SceneManager.addToLayer(Layer.top, question);
	}


    /*
     * Builds the scene2d screens of the front-end menu on an 848 by 480 layout: a nine-slot award
     * overlay on the top layer, and the main map scene with floating art, mode buttons, lock markers,
     * badges and effects. The two slide methods tween the panel groups off screen with absolute moveTo
     * actions. Both builders draw from shared atlases (uiAtlas, buttonAtlas, mainAtlas, atlasA) and
     * from the ParticlePool fields, so those must be loaded before either runs. GameData and Flags
     * decide which widgets appear, which are locked and which regions are used, and the static badge
     * fields are shared by every instance.
     */

    
    /**
     * Builds the award overlay on the top layer: a tinted mask first, then one group that holds
     * every image, the nine reward slots, the effects and the getAward button. The mask is added
     * before the group, so it draws underneath it.
     */
    private void buildAwardScene() {
        GameContext.gameData.setLoginAwardState(0);
        final ShapeGroup color = new ShapeGroup();
        // The mask covers the whole 848 by 480 layout, so it sits behind the panel across the
        // screen.
        color.setArea(0.0f, 0.0f, 848.0f, 480.0f);
        color.setColor(Config.backgroundColor);
        SceneManager.addToLayer(Layer.top, color);
        // Slot anchors: five slots on the row at y 161 and four at y 286, each 102 apart, with the
        // second row shifted 45 to the right so it sits between the slots of the first row.
        final float[][] array = { { 225.0f, 161.0f }, { 327.0f, 161.0f }, { 429.0f, 161.0f }, { 531.0f, 161.0f }, { 633.0f, 161.0f }, { 270.0f, 286.0f }, { 372.0f, 286.0f }, { 474.0f, 286.0f }, { 576.0f, 286.0f } };
        // For each slot, in order: the region for the label above the slot, the region for the
        // icon, and the region for the amount below the label. The row index matches the position
        // index above.
        final String[][] array2 = { { "d1", "gold", "1000" }, { "d2", "rush", "x3" }, { "d3", "diamond", "14" }, { "d4", "shield", "x3" }, { "d5", "gold", "13" }, { "d6", "diamond", "15" }, { "d7", "gold", "x3000" }, { "d8", "s", "x3" }, { "17", "21", "16" } };
        this.loginAwardAtlas = Assets.loadPack("loginAward.pack");
        final ClearableGroup group = new ClearableGroup();
        SceneManager.addToLayer(Layer.top, group);
        final ImageActor imageActor = new ImageActor(Config.uiAtlas.findRegion("011"), 424.0f, 227.0f, 4);
        final ImageActor imageActor2 = new ImageActor(this.loginAwardAtlas.findRegion("6"), 424.0f, 70.0f, 4);
        final ImageActor imageActor3 = new ImageActor(this.loginAwardAtlas.findRegion("4"), 138.0f, 75.0f, 4);
        final ImageActor imageActor4 = new ImageActor(this.loginAwardAtlas.findRegion("5"), 98.0f, 345.0f, 4);
        group.addActor(imageActor);
        group.addActor(imageActor2);
        group.addActor(imageActor3);
        group.addActor(imageActor4);
        for (int i = 0; i < array.length; ++i) {
            // Slots 2, 5 and 8 use frame region "12" and every other slot uses "11"; label and
            // amount sit 53 and 28 above the anchor.
            final ImageActor imageActor5 = new ImageActor(this.loginAwardAtlas.findRegion((i == 2 || i == 5 || i == 8) ? "12" : "11"), array[i][0], array[i][1], 4);
            final ImageActor imageActor6 = new ImageActor(this.loginAwardAtlas.findRegion(array2[i][0]), array[i][0], array[i][1] + 53.0f, 5);
            ImageActor imageActor7;
            // Slots 2 and 5 take their icon from uiAtlas and not from the award pack, and are
            // raised 7 more, e.g. slot 2 icon lands at (427, 149) and not (427, 142).
            if (i == 2 || i == 5) {
                imageActor7 = new ImageActor(Config.uiAtlas.findRegion(array2[i][1]), array[i][0] - 2.0f, array[i][1] - 19.0f, 4);
            }
            else {
                imageActor7 = new ImageActor(this.loginAwardAtlas.findRegion(array2[i][1]), array[i][0] - 2.0f, array[i][1] - 19.0f, 4);
            }
            if (i == 2 || i == 5) {
                imageActor7.setPosition(imageActor7.getX(), imageActor7.getY() + 7.0f);
            }
            final ImageActor imageActor8 = new ImageActor(this.loginAwardAtlas.findRegion(array2[i][2]), array[i][0], array[i][1] + 28.0f, 5);
            // For premium users slot 8 swaps its icon, amount and label regions. The width and
            // height are reset from each new region, because setRegion alone leaves the old size
            // in place.
            if (i == 8 && GameContext.gameData.isSpecialRoleUnlocked()) {
                imageActor7.setRegion(Config.uiAtlas.findRegion("diamond"));
                imageActor7.setWidth(imageActor7.getRegion().getRegionWidth());
                imageActor7.setHeight(imageActor7.getRegion().getRegionHeight());
                imageActor7.setPosition(imageActor7.getX(), imageActor7.getY() + 7.0f);
                imageActor8.setRegion(this.loginAwardAtlas.findRegion("29"));
                imageActor8.setWidth(imageActor8.getRegion().getRegionWidth());
                imageActor8.setHeight(imageActor8.getRegion().getRegionHeight());
                imageActor6.setRegion(this.loginAwardAtlas.findRegion("d9"));
                imageActor6.setWidth(imageActor6.getRegion().getRegionWidth());
                imageActor6.setHeight(imageActor6.getRegion().getRegionHeight());
            }
            // Order sets the draw order, frame first so icon, label and amount draw over it.
            group.addActor(imageActor5);
            group.addActor(imageActor7);
            group.addActor(imageActor6);
            group.addActor(imageActor8);
            // marks the slot of the current award
            if (i == this.awardIndex) {
                group.addActor(new ImageActor(this.loginAwardAtlas.findRegion("22"), imageActor5.getX(), imageActor5.getY(), 4));
            }
        }
        final ImageActor imageActor9 = new ImageActor(this.loginAwardAtlas.findRegion("10"), 737.0f, 277.0f, 4);
        final ImageActor imageActor10 = new ImageActor(this.loginAwardAtlas.findRegion("7"), 767.0f, 105.0f, 4);
        // The region at the right depends on whether the user is premium.
        final ImageActor imageActor11 = new ImageActor(this.loginAwardAtlas.findRegion(GameContext.gameData.isSpecialRoleUnlocked() ? "8" : "9"), 770.0f, 97.0f, 4);
        group.addActor(imageActor9);
        group.addActor(imageActor10);
        group.addActor(imageActor11);
        // The box effect is placed at the bottom-left corner of imageActor10 and not at its
        // centre.
        this.awardButtonEffect = this.awardHint.spawnIn(imageActor10.getX(), imageActor10.getY(), group);
        final ButtonActor buttonActor = new ButtonActor(Config.buttonAtlas.findRegion("getAward"), Config.buttonAtlas.findRegion("getAward"), 353.0f, 417.5f, "getAward", 0);
        // The same mask and group are handed to the click handler, which is the only place in the
        // overlay that keeps them after this method returns.
        buttonActor.setOnClick(new PanelSlideOutAction(this, color, group));
        group.addActor(buttonActor);
        // The hint effect is centred on the button, using its position plus half its size.
        this.awardEffect = this.awardHint.spawnIn(buttonActor.getX() + buttonActor.getWidth() / 2.0f, buttonActor.getY() + buttonActor.getHeight() / 2.0f, group);
        // Shifts the whole panel 30 left; positions given above are relative to the group.
        group.setPosition(-30.0f, 0.0f);
    }

    
    /**
     * Tweens the five main groups off screen over 0.3 s with pow5In, which starts slowly and
     * speeds up. moveTo is absolute, so each group ends at the given x whatever its start. All
     * five fields must be non-null.
     */
    final void slidePanelsOut() {
        final MoveToAction moveTo = Actions.moveTo(-848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        // panelB goes to -1696, two widths left, so it leaves the screen even if it was placed one
        // width to the right.
        final MoveToAction moveTo2 = Actions.moveTo(-1696.0f, 0.0f, 0.3f, Interpolation.pow5In);
        final MoveToAction moveTo3 = Actions.moveTo(848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        final MoveToAction moveTo4 = Actions.moveTo(-848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        final MoveToAction moveTo5 = Actions.moveTo(-848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        this.backgroundGroup.addAction(moveTo);
        this.panelB.addAction(moveTo2);
        this.panelC.addAction(moveTo5);
        // panelRight alone goes right, to +848, while the others go left.
        this.panelRight.addAction(moveTo3);
        this.headerLayer.addAction(moveTo4);
    }

    
    /**
     * Same tween as slidePanelsOut for the second pair of side panels: leftPanel2 leaves to the
     * left and rightPanel2 to the right; both must be non-null.
     */
    final void slideSubPanels() {
        final MoveToAction moveTo = Actions.moveTo(-848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        final MoveToAction moveTo2 = Actions.moveTo(848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        this.leftPanel2.addAction(moveTo);
        this.rightPanel2.addAction(moveTo2);
    }

    
    /**
     * Builds the main map scene in the map layer. Add order decides drawing and hit order: later
     * children draw on top and get touches first, so hit areas and lock icons are added after what
     * they cover.
     */
    final void buildMapScene() {
        if (Flags.guideSeen && Flags.introPlayed) {
            PlatformCallback stage = GameMain.currentStage;
        }
        this.state = 0;
        SoundPlayer.playSound("u_cover.ogg");
        SoundPlayer.stopMusic();
        if (!GameContext.gameData.isSoundOn()) {
            SoundPlayer.playMusic();
        }
        // x of the kefu trap, its hit area and its effect: 240 on wide screens, 160 otherwise.
        final int padding = Flags.wideScreen ? 240 : 160;
        int n3;
        // When bonusEnabled, titleButton is shown, and both it and imageActor2 move 60 left to
        // make room, e.g. imageActor2 goes from 982 to 922.
        if (Flags.bonusEnabled) {
            n3 = 60;
        }
        else {
            n3 = 0;
        }
        Config.mode = 0;
        this.mapPanel = new ClearableGroup();
        SceneManager.addToLayer(Layer.map, this.mapPanel);
        // The background texture has to be loaded before the ImageActor that names it is built.
        Assets.loadBackground("007.jpg");
        final ImageActor imageActor = new ImageActor("007.jpg", 0.0f, 0.0f, 0);
        final ImageActor imageActor2 = new ImageActor(this.mainAtlas.findRegion("041"), 982 - n3, 405.0f, 2);
        final ImageActor imageActor3 = new ImageActor(this.mainAtlas.findRegion("038"), 50.0f, 40.0f, 0);
        final ImageActor imageActor4 = new ImageActor(Config.uiAtlas.findRegion("037"), 470.0f, 100.0f, 0);
        final ImageActor imageActor5 = new ImageActor(this.mainAtlas.findRegion("036"), 700.0f, 130.0f, 0);
        final ImageActor imageActor6 = new ImageActor(this.mainAtlas.findRegion("035"), 220.0f, -20.0f, 0);
        final ImageActor imageActor7 = new ImageActor(Config.uiAtlas.findRegion("bpbatm"), 0.0f, 0.0f, 0);
        // The logo animation is loaded before the TrapActor that uses it is created.
        AnimationCache.loadAnimation("logo");
        final TrapActor trap = TrapActor.createWithBounds("logo", "g_0", 200.0f, 80.0f, null, 4);
        // Each of the four art images bobs by 5 over 0.7 s each way plus a 0.1 s pause, a 1.5 s
        // cycle that repeats forever. The start delays (0, 0.5, 0.7, 0.2) and opposite first
        // directions keep them out of step.
        imageActor3.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(0.0f, 5.0f, 0.7f, Interpolation.sine), Actions.moveBy(0.0f, -5.0f, 0.7f, Interpolation.sine), Actions.delay(0.1f))));
        imageActor6.addAction(Actions.sequence(Actions.delay(0.5f), Actions.repeat(-1, Actions.sequence(Actions.moveBy(0.0f, 5.0f, 0.7f, Interpolation.sine), Actions.moveBy(0.0f, -5.0f, 0.7f, Interpolation.sine), Actions.delay(0.1f)))));
        imageActor5.addAction(Actions.sequence(Actions.delay(0.7f), Actions.repeat(-1, Actions.sequence(Actions.moveBy(0.0f, -5.0f, 0.7f, Interpolation.sine), Actions.moveBy(0.0f, 5.0f, 0.7f, Interpolation.sine), Actions.delay(0.1f)))));
        imageActor4.addAction(Actions.sequence(Actions.delay(0.2f), Actions.repeat(-1, Actions.sequence(Actions.moveBy(0.0f, -5.0f, 0.7f, Interpolation.sine), Actions.moveBy(0.0f, 5.0f, 0.7f, Interpolation.sine), Actions.delay(0.1f)))));
        (this.detailPanel = new ClearableGroup()).setPosition(300.0f, 0.0f);
        this.detailPanel.setVisible(false);
        this.detailPanel.addAction(Actions.sequence(Actions.delay(0.1f), Actions.visible(true), Actions.moveBy(-300.0f, 0.0f, 0.3f, Interpolation.swingOut)));
        final ButtonActor buttonActor = new ButtonActor(this.mainAtlas.findRegion("031"), this.mainAtlas.findRegion("031"), 30.0f, 310.0f, "storyMode", 0);
        final ButtonActor buttonActor2 = new ButtonActor(this.mainAtlas.findRegion("032"), this.mainAtlas.findRegion("032"), 310.0f, 310.0f, "challengeMode", 0);
        final ButtonActor buttonActor3 = new ButtonActor(this.mainAtlas.findRegion("043"), this.mainAtlas.findRegion("043"), 582.0f, 304.0f, "pk", 0);
        final ButtonActor buttonActor4 = new ButtonActor(this.mainAtlas.findRegion("023"), this.mainAtlas.findRegion("023"), 468.0f, 408.0f, "setUpMode", 0);
        final TrapActor trap2 = TrapActor.createWithBounds("kefu", "g_0", padding, 430.0f, null, 1);
        // A bare Actor draws nothing; its bounds serve as a 70 by 90 touch area, 57 left of the
        // kefu trap.
        final Actor actor = new Actor();
        actor.setBounds((float)(padding - 57), 387.0f, 70.0f, 90.0f);
        actor.setName("kefu");
        final ButtonActor buttonActor5 = new ButtonActor(this.mainAtlas.findRegion("039"), this.mainAtlas.findRegion("039"), 538.0f, 404.0f, "helpButton", 0);
        final ButtonActor buttonActor6 = new ButtonActor(this.mainAtlas.findRegion("045"), this.mainAtlas.findRegion("045"), 378 - n3, 405.0f, "titleButton", 0);
        final ButtonActor buttonActor7 = new ButtonActor(this.mainAtlas.findRegion("047"), this.mainAtlas.findRegion("047"), 387.0f, 403.0f, "codeButton", 0);
        final ButtonActor buttonActor8 = new ButtonActor(this.mainAtlas.findRegion("040"), this.mainAtlas.findRegion("040"), 613.0f, 406.0f, "listButton", 0);
        final ButtonActor buttonActor9 = new ButtonActor(this.mainAtlas.findRegion("030"), this.mainAtlas.findRegion("030"), 14.0f, 412.0f, "quitMode", 0);
        final ButtonActor buttonActor10 = new ButtonActor(this.mainAtlas.findRegion("057"), this.mainAtlas.findRegion("057"), 95.0f, 415.0f, "moreGame", 0);
        final ButtonActor buttonActor11 = new ButtonActor(this.mainAtlas.findRegion("029"), this.mainAtlas.findRegion("029"), 760.0f, 410.0f, "activeValueMode", 0);
        this.actionCallback = new NumberLabel(this.mainAtlas.findRegion("007"), 772.0f, 431.0f, 2, -3.0f, GameContext.gameData.getGold() % 100);
        final ImageActor imageActor8 = new ImageActor(this.atlasA.findRegion("007"), 785.0f, 431.0f, 0);
        // Fixed label of 100, placed right of the image after the remainder label.
        final NumberLabel numberLabel = new NumberLabel(this.mainAtlas.findRegion("007"), 790.0f, 431.0f, 0, -3.0f, 100);
        final ButtonActor buttonActor12 = new ButtonActor(this.mainAtlas.findRegion("028"), this.mainAtlas.findRegion("028"), 690.0f, 406.0f, "achievementMode", 0);
        this.giftFrame = new ImageActor(this.mainAtlas.findRegion("025"), 816.0f, 418.0f, 0, true);
        this.giftCount = GameContext.gameData.getGiftCount();
        // Frame and badge share the name "gift", so a lookup by name finds either one.
        this.giftBadge = new NumberLabel(this.atlasA.findRegion("009"), 827.0f, 426.0f, 4, 0.0f, this.giftCount);
        this.giftBadge.setName("gift");
        this.giftFrame.setName("gift");
        Config.badgeIcon = new ImageActor(this.mainAtlas.findRegion("025"), 728.0f, 418.0f, 0, true);
        Config.achievementBadge = new NumberLabel(this.atlasA.findRegion("009"), 739.0f, 426.0f, 4, 0.0f, 0);
        // Called once here after the badge is created; its return value is used only by the second
        // call at the end of the method.
        updateBadge();
        buttonActor.setOnClick(new MapEnterTap(this));
        buttonActor3.setOnClick(new BigMapTap(this));
        buttonActor2.setOnClick(new MapTravelTap(this));
        buttonActor4.setOnClick(new SettingsOpenTap(this));
        actor.addListener(new CloseClickTap(this));
        buttonActor5.setOnClick(new RefreshTap(this));
        buttonActor6.setOnClick(new OpenTowerTap(this));
        buttonActor8.setOnClick(new OpenPanelTap(this));
        buttonActor9.setOnClick(new EmptyCloseTap(this));
        buttonActor10.setOnClick(new NoopClickTap(this));
        buttonActor11.setOnClick(new TreasureTap(this));
        buttonActor12.setOnClick(new BagTap(this));
        buttonActor7.setOnClick(new ShopTap(this));
        // Background first so every other actor draws over it.
        this.mapPanel.addActor(imageActor);
        this.mapPanel.addActor(imageActor3);
        this.mapPanel.addActor(imageActor5);
        this.mapPanel.addActor(imageActor4);
        this.mapPanel.addActor(imageActor6);
        // The buy effect and its invisible 100 by 78 touch area named "buy" appear only when
        // neither trialMode nor purchased is set.
        if (!Flags.trialMode && !Flags.purchased) {
            this.beginEffect = this.backButton.spawnIn(785.0f, 53.0f, this.mapPanel);
            final Actor actor2 = new Actor();
            actor2.setBounds(736.0f, 14.0f, 100.0f, 78.0f);
            this.mapPanel.addActor(actor2);
            actor2.setName("buy");
            actor2.addListener(new ClickCloseTap(this));
        }
        // Trial mode shows the bpbatm image in place of the logo trap.
        if (Flags.trialMode) {
            this.mapPanel.addActor(imageActor7);
        }
        else {
            this.mapPanel.addActor(trap);
        }
        this.mapPanel.addActor(buttonActor);
        this.mapPanel.addActor(buttonActor2);
        // Index 6 of the unlock array gates challengeMode, index 7 gates pk and index 1 gates
        // achievementMode, so the array must hold at least 8 entries. A locked button is greyed to
        // 60 percent, locked, and covered by a lock icon added after it.
        if (GameContext.gameData.getUnlocks()[6] == 0) {
            final ImageActor imageActor9 = new ImageActor(Config.uiAtlas.findRegion("ui_suo1"), 411.0f, 337.0f, 0);
            buttonActor2.setColor(0.6f, 0.6f, 0.6f, 1.0f);
            buttonActor2.lockButton();
            this.mapPanel.addActor(imageActor9);
        }
        this.mapPanel.addActor(buttonActor3);
        if (GameContext.gameData.getUnlocks()[7] == 0) {
            final ImageActor imageActor10 = new ImageActor(Config.uiAtlas.findRegion("ui_suo1"), 683.0f, 337.0f, 0);
            buttonActor3.setColor(0.6f, 0.6f, 0.6f, 1.0f);
            buttonActor3.lockButton();
            this.mapPanel.addActor(imageActor10);
        }
        // Each mode effect is centred on its button, e.g. the one at (30, 310) gets its effect at
        // 30 plus half its width.
        this.confirmButton = this.chestButton.spawnIn(buttonActor.getX() + buttonActor.getWidth() / 2.0f, buttonActor.getY() + buttonActor.getHeight() / 2.0f, this.mapPanel);
        this.challengeEffect = this.challengeHint.spawnIn(buttonActor2.getX() + buttonActor2.getWidth() / 2.0f, buttonActor2.getY() + buttonActor2.getHeight() / 2.0f, this.mapPanel);
        this.leftArrow = this.cardD.spawnIn(buttonActor3.getX() + buttonActor3.getWidth() / 2.0f, buttonActor3.getY() + buttonActor3.getHeight() / 2.0f, this.mapPanel);
        this.mapPanel.addActor(buttonActor9);
        // moreGame is added only on wide screens.
        if (Flags.wideScreen) {
            this.mapPanel.addActor(buttonActor10);
        }
        // The side panel is built only when dailyTaskState is non-zero; extraPanel must be
        // non-null after buildSidePanel, or setPosition throws.
        if (Config.dailyTaskState != 0) {
            buildSidePanel();
            this.extraPanel.setPosition(-275.0f, 135.0f);
            this.mapPanel.addActor(this.extraPanel);
        }
        this.detailPanel.addActor(imageActor2);
        this.detailPanel.addActor(buttonActor4);
        this.detailPanel.addActor(buttonActor5);
        // titleButton is shown only with bonusEnabled, matching the 60 shift applied to it above.
        if (Flags.bonusEnabled) {
            this.detailPanel.addActor(buttonActor6);
        }
        this.detailPanel.addActor(buttonActor7);
        this.detailPanel.addActor(buttonActor8);
        this.detailPanel.addActor(buttonActor12);
        if (GameContext.gameData.getUnlocks()[1] == 0) {
            final ImageActor imageActor11 = new ImageActor(Config.uiAtlas.findRegion("ui_suo3"), 707.0f, 430.0f, 0);
            buttonActor12.setColor(0.6f, 0.6f, 0.6f, 1.0f);
            buttonActor12.lockButton();
            this.detailPanel.addActor(imageActor11);
        }
        this.detailPanel.addActor(buttonActor11);
        this.detailPanel.addActor(this.actionCallback);
        this.detailPanel.addActor(imageActor8);
        this.detailPanel.addActor(numberLabel);
        // detailPanel goes in after the main buttons, so its buttons draw over them; the kefu
        // trap, its touch area and its effect follow, so they sit above everything.
        this.mapPanel.addActor(this.detailPanel);
        this.mapPanel.addActor(trap2);
        this.mapPanel.addActor(actor);
        this.bottomTab.spawnIn((float)padding, 430.0f, this.mapPanel);
        // Actors added to detailPanel after it joined mapPanel still show, since they become
        // children of a group already on stage.
        if (this.giftCount != 0) {
            this.detailPanel.addActor(this.giftFrame);
            this.detailPanel.addActor(this.giftBadge);
        }
        this.detailPanel.addActor(Config.badgeIcon);
        this.detailPanel.addActor(Config.achievementBadge);
        // The second updateBadge call decides whether the achievement badge and icon are shown:
        // any non-zero result shows both, zero hides both.
        if (updateBadge() != 0) {
            Config.badgeIcon.setVisible(true);
            Config.achievementBadge.setVisible(true);
        }
        else {
            Config.badgeIcon.setVisible(false);
            Config.achievementBadge.setVisible(false);
        }
    }


    /*
     * Builds two overlays for a scene2d game screen: a scrollable achievement list and a level
     * progress panel. Each static builder takes the screen, sets its state field, creates fresh groups
     * in the screen's fields, puts a full-screen mask on a layer, then fills the groups with images,
     * numbers and labels read from GameContext.gameData and slides them into view with actions. Listeners
     * receive the screen, and the achievement close button also gets the mask, so their handling can
     * reach what was built here. The atlases, fonts and effectFactory the builders read must be loaded
     * before they are called.
     */


	/** Builds the achievement list screen; slides it in when animate is set. */
	static void showAchievements(Config screen, boolean animate) {
		screen.state = 6;
		screen.bottomBanner2 = new ClearableGroup();
		screen.leftBanner = new Group();
		screen.centerBanner = new ClearableGroup();
		screen.detailLayer = new ClearableGroup();
		ShapeGroup mask = new ShapeGroup();
		mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
		mask.setColor(backgroundColor);
		// The mask goes on the particle layer before bottomBanner2, which joins the same layer at
		// the end.
		SceneManager.addToLayer(Layer.particle, mask);
		ImageActor background = new ImageActor(screen.atlasD.findRegion("06"), 1.0F, 109.0F, 0);
		screen.leftBanner.addActor(background);
		ButtonActor back = new ButtonActor(buttonAtlas.findRegion("05"), buttonAtlas.findRegion("05"), 698.0F, 98.0F, "back", true);
		ImageActor frame = new ImageActor(screen.atlasD.findRegion("08"), 27.0F, 58.0F, 0);
		ImageActor title = new ImageActor(screen.atlasD.findRegion("09"), 49.0F, 444.0F, 0);
		screen.centerBanner.addActor(frame);
		screen.centerBanner.addActor(back);
		screen.centerBanner.addActor(title);
		// The close listener gets the mask as well as the screen, since the mask lives on the
		// layer rather than in bottomBanner2.
		back.setListener(new ShopPanelListener(screen, mask));
		// Three stats stack in leftBanner at y 340, 260 and 180, all drawn from region "04" with
		// -3 spacing.
		NumberLabel lowerStat = new NumberLabel(screen.atlasD.findRegion("04"), 60.0F, 180.0F, 0, -3.0F, GameContext.gameData.progressOfType6());
		NumberLabel middleStat = new NumberLabel(screen.atlasD.findRegion("04"), 60.0F, 260.0F, 0, -3.0F, GameContext.gameData.progressOfType5());
		NumberLabel upperStat = new NumberLabel(screen.atlasD.findRegion("04"), 60.0F, 340.0F, 0, -3.0F, GameContext.gameData.statForTopRow());
		screen.leftBanner.addActor(upperStat);
		screen.leftBanner.addActor(middleStat);
		screen.leftBanner.addActor(lowerStat);
		// When animating, the left and center groups start one screen width (848) to the left and
		// the list starts 848 to the right, and all slide back to 0 in 0.3 seconds.
		if (animate) {
			screen.leftBanner.setPosition(-848.0F, 0.0F);
			screen.leftBanner.addAction(Actions.moveBy(848.0F, 0.0F, 0.3F, Interpolation.pow3Out));
			screen.centerBanner.setPosition(-848.0F, 0.0F);
			screen.centerBanner.addAction(Actions.moveBy(848.0F, 0.0F, 0.3F, Interpolation.pow3Out));
			screen.detailLayer.setPosition(848.0F, 0.0F);
			screen.detailLayer.addAction(Actions.moveBy(-848.0F, 0.0F, 0.3F, Interpolation.pow3Out));
		}
		// Sizes the scrollable list area
		Actor listArea = new Actor();
		// An invisible actor gives detailLayer a tall hit area that starts at the clip origin, so
		// drags anywhere on the list reach its listener.
		listArea.setBounds(240.0F, 108.0F, 570.0F, 4369.0F);
		screen.detailLayer.addActor(listArea);
		// Copies each saved state onto its achievement by id, the slot checkAchievements writes.
		for (int i = 0; i < GameContext.achievements.size(); i++) {
			((Achievement) GameContext.achievements.get(i)).setStatus(GameContext.gameData.achievementStates()[GameContext.achievements.get(i).getId()]);
		}
		// Sorting works on this copy, so the order of GameContext.achievements itself is left as it
		// is.
		Achievement[] sorted = new Achievement[GameContext.achievements.size()];
		for (int i = 0; i < sorted.length; i++) {
			sorted[i] = (Achievement) GameContext.achievements.get(i);
		}
		// Orders the achievements by status, lowest first
		for (int i = 0; i < sorted.length - 1; i++) {
			for (int j = i + 1; j < sorted.length; j++) {
				if (sorted[i].getStatus() > sorted[j].getStatus()) {
					Achievement swap = sorted[i];
					sorted[i] = sorted[j];
					sorted[j] = swap;
				}
			}
		}
		// Row i sits at y = i*60+131, so row 0 is at 131 and row 2 at 251; rows with status 0 or 1
		// use region "02", all others "01".
		for (int i = 0; i < sorted.length; i++) {
			Achievement achievement = sorted[i];
			ImageActor row;
			if (sorted[i].getStatus() != 0 && sorted[i].getStatus() != 1) {
				row = new ImageActor(screen.atlasD.findRegion("01"), 244.0F, i * 60 + 131, 0, true);
			} else {
				row = new ImageActor(screen.atlasD.findRegion("02"), 244.0F, i * 60 + 131, 0, true);
			}
			screen.detailLayer.addActor(row);
			// Only status 0 rows get a claim button, placed 7 higher than the row; its listener
			// gets the achievement, row and button.
			if (sorted[i].getStatus() == 0) {
				ButtonActor claim = new ButtonActor(screen.atlasD.findRegion("03"), screen.atlasD.findRegion("03"), 699.0F, i * 60 + 138, "", 0);
				screen.detailLayer.addActor(claim);
				claim.setListener(new RewardClickListener(screen, achievement, row, claim));
			}
		}
		// Labels are added in a second pass after every row and button, so they draw above them.
		for (int i = 0; i < sorted.length; i++) {
			String text = sorted[i].getName() + ":" + sorted[i].getDescription();
			Label label = new Label(text, new LabelStyle(labelFont, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
			label.setPosition(329.0F, i * 60 + 159);
			screen.detailLayer.addActor(label);
			// Progress text appears only on status 1 rows.
			if (sorted[i].getStatus() == 1) {
				StringBuilder builder = new StringBuilder("\u5b8c\u6210\u5ea6:");
				Achievement achievement = sorted[i];
				float percent = 0.0F;
				// Progress is the stat that matches the achievement type, times 100, divided by
				// its target; for example a stat of 30 with a target of 120 gives 25. Other types
				// leave it at 0.
				switch (achievement.getStat()) {
				case 0:
					percent = GameContext.gameData.progressOfType0() * 100 / achievement.getTarget();
					break;
				case 1:
					percent = GameContext.gameData.progressOfType1() * 100 / achievement.getTarget();
					break;
				case 2:
					percent = GameContext.gameData.progressOfType2() * 100 / achievement.getTarget();
					break;
				case 3:
					percent = GameContext.gameData.progressOfType3() * 100 / achievement.getTarget();
					break;
				case 4:
					percent = GameContext.gameData.progressOfType4() * 100 / achievement.getTarget();
					break;
				case 5:
					percent = (float) (GameContext.gameData.progressOfType5() * 100) / achievement.getTarget();
					break;
				case 6:
					percent = GameContext.gameData.progressOfType6() * 100 / achievement.getTarget();
					break;
				case 7:
					percent = GameContext.gameData.progressOfType7() * 100 / achievement.getTarget();
					break;
				case 8:
					percent = GameContext.gameData.progressOfType8() * 100 / achievement.getTarget();
					break;
				case 9:
					percent = GameContext.gameData.progressOfType9() * 100 / achievement.getTarget();
					break;
				case 10:
					percent = GameContext.gameData.progressOfType10() * 100 / achievement.getTarget();
					break;
				case 11:
					percent = GameContext.gameData.progressOfType11() * 100 / achievement.getTarget();
					break;
				case 12:
					percent = GameContext.gameData.progressOfType12() * 100 / achievement.getTarget();
					break;
				case 13:
					percent = GameContext.gameData.progressOfType13() * 100 / achievement.getTarget();
					break;
				case 14:
					percent = GameContext.gameData.progressOfType14() * 100 / achievement.getTarget();
					break;
				case 15:
					percent = GameContext.gameData.progressOfType15() * 100 / achievement.getTarget();
					break;
				case 16:
					percent = GameContext.gameData.progressOfType16() * 100 / achievement.getTarget();
					break;
				case 17:
					percent = GameContext.gameData.progressOfType17() * 100 / achievement.getTarget();
					break;
				case 18:
					percent = GameContext.gameData.progressOfType18() * 100 / achievement.getTarget();
					break;
				case 19:
					percent = GameContext.gameData.progressOfType19() * 100 / achievement.getTarget();
					break;
				case 20:
					percent = GameContext.gameData.progressOfType20() * 100 / achievement.getTarget();
					break;
				case 21:
					percent = GameContext.gameData.progressOfType21() * 100 / achievement.getTarget();
					break;
				case 22:
					percent = GameContext.gameData.progressOfType22() * 100 / achievement.getTarget();
					break;
				case 23:
					percent = GameContext.gameData.progressOfType23() * 100 / achievement.getTarget();
					break;
				case 24:
					percent = GameContext.gameData.progressOfType24() * 100 / achievement.getTarget();
					break;
				case 25:
					percent = GameContext.gameData.progressOfType25() * 100 / achievement.getTarget();
					break;
				case 26:
					// Instead of a ratio, types 26 and 28 give 1 when the stat is at or under the
					// target (type 28 compares the stat times 100) and 0 otherwise.
					if (GameContext.gameData.progressOfType26() <= achievement.getTarget()) {
						percent = 1.0F;
						break;
					}
					percent = 0.0F;
					break;
				case 27:
					percent = GameContext.gameData.progressOfType27() * 100 / achievement.getTarget();
					break;
				case 28:
					if (GameContext.gameData.progressOfType28() * 100 <= achievement.getTarget()) {
						percent = 1.0F;
						break;
					}
					percent = 0.0F;
					break;
				default:
					break;
				}
				// Values of 100 or more show as "100" and zero as "0". Whole numbers print without
				// decimals and the rest with one decimal, so 42 gives "42" and 33.33 gives "33.3".
				String progressText = builder.append(percent >= 100.0F ? "100"
						: percent == 0.0F ? "0" : Math.round(percent) == percent ? "" + (int) percent : new DecimalFormat("#.0").format(percent))
						.append("%").toString();
				Label progressLabel = new Label(progressText, new LabelStyle(labelFont, new Color(-3407617)));
				// Right-aligns the text at x 772 by subtracting the label's width.
				progressLabel.setPosition(772.0F - progressLabel.getWidth(), i * 60 + 158);
				screen.detailLayer.addActor(progressLabel);
			}
		}
		// Clips detailLayer to a 570 by 351 window at (240, 108), so only part of the tall list
		// shows and dragging moves it through that window.
		ClipGroup clip = new ClipGroup();
		clip.setHeight(351.0F);
		clip.setWidth(570.0F);
		clip.addActor(screen.detailLayer);
		clip.setClipBounds(240, 108, (int) clip.getWidth(), (int) clip.getHeight());
		screen.detailLayer.addListener(new ScrollListener(screen));
		// The whole overlay sits 25 lower. centerBanner is added after the clip, so the frame,
		// back button and title draw over the list.
		screen.bottomBanner2.setPosition(0.0F, -25.0F);
		screen.bottomBanner2.addActor(screen.leftBanner);
		screen.bottomBanner2.addActor(clip);
		screen.bottomBanner2.addActor(screen.centerBanner);
		SceneManager.addToLayer(Layer.particle, screen.bottomBanner2);
	}


	/** Walks the chosen id list until it finds an id that is not in use. */
	static int nextUnusedId(Config screen, int source) {
		int id = 0;
		int index = 0;
		do {
			// Source 0 reads achievedIds and source 1 reads eventIds. Any other source leaves id
			// at 0 on every pass.
			switch (source) {
			case 0:
				id = screen.achievedIds[index];
				break;
			case 1:
				id = screen.eventIds[index];
				break;
			default:
				break;
			}
			index++;
		} while (isUsed(id));
		return id;
	}


	/** Builds the level progress panel and slides it up into view. */
	static void showLevelPanel(Config screen, boolean fromMenu) {
		// Only a call from the menu changes state. Otherwise the current state is kept.
		if (fromMenu) {
			screen.state = 5;
		}
		screen.exitPanel = new ClearableGroup();
		// The panel starts one screen height below view and moveTo at the end brings it to y 10.
		screen.exitPanel.setPosition(0.0F, -480.0F);
		ShapeGroup mask = new ShapeGroup();
		mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
		mask.setColor(backgroundColor);
		// This mask goes on the top layer, the same layer the panel joins last.
		SceneManager.addToLayer(Layer.top, mask);
		ImageActor panel = new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4, true);
		ImageActor lowerDecor = new ImageActor(screen.iconAtlas.findRegion("013"), 424.0F, 150.0F, 4, true);
		ImageActor upperDecor = new ImageActor(screen.iconAtlas.findRegion("005"), 424.0F, 281.0F, 4, true);
		ButtonActor back = new ButtonActor(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 357.0F, 365.0F, "back", 0);
		ImageActor barFrame = new ImageActor(screen.iconAtlas.findRegion("012"), 193.0F, 178.0F, 0);
		// The effect is spawned with exitPanel as its parent argument and shrunk to 30 percent.
		screen.currentEffect = screen.effectFactory.spawn(635.0F, 187.0F, screen.exitPanel);
		screen.currentEffect.setScale(0.3F, 0.3F);
		ImageActor medal = new ImageActor(uiAtlas.findRegion("002"), 595.0F, 157.0F, 0);
		medal.setScale(0.77F);
		NumberLabel pointsNumber = new NumberLabel(screen.iconAtlas.findRegion("009"), 465.0F, 161.0F, 0, 0.0F, GameContext.gameData.getLevelPoints());
		ImageActor bar = new ImageActor(screen.iconAtlas.findRegion("004"), 194.0F, 179.0F, 0);
		// Shows only the filled part of the bar
		if (GameContext.gameData.getLevelPoints() < 600) {
			bar.setVisibleRegion(screen.iconAtlas.findRegion("004").getRegionX(),
					screen.iconAtlas.findRegion("004").getRegionY() - screen.iconAtlas.findRegion("004").getRegionHeight(),
					GameContext.gameData.getLevelPoints() % 100.0F / 100.0F * bar.getWidth(), bar.getHeight());
		}
		// Shows progress within the current hundred, so 250 points reads 50 next to the fixed 100
		// maximum.
		NumberLabel progress = new NumberLabel(screen.iconAtlas.findRegion("008"), 351.0F, 182.0F, 2, 0.0F,
				GameContext.gameData.getLevelPoints() % 100);
		// At exactly 600, points % 100 would be 0, so the counter is forced to 100 to show a full
		// level.
		if (GameContext.gameData.getLevelPoints() == 600) {
			progress.setValue(100);
		}
		ImageActor slash = new ImageActor(screen.iconAtlas.findRegion("007"), 366.0F, 182.0F, 0);
		NumberLabel maximum = new NumberLabel(screen.iconAtlas.findRegion("008"), 376.0F, 182.0F, 0, 0.0F, 100);
		screen.exitPanel.addActor(panel);
		screen.exitPanel.addActor(lowerDecor);
		screen.exitPanel.addActor(upperDecor);
		screen.exitPanel.addActor(back);
		screen.exitPanel.addActor(barFrame);
		screen.exitPanel.addActor(screen.currentEffect);
		screen.exitPanel.addActor(medal);
		screen.exitPanel.addActor(pointsNumber);
		screen.exitPanel.addActor(bar);
		screen.exitPanel.addActor(progress);
		screen.exitPanel.addActor(slash);
		screen.exitPanel.addActor(maximum);
		// The listener gets fromMenu so its handling can tell where the panel was opened from.
		screen.exitPanel.addListener(new BackDelayListener(screen, fromMenu));
		// Slides the panel from y -480 up to y 10 over 0.3 seconds with a pow5Out ease.
		MoveToAction action = Actions.moveTo(0.0F, 10.0F, 0.3F, Interpolation.pow5Out);
		screen.exitPanel.addAction(action);
		SceneManager.addToLayer(Layer.top, screen.exitPanel);
	}


    /*
     * Builds this screen's HUD bar and map panel from the saved game data, and carries out the pending
     * daily task. buildTopPanel fills the static gameStage group on the ui layer with counters,
     * buttons, hit areas and particle effects. buildMapPanel builds mapGroup on the map layer with the
     * role, pet, mount, card counts and menu buttons, then slides it in. showRoleDialog shows a
     * message chosen by type on the most layer, then moves pagePanel or calls selectRole.
     * applyPendingAction acts on dailyTaskState, saves the record and calls resetPending, which sets
     * that state back to 0 and detaches extraPanel.
     */

	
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


	/**
	 * Needs playerData, bigMapAtlas, atlas and every particle pool used here to be set first, or
	 * it throws a NullPointerException. It reads level, sub-level, coins and countdown once, so
	 * the labels show the values at build time.
	 */
	public final void buildTopPanel() {
		levelValue = playerData.getClock().getMinutes();
		subLevelValue = playerData.getClock().getSeconds();
		coinCount = GameContext.gameData.getCoins();
		countdown = GameContext.gameData.getGems();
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
		// The reward icon is visible only while GameContext.gameData.isCompleted() is true.
		if (GameContext.gameData.isCompleted()) {
			rewardIcon.setVisible(true);
		} else {
			rewardIcon.setVisible(false);
		}
		// These aura references are kept as fields so the effects can be reached after the build;
		// each is placed at a fixed offset near its button.
		backAura = badgeFactory.spawnIn(backButton3.getX() + 50, backButton3.getY() + 27, gameStage);
		ParticleActor spawnIn = bannerOne.spawnIn(146, 31, gameStage);
		leftAura = spawnIn;
		spawnIn = bannerOne.spawnIn(399, 31, gameStage);
		middleAura = spawnIn;
		spawnIn = bannerOne.spawnIn(597, 32, gameStage);
		rightAura = spawnIn;
		spawnIn = crystalEffect.spawnIn(191, 34, gameStage);
		powerAura = spawnIn;
		spawnIn = closeButton.spawnIn(446, 31, gameStage);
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


	/**
	 * Reads role, pet, mount, cards, items and unlock flags from GameContext.gameData, so the
	 * saved data must be loaded first. The role, pet and mount index into GameContext lists and
	 * atlas region names without bounds checks.
	 */
	final void buildMapPanel() {
		mapGroup = new Group();

		ImageActor role = new ImageActor(bgAtlas.findRegion(GameContext.petRoles
				.get(GameContext.gameData.getSelectedHero()).getImageKey()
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
		if (GameContext.gameData.isBossEquipped()) {
			petDisplay = new ImageActor(bgAtlas.findRegion(
					GameContext.bossData.get(GameContext.gameData.getSelectedBoss())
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
		if (GameContext.gameData.isPetEnabled()) {
			petIcon = new ImageActor(bgAtlas.findRegion(GameContext.mountDefs
					.get(GameContext.gameData.getSelectedPet()).getImageKey()
					+ "Img"), 20, 360, 1, true);

			trapActor = TrapActor.createWithBounds("zuoji",
					"g_" + GameContext.gameData.getSelectedPet(),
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
		switch (GameContext.gameData.getSelectedHero()) {
		case 0:
			bgSprite1 = helpButton.spawnIn(role.getX(), role.getY(),
					mapGroup);
			break;
		case 1:
			bgSprite2 = roleEffect.spawnIn(role.getX(), role.getY(),
					mapGroup);
			break;
		case 2:
			bgSprite3 = belialFlashEffect.spawnIn(role.getX(), role.getY(),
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
		ParticleActor spawnIn = badgeFactory.spawnIn(treasureButton.getX()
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


	/**
	 * Tasks 1, 3 and 5 call showHeroReveal with indexes 0, 1 and 2, and tasks 2 and 4 call
	 * handleEvent. Each then calls applyGameUpdate and its completeTask method. The record is
	 * saved whatever the state, and resetPending runs last.
	 */
	public final void applyPendingAction() {
		// logNames must have more entries than the largest dailyTaskState value, since the state
		// is used as its index.
		if (Flags.logEnabled) {
			GameMain.currentStage.logEvent(logNames[dailyTaskState]);
		}
		switch (dailyTaskState) {
		case Config.TASK1:
			showHeroReveal(new StageInfo(0, 1));
			applyGameUpdate(18, 0);
			GameContext.gameData.completeTask1();
			break;
		case Config.TASK2:
			handleEvent(new StageConfig(1, 1, 0));
			applyGameUpdate(14, 0);
			GameContext.gameData.completeTask2();
			break;
		case Config.TASK3:
			showHeroReveal(new StageInfo(1, 1));
			applyGameUpdate(20, 0);
			GameContext.gameData.completeTask3();
			break;
		case Config.TASK4:
			handleEvent(new StageConfig(2, 1, 0));
			applyGameUpdate(16, 0);
			GameContext.gameData.completeTask4();
			break;
		case Config.TASK5:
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


    /**
     * Config is a BaseScreen whose static fields hold state shared with the screen's callback
     * tasks: pools, atlases, the font and mode flags. Its instance fields hold the layer groups and
     * panels that the static helpers below animate. Those helpers take the screen as an argument
     * rather than using this, so any of them can be called with the screen instance from outside.
     */


    /**
     * Static entry point that passes the group to the inherited addBorder.
     */
    static void addBorderTo(Group group) {
        addBorder(group);
    }


    // Back key: closes the open panel and schedules the return to the previous screen.
    static void handleBack(Config screen) {
        // All three conditions must hold: back not locked, no notice showing and no PopupPanel
        // open. Otherwise the whole method, including the sound, is skipped.
        if (!backLocked && !screen.noticeShowing && PagedView.mode == 0) {
            if (Flags.menuMode) {
                if (!screen.backOverride) {
                    // The delay and both callbacks are built before the switch. Each call runs at
                    // most one sequence, so the single DelayAction never ends up in two sequences
                    // at once.
                    DelayAction delay = Actions.delay(0.3F);
                    Action toMenu = ConditionalAction.of(new ToMapCallback(screen));
                    Action toMap = ConditionalAction.of(new MapReturnCallback2(screen));
                    switch (screen.state) {
                        // The challenge and PK pages keep the main map's state 0; their back goes
                        // to the main map as the story page's (state 1) does.
                        case 0:
                        case 1:
                            // When returnMode is 0 the map is rebuilt at once with no delay;
                            // otherwise the panel slides out, the main menu is built and
                            // returnMode returns to 0.
                            if (returnMode == 0) {
                                // The layers are cleared first so that buildMapScene builds onto
                                // empty layers rather than on top of the current scene.
                                SceneManager.resetLayers();
                                screen.buildMapScene();
                                break;
                            }
                            screen.slideOutLeft();
                            screen.buildMainMenu();
                            returnMode = 0;
                            break;
                        case 2:
                            // The close starts at once, and the return callback runs 0.3 s later
                            // through gameStage.
                            screen.gameState.closeScreen();
                            if (returnMode == 0) {
                                gameStage.addAction(Actions.sequence(delay, toMap));
                                break;
                            }
                            gameStage.addAction(Actions.sequence(delay, toMenu));
                            break;
                        case 3:
                            screen.gameState.closeScreen();
                            if (returnMode == 0) {
                                gameStage.addAction(Actions.sequence(delay, toMap));
                                break;
                            }
                            gameStage.addAction(Actions.sequence(delay, toMenu));
                            break;
                        case 4:
                            screen.slidePanelsOut();
                            if (returnMode == 0) {
                                gameStage.addAction(Actions.sequence(delay, toMap));
                                break;
                            }
                            gameStage.addAction(Actions.sequence(delay, toMenu));
                            break;
                        case 5:
                            {
                                // Panel 5 waits 0.4 s, longer than the 0.3 s used elsewhere,
                                // before ExitPanelHiddenTask runs.
                                screen.hideExitPanel();
                                SequenceAction sequence = Actions.sequence(Actions.delay(0.4F),
                                        ConditionalAction.of(new MapOpenCallback(screen)));
                                gameStage.addAction(sequence);
                                break;
                            }
                        case 6:
                            {
                                // Each banner moves 848 units, the full width of the 848 by 480
                                // area, with pow3In so it accelerates out. The center panel is not
                                // moved: it only waits 0.2 s and then runs PanelsSlidOutTask, so
                                // the callback fires before the 0.3 s slides finish.
                                screen.leftBanner.addAction(Actions.sequence(Actions.moveBy(-848.0F, 0.0F, 0.3F,
                                        Interpolation.pow3In)));
                                screen.centerBanner.addAction(Actions.sequence(Actions.moveBy(-848.0F, 0.0F, 0.3F,
                                        Interpolation.pow3In)));
                                screen.detailLayer.addAction(Actions.sequence(Actions.moveBy(848.0F, 0.0F, 0.3F,
                                        Interpolation.pow3In)));
                                Action slidOut = ConditionalAction.of(new GoToMapCallback(screen));
                                screen.bottomBanner2.addAction(Actions.sequence(Actions.delay(0.2F), slidOut));
                                break;
                            }
                        case 7:
                            // The task is shown and the panel slides right, and the map return
                            // runs after the shared 0.3 s delay; returnMode is cleared so the next
                            // back press goes to the map.
                            screen.showTask();
                            screen.slideOutRight();
                            gameStage.addAction(Actions.sequence(delay, toMap));
                            returnMode = 0;
                            break;
                        case 8:
                            // Panel 8 builds the main menu at once with no delay and leaves
                            // returnMode unchanged.
                            screen.slideOutBottom();
                            screen.buildMainMenu();
                            break;
                        case 10:
                            screen.slideSubPanels();
                            // An open detail view takes priority: the back press only closes the
                            // detail, and the map/menu choice is reached only when detailOpen is
                            // false.
                            if (screen.detailOpen) {
                                Action detailClosed = ConditionalAction.of(new ShowMapCallback(screen));
                                gameStage.addAction(Actions.sequence(delay, detailClosed));
                                break;
                            }
                            if (returnMode == 0) {
                                gameStage.addAction(Actions.sequence(delay, toMap));
                                break;
                            }
                            gameStage.addAction(Actions.sequence(delay, toMenu));
                            break;
                        default:
                            break;
                    }
                } else {
                    screen.handleBackOverride();
                }
            } else {
                // The delay and ReturnTask callback are built even when the override path runs,
                // but they are then never scheduled.
                DelayAction delay = Actions.delay(0.3F);
                Action back = ConditionalAction.of(new StateActionCallback(screen));
                if (screen.backOverride) {
                    screen.handleBackOverride();
                } else {
                    switch (screen.state) {
                        case 0:
                            // With a task pending, panel 0 shows the task and slides right, then
                            // returns through TaskReturnTask after its own 0.3 s delay instance;
                            // without one, the map is rebuilt at once.
                            if (taskPending) {
                                screen.showTask();
                                screen.slideOutRight();
                                DelayAction taskDelay = Actions.delay(0.3F);
                                Action taskReturn = ConditionalAction.of(new MapReturnCallback(screen));
                                gameStage.addAction(Actions.sequence(taskDelay, taskReturn));
                                break;
                            }
                            SceneManager.resetLayers();
                            screen.buildMapScene();
                            break;
                        case 2:
                            screen.gameState.closeScreen();
                            gameStage.addAction(Actions.sequence(delay, back));
                            break;
                        case 3:
                            screen.gameState.closeScreen();
                            gameStage.addAction(Actions.sequence(delay, back));
                            break;
                        case 4:
                            screen.slidePanelsOut();
                            gameStage.addAction(Actions.sequence(delay, back));
                            break;
                        case 9:
                            // Panel 9 rebuilds the map straight away and clears taskPending, so
                            // later back presses on panel 0 or 10 no longer route through the
                            // task.
                            SceneManager.resetLayers();
                            screen.buildMapScene();
                            taskPending = false;
                            break;
                        case 10:
                            screen.slideSubPanels();
                            // The order matters: an open detail wins over a pending task, and
                            // ReturnTask runs only when neither applies.
                            if (screen.detailOpen) {
                                Action detailClosed = ConditionalAction.of(new MapClickListener(screen));
                                gameStage.addAction(Actions.sequence(delay, detailClosed));
                                break;
                            }
                            if (taskPending) {
                                Action toTask = ConditionalAction.of(new BackToMapCallback(screen));
                                gameStage.addAction(Actions.sequence(delay, toTask));
                                break;
                            }
                            gameStage.addAction(Actions.sequence(delay, back));
                            break;
                        default:
                            break;
                    }
                }
            }
            // Plays for every call that passes the guard, including the override path and panel
            // numbers that match no case.
            SoundPlayer.playSound("u_cancel.ogg");
        }
    }


    // Shows a modal notice; for unlock notices a particle effect is played as well.
    static void showNotice(Config screen, int type) {
        // The mask covers the full 848 by 480 area and goes on the top layer before the dialog
        // group, so it lies beneath the dialog.
        ShapeGroup mask = new ShapeGroup();
        mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(backgroundColor);
        SceneManager.addToLayer(Layer.top, mask);
        Group group = new Group();
        ImageActor background = new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4);
        // text stays null for a type that no case lists, and that value is passed to the Label as
        // is.
        String text = null;
        // Cleared first so a flag left over from an earlier notice cannot trigger an effect for
        // this one.
        screen.unlockNotice = false;
        // Setting this now blocks the back key in handleBack until the flag is cleared elsewhere.
        screen.noticeShowing = true;
        switch (type) {
            case 0:
                text = "\u5982\u6709\u9047\u5230\u4efb\u4f55\u8ba1\u8d39\u6216\u6e38\u620f\u4e2d\u7684\u9519\u8bef\u8bf7\u8054\u7cfb\n\u5ba2\u670d\uff0c\u6211\u4eec\u4f1a\u5e2e\u60a8\u89e3\u51b3\u3002\n\n\u5ba2\u670d\u7535\u8bdd\uff1a000-00000000\n\u5ba2\u670d\u90ae\u7bb1\uff1asupport@mail.example\n\u5ba2\u670dQQ\uff1a1000000000\n\u5ba2\u670d\u77ed\u4fe1\uff1a10000000000\n\u5ba2\u670d\u5fae\u4fe1\uff1asupport";
                break;
            case 1:
                // Feature types read one unlock flag each: type 1 reads index 1, 2 reads 2, 4
                // reads 3, 6 reads 5, 7 reads 6 and 8 reads 7. A zero flag picks the first message
                // with no effect; a nonzero flag picks the second message and sets unlockNotice.
                if (GameContext.gameData.getUnlockFlags()[1] == 0) {
                    text = "\u5c06\u4f1a\u5728\u7b2c1\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "\u606d\u559c\uff01\u89e3\u9501\u4e86\u6210\u5c31\u7cfb\u7edf\uff01\n \u5b8c\u6210\u540e\u53ef\u9886\u53d6\u5956\u52b1\u54e6~";
                screen.unlockNotice = true;
                break;
            case 2:
                if (GameContext.gameData.getUnlockFlags()[2] == 0) {
                    text = "\u5c06\u4f1a\u5728\u7b2c2\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "\u606d\u559c\uff01\u5f00\u542f\u89d2\u8272\u548c\u5750\u9a91\u7cfb\u7edf\uff01\n      \u5feb\u53bb\u770b\u770b\u5427\uff01";
                screen.unlockNotice = true;
                break;
            case 3:
                // Types 3, 5, 9 to 14 and 100 show fixed text without checking any flag, so they
                // never spawn an effect.
                text = "\u672c\u9053\u5177\u53ea\u80fd\u5728\u6311\u6218\u6a21\u5f0f\u548cPK\u6a21\u5f0f\u4e2d\u4f7f\u7528~";
                break;
            case 4:
                if (GameContext.gameData.getUnlockFlags()[3] == 0) {
                    text = "\u5c06\u4f1a\u5728\u7b2c3\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "  \u89e3\u9501\u4e86\u9053\u5177\u8d2d\u4e70\u7cfb\u7edf\uff01\n\u5584\u7528\u9053\u5177\u53ef\u4ee5\u4e8b\u534a\u529f\u500d\u54e6\u3002";
                screen.unlockNotice = true;
                break;
            case 5:
                text = "    \u52a0\u6cb9\uff01\u672c\u5173\u662fBOSS\u5173\u3002\n\u591a\u5403\u6fc0\u5149\u9053\u5177\u548c\u95ea\u7535\u7403\uff0c\u6253\u8d25\u5927\u602a\u517d\uff01";
                break;
            case 6:
                if (GameContext.gameData.getUnlockFlags()[5] == 0) {
                    text = "\u5c06\u4f1a\u5728\u7b2c5\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "        \u89e3\u9501\u5ba0\u7269\u7cfb\u7edf\uff01\n\u73b0\u5728\u53ef\u4ee5\u53ec\u5524\u66f4\u591a\u5f3a\u529b\u5ba0\u7269\u5e2e\u624b\u54af~";
                screen.unlockNotice = true;
                break;
            case 7:
                if (GameContext.gameData.getUnlockFlags()[6] == 0) {
                    text = "\u6311\u6218\u6a21\u5f0f\u5c06\u4f1a\u5728\u7b2c6\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "\u606d\u559c\uff01\u4e0d\u6d88\u8017\u80fd\u91cf\u7684\u6311\u6218\u6a21\u5f0f\u89e3\u9501\u4e86!\n    \u73b0\u5728\u53ef\u4ee5\u53bb\u4e3b\u83dc\u5355\u4e2d\u4f53\u9a8c\u4e86~";
                screen.unlockNotice = true;
                break;
            case 8:
                if (GameContext.gameData.getUnlockFlags()[7] == 0) {
                    text = "PK\u6a21\u5f0f\u5c06\u4f1a\u5728\u7b2c11\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "  \u606d\u559c!PK\u6a21\u5f0f\u89e3\u9501\u4e86!\n\u73b0\u5728\u53ef\u4ee5\u53bb\u4e3b\u83dc\u5355\u4e2d\u4f53\u9a8c\u4e86~";
                screen.unlockNotice = true;
                break;
            case 9:
                text = "    \u60f3\u8981\u83b7\u5f97\u66f4\u591a\u661f\u661f\uff0c\n\u4e0d\u8981\u5fd8\u4e86\u628a\u5965\u7279\u66fc\u5347\u7ea7\u54e6~";
                break;
            case 10:
                text = " \u5728\u5f3a\u5927\u7684BOSS\u9762\u524d\uff0c\n\u88ab\u6253\u5012\u4e86\u5c31\u4f7f\u7528\u751f\u547d\u63a5\u529b\uff0c\n    \u7ee7\u7eed\u6218\u6597\u5427~";
                break;
            case 11:
                text = "    \u5e38\u7528\u5965\u7279\u4e4b\u5149\uff0c\n\u4f1a\u6709\u610f\u60f3\u4e0d\u5230\u7684\u597d\u8fd0\u5462~";
                break;
            case 12:
                text = "\u7528\u6709\u4e09\u6bb5\u8df3\u80fd\u529b\u7684\u8d1d\u5229\u4e9a\uff0c\n\u6bd4\u8d77\u5176\u5b83\u5965\u7279\u66fc\u6709\u66f4\u591a\u73a9\u6cd5~";
                break;
            case 13:
                text = "\u4f60\u5373\u5c06\u9762\u5bf9\u5b87\u5b99\u7b2c\u4e8c\u5f3a\u602a\u517d~\n  \u505a\u597d\u4e00\u5207\u51c6\u5907\u518d\u51fa\u53d1\u5427~";
                break;
            case 14:
                text = "  \u5373\u5c06\u9762\u5bf9\u8d85\u7ea7BOSS\uff0c\n\u5e26\u4e0a\u6700\u5f3a\u7684\u9635\u5bb9\uff0c\u51fa\u53d1\u5427~";
                break;
            case 100:
                text = "\u8d2d\u4e70\u6210\u529f!!!~~~";
                break;
            default:
                break;
        }
        ImageActor title = new ImageActor(uiAtlas.findRegion("004"), 424.0F, 82.0F, 4);
        Label label = new Label(text, new Label.LabelStyle(font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
        // Centres the label on x 424, half of 848; for example, a label 300 wide starts at x 124.
        // Type 0 is placed at y 130 instead of 200.
        label.setPosition(424.0F - label.getWidth() / 2.0F, 200.0F);
        if (type == 0) {
            label.setPosition(424.0F - label.getWidth() / 2.0F, 130.0F);
        }
        ImageActor decoration = new ImageActor(uiAtlas.findRegion("037"), 720.0F, 290.0F, 4);
        ButtonActor okButton = new ButtonActor(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 356.0F, 366.0F, "yes", 0);
        // Adding order is drawing order, so the title, button and decoration draw over the label
        // and background.
        group.addActor(background);
        group.addActor(label);
        group.addActor(title);
        group.addActor(okButton);
        group.addActor(decoration);
        SceneManager.addToLayer(Layer.top, group);
        // The group grows from 0.3 to full size over 0.3 s around its origin (424, 240), the
        // centre of the area, so the dialog opens from the middle; the origin must be set before
        // the action runs.
        ScaleToAction scaleIn = Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out);
        group.setOrigin(424.0F, 240.0F);
        group.setScale(0.3F, 0.3F);
        group.addAction(scaleIn);
        if (screen.unlockNotice) {
            // The effect gets its own layer on Layer.most so it draws above the top-layer dialog,
            // and it spawns at (250, 250).
            BlendGroup effectLayer = new BlendGroup();
            SceneManager.addToLayer(Layer.most, effectLayer);
            screen.unlockEffect = chengJiuEffect.spawn(250.0F, 250.0F, effectLayer);
        }
        // The listener receives the type, the group and the mask so that closing the notice can
        // act on all three.
        okButton.setOnClick(new OpenPanelClick(screen, type, group, mask));
    }


    // Moves the parallax layers out and back; the far layers travel only a fraction of the distance.
    static void scrollLayers(Config screen, int distance, boolean fast) {
        // Fast mode halves both distance and duration. With distance 848 it moves 424 units in
        // 0.75 s; the integer division drops the remainder, so a distance of 5 becomes 2.
        float duration = 1.5F;
        if (fast) {
            distance /= 2;
            duration = 0.75F;
        }
        MoveByAction mapOut = Actions.moveBy(distance, 0.0F, duration);
        MoveByAction frontOut = Actions.moveBy(distance, 0.0F, duration);
        MoveByAction middleOut = Actions.moveBy(distance, 0.0F, duration);
        // Example for distance 424: cloud moves 424 × 0.08799 ≈ 37.31, hill 424 × 0.39124 ≈ 165.88
        // and ground 424 × 0.525 = 222.6. The product is taken in double and cast back to float.
        MoveByAction cloudOut = Actions.moveBy((float) (distance * 0.08799299), 0.0F, duration);
        MoveByAction hillOut = Actions.moveBy((float) (distance * 0.39123576), 0.0F, duration);
        MoveByAction groundOut = Actions.moveBy((float) (distance * 0.525), 0.0F, duration);
        MoveByAction nearOut = Actions.moveBy(distance, 0.0F, duration);
        // Each return move uses the same factor as its outgoing move, so every layer ends where it
        // started.
        MoveByAction mapBack = Actions.moveBy(-distance, 0.0F, duration);
        MoveByAction frontBack = Actions.moveBy(-distance, 0.0F, duration);
        MoveByAction middleBack = Actions.moveBy(-distance, 0.0F, duration);
        MoveByAction cloudBack = Actions.moveBy((float) (-distance * 0.08799299), 0.0F, duration);
        MoveByAction hillBack = Actions.moveBy((float) (-distance * 0.39123576), 0.0F, duration);
        MoveByAction groundBack = Actions.moveBy((float) (-distance * 0.525), 0.0F, duration);
        MoveByAction nearBack = Actions.moveBy(-distance, 0.0F, duration);
        // Every layer gets its own action objects because a libGDX Action is bound to one actor at
        // a time; sharing one delay between layers would break the sequences.
        DelayAction mapPause = Actions.delay(1.0F);
        DelayAction frontPause = Actions.delay(1.0F);
        DelayAction middlePause = Actions.delay(1.0F);
        DelayAction cloudPause = Actions.delay(1.0F);
        DelayAction hillPause = Actions.delay(1.0F);
        DelayAction groundPause = Actions.delay(1.0F);
        DelayAction nearPause = Actions.delay(1.0F);
        DelayAction mapStart = Actions.delay(0.5F);
        DelayAction frontStart = Actions.delay(0.5F);
        DelayAction middleStart = Actions.delay(0.5F);
        DelayAction cloudStart = Actions.delay(0.5F);
        DelayAction hillStart = Actions.delay(0.5F);
        DelayAction groundStart = Actions.delay(0.5F);
        DelayAction nearStart = Actions.delay(0.5F);
        // Fast mode adds a 0.5 s lead-in, so it takes 0.5 + 0.75 + 1 + 0.75 = 3.0 s. Normal mode
        // takes 1.5 + 1 + 1.5 = 4.0 s.
        if (fast) {
            screen.buttonLayer.addAction(Actions.sequence(mapStart, mapOut, mapPause, mapBack));
            screen.fadeLayer.addAction(Actions.sequence(frontStart, frontOut, frontPause, frontBack));
            screen.foregroundGroup.addAction(Actions.sequence(middleStart, middleOut, middlePause, middleBack));
            screen.listGroupA.addAction(Actions.sequence(cloudStart, cloudOut, cloudPause, cloudBack));
            screen.cloudGroup.addAction(Actions.sequence(hillStart, hillOut, hillPause, hillBack));
            screen.hillGroup.addAction(Actions.sequence(groundStart, groundOut, groundPause, groundBack));
            screen.groundGroup.addAction(Actions.sequence(nearStart, nearOut, nearPause, nearBack));
        } else {
            screen.buttonLayer.addAction(Actions.sequence(mapOut, mapPause, mapBack));
            screen.fadeLayer.addAction(Actions.sequence(frontOut, frontPause, frontBack));
            screen.foregroundGroup.addAction(Actions.sequence(middleOut, middlePause, middleBack));
            screen.listGroupA.addAction(Actions.sequence(cloudOut, cloudPause, cloudBack));
            screen.cloudGroup.addAction(Actions.sequence(hillOut, hillPause, hillBack));
            screen.hillGroup.addAction(Actions.sequence(groundOut, groundPause, groundBack));
            screen.groundGroup.addAction(Actions.sequence(nearOut, nearPause, nearBack));
        }
    }


    // Dims the screen and highlights one button with a bouncing pointer hand.
    static void showGuide(Config screen, TextureAtlas atlas, String regionName, float x, float y, InputListener listener) {
        // A full-screen black mask at 50 % alpha dims everything behind the highlighted button.
        ShapeGroup mask = new ShapeGroup();
        mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(new Color(0.0F, 0.0F, 0.0F, 0.5F));
        // A fresh group replaces the screen's guideGroup reference on every call.
        screen.guideGroup = new Group();
        // The same atlas region is passed for both button states, so the button looks the same
        // when pressed.
        ButtonActor button = new ButtonActor(atlas.findRegion(regionName), atlas.findRegion(regionName), x, y, "button", 0);
        // The hand sits half the button's width to the right of x, which centres it on the button
        // horizontally, and 15 units lower than y.
        ImageActor hand = new ImageActor(uiAtlas.findRegion("shou"), button.getWidth() / 2.0F + x, y - 15.0F, 5);
        // A count of -1 repeats forever: the hand rises 10 units over 0.5 s and drops back in 0.1
        // s, so it keeps returning to its start position.
        hand.addAction(Actions.repeat(-1,
                Actions.sequence(Actions.moveBy(0.0F, 10.0F, 0.5F), Actions.moveBy(0.0F, -10.0F, 0.1F))));
        // Adding order puts the mask at the bottom, then the button, then the hand on top.
        screen.guideGroup.addActor(mask);
        screen.guideGroup.addActor(button);
        screen.guideGroup.addActor(hand);
        SceneManager.addToLayer(Layer.ui, screen.guideGroup);
        // The caller's listener is attached only to the highlighted button, so it reacts only to
        // input on that button.
        button.addListener(listener);
    }


    /*
     * Builds the scene2d overlays for one game screen: a settings panel with four on/off switches and
     * a control-layout toggle that slides up from below, a treasure panel whose two halves slide in
     * from opposite sides and hold horizontally scrolling reward lists, and invisible tap areas over
     * level points. Each panel first adds a full-screen 848×480 mask to the map layer and then its
     * content, so the content is drawn above the mask. The static builders write `state` and the panel
     * fields on the screen they are given, and then hand the actors they built to listeners that
     * handle taps. The static atlases, the font and `backgroundColor` are read directly, so they must
     * be assigned before any builder runs.
     */
    /**
     * 游戏界面：构建设置面板、寻宝面板和关卡点击区域
     */


    /**
     * 显示设置面板，从下方滑入
     * @param screen 所属界面
     * @param withConfirm 是否显示确认按钮；为 false 时状态置为 8
     */
    static void showSettingsPanel(Config screen, boolean withConfirm) {
        // Without a confirm button the screen state becomes 8; with one, the state stays as it
        // was.
        if (!withConfirm) {
            screen.state = 8;
        }
        screen.bottomPanel2 = new ClearableGroup();
        // Starts one full screen height (480) below its final place, and the action at the end
        // slides it up to y 10.
        screen.bottomPanel2.setPosition(0.0F, -480.0F);
        // The mask covers the whole 848×480 area and is added to the map layer before the panel,
        // so the panel is drawn over it.
        ShapeGroup mask = new ShapeGroup();
        mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(backgroundColor);
        SceneManager.add(Layer.map, mask);
        // The position (424, 240) is half the mask's width and height.
        ImageActor frame = new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4);
        // The four labels, icons, tracks and dividers form a two-by-two grid. The left column is
        // at x≈202–248 and the right at x≈472–505; the upper row is at y≈118–156 and the lower at
        // y≈200–238.
        ImageActor upperLeftLabel = new ImageActor(screen.atlasD.findRegion("020"), 248.0F, 118.0F, 0);
        ImageActor upperRightLabel = new ImageActor(screen.atlasD.findRegion("017"), 490.0F, 118.0F, 0);
        ImageActor lowerLeftLabel = new ImageActor(screen.atlasD.findRegion("019"), 248.0F, 200.0F, 0);
        ImageActor lowerRightLabel = new ImageActor(screen.atlasD.findRegion("015"), 490.0F, 200.0F, 0);
        ImageActor upperLeftIcon = new ImageActor(screen.atlasD.findRegion("008"), 202.0F, 148.0F, 0);
        ImageActor upperRightIcon = new ImageActor(screen.atlasD.findRegion("008"), 472.0F, 148.0F, 0);
        ImageActor lowerLeftIcon = new ImageActor(screen.atlasD.findRegion("008"), 202.0F, 230.0F, 0);
        ImageActor lowerRightIcon = new ImageActor(screen.atlasD.findRegion("008"), 472.0F, 230.0F, 0);
        ImageActor upperLeftTrack = new ImageActor(screen.atlasD.findRegion("014"), 235.0F, 156.0F, 0);
        ImageActor upperRightTrack = new ImageActor(screen.atlasD.findRegion("014"), 505.0F, 156.0F, 0);
        ImageActor lowerLeftTrack = new ImageActor(screen.atlasD.findRegion("014"), 235.0F, 238.0F, 0);
        ImageActor lowerRightTrack = new ImageActor(screen.atlasD.findRegion("014"), 505.0F, 238.0F, 0);
        ImageActor upperLeftDivider = new ImageActor(screen.atlasD.findRegion("018"), 132.0F, 192.0F, 0);
        ImageActor upperRightDivider = new ImageActor(screen.atlasD.findRegion("018"), 393.0F, 192.0F, 0);
        ImageActor lowerLeftDivider = new ImageActor(screen.atlasD.findRegion("018"), 132.0F, 276.0F, 0);
        ImageActor lowerRightDivider = new ImageActor(screen.atlasD.findRegion("018"), 393.0F, 276.0F, 0);
        ImageActor bottomDivider = new ImageActor(screen.atlasD.findRegion("018"), 263.0F, 346.0F, 0);
        screen.bottomPanel2.addActor(frame);
        screen.bottomPanel2.addActor(upperLeftLabel);
        screen.bottomPanel2.addActor(upperRightLabel);
        screen.bottomPanel2.addActor(lowerLeftLabel);
        screen.bottomPanel2.addActor(lowerRightLabel);
        screen.bottomPanel2.addActor(upperLeftIcon);
        screen.bottomPanel2.addActor(upperRightIcon);
        screen.bottomPanel2.addActor(lowerLeftIcon);
        screen.bottomPanel2.addActor(lowerRightIcon);
        screen.bottomPanel2.addActor(upperLeftTrack);
        screen.bottomPanel2.addActor(upperRightTrack);
        screen.bottomPanel2.addActor(lowerLeftTrack);
        screen.bottomPanel2.addActor(lowerRightTrack);
        screen.bottomPanel2.addActor(upperLeftDivider);
        screen.bottomPanel2.addActor(upperRightDivider);
        screen.bottomPanel2.addActor(lowerLeftDivider);
        screen.bottomPanel2.addActor(lowerRightDivider);
        screen.bottomPanel2.addActor(bottomDivider);
        // 开关按钮：开启时位于右侧（"022"），关闭时位于左侧（"021"）
        ButtonActor firstButton;
        ImageActor firstKnob;
        // Each switch is drawn at one of two places. When on, it uses knob "022" at x 310 with its
        // button at 276; when off, it uses knob "021" at 235 with its button at 199. The button
        // moves by the same 77 px as the knob, so it always sits under it. "button1" is placed on
        // the lower-left track (y 238).
        if (GameContext.gameData.isSoundOn()) {
            firstKnob = new ImageActor(screen.atlasD.findRegion("022"), 310.0F, 238.0F, 0);
            firstButton = new ButtonActor(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 276.0F, 231.0F, "button1", 0);
        } else {
            firstKnob = new ImageActor(screen.atlasD.findRegion("021"), 235.0F, 238.0F, 0);
            firstButton = new ButtonActor(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 199.0F, 231.0F, "button1", 0);
        }
        ButtonActor secondButton;
        ImageActor secondKnob;
        // "button2" is placed on the upper-left track (y 155), so the button numbering does not
        // follow the row order of the labels.
        if (GameContext.gameData.isHintsOn()) {
            secondKnob = new ImageActor(screen.atlasD.findRegion("022"), 310.0F, 155.0F, 0);
            secondButton = new ButtonActor(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 276.0F, 149.0F, "button2", 0);
        } else {
            secondKnob = new ImageActor(screen.atlasD.findRegion("021"), 235.0F, 155.0F, 0);
            secondButton = new ButtonActor(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 199.0F, 149.0F, "button2", 0);
        }
        ButtonActor thirdButton;
        ImageActor thirdKnob;
        // The right column uses the same 77 px offset: the knob is at 582 and the button at 547
        // when on, or 505 and 470 when off.
        if (GameContext.gameData.isVibrateOn()) {
            thirdKnob = new ImageActor(screen.atlasD.findRegion("022"), 582.0F, 238.0F, 0);
            thirdButton = new ButtonActor(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 547.0F, 231.0F, "button3", 0);
        } else {
            thirdKnob = new ImageActor(screen.atlasD.findRegion("021"), 505.0F, 238.0F, 0);
            thirdButton = new ButtonActor(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 470.0F, 231.0F, "button3", 0);
        }
        ImageActor fourthKnob;
        ButtonActor fourthButton;
        if (GameContext.gameData.isMusicOn()) {
            fourthKnob = new ImageActor(screen.atlasD.findRegion("022"), 582.0F, 155.0F, 0);
            fourthButton = new ButtonActor(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 547.0F, 149.0F, "button4", 0);
        } else {
            fourthKnob = new ImageActor(screen.atlasD.findRegion("021"), 505.0F, 155.0F, 0);
            fourthButton = new ButtonActor(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 470.0F, 149.0F, "button4", 0);
        }
        ImageActor controlTitle = new ImageActor(screen.atlasD.findRegion("009"), 364.0F, 270.0F, 0);
        ImageActor controlIcon = new ImageActor(screen.atlasD.findRegion("008"), 344.0F, 299.0F, 0);
        ButtonActor controlButton = new ButtonActor(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 381.0F, 300.0F,
                "caozuo", 0);
        ImageActor leftControlMark = new ImageActor(screen.atlasD.findRegion("023"), 352.0F, 308.0F, 0);
        ImageActor rightControlMark = new ImageActor(screen.atlasD.findRegion("024"), 477.0F, 308.0F, 0);
        // 操作方式切换时交换左右两侧的图片
        if (GameContext.gameData.isAutoFire()) {
            leftControlMark.setRegion(screen.atlasD.findRegion("024"));
            rightControlMark.setRegion(screen.atlasD.findRegion("023"));
        }
        // Region "011" here comes from `atlasD`, so it is a different image from the `uiAtlas`
        // "011" used for the frame.
        ImageActor controlSeparator = new ImageActor(screen.atlasD.findRegion("011"), 413.0F, 306.0F, 0);
        // Always created, but added to the panel only when `withConfirm` is true.
        ButtonActor yesButton = new ButtonActor(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 370.0F, 363.0F, "yes", 0);
        // Buttons are added before knobs, and scene2d draws children in the order they were added,
        // so each knob appears on top of its button.
        screen.bottomPanel2.addActor(firstButton);
        screen.bottomPanel2.addActor(secondButton);
        screen.bottomPanel2.addActor(thirdButton);
        screen.bottomPanel2.addActor(fourthButton);
        screen.bottomPanel2.addActor(firstKnob);
        screen.bottomPanel2.addActor(secondKnob);
        screen.bottomPanel2.addActor(thirdKnob);
        screen.bottomPanel2.addActor(fourthKnob);
        screen.bottomPanel2.addActor(controlTitle);
        screen.bottomPanel2.addActor(controlIcon);
        screen.bottomPanel2.addActor(controlButton);
        screen.bottomPanel2.addActor(leftControlMark);
        screen.bottomPanel2.addActor(rightControlMark);
        screen.bottomPanel2.addActor(controlSeparator);
        if (withConfirm) {
            screen.bottomPanel2.addActor(yesButton);
        }
        // The listener receives the exact knob, button, mark and mask actors built above, so any
        // change it makes to them shows up in this panel.
        screen.bottomPanel2.addListener(new OptionToggleListener(screen, firstKnob, firstButton, secondKnob, secondButton,
                thirdKnob, thirdButton, fourthKnob, fourthButton, leftControlMark, rightControlMark, mask));
        MoveToAction slideIn = Actions.moveTo(0.0F, 10.0F, 0.3F, Interpolation.pow3Out);
        screen.bottomPanel2.addAction(slideIn);
        // Added after the mask, so it is drawn above it in the same layer.
        SceneManager.add(Layer.map, screen.bottomPanel2);
    }


    /**
     * 显示寻宝面板：上半部分从左侧滑入，下半部分从右侧滑入
     * @param screen 所属界面
     */
    static void showTreasurePanel(Config screen) {
        // Marks the screen as showing the treasure panel.
        screen.state = 10;
        // Holds both halves. The tap listener is attached to this group, not to either half.
        Group root = new Group();
        screen.leftPanel2 = new ClearableGroup();
        screen.rightPanel2 = new ClearableGroup();
        ShapeGroup mask = new ShapeGroup();
        mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(backgroundColor);
        // Added before `root`, so both halves are drawn over the mask.
        SceneManager.add(Layer.map, mask);
        // The upper background, button and arrows go into `leftPanel2` and the lower ones into
        // `rightPanel2`, so each half of the panel slides as one unit.
        ImageActor upperBackground = new ImageActor(backgroundAtlas.findRegion("8"), 0.0F, 56.0F, 0);
        ImageActor lowerBackground = new ImageActor(backgroundAtlas.findRegion("9"), 0.0F, 260.0F, 0);
        ButtonActor upperButton = new ButtonActor(backgroundAtlas.findRegion("6"), backgroundAtlas.findRegion("6"), 545.0F, 196.0F, "xunbao1", 0);
        ButtonActor lowerButton = new ButtonActor(backgroundAtlas.findRegion("7"), backgroundAtlas.findRegion("7"), 545.0F, 397.0F, "xunbao2", 0);
        ImageActor upperLeftArrow = new ImageActor(backgroundAtlas.findRegion("29"), 212.0F, 126.0F, 0);
        ImageActor upperRightArrow = new ImageActor(backgroundAtlas.findRegion("30"), 770.0F, 126.0F, 0);
        ImageActor lowerLeftArrow = new ImageActor(backgroundAtlas.findRegion("29"), 212.0F, 321.0F, 0);
        ImageActor lowerRightArrow = new ImageActor(backgroundAtlas.findRegion("30"), 770.0F, 321.0F, 0);
        screen.rightPanel2.addActor(lowerBackground);
        screen.leftPanel2.addActor(upperBackground);
        screen.leftPanel2.addActor(upperButton);
        screen.rightPanel2.addActor(lowerButton);
        screen.leftPanel2.addActor(upperLeftArrow);
        screen.leftPanel2.addActor(upperRightArrow);
        screen.rightPanel2.addActor(lowerLeftArrow);
        screen.rightPanel2.addActor(lowerRightArrow);
        screen.chipD.spawnIn(107.0F, 180.0F, screen.leftPanel2);
        screen.chipE.spawnIn(97.0F, 369.0F, screen.rightPanel2);
        // 上方奖励列表，裁剪在可视区域内
        ClipGroup upperClip = new ClipGroup();
        // The visible window covers x 256–766 and y 104–198. The six cells are 127 px apart
        // starting at x 260, so for example slot 4 starts at 768, just past the right edge. Slots
        // 4 and 5 are hidden until the list is scrolled.
        upperClip.setClip(256, 104, 510, 94);
        ClearableGroup upperList = new ClearableGroup();
        upperClip.addActor(upperList);
        // Each slot gets a cell background at x = slot × 127 + 260, plus content chosen by the
        // switch. For example, slot 3 puts its background at 641 and its icon at 661.
        for (int slot = 0; slot < 6; slot++) {
            upperList.addActor(new ImageActor(backgroundAtlas.findRegion("25"), slot * 127 + 260, 100.0F, 0, true));
            switch (slot) {
                case 0:
                    {
                        ImageActor icon = new ImageActor(bgAtlas.findRegion("dijiarugu1"), slot * 127 + 288, 117.0F, 0,
                                true);
                        icon.setScale(0.4F);
                        upperList.addActor(icon);
                        // Two "006" marks at x 331 and 350, 19 px apart, under the slot-0 cell
                        // that starts at 260.
                        for (int n = 0; n < 2; n++) {
                            upperList.addActor(new ImageActor(screen.iconAtlas2.findRegion("006"), n * 19 + 331, 177.0F, 0, true));
                        }
                        break;
                    }
                case 1:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("18"), slot * 127 + 278, 112.0F, 0, true);
                        // The count icon and number use fixed x values rather than the slot
                        // formula. Here 454 and 470 fall inside the slot-1 cell that starts at
                        // 387.
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 454.0F, 177.0F, 0, true);
                        NumberLabel count = new NumberLabel(backgroundAtlas.findRegion("15"), 470.0F, 173.0F, 0, 0.0F, 5);
                        upperList.addActor(icon);
                        upperList.addActor(countIcon);
                        upperList.addActor(count);
                        break;
                    }
                case 2:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("19"), slot * 127 + 280, 110.0F, 0, true);
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 576.0F, 177.0F, 0, true);
                        NumberLabel count = new NumberLabel(backgroundAtlas.findRegion("15"), 592.0F, 173.0F, 0, 0.0F, 30);
                        upperList.addActor(icon);
                        upperList.addActor(countIcon);
                        upperList.addActor(count);
                        break;
                    }
                case 3:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("20"), slot * 127 + 280, 110.0F, 0, true);
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 663.0F, 177.0F, 0, true);
                        NumberLabel count = new NumberLabel(backgroundAtlas.findRegion("15"), 679.0F, 173.0F, 0, -3.0F, 15000);
                        upperList.addActor(icon);
                        upperList.addActor(countIcon);
                        upperList.addActor(count);
                        break;
                    }
                case 4:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("16"), slot * 127 + 278, 110.0F, 0, true);
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 830.0F, 177.0F, 0, true);
                        // Both 830 and 844 lie beyond the clip's right edge at 766, so this count
                        // is seen only after scrolling.
                        NumberLabel count = new NumberLabel(backgroundAtlas.findRegion("15"), 844.0F, 173.0F, 0, -3.0F, 18);
                        upperList.addActor(icon);
                        upperList.addActor(countIcon);
                        upperList.addActor(count);
                        break;
                    }
                case 5:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("22"), slot * 127 + 278, 110.0F, 0, true);
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 957.0F, 177.0F, 0, true);
                        NumberLabel count = new NumberLabel(backgroundAtlas.findRegion("15"), 975.0F, 173.0F, 0, -3.0F, 17);
                        upperList.addActor(icon);
                        upperList.addActor(countIcon);
                        upperList.addActor(count);
                        break;
                    }
                default:
                    break;
            }
        }
        // The listener is attached to the list itself, not to the clip, so the list is the group
        // that receives the input.
        upperList.addListener(screen.createScrollListener(upperList));
        // 下方奖励列表，裁剪在可视区域内
        ClipGroup lowerClip = new ClipGroup();
        // Same horizontal window as the upper list, x 256–766. It covers y 296–400, which is 10 px
        // taller than the upper window.
        lowerClip.setClip(256, 296, 510, 104);
        ClearableGroup lowerList = new ClearableGroup();
        lowerClip.addActor(lowerList);
        for (int slot = 0; slot < 6; slot++) {
            lowerList.addActor(new ImageActor(backgroundAtlas.findRegion("26"), slot * 127 + 260, 302.0F, 0, true));
            switch (slot) {
                case 0:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("32"), slot * 127 + 261, 304.0F, 0, true);
                        // The two "newmark" animations sit at x 327 and 454, 127 px apart,
                        // matching the cell spacing for slots 0 and 1.
                        TrapActor newMark = TrapActor.createWithBounds("newmark", "newmark", 327.0F, 365.0F, null, 4);
                        lowerList.addActor(icon);
                        lowerList.addActor(newMark);
                        break;
                    }
                case 1:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("31"), slot * 127 + 260, 304.0F, 0, true);
                        TrapActor newMark = TrapActor.createWithBounds("newmark", "newmark", 454.0F, 365.0F, null, 4);
                        lowerList.addActor(icon);
                        lowerList.addActor(newMark);
                        break;
                    }
                case 2:
                    {
                        ImageActor icon = new ImageActor(bgAtlas.findRegion("kuluonuomu1"), slot * 127 + 293, 319.0F, 0,
                                true);
                        icon.setScale(0.33F);
                        lowerList.addActor(icon);
                        // Five "006" marks 14 px apart, from x 557 to 613, inside the slot-2 cell
                        // that starts at 514. Slots 3 and 4 repeat this at 684 and 805.
                        for (int n = 0; n < 5; n++) {
                            lowerList.addActor(new ImageActor(screen.iconAtlas2.findRegion("006"), n * 14 + 557, 379.0F, 0, true));
                        }
                        break;
                    }
                case 3:
                    {
                        ImageActor icon = new ImageActor(bgAtlas.findRegion("gelaerfan1"), slot * 127 + 288, 319.0F, 0,
                                true);
                        icon.setScale(0.5F);
                        lowerList.addActor(icon);
                        for (int n = 0; n < 5; n++) {
                            lowerList.addActor(new ImageActor(screen.iconAtlas2.findRegion("006"), n * 14 + 684, 379.0F, 0, true));
                        }
                        break;
                    }
                case 4:
                    {
                        ImageActor icon = new ImageActor(bgAtlas.findRegion("hundunjinghua1"), slot * 127 + 298, 319.0F,
                                0, true);
                        icon.setScale(0.5F);
                        lowerList.addActor(icon);
                        for (int n = 0; n < 5; n++) {
                            lowerList.addActor(new ImageActor(screen.iconAtlas2.findRegion("006"), n * 14 + 805, 379.0F, 0, true));
                        }
                        break;
                    }
                case 5:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("22"), slot * 127 + 278, 312.0F, 0, true);
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 957.0F, 379.0F, 0, true);
                        // Reuses the region, the position pattern and the -3 argument of upper
                        // slot 5. Only the y values and the final argument differ.
                        NumberLabel count = new NumberLabel(backgroundAtlas.findRegion("15"), 975.0F, 375.0F, 0, -3.0F, 22);
                        lowerList.addActor(icon);
                        lowerList.addActor(countIcon);
                        lowerList.addActor(count);
                        break;
                    }
                default:
                    break;
            }
        }
        lowerList.addListener(screen.createScrollListener(lowerList));
        // A single listener on `root` covers taps from both halves.
        root.addListener(new TreasureButtonListener(screen));
        // Each half starts a full screen width (848) off its side. Both move to (0, 0) over 0.3 s
        // with the same `pow5Out` curve, so they arrive together.
        screen.leftPanel2.setPosition(-848.0F, 0.0F);
        screen.rightPanel2.setPosition(848.0F, 0.0F);
        MoveToAction slideInFromLeft = Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow5Out);
        MoveToAction slideInFromRight = Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow5Out);
        screen.leftPanel2.addAction(slideInFromLeft);
        screen.rightPanel2.addAction(slideInFromRight);
        // The clips are added after the backgrounds, buttons and arrows, so the lists are drawn
        // above them.
        screen.leftPanel2.addActor(upperClip);
        screen.rightPanel2.addActor(lowerClip);
        root.addActor(screen.leftPanel2);
        root.addActor(screen.rightPanel2);
        SceneManager.add(Layer.map, root);
    }


    /**
     * 添加点击区域
     * @param index 区域索引
     */
    final void addHotspot(int index) {
        // A plain `Actor` draws nothing, so this is an invisible 73×53 tap area that exists only
        // for its bounds and its listener.
        Actor hitArea = new Actor();

        // Only odd entries of `levelPoints` are used: index 1 reads entry 1, and index 3 reads
        // entry 5. So `index` must be at least 1, because index 0 would look up -1. The entry's x
        // and y become the area's position.
        hitArea.setBounds(((StagePoint) GameContext.stagePoints.get(index * 2 - 1)).getX(),
                ((StagePoint) GameContext.stagePoints.get(index * 2 - 1)).getY(), 73.0F, 53.0F);
        buttonLayer.addActor(hitArea);
        // The listener gets the screen and the index, not the `StagePoint`, so the index is what
        // identifies the level when the area is tapped.
        hitArea.addListener(new LevelButtonListener(this, index));
    }


    /*
     * A libGDX screen that holds shared static state (background colour, image atlas, two countdown
     * timers) and the labels that show gems, energy and timer values. handleEvent and showHeroReveal
     * both lay a tinted overlay and a half-scale group holding a particle effect, a hero image and a
     * title image on the top layer. The group grows to full size, holds, shrinks, then hands control
     * to a callback. buyItem spends gems and unlocks heroes, and update copies energy and timer values
     * into the labels. The atlases, effect pool and labels must be assigned before these methods run.
     */


	/**
	 * The overlay spans 848 by 480 and the group's origin sits at its centre (424, 240), so the
	 * scale actions grow and shrink the group about the middle. The timing is 0.3 s to grow, a 1 s
	 * hold and 0.3 s to shrink, so the callback fires after 1.6 s.
	 */
	public final void handleEvent(StageConfig chapterConfig) {
		final ShapeGroup overlay = new ShapeGroup();
		overlay.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
		overlay.setColor(backgroundColor);
		final Group group = new Group();
		group.setScale(0.5F);
		SceneManager.addToLayer(Layer.top, overlay);
		final ImageActor titleImage = new ImageActor(this.iconAtlas2.findRegion("023"), 424.0F, 240.0F - 180.0F, 4, true);
		TextureAtlas.AtlasRegion imageKey = bgAtlas.findRegion(chapterConfig.getName() + "Img");
		final ImageActor heroImage = new ImageActor(imageKey, 424.0F, 240.0F, 4, true);
		heroImage.setOrigin(heroImage.getWidth() / 2.0F, heroImage.getHeight() / 2.0F);
		this.currentEffect = this.effectFactory.spawnIn(424.0F, 240.0F, group);
		// Scene2d draws children in the order they are added, so titleImage draws over heroImage.
		group.addActor(heroImage);
		group.addActor(titleImage);
		// Inside the 0.5 group this starts at an effective 0.6 and peaks at 1.2.
		heroImage.setScale(1.2F);
		group.setOrigin(424.0F, 240.0F);
		final ScaleToAction scaleOut = Actions.scaleTo(0.5F, 0.5F, 0.3F, Interpolation.pow2In);
		group.addAction(Actions.sequence(
				Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow2Out),
				Actions.delay(1.0F),
				scaleOut,
				ConditionalAction.of(new ShowTwoPanelsCallback(this, overlay, group))));
		SceneManager.addToLayer(Layer.top, group);
	}


	final void buyItem(StageConfig stageConfig) {
		 SoundPlayer.playSound("u_shoping.ogg");
		 // The sound plays even when the purchase fails. For example, 100 gems and a price of 30
		 // leave 70, while 20 gems only print a message and change nothing.
		 if (this.countdown - stageConfig.getCost() >= 0) {
		 this.countdown -= stageConfig.getCost();
		 gemLabel.setValue(this.countdown);
		 GameContext.gameData.setGems(this.countdown);
		 // Types other than 1 and 2 spend the gems but unlock nothing.
		 if (stageConfig.getId() == 1) {
		 GameContext.gameData.unlockSecondHero();
		 applyGameUpdate(14, 0);
		 }
		 if (stageConfig.getId() == 2) {
		 GameContext.gameData.unlockThirdHero();
		 applyGameUpdate(16, 0);
		 }
		 } else {
		 System.out.println("\u6ca1\u94b1\u4e70\u82f1\u96c4\uff0c\u73a9\u5c41\u554a");
		 }
	}


		@Override
	public final void update() {
		// This block runs only when needsRefresh is set and mode is nonzero. It clears the flag,
		// so it runs once per request.
		if (needsRefresh && mode != 0) {
			if(GameContext.gameData.getEnergy() - 1 < 5){
				if(GameContext.gameData.getEnergy() == 5){
					//对应UI
					hpLabel.setVisible(false);
					iconA.setVisible(false);
					attackLabel.setVisible(false);
					counterNumber.setVisible(false);
					completeIcon.setVisible(true);
					playerData.setPaused(true);
				}
			}
			this.limitNumber.setValue(GameContext.gameData.getEnergy());
			needsRefresh = false;
		}
		// The value tested here is the minutes from the previous onShow, because attackLabel is
		// refreshed only further down.
		if (this.attackLabel != null && GameContext.gameData.getEnergy() < 5) {
			if (this.attackLabel.getValue() < 10) {
				if(counterNumber.isVisible() == false){
					counterNumber.setVisible(true);
				}
				
			}else{
				if(counterNumber.isVisible()){
					counterNumber.setVisible(false);
				}
				
			}
		}	
		if (this.hpLabel != null && this.attackLabel != null) {
			this.hpLabel.setValue(playerData.getClock().getMinutes());
			this.attackLabel.setValue(playerData.getClock().getSeconds());
		}
		
		// lastState, tierLabelE, tierLabelF and statLabelC are not null-checked, so they must be
		// assigned whenever dialogLabelA and dialogLabelB are.
		if (Config.dayTimer != null && this.dialogLabelA != null && this.dialogLabelB != null) {
			this.dialogLabelA.setValue(Config.dayTimer.getClock().getMinutes());
			
			if(dialogLabelA.getValue() < 10){
			  lastState.setVisible(true);
			}else{
				lastState.setVisible(false);
			}
			
			this.dialogLabelB.setValue(Config.dayTimer.getClock().getSeconds());
			
			if(dialogLabelB.getValue() < 10){
				tierLabelE.setVisible(true);
			}else{
				tierLabelE.setVisible(false);
			}
			
			this.statLabelC.setValue(Config.dayTimer.getClock().getHundredths());
			
			if(statLabelC.getValue() < 10){
				tierLabelF.setVisible(true);
			}else{
				tierLabelF.setVisible(false);
			}
			
			// For example, 0 h 0 m 7 s triggers this. resetPending is then called on every onShow
			// during those last ten seconds.
			if(dialogLabelB.getValue() == 0 && dialogLabelA.getValue() == 0&&statLabelC.getValue() < 10){
				resetPending();
			}
		}
	}


	/**
	 * The same sequence as handleEvent, but the title sits at y 90 and the hero is scaled to 1.5
	 * (0.75 at start, 1.5 at peak). The callback receives only the overlay.
	 */
	public final void showHeroReveal(StageInfo stageInfo) {
    	final ShapeGroup overlay = new ShapeGroup();
    	overlay.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
    	overlay.setColor(backgroundColor);
    	final Group group = new Group();
    	group.setScale(0.5F);
    	SceneManager.addToLayer(Layer.top, overlay);
    	
		final ImageActor titleImage = new ImageActor(this.iconAtlas2.findRegion("023"), 424.0F, 90.0F, 4, true);
		
		TextureAtlas.AtlasRegion imageKey = bgAtlas.findRegion(stageInfo.getName() + "Img");
		final ImageActor heroImage = new ImageActor(imageKey, 424.0F, 240.0F, 4, true);
		heroImage.setOrigin(heroImage.getWidth() / 2.0F, heroImage.getHeight() / 2.0F);
		this.currentEffect = this.effectFactory.spawnIn(424.0F, 240.0F, group);
		group.addActor(heroImage);
		group.addActor(titleImage);
		heroImage.setScale(1.5F);
		group.setOrigin(424.0F, 240.0F);
        final ScaleToAction scaleOut = Actions.scaleTo(0.5F, 0.5F, 0.3F, Interpolation.pow2In);
        group.addAction(Actions.sequence(
                Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow2Out),
                Actions.delay(1.0F),
                scaleOut,
                ConditionalAction.of(new ShowPanelCallback3(this, overlay))));
        SceneManager.addToLayer(Layer.top, group);
    }


    /**
     * True when the id is already in the saved list that countOwnedItems checks.
     */
    static boolean isUsed(int id) {
        return GameContext.gameData.getAchievedIds().contains(Integer.valueOf(id));
    }

    /**
     * Nothing sets backOverride, so handleBack never calls this.
     */
    void handleBackOverride() {
    }

    /**
     * Clears the shared popup groups before dispose releases the rest.
     */
    static void resetState() {
        if (overlay != null) {
            overlay.clearAndRemove();
            overlay = null;
        }
        if (messageGroup != null) {
            messageGroup.clearAndRemove();
            messageGroup = null;
        }
        if (popupGroup != null) {
            popupGroup.clearAndRemove();
            popupGroup = null;
        }
    }

    /**
     * Tells that coins (0), gems (1) or stamina (2) are short and opens the offer popup.
     */
    final void showLackDialog(int kind) {
        String[] texts = { "\u91d1\u5e01\u4e0d\u8db3!~", "\u94bb\u77f3\u4e0d\u8db3!~", "\u80fd\u91cf\u4e0d\u8db3!~" };
        showFloatText(texts[kind], font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
        onPause();
    }

    /**
     * Back key, registered with Loader.load in init for mode 0.
     */
    static void initMap() {
        instance.reloadMap();
    }

    /**
     * Back key for modes 1 and 2: on the main map it asks the platform to quit, elsewhere it closes
     * the open panel.
     */
    final void reloadMap() {
        if (state == 0) {
            GameMain.currentStage.showExitDialog();
        } else {
            handleBack(this);
        }
    }

    /**
     * The treasure room, as the "xunbao" chests of the level map and of the PK layout open it.
     */
    static void enterRoom(Config screen) {
        showTreasurePanel(screen);
    }

    // ---- Names the menu's listeners use for the members above ----

    /** Static popup flags and indexes the listeners set. */
    static int pendingIndex;
    public static boolean teachMode, openedFromMap, mapShown, bigMapActive, confirmed, continueFlag;
    static int battleState, playState, resultCount, firstEntryMode, retryCounter,
            rewardCurrency, sceneMode, rewardMode, rewardLevel, guideStep, guideMode, stageId;
    /** 4 or 5 while a purchase has unlocked one of the pair its prompt waits for. */
    public static int promptState;
    static int mapPosX, mapPosY, mapTimer;
    /** The rank list's 7-slot tables and switches. */
    static boolean resetPending = true;
    static int battleMode;
    static boolean skipExtraSounds;
    /** Set by LoadingScreen before the menu loads its own atlases. */
    public static TextureAtlas publicAtlas;
    /** Set by MainActivity; nothing reads it. */
    public static ActivityHook activityHook;
    /** The PK room picked in the room list: cost, currency (0 coins, 1 gems) and reward. */
    static int roomCost, roomType, roomReward;
    /** Fade of the floating message group over its steps. */
    static float fadeAlpha;
    /** The opponent SpawnCallback rolls for the PK intro. */
    static int spawnType, spawnLevel;
    static boolean spawnFlag;
    static String spawnPreset;
    static Actor spawnedActor;
    ParticleActor spawnEffect, firstEffect, secondEffect, thirdEffect, burstInstance, shineInstance;

    /** Drag scratch state of the map and list listeners. */
    float dragStartX, mapStartX, dragDeltaX, panelStartX, touchStartX, scrollStartX, touchStartY, panelStartY,
            dragDelta, dragStartY, scrollStartY, groupStartX;
    boolean dragging, dragged;
    boolean ignoreNextTouch, shopOpen, startNextStage;
    Group shopContent;
    int animState, mapIndex, phase, energy, cachedGems;
    Actor cardActor;

    static void addTaskProgress(int type, int amount) {
        applyGameUpdate(type, amount);
    }

    static void recordEvent(int type, int amount) {
        applyGameUpdate(type, amount);
    }

    static void recordStat(int type, int amount) {
        applyGameUpdate(type, amount);
    }

    static void trackEvent(int type, int amount) {
        applyGameUpdate(type, amount);
    }

    public static void triggerEvent(int type, int amount) {
        applyGameUpdate(type, amount);
    }

    /** Stores the rank counts under the "store amount" codes 28 and 26. */
    static void setValue(int type, int amount) {
        applyGameUpdate(type, amount);
    }

    public static void showMessage(String text, BitmapFont fnt, Color color, float offset) {
        showFloatText(text, fnt, color, offset);
    }

    static void showToast(String text, BitmapFont fnt, Color color, float offset) {
        showFloatText(text, fnt, color, offset);
    }

    final void showNotice(int type) {
        showNotice(this, type);
    }

    /** A locked feature: its notice says after which stage it opens. */
    final void showLockedTip(int type) {
        showNotice(this, type);
    }

    final void showTip(int kind) {
        showLackDialog(kind);
    }

    final void showRecharge(int kind) {
        showLackDialog(kind);
    }

    final void showShortage(int kind) {
        showLackDialog(kind);
    }

    final void showBuyTip(int kind) {
        showLackDialog(kind);
    }

    final void requestPurchase(int kind) {
        showLackDialog(kind);
    }

    final void showNotEnoughGems() {
        showLackDialog(1);
    }

    final void onInsufficientGems() {
        showLackDialog(1);
    }

    final void showShopDialog() {
        onPause();
    }

    final void showNoPurchaseDialog(boolean fromShop) {
        onPause();
    }

    /** The top bar's "+" buttons: the offer and the shop page of that currency. */
    final void openShop(int kind) {
        selectRole(kind);
    }

    /** The code button of the main map. */
    final void openShop() {
        askActivationCode();
    }

    final void showKeyShop(boolean fromMenu) {
        onPause();
    }

    /** The luxury pack button. */
    final void openTab(int tab) {
        buildWinDialog();
    }

    /** Rebuilds the top bar so it shows the saved counts. */
    static void updateHud() {
        if (gameStage != null) {
            gameStage.remove();
        }
        instance.buildTopPanel();
    }

    static void updateRewardHint() {
        updateHud();
    }

    final void resetHud() {
        updateHud();
    }

    public final void refreshDisplay() {
        updateHud();
    }

    public final void refreshPanel() {
        updateHud();
    }

    static void refreshPanel(Config screen) {
        updateHud();
    }

    final void refresh() {
        updateHud();
    }

    final void refreshShop() {
        updateHud();
    }

    static void refreshShop(Config screen, boolean slideIn) {
        updateHud();
    }

    final void goBack() {
        handleBack(this);
    }

    final void closeMenu() {
        hideExitPanel();
    }

    final void dismissPanel() {
        hideExitPanel();
    }

    final void showHudY() {
    }

    final void showHudZ() {
    }

    final void enterGameFlash() {
    }

    final void showCarScreen() {
        openMapView(this);
    }

    final void showCharacterScreen() {
        openScreenMapView(this);
    }

    final void openSitPanel() {
        openMapView(this);
    }

    final void openRolePanel() {
        openScreenMapView(this);
    }

    final void showPetScreen(boolean slideIn) {
        showPetPanel(this, slideIn);
    }

    final void openPetPanel(boolean slideIn) {
        showPetPanel(this, slideIn);
    }

    final void showSettings(boolean withConfirm) {
        showSettingsPanel(this, withConfirm);
    }

    final void openXunbaoPanel() {
        showTreasurePanel(this);
    }

    final void openTower() {
        showTreasurePanel(this);
    }

    final void openTreasure(boolean fromMenu) {
        showTreasurePanel(this);
    }

    static void openMap(Config screen) {
        showTreasurePanel(screen);
    }

    final void openBag(boolean animate) {
        showAchievements(this, animate);
    }

    final void showGiftPanel(boolean fromMenu) {
        showGiftDialog(fromMenu);
    }

    /** Back from a role, mount, pet or treasure panel: the menu of the mode, as init builds it. */
    final void showMap() {
        if (mode == 1) {
            buildMainMenu();
        } else {
            buildMapPanel();
            buildShop();
        }
    }

    final void showMainMenu() {
        buildMainMenu();
    }

    final void showHomeScene() {
        buildMapScene();
    }

    final void returnToMap() {
        buildMapScene();
    }

    static void returnToMap(Config screen) {
        screen.buildMapScene();
    }

    final void returnFromMap(boolean slideIn) {
        buildMainMenu();
    }

    final void showDetail(int level) {
        showLevelInfo(level);
    }

    final void showBonusPanel() {
        buildAwardScene();
    }

    final void showExtraPanel() {
        showTask();
    }

    /** Story mode: the level map with its top bar and menu, as init builds mode 1. */
    final void buildWorldMap() {
        buildScene();
    }

    final void showWorldMap() {
        buildTopPanel();
        buildMainMenu();
    }

    /** Challenge and PK start from the mode 2 layout that init builds. */
    final void resetStage() {
        SceneManager.reset();
        buildTopPanel();
        buildBottomStrip();
    }

    /** The PK rooms, as the main map's "pk" button opens them. */
    final void showStageMap() {
        buildLayout();
    }

    final void buildTravelMap() {
        buildMapPanel();
    }

    final void showTravelMap() {
        buildShop();
    }

    final void rebuildMap() {
        buildMapPanel();
    }

    final void hideMainMenu() {
        if (itemPanel != null) {
            itemPanel.addAction(Actions.moveTo(0, 200, 0.3f, Interpolation.pow5In));
        }
    }

    final void hideMenuBar() {
        if (leftPanel != null) {
            leftPanel.addAction(Actions.moveTo(0, -480, 0.3f, Interpolation.pow5In));
        }
    }

    final void hideMap() {
        if (mapGroup != null) {
            mapGroup.addAction(Actions.moveTo(-848, 0, 0.3f, Interpolation.pow5In));
        }
    }

    final void hideDetail() {
        if (levelInfoPanel != null) {
            levelInfoPanel.addAction(Actions.moveTo(-24, -480, 0.3f, Interpolation.pow5In));
        }
    }

    final void hideHomeScene() {
        if (mapPanel != null) {
            mapPanel.addAction(Actions.moveTo(0, -480, 0.3f, Interpolation.pow5In));
        }
    }

    final void hideCarScreen() {
        gameState.closeScreen();
    }

    final void hideCharacterScreen() {
        gameState.closeScreen();
    }

    final void hidePetScreen() {
        slidePanelsOut();
    }

    final void hideExtraPanel() {
        slideSubPanels();
    }

    final void hideEventPanel() {
        hideExitPanel();
    }

    final void hideSettings() {
        if (bottomPanel2 != null) {
            bottomPanel2.addAction(Actions.moveTo(0, -480, 0.3f, Interpolation.pow5In));
        }
    }

    final void hideBonusPanel() {
        SceneManager.clearLayer(Layer.top);
    }

    /** Highlights one button with the guide hand, as showGuide. */
    static void showDialog(Config screen, TextureAtlas atlas, String regionName, float x, float y, InputListener listener) {
        showGuide(screen, atlas, regionName, x, y, listener);
    }

    static void hideGuide(Config screen) {
        if (screen.guideGroup != null) {
            screen.guideGroup.clear();
            screen.guideGroup.remove();
        }
    }

    /** Ten-draw and PK steps: the effects each stores, cleared after release. */
    static void clearFirstEffect(Config screen) {
        screen.firstEffect = null;
    }

    static void clearSecondEffect(Config screen) {
        screen.secondEffect = null;
    }

    static void clearThirdEffect(Config screen) {
        screen.thirdEffect = null;
    }

    static void clearEffectA(Config screen) {
        screen.effectA = null;
    }

    static void clearEffectB(Config screen) {
        screen.effectB = null;
    }

    /** Pet panel: the pet bought last is recorded as owned and revealed. */
    static void markPetOwned(Config screen, int petId) {
        GameContext.gameData.getAchievedIds().add(Integer.valueOf(petId));
        showPetReveal(screen, petId);
    }

    /** The second pet button costs 50 gems. */
    static void applyPet2Purchase(Config screen) {
        screen.gemCount = GameContext.gameData.getGems() - 50;
    }

    static void prepareTreasure(Config screen) {
        SceneManager.clearLayer(Layer.map);
    }

    final void resetScroll() {
        scrollGroup.clearActions();
        scrollGroup.setPosition(0, 0);
    }

    /** Starts the run after the PK room was picked; the fee is taken by startStage. */
    static void startRoomEnter(Config screen) {
        pkMode = true;
        pkCost = roomCost;
        pkCurrency = roomType;
    }

    /** The PK record list, from the PK rooms and again after a claim. */
    static void backToRooms(Config screen) {
        screen.showPkPanel();
    }

    static void closeStartPanel(Config screen) {
        SceneManager.clearLayer(Layer.map);
    }

    static void closePopup() {
        GameMain.currentStage.showExitDialog();
    }

    final void closeDialog() {
        SceneManager.clearLayer(Layer.top);
    }

    /** The trial-pack button: its offer dialog. */
    final void closeDialog(boolean fromMenu) {
        showGiftDialog(true);
    }

    /** A guide's end: its top layer cleared, the back key works again. */
    static void closeDialog(Config screen) {
        SceneManager.clearLayer(Layer.top);
        resetPanel(screen);
    }

    /** The daily-task slot: the boss popup. */
    final void closePanel() {
        showBossInfo(this);
    }

    final void close() {
        SceneManager.clearLayer(Layer.top);
    }

    static void setPaused(boolean paused) {
        setLayersVisible(!paused);
    }

    /** After the pet card or the treasure panel closes: the pet panel again. */
    final void setTouchable(boolean slideIn) {
        showPetPanel(this, slideIn);
    }

    final void clearScene() {
        SceneManager.clearLayer(Layer.map);
    }

    final void clearPanel() {
        if (levelInfoPanel != null) {
            levelInfoPanel.clear();
            levelInfoPanel.remove();
        }
    }

    final void restoreMainView() {
        buildMainMenu();
    }

    final void resetPanels() {
        SceneManager.clearLayer(Layer.top);
    }

    /** After a PK room was picked: role, pet and mount for the run, and the shop with its start. */
    final void refreshView() {
        buildMapPanel();
        buildShop();
    }

    final void beginStartLevel(int level) {
        showLevelInfo(level);
    }

    /** ConfirmAction: state 7 is the home view; the run starts from the loading of the run screen. */
    final void applyState() {
        showHomeScene();
    }

    final void startLoading() {
        setScreen(GameMain.introScreen);
    }

    final void advanceGuide() {
        guideStep++;
    }

    /** A role or mount granted by a purchase, revealed when the unlock plays. */
    StageConfig unlockedRole;
    StageInfo unlockedMount;

    public final void addStageConfig(StageConfig role) {
        unlockedRole = role;
    }

    public final void playFlashSequence() {
        handleEvent(unlockedRole);
    }

    public final void addStageInfo(StageInfo mount) {
        unlockedMount = mount;
    }

    public final void showHand() {
        showHeroReveal(unlockedMount);
    }

    public final void triggerHeart() {
    }

    /** PagedView's mount upgrade shows the mount at its new level. */
    final void applyUpgrade(StageInfo mount) {
        showHeroReveal(mount);
    }

    /** BuyItemListener's role purchase: gems first, the reveal once the role is unlocked. */
    final void beginPurchase(StageConfig role) {
        GameContext.gameData.setGems(GameContext.gameData.getGems() - role.getCost());
    }

    final void finishPurchase(StageConfig role) {
        handleEvent(role);
        updateHud();
    }

    /** The day-8 role reveal runs once after the award panel. */
    static void prepareNextStage(Config screen) {
        screen.busy2 = false;
    }

    final void changeState(int newState) {
        state = newState;
    }

    final void hideMenu() {
        hideMap();
    }

    final void clearMenu() {
        SceneManager.clearLayer(Layer.top);
    }

    final void clearPanels() {
        SceneManager.reset();
    }

    final void closeMenus() {
        hideMainMenu();
    }

    final void clearShop() {
        if (rightPanel != null) {
            rightPanel.clear();
            rightPanel.remove();
        }
    }

    static void applyReward(Config screen, int level) {
        screen.showLevelInfo(level);
    }

    /** Pet panel: the pet shown beside the strip; it shakes while a pet is bought. */
    ImageActor petDetail, buyButtonTarget;

    final void showPetDetails(int petId, boolean owned) {
        if (petDetail != null) {
            petDetail.remove();
        }
        BossData pet = (BossData) GameContext.bossData.get(Integer.valueOf(petId));
        petDetail = new ImageActor(bgAtlas.findRegion(pet.getIconName() + "1"), 640.0F, 240.0F, 4);
        // Pets not owned show as a silhouette, as in the strip.
        if (!owned) {
            petDetail.setColor(0, 0, 0, 1);
        }
        buyButtonTarget = petDetail;
        headerLayer.addActor(petDetail);
    }

    static void showPetDetail(Config screen, Integer petId, boolean owned) {
        screen.showPetDetails(petId.intValue(), owned);
    }

    /** The "more games" pages; ResetPageAction goes back to the first. */
    Group morePages;

    static void goToPage(Config screen, int page) {
        screen.morePages.addAction(Actions.moveTo(-848 * page, 0, 0.3f, Interpolation.pow3Out));
    }

    static void learnSkill(Config screen, int skillId) {
        if (screen.gameState != null) {
            PagedView.rebuildDetailPanel(screen.gameState, screen.gameState.roleMode);
        }
    }

    static void openDialog(Config screen, int type) {
        showNotice(screen, type);
    }

    static void prepareReward(Config screen) {
        screen.rewardAtlas = Assets.loadAtlas("timesale.pack");
        screen.openRolePanel();
    }

    final void refreshMap() {
        buildMapScene();
    }

    final void showMapPanel() {
        buildMapPanel();
    }

    static void refreshSelection(Group group) {
        refreshFeaturedItem(instance, false);
    }

    final void refreshSlots() {
        updateHud();
    }

    /** Challenge start from the guide: the mode 2 builders. */
    final void resetEffects() {
        ParticlePool.clearAll();
    }

    final void resetBoss() {
        buildShop();
    }

    final void resetHero() {
        buildMapPanel();
    }

    /** A notice's panel opened: the back key works again. */
    static void resetPanel(Config screen) {
        screen.noticeShowing = false;
    }

    static void resetPanelState(Config screen, int newState) {
        screen.state = newState;
    }

    static void setBlockingInput(boolean blocking) {
        backLocked = blocking;
    }

    static void setDialogVisible(Config screen, boolean visible) {
        if (screen.guideGroup != null) {
            screen.guideGroup.setVisible(visible);
        }
    }

    static void setRewardVisible(Config screen, boolean visible) {
        setDialogVisible(screen, visible);
    }

    /** The pet panel, whose egg (bossImage) the pet guide shakes. */
    static void setBossVisible(Config screen, boolean visible) {
        showPetPanel(screen, false);
    }

    static void setHappy(Config screen, boolean visible) {
        setDialogVisible(screen, visible);
    }

    static void setHudVisible(boolean visible) {
        if (gameStage != null) {
            gameStage.setVisible(visible);
        }
    }

    static void setHudVisible(Config screen, boolean visible) {
        setHudVisible(visible);
    }

    static void setStartPosition(int x, int y) {
        mapPosX = x;
        mapPosY = y;
    }

    /** The guide hand goes to the given place. */
    static void updateLayout(int x, int y) {
        if (instance.currentBonus != null) {
            instance.currentBonus.setPosition(x, y);
        }
    }

    /** The floating message fades in over 11 steps of 0.1. */
    static void resetFade() {
        fadeAlpha = 0.0F;
    }

    static void hideFade() {
        resetFade();
    }

    static void stepFade() {
        fadeAlpha += 0.1F;
    }

    static void updateFade() {
        stepFade();
    }

    /** A PK record can be claimed once its time has run out. */
    static boolean isItemReady(ItemRecord record) {
        return isRecordExpired(record);
    }

    static void selectItem(Config screen, ItemRecord record, int index) {
        showResultPanel(screen, record, index);
    }

    static void startBattle(Config screen, boolean freeStart) {
        startStage(screen, freeStart);
    }

    /** Notice panels: effects and flags their listeners keep. */
    ParticleActor activeEffect, mapOverlayEffect, firstExitEffect, secondExitEffect, dialogOverlay,
            guideEffect, rewardEffect, clickEffect;
    int dialogStep, holyBuysModeOne, holyBuysOther;
    Group popupContent, popupRoot, slidePanel;
    Actor selectionIcon, selectionEffect, selectionMarker;
    NumberLabel shieldCount;
    ImageActor shieldIcon;
    /** The guide chain's boss image, skill buttons and hit effect (ShakeListener, MoveActorListener, ResetActorStep). */
    ImageActor bossImage;
    ButtonActor lockedButton, skillButton1, skillButton2, skillButton3, skillButton4;
    static ButtonActor menuButton;
    ParticlePool hitEffect;

    /** The tutorial prompt's answer: 2 yes, 1 no. */
    static int pendingAction;
    /** Cleared when the modal that playMainMusic builds is hidden. */
    static boolean menuOpen;

    static void showGuide(Config screen, int step) {
        guideStep = step;
    }

    final void showAchievements(boolean animate) {
        showAchievements(this, animate);
    }

    final void showGiftBox(boolean isBonus) {
        showGiftBox(this, isBonus);
    }

    final void openMapView(boolean roleMode) {
        openMapView(this);
    }

    /** The task reward panel, as the top bar's quest book opens it, in rewardGroup on the ui layer (the PK guide adds to it). */
    final void showRewardPanel() {
        RewardPanel panel = new RewardPanel();
        panel.init();
        rewardGroup = new ClearableGroup();
        rewardGroup.addActor(panel);
        SceneManager.addToLayer(Layer.ui, rewardGroup);
    }

    /** The room list's two effects, released when a room is picked. */
    ParticleActor effectA, effectB;
}
