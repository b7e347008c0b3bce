package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.brironor.GameMain;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.brironor.core.reward.PlatformCallback;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.BitmapNumber;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.belnerel.BackgroundScene;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.BossActor;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.LevelData2;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.Player;
import com.sg.belnerel.Prize;
import com.sg.belnerel.TrapActor;
import java.util.ArrayList;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.BattleStage;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.belnerel.PooledSprite;
import com.sg.belnerel.SteerAction;
import com.badlogic.gdx.files.FileHandle;
import com.sg.a.a.reward.AssetPaths;
import java.io.BufferedReader;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.belnerel.PursueAction;
import com.sg.brironor.boss.RewardItem;
import com.sg.brironor.boss.Upgrade;
import com.sg.a.a.reward.SaveManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import com.sg.belnerel.PetRole;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.belnerel.BossData;
import com.sg.belnerel.StageConfig;
import com.sg.belnerel.StageInfo;
import com.sg.brironor.play.RangeEntry;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.sg.a.a.reward.Loader;

/**
 * Screen that owns the battle's effect pools, layers and input state. Most of that state is
 * static, so it outlives any one instance until dispose() clears it.
 */
public final class BattleResultScreen extends BaseScreen {
    public static ImageActor bonusBoxA;
    public static ImageActor bonusBoxB;
    public static ImageActor bonusBoxC;
    public static ParticleActor bonusArrowEffect;
    public static Label itemLabel;
    public static ImageActor frameImage;
    public static ImageActor frameSprite;
    public static ClearableGroup effectGroup;
    public static BossActor characterAnim;
    public static Player player;
    public static boolean active;
    public static ParticlePool bossSkill1Effect;
    public static ParticlePool bossSkill2Effect;
    public static ParticlePool bossSkill3Effect;
    public static ParticlePool bossSkill4Effect;
    public static ParticlePool bossSkill5Effect;
    public static ParticlePool bossSkill6Effect;
    public static ParticlePool bossSkill7Effect;
    public static ParticlePool bossSkill8Effect;
    public static ParticlePool ultramanSwordEffect;
    public static ParticleActor ultramanBurstEffect;
    public static ParticlePool ultramanFireballEffect;
    public static ParticlePool item1Effect;
    public static ParticlePool blackHoleEffect;
    public static ParticlePool chestOpenEffect;
    public static ParticlePool bonusScoreEffect;
    public static BossActor bossMoveAnim;
    public static int distanceOffset;
    public static float pitchRate;
    public static int bonusCounter;
    public static int pendingCoins;
    public static ParticleActor bulletSprite;
    public static ParticleActor sparkEffect;
    public static ParticleActor bonusFont;
    public static ParticleActor jellyTrail;
    public static float bonusMultiplier;
    public static ParticleActor breakEffect;
    public static ParticleActor aimEffect;
    public static ParticleActor glowEffect;
    public static ParticleActor chargeEffect;
    public static ParticleActor landingEffect;
    public static ParticlePool jumpEffect;
    public static ParticlePool moveFogEffect;
    public static ParticlePool coinPickupEffect;
    public static ParticlePool dropEffect;
    public static ParticlePool diamondIcon;
    public static ParticlePool eatItemEffect;
    public static ParticleActor sparkleEffect;
    public static ParticlePool missileFogEffect;
    public static ParticlePool bubbleEffect;
    public static ParticlePool bossBeamEffect;
    public static ParticlePool bossShieldEffect;
    public static int rewardTally;
    public static boolean scoreUpdated;
    static int dayCounter;
    public static BattleResultScreen instance;
    static int stunTimer;
    private static boolean introPlayed;
    private static ParticlePool hitPool;
    private static ParticlePool explosionPool;
    private static ParticlePool smokePool;
    private static ParticlePool starPool;
    private static ParticlePool bloodPool;
    private static ParticlePool dustPool;
    private static ParticlePool shieldPool;
    private static ParticlePool laserPool;
    private static ParticlePool thunderPool;
    private static ParticlePool icePool;
    private static ParticlePool firePool;
    private static ParticlePool windPool;
    private static ParticlePool healPool;
    private static ParticlePool trailPool;
    static ParticlePool bossDeathPool;
    public static LevelData2 levelData;
    static float shakeTime;
    private static int pendingChapter;
    private static int pendingLevel;
    private static ParticleActor warningEffect;
    private static ParticlePool countdownEffect;
    private static float shakeX;
    private static float shakeY;
    static ParticleActor hintEffect;
    public static float speedFactor;
    public static BlendGroup effectLayer;
    private static ParticlePool bigBoostSmallEffect;
    private static ParticlePool jellyTrailEmitter;
    private static ParticlePool boostPool;
    private static ParticlePool magnetPool;
    private static ParticlePool reviveFlashPool;
    public static float scrollSpeed;
    public static int comboCount;
    public static boolean gameStarted;
    public static BlendGroup frontLayer;
    public static BlendGroup effectsLayer;
    public static int currentLevel;
    public static int currentChapter;
    public static TextureAtlas atlas2;
    public static int score;
    public static int coinCount;
    public static int diamondCount;
    private NumberLabel scoreLabel;
    public static NumberLabel coinLabel;
    public static ClearableGroup stageRoot;
    public static NumberLabel distanceLabel;
    public static int highScore;
    public static Player role;
    public static int tickCounter = 0;
    public static int distanceValue = 0;
    public static int baseScore = 0;
    public static boolean paused = false;
    public static boolean canContinue = true;
    public static boolean bossDefeated = false;
    public static boolean gameOverFlag = false;
    private static float maxHalfWidth = 10.0F;
    public static boolean isActive = true;
    public static boolean isLoaded = false;
    public static boolean chestSpawned = false;
    public static float dropTimer = 0.0F;
    private static boolean dropLocked = false;
    public static float chargeTimer = 0.0F;
    private static boolean armed = false;
    public static float heartTimer = 0.0F;
    private static boolean heartFlag = false;
    public static boolean autoPlay = false;
    public static float breakTimer = 0.0F;
    public static boolean attackReady = false;
    public static float bombTimer = 0.0F;
    private static boolean comboActive = false;
    public static boolean bonusActive = false;
    public static int bonusPercent = 0;
    public static boolean bonusActive2 = false;
    public static boolean finalPhaseFlag = false;
    public static int chestLevel = 0;
    public static boolean layoutFlag = false;
    public float elapsedTime;
    int[] bossTextureIds;
    private NumberLabel bossHealthBar;
    private NumberLabel altitudeBar;
    private ImageActor characterBadge;
    private ImageActor gaugeIconA;
    private ImageActor gaugeIconB;
    Group root;
    private ParticleActor closeAction;
    ParticleActor confirmDialog;
    boolean introSkipped;
    boolean bannerShown;
    private boolean hasTimer;
    private boolean triggerTwoDone;
    private boolean active2;
    private boolean buttonsEnabled;
    private boolean mirrorLayout;
    private boolean triggerSixDone;
    Actor introActor;
    private ParticleActor feverEffect;
    int[] hitCounts;
    ImageActor petImage;
    private int distanceBase;
    private boolean initialized;
    private String[] mapIds;
    BitmapFont font;
    private TextureAtlas storyAtlas;
    ButtonActor confirmButton;
    ButtonActor squatButton;
    private NumberLabel coinBar;
    private ImageActor coinIcon;
    ImageActor bossHpFill;
    ImageActor bossHpFrame;
    private ImageActor gaugeBarB;
    private ImageActor gaugeMarker;
    private ParticlePool attackPool;
    private ParticlePool hurtPool;
    private ParticlePool deathPool;
    private ParticlePool spawnPool;
    private ParticlePool victoryPool;
    private ParticlePool defeatPool;
    ParticlePool lightningPool;
    ParticlePool meteorPool;
    private ParticlePool portalPool;
    private int chosenCharacter;
    private int lastSpeedupTick;
    private int lastPhaseTick;
    private ParticleActor speedupEffect;
    private NumberLabel gaugeA;
    private NumberLabel gaugeB;
    private int levelIndex;
    private boolean savedFlag;
    private int savedCount;
    private int savedIndex;
    private boolean savedBoolA;
    private int savedLevel;
    private int savedStage;
    private ClearableGroup mapGroup;
    ClearableGroup battleLayer;
    ClearableGroup overlayGroup;
    ClearableGroup uiStage;
    BossActor chestActor;
    ImageActor chestIcon;
    TrapActor pendingTrap;
    ImageActor rewardImage;
    ImageActor rewardBadge;
    float fadeOffset;
    private ParticlePool coinBurstPool;
    private ParticlePool gemBurstPool;
    ParticlePool shakeEffect;
    ParticlePool accentEffect;
    private ParticlePool glowPool;
    ParticlePool flameEffect;
    ParticlePool sparkPool;
    private ParticlePool rainPool;
    private ParticlePool snowPool;
    private ParticlePool leafPool;
    ParticlePool panelBackground;
    ParticlePool backdropPanel;
    private ParticlePool buyPool;
    ParticlePool actorBuilder;
    private ParticlePool starBurstPool;
    private ParticlePool ringPool;
    private ParticlePool flashPool;
    private ParticlePool wavePool;
    private ParticlePool bubblePool;
    ParticlePool confettiPool;
    private NumberLabel comboLabel;
    private ImageActor comboIcon;
    int damageBonus;
    int bonusLevel;
    ImageActor chest1;
    ImageActor chest2;
    ImageActor chest3;
    boolean critHit;
    public static ParticleActor dustEffect;
    int bonusB;
    int bonusC;
    Group itemGroup;
    TextureAtlas petAtlas;
    TextureAtlas lotteryAtlas;
    TrapActor giftSoul;
    TrapActor giftRelay;
    ImageActor giftSoulSprite;
    ImageActor giftRelaySprite;
    float dropOffset;
    float giftRelayWidth;
    Actor giftSoulArea;
    Actor giftRelayArea;
    boolean isDirty;
    private TextureAtlas menuAtlas;
    int touchCount;
    private byte phase;
    TextureAtlas battleAtlas;
    ParticleActor fireEffect;
    float fadeTimer;
    ImageActor reviveImage;
    private int hitStreak;
    private int comboLevel;
    ImageActor missileIcon;
    private final String[] emptyMapNames = {"EmptyMap_16", "EmptyMap_17", "EmptyMap_18", "EmptyMap_19"};
    private int mapRound = 0;
    private int offsetX = 0;
    private boolean pendingClear = false;
    boolean inputLocked = false;
    boolean dirty = false;
    boolean missionBFlag = false;
    private int frameCounter = 0;
    public boolean finished = false;
    private int shuffleStart = 0;
    float animSpeed = 0.5F;
    private InputListener inputListener = new PressStartListener(this);
    private InputListener holdListener = new HoldListener(this);
    private InputListener pressLeftListener = new PressLeftButtonListener(this);
    private InputListener pressRightListener = new PressRightButtonListener(this);
    private String soundName = null;
    ParticleActor pendingEffect = null;
    public boolean glideReady = true;
    boolean canClaim = true;
    private boolean canMove = true;
    private float gaugeValueA = 40.0F;
    private float gaugeValueB = 30.0F;
    int maxLives = 2;
    int sneakAttackLevel = 0;
    int sneakAttackCount = 0;
    private boolean sneakAttackActive = false;
    int rewardMultiplier = 1;
    private boolean hasSavedLevel = false;
    private boolean hasSavedCount = false;
    private boolean levelRestored = false;
    int distanceTraveled = 0;
    private float elapsedScroll = 0.0F;
    int reviveCount = 0;
    private boolean showHint = true;
    private int curveStep = 1;
    private int spawnCount = 0;
    int completedStep = 0;
    boolean settled = false;
    Prize prize1 = null;
    Prize prizeExtra = null;
    Prize prize2 = null;
    Prize prize3 = null;
    ArrayList rewardList = new ArrayList<>();
    public static float scrollDistance;
    private static ParticlePool effectFactoryA;
    private static ParticlePool effectFactory;
    private static ParticlePool chargePool;
    static BackgroundScene bossAttackGroup;
    public static int heroX;
    public static float boostTimer = 0;
    public static float attackPower;
    public static int mode;
    public static BattleStage mapList;
    public static int battleMode;
    public static NumberLabel goalCounter;
    public static int overlayColor;
    private int spawnCounter = 0;
    public static NumberLabel distanceBar;
    private ParticlePool feverEffectFactory;
    private ParticlePool explosionFactory;
    private ParticlePool chestGrabEffect;
    private ParticlePool targetScoreEffect;
    private ParticlePool effectFactoryF;
    private static int lastCharacter;
	public static int heroMode;
	public static int cardIndex;
	float deathOffset;
	boolean sequenceDone;
	
	private boolean locked;

	public static BlendGroup groundLayer;
 
	public static float growTimer;
	public static boolean shiftPending;
	public static boolean endReached;
	private static int pendingItemId;
	private static int pendingItemCount;
	boolean enabled = true;
	private boolean collisionsPaused = false;
	private float frameStep = 0.0F;

	private ParticlePool shellEmitter;

	private ParticlePool dustEmitter;
	private ParticlePool goldEmitter;
    private ParticlePool rightSpawner, chargeSpawner;
    private static ParticlePool glowSecondaryPool;
    private static ParticleActor magnetAura;
    public static ParticleActor glowEffect2;
    public static BlendGroup effectTarget;
    float decayValue;
	public static ParticleActor flashEffect;
    private static ParticlePool bigBoostWideEffect;
    private static ParticlePool bigBoostMediumEffect;
    private static ParticlePool glowSecondaryAltPool;
    private static ParticlePool flyWideEffect;
    private static ParticlePool flyMediumEffect;
    private static ParticlePool bigBoostRedSmall;
    private static ParticlePool bigBoostRedMedium;
    private static ParticlePool bigBoostRedWide;
    public static int screenState = 0;
    public static float chargeStart = 0.0F;

    TextureAtlas atlas;
	private static float dragStartX;
	private static float baseTileX;
	public static int subMode;
	private int savedGold;
	int state = 0;
	int subStep = 0;
	private boolean hasSavedMode = false;
	boolean levelRequirementMet = false;
	public static boolean stateFlag;
	static BlendGroup backdrop;
	public static NumberLabel costBar;
	ImageActor lotteryBanner;
	private ParticlePool rushFactory;
	ParticleActor dropEffect2;
	int completedCount = 0;
	Prize primaryButtonAction = null;
	Prize overlay = null;
	ArrayList excludedRanges = new ArrayList();

	private ImageActor ratingImage;
	int bonusA;
    public static int bonusCoins;
    public static TextureAtlas sharedAtlas;
    ParticlePool rewardPanel;
    private ParticlePool vehicleFactoryA;
    private ParticlePool vehicleFactoryB;
    ParticleActor vehicle = null;
   private static boolean flashing;
   private static ParticlePool flySmallEffect;
   private static ParticlePool magnetEffect;
   private static ParticlePool magnetEmitterB;
   ParticleActor resultEffect;
    public static float chargeTimer1;
    public static ParticleActor chargeActor;
    public static ParticleActor countdownFont;
    public static ParticleActor missionFont;
    static ParticlePool ultramanLightEffect;
    static float baseScrollSpeed;
    private static ParticlePool countdownAltEffect;
    public static boolean levelFinished;
    public static int backgroundIndex;
    public static boolean skipHandHint = false;
    public static boolean adAutoPlay = false;
    public static float chargeTimer2 = 0.0F;
    public static float chargeTimer3 = 0.0F;
    public static boolean startRushActive = false;
    int[] bossFrameCounts;
	public static ImageActor tipImage;
	public static ClearableGroup bossPanel;
	public static ParticlePool bossSkill4EffectPool;
	public static ParticlePool bossSkill5EffectPool;
	public static ParticlePool bossSkill6EffectPool;
	public static ParticlePool bossSkill7EffectPool;
	public static ParticlePool bossSkill8EffectPool;
	public static ParticlePool ultramanSwordEffectPool;
	public static ParticlePool ultramanFireballEffectPool;
	public static ParticlePool ultramanLightEffectPool;
	public static ParticlePool itemEffectPool;
	public static ParticleActor ultramanSkillEffect;
	public static ParticlePool levelUpEffectPool;
	public static ParticlePool starEffectPool;
	public static ParticlePool bossSkill1EffectPool;
	public static ParticlePool chargeEffectPool;
	public static ClearableGroup resultPanel;
	public static int scoreBonus;
	public static ParticleActor bossSkillEffect;
	public static ParticleActor bulletEffect;
	public static ParticleActor bonusEffect;
	public static ParticleActor auraEffect;
	public static ParticlePool landingEffectPool;
	public static ParticlePool sparkEffectPool;
	public static ParticlePool jumpEffectPool;
	public static ParticlePool moveFogEffectPool;
	public static ParticlePool dropEffectPool;
	public static ParticlePool missileFogEffectPool;
	public static ParticleActor smokeEffect;
	public static ParticlePool blackHoleEffectPool;
	public static ParticlePool bossShieldEffectPool;
	public static ParticlePool bossSkill2EffectPool;
	public static ParticlePool bossSkill3EffectPool;
	static int bonusCount;
	private static ParticlePool glowAltEffectPool;
	private static ParticlePool boostStartEffectPool;
	private static ParticlePool glowEffectPool;
	private static ParticlePool jellyTrailEffectPool;
	private static ParticlePool shellEffectPool;
	private static ParticlePool eatItemEffectPool;
	private static ParticlePool chargeEndEffectPool;
	private static ParticlePool diamondEffectPool;
	private static ParticlePool goldEffectPool;
	private static ParticlePool shineEffectPool;
	private static ParticlePool bigBoostWideEffectPool;
	private static ParticlePool bigBoostMediumEffectPool;
	private static ParticlePool bigBoostSmallEffectPool;
	private static ParticlePool dustEffectPool;
	static ParticlePool rewardEffectPool;
	private static ParticleActor titleEffect;
	private static float minScrollX;
	private static ParticlePool bigBoostRedSmallEffectPool;
	private static ParticlePool bigBoostRedMediumEffectPool;
	private static ParticlePool bigBoostRedWideEffectPool;
	public static int pickupCount = 0;
	public static boolean levelCleared = false;
	public static boolean bossAppeared = false;
	private static boolean boostLocked = false;
	private static boolean reviveLocked = false;
	Group tipsRoot;
	private boolean tipShown;
	private boolean dashTipShown;
	private boolean jumpTipShown;
	private boolean slideTipShown;
	private boolean bossTipShown;
	private boolean reviveTipShown;
	private ParticlePool feverEffectPool;
	private int touchStartX;
	private int touchStartY;

    // Pools and counters that update() builds on the loading frames.
    static ParticlePool bossJisha1Emitter;
    static ParticlePool bossJisha2Emitter;
    static ParticlePool guankaEffect1;
    static ParticlePool guankaEffect2;
    static ParticlePool bombStarEffect;
    private static ParticlePool missionTextEffect;
    static ParticlePool giftEffect;
    static ParticlePool treasureBoxEffect;
    static ParticlePool giftBuyEffect;
    static ParticlePool retryEffect;
    private static ParticlePool arrowPool;
    static ParticlePool boxOpenPool;
    int killCount;
    int itemCount;
    boolean dieSoundPending;
    int rushTargetDistance;
    // The run-start gift offer; PanelSlideTask shrinks its bubble, StageResetListener takes it.
    TrapActor giftAnimation;
    ImageActor giftBubble;
    ImageActor giftHint;
    float giftBubbleWidth;
    // Step shown after the soul gift is taken (SwitchPanelListener).
    int pendingShowStep;
    // Outcome of a purchase dialog, stored by its listeners and read by advanceStep/resumeStep:
    // revive, sprint, end the run.
    boolean restartPending;
    boolean exitPending;
    boolean continuePending;
    ButtonActor reviveButton;
    ImageActor handImage;
    float handX;
    float handY;
    public static ParticleActor bossBeam;
    // Set when the lottery unlocks the next level; the map animates the new level and clears it.
    public static boolean pendingRebuild;
    // buyItem.pack, the offer dialogs' buttons and the sprint tutorial.
    static TextureAtlas mainAtlas;
    public static boolean springUsed, groundDisabled, steadyPace, skipIntro, orbsActive;

    // Stops the endless scrolling and slides the scene half a screen to the left.
    static void slideSceneLeft() {
        scrollSpeed = 0.0F;
        // After removeIndex the next action shifts into slot i, so i-- makes the loop check that
        // slot again. Without it, two RepeatActions in a row would leave the second one running.
        for (int i = 0; i < mapList.getActions().size; i++) {
            if (mapList.getActions().get(i) instanceof RepeatAction) {
                mapList.getActions().removeIndex(i);
                i--;
            }
        }
        // The scenery layer gets the same removal, so its endless motion stops along with the
        // background's.
        for (int i = 0; i < groundLayer.getActions().size; i++) {
            if (groundLayer.getActions().get(i) instanceof RepeatAction) {
                groundLayer.getActions().removeIndex(i);
                i--;
            }
        }
        // Every line in this method depends on scrollSpeed already being 0 here. For example, the
        // trap speed below works out to max(0 * 0.65, 0 - 4) = max(0, -4) = 0.
        MoveByAction action = Actions.moveBy(-424.0F, 0.0F, 2.5F, Interpolation.pow2Out);
        mapList.addAction(action);
        // The new endless scroll is added after the slide, and scene2d runs an actor's actions
        // side by side. The scroll therefore starts at once instead of waiting for the slide to
        // finish.
        mapList.addAction(Actions.repeat(-1, mapList.createRunAction()));
        MoveByAction action1 = Actions.moveBy(-424.0F, 0.0F, 2.5F, Interpolation.pow2Out);
        groundLayer.addAction(action1);
        MoveByAction action2 = Actions.moveBy(-424.0F, 0.0F, 2.5F, Interpolation.pow2Out);
        // prepareMove is called before the player gets the slide, so the player is set up before
        // it starts moving. The player then slides the same 424 units as the scene and keeps its
        // place relative to the ground.
        player.cancelMoveForward();
        player.addAction(action2);
        // Every child of background layer 1 is cast to TrapActor. Any other kind of actor in that
        // layer would throw a ClassCastException here.
        SnapshotArray children = mapList.getLayer(1).getChildren();
        for (int i = 0; i < children.size; i++) {
            TrapActor trap = (TrapActor) children.get(i);
            switch (trap.getType()) {
                // Only trap types 9 and 11 have their endless drift replaced. Other types keep
                // their current actions.
                case 9:
                case 11:
                    for (int i1 = 0; i1 < trap.getActions().size; i1++) {
                        if (trap.getActions().get(i1) instanceof RepeatAction) {
                            // The replacement is a zero-duration moveBy repeated forever. Since
                            // scrollSpeed is 0 at this point, the step is 0, and the trap stays
                            // still relative to its layer.
                            RepeatAction action3 = Actions.repeat(-1,
                                    Actions.moveBy(Math.max(scrollSpeed * 0.65F, scrollSpeed - 4.0F), 0.0F, 0.0F));
                            trap.getActions().removeIndex(i1);
                            trap.addAction(action3);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void loadMaps() {
        refreshMapList(mapIds);
    }

    // 结算按钮面板
    final void buildResultPanel() {
        // Nothing further is done with the stage in this block.
        if (Flags.showIntro) {
            PlatformCallback stage = GameMain.currentStage;
        }
        if (Flags.autoStart) {
            showHand();
        }
        // 设置界面
        ShapeGroup shape = new ShapeGroup();
        // This shade covers the full 848x480 screen at 50% black, so the game behind the result
        // panel is dimmed.
        shape.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
        shape.setColor(new Color(0.0F, 0.0F, 0.0F, 0.5F));
        SceneManager.addToLayer(Layer.top, shape);
        root = new Group();
        // This atlas field is reused by later code that runs on this screen. Loading it here must
        // happen before any region lookup below.
        battleAtlas = Assets.loadAtlas("battlefield.pack");

        // 424,240 is the centre of the 848x480 screen. The last argument (4) is used the same way
        // for both backing images.
        ImageActor ui117 = new ImageActor(battleAtlas.findRegion("117"), 424.0F, 240.0F, 4);
        ImageActor ui116 = new ImageActor(battleAtlas.findRegion("116"), 424.0F, 114.0F, 4);
        // The same region is passed for both the up and down images, so these buttons look the
        // same when pressed. The string is the name the panel's listener uses to tell buttons
        // apart.
        ButtonActor btnGoAgain = new ButtonActor(
                battleAtlas.findRegion("114"),
                battleAtlas.findRegion("114"),
                299.0F, 236.0F,
                "goAgain", 0);
        ButtonActor btnBuylibao = new ButtonActor(
                battleAtlas.findRegion("115"),
                battleAtlas.findRegion("115"),
                294.0F, 142.0F,
                "buyLibao", 0);
        ButtonActor btnMenu = new ButtonActor(
                battleAtlas.findRegion("113"),
                battleAtlas.findRegion("113"),
                299.0F, 295.0F,
                "goMenu", 0);
        root.addActor(ui117);
        root.addActor(ui116);
        root.addActor(btnGoAgain);
        root.addActor(btnBuylibao);
        ButtonActor buttonActor = new ButtonActor(Config.uiAtlas.findRegion("055"), Config.uiAtlas.findRegion("055"), 766.0F, 23.0F, "kefu", 0);
        root.addActor(buttonActor);
        // The effect is spawned at the centre of the "kefu" button: its x plus half its width, and
        // its y plus half its height.
        closeAction = Config.bubbleBuilder.spawnIn(buttonActor.getX() + buttonActor.getWidth() / 2.0F, buttonActor.getHeight() / 2.0F + buttonActor.getY(), root);
        // The shop effect has its own BlendGroup. That group is added to the top layer after root,
        // so it draws above the panel.
        BlendGroup groupShop = new BlendGroup();
        // This uses the same centre calculation as above, here for the "buyLibao" button.
        ParticleActor showShop = giftBuyEffect.spawnIn(btnBuylibao.getX() + btnBuylibao.getWidth() / 2.0F, btnBuylibao.getHeight() / 2.0F + btnBuylibao.getY(), groupShop);
        root.addActor(btnMenu);

        SceneManager.addToLayer(Layer.top, root);
        SceneManager.addToLayer(Layer.top, groupShop);

        // The listener gets the shop effect and the shade so it can dispose of them along with the
        // panel. Both were added to the layer separately from root.
        root.addListener(new ResultButtonListener(this, showShop, shape));

    }

    /**
     * This shows a dimmed overlay with two effects centred on the screen. After 3 seconds,
     * ExitTransitionAction tears them down.
     */
    final void pauseSteps() {
        ShapeGroup shape = new ShapeGroup();
        shape.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
        shape.setColor(new Color(0.0F, 0.0F, 0.0F, 0.5F));
        SceneManager.addToLayer(Layer.top, shape);

        Group group = new Group();
        SceneManager.addToLayer(Layer.most, group);
        // 动画
        BlendGroup effectGroup = new BlendGroup();
        SceneManager.addToLayer(Layer.most, effectGroup);
        // Both effects spawn at the screen centre (424,240), but into different groups: the
        // firework goes into the plain group and the flame into the blend group.
        ParticleActor firework = countdownEffect.spawnIn(424.0F, 240.0F, group);
        ParticleActor flame = countdownAltEffect.spawnIn(424.0F, 240.0F, effectGroup);
        // 延迟
        Action delayAct = Actions.delay(3.0F);
        Action removeAct = ConditionalAction.of(new ExitTransitionAction(this, group, firework, flame, effectGroup));
        // 设置
        effectGroup.addAction(Actions.sequence(delayAct, removeAct));

    }

    final void finishSteps() {
        // The restart is wrapped as an action so it runs only after the hide animation has
        // finished.
        Action actionRestart = ConditionalAction.of(new RestartListener(this));
        // 动作
        SequenceAction actionHidden = Actions.sequence(
                Actions.parallel(Actions.scaleTo(0.0F, 0.0F, 0.3F),
                        Actions.alpha(0.0F, 0.3F),
                        Actions.rotateTo(0.0F, 0.3F)),
                actionRestart);
        // Attaching this to battleLayer means the whole battle layer shrinks and fades before the
        // restart happens.
        battleLayer.addAction(actionHidden);


    }
    /**
     * 添加金币显示
     */
    private void addRewardDisplay() {
        // 角色加成
        ImageActor imgLoadCharacter = new ImageActor(atlas2.findRegion("roleAddition"), 1070.0F, 135.0F, 2);
        // "" + rate turns the rate into the text that BitmapNumber draws with the coinPercentNum
        // digit images. The values -7 and 6 are passed the same way for both numbers.
        BitmapNumber lbCoinA = new BitmapNumber(atlas2.findRegion("coinPercentNum"), "" + GameContext.gameData.getCoinRateA(), ".", -7, 6);
        BitmapNumber lbCoinB = new BitmapNumber(atlas2.findRegion("coinPercentNum"), "" + GameContext.gameData.getCoinRateB(), ".", -7, 6);
        // The numbers start off screen, since x = 1052 is beyond the 848-wide view, and slide in
        // from the right.
        lbCoinA.setPosition(1052.0F, 185.0F);
        lbCoinB.setPosition(1052.0F, 155.0F);
        // 动作
        MoveToAction actionInLoadC = Actions.moveTo(840.0F, 135.0F, 0.3F, Interpolation.pow2Out);
        MoveToAction actionInCoinA = Actions.moveTo(812.0F, 185.0F, 0.3F, Interpolation.pow2Out);
        MoveToAction actionInCoinB = Actions.moveTo(812.0F, 155.0F, 0.3F, Interpolation.pow2Out);
        Action delayLoadC = Actions.delay(5.0F);
        Action delayCoinA = Actions.delay(5.0F);
        Action delayCoinB = Actions.delay(5.0F);
        // The badge leaves to x = 1000, not back to its start at 1070. That is still past the
        // screen edge, so it is out of view before it is removed.
        MoveToAction actionOutLoadC = Actions.moveTo(1000.0F, 135.0F, 0.5F);
        MoveToAction actionOutCoinA = Actions.moveTo(1052.0F, 185.0F, 0.5F);
        MoveToAction actionOutCoinB = Actions.moveTo(1052.0F, 155.0F, 0.5F);
        // Each actor has its own removal listener at the end of its own sequence. The three actors
        // are therefore removed independently, once each one's slide-out is done.
        Action listenerLoadC = ConditionalAction.of(new RemoveActorListener(this, imgLoadCharacter));
        Action listenerCoinA = ConditionalAction.of(new RemoveTokenListener(this, lbCoinA));
        Action listenerCoinB = ConditionalAction.of(new RemoveTokenAltListener(this, lbCoinB));
        SequenceAction actionLoadC = Actions.sequence(actionInLoadC, delayLoadC, actionOutLoadC, listenerLoadC);
        SequenceAction actionCoinA = Actions.sequence(actionInCoinA, delayCoinA, actionOutCoinA, listenerCoinA);
        SequenceAction actionCoinB = Actions.sequence(actionInCoinB, delayCoinB, actionOutCoinB, listenerCoinB);

        imgLoadCharacter.addAction(actionLoadC);
        lbCoinA.addAction(actionCoinA);
        lbCoinB.addAction(actionCoinB);

        // These actors go into the shared stageRoot, not into a group owned by this method. Only
        // the removal actions above take them out again.
        stageRoot.addActor(imgLoadCharacter);
        stageRoot.addActor(lbCoinA);
        stageRoot.addActor(lbCoinB);
    }

    /**
     * Runs each frame. The tutorial triggers fire in order of scroll distance, and each one is
     * guarded by its own flag, so each overlay is built only once per run. The mode-1 and mode-2
     * sections run afterwards, whether or not tutorial mode is on.
     */
    private void updateStory() {
        if (Config.teachMode) {
            // The first trigger needs scrollDistance to be exactly 0. If the scroll starts above
            // 0, the opening overlay never appears.
            if (scrollDistance == 0 && !hasTimer) {
                introActor = new Actor();
                hasTimer = true;
                setLayersVisible(true);
                ShapeGroup group = new ShapeGroup();
                group.setRectangle(0, 0, 848, 480);
                group.setColor(Config.backgroundColor);
                ImageActor imageActor = new ImageActor(storyAtlas.findRegion("01"), 424, 240, 4);
                introActor.setBounds(0, 0, 848, 480);
                stageRoot.addActor(group);
                stageRoot.addActor(imageActor);
                stageRoot.addActor(introActor);
                introActor.addListener(new CancelTouchListener(this, imageActor, group));
            }
            if (scrollDistance >= 1534 && !triggerTwoDone) {
                triggerTwoDone = true;
                setLayersVisible(true);
                ShapeGroup group = new ShapeGroup();
                group.setRectangle(0, 0, 848, 480);
                group.setColor(Config.backgroundColor);
                ImageActor imageActor = new ImageActor(storyAtlas.findRegion("02"), 424, 240, 4);
                ImageActor imageActor2 = new ImageActor(storyAtlas.findRegion("06"), 38, 200, 0);
                ImageActor imageActor3 = new ImageActor(atlas2.findRegion("056"), 30, 370, 0);
                Actor inputActor = new Actor();
                inputActor.setBounds(30, 370, 110, 110);
                stageRoot.addActor(group);
                stageRoot.addActor(imageActor);
                stageRoot.addActor(imageActor2);
                stageRoot.addActor(imageActor3);
                stageRoot.addActor(inputActor);
                inputActor.addListener(new ConfirmTouchListener2(this, imageActor, group, imageActor2, imageActor3, inputActor));
            }
            if (scrollDistance >= 2565 && !active2) {
                active2 = true;
                setLayersVisible(true);
                ShapeGroup group = new ShapeGroup();
                group.setRectangle(0, 0, 848, 480);
                group.setColor(Config.backgroundColor);
                ImageActor imageActor = new ImageActor(storyAtlas.findRegion("03"), 424, 240, 4);
                ImageActor imageActor2 = new ImageActor(storyAtlas.findRegion("06"), 705, 200, 0);
                ImageActor imageActor3 = new ImageActor(atlas2.findRegion("054"), 705, 370, 0);
                Actor inputActor = new Actor();
                inputActor.setBounds(705, 370, 110, 110);
                stageRoot.addActor(group);
                stageRoot.addActor(imageActor);
                stageRoot.addActor(imageActor2);
                stageRoot.addActor(imageActor3);
                stageRoot.addActor(inputActor);
                inputActor.addListener(new DismissTouchListener(this, imageActor, group, imageActor2, imageActor3, inputActor));
            }
            if (scrollDistance >= 3773 && !buttonsEnabled) {
                buttonsEnabled = true;
                setLayersVisible(true);
                ShapeGroup group = new ShapeGroup();
                group.setRectangle(0, 0, 848, 480);
                group.setColor(Config.backgroundColor);
                ImageActor imageActor = new ImageActor(storyAtlas.findRegion("03"), 424, 240, 4);
                ImageActor imageActor2 = new ImageActor(storyAtlas.findRegion("06"), 705, 200, 0);
                ImageActor imageActor3 = new ImageActor(atlas2.findRegion("054"), 705, 370, 0);
                Actor inputActor = new Actor();
                inputActor.setBounds(705, 370, 110, 110);
                stageRoot.addActor(group);
                stageRoot.addActor(imageActor);
                stageRoot.addActor(imageActor2);
                stageRoot.addActor(imageActor3);
                stageRoot.addActor(inputActor);
                inputActor.addListener(new DismissListener(this, imageActor, group, imageActor2, imageActor3, inputActor));
            }
            if (scrollDistance >= 3900 && !mirrorLayout) {
                mirrorLayout = true;
                setLayersVisible(true);
                ShapeGroup group = new ShapeGroup();
                group.setRectangle(0, 0, 848, 480);
                group.setColor(Config.backgroundColor);
                ImageActor imageActor = new ImageActor(storyAtlas.findRegion("04"), 424, 240, 4);
                ImageActor imageActor2 = new ImageActor(storyAtlas.findRegion("06"), 705, 200, 0);
                ImageActor imageActor3 = new ImageActor(storyAtlas.findRegion("06"), 38, 200, 0);
                ImageActor imageActor4 = new ImageActor(atlas2.findRegion("054"), 705, 370, 0);
                MoveByAction moveByAction = Actions.moveBy(0, 5, 0.3f);
                MoveByAction moveByAction2 = Actions.moveBy(0, -5, 0.1f);
                MoveByAction moveByAction3 = Actions.moveBy(0, 5, 0.3f);
                MoveByAction moveByAction4 = Actions.moveBy(0, -5, 0.1f);
                imageActor2.addAction(Actions.repeat(-1, Actions.sequence(moveByAction, moveByAction2)));
                imageActor3.addAction(Actions.repeat(-1, Actions.sequence(moveByAction3, moveByAction4)));
                Actor inputActor = new Actor();
                inputActor.setBounds(705, 370, 110, 110);
                stageRoot.addActor(group);
                stageRoot.addActor(imageActor);
                stageRoot.addActor(imageActor2);
                stageRoot.addActor(imageActor4);
                stageRoot.addActor(inputActor);
                // imageActor3 is animated and passed to the listener, but it is never added to
                // stageRoot here. Only imageActor2 and imageActor4 are on screen when this
                // listener is attached.
                inputActor.addListener(new RestartListener2(this, imageActor, group, imageActor3, imageActor4, inputActor));
                // The flag is placed at x 9400 in map layer 1. The next trigger fires at
                // scrollDistance 9200, just before the flag.
                TrapActor trapActor = TrapActor.createWithBounds("mapObjects", "flag", 9400, 416, null, 100);
                mapList.getLayer(1).addActor(trapActor);
            }
            if (scrollDistance >= 9200 && !triggerSixDone) {
                triggerSixDone = true;
                setLayersVisible(true);
                ShapeGroup group = new ShapeGroup();
                group.setRectangle(0, 0, 848, 480);
                group.setColor(Config.backgroundColor);
                // The trigger flags are never reset in this method. A second tutorial run in the
                // same instance would show none of these overlays.
                ImageActor imageActor = new ImageActor(storyAtlas.findRegion("3"), 424, 190, 4);
                ButtonActor buttonActor = new ButtonActor(Config.uiAtlas.findRegion("048"), Config.uiAtlas.findRegion("048"), 130, 400, "actor1", false);
                ButtonActor buttonActor2 = new ButtonActor(Config.uiAtlas.findRegion("047"), Config.uiAtlas.findRegion("047"), 512, 400, "actor2", false);
                stageRoot.addActor(group);
                effectFactoryF.spawnIn(424, 190, stageRoot);
                stageRoot.addActor(imageActor);
                stageRoot.addActor(buttonActor);
                stageRoot.addActor(buttonActor2);
                BlendGroup blendGroup = new BlendGroup();
                SceneManager.addToLayer(Layer.most, blendGroup);
                bombStarEffect.spawnIn(674, 290, blendGroup);
                bombStarEffect.spawnIn(174, 190, blendGroup);
                buttonActor.addListener(new ToMenuListener(this));
                buttonActor2.addListener(new ToggleModeListener(this));
            }
        }
        if (Config.mode == 1) {
            if (gaugeBarB != null && gaugeMarker != null && bossHealthBar != null) {
                // Fill width is baseScore / (length - 11) times the region width. For example,
                // with length 111, baseScore 50 and width 200: 50 / 100 * 200 = 100 px. A length
                // of 11 divides by zero, so float math gives an infinite or NaN width.
                gaugeBarB.setRectangle(atlas2.findRegion("39").getRegionX(), atlas2.findRegion("39").getRegionY() - atlas2.findRegion("39").getRegionHeight(), (float) baseScore / (levelData.getLength() - 11) * atlas2.findRegion("39").getRegionWidth(), atlas2.findRegion("39").getRegionHeight());
                // The marker tracks the right end of the clipped fill, shifted left by half the
                // bar width.
                gaugeMarker.setPosition(gaugeBarB.getX() + (float) baseScore / (levelData.getLength() - 11) * atlas2.findRegion("39").getRegionWidth() - gaugeBarB.getWidth() / 2,
                        gaugeBarB.getY());
                // Shows the distance still left before the boss, clamped at 0. With length 111 and
                // baseScore 120, this shows 0 instead of -20.
                bossHealthBar.setValue(Math.max(0, levelData.getLength() - 11 - baseScore));
            }
            // Mission type 12 reverses the gem rule. Other types succeed once gems reach the
            // target. Type 12 succeeds only when gems are still below the target once the final
            // phase is reached.
            if (levelData.getMissionType() != 12) {
                if (goalCounter.getValue() >= levelData.getGemTarget() && !missionBFlag) {
                    ImageActor imageActor = new ImageActor(atlas2.findRegion("118"), 600, 13, 0);
                    stageRoot.addActor(imageActor);
                    imageActor.setOrigin(imageActor.getWidth() / 2, imageActor.getHeight() / 2);
                    imageActor.setScale(3);
                    imageActor.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out), Actions.rotateBy(360 * 10, 0.5f, Interpolation.pow3Out)));
                    missionBFlag = true;
                    SoundPlayer.playSound("misstion.ogg");
                    chestGrabEffect.spawnIn(429, 36, effectTarget);
                }
            } else if (goalCounter.getValue() < levelData.getGemTarget() && !missionBFlag && finalPhaseFlag) {
                ImageActor imageActor = new ImageActor(atlas2.findRegion("118"), 600, 13, 0);
                stageRoot.addActor(imageActor);
                imageActor.setOrigin(imageActor.getWidth() / 2, imageActor.getHeight() / 2);
                imageActor.setScale(3);
                imageActor.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out), Actions.rotateBy(360 * 10, 0.5f, Interpolation.pow3Out)));
                missionBFlag = true;
                SoundPlayer.playSound("misstion.ogg");
                chestGrabEffect.spawnIn(429, 36, effectTarget);
            }
            // The distance target grows by 12 for each unit of level length above 10. For example,
            // target 500 and length 20 gives 500 + 10 * 12 = 620.
            if (distanceBar.getValue() >= levelData.getDistanceTarget() + (levelData.getLength() - 10) * 12 && !dirty) {
                ImageActor imageActor = new ImageActor(atlas2.findRegion("118"), 290, 13, 0);
                stageRoot.addActor(imageActor);
                imageActor.setOrigin(imageActor.getWidth() / 2, imageActor.getHeight() / 2);
                imageActor.setScale(3);
                imageActor.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out), Actions.rotateBy(360 * 10, 0.5f, Interpolation.pow3Out)));
                dirty = true;
                SoundPlayer.playSound("misstion.ogg");
                targetScoreEffect.spawnIn(88, 36, effectTarget);
            }
            // The boss bar and death check run only every 5th frame, so a boss death can take up
            // to 4 frames to register.
            if (frameCounter++ % 5 == 0 && !finalPhaseFlag) {
                if (!bossDefeated && bossMoveAnim != null) {
                    // captureState() is used as the divisor for the HP ratio.
                    bossHpFill.setRectangle(atlas2.findRegion("bosshp2").getRegionX(), atlas2.findRegion("bosshp2").getRegionY() - atlas2.findRegion("bosshp2").getRegionHeight(),
                            (float) bossMoveAnim.getHp() / bossMoveAnim.captureState() * bossHpFill.getWidth(), bossHpFill.getHeight());
                }
                if (bossMoveAnim != null && bossMoveAnim.getHp() <= 0 && !bossDefeated) {
                    ShapeGroup group = new ShapeGroup();
                    group.setRectangle(0, 0, 848, 480);
                    group.setColor(1, 0, 0, 1);
                    uiStage.addActor(group);
                    gameOverFlag = true;
                    // Resets the screen offset before the death sequence, so the red flash and
                    // explosion are drawn without any leftover shake.
                    SceneManager.offsetX = 0;
                    SceneManager.offsetY = 0;
                    Action action = ConditionalAction.of(new RedTintListener(this, group));
                    Action action2 = ConditionalAction.of(new WhiteTintListener(this, group));
                    DelayAction delayAction = Actions.delay(0.05f);
                    DelayAction delayAction2 = Actions.delay(0.05f);
                    // Three cycles of red tint, then white tint, 0.05 s each, which takes 0.3 s in
                    // total.
                    bossAttackGroup.addAction(Actions.repeat(3, Actions.sequence(action, delayAction, action2, delayAction2)));
                    explosionFactory.spawnIn(bossMoveAnim.getX(), bossMoveAnim.getY() - bossMoveAnim.getHeight(), effectTarget);
                    removeExpiredActors();
                    bossDefeated = true;
                    // bossDefeated is set in the same pass, so this block runs at most once until
                    // something clears the flag.
                    Config.applyGameUpdate(2, 1);
                    heroX = 1;
                    goalCounter.setValue(heroX);
                    mode = 3;
                    applyScroll(1.5f, false, false);
                    // The boss-kill callback runs 0.4 s later, after the 0.3 s flash has finished.
                    SequenceAction sequenceAction = Actions.sequence(Actions.delay(0.4f), ConditionalAction.of(new BossKillListener(this, group)));
                    stageRoot.addAction(sequenceAction);
                }
            }
        }
        if (Config.mode == 2) {
            if (battleMode == 1) {
                if (tickCounter > 0) {
                    // In battle mode 1 the counter drains by 4 each frame. The label shows counter
                    // / 8, capped at 100. For example, 640 shows 80, and the next frame shows 79.
                    coinBar.setValue(Math.min(100, tickCounter / 8));
                    tickCounter = tickCounter - 4;
                    coinIcon.setRectangle(atlas2.findRegion("070").getRegionX(), atlas2.findRegion("070").getRegionY()
                            - atlas2.findRegion("070").getRegionHeight(), (float) tickCounter / 7 / 100 * atlas2.findRegion("070").getRegionWidth(), atlas2.findRegion("070").getRegionHeight());
                }
            } else {
                // The gauge cap is 600 with the gauge bonus, otherwise 800. The fill reaches 100%
                // at 800, so with the bonus it stops at 75%.
                if (tickCounter >= (GameContext.gameData.hasGaugeBonus() ? 600 : 800)) {
                    tickCounter = GameContext.gameData.hasGaugeBonus() ? 600 : 800;
                }
                coinBar.setValue(Math.min(100, tickCounter / 8));
                coinIcon.setRectangle(atlas2.findRegion("070").getRegionX(), atlas2.findRegion("070").getRegionY()
                        - atlas2.findRegion("070").getRegionHeight(), (float) tickCounter / 8 / 100 * atlas2.findRegion("070").getRegionWidth(), atlas2.findRegion("070").getRegionHeight());
            }
        }
    }

    // Removes the objects of kinds 15 and 16 that lie within the visible area.
    private static void removeExpiredActors() {
        // Layer 1 children are cast to TrapActor with no type check, so this layer must hold only
        // TrapActor instances. The test area is two screens wide (848 * 2 by 480), so objects just
        // past the right edge are removed too.
        SnapshotArray snapshotArray = mapList.getLayer(1).getChildren();
        for (int i = 0; i < snapshotArray.size; i++) {
            TrapActor trapActor = (TrapActor) snapshotArray.get(i);
            float x = trapActor.getX() + mapList.getX();
            float x2 = trapActor.getBound(0) + x;
            float y = trapActor.getY();
            if (RandomUtil.overlaps(0, 0, 848 * 2, 480, x2, trapActor.getBound(1)
                    + y, trapActor.getBound(2), trapActor.getBound(3))) {
                switch (trapActor.getType()) {
                    case 15:
                    case 16:
                        trapActor.releaseToPool();
                        // releaseToPool() is expected to take the actor out of this array, so the index
                        // steps back to avoid skipping the element that shifts into slot i. If
                        // releaseToPool() ever stops detaching the actor, this loop would not advance.
                        i--;
                        break;
                }
            }
        }
        // The size is read again on every pass because releaseToPool() shrinks the children list during
        // the loop. Only TrapActor children of kinds 15 and 16 are removed; everything else is
        // left in place.
        for (int i = 0; i < stageRoot.getChildren().size; i++) {
            Actor actor = stageRoot.getChildren().get(i);
            if (actor instanceof TrapActor) {
                if (RandomUtil.overlaps(0, 0, 848 * 2, 480, ((TrapActor) actor).getX() + ((TrapActor) actor).getBound(0), actor.getY() + ((TrapActor) actor).getBound(1), ((TrapActor) actor).getBound(2), ((TrapActor) actor).getBound(3))) {
                    switch (((TrapActor) actor).getType()) {
                        case 15:
                        case 16:
                            ((TrapActor) actor).releaseToPool();
                            i--;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Drives the screen-clear and fever cycle. It is skipped entirely in mode 1 or while
     * bonusActive2 is set.
     */
    private void updateBattle() {
        if (bonusActive2 || Config.mode == 1) {
            return;
        }
        // Read as (full gauge and battleMode 0) or (battleMode 1 and layer4 scrolled to -11000 or
        // less), because && binds tighter than ||. The canContinue latch lets pendingClear be set
        // only on the first frame the condition holds. canContinue stays false until the cycle
        // ends at spawnCounter 40.
        if (tickCounter >= (GameContext.gameData.hasGaugeBonus() ? 600 : 800) && battleMode == 0 || battleMode == 1 && mapList.getX() <= -11000) {
            if (canContinue) {
                pendingClear = true;
            }
            canContinue = false;
        }
        if (pendingClear) {
            // The fly start and the effects run only when no charge is pending. The clear flash
            // runs either way.
            if (chargeTimer <= 0) {
                updateRushObjects(true, false);
                player.startFly();
                // Existing effects are released before new ones are spawned, so no effect is left
                // orphaned.
                if (aimEffect != null) {
                    aimEffect.release();
                    aimEffect = null;
                }
                if (chargeEffect != null) {
                    chargeEffect.release();
                    chargeEffect = null;
                }
                aimEffect = effectFactory.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2, player.getHitBox()[1] + player.getHitBox()[3] / 2, effectLayer);
                // While boostTimer is positive, the charge effect sits at the top of the hit box
                // instead of its centre.
                if (boostTimer > 0) {
                    chargeEffect = chargePool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2, player.getHitBox()[1], effectLayer);
                } else {
                    chargeEffect = chargePool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2, player.getHitBox()[1] + player.getHitBox()[3] / 2, effectLayer);
                }
                SoundPlayer.playSound("r_screen_clear.ogg");
            }
            ImageActor imageActor5 = new ImageActor(atlas2.findRegion("clear"), 0, 0, 4);
            imageActor5.setScale(21);
            // The flash fades in over 10 steps of 0.05 s, runs the process callback, then fades
            // out over 10 more steps before hiding. That is about 1 s in total.
            Action action1 = Actions.repeat(10, Actions.sequence(ConditionalAction.of(new FadeInCallback(this, imageActor5)), Actions.delay(0.05f)));
            Action action2 = Actions.repeat(10, Actions.sequence(ConditionalAction.of(new FadeInStepCallback(this, imageActor5)), Actions.delay(0.05f)));
            SequenceAction sequenceAction1 = Actions.sequence(action1, ConditionalAction.of(new ProcessCallback(this)), action2, ConditionalAction.of(new HideCallback(this, imageActor5)));
            stageRoot.addAction(sequenceAction1);
            pendingClear = false;
        }
        // inputLocked is not set in this method. Whatever sets it decides when the map and scroll
        // switch happen.
        if (inputLocked) {
            if (battleMode == 0) {
                refreshMapList(emptyMapNames);
                overlayColor = bossAttackGroup.getLevel();
                showOverlay(6);
                // Scroll speed is capped at maxHalfWidth (10).
                applyScroll(Math.min(scrollSpeed, maxHalfWidth), false, false);
                if (GameContext.gameData.isBossEquipped() && (int) ((BossData) GameContext.bossData.get(Integer.valueOf(GameContext.gameData.getSelectedBoss()))).getPetType() == 2) {
                    fireShot(1, false);
                }
            } else if (battleMode == 1) {
                boostTimer = 0;
                // The bonus effect is re-spawned only if one already exists. Otherwise it stays
                // null.
                if (bonusFont != null) {
                    bonusFont.release();
                    bonusFont = effectFactoryA.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2, player.getHitBox()[1] + player.getHitBox()[3] / 2, effectLayer);
                }
                refreshMapList(mapIds);
                showOverlay(overlayColor);
                applyScroll(attackPower, false, false);
            }
            // A charge timer between 0.01 and 1 is raised to a full 1. Values at 0.01 or below are
            // left unchanged.
            if (chargeTimer <= 1 && chargeTimer > 0.01f) {
                chargeTimer = 1;
            }
            finished = true;
            inputLocked = false;
        }
        if (finished) {
            spawnCounter++;
            // The fever effect starts 30 frames after the switch, and only in battle mode 1. Any
            // previous fever effect is released first.
            if (spawnCounter == 30 && battleMode == 1) {
                if (feverEffect != null) {
                    feverEffect.release();
                }
                feverEffect = feverEffectFactory.spawnIn(424, 240, stageRoot);
                SoundPlayer.playSound("r_fevertime.ogg");
            }
            // The cycle ends at frame 40. canContinue is restored and the counter is reset, so the
            // next clear can trigger.
            if (spawnCounter == 40) {
                if (chargeTimer <= 0) {
                    if (aimEffect != null) {
                        aimEffect.release();
                        aimEffect = null;
                    }
                    player.stopFly();
                    if (battleMode == 1) {
                        // Character voice lines: 0 and 2 each pick one of two clips with equal
                        // odds, and 1 has a single clip. Any other value plays nothing.
                        switch (lastCharacter) {
                            case 0:
                                if (Math.random() > 0.5) {
                                    SoundPlayer.playSound("m3.ogg");
                                    setPitchRate(0);
                                } else {
                                    SoundPlayer.playSound("m5.ogg");
                                    setPitchRate(1);
                                }
                                break;
                            case 1:
                                SoundPlayer.playSound("s12.ogg");
                                setPitchRate(5);
                                break;
                            case 2:
                                if (Math.random() > 0.5) {
                                    SoundPlayer.playSound("b15.ogg");
                                    setPitchRate(6);
                                } else {
                                    SoundPlayer.playSound("b16.ogg");
                                    setPitchRate(7);
                                }
                                break;
                        }
                    }
                }
                canContinue = true;
                spawnCounter = 0;
                finished = false;
            }
            // Rush objects are also updated during the first 10 frames after the switch.
            if (spawnCounter <= 10) {
                updateRushObjects(true, false);
            }
        }
    }
	
	private void updateHero() {
		if (heroMode > 0) {
			player.startSquat();
		} else {
			player.endSquat();
		}
		player.updatePet(mapList);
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
				RepeatAction action8 = Actions.repeat(-1, mapList.createRunAction());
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
		if (GameContext.gameData.isSpeedBoost()) {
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
			SnapshotArray children = mapList.getLayer(1).getChildren();

			for (int i = 0; i < children.size; i++) {
				TrapActor trap = (TrapActor) children.get(i);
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

		// Fires at most once per level: at the halfway point of a mode 1 level whose phase is
		// 8. chestSpawned blocks repeats.
		if (Config.mode == 1
				&& scrollDistance >= ((LevelData2) GameContext.levels.get(Config.selectedLevel)).getLength() * 50 / 2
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
			Config.applyGameUpdate(12, 1);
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
		if (collisionsPaused || GameContext.gameData.isPaused() || heartTimer > 0.0F && !Player.isGameOver()) {
			SnapshotArray mapChildren2 = mapList.getLayer(1).getChildren();
			for (i = 0; i < mapChildren2.size; i++) {
				TrapActor obj = (TrapActor) mapChildren2.get(i);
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
									if (!GameContext.gameData.isVibrateOn()) {
										goldEmitter.spawnIn(obj.getX() + obj.getWidth() / 2.0F, obj.getY()
												+ obj.getHeight() / 2.0F, groundLayer);
									}
								} else {
									obj.setAnimation("mapObjects", "gold2");
									obj.setSpeed(6.0F);
									if (!GameContext.gameData.isVibrateOn()) {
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
			SnapshotArray mapChildren3 = mapList.getLayer(1).getChildren();
			for (i = 0; i < mapChildren3.size; i++) {
				TrapActor obj = (TrapActor) mapChildren3.get(i);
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
		// The shell is broken once autoPlay clears. A burst effect is spawned at the centre of the
		// hit box.
		if (!autoPlay && sparkEffect != null) {
			sparkEffect.release();
			sparkEffect = null;
			if (breakEffect != null) {
				breakEffect.release();
			}
			
			breakEffect = shellEmitter.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F,
					player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
			SoundPlayer.play("i_shell_break.ogg");
		}
		if (breakTimer > 0.0F && !Player.isGameOver()) {
			SnapshotArray mapChildren2 = mapList.getLayer(1).getChildren();
			for (i = 0; i < mapChildren2.size; i++) {
				TrapActor obj = (TrapActor) mapChildren2.get(i);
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
						spawnFlyingItem(obj, 760.0F);
						if (!GameContext.gameData.isVibrateOn()) {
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
						if (!GameContext.gameData.isVibrateOn()) {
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
					if (!GameContext.gameData.isVibrateOn()) {
						dropEffect.spawnIn(obj.getX() + mapList.getX() + scrollDistance, obj.getY()
								- obj.getHeight() / 2.0F, groundLayer);
					}
					if (obj.getType() == 6 && Config.mode == 1
							&& levelData.getPhase() == 7) {
						applyTimedEvent(levelData);
					}
					if (obj.getType() == 6 && GameContext.gameData.isDoubleCoins()) {
						// Adds base gold divided by (1 + total bonus %). For example, 100 gold at
						// 25 % gives 80.
						distanceValue += (int) (GameContext.gameData.getBaseGold() / (1f + 
								(GameContext.gameData.getTotalCount() + bonusPercent) / 	100f));

						bonusScoreEffect.spawnIn(108F, 34F, stageRoot);
					}
					obj.releaseToPool();
					i--;
					break;
				case 12:
				case 13:
					if (RandomUtil.overlaps(objSpeed, 0.0F, 520.0F, 480.0F, objX, objY,
							objW, objH)) {
						spawnFlyingItem(obj, 760.0F);
						if (!GameContext.gameData.isVibrateOn()) {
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

			children = mapList.getLayer(0).getChildren();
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
						if (!GameContext.gameData.isVibrateOn()) {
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
			children = mapList.getLayer(2).getChildren();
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
						mapList.getLayer(0).addActor(obj);
						SceneManager.sortGroup(mapList.getLayer(0),
								new ActorXSortComparator(this));
					}
					break;
				}

			}
		} else {
			bombTimer = 0.0F;
		}

	}

    /**
     * Runs the per-frame countdowns. Each timer drops by frameStep, is clamped at zero, and fires
     * its end action on the frame it reaches zero.
     */
    private void updateEffects() {
        // blink the player while the bonus runs out
        if (bonusMultiplier > 0) {
            bonusMultiplier -= frameStep;
            bonusMultiplier = Math.max(bonusMultiplier, 0);
            // Each check is a window of plus or minus frameStep around a mark, so one frameStep
            // decrement cannot jump over it. It can match on one or two frames. For example, with
            // frameStep 0.1 the value 2.15 falls inside (2.0, 2.2).
            if ((bonusMultiplier < 2.1 + frameStep && bonusMultiplier > 2.1 - frameStep)
                || (bonusMultiplier < 1.5 + frameStep && bonusMultiplier > 1.5 - frameStep)
                || (bonusMultiplier < 0.9 + frameStep && bonusMultiplier > 0.9 - frameStep)
                || (bonusMultiplier < 0.3 + frameStep && bonusMultiplier > 0.3 - frameStep)) {
                player.setColor(1f, 1f, 1f, 0.7f);
            }
            if ((bonusMultiplier < 1.8 + frameStep && bonusMultiplier > 1.8 - frameStep)
                || (bonusMultiplier < 1.2 + frameStep && bonusMultiplier > 1.2 - frameStep)
                || (bonusMultiplier < 0.6 + frameStep && bonusMultiplier > 0.6 - frameStep)
                || (bonusMultiplier < 0.0f + frameStep && bonusMultiplier > 0.0f)) {
                player.setColor(1f, 1f, 1f, 1f);
            }
            // The bonus can reach zero straight from outside any window, so this makes sure the
            // player ends fully opaque.
            if (bonusMultiplier <= 0) {
                player.setColor(1f, 1f, 1f, 1f);
            }
        }
        if (breakTimer > 0) {
            breakTimer -= frameStep;
            breakTimer = Math.max(breakTimer, 0);
            // This triggers once. Clearing bonusActive2 stops breakTimer from being reset to 0.5
            // on every later frame.
            if (bonusActive2) {
                if (baseScore + distanceOffset >= distanceTraveled) {
                    breakTimer = 0.5f;
                    bonusActive2 = false;
                }
            }
            if (Config.mode == 1 && levelData.getPhase() == 6){
            	applyTimedEvent(levelData);
            }
            // This is reached on the frame the clamp brings breakTimer to zero, so the clear
            // effects run only once per break.
            if (breakTimer <= 0) {
	            applyScroll(attackPower, false, false);
	            updateRushObjects(true, false);
	            SoundPlayer.play("r_screen_clear.ogg");
	            // The old charge effect is released before a new one is spawned, so only one is
	            // ever held.
	            if (chargeEffect != null) {
	                chargeEffect.release();
	                chargeEffect = null;
	            }
	            // Reading getHitBox as x, y, width, height, the effect goes at the top-centre
	            // while a charge is pending and at the centre otherwise.
	            if (chargeTimer > 0) {
	                chargeEffect =
	                    chargePool.spawnIn(
	                        player.getHitBox()[0] + player.getHitBox()[2] / 2f,
	                        player.getHitBox()[1], effectLayer);
	            } else {
	                chargeEffect =
	                    chargePool
	                        .spawnIn(
	                            player.getHitBox()[0] + player.getHitBox()[2] / 2f,
	                            player.getHitBox()[1] + player.getHitBox()[3] / 2f,
	                            effectLayer);
	            }
	            player.stopFly();
	            if (aimEffect != null) {
	                aimEffect.release();
	                aimEffect = null;
	            }
	            // These flags block the charge, drop and heart countdowns, so clearing them lets
	            // those timers run again.
	            armed = false;
	            heartFlag = false;
	            dropLocked = false;
            }
        }
        // chargeTimer is frozen while armed is set.
        if (!armed && chargeTimer > 0) {
            chargeTimer -= frameStep;
            chargeTimer = Math.max(chargeTimer, 0);
            if (chargeTimer <= 0) {
                updateRushObjects(false, false);
                player.setScale(1f);
                player.setColor(1f, 1f, 1f, 1f);
                player.setAnimation(player.getAnimName(), "move");
                if (bulletSprite != null) {
                    bulletSprite.release();
                    bulletSprite = null;
                }
                // The aim and glow effects are only replaced if one already exists. They are never
                // created here.
                if (aimEffect != null) {
                    aimEffect.release();
                    aimEffect =
                        effectFactory
                            .spawnIn(
                                player.getHitBox()[0] + player.getHitBox()[2] / 2f,
                                player.getHitBox()[1] + player.getHitBox()[3] / 2f,
                                effectLayer);
                }
                if (glowEffect != null) {
                    glowEffect.release();
                    // Bonus types 2 and 3 use the secondary glow pool. Every other case, including
                    // no bonus mode, uses effectFactoryA.
                    if (GameContext.gameData.isPetEnabled()
                        && (GameContext.gameData.getSelectedPet() == 2 || GameContext.gameData
                            .getSelectedPet() == 3)) {
                        glowEffect =
                            glowSecondaryPool
                                .spawnIn(
                                    player.getHitBox()[0] + player.getHitBox()[2] / 2f,
                                    player.getHitBox()[1] + player.getHitBox()[3] / 2f,
                                    effectLayer);
                    } else {
                        glowEffect =
                            effectFactoryA
                                .spawnIn(
                                    player.getHitBox()[0] + player.getHitBox()[2] / 2f,
                                    player.getHitBox()[1] + player.getHitBox()[3] / 2f,
                                    effectLayer);
                    }
                }
                if (chargeEffect != null) {
                    chargeEffect.release();
                    chargeEffect = null;
                }
                if (chargeTimer > 0) {
                    chargeEffect =
                        chargePool.spawnIn(
                            player.getHitBox()[0] + player.getHitBox()[2] / 2f,
                            player.getHitBox()[1], effectLayer);
                } else {
                    chargeEffect =
                        chargePool
                            .spawnIn(
                                player.getHitBox()[0] + player.getHitBox()[2] / 2f,
                                player.getHitBox()[1] + player.getHitBox()[3] / 2f,
                                effectLayer);
                }
                SoundPlayer.play("i_shell_break.ogg");
            }
            // flash the player red and white while the shell is about to break
            if (bonusMultiplier <= 0) {
                // These windows are half as wide as the bonus ones, so with a frameStep decrement
                // each mark is usually hit on exactly one frame. The red marks alternate with the
                // white marks below, and both get denser as the timer nears zero.
                if ((chargeTimer < 3.3 + frameStep / 2 && chargeTimer > 3.3 - frameStep / 2)
                    || (chargeTimer < 2.7 + frameStep / 2 && chargeTimer > 2.7 - frameStep / 2)
                    || (chargeTimer < 2.1 + frameStep / 2 && chargeTimer > 2.1 - frameStep / 2)
                    || (chargeTimer < 1.5 + frameStep / 2 && chargeTimer > 1.5
                        - frameStep / 2)
                    || (chargeTimer < 0.9 + frameStep / 2 && chargeTimer > 0.9
                        - frameStep / 2)
                    || (chargeTimer < 0.7 + frameStep / 2 && chargeTimer > 0.7
                        - frameStep / 2)
                    || (chargeTimer < 0.5 + frameStep / 2 && chargeTimer > 0.5
                        - frameStep / 2)
                    || (chargeTimer < 0.3 + frameStep / 2 && chargeTimer > 0.3
                        - frameStep / 2)
                    || (chargeTimer < 0.1 + frameStep / 2 && chargeTimer > 0.1 - frameStep / 2)) {
                    // breakTimer is checked as well, so a break in progress keeps its own colour.
                    if (breakTimer <= 0 && bonusMultiplier <= 0) {
                        player.setColor(1f, 0f, 0f, 1f);
                    }
                }
                if ((chargeTimer < 3f + frameStep / 2 && chargeTimer > 3f - frameStep / 2)
                    || (chargeTimer < 2.4 + frameStep / 2 && chargeTimer > 2.4 - frameStep / 2)
                    || (chargeTimer < 1.8 + frameStep / 2 && chargeTimer > 1.8 - frameStep / 2)
                    || (chargeTimer < 1.2 + frameStep / 2 && chargeTimer > 1.2
                        - frameStep / 2)
                    || (chargeTimer < 0.8 + frameStep / 2 && chargeTimer > 0.8
                        - frameStep / 2)
                    || (chargeTimer < 0.6 + frameStep / 2 && chargeTimer > 0.6
                        - frameStep / 2)
                    || (chargeTimer < 0.4 + frameStep / 2 && chargeTimer > 0.4
                        - frameStep / 2)
                    || (chargeTimer < 0.2 + frameStep / 2 && chargeTimer > 0.2
                        - frameStep / 2)
                    || (chargeTimer < 0.0f + frameStep && chargeTimer > 0.0f)) {
                    if (breakTimer <= 0 && bonusMultiplier <= 0) {
                        player.setColor(1f, 1f, 1f, 1f);
                    }
                }
            }
        }
        // magnetAura is released and nulled here, so later releases skip it.
        if (!dropLocked && dropTimer > 0) {
            dropTimer -= frameStep;
            dropTimer = Math.max(dropTimer, 0);
            if (dropTimer <= 0) {
                if (magnetAura != null) {
                    magnetAura.release();
                    magnetAura = null;
                }
                SoundPlayer.play("i_shell_break.ogg");
            }
        }
        if (!heartFlag && heartTimer > 0) {
            heartTimer -= frameStep;
            heartTimer = Math.max(heartTimer, 0);
            if (heartTimer <= 0) {
                SoundPlayer.play("i_shell_break.ogg");
            }
        }
        if (bombTimer > 0) {
            bombTimer -= frameStep;
            bombTimer = Math.max(bombTimer, 0);
        }
        // The gauge counts down from 40 and shows the value cast to int, which truncates. It shows
        // 0 for the whole of [0, 1) and fires only once the value goes negative. The next frame
        // then restarts from 40.
        if (GameContext.gameData.isBossEquipped() && gaugeA != null) {
            if (gaugeValueA >= 0) {
                gaugeA.setValue((int) gaugeValueA);
                gaugeValueA -= frameStep;
            } else {
                gaugeValueA = 40f;
                chargeSpawner.spawnIn(gaugeIconA.getX() + gaugeIconA.getWidth() / 2f,
                    gaugeIconA.getY() + gaugeIconA.getHeight() / 2f, effectTarget);
                // The value is reset before firing, so a shot fires once per cycle and not on
                // every frame below zero.
                fireShot(0, true);
            }
        }
        // The second gauge only runs for bonus type 3 and cycles every 30 units. When it fires, it
        // swaps the charge effect to rightSpawner.
        if (GameContext.gameData.isPetEnabled()
            && GameContext.gameData.getSelectedPet() == 3 && gaugeB != null) {
            if (gaugeValueB >= 0) {
                gaugeB.setValue((int) gaugeValueB);
                gaugeValueB -= frameStep;
            } else {
                // gaugeIconB must be set whenever gaugeB is, because it is dereferenced without a
                // null check.
                gaugeValueB = 30f;
                chargeSpawner.spawnIn(gaugeIconB.getX() + gaugeIconB.getWidth() / 2f,
                    gaugeIconB.getY() + gaugeIconB.getHeight() / 2f, effectTarget);
                updateRushObjects(false, false);
                if (chargeEffect != null) {
                    chargeEffect.release();
                    chargeEffect = null;
                }
                if (chargeTimer > 0) {
                    chargeEffect =
                        rightSpawner.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2f,
                            player.getHitBox()[1], effectLayer);
                } else {
                    chargeEffect =
                        rightSpawner
                            .spawnIn(
                                player.getHitBox()[0] + player.getHitBox()[2] / 2f,
                                player.getHitBox()[1] + player.getHitBox()[3] / 2f,
                                effectLayer);
                }
            }

        }
    }

    /**
     * Resets the shared static timers and releases any pooled effects still held. Each reference
     * is nulled after release, so later checks skip it and it is never released twice from here.
     */
    static void clearStatics() {
        bombTimer = 0;
        autoPlay = false;
        chargeTimer = 0;
        heartTimer = 0;
        dropTimer = 0;
        breakTimer = 0;
        bonusMultiplier = 0;
        if (aimEffect != null) {
            aimEffect.release();
        }
        if (glowEffect != null) {
            glowEffect.release();
        }
        if (bulletSprite != null) {
            bulletSprite.release();
        }
        if (magnetAura != null) {
            magnetAura.release();
        }
        // These four are nulled unconditionally after the guarded releases above.
        aimEffect = null;
        glowEffect = null;
        bulletSprite = null;
        magnetAura = null;
        if (sparkEffect != null) {
            sparkEffect.release();
            sparkEffect = null;
        }
        if (glowEffect2 != null) {
            glowEffect2.release();
            glowEffect2 = null;
        }
        if (breakEffect != null) {
            breakEffect.release();
            breakEffect = null;
        }
        if (jellyTrail != null) {
            jellyTrail.release();
            jellyTrail = null;
        }
        if (bonusFont != null) {
            bonusFont.release();
            bonusFont = null;
        }
    }

	// 各特效跟随主角，偏移量按角色形态区分
	private static void updateLabelPositions() {

		float centerX, centerY;

		// Role names are compared case-sensitively, so "Ginga" and "gingabaozi" fall into
		// different groups. A role that matches no branch leaves the effect where it was last
		// placed.
		if (bonusFont != null) {
			if (!player.getAnimName().equals("zero") && !player.getAnimName().equals("mebius")
					&& !player.getAnimName().equals("Ginga") && !player.getAnimName().equals("princess")) {
				// Both breakTimer branches compute the same position, so for belial only
				// chargeTimer changes the result.
				if (player.getAnimName().equals("belial")) {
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

				} else if (player.getAnimName().equals("lion") || player.getAnimName().equals("mebiuslion")
						|| player.getAnimName().equals("beliallion") || player.getAnimName().equals("Gingalion")
						|| player.getAnimName().equals("princesslion") || player.getAnimName().equals("mebiusbaozi")
						|| player.getAnimName().equals("zerobaozi") || player.getAnimName().equals("belialbaozi")
						|| player.getAnimName().equals("gingabaozi") || player.getAnimName().equals("princessbaozi")) {
					if (chargeTimer > 0) {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBoxValue(3) * 4.0f / 5.0f - 80);
					} else {
						// Here y is taken from -height/2 and does not depend on the hit box's
						// vertical position.
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2, -player.getHeight() / 2);
					}
				} else if (player.getAnimName().equals("vehicle1") || player.getAnimName().equals("mebiusvehicle1")
						|| player.getAnimName().equals("belialvehicle1") || player.getAnimName().equals("Gingavehicle1")
						|| player.getAnimName().equals("princessvehicle1")) {
					if (chargeTimer > 0) {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 73);
					} else {
						bonusFont.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 45);
					}
				} else if (player.getAnimName().equals("vehicle2") || player.getAnimName().equals("mebiusvehicle2")
						|| player.getAnimName().equals("belialvehicle2") || player.getAnimName().equals("Gingavehicle2")
						|| player.getAnimName().equals("princessvehicle2")) {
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

		if (magnetAura != null) {
			// Unlike the other effects, magnetAura treats belial as a base form.
			if (!player.getAnimName().equals("zero") && !player.getAnimName().equals("mebius")
					&& !player.getAnimName().equals("belial") && !player.getAnimName().equals("Ginga")
					&& !player.getAnimName().equals("princess")) {
				if (player.getAnimName().equals("lion") || player.getAnimName().equals("mebiuslion")
						|| player.getAnimName().equals("beliallion") || player.getAnimName().equals("Gingalion")
						|| player.getAnimName().equals("princesslion") || player.getAnimName().equals("mebiusbaozi")
						|| player.getAnimName().equals("zerobaozi") || player.getAnimName().equals("belialbaozi")
						|| player.getAnimName().equals("gingabaozi") || player.getAnimName().equals("princessbaozi")) {

					// The lion and baozi forms place magnetAura 20 below the hit box bottom, with
					// no change while charging.
					magnetAura.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
							player.getHitBox()[1] - 20);

				} else if (player.getAnimName().equals("vehicle1") || player.getAnimName().equals("mebiusvehicle1")
						|| player.getAnimName().equals("belialvehicle1") || player.getAnimName().equals("Gingavehicle1")
						|| player.getAnimName().equals("princessvehicle1")) {
					if (chargeTimer > 0) {
						magnetAura.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 73);
					} else {
						magnetAura.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 45);
					}
				} else if (player.getAnimName().equals("vehicle2") || player.getAnimName().equals("mebiusvehicle2")
						|| player.getAnimName().equals("belialvehicle2") || player.getAnimName().equals("Gingavehicle2")
						|| player.getAnimName().equals("princessvehicle2")) {
					if (chargeTimer > 0) {
						magnetAura.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 85);
					} else {
						magnetAura.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] - 50);
					}

				}
			} else {
				if (breakTimer > 0) {
					if (chargeTimer > 0) {
						magnetAura.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 40);
					} else {
						magnetAura.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 10);
					}

				} else {
					magnetAura.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
							player.getHitBox()[1] + player.getHitBox()[3] / 2);

				}
			}

		}

		// bulletSprite ignores chargeTimer for belial, the base forms and the vehicles. Only
		// breakTimer moves it there.
		if (bulletSprite != null) {
			if (!player.getAnimName().equals("zero") && !player.getAnimName().equals("mebius")
					&& !player.getAnimName().equals("Ginga") && !player.getAnimName().equals("princess")) {
				if (player.getAnimName().equals("belial")) {
					if (breakTimer > 0) {
						bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 40);
					} else {
						bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 15);
					}

				} else if (player.getAnimName().equals("lion") || player.getAnimName().equals("mebiuslion")
						|| player.getAnimName().equals("beliallion") || player.getAnimName().equals("Gingalion")
						|| player.getAnimName().equals("princesslion") || player.getAnimName().equals("mebiusbaozi")
						|| player.getAnimName().equals("zerobaozi") || player.getAnimName().equals("belialbaozi")
						|| player.getAnimName().equals("gingabaozi") || player.getAnimName().equals("princessbaozi")) {
					if (chargeTimer > 0) {
						bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] + player.getHitBoxValue(3) * 4.0f / 5.0f - 80);
					} else {
						bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
								player.getHitBox()[1] - 20);
					}
				} else if (player.getAnimName().equals("vehicle1") || player.getAnimName().equals("mebiusvehicle1")
						|| player.getAnimName().equals("belialvehicle1") || player.getAnimName().equals("Gingavehicle1")
						|| player.getAnimName().equals("princessvehicle1")) {
					bulletSprite.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2,
							player.getHitBox()[1] + player.getHitBox()[3] - 70);
				} else if (player.getAnimName().equals("vehicle2") || player.getAnimName().equals("mebiusvehicle2")
						|| player.getAnimName().equals("belialvehicle2") || player.getAnimName().equals("Gingavehicle2")
						|| player.getAnimName().equals("princessvehicle2")) {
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
			if (!player.getAnimName().equals("zero") && !player.getAnimName().equals("mebius")
					&& !player.getAnimName().equals("Ginga") && !player.getAnimName().equals("princess")) {
				if (player.getAnimName().equals("belial")) {
					if (chargeTimer > 0) {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 5,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 20);
					} else {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 5,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 7);
					}

				} else if (player.getAnimName().equals("lion") || player.getAnimName().equals("mebiuslion")
						|| player.getAnimName().equals("beliallion") || player.getAnimName().equals("Gingalion")
						|| player.getAnimName().equals("princesslion") || player.getAnimName().equals("mebiusbaozi")
						|| player.getAnimName().equals("zerobaozi") || player.getAnimName().equals("belialbaozi")
						|| player.getAnimName().equals("gingabaozi") || player.getAnimName().equals("princessbaozi")) {
					if (chargeTimer > 0) {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 35,
								player.getHitBox()[1] + player.getHitBox()[3] - 110);
					} else {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 35,
								player.getHitBox()[1] + player.getHitBox()[3] - 53);
					}
				} else if (player.getAnimName().equals("vehicle1") || player.getAnimName().equals("mebiusvehicle1")
						|| player.getAnimName().equals("belialvehicle1") || player.getAnimName().equals("Gingavehicle1")
						|| player.getAnimName().equals("princessvehicle1")) {
					if (chargeTimer > 0) {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 10,
								player.getHitBox()[1] + player.getHitBox()[3] - 65);
					} else {
						aimEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 10,
								player.getHitBox()[1] + player.getHitBox()[3] - 43);
					}
				} else if (player.getAnimName().equals("vehicle2") || player.getAnimName().equals("mebiusvehicle2")
						|| player.getAnimName().equals("belialvehicle2") || player.getAnimName().equals("Gingavehicle2")
						|| player.getAnimName().equals("princessvehicle2")) {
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

			if (!player.getAnimName().equals("zero") && !player.getAnimName().equals("mebius")
					&& !player.getAnimName().equals("Ginga") && !player.getAnimName().equals("princess")) {
				if (player.getAnimName().equals("belial")) {
					if (chargeTimer > 0) {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 30,
								player.getHitBox()[1] + player.getHitBox()[3] / 2);
					} else {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] - 28,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 + 33);
					}

				} else if (player.getAnimName().equals("lion") || player.getAnimName().equals("mebiuslion")
						|| player.getAnimName().equals("beliallion") || player.getAnimName().equals("Gingalion")
						|| player.getAnimName().equals("princesslion") || player.getAnimName().equals("mebiusbaozi")
						|| player.getAnimName().equals("zerobaozi") || player.getAnimName().equals("belialbaozi")
						|| player.getAnimName().equals("gingabaozi") || player.getAnimName().equals("princessbaozi")) {
					if (chargeTimer > 0) {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 100,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 55);
					} else {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] + 50,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 20);
					}
				} else if (player.getAnimName().equals("vehicle1") || player.getAnimName().equals("mebiusvehicle1")
						|| player.getAnimName().equals("belialvehicle1") || player.getAnimName().equals("Gingavehicle1")
						|| player.getAnimName().equals("princessvehicle1")) {
					if (chargeTimer > 0) {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] / 2 + 50,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 - 10);
					} else {
						flashEffect.setPosition(player.getHitBox()[0] + player.getHitBox()[2] - 20,
								player.getHitBox()[1] + player.getHitBox()[3] / 2 + 33);
					}
				} else if (player.getAnimName().equals("vehicle2") || player.getAnimName().equals("mebiusvehicle2")
						|| player.getAnimName().equals("belialvehicle2") || player.getAnimName().equals("Gingavehicle2")
						|| player.getAnimName().equals("princessvehicle2")) {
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
		if (!SplashScreen2.started && !Player.isGameOver() && !Flags.loading && mode != 6 && mode != 0 && !paused) {
			// started is set before anything is built, so a second call during construction is
			// rejected.
			SplashScreen2.started = true;
			setLayersVisible(true);
			// With the native dialog, no scene2d group is created and the platform handler takes
			// over.
			if (Flags.nativeDialog) {
				Flags.nativeDialogShown = true;
				GameMain.currentStage.showExitDialog();
			} else {
				Group group = new Group();
				ShapeGroup mask = new ShapeGroup();
				// The mask covers the whole 848x480 area so touches cannot reach the game
				// underneath.
				mask.setRectangle(0, 0, 848, 480);
				mask.setColor(Config.backgroundColor);
				ImageActor panel = new ImageActor(Config.uiAtlas.findRegion("1"), 424, 240, 4);
				ImageActor title = new ImageActor(Config.uiAtlas.findRegion("1a"), 374, 205, 4);
				ButtonActor noButton = new ButtonActor(Config.buttonAtlas.findRegion("2"),
						Config.buttonAtlas.findRegion("2"), 276, 263, "no", 0);
				ButtonActor yesButton = new ButtonActor(Config.buttonAtlas.findRegion("3"),
						Config.buttonAtlas.findRegion("3"), 472, 263, "yes", 0);
				group.addActor(mask);
				group.addActor(panel);
				group.addActor(title);
				group.addActor(noButton);
				group.addActor(yesButton);
				// The group goes on the topmost layer so it draws above all game layers.
				SceneManager.addToLayer(Layer.most, group);
				// The cancel listener receives the group and mask so it can take the dialog back
				// down.
				noButton.setListener(new MenuButtonListener2(screen, group, mask));
				yesButton.setListener(new ExitClickListener2(screen));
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
		odd = Actions.repeat(-1, mapList.createRunAction());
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

    /**
     * This builds the spinning flash stamps for a result with one to three flashes. The stamps are
     * added to itemGroup. Each end action gets the shared pool and targetGroup, and runs only
     * after its stamp has finished spinning.
     */
    private void spawnFlashes(int state, Group targetGroup) {
        // One pool is created per call and shared by every flash end action in it. For a state
        // other than 1 to 3 no actors are added.
        ParticlePool pool = new ParticlePool("UI_dexing.p", "particle.pack", 5, 20);

        // State 3 uses fixed delays of 0.8, 1.3 and 1.8 seconds. The 0.5 second gap equals the
        // spin duration, so each stamp starts as the previous one settles.
        switch (state) {
            case 3:
                ImageActor image1 = new ImageActor(this.atlas.findRegion("20"), 356.0F, 242.0F, 4);
                ImageActor image2 = new ImageActor(this.atlas.findRegion("21"), 434.0F, 231.0F, 4);
                ImageActor image3 = new ImageActor(this.atlas.findRegion("22"), 514.0F, 242.0F, 4);
                // The origin is centred so the spin and the shrink happen around the middle of the
                // image, not its corner.
                image1.setOrigin(image1.getWidth() / 2.0F, image1.getHeight() / 2.0F);
                image1.setVisible(false);
                // Each stamp starts hidden at 3x scale. It then shrinks to 1x while turning 720
                // degrees, which is two full turns.
                image1.setScale(3.0F);
                float startTime = 0.8f;
                float duration = 0.5f;
                ParallelAction spinScaleAction1 = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, duration, Interpolation.pow2Out),
                        Actions.rotateBy(720, duration, Interpolation.pow3Out)
                );
                // The inner sequence must finish before the end action runs. Because of that, the
                // follow-up effect starts only once the stamp has landed.
                image1.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(startTime),
                                Actions.visible(true), spinScaleAction1), ConditionalAction.of(new PlayStarSoundTask5(this, pool, targetGroup)))

                );

                startTime = 1.3f;
                duration = 0.5f;
                image2.setOrigin(image2.getWidth() / 2.0F, image2.getHeight() / 2.0F);
                image2.setVisible(false);
                image2.setScale(3.0F);
                ParallelAction spinScaleAction2 = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, duration, Interpolation.pow2Out),
                        Actions.rotateBy(720, duration, Interpolation.pow3Out)
                );
                image2.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(startTime),
                                Actions.visible(true), spinScaleAction2), ConditionalAction.of(new PlayStarSoundTask6(this, pool, targetGroup)))
                );

                startTime = 1.8f;
                duration = 0.5f;
                image3.setOrigin(image3.getWidth() / 2.0F, image3.getHeight() / 2.0F);
                image3.setVisible(false);
                image3.setScale(3.0F);
                ParallelAction spinScaleAction3 = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, duration, Interpolation.pow2Out),
                        Actions.rotateBy(720, duration, Interpolation.pow3Out)
                );
                image3.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(startTime),
                                Actions.visible(true), spinScaleAction3), ConditionalAction.of(new PlayStarSoundTask7(this, pool, targetGroup)))
                );

                itemGroup.addActor(image1);
                itemGroup.addActor(image2);
                itemGroup.addActor(image3);
                break;

            case 2:
                // Each index with a positive hit count adds half its index, in seconds, to the
                // delays. For example, hitCounts {0, 3, 5} gives offsets {0.5, 1.0}, so the two
                // stamps appear at 1.3 and 1.8 seconds.
                int count = 0;
                float[] offsets = new float[2];
                for (int i = 0; i < this.hitCounts.length; i++) {
                    if (this.hitCounts[i] > 0) {
                        offsets[count] = i * 1.0F / 2.0F;
                        count++;
                    }
                }
                ImageActor flash21 = new ImageActor(this.atlas.findRegion("20"), 356.0F, 242.0F, 4);
                ImageActor flash22 = new ImageActor(this.atlas.findRegion("21"), 434.0F, 231.0F, 4);
                flash21.setOrigin(flash21.getWidth() / 2.0F, flash21.getHeight() / 2.0F);
                flash21.setVisible(false);
                flash21.setScale(3.0F);
                float ROTATION_DURATION = 0.5f;
                ParallelAction rotateAndScaleAction1 = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, ROTATION_DURATION, Interpolation.pow2Out),
                        Actions.rotateBy(720, ROTATION_DURATION, Interpolation.pow3Out)
                );
                float delay = 0.8f;
                flash21.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(delay + offsets[0]),
                                Actions.visible(true), rotateAndScaleAction1), ConditionalAction.of(new PlayStarSoundTask3(this, pool, targetGroup)))
                );

                flash22.setOrigin(flash22.getWidth() / 2.0F, flash22.getHeight() / 2.0F);
                flash22.setVisible(false);
                flash22.setScale(3.0F);
                ParallelAction rotateAndScaleAction2 = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, ROTATION_DURATION, Interpolation.pow2Out),
                        Actions.rotateBy(720, ROTATION_DURATION, Interpolation.pow3Out)
                );
                flash22.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(offsets[1] + delay),
                                Actions.visible(true), rotateAndScaleAction2), ConditionalAction.of(new PlayStarSoundTask4(this, pool, targetGroup)))
                );

                itemGroup.addActor(flash21);
                itemGroup.addActor(flash22);
                break;
            case 1:
                // This ends as the index of the last positive hit count, in seconds, or 0 if there
                // is none. For example, {0, 0, 2} delays the single stamp to 2.8 seconds, and all
                // zeros keeps it at 0.8 seconds.
                float maxOffset = 0.0f;
                for (int j = 0; j < this.hitCounts.length; j++) {
                    if (this.hitCounts[j] > 0) {
                        maxOffset = j * 1.0F;
                    }
                }
                ImageActor flash11 = new ImageActor(this.atlas.findRegion("20"), 356.0F, 242.0F, 4);
                flash11.setOrigin(flash11.getWidth() / 2.0F, flash11.getHeight() / 2.0F);
                flash11.setVisible(false);
                flash11.setScale(3.0F);
                float ROT_DUR = 0.5f;
                ParallelAction rotateAndScaleActionSingle = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, ROT_DUR, Interpolation.pow2Out),
                        Actions.rotateBy(720, ROT_DUR, Interpolation.pow3Out)
                );
                float startDelay = 0.8f;
                flash11.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(startDelay + maxOffset),
                                Actions.visible(true), rotateAndScaleActionSingle), ConditionalAction.of(new PlayStarSoundTask2(this, pool, targetGroup)))

                );

                itemGroup.addActor(flash11);
                break;
        }
    }

    /**
     * This shows a popup with a frame, an icon and a title. The popup slides in from the right and
     * then hides itself. effectGroup is emptied first so only one popup's actors are present.
     */
    public static void showItemLabel(int itemMode /* 0: item info, 1: picked-up item */, TrapActor flyItem) {
        if (BattleResultScreen.effectGroup != null) {
            BattleResultScreen.effectGroup.clear();
        }
        // The frame is rebuilt on every call. The label and icon are only rebuilt when a branch
        // below matches.
        frameImage = new ImageActor(Config.uiAtlas.findRegion("026"), 640.0F, 230.0F, 0);

        switch (itemMode) {
            case 0:
                // Mode 1 reads dialogA and every other mode reads dialogB.
                if (Config.mode == 1) {
                    itemLabel = new Label(Config.dialogA.getName(), new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                    frameSprite = new ImageActor(Config.uiAtlas.findRegion(Config.dialogA.getIconName()), 676.0F, 240.0F, 4);
                    // The title starts 33 units left of the icon's right edge, so it overlaps the
                    // icon slightly.
                    itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                } else {
                    itemLabel = new Label(Config.dialogB.getName(), new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                    frameSprite = new ImageActor(Config.uiAtlas.findRegion(Config.dialogB.getIconName()), 676.0F, 240.0F, 4);
                    itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                }
                break;
            case 1:
                // In mode 1, only types 10, 11 and 16 with a known name set a new label and icon.
                // Otherwise the label and icon from the previous call are added again.
                switch (flyItem.getType()) {
                    case 10:
                    case 11:
                    case 16:
                        // Names item1 to item7 also match with the fly prefix.
                        if (flyItem.getName().equals("item1") || flyItem.getName().equals("flyitem1")) {
                            itemLabel = new Label("飞行冲刺", new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(Config.uiAtlas.findRegion("micon02"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }

                        if (flyItem.getName().equals("item2") || flyItem.getName().equals("flyitem2")) {
                            itemLabel = new Label("飞行冲刺", new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(Config.uiAtlas.findRegion("micon14"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        if (flyItem.getName().equals("item3") || flyItem.getName().equals("flyitem3")) {
                            itemLabel = new Label("金币磁石", new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(Config.uiAtlas.findRegion("micon15"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        if (flyItem.getName().equals("item4") || flyItem.getName().equals("flyitem4")) {
                            itemLabel = new Label("浮梯", new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(Config.uiAtlas.findRegion("micon18"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        if (flyItem.getName().equals("item5") || flyItem.getName().equals("flyitem5")) {
                            itemLabel = new Label("防护盾", new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(Config.uiAtlas.findRegion("micon05"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        if (flyItem.getName().equals("item6") || flyItem.getName().equals("flyitem6")) {
                            itemLabel = new Label("点石成金", new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(Config.uiAtlas.findRegion("micon16"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        if (flyItem.getName().equals("item7") || flyItem.getName().equals("flyitem7")) {
                            itemLabel = new Label("巨大胶囊", new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(Config.uiAtlas.findRegion("micon17"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }

                        // item8 and item9 match only without the fly prefix.
                        if (flyItem.getName().equals("item8")) {
                            itemLabel = new Label("闪电球", new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(Config.uiAtlas.findRegion("micon20"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);

                        }

                        if (flyItem.getName().equals("item9")) {
                            itemLabel = new Label("超级光线", new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(Config.uiAtlas.findRegion("micon19"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        break;
                }
                break;
        }

        effectGroup.addActor(frameImage);
        effectGroup.addActor(itemLabel);
        effectGroup.addActor(frameSprite);

        // The group is first placed at x 250 so the slide-in below starts from the right.
        effectGroup.setPosition(250.0f, 0.0f);

        // Info popups settle at x 0 and pick-up popups at x 65. The popup takes 0.2 seconds to
        // arrive, holds for 1.5 seconds and leaves in 0.15 seconds. The hide action runs after
        // about 1.85 seconds.
        MoveToAction OUT = Actions.moveTo(itemMode == 0 ? 0.0f : 65.0f, 0.0f, 0.2f);
        SequenceAction popupShow = Actions.sequence(
                OUT,
                Actions.delay(1.5f),
                Actions.moveTo(250.0f, 0.0f, 0.15f),
                ConditionalAction.of(new ClearHistoryListener()));

        effectGroup.addAction(popupShow);
    }

    public static void fireShot(int mode, boolean isSpecial) {
        // The counter grows on every call, whatever the mode.
        bonusCounter++;

        // armed is only set here while breakTimer is positive. This method never clears it.
        if (breakTimer > 0) {
            armed = true;
        }

        // Tint is reset to opaque white before the 0.3 second grow to 1.5x.
        player.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Mode 0 takes the charge from GameData and mode 1 fills it to 100. Any other mode leaves
        // chargeTimer as it was.
        if (mode == 0) {
            chargeTimer = GameContext.gameData.getChargeValue();
        } else if (mode == 1) {
            chargeTimer = 100.0F;
        }
        ScaleToAction scaleAction = Actions.scaleTo(1.5F, 1.5F, 0.3F);
        player.addAction(scaleAction);

        // The previous bullet and spark effects are released before new ones are spawned, so
        // repeated shots never stack copies of them.
        if (bulletSprite != null) {
            bulletSprite.release();
            bulletSprite = null;
        }
        if (sparkEffect != null) {
            sparkEffect.release();
            sparkEffect = null;
        }

        // Rush states 2 and 3 use the medium variants of each effect. Every other state, or no
        // rush at all, uses the wide variants.
        if (GameContext.gameData.isPetEnabled() && (GameContext.gameData.getSelectedPet() == 2 || GameContext.gameData.getSelectedPet() == 3)) {
            if (isSpecial) {
                // Every spawn point is the hit box centre, taking index 0 and 1 as the corner and
                // index 2 and 3 as the extents. For example, a hit box of {100, 50, 40, 60} gives
                // (120, 80).
                bulletSprite = bigBoostRedMedium.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            } else {
                bulletSprite = bigBoostMediumEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            }
        } else {
            if (isSpecial) {
                bulletSprite = bigBoostRedWide.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            } else {
                bulletSprite = bigBoostWideEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            }
        }
        // The aim effect is only swapped, never started, by this method. If it is null here it
        // stays null, and if it exists it is released and respawned to match the current rush
        // state.
        if (aimEffect != null) {
            aimEffect.release();
            if (GameContext.gameData.isPetEnabled() && (GameContext.gameData.getSelectedPet() == 2 || GameContext.gameData.getSelectedPet() == 3)) {
                aimEffect = flyMediumEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            } else {
                aimEffect = flyWideEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            }
        }
        // Same rule as the aim effect: the bonus glow is replaced only when one is already
        // showing.
        if (bonusFont != null) {
            bonusFont.release();
            if (GameContext.gameData.isPetEnabled() && (GameContext.gameData.getSelectedPet() == 2 || GameContext.gameData.getSelectedPet() == 3)) {
                bonusFont = glowSecondaryAltPool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            } else {
                bonusFont = glowSecondaryPool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            }
        }

        // Labels are repositioned after the effects are respawned and before the spark is placed.
        updateLabelPositions();

        if (isSpecial) {
            // bulletSprite is assigned in every branch of the rush check above, so the spark can
            // always be placed at its position here.
            sparkEffect = bigBoostRedSmall.spawnIn(bulletSprite.getX(), bulletSprite.getY(), effectLayer);
        } else {
            sparkEffect = bigBoostSmallEffect.spawnIn(bulletSprite.getX(), bulletSprite.getY(), effectLayer);
        }
        // Only characters 0 to 2 play a shot sound. Any other value stays silent.
        int characterId = lastCharacter;
        switch (characterId) {
            case 0:
                // Characters 0 and 2 pick one of two sounds with roughly even odds, each with its
                // own pitch setting.
                if (Math.random() > 0.5) {
                    SoundPlayer.play("m3.ogg");
                    setPitchRate(0);
                } else {
                    SoundPlayer.play("m5.ogg");
                    setPitchRate(1);
                }
                break;
            case 1:
                SoundPlayer.play("s12.ogg");
                setPitchRate(5);
                break;
            case 2:
                if (Math.random() > 0.5) {
                    SoundPlayer.play("b15.ogg");
                    setPitchRate(6);
                } else {
                    SoundPlayer.play("b16.ogg");
                    setPitchRate(7);
                }
                break;
        }
    }

	static void showTipDialog(BattleResultScreen screen, int buttonType, int checkLevel, int tipIndex) {
		Group dialog = new Group();
		ShapeGroup blocker = new ShapeGroup();
		blocker.setRectangle(0.0f, 0.0f, 848.0f, 480.0f);
		blocker.setColor(Config.backgroundColor);
		dialog.addActor(blocker);
		ImageActor bg = new ImageActor(screen.atlas.findRegion("53"), 424.0f, 240.0f, 4);
		String tip = null;
		// An index outside 0 to 12 leaves the tip text null for the label.
		switch (tipIndex) {
		case 0:
			tip = "    \u5347\u7ea7\u5965\u7279\u66fc\u6216\u8005\u643a\u5e26\u5750\n\u9a91\u80fd\u663e\u8457\u5e26\u6765\u5206\u6570\u63d0\u5347\uff01";
			break;
		case 1:
			tip = "    \u4e0d\u8981\u6f0f\u6389\u4efb\u4f55\u5730\u56fe\u7684\u70b9\n\u77f3\u6210\u91d1\u9053\u5177\uff0c\u4e5f\u53ef\u8d2d\u4e70\u5965\u7279\n\u66fc\u4e4b\u5149\u78b0\u78b0\u8fd0\u6c14\u3002";
			break;
		case 2:
			tip = "    \u51b2\u523a\u65f6\u5019\u9644\u5e26\u91d1\u5e01\u78c1\u77f3\n\u6548\u679c\uff0c\u53ef\u4ee5\u7528\u51b2\u523a\u6280\u80fd\u6765\u6536\n\u96c6\u5934\u50cf\u3002";
			break;
		case 3:
			tip = "    \u5347\u7ea7\u5965\u7279\u66fc\u53ef\u4ee5\u589e\u52a0\u98de\n\u5e01\u7206\u7387\uff01";
			break;
		case 4:
			tip = "    \u5c3d\u91cf\u591a\u8e29\u602a\u7269\u6765\u589e\u52a0\u6740\n\u602a\u6570\u91cf\uff0c\u51b2\u523a\u53ef\u4ee5\u6d88\u706d\u6cbf\u9014\n\u6240\u6709\u602a\u7269";
			break;
		case 5:
			tip = "    \u6cbf\u7740\u91d1\u5e01\u7684\u5f27\u7ebf\u8df3\u8dc3\u65e2\n\u5b89\u5168\u53c8\u53ef\u4ee5\u83b7\u5f97bonus\u3002";
			break;
		case 6:
			tip = "    \u7075\u9b42\u71c3\u70e7\u548c\u4efb\u610f\u51b2\u523a\u6280\n\u80fd\u90fd\u53ef\u4ee5\u589e\u52a0\u51b2\u523a\u8ddd\u79bb\uff01";
			break;
		case 7:
			tip = "    \u5347\u7ea7\u5965\u7279\u66fc\u53ef\u4ee5\u5ef6\u957f\u53d8\n\u8eab\u65f6\u95f4\u6216\u8005\u8d2d\u4e70\u9632\u62a4\u76fe\uff0c\u53ef\n\u62e6\u622a\u66f4\u591a\u5bfc\u5f39\uff01";
			break;
		case 8:
			tip = "    \u4f7f\u7528\u62a4\u76fe\u7b49\u9053\u5177\u589e\u52a0\u5b58\n\u6d3b\u65f6\u95f4\uff0c\u53ef\u66f4\u8f7b\u677e\u6355\u6349\u5b9d\u7bb1\uff01";
			break;
		case 9:
			tip = "    \u643a\u5e26\u4e00\u4e2a\u98de\u884c\u5ba0\u7269\u80fd\u6709\n\u6548\u7684\u6536\u96c6\u98de\u5e01\u6216\u9053\u5177\uff01";
			break;
		case 10:
			tip = "    \u5728\u89d2\u8272\u9762\u677f\u53d6\u6d88\u5750\u9a91\u548c\n\u5ba0\u7269\u7684\u88c5\u5907\u8fc7\u5173\u5c31\u53ef\u4ee5\u4e86\u3002";
			break;
		case 11:
			tip = "    \u8d2d\u4e70\u9632\u62a4\u76fe\u53ef\u8ba9BOSS\n\u6218\u6597\u53d8\u5f97\u66f4\u52a0\u7b80\u5355\u3002";
			break;
		case 12:
			tip = "    \u63d0\u9ad8\u6280\u5de7\uff0c\u907f\u5f00\u91d1\u5e01!~~";
			break;
		default:
			break;
		}
		BitmapFont font = Assets.loadFont("gonglue.fnt");
		Label label = new Label(tip, new LabelStyle(font, new Color(1.0f, 1.0f, 1.0f, 1.0f)));
		label.setPosition(287.0f, 214.0f);
		ButtonActor button = null;
		switch (buttonType) {
		case 0:
			button = new ButtonActor(mainAtlas.findRegion("025"), mainAtlas.findRegion("025"),
					343.0f, 292.0f, "gonglv2", 0);
			break;
		case 1:
			// Once the selected type reaches its level threshold, the regular button is shown
			if (checkLevel == 0) {
				switch (GameContext.gameData.getSelectedHero()) {
				case 0:
					if (GameContext.gameData.getFirstHeroLevel() >= 80) {
						screen.levelRequirementMet = true;
					}
					break;
				case 1:
					if (GameContext.gameData.getSecondHeroLevel() >= 100) {
						screen.levelRequirementMet = true;
					}
					break;
				case 2:
					if (GameContext.gameData.getThirdHeroLevel() >= 120) {
						screen.levelRequirementMet = true;
					}
					break;
				default:
					break;
				}
			}
			// levelRequirementMet is a field that is never reset in this method, so once set by an
			// earlier call the regular button keeps showing even when checkLevel is nonzero.
			if (screen.levelRequirementMet) {
				button = new ButtonActor(mainAtlas.findRegion("025"), mainAtlas.findRegion("025"),
						343.0f, 292.0f, "gonglv2", 0);
				break;
			}
			button = new ButtonActor(screen.atlas.findRegion("2"), screen.atlas.findRegion("2"),
					343.0f, 292.0f, "gonglv2", 0);
			break;
		default:
			break;
		}
		// Only button types 0 and 1 create a button; any other value leaves it null and this call
		// fails.
		button.setListener(new MenuSectionListener(screen, buttonType, dialog, checkLevel));
		dialog.addActor(bg);
		dialog.addActor(button);
		dialog.addActor(label);
		SceneManager.addToLayer(Layer.top, dialog);
	}

	/**
	 * The begin callback runs, then after one second the end callback runs, both on animationRoot;
	 * the sequence is lost if animationRoot is cleared or removed first.
	 */
	static void playImageSequence(BattleResultScreen screen, ImageActor image, int value) {
		Action begin = ConditionalAction.of(new UpdateBoxImageTask(screen, image, value));
		DelayAction pause = Actions.delay(1.0f);
		Action end = ConditionalAction.of(new FadeOutTask(screen, image, value));
		screen.overlayGroup.addAction(Actions.sequence(begin, pause, end));
	}

	static void showPackDialog(BattleResultScreen screen, boolean skipOffers, boolean returnFlag) {
		// Offer routing: the starter-pack dialog comes first if the basic pack is unbought, then
		// the combined offer dialog when both packs are owned in the alternate layout; otherwise
		// the generic pack panel below is built. skipOffers forces the generic panel.
		if (!GameContext.gameData.isStarterPackBought() && !skipOffers && Flags.starterPackMode) {
			screen.showConfirmDialog(false, returnFlag);
		} else if (Flags.altLayout && !skipOffers && GameContext.gameData.isStarterPackBought()
				&& GameContext.gameData.isPremiumPackBought()) {
			screen.showExitDialog(false, false, returnFlag);
		} else {
			int offsetY;
			int closeY;
			int closeX;
			String closeName;
			int yesX;
			int yesY;
			String yesName;
			// The two layouts differ only in positions and region names; the compact and alternate
			// layouts shift the panel up by 10 and move the close button to the lower left.
			if (!Flags.compactLayout && !Flags.altLayout) {
				offsetY = 0;
				closeY = 40;
				closeX = 690;
				closeName = "close";
				yesX = 329;
				yesY = 312;
				yesName = "045";
			} else {
				offsetY = -10;
				closeY = 342;
				closeX = 174;
				closeName = "close1";
				yesX = 474;
				yesY = 342;
				yesName = "050";
			}
			ButtonActor yesBtn = new ButtonActor(
					mainAtlas.findRegion(yesName), mainAtlas.findRegion(yesName),
					yesX, yesY, "yes", 0);
			Group dialog = new Group();
			ShapeGroup blocker = new ShapeGroup();
			blocker.setRectangle(0.0f, 0.0f, 848.0f, 480.0f);
			blocker.setColor(Config.backgroundColor);
			ImageActor panel = new ImageActor(Config.uiAtlas.findRegion("czlb1"), 424.0f, offsetY + 196, 4);
			ImageActor offerA = new ImageActor(Config.uiAtlas.findRegion("czlb2"), 596.0f, offsetY + 201, 4);
			ImageActor offerB = new ImageActor(Config.uiAtlas.findRegion("czlb3"), 628.0f, offsetY + 207, 4);
			ImageActor offerC = new ImageActor(Config.uiAtlas.findRegion("czlb4"), 596.0f, offsetY + 211, 4);
			ImageActor offerD = new ImageActor(Config.uiAtlas.findRegion("hhlb3"), 596.0f, offsetY + 211, 4);
			ButtonActor closeBtn = new ButtonActor(
					Config.uiAtlas.findRegion(closeName), Config.uiAtlas.findRegion(closeName),
					closeX, closeY, "no", 0);
			dialog.addActor(panel);
			String badgeName = "098";
			// Which offer image is shown depends on purchase state; with both packs bought the
			// panel shows offer B with the alternate badge, and that badge is added only in the
			// compact or alternate layout.
			if (Flags.starterPackMode) {
				if (!GameContext.gameData.isStarterPackBought()) {
					dialog.addActor(offerA);
				} else {
					dialog.addActor(offerB);
				}
			} else if (!GameContext.gameData.isStarterPackBought()) {
				dialog.addActor(offerC);
			} else if (!GameContext.gameData.isPremiumPackBought()) {
				dialog.addActor(offerD);
			} else {
				dialog.addActor(offerB);
				badgeName = "098a";
			}
			ImageActor badge = new ImageActor(Config.uiAtlas.findRegion(badgeName), 199.0f, offsetY + 250, 4);
			if (Flags.compactLayout || Flags.altLayout) {
				dialog.addActor(badge);
			}
			dialog.addActor(yesBtn);
			// The particle effect is spawned at the yes button's centre, so the button must
			// already have its final position and size here.
			screen.confirmDialog = Config.particlePool.spawnIn(
					yesBtn.getX() + yesBtn.getWidth() / 2.0f,
					yesBtn.getY() + yesBtn.getHeight() / 2.0f, dialog);
			dialog.addActor(closeBtn);
			BlendGroup glowLayer = new BlendGroup();
			SceneManager.addToLayer(Layer.most, glowLayer);
			ParticleActor glow = screen.actorBuilder.spawnIn(316.0f, 218.0f, glowLayer);
			// The blocker is added to the top layer before the dialog so it sits beneath the
			// dialog and covers the rest of the screen.
			SceneManager.addToLayer(Layer.most, blocker);
			dialog.setOrigin(424.0f, 240.0f);
			// The dialog starts at zero scale around the screen centre (424, 240) and grows to
			// full size over 0.3 seconds.
			dialog.setScale(0, 0);
			dialog.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out));
			SceneManager.addToLayer(Layer.most, dialog);
			closeBtn.setListener(new FadeOutListener(screen, glow, dialog, blocker, returnFlag, skipOffers));
			yesBtn.setListener(new CloseWithFlagsListener(screen, glow, dialog, blocker, returnFlag));
		}
	}

	public static void spawnFlyingItem(TrapActor item, float worldX) {
		TrapActor drop;
		// About one call in ten yields a bonus pickup instead of a coin; the bonus path skips the
		// drop-rate check below, so it spawns even when coins would be suppressed.
		if (Math.random() < 0.1) {
			String[] bonusTypes;
			if (Config.mode == 2) {
				bonusTypes = new String[] { "flyitem1", "flyitem2", "flyitem3", "flyitem4", "flyitem5",
						"flyitem6", "flyitem5", "flyitem6", "flyitem5", "flyitem6",
						"flyitem5", "flyitem7", "flyitem7" };
			} else {
				bonusTypes = new String[] { "flyitem4", "flyitem5", "flyitem5" };
			}
			// RandomUtil.nextInt is passed length - 1, so whether the last entry of each table can
			// be drawn depends on whether that bound is inclusive; repeated entries weight the
			// draw toward those item names.
			String bonusType = bonusTypes[RandomUtil.nextInt(bonusTypes.length - 1)];
			// The spawn x subtracts scrollDistance so the drop starts at the source item's
			// on-screen position in stageRoot's scrolled coordinates.
			drop = TrapActor.createSimple("mapObjects", bonusType, item.getX() - scrollDistance, item.getY(), 11);
		} else {
			// The stored drop rate is a percentage, so 35 becomes 0.35; an active combo replaces
			// it with a fixed 0.8 rather than adding to it.
			float baseDropRate = GameContext.gameData.getDropRate() / 100.0f;
			if (comboActive) {
				baseDropRate = 0.8f;
			}
			// Once the player is game over, every call spawns a coin regardless of the roll,
			// because the early return needs both conditions.
			if (Math.random() > baseDropRate && !Player.isGameOver()) {
				return;
			}
			String[] items = { "flygold1", "flygold2", "flycopper1", "flycopper2", "flysilver1", "flysilver2" };
			// The bound 5 against a six-entry table follows the same rule as the bonus draw: the
			// last name is reachable only if nextInt's bound is inclusive.
			String selected = items[RandomUtil.nextInt(5)];
			drop = TrapActor.createSimple("mapObjects", selected, item.getX() - scrollDistance, item.getY(), 9);
			if (selected.equals("flycopper2")) {
				drop.setSpeed(10.0f);
			}
			if (selected.equals("flysilver2")) {
				drop.setSpeed(20.0f);
			}
			if (selected.equals("flygold2")) {
				drop.setSpeed(60.0f);
			}
			if (selected.equals("flycopper1")) {
				drop.setSpeed(40.0f);
			}
			if (selected.equals("flysilver1")) {
				drop.setSpeed(50.0f);
			}
			if (selected.equals("flygold1")) {
				drop.setSpeed(30.0f);
			}
		}
		// The chase target lands 0 to 80 units right of worldX and at a height of 80 plus a
		// multiple of 10, e.g. rolls 30 and 7 give (worldX + 30, 150).
		int rand1 = RandomUtil.nextInt(0, 80);
		int rand2 = RandomUtil.nextInt(0, 20) * 10;
		Actor target = new Actor();
		target.setWidth(100.0f);
		target.setHeight(20.0f);
		target.setPosition(rand1 + worldX, rand2 + 80);
		stageRoot.addActor(target);
		stageRoot.addActor(drop);
		// The drop first pursues the invisible target, then a callback runs, then it bobs forever;
		// each four-step cycle moves down 60, up 60, up 60, down 60, so its net offset per cycle
		// is zero.
		drop.addAction(Actions.sequence(PursueAction.create(target),
				ConditionalAction.of(new MoveRepeatCallback(drop, target)),
				Actions.repeat(-1, Actions.sequence(
						Actions.moveBy(0.0f, -60.0f, 0.23f, Interpolation.sineOut),
						Actions.moveBy(0.0f, 60.0f, 0.23f, Interpolation.sineIn),
						Actions.moveBy(0.0f, 60.0f, 0.23f, Interpolation.sineOut),
						Actions.moveBy(0.0f, -60.0f, 0.23f, Interpolation.sineIn)))));
	}

	static void grantReward(RewardItem reward) {
		// Each reward type adds its count to the matching stored total and shows a toast; unknown
		// types change nothing, yet the game data is saved on every call.
		switch (reward.getType()) {
		case 1:
			GameContext.gameData.setCoins(reward.getCount() + GameContext.gameData.getCoins());
			Config.showFloatText("\u83b7\u5f97\u91d1\u5e01x" + reward.getCount() + "!", Config.font,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		case 2:
			GameContext.gameData.setWings(reward.getCount() + GameContext.gameData.getWings());
			Config.showFloatText("\u83b7\u5f97\u7a76\u6781\u795e\u7ffcx" + reward.getCount() + "!", Config.font,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		case 3:
			GameContext.gameData.setShields(reward.getCount() + GameContext.gameData.getShields());
			Config.showFloatText("\u83b7\u5f97\u62a4\u76fex" + reward.getCount() + "!", Config.font,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		case 4:
			GameContext.gameData.setLifeRelays(reward.getCount() + GameContext.gameData.getLifeRelays());
			Config.showFloatText("\u83b7\u5f97\u751f\u547d\u63a5\u529bx" + reward.getCount() + "!", Config.font,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		case 5:
			GameContext.gameData.setSoulBurns(reward.getCount() + GameContext.gameData.getSoulBurns());
			Config.showFloatText("\u83b7\u5f97\u7075\u9b42\u71c3\u70e7x" + reward.getCount() + "!", Config.font,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		case 6:
			GameContext.gameData.setGems(reward.getCount() + GameContext.gameData.getGems());
			Config.showFloatText("\u83b7\u5f97\u94bb\u77f3x" + reward.getCount() + "!", Config.font,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		default:
			break;
		}
		SaveManager.saveRecord(GameContext.gameData);
	}

	private static void applyTimedEvent(LevelData2 event) {
		// Timed events change the counter only in battle mode 1; in every other mode they are
		// ignored.
		if (Config.mode == 1) {
			switch (event.getKind()) {
			case 6:
				// Kind 6 converts scrolled distance into a tile count at 50 units per tile on top
				// of baseTileX, e.g. baseTileX 3 and 260 units scrolled since dragStartX give 3 +
				// 5.2, truncated to 8.
				heroX = (int) (baseTileX + (scrollDistance - dragStartX) / 50.0f);
				goalCounter.setValue(heroX);
				break;
			case 7:
				heroX++;
				goalCounter.setValue(heroX);
				break;
			case 10:
				heroX = 1;
				goalCounter.setValue(heroX);
				break;
			}
		}
	}

	/**
	 * Upgrade types 4 to 9 save the current values into fields and set the matching has-saved flag
	 * before overwriting the stored state. Types 5 and 6 share savedCount, savedIndex and
	 * savedBoolA, and types 7 and 8 share savedLevel and savedStage, so applying two of the same
	 * group keeps only the later snapshot.
	 */
	private void applyUpgrade(Upgrade data) {
		switch (data.getType()) {
		case 1:
			state = 1;
			break;
		case 2:
			subStep = 1;
			break;
		case 3:
			collisionsPaused = true;
			break;
		case 4:
			savedGold = GameContext.gameData.getSelectedBoss();
			savedFlag = GameContext.gameData.isBossEquipped();
			GameContext.gameData.setSelectedBoss(8);
			GameContext.gameData.setBossEquipped(true);
			hasSavedLevel = true;
			break;
		case 5:
			savedCount = GameContext.gameData.getSelectedPet();
			savedIndex = GameContext.gameData.getSecondPetLevel();
			savedBoolA = GameContext.gameData.isPetEnabled();
			GameContext.gameData.setSelectedPet(1);
			GameContext.gameData.setSecondPetLevel(35);
			GameContext.gameData.setPetEnabled(true);
			hasSavedCount = true;
			break;
		case 6:
			savedCount = GameContext.gameData.getSelectedPet();
			savedIndex = GameContext.gameData.getThirdPetLevel();
			savedBoolA = GameContext.gameData.isPetEnabled();
			GameContext.gameData.setSelectedPet(2);
			GameContext.gameData.setThirdPetLevel(50);
			GameContext.gameData.setPetEnabled(true);
			hasSavedCount = true;
			break;
		case 7:
			savedLevel = GameContext.gameData.getSelectedHero();
			savedStage = GameContext.gameData.getSecondHeroLevel();
			GameContext.gameData.setSelectedHero(1);
			GameContext.gameData.setSecondHeroLevel(35);
			hasSavedMode = true;
			break;
		case 8:
			savedLevel = GameContext.gameData.getSelectedHero();
			savedStage = GameContext.gameData.getThirdHeroLevel();
			GameContext.gameData.setSelectedHero(2);
			GameContext.gameData.setThirdHeroLevel(50);
			hasSavedMode = true;
			break;
		case 9:
			savedGold = GameContext.gameData.getSelectedBoss();
			savedFlag = GameContext.gameData.isBossEquipped();
			GameContext.gameData.setSelectedBoss(9);
			GameContext.gameData.setBossEquipped(true);
			hasSavedLevel = true;
			break;
		case 10:
			rewardMultiplier = 2;
			break;
		case 11:
			comboActive = true;
			break;
		case 12:
			bonusActive = true;
			break;
		// bonusPercent is overwritten, not added, so the last of types 13 to 16 applied wins.
		case 13:
			bonusPercent = 5;
			break;
		case 14:
			bonusPercent = 10;
			break;
		case 15:
			bonusPercent = 15;
			break;
		case 16:
			bonusPercent = 20;
			break;
		// Types 17 to 25 set a starting distance and enable the distance bonus; type 26 also sets
		// state and subStep as types 1 and 2 do.
		case 17:
			distanceTraveled = 175;
			bonusActive2 = true;
			break;
		case 18:
			distanceTraveled = 375;
			bonusActive2 = true;
			break;
		case 19:
			distanceTraveled = 575;
			bonusActive2 = true;
			break;
		case 20:
			distanceTraveled = 775;
			bonusActive2 = true;
			break;
		case 21:
			distanceTraveled = 975;
			bonusActive2 = true;
			break;
		case 22:
			distanceTraveled = 1475;
			bonusActive2 = true;
			break;
		case 23:
			distanceTraveled = 1975;
			bonusActive2 = true;
			break;
		case 24:
			distanceTraveled = 2475;
			bonusActive2 = true;
			break;
		case 25:
			distanceTraveled = 2975;
			bonusActive2 = true;
			break;
		case 26:
			distanceTraveled = 375;
			bonusActive2 = true;
			state = 1;
			subStep = 1;
			break;
		}
	}

	public static void setLayersVisible(boolean visible) {
		SceneManager.getLayer(Layer.sprite).setPaused(visible);
		SceneManager.getLayer(Layer.bottom).setPaused(visible);
		SceneManager.getLayer(Layer.button).setPaused(visible);
		SceneManager.getLayer(Layer.map).setPaused(visible);
		SceneManager.getLayer(Layer.ui).setPaused(visible);
	}

	/**
	 * The blocker is added before the dialog so it sits beneath it on the top layer; both
	 * listeners receive the blocker and dialog so either button can remove them.
	 */
	void showConfirmDialog(final boolean hasSavedCount_, final boolean hasSavedLevel_) {
		ShapeGroup blocker = new ShapeGroup();
		blocker.setRectangle(0, 0, 848.0f, 480.0f);
		blocker.setColor(Config.backgroundColor);
		SceneManager.addToLayer(Layer.most, blocker);
		Group dialog = new Group();
		ImageActor bg = new ImageActor(Config.uiAtlas.findRegion("thlb1"), 458.0f, 198.0f, 4);
		String yesName = "045";
		if (Flags.altLayout) {
			yesName = "050";
		}
		ButtonActor yesBtn = new ButtonActor(
				mainAtlas.findRegion(yesName), mainAtlas.findRegion(yesName),
				329.0f, 302.0f, "yes", 0);
		ButtonActor noBtn = new ButtonActor(
				Config.uiAtlas.findRegion("close"), Config.uiAtlas.findRegion("close"),
				711.0f, 63.0f, "no", 0);
		dialog.addActor(bg);
		dialog.addActor(yesBtn);
		confirmDialog = Config.particlePool.spawnIn(
				yesBtn.getX() + yesBtn.getWidth() / 2.0f,
				yesBtn.getY() + yesBtn.getHeight() / 2.0f, dialog);
		dialog.addActor(noBtn);
		SceneManager.addToLayer(Layer.most, dialog);
		dialog.setOrigin(424.0f, 240.0f);
		dialog.setScale(0, 0);
		dialog.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out));
		yesBtn.setListener(new CloseDialogListener2(this, dialog, blocker, hasSavedCount_, hasSavedLevel_));
		noBtn.setListener(new SlideOutClickListener(this, hasSavedLevel_, dialog, blocker, hasSavedCount_));
	}
	
	private void refreshMapList(String[] requestedMaps)
	{
		// Adds baseScore on every refresh, so distanceOffset keeps accumulating across calls
		// rather than being reset here.
		distanceOffset = distanceOffset + (int) baseScore;
		
		String[] maps = requestedMaps;
		// Identity comparison, not equals: only the emptyMapNames array itself takes this branch,
		// never a different array with the same names.
		if (requestedMaps == emptyMapNames)
		{
			battleMode = 1;
			maps = new String[]
			{ emptyMapNames[RandomUtil.range(0, emptyMapNames.length - 1)] };
			
			mapRound++;
			
		}
		// Also an identity check against the mapIds field. Any other array is loaded exactly as
		// passed.
		if (requestedMaps == mapIds)
		{
			if (Config.mode == 2)
			{
				if (Config.teachMode)
				{
					
					maps = new String[]
					{ "teachMap", "teachMap2" };
				}
				else
				{
					
					battleMode = 0;
					if (endReached)
					{
						// align to the next 300-unit step and pick five maps from that point
						int shuffleRemaining = (distanceOffset - mapRound * 11000 / 50 + offsetX) % 300;
						// Advances offsetX by the gap to the next multiple of 300, so the
						// recomputed position below always divides by 300 exactly. Example: a
						// position of 950 leaves a remainder of 50, so offsetX grows by 250 and
						// the position becomes 1200, giving shuffleStart 4.
						offsetX += 300 - shuffleRemaining;
						shuffleStart = (distanceOffset - mapRound * 11000 / 50 + offsetX) / 300;
						maps = new String[5];
						// Clamps the window so that five consecutive entries always fit inside
						// mapIds. Only the clamped window is shuffled; an unclamped window keeps
						// mapIds order.
						if (shuffleStart > mapIds.length - maps.length)
						{
							shuffleStart = mapIds.length - maps.length;
							for (int i = 0; i < maps.length; i++)
							{
								maps[i] = mapIds[shuffleStart + i];
							}
							
							// Arrays.asList is backed by maps, so shuffling the list reorders the
							// array in place.
							Collections.shuffle(Arrays.asList(maps));
						}
						else
						{
							for (int i = 0; i < maps.length; i++)
							{
								maps[i] = mapIds[shuffleStart + i];
							}
						}
						
					}
					else
					{
						
						maps = new String[]
						{ mapIds[0], mapIds[1], mapIds[2], mapIds[3], mapIds[4] };
						
						// At least three full 300-unit steps are required before the list grows.
						// Below that, the default first five maps stay.
						if (bonusActive2 && distanceTraveled / 300 >= 3)
						{
							
							// Loads one map per full 300 units travelled plus one. Example: 1000
							// travelled gives 3 + 1 = 4 maps. mapIds must hold at least that many
							// entries.
							int total = distanceTraveled / 300 + 1;
							maps = new String[total];
							for (int i = 0; i < maps.length; i++)
							{
								maps[i] = mapIds[i];
							}
						}
					}
					
				}
			}
			else
			{
				LevelData2 data = (LevelData2) GameContext.levels.get(Config.selectedLevel);
				maps = data.getMapNames();
			}
		}
		
		// The old map group is detached and emptied before new maps load. The layer therefore
		// never holds two map groups, and the reset layer positions start from zero.
		SceneManager.removeFromLayer(Layer.map, mapList);
		mapList.clear();
		mapList.remove();
		groundLayer.setPosition(0, 0);
		effectLayer.setPosition(0, 0);
		effectTarget.setPosition(0, 0);
		mapList.loadLevel(maps);
		// The scroll action repeats forever (-1). It is cleared only by mapList.clear() on the
		// next refresh.
		mapList.addAction(Actions.repeat(-1, mapList.createRunAction()));
		SceneManager.addToLayer(Layer.map, mapList);
		
		// These reset after loading, so the next endReached check measures from the new map set.
		scrollDistance = 0;
		endReached = false;
	}
	
	/**
	 * Splits on a delimiter, drops a trailing '\r' before each delimiter, trims every piece, and
	 * skips empty pieces. Empty input or input of only delimiters yields an empty array. Example:
	 * "a\r\n\n b" split on "\n" gives {"a", "b"}.
	 */
	private static String[] splitLines(String text, String delimiter)
	{
		boolean isDone = false;
		Vector splitResults = new Vector();
		int startIndex = 0;
		while (!isDone)
		{
			int delimiterIndex = text.indexOf(delimiter, startIndex);
			if (delimiterIndex == -1)
			{
				// With no delimiter left, the rest of the text is the final piece and the loop
				// ends after it.
				delimiterIndex = text.length();
				isDone = true;
			}
			int endIndex;
			// The delimiterIndex > 0 check keeps charAt from reading index -1 when the text starts
			// with the delimiter.
			if (delimiterIndex > 0 && text.charAt(delimiterIndex - 1) == '\r')
			{
				
				endIndex = delimiterIndex - 1;
			}
			else
			{
				endIndex = delimiterIndex;
			}
			String line = text.substring(startIndex, endIndex).trim();
			if (!line.equals(""))
			{
				
				splitResults.addElement(line);
			}
			startIndex = delimiterIndex + 1;
		}
		
		String[] linesArray = new String[splitResults.size()];
		splitResults.copyInto(linesArray);
		return linesArray;
	}
	
	static void showLotteryBoxes(BattleResultScreen screen)
	{
		backdrop = new BlendGroup();
		SceneManager.addToLayer(Layer.particle, backdrop);
		screen.lotteryAtlas = Assets.loadAtlas("lottery.pack");
		GameContext.loadAssets("lottery");
		
		Group container = new Group();
		SceneManager.addToLayer(Layer.top, container);
		ShapeGroup fadeOverlay = new ShapeGroup();
		fadeOverlay.setRectangle(0, 0, 848, 480);
		fadeOverlay.setColor(Config.backgroundColor);
		container.addActor(fadeOverlay);
		
		ImageActor background = new ImageActor(Config.commonAtlas.findRegion("011"), 424, 255, 4);
		ImageActor footer = new ImageActor(screen.lotteryAtlas.findRegion("003"), 424, 86.5f, 4);
		screen.lotteryBanner = new ImageActor(screen.lotteryAtlas.findRegion("008"), 424, 400, 4);
		container.setColor(1, 1, 1, 0.2f);
		container.addAction(Actions.alpha(1f, 0.5f));
		container.addActor(background);
		container.addActor(footer);
		container.addActor(screen.lotteryBanner);
		
		Group boxes = new Group();
		for (int i = 0; i < 4; i++)
		{
			ButtonActor box = new ButtonActor(Config.commonAtlas.findRegion("002"),
					Config.commonAtlas.findRegion("002"), i * 130 + 175, 200, "box" + i, 0);
			box.setOrigin(64, 54.5f);
			box.setColor(1, 1, 1, 0.2f);
			box.addAction(Actions.alpha(1f, 0.5f));
			boxes.addActor(box);
		}
		boxes.addListener(new BoxClickListener(screen, container));
		container.addActor(boxes);
	}
	
	// picks a number in 0..1000 that lies outside every excluded [from, to] range
	static int pickFreeNumber(BattleResultScreen screen)
	{
		int value = -1;
		boolean found = false;
		while (!found)
		{
			value = RandomUtil.range(0, 1000);
			found = true;
			for (Object item : screen.excludedRanges)
			{
				int[] range = (int[]) item;
				if (value >= range[0] && value <= range[1])
				{
					found = false;
				}
			}
		}
		return value;
	}
	
	static void showLotteryResult(BattleResultScreen screen)
	{
		screen.font = Assets.loadFont("lottery.fnt");
		Group container = new Group();
		ShapeGroup fadeOverlay = new ShapeGroup();
		fadeOverlay.setRectangle(0, 0, 848, 480);
		fadeOverlay.setColor(Config.backgroundColor);
		container.addActor(fadeOverlay);
		SceneManager.addToLayer(Layer.ui, container);
		
		ImageActor background = new ImageActor(Config.commonAtlas.findRegion("011"), 424, 255, 4);
		ImageActor footer = new ImageActor(screen.lotteryAtlas.findRegion("003"), 424, 86.5f, 4);
		container.addActor(background);
		container.addActor(footer);
		
		ArrayList<Prize> prizes = new ArrayList<Prize>();
		prizes.add(screen.primaryButtonAction);
		prizes.add(screen.overlay);
		prizes.add(screen.prize2);
		prizes.add(screen.prize3);
		// swap the first prize with the one in the chosen box
		prizes.add(prizes.get(dayCounter));
		prizes.set(dayCounter, screen.primaryButtonAction);
		prizes.set(0, prizes.get(4));
		
		Group buyButtons = new Group();
		for (int i = 0; i < 4; i++)
		{
			if (dayCounter == i)
			{
				container.addActor(new ImageActor(screen.lotteryAtlas.findRegion("005"), i * 133 + 160, 140, 0));
			}
			else
			{
				container.addActor(new ImageActor(screen.lotteryAtlas.findRegion("004"), i * 133 + 160, 140, 0));
			}
			
			// A null prize slot is filled by a random shard reward instead of a fixed prize.
			if (prizes.get(i) == null)
			{
				// roll a random shard reward from the level's chance table
				int roll = RandomUtil.range(0, 100);
				int amount = 0;
				int index = 0;
				int rewardType;
				while (true)
				{
					if (index >= levelData.getChances().length)
					{
						rewardType = 0;
						break;
					}
					if (roll <= levelData.getChances()[index])
					{
						rewardType = levelData.getRewardTypes()[index];
						amount = levelData.getRewardAmounts()[index];
						break;
					}
					index++;
				}
				
				String rewardName = null;
				String iconName = null;
				// Each case adds the amount straight to saved player shards. Type 0 or any unknown
				// type leaves rewardName and iconName null, so no shard is added.
				switch (rewardType)
				{
					case 1:
						rewardName = "\u68a6\u6bd4\u4f18\u65af\u788e\u7247";
						iconName = "86";
						GameContext.gameData.setFirstHeroExp(GameContext.gameData.getFirstHeroExp() + amount);
						break;
					case 2:
						rewardName = "\u8d5b\u7f57\u788e\u7247";
						iconName = "89";
						GameContext.gameData.setSecondHeroExp(GameContext.gameData.getSecondHeroExp() + amount);
						break;
					case 3:
						rewardName = "\u8d1d\u5229\u4e9a\u788e\u7247";
						iconName = "90";
						GameContext.gameData.setThirdHeroExp(GameContext.gameData.getThirdHeroExp() + amount);
						break;
					case 4:
						rewardName = "\u827e\u7f8e\u62c9\u5a1c\u516c\u4e3b\u788e\u7247";
						iconName = "87";
						GameContext.gameData.setFourthHeroExp(GameContext.gameData.getFourthHeroExp() + amount);
						break;
					case 5:
						rewardName = "\u94f6\u6cb3\u788e\u7247";
						iconName = "88";
						GameContext.gameData.setFifthHeroExp(GameContext.gameData.getFifthHeroExp() + amount);
						break;
					default:
						break;
				}
				
				container.addActor(new ImageActor(Config.commonAtlas.findRegion(iconName), 227.5f + i * 133, 236.5f, 4));
				Label label = new Label(rewardName, new Label.LabelStyle(screen.font, new Color(-3407617)));
				label.setWrap(true);
				label.setWidth(105);
				label.setAlignment(10);
				label.setPosition(i * 133 + 230 - label.getWidth() / 2, 150);
				NumberLabel amountLabel = new NumberLabel(screen.lotteryAtlas.findRegion("007"), 217.5f + i * 133, 285, 0, -2, amount);
				ImageActor timesSign = new ImageActor(screen.lotteryAtlas.findRegion("006"), 215 + i * 133, 287, 2);
				container.addActor(amountLabel);
				container.addActor(timesSign);
				container.addActor(label);
			}
			else
			{
				Prize prize = prizes.get(i);
				ImageActor icon = new ImageActor(Config.commonAtlas.findRegion(prize.getIconName()),
						227.5f + i * 133, 236.5f, 4);
				icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
				icon.setScale(0.8f);
				container.addActor(icon);
				NumberLabel amountLabel = new NumberLabel(screen.lotteryAtlas.findRegion("007"), 217.5f + i * 133, 285, 0, -2,
						prize.getAmount());
				ImageActor timesSign = new ImageActor(screen.lotteryAtlas.findRegion("006"), 215 + i * 133, 287, 2);
				container.addActor(amountLabel);
				container.addActor(timesSign);
				Label label = new Label(prize.getName(), new Label.LabelStyle(screen.font, new Color(-3407617)));
				label.setPosition(i * 133 + 230 - label.getWidth() / 2, 150);
				container.addActor(label);
				// Only boxes the player did not pick offer a buy button; names "buy"+i and
				// "buyCost"+i carry the box index to the listener.
				if (dayCounter != i)
				{
					ButtonActor buyButton = new ButtonActor(Config.buttonAtlas.findRegion("049"),
							Config.buttonAtlas.findRegion("049"), i * 133 + 170, 310, "buy" + i, 0);
					NumberLabel costLabel = new NumberLabel(screen.lotteryAtlas.findRegion("007"), i * 133 + 233, 327, 4, -2,
							prize.getCost());
					costLabel.setName("buyCost" + i);
					buyButtons.addActor(buyButton);
					buyButtons.addActor(costLabel);
				}
			}
		}
		buyButtons.addListener(new BuyClickListener(screen, buyButtons, prizes));
		
		ButtonActor confirmButton = new ButtonActor(Config.buttonAtlas.findRegion("001"),
				Config.buttonAtlas.findRegion("001"), 360, 380, "sure", 0);
		confirmButton.setOrigin(83.5f, 29.5f);
		confirmButton.addAction(Actions.alpha(1f, 0.5f));
		confirmButton.setClickListener(new SpinButtonListener(screen));
		container.addActor(buyButtons);
		container.addActor(confirmButton);
	}
	
	/**
	 * Rebuilds the player in place. The old x is captured before player is nulled, because
	 * refreshCharacter assigns a new player that the rest of this method uses.
	 */
	final void cancelActions()
	{
		updateRushObjects(false, true);
		
		float currentX = player.getX();
		player.pet.clear();
		player.pet.remove();
		player.destroy();
		SceneManager.removeFromLayer(Layer.sprite, player);
		player = null;
		// recreates the player
		refreshCharacter(!isDirty);
		if (isDirty)
		{
			isDirty = false;
		}
		heroMode = 0;
		cardIndex = 0;
		isActive = false;
		glideReady = true;
		elapsedTime = 0;
		// Moves 100 forward from the old x, capped at 220.
		player.setPosition(Math.min(currentX + 100, 220), 30);
		clearStatics();
		SceneManager.addToLayer(Layer.sprite, player);
		player.playFrom(0);
		mode = 1;
	}
	
	private void startRush()
	{
		// Runs only in game mode 1, once the scroll is within 510 of the boss distance × 50, and
		// only once per run because finalPhaseFlag is set right after.
		if (Config.mode != 1 || scrollDistance < ((LevelData2) GameContext.levels.get(Config.selectedLevel))
				.getBossDistance() * 50 - 510 || finalPhaseFlag)
		{
			
			return;
		}
		finalPhaseFlag = true;
		
		// Releases any previous aim effect before spawning a new one so two are never alive
		// together.
		if (aimEffect != null)
		{
			aimEffect.release();
			aimEffect = null;
		}
		
		updateRushObjects(false, true);
		clearStatics();
		aimEffect = effectFactory.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2,
				player.getHitBox()[1] + player.getHitBox()[3] / 2, effectLayer);
		
		player.cancelActions();
		
		SoundPlayer.playSound("i_rush.ogg");
		
		removeExpiredActors();
		applyScroll(0, false, false);
		
		// Clears actions on boss-attack children except ClearableGroup instances, which are left
		// running.
		for (int i = 0; i < bossAttackGroup.getChildren().size; i++)
		{
			if (bossAttackGroup.getChildren().get(i) instanceof ClearableGroup == false)
			{
				
				bossAttackGroup.getChildren().get(i).clear();
			}
		}
		
		player.setAnimationWithMode(player.getAnimName(), "fly", (byte) 2, false);
		
		MoveToAction moveAction = Actions
				.moveTo(765, 163, 2f, Interpolation.pow3Out);
		
		Action action2 = ConditionalAction.of(new TutorialEndAction(this));
		DelayAction delay = Actions.delay(3.2f);
		Action action3 = ConditionalAction.of(new ShowBattleAction(this));
		SequenceAction sequence = Actions.sequence(moveAction, action2);
		
		ScaleToAction scaleTo = Actions.scaleTo(0.5f, 0.5f, 2f);
		ScaleToAction scaleTo2 = Actions.scaleTo(0.3f, 0.3f, 2f);
		effectLayer.setOrigin(effectLayer.getWidth() / 2, effectLayer.getHeight() / 2);
		effectLayer.addAction(scaleTo2);
		player.addAction(Actions.parallel(sequence, scaleTo));
		effectLayer.setTransform(true);
		// The battle is shown 3.2 s later, after the 2 s fly-in and its callback have finished.
		stageRoot.addAction(Actions.sequence(delay, action3));
		
		if (bossMoveAnim != null)
		{
			MoveByAction bossAction = Actions
					.moveBy(500, 0, 1f);
			bossMoveAnim.addAction(bossAction);
			
		}
	}
	
	private void buildReviveScreen()
	{
		SoundPlayer.playSound("bunengdaoxia.ogg");
		battleAtlas = Assets.loadAtlas("battlefield.pack");
		
		battleLayer = new ClearableGroup();
		
		Group container = new Group();
		
		BitmapNumber costLabel = null;
		int value;
		String barName;
		if (Config.mode == 1)
		{
			value = bossHealthBar.getValue();
			barName = "17";
		}
		else
		{
			// Outside mode 1 this shows the remaining gap to the best distance. A negative value
			// means the best was already beaten, which swaps the bar and hides the number below.
			value = GameContext.gameData.getBestDistance() - costBar.getValue();
			barName = "18";
		}
		
		costLabel = new BitmapNumber(atlas2.findRegion("34"), value, (byte) 0);
		
		costLabel.setPosition(136, 100);
		
		ImageActor title = new ImageActor(battleAtlas.findRegion("0"), 379, 234, 4);
		
		ImageActor bar = new ImageActor(battleAtlas.findRegion(barName), 195, 124, 4);
		reviveButton = new ButtonActor(battleAtlas.findRegion("1"), battleAtlas.findRegion("1"), 540, 360, "revive", 0);
		// Displayed count grows by 20 per revive, capped at 100. Example: reviveCount 2 gives 60.
		NumberLabel countLabel = new NumberLabel(battleAtlas.findRegion("19"), 378, 334, 0, -6,
				Math.min(100, (reviveCount + 1) * 20));
		
		reviveImage = new ImageActor(battleAtlas.findRegion("3"), 321, 371, 0, true);
		fadeTimer = reviveImage.getWidth();
		reviveImage.addAction(buildHandAction());
		
		reviveButton.setTouchable(Touchable.enabled);
		reviveButton.setClickListener(new GemPurchaseListener2(this, reviveButton));
		ShapeGroup fadeOverlay = new ShapeGroup();
		fadeOverlay.setRectangle(-30, 0, 818 + 30, 480);
		fadeOverlay.setColor(Config.backgroundColor);
		
		if (Config.mode == 2 && value < 0)
		{
			
			bar.setRegion(battleAtlas.findRegion("16"));
			bar.setWidth(battleAtlas.findRegion("16").getRegionWidth());
			bar.setHeight(battleAtlas.findRegion("16").getRotatedPackedHeight());
			costLabel.setVisible(false);
		}
		
		battleLayer.addActor(fadeOverlay);
		
		dropEffect2 = panelBackground.spawnIn(402, 100 + 85, container);
		
		container.addActor(title);
		container.addActor(bar);
		container.addActor(costLabel);
		container.addActor(reviveButton);
		container.addActor(countLabel);
		container.addActor(reviveImage);
		
		Group group = battleLayer;
		
		container.setOrigin(424, 240);
		container.rotateBy(10);
		// Starts 400 below with a 10° tilt and zero alpha. It then slides up while fading in,
		// followed by a damped bounce. The rotations sum to -10, so it settles level.
		container.setPosition(0, -400);
		container.setColor(1, 1, 1, 0);
		MoveByAction action1 = Actions.moveBy(0, 400, 0.2f);
		AlphaAction action2 = Actions.alpha(1f, 0.2f, Interpolation.pow5Out);
		ParallelAction action = Actions.parallel(action1, action2);
		
		SequenceAction action3 = null;
		ParallelAction ac1 = Actions.parallel(Actions.moveBy(0, -40, 0.1f),
				Actions.rotateBy(-10, 0.1f));
		ParallelAction ac2 = Actions.parallel(Actions.moveBy(0, 40, 0.1f),
				Actions.rotateBy(-5, 0.1f));
		ParallelAction ac3 = Actions.parallel(Actions.moveBy(0, -30, 0.1f),
				Actions.rotateBy(5, 0.1f));
		ParallelAction ac4 = Actions.parallel(Actions.moveBy(0, 30, 0.1f),
				Actions.rotateBy(2, 0.1f));
		ParallelAction ac5 = Actions.parallel(Actions.moveBy(0, -20, 0.1f),
				Actions.rotateBy(-2, 0.1f));
		ParallelAction ac6 = Actions.parallel(Actions.moveBy(0, 20, 0.1f));
		ParallelAction ac7 = Actions.parallel(Actions.moveBy(0, -10, 0.1f));
		ParallelAction ac8 = Actions.parallel(Actions.moveBy(0, 10, 0.1f));
		action3 = Actions.sequence(ac1, ac2, ac3, ac4, ac5, ac6, ac7, ac8);
		SequenceAction sequence = Actions.sequence(action, action3);
		container.addAction(sequence);
		group.addActor(container);
		// Repositioned after the container is built. The fire effect spawns at the button's final
		// centre.
		reviveButton.setPosition(424 - reviveButton.getWidth() + 97, reviveButton.getY() - 60);
		fireEffect = rushFactory.spawnIn(reviveButton.getX() + reviveButton.getWidth() / 2,
				reviveButton.getY() + reviveButton.getHeight() / 2, container);
		battleLayer.setPosition(30, 0);
		SceneManager.addToLayer(Layer.top, battleLayer);
	}
	
	/**
	 * Builds an endless action that runs the timer task every frame. It stops only when the
	 * actor's actions are cleared.
	 */
	final Action buildHandAction()
	{
		TimerUpdateTask hand = new TimerUpdateTask(this);
		return Actions.repeat(-1, Actions.run(hand));
	}
	
	final void buildLayout() {
		// hideStep is skipped only for stages of type 23. stageInfos must contain the current
		// stage id, or the cast and field read fail.
		if (((LevelInfo) GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).type != 23) {
			hideStep(GameContext.gameData.getCurrentStage());
		}
		resetStage(true);
		backdrop = new BlendGroup();
		SceneManager.addToLayer(Layer.most, backdrop);
		atlas = Assets.loadAtlas("statistics.pack");
		overlayGroup = new ClearableGroup();
		SceneManager.addToLayer(Layer.top, overlayGroup);
		// petAtlas is loaded only once per screen instance and reused on later builds.
		if (petAtlas == null) {
			petAtlas = Assets.loadAtlas("petRole.pack");
		}
		// The region name is the pet's name followed by "Img". petRoles must contain the current
		// pet id.
		ImageActor petActor = new ImageActor(
				petAtlas.findRegion(
						new StringBuilder(String.valueOf(((PetRole) GameContext.petRoles.get(
								Integer.valueOf(GameContext.gameData.getSelectedHero()))).getName())).append("Img").toString()), 424.0F, 168.0F,
				4, true);
		// Pet ids with no case here, such as 3, keep the position given in the constructor.
		switch (GameContext.gameData.getSelectedHero()) {
		case 0: {
			petActor.setPosition(459.0F, 168.0F);
		}
			break;
		case 1: {
			petActor.setPosition(424.0F, 168.0F);
		}
			break;
		case 2: {
			petActor.setPosition(414.0F, 168.0F);
		}
			break;
		case 4: {
			petActor.setPosition(404.0F, 168.0F);
		}
			break;
		}
		ImageActor kuang2Image = new ImageActor(atlas.findRegion("37"), 424.0F, 271.0F, 4);

		ImageActor titleActor = !Config.normalMode
				? new ImageActor(atlas.findRegion("51"), 424.0F, 330.0F, 4)
				: new ImageActor(atlas.findRegion("39"), 424.0F, 332.0F, 4);
		NumberLabel awardImageA = new NumberLabel(atlas.findRegion("38"), 171.0F, 30.0F, 0, 0.0F,
				GameContext.gameData.getBestScore());

		this.scoreLabel = new NumberLabel(atlas.findRegion("10"), 424.0F, 270.0F, 4, 0.0F, 0);
		// resultScoreLabel is static and is read here without being created in this method. It
		// must already hold the final score before the layout is built.
		this.bonusA = distanceBar.getValue();
		// Count the score label up to the final score after a short delay
		DelayAction scoreDelay = Actions.delay(0.5F);
		// The field values are copied into locals so the roll action is built from this exact
		// label and score.
		NumberLabel scoreLabel = this.scoreLabel;
		int bonusA = this.bonusA;
		SequenceAction scoreRoll = Actions.sequence(scoreDelay, ConditionalAction.of(new ScoreCountAction(bonusA, scoreLabel)));
		this.scoreLabel.addAction(scoreRoll);
		// A strictly higher score counts as a new record. Equalling the best score picks the
		// non-record image.
		String recordRegion = this.bonusA > GameContext.gameData.getBestScore() ? "8" : "9";
		ImageActor recordImage = new ImageActor(atlas.findRegion(recordRegion), 424.0F, 228.0F, 4);

		NumberLabel awardImageC = new NumberLabel(atlas.findRegion("11"), 236.0F, 347.0F, 2, 0.0F, distanceValue + distanceOffset);
		NumberLabel awardImageD = new NumberLabel(atlas.findRegion("11"), 468.0F, 349.0F, 2, 0.0F, baseScore);
		// Integer division by 100 runs first, so any remainder is dropped before the bonus is
		// applied. For example, baseScore 250 with a 20% coin bonus and multiplier 1 gives 2 * 1.2
		// * 1 = 2.4, which is cast down to 2.
		damageBonus = (int) (baseScore / 100 * (1.0F + GameContext.gameData.getTotalInterval() / 100.0F) * rewardMultiplier);
		NumberLabel awardImageE = new NumberLabel(atlas.findRegion("11"), 665.0F, 347.0F, 2, 0.0F, damageBonus);

		ImageActor panelDecor = new ImageActor(atlas.findRegion("12"), 27.0F, 27.0F, 0);
		ImageActor decor1 = new ImageActor(atlas.findRegion("13"), 113.0F, 320.0F, 0);
		ImageActor decor2 = new ImageActor(atlas.findRegion("14"), 325.0F, 320.0F, 0);
		ImageActor decor3 = new ImageActor(atlas.findRegion("15"), 584.0F, 316.0F, 0);

		ImageActor decor4 = new ImageActor(atlas.findRegion("tiaozhan12"), 27.0F, 27.0F, 0);
		String layerB = "";
		// Rating tiers by score: below 20000 uses region "5", above 30000 uses "6", and 20000 to
		// 30000 inclusive uses "4".
		if (this.bonusA < 20000) {
			layerB = "5";
		} else if (this.bonusA > 30000) {
			layerB = "6";
		} else {
			layerB = "4";
		}
		ratingImage = new ImageActor(atlas.findRegion(layerB), 582.0F, 253.0F, 4);
		ButtonActor closeBtn = new ButtonActor(atlas.findRegion("7"), atlas.findRegion("7"), 331.5F, 400.0F, "return", 0);
		ButtonActor toStrongBtn = new ButtonActor(atlas.findRegion("1"), atlas.findRegion("1"), 480.0F, 400.0F, "toStrong", 0);
		ButtonActor serviceBtn = new ButtonActor(Config.uiAtlas.findRegion("055"), Config.uiAtlas.findRegion("055"), 766.0F, 23.0F, "kefu",
				0);
		serviceBtn.setVisible(false);
		serviceBtn.setTouchable(Touchable.disabled);
		toStrongBtn.setVisible(false);
		toStrongBtn.setTouchable(Touchable.disabled);
		closeBtn.setVisible(false);
		closeBtn.setTouchable(Touchable.disabled);

		closeBtn.setListener(new ExitToMenuListener(this));
		toStrongBtn.setListener(new ShopClickListener2(this));
		serviceBtn.setListener(new ResetClickListener(this));
		// The rating stamps in from five times its size, a quarter alpha and two full turns. It is
		// centred so it spins in place, and it stays hidden until the 1-second delay runs out.
		ratingImage.setOrigin(this.ratingImage.getWidth() / 2.0F, this.ratingImage.getHeight() / 2.0F);
		ratingImage.setScale(5.0F);
		ratingImage.setColor(1.0F, 1.0F, 1.0F, 0.25F);
		this.ratingImage.setVisible(false);
		SequenceAction seq1 = Actions.sequence(Actions.delay(1.0F), Actions.visible(true),
				Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.swingOut),
						Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out), Actions.alpha(1.0F, 0.5F)), ConditionalAction.of(
						new PlayStarSoundTask(this)));

		ratingImage.addAction(seq1);

		// The buttons start fully transparent and disabled, with their fade-ins started by actions
		// below. In normal mode they appear after 1.5 seconds.
		closeBtn.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		ParallelAction act1 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out),
				Actions.alpha(1.0F, 0.5F));
		SequenceAction seq2 = Actions.sequence(Actions.delay(1.5F), Actions.visible(true),
				Actions.touchable(Touchable.enabled), act1);
		toStrongBtn.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		ParallelAction act2 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out),
				Actions.alpha(1.0F, 0.5F));
		SequenceAction seq3 = Actions.sequence(Actions.delay(1.5F), Actions.visible(true),
				Actions.touchable(Touchable.enabled), act2);
		// The service button starts at 0.2 alpha, unlike the other buttons, which start at 0. It
		// is hidden and disabled until its delayed fade-in.
		serviceBtn.setColor(1.0F, 1.0F, 1.0F, 0.2F);
		ParallelAction act5 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out),
				Actions.alpha(1.0F, 0.5F));
		serviceBtn.addAction(Actions.sequence(Actions.delay(1.5F), Actions.visible(true),
				Actions.touchable(Touchable.enabled), act5));

		ShapeGroup bg = new ShapeGroup();
		bg.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
		bg.setColor(Config.backgroundColor);
		// The whole overlay zooms from 0.2 to full size around the centre of the 848x480 screen.
		overlayGroup.setScale(0.2F);
		overlayGroup.setColor(1.0F, 1.0F, 1.0F, 0.25F);
		overlayGroup.setOrigin(424.0F, 240.0F);
		ParallelAction act4 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow3Out),
				Actions.alpha(1.0F, 0.5F));
		overlayGroup.addAction(act4);
		overlayGroup.addActor(bg);
		// panelBackground is used here without being assigned in this class, so it must already be
		// set before the layout is built.
		dropEffect2 = panelBackground.spawnIn(424.0F, 230.0F - 45.0F, overlayGroup);
		overlayGroup.addActor(petActor);
		overlayGroup.addActor(titleActor);
		overlayGroup.addActor(kuang2Image);
		overlayGroup.addActor(ratingImage);
		overlayGroup.addActor(awardImageA);
		overlayGroup.addActor(this.scoreLabel);
		overlayGroup.addActor(recordImage);
		overlayGroup.addActor(awardImageC);
		overlayGroup.addActor(awardImageD);
		overlayGroup.addActor(awardImageE);
		closeBtn.setPosition(190.0F, 400.0F);

		if (Config.normalMode) {
			overlayGroup.addActor(panelDecor);
			overlayGroup.addActor(decor1);
			overlayGroup.addActor(decor3);
			overlayGroup.addActor(decor2);
			toStrongBtn.addAction(seq3);
			closeBtn.addAction(seq2);
		} else {
			overlayGroup.addActor(decor4);
			// In non-normal mode the award numbers, buttons and score block shift position to make
			// room for the chest row.
			awardImageC.setPosition(239.0F, 55.0F);
			awardImageD.setPosition(239.0F, 83.0F);
			awardImageE.setPosition(239.0F, 117.0F);
			closeBtn.setPosition(closeBtn.getX(), closeBtn.getY() + 17.0F);
			toStrongBtn.setPosition(toStrongBtn.getX(), toStrongBtn.getY() + 17.0F);
			kuang2Image.setPosition(kuang2Image.getX(), kuang2Image.getY() - 20.0F);
			recordImage.setPosition(recordImage.getX(), recordImage.getY() - 20.0F);
			this.scoreLabel.setPosition(this.scoreLabel.getX(), this.scoreLabel.getY() - 20.0F);
			ratingImage.setPosition(ratingImage.getX(), ratingImage.getY() - 20.0F);
			ParallelAction chestAct = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out),
					Actions.alpha(1.0F, 0.5F));
			SequenceAction chestFade = Actions.sequence(Actions.visible(true), Actions.touchable(Touchable.enabled), chestAct);
			ParallelAction chestAct2 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out),
					Actions.alpha(1.0F, 0.5F));
			SequenceAction chestFade3 = Actions.sequence(Actions.visible(true), Actions.touchable(Touchable.enabled), chestAct2);

			final Actor chestActor1 = new Actor();
			final Actor chestActor2 = new Actor();
			final Actor chestActor3 = new Actor();

			// Each chest needs its own RepeatAction, because an action belongs to a single actor.
			// The wobble nets zero rotation: -10 + 20 - 20 + 10 = 0, followed by a 1.5-second
			// pause.
			RepeatAction ra1 = Actions.repeat(-1, Actions.sequence(Actions.rotateBy(-10.0F, 0.075F),
					Actions.rotateBy(20.0F, 0.15F), Actions.rotateBy(-20.0F, 0.15F), Actions.rotateBy(10.0F, 0.075F),
					Actions.delay(1.5F)));
			RepeatAction ra2 = Actions.repeat(-1, Actions.sequence(Actions.rotateBy(-10.0F, 0.075F),
					Actions.rotateBy(20.0F, 0.15F), Actions.rotateBy(-20.0F, 0.15F), Actions.rotateBy(10.0F, 0.075F),
					Actions.delay(1.5F)));
			RepeatAction ra3 = Actions.repeat(-1, Actions.sequence(Actions.rotateBy(-10.0F, 0.075F),
					Actions.rotateBy(20.0F, 0.15F), Actions.rotateBy(-20.0F, 0.15F), Actions.rotateBy(10.0F, 0.075F),
					Actions.delay(1.5F)));
			
			// Earned chests wobble; the rest show the locked image
			if (BattleResultScreen.chestLevel > 3) {
				BattleResultScreen.chestLevel=3;
			}
			// Values above 3 were clamped just above, so any value of 3 or more gets all three
			// earned chests. Values of 0 or below fall through to the all-locked branch.
			if (BattleResultScreen.chestLevel == 3) {
				BattleResultScreen.chestLevel=3;
				chest3 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao3"), 688.0F, 400.0F, 5);
				chest2 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao2"), 414.0F, 400.0F, 5);
				chest1 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao1"), 168.0F, 400.0F, 5);
				chest3.addAction(ra3);
				chest2.addAction(ra2);
				chest1.addAction(ra1);

				chestActor1.setName("baoxiang1");
				chestActor2.setName("baoxiang2");
				chestActor3.setName("baoxiang3");
			} else {
				if (BattleResultScreen.chestLevel == 2) {
					BattleResultScreen.chestLevel=2;
					chest3 = new ImageActor(atlas.findRegion("58"), 688.0F, 400.0F, 5);
					chest2 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao2"), 414.0F, 400.0F, 5);
					chest1 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao1"), 168.0F, 400.0F, 5);
					chest2.addAction(ra2);
					chest1.addAction(ra1);

					chestActor1.setName("baoxiang1");
					chestActor2.setName("baoxiang2");
					chestActor3.setName("nobaoxiang3");
				} else {
					if (BattleResultScreen.chestLevel == 1) {
						BattleResultScreen.chestLevel=1;
						chest3 = new ImageActor(atlas.findRegion("58"), 688.0F, 400.0F, 5);
						chest2 = new ImageActor(atlas.findRegion("58"), 414.0F, 400.0F, 5);
						chest1 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao1"), 168.0F, 400.0F, 5);
						chest1.addAction(ra1);

						chestActor1.setName("baoxiang1");
						chestActor2.setName("nobaoxiang2");
						chestActor3.setName("nobaoxiang3");
					} else {
						chest3 = new ImageActor(atlas.findRegion("58"), 688.0F, 400.0F, 5);
						chest2 = new ImageActor(atlas.findRegion("58"), 414.0F, 400.0F, 5);
						chest1 = new ImageActor(atlas.findRegion("57"), 168.0F, 400.0F, 5);

						chestActor1.setName("nobaoxiang1");
						chestActor2.setName("nobaoxiang2");
						chestActor3.setName("nobaoxiang3");
					}
				}
			}

			// These invisible actors are the touch areas for the chests. Their names ("baoxiang"
			// for earned, "nobaoxiang" for not earned) encode the chest state for the listener
			// below.
			chestActor1.setBounds(100.0F, 290.0F, 163.0F, 102.0F);
			chestActor2.setBounds(298.0F, 300.0F, 220.0F, 98.0F);
			chestActor3.setBounds(564.0F, 300.0F, 170.0F, 90.0F);
			overlayGroup.addActor(chest3);
			overlayGroup.addActor(chest2);
			overlayGroup.addActor(chest1);

			overlayGroup.addActor(chestActor1);
			overlayGroup.addActor(chestActor2);
			overlayGroup.addActor(chestActor3);

			// The origin is set only after the image exists, so the wobble rotation and the 0.75
			// scale pivot on the chest's centre instead of its corner.
			chest1.setOrigin(chest1.getWidth() / 2.0F, chest1.getHeight() / 2.0F);
			chest2.setOrigin(chest2.getWidth() / 2.0F, chest2.getHeight() / 2.0F);
			chest3.setOrigin(chest3.getWidth() / 2.0F, chest3.getHeight() / 2.0F);

			chest3.setScale(0.75F);
			chest2.setScale(0.75F);
			chest1.setScale(0.75F);
			// With no chests earned, the buttons fade in on their own after 1.5 seconds. Otherwise
			// chestFade and chestFade3 are passed to ResultTouchListener, so the buttons only
			// appear through it.
			if (BattleResultScreen.chestLevel == 0) {
				closeBtn.addAction(Actions.sequence(Actions.delay(1.5F, chestFade)));
				toStrongBtn.addAction(Actions.sequence(Actions.delay(1.5F, chestFade3)));
			}
			overlayGroup.addListener(new TreasureBoxListener(this,chestActor1,chestActor2,chestActor3,closeBtn,chestFade,toStrongBtn,chestFade3));
		}
		overlayGroup.addActor(closeBtn);
		overlayGroup.addActor(toStrongBtn);
		overlayGroup.addActor(serviceBtn);

		closeAction = Config.bubbleBuilder.spawnIn(serviceBtn.getX() + serviceBtn.getWidth() / 2.0F, serviceBtn.getY() + serviceBtn.getHeight()
				/ 2.0F, overlayGroup);

		// Repeats forever: it runs RepeatTipAction and then waits 1.5 seconds.
		RepeatAction repeatAction = Actions.repeat(-1,
				Actions.sequence(ConditionalAction.of(new SpawnBonusTask(this)), Actions.delay(1.5F)));

		overlayGroup.addAction(repeatAction);
	}

    private void buildResultView() {
        // Stage type 23 keeps its step visible; every other stage hides the step of the current
        // stage id before the result view is built.
        if (((LevelInfo) GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).type != 23) {
            hideStep(GameContext.gameData.getCurrentStage());
        }

        resetStage(true);
        hitCounts = new int[3];
        atlas = Assets.loadAtlas("statistics.pack");
        itemGroup = new Group();
        SceneManager.addToLayer(Layer.top, itemGroup);

        ShapeGroup background = new ShapeGroup();
        background.setRectangle(0f, 0f, 848f, 480f);
        background.setColor(Config.backgroundColor);

        // The pet atlas is loaded once per screen instance and reused if this view is built again.
        if (petAtlas == null) {
            petAtlas = Assets.loadAtlas("petRole.pack");
        }

        ImageActor petSprite = new ImageActor(
                petAtlas.findRegion(((PetRole) GameContext.petRoles.get(Integer.valueOf(GameContext.gameData.getSelectedHero()))).getImageKey() + "Img"),
                424f, 168f, 4, true);

        // Pet index 3 and any index above 4 keep the x position of 424 given to the constructor.
        switch(GameContext.gameData.getSelectedHero()) {
            case 0:
                petSprite.setPosition(459f, 168f);
                break;
            case 1:
                petSprite.setPosition(424f, 168f);
                break;
            case 2:
                petSprite.setPosition(414f, 168f);
                break;
            case 4:
                petSprite.setPosition(404f, 168f);
        }

        ImageActor topBanner = new ImageActor(atlas.findRegion("37"), 424f, 253f, 4);
        ImageActor headerBadge = new ImageActor(atlas.findRegion("19"), 436f, 233f, 4);
        ImageActor leftLabelBg = new ImageActor(atlas.findRegion("23"), 76f, 302f, 0);
        ImageActor rightLabelBg = new ImageActor(atlas.findRegion("24"), 315f, 302f, 0);
        ImageActor heroPortrait = new ImageActor(atlas.findRegion("a" + levelData.getRows()), 568f, 302f, 0);
        NumberLabel hpCounter = new NumberLabel(atlas.findRegion("11"), 174f, 332f, 2, -5f, levelData.getCellSize() - 10);
        NumberLabel scoreCounter = new NumberLabel(atlas.findRegion("11"), 436f, 332f, 2, -5f, levelData.getBase() + (levelData.getCellSize() - 10) * 12);
        NumberLabel comboCounter = new NumberLabel(atlas.findRegion("11"), 590f, 328f, 0, -5f, levelData.getLimit());
        ImageActor footerPlate = new ImageActor(atlas.findRegion("18"), 20f, 15f, 0);

        // Coin reward is the distance value divided by 100 with integer division first, then
        // raised by the bonus rate percent and multiplied by rewardMultiplier; e.g. 12345 with a
        // 20% rate and multiplier 1 gives 123 * 1.2 = 147.6, truncated to 147.
        damageBonus = (int) (distanceBar.getValue() / 100 * (1f + GameContext.gameData.getTotalInterval() / 100f) * rewardMultiplier);
        NumberLabel bonusCounter = new NumberLabel(atlas.findRegion("11"), 112f, 42f, 0, -5f, damageBonus);

        bonusA = distanceBar.getValue();
        NumberLabel totalCounter = new NumberLabel(atlas.findRegion("11"), 87f, 11f, 0, -5f, bonusA);

        ButtonActor confirmButton = new ButtonActor(atlas.findRegion("7"), atlas.findRegion("7"), 336f, 408f, "queding", 0);
        ButtonActor serviceButton = new ButtonActor(Config.uiAtlas.findRegion("055"), Config.uiAtlas.findRegion("055"), 766f, 23f, "kefu", 0);

        confirmButton.setListener(new ShakeClickListener(this, confirmButton));
        serviceButton.setListener(new ResetClickListener(this));

        ImageActor slotA;
        completedCount = 0;
        if (finalPhaseFlag) {
            completedCount++;
            hitCounts[0] = 1;
            slotA = new ImageActor(atlas.findRegion("17"), 206f, 288f, 0);
        } else {
            slotA = new ImageActor(atlas.findRegion("16"), 206f, 288f, 0);
        }

        ImageActor slotB;
        ButtonActor boostButton;
        // The second goal uses the same target shown by scoreCounter: base plus (cellSize - 10) *
        // 12, so for base 1000 and cellSize 15 the target is 1060; changing one without the other
        // makes the slot disagree with the number on screen.
        if (distanceBar.getValue() >= levelData.getBase() + (levelData.getCellSize() - 10) * 12) {
            completedCount++;
            hitCounts[1] = 1;
            slotB = new ImageActor(atlas.findRegion("17"), 470f, 288f, 0);
            boostButton = null;
        } else {
            slotB = new ImageActor(atlas.findRegion("16"), 470f, 288f, 0);
            boostButton = new ButtonActor(atlas.findRegion("52"), atlas.findRegion("52"), 343f, 353f, "gonglv1", 0);
            boostButton.setListener(new RestartClickListener(this));
        }

        ImageActor slotC;
        ButtonActor upgradeButton = null;
        // A row count of 12 reverses the third goal: heroX must stay below the limit, while every
        // other row count needs heroX to reach the limit. In both cases heroX is cleared to 0 only
        // when the goal is met.
        if (levelData.getRows() == 12) {
            if (heroX < levelData.getLimit()) {
                heroX = 0;
                completedCount++;
                hitCounts[2] = 1;
                slotC = new ImageActor(atlas.findRegion("17"), heroPortrait.getX() + heroPortrait.getWidth() - 10f, 288f, 0);
            } else {
                slotC = new ImageActor(atlas.findRegion("16"), heroPortrait.getX() + heroPortrait.getWidth() - 10f, 288f, 0);
                upgradeButton = createAdjustButton(levelData.getRows());
            }
        } else {
            if (heroX >= levelData.getLimit()) {
                heroX = 0;
                completedCount++;
                hitCounts[2] = 1;
                slotC = new ImageActor(atlas.findRegion("17"), heroPortrait.getX() + heroPortrait.getWidth() - 10f, 288f, 0);
            } else {
                slotC = new ImageActor(atlas.findRegion("16"), heroPortrait.getX() + heroPortrait.getWidth() - 10f, 288f, 0);
                upgradeButton = createAdjustButton(levelData.getRows());
            }
        }

        // all three goals reached shows another banner
        ImageActor titleBanner;
        if (completedCount == 3) {
            titleBanner = new ImageActor(atlas.findRegion("39"), 424f, 314f, 4);
        } else {
            titleBanner = new ImageActor(atlas.findRegion("51"), 424f, 330f, 4);
        }

        Group rewardGroup = new Group();
        rewardGroup.setOrigin(424f, 240f);
        rewardGroup.setScale(0f, 0f);
        ScaleToAction scaleIn = Actions.scaleTo(1f, 1f, 0.5f, Interpolation.swingOut);
        DelayAction pause = Actions.delay(1.5f);
        // After the scale-in finishes, the conditional bonus task is checked every 1.5 seconds for
        // as long as rewardGroup holds the action, because repeat(-1) never ends.
        rewardGroup.addAction(Actions.sequence(scaleIn, Actions.repeat(-1, Actions.sequence(ConditionalAction.of(new SpawnBonusTask2(this)), pause))));

        itemGroup.addActor(background);
        rewardGroup.addActor(petSprite);
        rewardGroup.addActor(titleBanner);
        rewardGroup.addActor(topBanner);
        rewardGroup.addActor(headerBadge);
        rewardGroup.addActor(leftLabelBg);
        rewardGroup.addActor(rightLabelBg);
        rewardGroup.addActor(heroPortrait);
        rewardGroup.addActor(hpCounter);
        rewardGroup.addActor(scoreCounter);
        // A limit of exactly 1 hides the combo number.
        if (levelData.getLimit() != 1) {
            rewardGroup.addActor(comboCounter);
        }
        rewardGroup.addActor(confirmButton);
        rewardGroup.addActor(slotA);
        rewardGroup.addActor(slotB);
        rewardGroup.addActor(slotC);
        rewardGroup.addActor(serviceButton);
        // The effect is centred on the service button and added to rewardGroup, so it scales in
        // with the rest of the panel.
        this.closeAction = Config.bubbleBuilder.spawnIn(serviceButton.getX() + serviceButton.getWidth() / 2f,
                serviceButton.getY() + serviceButton.getHeight() / 2f, rewardGroup);
        if (boostButton != null) {
            rewardGroup.addActor(boostButton);
        }
        if (upgradeButton != null) {
            rewardGroup.addActor(upgradeButton);
        }
        itemGroup.addActor(footerPlate);
        itemGroup.addActor(bonusCounter);
        itemGroup.addActor(totalCounter);
        // The panel effect is added to itemGroup before rewardGroup, so it is drawn behind the
        // scaled panel.
        this.dropEffect2 = this.panelBackground.spawnIn(424f, 185f, itemGroup);
        itemGroup.addActor(rewardGroup);
        // The number of flashes follows the number of goals met, from 0 to 3.
        spawnFlashes(completedCount, itemGroup);
    }

    static void applyState(BattleResultScreen screen) {
        screen.showConfirmDialog(true, false);
    }

    static float decreaseFadeTimer(BattleResultScreen screen) {
        // Returns the timer after lowering it by 0.7; it is not clamped and can go below zero.
        return screen.fadeTimer -= 0.7F;
    }

    static int resetRewardMultiplier(BattleResultScreen screen) {
        screen.rewardMultiplier = 1;
        return 1;
    }

    /** Stores the records and totals of the finished run. */
    static void saveRecords(BattleResultScreen screen) {
        // Reaching a new high score only submits the stat here; the stored high score itself is
        // not changed by this method.
        if (GameContext.gameData.getBestScore() < screen.bonusA) {
            Config.submitStat(6, screen.bonusA);
        }
        if (Config.mode == 2 && GameContext.gameData.getBossScore() < screen.bonusA) {
            GameContext.gameData.setBossScore(screen.bonusA);
            scoreUpdated = true;
            // The progress level goes up when 5 more points cross a multiple of 100, e.g. 195
            // becomes 200 and raises the level once. Only a value ending in 95 triggers it, so the
            // points are expected to advance in steps of 5.
            if (GameContext.gameData.getExp() % 100 == 95) {
                GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
            }
            GameContext.gameData.setExp(GameContext.gameData.getExp() + 5);
        }
        if (GameContext.gameData.getBestDistance() < baseScore + distanceOffset) {
            Config.submitStat(5, baseScore + distanceOffset);
            GameContext.gameData.setBestDistancePet(GameContext.gameData.getSelectedHero());
        }
        if (GameContext.gameData.getBestCoins() < screen.damageBonus) {
            GameContext.gameData.setBestCoins(screen.damageBonus);
        }
        // In level mode the slot for selectedLevel - 1 is replaced when it is beaten or still 0, and
        // the total moves by the difference, so it stays the sum of all slots. selectedLevel must be
        // 1 or more. A stored 0 counts as unplayed, so even a lower or zero score is written.
        if (Config.mode == 1 && (GameContext.gameData.getStageScores()[Config.selectedLevel - 1] < screen.bonusA
                || GameContext.gameData.getStageScores()[Config.selectedLevel - 1] == 0)) {
            GameContext.gameData.setLevelScoreTotal(GameContext.gameData.getLevelScoreTotal() + screen.bonusA
                    - GameContext.gameData.getStageScores()[Config.selectedLevel - 1]);
            GameContext.gameData.getStageScores()[Config.selectedLevel - 1] = screen.bonusA;
        }
        // These stats and the play count are updated on every run, whether or not any record was
        // set.
        Config.submitStat(3, baseScore + distanceOffset);
        GameContext.gameData.setPlayCount(GameContext.gameData.getPlayCount() + 1);
        Config.submitStat(7, pendingCoins);
        if (GameContext.gameData.isPerfectRun()) {
            Config.submitStat(24, 1);
        }
        GameContext.gameData.setItemTotal(GameContext.gameData.getItemTotal() + bonusCoins);
        GameContext.gameData.setCoinTotal(GameContext.gameData.getCoinTotal() + screen.damageBonus);
    }

    /** Rolls critHit, bonusB and bonusC from the score and the current price tier. */
    static boolean rollReward(BattleResultScreen screen) {
        boolean result = false;
        float scoreFactor = 0.0F;
        float divisor = 1.0F;
        float rankFactor;
        float baseChance;
        // In every known tier the score factor stays 0 until bonusA goes above the tier threshold
        // (30000, or 10000 for tier 588), and the chance is 0 below it. Exactly 30000 still falls
        // out of the first band, because of the strict > check.
        switch (Config.roomCost) {
            case 20:
                baseChance = 20.0F;
                if (GameContext.gameData.getRank() <= 0) {
                    rankFactor = 0.0F;
                } else if (GameContext.gameData.getRank() > 0 && GameContext.gameData.getRank() < 10) {
                    rankFactor = 20.0F;
                } else if (GameContext.gameData.getRank() > 9 && GameContext.gameData.getRank() < 15) {
                    rankFactor = 30.0F;
                } else if (GameContext.gameData.getRank() > 14) {
                    rankFactor = 40.0F;
                } else {
                    rankFactor = 0.0F;
                }
                if (screen.bonusA > 30000) {
                    if (screen.bonusA >= 30000 && screen.bonusA < 50000) {
                        scoreFactor = 2.0F;
                    } else if (screen.bonusA >= 50000 && screen.bonusA < 200000) {
                        scoreFactor = 4.0F;
                    } else if (screen.bonusA >= 200000 && screen.bonusA < 500000) {
                        scoreFactor = 6.0F;
                    } else if (screen.bonusA >= 500000) {
                        scoreFactor = 10.0F;
                    }
                }
                // Boost divides the chance by a multiple of the boost rate; otherwise the divisor
                // is a constant over the damp rate, so a higher damp rate raises the chance.
                // Either rate being 0 gives a zero or infinite divisor.
                if (GameContext.gameData.isBoosted()) {
                    divisor = 1.7F * GameContext.gameData.getBoostRate();
                    break;
                }
                divisor = 1.4F / GameContext.gameData.getDampRate();
                break;
            case 188:
                baseChance = 0.1F;
                if (GameContext.gameData.getRank() <= 0) {
                    rankFactor = 0.0F;
                } else if (GameContext.gameData.getRank() > 0 && GameContext.gameData.getRank() < 10) {
                    rankFactor = 1.0F;
                } else if (GameContext.gameData.getRank() > 9 && GameContext.gameData.getRank() < 15) {
                    rankFactor = 20.0F;
                } else if (GameContext.gameData.getRank() > 14) {
                    rankFactor = 30.0F;
                } else {
                    rankFactor = 0.0F;
                }
                if (screen.bonusA > 30000) {
                    if (screen.bonusA >= 30000 && screen.bonusA < 50000) {
                        scoreFactor = 0.1F;
                    } else if (screen.bonusA >= 50000 && screen.bonusA < 200000) {
                        scoreFactor = 0.5F;
                    } else if (screen.bonusA >= 200000 && screen.bonusA < 500000) {
                        scoreFactor = 3.0F;
                    } else if (screen.bonusA >= 500000) {
                        scoreFactor = 4.0F;
                    }
                }
                if (GameContext.gameData.isBoosted()) {
                    divisor = 2.2F * GameContext.gameData.getBoostRate();
                    break;
                }
                divisor = 0.8F / GameContext.gameData.getDampRate();
                break;
            case 588:
                baseChance = 40.0F;
                if (GameContext.gameData.getRank() <= 0) {
                    rankFactor = 0.0F;
                } else if (GameContext.gameData.getRank() > 0 && GameContext.gameData.getRank() < 10) {
                    rankFactor = 10.0F;
                } else if (GameContext.gameData.getRank() > 9 && GameContext.gameData.getRank() < 16) {
                    rankFactor = 30.0F;
                } else if (GameContext.gameData.getRank() > 15) {
                    rankFactor = 50.0F;
                } else {
                    rankFactor = 0.0F;
                }
                if (screen.bonusA > 10000) {
                    if (screen.bonusA >= 10000 && screen.bonusA < 50000) {
                        scoreFactor = 2.0F;
                    } else if (screen.bonusA >= 50000 && screen.bonusA < 200000) {
                        scoreFactor = 3.5F;
                    } else if (screen.bonusA >= 200000 && screen.bonusA < 500000) {
                        scoreFactor = 11.0F;
                    } else if (screen.bonusA >= 500000) {
                        scoreFactor = 100.0F;
                    }
                }
                if (GameContext.gameData.isBoosted()) {
                    divisor = GameContext.gameData.getBoostRate();
                    break;
                }
                divisor = 1.0F / GameContext.gameData.getDampRate();
                break;
            case 1998:
                baseChance = 30.0F;
                if (GameContext.gameData.getRank() <= 0) {
                    rankFactor = 0.0F;
                } else if (GameContext.gameData.getRank() > 0 && GameContext.gameData.getRank() < 10) {
                    rankFactor = 20.0F;
                } else if (GameContext.gameData.getRank() > 9 && GameContext.gameData.getRank() < 15) {
                    rankFactor = 30.0F;
                } else if (GameContext.gameData.getRank() > 14) {
                    rankFactor = 40.0F;
                } else {
                    rankFactor = 0.0F;
                }
                if (screen.bonusA > 30000) {
                    if (screen.bonusA >= 30000 && screen.bonusA < 50000) {
                        scoreFactor = 2.0F;
                    } else if (screen.bonusA >= 50000 && screen.bonusA < 200000) {
                        scoreFactor = 4.0F;
                    } else if (screen.bonusA >= 200000 && screen.bonusA < 500000) {
                        scoreFactor = 6.0F;
                    } else if (screen.bonusA >= 500000) {
                        scoreFactor = 10.0F;
                    }
                }
                if (GameContext.gameData.isBoosted()) {
                    divisor = 1.5F * GameContext.gameData.getBoostRate();
                    break;
                }
                divisor = 1.1F / GameContext.gameData.getDampRate();
                break;
            default:
                rankFactor = 0.0F;
                baseChance = 0.0F;
                break;
        }
        // chance in percent
        float chance = scoreFactor * (rankFactor + baseChance) / divisor;
        screen.critHit = RandomUtil.range(0, 100) < chance;
        if (screen.critHit) {
            // About 5% of hits give no bonus at all. In that case result stays false.
            if (Math.random() > 0.05) {
                if (Flags.vipFlag) {
                    // On a hit the bonus is 61 to 95% of the score in VIP mode, or 41 to 75%
                    // otherwise. bonusC is a fraction of bonusB divided by 12; e.g. bonusB 1200 in
                    // VIP mode gives 1200 * 0.27 / 12 = 27.
                    screen.bonusB = (int) (screen.bonusA * RandomUtil.range(61, 95) / 100.0F);
                    screen.bonusC = (int) (screen.bonusB * 0.27F / 12.0F);
                    // On a hit the method only returns true after a further random check (room
                    // 0 or 1); any other room type always returns false.
                    switch (Config.roomType) {
                        case 0:
                            if (!(Math.random() > 0.3)) {
                                result = true;
                            }
                            break;
                        case 1:
                            if (!(Math.random() > 0.25)) {
                                result = true;
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    screen.bonusB = (int) (screen.bonusA * RandomUtil.range(41, 75) / 100.0F);
                    screen.bonusC = (int) (screen.bonusB * 0.45F / 12.0F);
                    switch (Config.roomType) {
                        case 0:
                            if (!(Math.random() > 0.4)) {
                                result = true;
                            }
                            break;
                        case 1:
                            if (!(Math.random() > 0.3)) {
                                result = true;
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                screen.bonusB = 0;
                screen.bonusC = 0;
            }
        } else {
            // A missed roll pays more than a hit: 121 to 145% of the score in VIP mode, or 111 to
            // 136% otherwise. This branch always returns true.
            if (Flags.vipFlag) {
                screen.bonusB = (int) (screen.bonusA * RandomUtil.range(121, 145) / 100.0F);
                screen.bonusC = (int) (screen.bonusB * 0.27F / 12.0F);
            } else {
                screen.bonusB = (int) (screen.bonusA * RandomUtil.range(111, 136) / 100.0F);
                screen.bonusC = (int) (screen.bonusB * 0.5F / 12.0F);
            }
            result = true;
        }
        return result;
    }

    static void showScoreResult(BattleResultScreen screen) {
        Group group = screen.overlayGroup = new ClearableGroup();
        Assets.loadTexture("12.jpg");
        group.addActor(new ImageActor("12.jpg", 0.0F, 0.0F, 0));
        screen.backdropPanel.spawnIn(424.0F, 218.0F, group);
        group.addActor(Config.playerAvatar);
        group.addActor(Config.spawnedActor);
        group.addActor(new ImageActor(Config.uiAtlas.findRegion("vs"), 424.0F, 218.0F, 4));
        NumberLabel scoreLabel = new NumberLabel(Config.uiAtlas.findRegion("041"), 424.0F, 274.0F, 0, 0.0F, screen.bonusA);
        // The label is re-centred horizontally on x = 240 from its text width, which overrides the
        // position given to the constructor.
        scoreLabel.setPosition(240.0F - scoreLabel.getTextWidth() / 2.0F, 380.0F);
        screen.glowEffect = Config.glowPool.spawnIn(424.0F, 218.0F, group);
        screen.rewardPanel.spawnIn(640.0F, 390.0F, group);
        ImageActor hintImage = new ImageActor(screen.atlas.findRegion("50"), 424.0F, 462.0F, 4);
        ButtonActor okButton = new ButtonActor(Config.commonAtlas.findRegion("001"), Config.commonAtlas.findRegion("001"), 356.0F, 400.0F, "queding",
                0);
        group.addActor(scoreLabel);
        group.addActor(hintImage);
        group.addActor(okButton);
        okButton.setListener(new StartGameListener(screen));
        // The panel is the overlay that its OK fades out; like the fail screen's, it goes on the top layer.
        SceneManager.addToLayer(Layer.top, group);
    }

   // Builds the end-of-run result panel and puts it on the map layer.
   static void showResult(BattleResultScreen screen) {
      Group group = new Group();
      Assets.loadTexture("12.jpg");
      ImageActor background = new ImageActor("12.jpg", 0.0F, 0.0F, 0);
      group.addActor(background);
      ImageActor titleIcon = new ImageActor(screen.atlas.findRegion("37"), 424.0F, 326.0F, 4);
      NumberLabel bonusALabel = new NumberLabel(screen.atlas.findRegion("45"), 424.0F, 289.0F, 4, 0.0F, screen.bonusA);
      ImageActor scoreIcon = new ImageActor(screen.atlas.findRegion("41"), 360.0F, 310.0F, 0);
      TextureAtlas.AtlasRegion scoreDigits = screen.atlas.findRegion("46");
      NumberLabel scoreLabel = new NumberLabel(scoreDigits, scoreIcon.getX() + scoreIcon.getWidth() / 2.0F, 311.0F, 0, 0.0F, baseScore + distanceOffset);
      // Centres the score row on x = 424. The label is built first only so its digit width can be
      // measured, then the icon is moved left by half its own width and half the number width.
      scoreIcon.setPosition(424.0F - scoreIcon.getWidth() / 2.0F - scoreLabel.getTextWidth() / 2.0F, scoreIcon.getY());
      // The label is re-placed after the icon moves, so the digits always start at the icon's
      // right edge.
      scoreLabel.setPosition(scoreIcon.getX() + scoreIcon.getWidth(), 311.0F);
      ImageActor rewardIcon = new ImageActor(screen.atlas.findRegion("42"), 366.0F, 334.0F, 0);
      ImageActor currencyIcon;
      switch (Config.roomType) {
      case 0:
         currencyIcon = new ImageActor(Config.uiAtlas.findRegion("032"), 431.0F, 335.0F, 0);
         break;
      case 1:
         currencyIcon = new ImageActor(Config.uiAtlas.findRegion("042"), 431.0F, 335.0F, 0);
         break;
      default:
         currencyIcon = null;
         break;
      }
      int reward;
      TrapActor resultAnimation;
      // A crit hit marks the run as won: it loads the "win" animation and grants
      // Config.roomReward. Otherwise the "lost" animation plays and the reward is 0, which is
      // also the amount passed to the confirm listener.
      if (screen.critHit) {
         AnimationCache.loadAnimation("win");
         resultAnimation = TrapActor.createWithBounds("win", "win", 424.0F, 245.0F, null, 0);
         reward = Config.roomReward;
      } else {
         AnimationCache.loadAnimation("lost");
         resultAnimation = TrapActor.createWithBounds("lost", "lost", 424.0F, 245.0F, null, 0);
         reward = 0;
      }
      NumberLabel rewardLabel = new NumberLabel(screen.atlas.findRegion("47"), 447.0F, 336.0F, 0, 0.0F, reward);
      // Centres the reward row on x = 424: the icon starts half of the combined icon, currency and
      // number width left of centre. For example, widths 40, 30 and 50 put the icon at 424 - 20 -
      // 15 - 25 = 364.
      rewardIcon.setPosition(424.0F - rewardIcon.getWidth() / 2.0F - currencyIcon.getWidth() / 2.0F - rewardLabel.getTextWidth() / 2.0F, rewardIcon.getY());
      // The currency icon and reward number are chained to the right edge of the element before
      // them, so this order has to follow the reward icon's move.
      currencyIcon.setPosition(rewardIcon.getX() + rewardIcon.getWidth(), currencyIcon.getY());
      rewardLabel.setPosition(currencyIcon.getX() + currencyIcon.getWidth(), rewardLabel.getY());
      ImageActor nameFrame = new ImageActor(screen.atlas.findRegion("40"), 424.0F, 244.0F, 4);
      BitmapFont font = Assets.loadFont("english.fnt");
      Label nameLabel = new Label(GameContext.gameData.getPlayerName(), new Label.LabelStyle(font, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
      nameLabel.setPosition(424.0F - nameLabel.getWidth() / 2.0F, 236.0F);
      Label stageLabel = new Label(Config.stageName, new Label.LabelStyle(font, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
      stageLabel.setPosition(638.0F - stageLabel.getWidth() / 2.0F, 215.0F);
      stageLabel.setScale(0.8F);
      NumberLabel bonusBLabel = new NumberLabel(screen.atlas.findRegion("48"), 638.0F, 244.0F, 4, 0.0F, screen.bonusB);
      ImageActor bonusCIcon = new ImageActor(screen.atlas.findRegion("41"), 360.0F, 255.0F, 0);
      TextureAtlas.AtlasRegion bonusCDigits = screen.atlas.findRegion("46");
      NumberLabel bonusCLabel = new NumberLabel(bonusCDigits, scoreIcon.getX() + scoreIcon.getWidth() / 2.0F, 256.0F, 0, 0.0F, screen.bonusC);
      // Centres the bonus C row on x = 638, the right-hand column, using the same icon-plus-digits
      // rule as the score row.
      bonusCIcon.setPosition(638.0F - bonusCIcon.getWidth() / 2.0F - bonusCLabel.getTextWidth() / 2.0F, bonusCIcon.getY());
      bonusCLabel.setPosition(bonusCIcon.getX() + bonusCIcon.getWidth(), 256.0F);
      ImageActor badgeFrame = new ImageActor(atlas2.findRegion("130"), 638.0F, 169.0F, 4);
      // Badge regions are named "b1", "b2" and so on, one above the zero-based rank index.
      ImageActor badge = new ImageActor(Config.cardAtlas.findRegion("b" + (GameContext.gameData.getRankIndex() + 1)), 636.0F, 174.0F, 4);
      ImageActor winStamp = new ImageActor(screen.atlas.findRegion("44"), 360.0F, 255.0F, 0);
      ImageActor loseStamp = new ImageActor(screen.atlas.findRegion("43"), 360.0F, 255.0F, 0);
      // The stamp of the outcome sits large on the left, the other one small and tilted on the right.
      if (screen.critHit) {
         winStamp.setPosition(245.0F, 45.0F);
         loseStamp.setRotation(60.0F);
         loseStamp.setScale(0.5F);
         loseStamp.setPosition(680.0F, 145.0F);
      } else {
         loseStamp.setPosition(245.0F, 45.0F);
         winStamp.setRotation(60.0F);
         winStamp.setScale(0.5F);
         winStamp.setPosition(680.0F, 145.0F);
      }
      TextureAtlas.AtlasRegion buttonUp = Config.buttonAtlas.findRegion("001");
      TextureAtlas.AtlasRegion buttonDown = Config.buttonAtlas.findRegion("001");
      ButtonActor confirmButton = new ButtonActor(buttonUp, buttonDown, 356.0F, 400.0F, "queding", 0);
      // The listener receives the same reward value that is shown here, so the number displayed
      // and the amount handled on confirm stay the same.
      confirmButton.addClickListener(new ResultNextListener(screen, reward));
      group.addActor(background);
      // The backdrop effect is spawned straight into the group after the background, so it draws
      // behind every actor added later.
      Config.itemSlotG.spawnIn(424.0F, 177.0F, group);
      group.addActor(resultAnimation);
      group.addActor(titleIcon);
      group.addActor(bonusALabel);
      group.addActor(scoreIcon);
      group.addActor(scoreLabel);
      group.addActor(rewardIcon);
      group.addActor(currencyIcon);
      group.addActor(rewardLabel);
      group.addActor(nameFrame);
      group.addActor(nameLabel);
      group.addActor(stageLabel);
      group.addActor(bonusCIcon);
      group.addActor(bonusCLabel);
      group.addActor(bonusBLabel);
      group.addActor(badgeFrame);
      group.addActor(badge);
      group.addActor(winStamp);
      group.addActor(loseStamp);
      // The spark and glow are centred on the win stamp's position as it is after the earlier
      // setPosition, which places them on the large stamp at the left.
      if (screen.critHit) {
         Config.itemSlotH.spawnIn(winStamp.getX() + winStamp.getWidth() / 2.0F, winStamp.getY() + winStamp.getHeight() / 2.0F, group);
         Config.itemSlotI.spawnIn(winStamp.getX() + winStamp.getWidth() / 2.0F, winStamp.getY() + winStamp.getHeight() / 2.0F, group);
      }
      // The confirm button is added last so it draws above, and is hit-tested before, every other
      // actor in the panel.
      group.addActor(confirmButton);
      SceneManager.addToLayer(Layer.map, group);
   }

    // Picks the character for the next run, rebuilds its gauges and creates the player sprite.
    private void refreshCharacter(boolean useCurrent) {
        int charId;
        // In phase 1 the character from the previous call is reused, whatever useCurrent says.
        if(this.phase == 1) {
           charId = BattleResultScreen.lastCharacter;
        } else {
           if(useCurrent) {
              charId = GameContext.gameData.getSelectedHero();
           } else if(this.state == 3) {
              charId = this.chosenCharacter;
           } else {
              // Draws from 0 to 4 until the result differs from the current character, so the new
              // run always uses another character. This assumes RandomUtil.randomInt can return a
              // value different from the current one.
              do {
                 charId = RandomUtil.randomInt(0, 4);
              } while(charId == GameContext.gameData.getSelectedHero());
              this.chosenCharacter = charId;
           }
        }
        // Stored statically so that a later call in phase 1 can restore this choice.
        BattleResultScreen.lastCharacter = charId;

        // The badge is removed every time in play mode 2, but only character 3 gets a new one.
        if(Config.mode == 2) {
           if(this.characterBadge != null) {
              stageRoot.removeActor(this.characterBadge);
              this.characterBadge.remove();
              this.characterBadge.clear();
           }
           if(charId == 3) {
              this.characterBadge = new ImageActor(atlas2.findRegion("200"), 496.0F, 400.0F, 0);
              stageRoot.addActor(this.characterBadge);
           }
        }

        // Old gauges are always torn down before any are rebuilt, so repeated calls never stack
        // duplicate actors on stageRoot.
        if(this.gaugeIconA != null) {
           stageRoot.removeActor(this.gaugeIconA);
           this.gaugeIconA.remove();
           this.gaugeIconA.clear();
           this.gaugeIconA = null;
        }

        if(this.gaugeA != null) {
           stageRoot.removeActor(this.gaugeA);
           this.gaugeA.remove();
           this.gaugeA.clear();
           this.gaugeA = null;
        }

        if(this.gaugeIconB != null) {
           stageRoot.removeActor(this.gaugeIconB);
           this.gaugeIconB.remove();
           this.gaugeIconB.clear();
           this.gaugeIconB = null;
        }

        if(this.gaugeB != null) {
           stageRoot.removeActor(this.gaugeB);
           this.gaugeB.remove();
           this.gaugeB.clear();
           this.gaugeB = null;
        }

        // Gauge A appears only for character 4. Its value is truncated to int for display, so the
        // default of 40.0 shows as 40.
        if(charId == 4) {
           this.gaugeIconA = new ImageActor(atlas2.findRegion("201"), 10.0F, 110.0F, 0);
           this.gaugeA = new NumberLabel(atlas2.findRegion("34"), 47.0F, 143.0F, 4, 0.0F, (int)this.gaugeValueA);
           stageRoot.addActor(this.gaugeIconA);
           stageRoot.addActor(this.gaugeA);
        }

        // Gauge B appears only with vehicle type 3. Its default position is the same spot as gauge
        // A.
        if(GameContext.gameData.isPetEnabled() && GameContext.gameData.getSelectedPet() == 3) {
           this.gaugeIconB = new ImageActor(atlas2.findRegion("202"), 10.0F, 110.0F, 0);
           this.gaugeB = new NumberLabel(atlas2.findRegion("34"), 47.0F, 143.0F, 4, 0.0F, (int)this.gaugeValueB);
           stageRoot.addActor(this.gaugeIconB);
           stageRoot.addActor(this.gaugeB);
        }

        // When both gauges exist, which is character 4 with vehicle type 3, gauge B moves right to
        // x = 100 and x = 135 so the two do not overlap.
        if(this.gaugeIconB != null && this.gaugeB != null) {
           if(charId == 4) {
              this.gaugeIconB.setPosition(100.0F, 110.0F);
              this.gaugeB.setPosition(135.0F, 143.0F);
           } else {
              this.gaugeIconB.setPosition(10.0F, 110.0F);
              this.gaugeB.setPosition(47.0F, 143.0F);
           }
        }

        // The stage info is passed only with a vehicle and when noStageInfo is off. Boss data is
        // looked up by the boss id and is null when there is no boss.
        GameContext.gameData.applyStats(new StageConfig(charId, GameContext.gameData.getHeroLevel(charId), GameContext.gameData.getHeroRank(charId)), GameContext.gameData.isPetEnabled() && !Config.noStageInfo?new StageInfo(GameContext.gameData.getSelectedPet(), GameContext.gameData.getSelectedPetLevel()):null, GameContext.gameData.isBossEquipped()?(BossData)GameContext.bossData.get(Integer.valueOf(GameContext.gameData.getSelectedBoss())):null);
        // The animation name used for the sound depends on the character and the vehicle type.
        // Only vehicle types 0 and 1 spawn a vehicle particle actor. Types 2 and 3 are ridden
        // forms with no separate vehicle actor, so vehicle keeps its earlier value for them.
        switch(charId) {
        case 0:
           if(GameContext.gameData.isPetEnabled()) {
              switch(GameContext.gameData.getSelectedPet()) {
              case 0:
                 this.vehicle = this.vehicleFactoryA.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle1");
                 this.soundName = "mebiusvehicle1";
                 AnimationCache.loadAnimation("mebiusvehicle1");
                 break;
              case 1:
                 this.vehicle = this.vehicleFactoryB.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle2");
                 this.soundName = "mebiusvehicle2";
                 AnimationCache.loadAnimation("mebiusvehicle2");
                 break;
              case 2:
                 this.soundName = "mebiuslion";
                 AnimationCache.loadAnimation("mebiuslion");
                 break;
              case 3:
                 this.soundName = "mebiusbaozi";
                 AnimationCache.loadAnimation("mebiusbaozi");
              }
           } else {
              this.soundName = "mebius";
              AnimationCache.loadAnimation("mebius");
           }
           break;
        case 1:
           if(GameContext.gameData.isPetEnabled()) {
              switch(GameContext.gameData.getSelectedPet()) {
              case 0:
                 this.vehicle = this.vehicleFactoryA.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle1");
                 this.soundName = "vehicle1";
                 AnimationCache.loadAnimation("vehicle1");
                 break;
              case 1:
                 this.vehicle = this.vehicleFactoryB.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle2");
                 this.soundName = "vehicle2";
                 AnimationCache.loadAnimation("vehicle2");
                 break;
              case 2:
                 this.soundName = "lion";
                 AnimationCache.loadAnimation("lion");
                 break;
              case 3:
                 this.soundName = "zerobaozi";
                 AnimationCache.loadAnimation("zerobaozi");
              }
           } else {
              this.soundName = "zero";
              AnimationCache.loadAnimation("zero");
           }
           break;
        case 2:
           if(GameContext.gameData.isPetEnabled()) {
              switch(GameContext.gameData.getSelectedPet()) {
              case 0:
                 this.vehicle = this.vehicleFactoryA.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle1");
                 this.soundName = "belialvehicle1";
                 AnimationCache.loadAnimation("belialvehicle1");
                 break;
              case 1:
                 this.vehicle = this.vehicleFactoryB.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle2");
                 this.soundName = "belialvehicle2";
                 AnimationCache.loadAnimation("belialvehicle2");
                 break;
              case 2:
                 this.soundName = "beliallion";
                 AnimationCache.loadAnimation("beliallion");
                 break;
              case 3:
                 this.soundName = "belialbaozi";
                 AnimationCache.loadAnimation("belialbaozi");
              }
           } else {
              this.soundName = "belial";
              AnimationCache.loadAnimation("belial");
           }
           break;
        case 3:
           if(GameContext.gameData.isPetEnabled()) {
              switch(GameContext.gameData.getSelectedPet()) {
              case 0:
                 this.vehicle = this.vehicleFactoryA.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle1");
                 this.soundName = "princessvehicle1";
                 AnimationCache.loadAnimation("princessvehicle1");
                 break;
              case 1:
                 this.vehicle = this.vehicleFactoryB.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle2");
                 this.soundName = "princessvehicle2";
                 AnimationCache.loadAnimation("princessvehicle2");
                 break;
              case 2:
                 this.soundName = "princesslion";
                 AnimationCache.loadAnimation("princesslion");
                 break;
              case 3:
                 this.soundName = "princessbaozi";
                 AnimationCache.loadAnimation("princessbaozi");
              }
           } else {
              this.soundName = "princess";
              AnimationCache.loadAnimation("princess");
           }
           break;
        case 4:
           if(GameContext.gameData.isPetEnabled()) {
              switch(GameContext.gameData.getSelectedPet()) {
              case 0:
                 this.vehicle = this.vehicleFactoryA.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle1");
                 this.soundName = "Gingavehicle1";
                 AnimationCache.loadAnimation("Gingavehicle1");
                 break;
              case 1:
                 this.vehicle = this.vehicleFactoryB.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle2");
                 this.soundName = "Gingavehicle2";
                 AnimationCache.loadAnimation("Gingavehicle2");
                 break;
              case 2:
                 this.soundName = "Gingalion";
                 AnimationCache.loadAnimation("Gingalion");
                 break;
              case 3:
                 this.soundName = "gingabaozi";
                 AnimationCache.loadAnimation("gingabaozi");
              }
           } else {
              this.soundName = "Ginga";
              AnimationCache.loadAnimation("Ginga");
           }
        }

        // The player is built from the chosen animation name and from whatever vehicle actor is
        // currently held, which may be null.
        player = new Player(this.soundName, "move", this.vehicle);
        if(this.vehicle != null) {
           // The vehicle's emitters are detached after it is handed to the player.
           this.vehicle.setEmittersAttached(false);
        }

        // The player starts just off the left edge, at x = -10, on the sprite layer.
        player.setPosition(-10.0F, 333.0F);
        SceneManager.addToLayer(Layer.sprite, player);
     }

   /**
    * Runs once per frame and removes or pulls in map objects near the player. The steer flag
    * attaches a homing action to type-2 traps and stopSteer cancels it. Every removal inside the
    * loops steps the index back so the child that shifts into the freed slot is not skipped.
    */
   private static void updateRushObjects(boolean steer, boolean stopSteer) {
      // The screen-wide trap sweep runs only in game mode 1 and only on every fifth frame, so it
      // is cheaper than the per-frame checks below.
      if (Config.mode == 1 && tickCounter % 5 == 0) {
    	  //循环stageRoot的元素
         for(int index = 0; index < stageRoot.getChildren().size; ++index) {
        	 //得到循环内的元
            Actor actor = (Actor)stageRoot.getChildren().get(index);
            // The trap's box is its position plus bound offsets 0 and 1, with size from bounds 2
            // and 3. It is tested against a fixed 1696 x 480 area starting at the origin.
            if (actor instanceof TrapActor && RandomUtil.overlaps(0.0F, 0.0F, 1696.0F, 480.0F, ((TrapActor)actor).getX() + ((TrapActor)actor).getBound(0), actor.getY() + ((TrapActor)actor).getBound(1), ((TrapActor)actor).getBound(2), ((TrapActor)actor).getBound(3))) {
            	//根据自己的type判断切出什么东西
               switch(((TrapActor)actor).getType()) {
               // Type 15 falls through into default's break. The decrement assumes releaseToPool
               // detaches the trap from stageRoot. If it does not, the next child is checked twice
               // rather than skipped.
               case 15:
                  ((TrapActor)actor).releaseToPool();
                  --index;
               default:
                  break;
               }
            }
         }
      }

      SnapshotArray children = mapList.getLayer(1).getChildren();

      for(int index = 0; index < children.size; ++index) {
         TrapActor trap = (TrapActor)children.get(index);
         // This is the trap's left edge in screen space: its local x, plus the map's scroll
         // offset, plus its bound offset.
         float mebiusSpeed = trap.getX() + mapList.getX() + trap.getBound(0);
         // Anything whose left edge is still past x 948 is ignored for this frame.
         if (!(mebiusSpeed > 948.0F)) {
            float boxY = trap.getY() + trap.getBound(1);
            float boxWidth = trap.getBound(2);
            float boxHeight = trap.getBound(3);
            //只处理玩家前方冲刺范围内的对象
            if (RandomUtil.overlaps(player.getX(), 0.0F, 400.0F + scrollSpeed * 60.0F, 480.0F, mebiusSpeed, boxY, boxWidth, boxHeight)) {
               switch(trap.getType()) {
               case 2:
                  // Steering is attached only within the narrower fixed 400-wide window, and only
                  // if the trap has no running action, so repeated frames do not stack actions.
                  if (RandomUtil.overlaps(player.getX(), 0.0F, 400.0F, 480.0F, mebiusSpeed, boxY, boxWidth, boxHeight) && steer && trap.getActions().size == 0) {
                     trap.addAction(SteerAction.create(player, 1200.0F, true));
                  }

                  if (RandomUtil.overlaps(player.getX(), 0.0F, 400.0F, 480.0F, mebiusSpeed, boxY, boxWidth, boxHeight) && stopSteer) {
                     trap.clearActions();
                  }
                  break;
               case 3:
                  // Type 3 counts event 4 and then falls through to the same pickup handling as 12
                  // and 13.
                  Player.countEvent(4);
               case 12:
               case 13:
                  // The flying item is spawned before the trap is released, while its position is
                  // still valid.
                  spawnFlyingItem(trap, 760.0F);
                  if (!GameContext.gameData.isVibrateOn()) {
                     // Adding scrollDistance back converts the screen position into groundLayer
                     // coordinates.
                     dropEffect.spawnIn(trap.getX() + mapList.getX() + scrollDistance, trap.getY() - trap.getHeight() / 2.0F, groundLayer);
                  }

                  Player.showScoreBonus(trap, -scrollDistance);
                  trap.releaseToPool();
                  trap.clear();
                  --index;
                  break;
               case 4:
                  // Type 4 counts event 4 and then falls through to type 5's removal.
                  Player.countEvent(4);
               case 5:
                  if (!GameContext.gameData.isVibrateOn()) {
                     dropEffect.spawnIn(trap.getX() + mapList.getX() + scrollDistance, trap.getY() - trap.getHeight() / 2.0F, groundLayer);
                  }

                  trap.releaseToPool();
                  trap.clear();
                  --index;
                  break;
               case 6:
               case 15:
                  if (!GameContext.gameData.isVibrateOn()) {
                     dropEffect.spawnIn(trap.getX() + mapList.getX() + scrollDistance, trap.getY() - trap.getHeight() / 2.0F, groundLayer);
                  }

                  // Only type 6 advances the level goal, and only in game mode 1 on task type 7.
                  // Type 15 shares the effect and removal but not this step.
                  if (trap.getType() == 6 && Config.mode == 1 && levelData.getTaskType() == 7) {
                     applyTimedEvent(levelData);
                  }

                  if (trap.getType() == 6 && GameContext.gameData.isPenalty()) {
                     // The pickup bonus is divided down by the combined percent and then
                     // truncated. For example, bonus 100 with 20 + 5 percent gives 100 / 1.25 =
                     // 80.
                     distanceValue += (int)((float)GameContext.gameData.getPenaltyTime() / (1.0F + (float)(GameContext.gameData.getTotalCount() + bonusPercent) / 100.0F));
                     bonusScoreEffect.spawnIn(108.0F, 34.0F, stageRoot);
                  }

                  trap.releaseToPool();
                  trap.clear();
                  // There is no break here because this is the last case.
                  --index;
               }
            }
         }
      }

      children = mapList.getLayer(0).getChildren();

      for(int index = 0; index < children.size; ++index) {
         PooledSprite sprite = (PooledSprite)children.get(index);
         // Layer 0 uses the same screen-space left edge rule as the traps above.
         float left = sprite.getX() + mapList.getX() + sprite.getBoxValue(0);
         if (!(left > 948.0F)) {
            float boxY = sprite.getY() + sprite.getBoxValue(1);
            float boxWidth = sprite.getBoxValue(2);
            float boxHeight = sprite.getBoxValue(3);
            switch(sprite.getKind()) {
            // Only kind 1 reacts. It is removed when it enters the speed-scaled window ahead of
            // the player, with three effects at a quarter, half and three quarters of its height.
            case 1:
               if (RandomUtil.overlaps(player.getX(), 0.0F, 400.0F + scrollSpeed * 60.0F, 480.0F, left, boxY, boxWidth, boxHeight)) {
                  if (!GameContext.gameData.isVibrateOn()) {
                     dropEffect.spawnIn(sprite.getX() + mapList.getX() + scrollDistance, sprite.getY() + sprite.getBoxValue(3) / 4.0F, groundLayer);
                     dropEffect.spawnIn(sprite.getX() + mapList.getX() + scrollDistance, sprite.getY() + sprite.getBoxValue(3) / 2.0F, groundLayer);
                     dropEffect.spawnIn(sprite.getX() + mapList.getX() + scrollDistance, sprite.getY() + sprite.getBoxValue(3) / 4.0F * 3.0F, groundLayer);
                  }

                  sprite.remove();
                  --index;
               }
            }
         }
      }

      children = mapList.getLayer(2).getChildren();

      //进入范围的对象移到第0层并重新排序
      for(int index = 0; index < children.size; ++index) {
         PooledSprite sprite = (PooledSprite)children.get(index);
         // Layer 2 measures its box from getOffset rather than getBound for the position, but
         // still takes its size from bounds 2 and 3.
         float left = sprite.getX() + mapList.getX() + sprite.getBoxArray()[0];
         if (!(left > 948.0F) && RandomUtil.overlaps(0.0F, 0.0F, 1100.0F, 480.0F, left, sprite.getY() + sprite.getBoxArray()[1], sprite.getBoxValue(2), sprite.getBoxValue(3))) {
            // addActor moves the sprite out of layer 2, which shrinks children, hence the
            // decrement. Layer 0 is re-sorted after every move so its x order holds.
            mapList.getLayer(0).addActor(sprite);
            --index;
            SceneManager.sortChildren(mapList.getLayer(0), new ActorXComparator());
         }
      }

   }

   static void showFragmentReward(BattleResultScreen screen, int slot) {
      String label = null;
      String region;
      // The draw covers values 1 to 5, one per fragment type.
      switch(RandomUtil.randomInt(1, 5)) {
      case 1:
         region = "86";
         label = "\u68a6\u6bd4\u4f18\u65af\u788e\u7247";
         // The amount granted grows with the slot: slot 1 gives 1, slot 2 gives 3, slot 3 gives 5.
         // It matches the number shown below.
         GameContext.gameData.setFirstHeroExp(GameContext.gameData.getFirstHeroExp() + (slot * 2 - 1));
         break;
      case 2:
         region = "89";
         label = "\u8d5b\u7f57\u788e\u7247";
         GameContext.gameData.setSecondHeroExp(GameContext.gameData.getSecondHeroExp() + (slot * 2 - 1));
         break;
      case 3:
         region = "90";
         label = "\u8d1d\u5229\u4e9a\u788e\u7247";
         GameContext.gameData.setThirdHeroExp(GameContext.gameData.getThirdHeroExp() + (slot * 2 - 1));
         break;
      case 4:
         region = "87";
         label = "\u827e\u7f8e\u62c9\u5a1c\u516c\u4e3b\u788e\u7247";
         GameContext.gameData.setFourthHeroExp(GameContext.gameData.getFourthHeroExp() + (slot * 2 - 1));
         break;
      case 5:
         region = "88";
         label = "\u94f6\u6cb3\u788e\u7247";
         GameContext.gameData.setFifthHeroExp(GameContext.gameData.getFifthHeroExp() + (slot * 2 - 1));
         break;
      default:
         region = null;
         break;
      }

      // The int Color constructor reads the value as RGBA8888.
      Label nameLabel = new Label(label, new Label.LabelStyle(Config.font, new Color(-3407617)));
      nameLabel.setOrigin(nameLabel.getWidth() / 2.0F, nameLabel.getHeight() / 2.0F);
      nameLabel.setFontScale(0.75F);
      // Columns are 260 apart, centred at 147, 407 and 667. The width is halved and scaled by 0.75
      // so the scaled label stays centred.
      nameLabel.setPosition((float)((slot - 1) * 260 + 147) - nameLabel.getWidth() / 2.0F * 0.75F, 302.0F);
      ImageActor icon = new ImageActor(Config.uiAtlas.findRegion(region), (float)((slot - 1) * 260 + 147), 353.0F, 4);
      // The count and the cross share x 191, which is 44 right of the icon in the same column.
      NumberLabel count = new NumberLabel(atlas2.findRegion("063"), (float)((slot - 1) * 260 + 191), 355.0F, 0, 0.0F, slot * 2 - 1);
      ImageActor cross = new ImageActor(screen.atlas.findRegion("x"), (float)((slot - 1) * 260 + 191), 355.0F, 2);
      screen.overlayGroup.addActor(count);
      screen.overlayGroup.addActor(icon);
      screen.overlayGroup.addActor(nameLabel);
      screen.overlayGroup.addActor(cross);
   }

   /**
    * When unload is set, only the animation for the current character, and its mount if mounted,
    * is unloaded. Unknown character or mount values unload nothing. The fields reset afterwards
    * either way.
    */
   void resetStage(boolean unload) {
      if (unload) {
         switch(GameContext.gameData.getSelectedHero()) {
         case 0:
            if (GameContext.gameData.isPetEnabled()) {
               switch(GameContext.gameData.getSelectedPet()) {
               case 0:
                  AnimationCache.unloadAnimation("mebiusvehicle1");
                  break;
               case 1:
                  AnimationCache.unloadAnimation("mebiusvehicle2");
                  break;
               case 2:
                  AnimationCache.unloadAnimation("mebiuslion");
                  break;
               case 3:
                  AnimationCache.unloadAnimation("mebiusbaozi");
               }
            } else {
               AnimationCache.unloadAnimation("mebius");
            }
            break;
         case 1:
            if (GameContext.gameData.isPetEnabled()) {
               switch(GameContext.gameData.getSelectedPet()) {
               case 0:
                  AnimationCache.unloadAnimation("vehicle1");
                  break;
               case 1:
                  AnimationCache.unloadAnimation("vehicle2");
                  break;
               case 2:
                  AnimationCache.unloadAnimation("lion");
                  break;
               case 3:
                  AnimationCache.unloadAnimation("zerobaozi");
               }
            } else {
               AnimationCache.unloadAnimation("zero");
            }
            break;
         case 2:
            if (GameContext.gameData.isPetEnabled()) {
               switch(GameContext.gameData.getSelectedPet()) {
               case 0:
                  AnimationCache.unloadAnimation("belialvehicle1");
                  break;
               case 1:
                  AnimationCache.unloadAnimation("belialvehicle2");
                  break;
               case 2:
                  AnimationCache.unloadAnimation("beliallion");
                  break;
               case 3:
                  AnimationCache.unloadAnimation("belialbaozi");
               }
            } else {
               AnimationCache.unloadAnimation("belial");
            }
            break;
         case 3:
            if (GameContext.gameData.isPetEnabled()) {
               switch(GameContext.gameData.getSelectedPet()) {
               case 0:
                  AnimationCache.unloadAnimation("princessvehicle1");
                  break;
               case 1:
                  AnimationCache.unloadAnimation("princessvehicle2");
                  break;
               case 2:
                  AnimationCache.unloadAnimation("princesslion");
                  break;
               case 3:
                  AnimationCache.unloadAnimation("princessbaozi");
               }
            } else {
               AnimationCache.unloadAnimation("princess");
            }
            break;
         case 4:
            if (GameContext.gameData.isPetEnabled()) {
               switch(GameContext.gameData.getSelectedPet()) {
               case 0:
                  AnimationCache.unloadAnimation("Gingavehicle1");
                  break;
               case 1:
                  AnimationCache.unloadAnimation("Gingavehicle2");
                  break;
               case 2:
                  AnimationCache.unloadAnimation("Gingalion");
                  break;
               case 3:
                  AnimationCache.unloadAnimation("gingabaozi");
               }
            } else {
               AnimationCache.unloadAnimation("Ginga");
            }
         }
      }

      this.phase = 0;
      this.state = 0;
      this.subStep = 0;
      this.collisionsPaused = false;
      this.rewardMultiplier = 1;
      comboActive = false;
      bonusActive = false;
      bonusPercent = 0;
      this.distanceTraveled = 0;
      bonusActive2 = false;
      //恢复之前保存的数据
      if (this.hasSavedLevel) {
         GameContext.gameData.setSelectedBoss(this.savedGold);
         GameContext.gameData.setBossEquipped(this.savedFlag);
         this.hasSavedLevel = false;
      }

      if (this.hasSavedCount) {
         // Only mount types 1 and 2 have a saved index to restore. The count and flag are restored
         // for every type.
         switch(GameContext.gameData.getSelectedPet()) {
         case 1:
            GameContext.gameData.setSecondPetLevel(this.savedIndex);
            break;
         case 2:
            GameContext.gameData.setThirdPetLevel(this.savedIndex);
         }

         GameContext.gameData.setSelectedPet(this.savedCount);
         GameContext.gameData.setPetEnabled(this.savedBoolA);
         this.hasSavedCount = false;
      }

      if (this.hasSavedMode || this.state == 3) {
         switch(GameContext.gameData.getSelectedHero()) {
         // Only characters 1 and 2 have a per-character stage restored. The current level is
         // restored for all of them.
         case 1:
            GameContext.gameData.setSecondHeroLevel(this.savedStage);
            break;
         case 2:
            GameContext.gameData.setThirdHeroLevel(this.savedStage);
         }

         GameContext.gameData.setSelectedHero(this.savedLevel);
         this.hasSavedMode = false;
      }

   }

   static void addExcludedRange(BattleResultScreen screen, int index) {
      RangeEntry segment = (RangeEntry)GameContext.levelRanges.get(index);
      // Each excluded range is stored as a two-element array holding the segment's start and end.
      screen.excludedRanges.add(new int[]{segment.getMin(), segment.getMax()});
   }

   public static void setMode(int value) {
      mode = value;
   }

   static void showConfirmDialog(BattleResultScreen screen) {
      ClearableGroup dialog = new ClearableGroup();
      ShapeGroup mask = new ShapeGroup();
      // The mask covers the whole 848 x 480 view so input behind the dialog is dimmed.
      mask.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
      mask.setColor(Config.backgroundColor);
      ImageActor panel = new ImageActor(Config.uiAtlas.findRegion("1"), 424.0F, 240.0F, 4);
      ImageActor message = new ImageActor(Config.uiAtlas.findRegion("1b"), 374.0F, 205.0F, 4);
      ButtonActor noButton = new ButtonActor(Config.buttonAtlas.findRegion("2"), Config.buttonAtlas.findRegion("2"), 276.0F, 263.0F, "no", 0);
      ButtonActor yesButton = new ButtonActor(Config.buttonAtlas.findRegion("3"), Config.buttonAtlas.findRegion("3"), 472.0F, 263.0F, "yes", 0);
      dialog.addActor(mask);
      dialog.addActor(panel);
      dialog.addActor(message);
      dialog.addActor(noButton);
      dialog.addActor(yesButton);
      // The listener goes on the dialog group, which receives both buttons' events. The group
      // itself is handed over so the listener can remove it.
      SceneManager.addToLayer(Layer.top, dialog);
      dialog.addListener(new ConfirmDialogListener(screen, dialog));
   }

   public static void showStep(int type) {
      // A new rush starts only when no timer is running and the game is not over. Otherwise only
      // type 5 acts, raising a shorter remaining timer back up to 2 seconds.
      if (breakTimer == 0.0F && !Player.isGameOver()) {
         if (Config.mode == 1 && levelData.getTaskType() == 6) {
            dragStartX = scrollDistance;
            // dragStartX has just been set to scrollDistance, so the difference is 0 and baseTileX
            // equals heroX.
            baseTileX = (float)heroX + (scrollDistance - dragStartX) / 50.0F;
         }

         player.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         SoundPlayer.playSound("i_rush.ogg");
         // Voice lines play only when not flashing, and only for characters 0 to 2.
         if (!flashing) {
            switch(lastCharacter) {
            case 0:
               if (Math.random() > 0.5D) {
                  SoundPlayer.playSound("m3.ogg");
                  setPitchRate(0);
               } else {
                  SoundPlayer.playSound("m5.ogg");
                  setPitchRate(1);
               }
               break;
            case 1:
               SoundPlayer.playSound("s12.ogg");
               setPitchRate(5);
               break;
            case 2:
               if (Math.random() > 0.5D) {
                  SoundPlayer.playSound("b15.ogg");
                  setPitchRate(6);
               } else {
                  SoundPlayer.playSound("b16.ogg");
                  setPitchRate(7);
               }
            }
         }

         if (GameContext.gameData.isBonusTime()) {
            distanceValue += (int)((float)GameContext.gameData.getBonusTimeAmount() / (1.0F + (float)(GameContext.gameData.getTotalCount() + bonusPercent) / 100.0F));
            bonusScoreEffect.spawnIn(108.0F, 34.0F, stageRoot);
         }

         // Each type sets its own duration. Types 0 and 1 add profile time to a 1.5 second base.
         // Type 3 acts only while bonusActive2 is set and leaves the timer at 0 otherwise. Type 7
         // also costs 10 energy.
         if (type == 0) {
            breakTimer = 1.5F + GameContext.gameData.getRushTime();
         } else if (type == 1) {
            breakTimer = 1.5F + GameContext.gameData.getDashTime();
         } else if (type == 2) {
            breakTimer = 5.0F;
            attackReady = true;
         } else if (type == 3 && bonusActive2) {
            breakTimer = 100.0F;
         } else if (type == 4) {
            breakTimer = 5.0F;
         } else if (type == 5) {
            breakTimer = 2.0F;
         } else if (type == 6) {
            breakTimer = 0.5F;
         } else if (type == 7) {
            breakTimer = 5.0F;
            GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() - 10);
         }

         // Earlier effects are released before new ones are spawned, so repeated rushes never
         // leave orphaned pooled particles.
         if (chargeEffect != null) {
            chargeEffect.release();
            chargeEffect = null;
         }

         // While charging, the charge effect sits at the hitbox top rather than its centre.
         if (chargeTimer > 0.0F) {
            chargeEffect = chargePool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1], effectLayer);
         } else {
            chargeEffect = chargePool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
         }

         if (sparkEffect != null) {
            sparkEffect.release();
            sparkEffect = null;
         }

         if (glowEffect != null) {
            glowEffect.release();
            glowEffect = null;
         }

         if (chargeTimer > 0.0F) {
            // Mount types 2 and 3 use the medium trail while charging. Every other case uses the
            // wide trail.
            if (GameContext.gameData.isPetEnabled() && (GameContext.gameData.getSelectedPet() == 2 || GameContext.gameData.getSelectedPet() == 3)) {
               sparkEffect = flyMediumEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            } else {
               sparkEffect = flyWideEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            }
         } else {
            sparkEffect = effectFactory.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
         }

         glowEffect = flySmallEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
         player.startFly();
         // The boost is three times larger, 42 against 14, while bonusActive2 is set.
         if (bonusActive2) {
            applyScroll(42.0F, false, false);
         } else {
            applyScroll(14.0F, false, false);
         }
      } else if (type == 5 && breakTimer <= 2.0F) {
         breakTimer = 2.0F;
      }

   }

   static void showServiceDialog(BattleResultScreen screen) {
      ShapeGroup mask = new ShapeGroup();
      mask.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
      mask.setColor(Config.backgroundColor);
      SceneManager.addToLayer(Layer.top, mask);
      Group group = new Group();
      ImageActor panel = new ImageActor(Config.uiAtlas.findRegion("011"), 424.0F, 240.0F, 4);
      ImageActor title = new ImageActor(Config.uiAtlas.findRegion("004"), 424.0F, 82.0F, 4);
      Label label = new Label("\u5982\u6709\u9047\u5230\u4efb\u4f55\u8ba1\u8d39\u6216\u6e38\u620f\u4e2d\u7684\u9519\u8bef\u8bf7\u8054\u7cfb\n\u5ba2\u670d\uff0c\u6211\u4eec\u4f1a\u5e2e\u60a8\u89e3\u51b3\u3002\n\n\u5ba2\u670d\u7535\u8bdd\uff1a010-55501234\n\u5ba2\u670d\u90ae\u7bb1\uff1ahelpdesk@mail.example\n\u5ba2\u670dQQ\uff1a123456789\n\u5ba2\u670d\u77ed\u4fe1\uff1a13800000000\n\u5ba2\u670d\u5fae\u4fe1\uff1ahelpdesk",
            new Label.LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
      label.setPosition(424.0F - label.getWidth() / 2.0F, 130.0F);
      ImageActor decoration = new ImageActor(Config.uiAtlas.findRegion("037"), 710.0F, 280.0F, 4);
      ButtonActor okButton = new ButtonActor(Config.buttonAtlas.findRegion("001"), Config.buttonAtlas.findRegion("001"), 356.0F, 366.0F, "yes", 0);
      group.addActor(panel);
      group.addActor(label);
      group.addActor(title);
      group.addActor(okButton);
      group.addActor(decoration);
      SceneManager.addToLayer(Layer.top, group);
      //弹出时从小放大
      ScaleToAction action = Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out);
      group.setOrigin(424.0F, 240.0F);
      group.setScale(0.3F, 0.3F);
      group.addAction(action);
      // The mask and the group are added separately, so the close listener receives both in order
      // to remove them.
      okButton.setClickListener(new CancelClickListener(screen, group, mask));
   }

   // Updates the progress counter of the given stage task from the current run.
   public static void hideStep(int stepIndex) {
      // Pulls the task definition for this step and starts from its stored progress. Most branches
      // only raise that value, so progress never drops below what was saved.
      LevelInfo stage = (LevelInfo)GameContext.stageInfos.get(stepIndex);
      int currentCount = GameContext.gameData.getBonusCount();
      // Types not listed below write the stored count back unchanged.
      switch (stage.type) {
         case 2:
            if (GameContext.gameData.isBossEquipped()) {
               currentCount = 1;
            }
            break;
         case 4:
            if (!GameContext.gameData.isBossEquipped() && !GameContext.gameData.isPetEnabled()) {
               currentCount = 1;
            }
            break;
         case 7:
            // Distance tasks count only in game mode 1, and only when this run's total (baseScore
            // + distanceOffset) beats the stored best. For example, 900 + 150 = 1050 replaces a
            // stored 1000.
            if (Config.mode == 1 && baseScore + distanceOffset > currentCount) {
               currentCount = baseScore + distanceOffset;
            }
            break;
         case 8:
            // Same distance rule as type 7, but for game mode 2, and only while the intro has not
            // been seen.
            if (Config.mode == 2 && !Config.introSeen && baseScore + distanceOffset > currentCount) {
               currentCount = baseScore + distanceOffset;
            }
            break;
         case 10:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 12:
            if (Config.mode == 2 && !Config.introSeen) {
               currentCount = 1;
            }
            break;
         case 13:
            // Each call adds one, so calling this twice for the same run counts twice.
            ++currentCount;
            break;
         case 14:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 15:
            // Completes only when the boss fell in mode 1 on the exact level the task names in
            // stage.value.
            if (Config.mode == 1 && bossDefeated && Config.currentLevel == stage.value) {
               currentCount = 1;
            }
            break;
         case 16:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 17:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 18:
            // Overwrites progress with heroX rather than keeping the larger value, so a lower
            // heroX can reduce the count.
            if (Config.mode == 1 && levelData.getType() == 8) {
               currentCount = heroX;
            }
            break;
         case 21:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 22:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 23:
            // currentLevel is treated as 1-based here: level 1 reads star slot 0. Progress is 1
            // only for exactly three stars, otherwise reset to 0.
            currentCount = GameContext.gameData.getStageStars()[Config.currentLevel - 1] == 3 ? 1 : 0;
            break;
         case 24:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
      }

      GameContext.gameData.setBonusCount(currentCount);
   }

   // Returns the range entry whose bounds contain the value, or null if none does.
   static RangeEntry findRange(int value) {
      for (int index = 0; index < GameContext.levelRanges.size(); ++index) {
         // Entries are fetched with keys 1 through size(), not 0 through size() - 1.
         RangeEntry range = (RangeEntry)GameContext.levelRanges.get(index + 1);
         // Both bounds are inclusive. The first matching entry in key order wins when ranges
         // overlap.
         if (value >= range.getMin() && value <= range.getMax()) {
            return range;
         }
      }

      return null;
   }

   static void showGiveUpDialog(BattleResultScreen screen) {
      Group group = new Group();
      ShapeGroup mask = new ShapeGroup();
      mask.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
      mask.setColor(Config.backgroundColor);
      ImageActor frame = new ImageActor(Config.uiAtlas.findRegion("1"), 424.0F, 240.0F, 4);
      ImageActor title = new ImageActor(Config.uiAtlas.findRegion("giveup"), 374.0F, 205.0F, 4);
      ButtonActor noButton = new ButtonActor(Config.buttonAtlas.findRegion("052"), Config.buttonAtlas.findRegion("052"), 276.0F, 263.0F, "no", 0);
      ButtonActor yesButton = new ButtonActor(Config.buttonAtlas.findRegion("051"), Config.buttonAtlas.findRegion("051"), 472.0F, 263.0F, "yes", 0);
      group.addActor(mask);
      group.addActor(frame);
      group.addActor(title);
      group.addActor(noButton);
      group.addActor(yesButton);
      SceneManager.addToLayer(Layer.most, group);
      yesButton.setClickListener(new BackButtonListener(screen, group));
      noButton.setClickListener(new GiveUpCancelListener(screen, group));
   }

   private void showOverlay(int index) {
      if (bossAttackGroup != null) {
         if (battleMode == 0) {
            // In battle mode 0 the scene dims to 0.1 alpha over 0.4 s. The callback then switches
            // the level while it is dim, and it fades back to full alpha over 0.8 s, so the swap
            // is hidden.
            AlphaAction sequence = Actions.alpha(0.1F, 0.4F);
            Action cond = ConditionalAction.of(new SelectIndexCallback(this, index));
            AlphaAction sequence1 = Actions.alpha(1.0F, 0.8F);
            bossAttackGroup.addAction(Actions.sequence(sequence, cond, sequence1));
         } else {
            // Other modes rebuild the level at once, without a transition.
            bossAttackGroup.clearAndRemove();
            bossAttackGroup.buildLevel(index);
         }
      } else {
         // The first call creates the scene and places it on the map layer. Later calls reuse it.
         // The packs loaded are those of the level shown first.
         overlayColor = index;
         bossAttackGroup = new BackgroundScene();
         bossAttackGroup.loadAtlases();
         bossAttackGroup.buildLevel(index);
         bossAttackGroup.setPosition(0.0F, 0.0F);
         SceneManager.addToLayer(Layer.map, bossAttackGroup);
      }
   }

   private void buildGiftObjects(int type) {
      switch (type) {
         case 0:
            this.giftSoul = TrapActor.createWithBounds("mapObjects", "giftsoul1", 324.0F, 240.0F, null, 0);
            this.giftSoulSprite = new ImageActor(atlas2.findRegion("092"), 277.0F, 276.0F, 0, true);
            this.dropOffset = this.giftSoulSprite.getWidth();
            this.giftSoulArea = new Actor();
            // Repeat count -1 makes the runnable fire every frame for as long as the sprite lives.
            this.giftSoulSprite.addAction(Actions.repeat(-1, Actions.run(new PanelCloseTask(this, this.giftSoulArea))));
            SceneManager.addToLayer(Layer.top, this.giftSoul);
            SceneManager.addToLayer(Layer.top, this.giftSoulSprite);
            SceneManager.addToLayer(Layer.top, this.giftSoulArea);
            // Bounds are set after adding. The 107 x 108 touch area starts 52 and 55 units left of
            // and below the trap position, so it roughly centres on it.
            this.giftSoulArea.setBounds(this.giftSoul.getX() - 52.0F, this.giftSoul.getY() - 55.0F, 107.0F, 108.0F);
            this.giftSoulArea.addListener(new SwitchPanelListener(this));
            break;
         case 1:
            this.giftRelay = TrapActor.createWithBounds("mapObjects", "giftrelay1", 524.0F, 240.0F, null, 0);
            this.giftRelaySprite = new ImageActor(atlas2.findRegion("092"), 477.0F, 276.0F, 0, true);
            this.giftRelayWidth = this.giftRelaySprite.getWidth();
            this.giftRelayArea = new Actor();
            // Same per-frame repeating runnable as the soul gift, bound to the relay's touch area.
            this.giftRelaySprite.addAction(Actions.repeat(-1, Actions.run(new PanelHideTask(this, this.giftRelayArea))));
            SceneManager.addToLayer(Layer.top, this.giftRelay);
            SceneManager.addToLayer(Layer.top, this.giftRelaySprite);
            SceneManager.addToLayer(Layer.top, this.giftRelayArea);
            // Uses the same 107 x 108 box offset as the soul gift, here around the trap placed at
            // x 524.
            this.giftRelayArea.setBounds(this.giftRelay.getX() - 52.0F, this.giftRelay.getY() - 55.0F, 107.0F, 108.0F);
            this.giftRelayArea.addListener(new SwitchPanelAltListener(this));
      }

   }

   private static void setPitchRate(int index) {
      // Indexes outside 0 to 8 leave pitchRate at its previous value.
      switch (index) {
         case 0:
            pitchRate = 2.168F;
            break;
         case 1:
            pitchRate = 2.22F;
            break;
         case 2:
            pitchRate = 2.716F;
            break;
         case 3:
            pitchRate = 1.541F;
            break;
         case 4:
            pitchRate = 1.75F;
            break;
         case 5:
            pitchRate = 2.847F;
            break;
         case 6:
            pitchRate = 4.127F;
            break;
         case 7:
            pitchRate = 4.754F;
            break;
         case 8:
            pitchRate = 3.395F;
      }

   }

   private ButtonActor createAdjustButton(int index) {
      ButtonActor button = new ButtonActor(this.atlas.findRegion("52"), this.atlas.findRegion("52"), 573.0F, 353.0F, "gonglv2", 0);
      button.setClickListener(new LevelSelectListener(this, index));
      return button;
   }

   public static void triggerMagnet() {
      SoundPlayer.play("i_magnet.ogg");
      if (chargeTimer > 0.0F) {
         // The drop lock is set only if a charge was active when the magnet was picked up.
         dropLocked = true;
      }

      dropTimer = GameContext.gameData.getMagnetTime();
      // Earlier magnet effects are released first, so at most one pair exists even if pickups
      // overlap.
      if (magnetAura != null) {
         magnetAura.release();
         magnetAura = null;
      }

      if (glowEffect2 != null) {
         glowEffect2.release();
         glowEffect2 = null;
      }

      // The effect spawns at the centre of the player's hit box, given as x, y, width, height. For
      // example, a box of (100, 50, 40, 60) gives (120, 80).
      magnetAura = magnetEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
      updateLabelPositions();
      // The second emitter is placed after the label positions update, so it starts where the
      // first effect ended up.
      glowEffect2 = magnetEmitterB.spawnIn(magnetAura.getX(), magnetAura.getY(), effectLayer);
   }

   public static void triggerHeart() {
      if (chargeTimer > 0.0F) {
         heartFlag = true;
      }

      // Each heart pickup resets the timer to 6 seconds; it does not add to the remaining time.
      heartTimer = 6.0F;
      SoundPlayer.play("i_cosume_heart.ogg");
   }

   public static void triggerJelly() {
      SoundPlayer.play("jelly.ogg");
      // The counter rises on every pickup, including pickups that arrive while autoPlay is already
      // on.
      ++bonusCounter;
      // Effects start only on the first pickup, and not after game over. Later pickups only renew
      // the trail at the existing spark.
      if (!autoPlay && !Player.isGameOver()) {
         autoPlay = true;
         // Old spark and trail effects are released before new ones replace the static references.
         if (sparkEffect != null) {
            sparkEffect.release();
            sparkEffect = null;
         }

         if (jellyTrail != null) {
            jellyTrail.release();
            jellyTrail = null;
         }

         // While breakTimer runs, the choice is the secondary glow, or its alternate for character
         // types 2 and 3 while rushing. Otherwise rushing types 2 and 3 get the secondary glow and
         // everyone else the jelly effect.
         if (breakTimer > 0.0F) {
            if (GameContext.gameData.isPetEnabled() && (GameContext.gameData.getSelectedPet() == 2 || GameContext.gameData.getSelectedPet() == 3)) {
               sparkEffect = glowSecondaryAltPool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            } else {
               sparkEffect = glowSecondaryPool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            }
         } else if (GameContext.gameData.isPetEnabled() && (GameContext.gameData.getSelectedPet() == 2 || GameContext.gameData.getSelectedPet() == 3)) {
            sparkEffect = glowSecondaryPool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
         } else {
            sparkEffect = effectFactoryA.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
         }

         updateLabelPositions();
         jellyTrail = jellyTrailEmitter.spawnIn(sparkEffect.getX(), sparkEffect.getY(), effectLayer);
      } else if (sparkEffect != null) {
         if (jellyTrail != null) {
            jellyTrail.release();
         }
         jellyTrail = jellyTrailEmitter.spawnIn(sparkEffect.getX(), sparkEffect.getY(), effectLayer);
      }

   }

   public static void refreshRemaining() {
      SoundPlayer.play("i_magnet.ogg");
      if (!Player.isGameOver()) {
         // Refills the timer with the full magnet time, but not once the game is over.
         bombTimer = GameContext.gameData.getMagnetTime();
      }

   }

   public static void playFlashSequence() {
      // Runs only while the boss is alive and no stun time remains.
      if (!bossDefeated && stunTimer <= 0) {
         flashing = true;
         stunTimer = 0;
         if (flashEffect != null) {
            flashEffect.release();
            flashEffect = null;
         }

         // The boss scene dims to half alpha over 0.5 s, holds 1.3 s and returns over 0.5 s, 2.3 s
         // in all, before the cleanup callback runs.
         AlphaAction fadeout = Actions.alpha(0.5F, 0.5F);
         DelayAction pause = Actions.delay(1.3F);
         AlphaAction fadein = Actions.alpha(1.0F, 0.5F);
         Action cleanup = ConditionalAction.of(new ClearAimCallback());
         bossAttackGroup.addAction(Actions.sequence(fadeout, pause, fadein, cleanup));
         showStep(5);
         if (flashing) {
            // The sound and pitch follow the last character. Character 1 picks one of two clips at
            // random, and characters other than 0 to 2 play no sound.
            switch (lastCharacter) {
               case 0:
                  SoundPlayer.play("m6.ogg");
                  setPitchRate(2);
                  break;
               case 1:
                  if (Math.random() > 0.5) {
                     SoundPlayer.play("s10.ogg");
                     setPitchRate(3);
                  } else {
                     SoundPlayer.play("s11.ogg");
                     setPitchRate(4);
                  }
                  break;
               case 2:
                  SoundPlayer.play("b17.ogg");
                  setPitchRate(8);
            }

            flashing = false;
         }

         float px = player.getX();
         float py = player.getY() - player.getHeight() / 2.0F;
         float bx = bossMoveAnim.getX();
         // Both points use the vertical middle of the actor, half its height below its y.
         float by = bossMoveAnim.getY() - bossMoveAnim.getHeight() / 2.0F;
         float dx = bx - px;
         float dy = py - by;
         // dist is 0 when the player and boss centres coincide, and acos(dx / 0) then gives NaN.
         float dist = (float)Math.sqrt(dx * dx + dy * dy);
         float angle = (float)Math.acos(dx / dist);
         RunnableAction aimUpdate = Actions.run(new AimUpdateRunnable());
         Action conal = ConditionalAction.of(new SpawnEffectCallback(aimUpdate));
         player.addAction(Actions.sequence(conal));
      }
   }

   // Reads the map configuration and builds the loading scene.
   @Override
   public final void init() {
      String dataStr = readTextFile(AssetPaths.read("upDateMap.ini"));
      String[] lines = splitLines(dataStr, "\n");

      // Each line is read as "key value". mapName takes a comma-separated list and curScorllSpeed
      // takes a float. Other keys are ignored.
      for (int i = 0; i < lines.length; ++i) {
         String[] parts = splitLines(lines[i], " ");
         if (parts[0].equals("mapName")) {
            String[] mapNames = splitLines(parts[1], ",");
            this.mapIds = new String[mapNames.length];

            for (int j = 0; j < this.mapIds.length; ++j) {
               this.mapIds[j] = mapNames[j];
            }
         } else if (parts[0].equals("curScorllSpeed")) {
            scrollSpeed = Float.parseFloat(parts[1]);
         }
      }

      // The map object atlas and animations are loaded only before the screen is initialized, and
      // the shared atlas2 is reused afterwards.
      if (!this.initialized) {
         atlas2 = Assets.loadAtlas("mapObjects.pack");
         mainAtlas = Assets.loadAtlas("buyItem.pack");
         AnimationCache.loadAnimation("mapObjects");
      }

      mode = 0;
      touchCount = 0;
      this.mapGroup = new ClearableGroup();

      // Eleven 80-unit tiles span x 0 to 880, wider than the 848-unit screen.
      for (int i = 0; i < 11; ++i) {
         ImageActor mapImage = new ImageActor(atlas2.findRegion("083"), i * 80, 150.0F, 0);
         this.mapGroup.addActor(mapImage);
      }

      TrapActor cloud = TrapActor.createSimple("mapObjects", "82t", 0.0F, 240.0F, 59);
      // The cloud eases in to x 400 over 0.5 s, waits 1 s, then leaves to x 1000 over 0.5 s, 2 s
      // in total.
      Action sequence = Actions.sequence(Actions.moveTo(400.0F, 240.0F, 0.5F, Interpolation.pow3Out), Actions.delay(1.0F),
            Actions.moveTo(1000.0F, 240.0F, 0.5F, Interpolation.pow3Out));
      cloud.addAction(sequence);
      this.mapGroup.addActor(cloud);
      SceneManager.addToLayer(Layer.ui, this.mapGroup);
      new ParticlePool("cg.p", "particle.pack", 5, 20).spawn(424.0F, 240.0F);
      this.mapGroup.addActor(LoadingScreen.createTipLabel());
      Loader.load(new int[0], new PauseCheckTask(this));
   }

   public final void showExitDialog(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
      int offsetY;
      int confirmY;
      int confirmX;
      int closeY;
      int closeX;
      String closeRegion;
      String confirmRegion;
      int offsetX;
      // The standard layout applies unless the screen is widescreen or compact. Each branch sets
      // its own button positions and art.
      if (!Flags.wideScreen && !Flags.compact) {
         offsetY = -20;
         confirmY = 312;
         confirmX = 329;
         closeY = 40;
         closeX = 690;
         closeRegion = "close";
         confirmRegion = "045";
         offsetX = -20;
      } else {
         offsetY = -50;
         confirmY = 302;
         confirmX = 474;
         closeY = 302;
         closeX = 174;
         closeRegion = "close1";
         confirmRegion = "050";
         offsetX = -24;
      }

      ButtonActor confirmButton = new ButtonActor(Config.buttonAtlas.findRegion(confirmRegion), Config.buttonAtlas.findRegion(confirmRegion), confirmX, confirmY, "yes", 0);
      Group group = new Group();
      ShapeGroup mask = new ShapeGroup();
      mask.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
      mask.setColor(Config.backgroundColor);
      ImageActor giftImage = new ImageActor(Config.uiAtlas.findRegion("hhlb1"), offsetX + 404, offsetY + 206, 4);
      ImageActor giftOpenImage = new ImageActor(Config.uiAtlas.findRegion("hhlb2"), offsetX + 516, offsetY + 226, 4);
      ImageActor chargeImage = new ImageActor(Config.uiAtlas.findRegion("czlb2"), offsetX + 579, offsetY + 206, 4);
      ImageActor relayImage = new ImageActor(Config.uiAtlas.findRegion("hhlb4"), offsetX + 579, offsetY + 206, 4);
      ButtonActor closeButton = new ButtonActor(Config.uiAtlas.findRegion(closeRegion), Config.uiAtlas.findRegion(closeRegion), closeX, closeY, "no", 0);
      group.addActor(giftImage);
      String tagRegion = "099";
      // The extended setting always shows the open gift and lifts the close button by 48.
      // Otherwise the image shows the first missing purchase, soul then relay.
      if (Flags.extended) {
         group.addActor(giftOpenImage);
         closeButton.setPosition(closeButton.getX(), closeButton.getY() + 48.0F);
      } else if (!GameContext.gameData.isFirstOfferDone()) {
         group.addActor(chargeImage);
      } else if (!GameContext.gameData.isSecondOfferDone()) {
         group.addActor(relayImage);
      } else {
         group.addActor(giftOpenImage);
         tagRegion = "099a";
         // When both gifts are owned, the close button shifts in the standard layout and the
         // confirm button shifts left by 20 in the others.
         if (!Flags.wideScreen && !Flags.compact) {
            closeButton.setPosition(closeButton.getX() - 40.0F, closeButton.getY() + 48.0F);
         } else {
            confirmButton.setPosition(confirmX - 20, confirmY);
         }
      }

      ImageActor tagImage = new ImageActor(Config.uiAtlas.findRegion(tagRegion), 225.0F, 203.0F, 4);
      // The tag image is created in every layout but only added for widescreen or compact.
      if (Flags.wideScreen || Flags.compact) {
         group.addActor(tagImage);
      }

      group.addActor(confirmButton);
      // The effect is spawned after the confirm button is added and before the close button, so it
      // draws over confirm and under close.
      this.resultEffect = Config.particlePool.spawnIn(confirmButton.getX() + confirmButton.getWidth() / 2.0F, confirmButton.getY() + confirmButton.getHeight() / 2.0F, group);
      group.addActor(closeButton);
      BlendGroup effectGroup = new BlendGroup();
      SceneManager.addToLayer(Layer.most, effectGroup);
      ParticleActor glow = this.actorBuilder.spawnIn(316.0F, 218.0F, effectGroup);
      // The mask goes onto the layer before the group, so it sits beneath the dialog rather than
      // scaling with it.
      SceneManager.addToLayer(Layer.most, mask);
      // The group grows from the screen centre (424, 240), scaling from 0 to full size over 0.3 s.
      group.setOrigin(424.0F, 240.0F);
      group.setScale(0.0F, 0.0F);
      group.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out));
      SceneManager.addToLayer(Layer.most, group);
      // Both listeners receive the glow, group and mask, plus the three flags as they were passed
      // in, so either button can take down the whole dialog.
      closeButton.setClickListener(new ScaleOutListener2(this, glow, group, mask, firstFlag, secondFlag, thirdFlag));
      confirmButton.setClickListener(new CloseWithOptionsListener(this, glow, group, mask, firstFlag, secondFlag, thirdFlag));
   }

    @Override
    public final void update() {
        if (!(boostTimer <= 0.0F)) {
            // Counts boostTimer down by the frame time once per update and clamps it at 0. The
            // guard skips the work when it is already 0 or below.
            boostTimer = Math.max(boostTimer -= frameStep, 0.0F);
        }

        // Release ground effects that have scrolled off the left edge.
        if (groundLayer != null) {
            // The size is re-read on every pass because releasing an effect can shrink the child
            // list while the loop runs.
            for (int i = 0; i < groundLayer.getChildren().size; i++) {
                Actor a = (Actor) groundLayer.getChildren().get(i);

                // The ground layer scrolls by moving left, so -groundLayer.getX() is the left
                // screen edge in the layer's own coordinates. For example, with the layer at x =
                // -500, a child at x = 480 is off screen and is released.
                if (a.getX() < -groundLayer.getX()) {
                    ((ParticleActor) a).release();
                    // The index steps back so that the actor sliding into this slot after the
                    // release is still checked and not skipped.
                    i--;
                }
            }
        }

        if (effectLayer != null && player != null) {
            // Keeps the effect layer's origin on the player, so effects added to it follow the
            // player without their own tracking.
            effectLayer.setPosition(player.getX(), player.getY());
        }

        switch (mode) {
            case 0:
                // Particle pools are created on the loading frame 30, the stage is built after frame 120.
                if (touchCount == 30) {
                    initialized = true;
                    instance = this;
                    // Each pool takes a particle file from particle.pack plus two counts. Pools
                    // with larger counts, such as 60 or 80, are for effects that can appear many
                    // times at once, like coin pickups.
                    effectFactoryF = new ParticlePool("UI_chongwubj.p", "particle.pack", 1, 1);
                    effectFactoryF.setContinuous(false);
                    explosionFactory = new ParticlePool("bossdeath.p", "particle.pack", 1, 1);
                    explosionFactory.setContinuous(true);
                    vehicleFactoryA = new ParticlePool("vehicle2air.p", "particle.pack", 1, 1);
                    vehicleFactoryA.setContinuous(true);
                    vehicleFactoryB = new ParticlePool("vehicle2air.p", "particle.pack", 1, 1);
                    vehicleFactoryB.setContinuous(true);
                    bossJisha1Emitter = new ParticlePool("bossjisha1.p", "particle.pack", 1, 1);
                    bossJisha1Emitter.setContinuous(true);
                    guankaEffect1 = new ParticlePool("guankashengli1.p", "particle.pack", 1, 1);
                    guankaEffect1.setContinuous(true);
                    bossJisha2Emitter = new ParticlePool("bossjisha2.p", "particle.pack", 1, 1);
                    guankaEffect2 = new ParticlePool("guankashengli2.p", "particle.pack", 1, 1);
                    chestGrabEffect = new ParticlePool("UI_zhuahuobaoxiang.p", "particle.pack", 1, 1);
                    chestGrabEffect.setContinuous(true);
                    targetScoreEffect = new ParticlePool("UI_mubiaofenshu.p", "particle.pack", 1, 1);
                    targetScoreEffect.setContinuous(true);
                    bombStarEffect = new ParticlePool("bombstar.p", "particle.pack", 20, 20);
                    bombStarEffect.setContinuous(true);

                    jumpEffect = new ParticlePool("jump2.p", "particle.pack", 10, 10);
                    jumpEffect.setContinuous(true);

                    moveFogEffect = new ParticlePool("moveFog.p", "particle.pack", 5, 5);
                    moveFogEffect.setContinuous(true);

                    coinPickupEffect = new ParticlePool("coinDisappear.p", "particle.pack", 60, 60);
                    coinPickupEffect.setContinuous(true);

                    dropEffect = new ParticlePool("tread.p", "particle.pack", 20, 20);
                    dropEffect.setContinuous(true);

                    goldEmitter = new ParticlePool("dianshiCJ.p", "particle.pack", 80, 80);
                    goldEmitter.setContinuous(true);

                    diamondIcon = new ParticlePool("misslieLine.p", "particle.pack", 20, 20);
                    diamondIcon.setContinuous(true);

                    effectFactory = new ParticlePool("fly.p", "particle.pack", 1, 1);
                    effectFactory.setContinuous(true);
                    flyWideEffect = new ParticlePool("flyx15.p", "particle.pack", 1, 1);
                    flyWideEffect.setContinuous(true);
                    flyMediumEffect = new ParticlePool("flyx2.p", "particle.pack", 1, 1);
                    flyMediumEffect.setContinuous(true);
                    flySmallEffect = new ParticlePool("flyS.p", "particle.pack", 1, 1);
                    flySmallEffect.setContinuous(true);

                    magnetEffect = new ParticlePool("magnet.p", "particle.pack", 1, 1);
                    magnetEffect.setContinuous(true);
                    magnetEmitterB = new ParticlePool("magnetS.p", "particle.pack", 5, 5);
                    magnetEmitterB.setContinuous(true);

                    bigBoostSmallEffect = new ParticlePool("big2x15.p", "particle.pack", 1, 1);
                    bigBoostSmallEffect.setContinuous(true);
                    bigBoostWideEffect = new ParticlePool("big2x2.p", "particle.pack", 1, 1);
                    bigBoostWideEffect.setContinuous(true);
                    bigBoostMediumEffect = new ParticlePool("big2S.p", "particle.pack", 1, 1);
                    bigBoostMediumEffect.setContinuous(true);

                    effectFactoryA = new ParticlePool("shield.p", "particle.pack", 1, 1);
                    effectFactoryA.setContinuous(true);
                    glowSecondaryPool = new ParticlePool("shieldx15.p", "particle.pack", 1, 1);
                    glowSecondaryPool.setContinuous(true);
                    glowSecondaryAltPool = new ParticlePool("shieldx2.p", "particle.pack", 1, 1);
                    glowSecondaryAltPool.setContinuous(true);

                    jellyTrailEmitter = new ParticlePool("shieldS.p", "particle.pack", 1, 1);
                    jellyTrailEmitter.setContinuous(true);

                    shellEmitter = new ParticlePool("shieldClear.p", "particle.pack", 1, 1);
                    shellEmitter.setContinuous(true);

                    eatItemEffect = new ParticlePool("eatItem.p", "particle.pack", 10, 10);
                    eatItemEffect.setContinuous(true);
                    chargePool = new ParticlePool("space.p", "particle.pack", 3, 3);
                    chargePool.setContinuous(true);
                    feverEffectFactory = new ParticlePool("space1.p", "particle.pack", 1, 1);
                    missileFogEffect = new ParticlePool("missileFog.p", "particle.pack", 10, 20);
                    missileFogEffect.setContinuous(true);

                    dustEmitter = new ParticlePool("speed.p", "particle.pack", 1, 1);
                    bubbleEffect = new ParticlePool("paopao.p", "particle.pack", 10, 10);
                    bubbleEffect.setContinuous(true);

                    blackHoleEffect = new ParticlePool("black hole_.p", "particle.pack", 1, 1);
                    blackHoleEffect.setContinuous(true);

                    bossBeamEffect = new ParticlePool("bossbeijizhong.p", "particle.pack", 5, 5);
                    bossBeamEffect.setContinuous(true);
                    bossShieldEffect = new ParticlePool("bossfangjineng.p", "particle.pack", 1, 1);
                    bossShieldEffect.setContinuous(true);

                    bossSkill1Effect = new ParticlePool("bossskill011.p", "particle.pack", 1, 1);
                    bossSkill1Effect.setContinuous(true);
                    bossSkill2Effect = new ParticlePool("bossskill022.p", "particle.pack", 1, 1);
                    bossSkill2Effect.setContinuous(true);
                    bossSkill3Effect = new ParticlePool("bossskill033.p", "particle.pack", 1, 1);
                    bossSkill3Effect.setContinuous(true);
                    bossSkill4Effect = new ParticlePool("bossskill044.p", "particle.pack", 1, 1);
                    bossSkill4Effect.setContinuous(true);
                    bossSkill5Effect = new ParticlePool("bossskill055.p", "particle.pack", 1, 1);
                    bossSkill5Effect.setContinuous(true);
                    bossSkill6Effect = new ParticlePool("bossskill066.p", "particle.pack", 1, 1);
                    bossSkill6Effect.setContinuous(true);
                    bossSkill7Effect = new ParticlePool("bossskill077.p", "particle.pack", 1, 1);
                    bossSkill7Effect.setContinuous(true);
                    bossSkill8Effect = new ParticlePool("bossskill088.p", "particle.pack", 1, 1);
                    bossSkill8Effect.setContinuous(true);

                    ultramanSwordEffect = new ParticlePool("Ultramanchidaojv.p", "particle.pack", 1, 1);
                    ultramanSwordEffect.setContinuous(true);
                    ultramanFireballEffect = new ParticlePool("Ultramandianqiu.p", "particle.pack", 12, 12);
                    ultramanFireballEffect.setContinuous(true);
                    ultramanLightEffect = new ParticlePool("Ultramanguangxian.p", "particle.pack", 1, 1);
                    ultramanLightEffect.setContinuous(true);

                    item1Effect = new ParticlePool("daoju1.p", "particle.pack", 5, 5);
                    item1Effect.setContinuous(true);
                    countdownEffect = new ParticlePool("countdown.p", "particle.pack", 1, 1);
                    countdownAltEffect = new ParticlePool("countdown1.p", "particle.pack", 1, 1);
                    countdownAltEffect.setContinuous(true);

                    missionTextEffect = new ParticlePool("ui_missiontext.p", "particle.pack", 3, 3);
                    missionTextEffect.setContinuous(true);

                    giftEffect = new ParticlePool("ui_libao2.p", "particle.pack", 1, 1);
                    giftEffect.setContinuous(true);
                    panelBackground = new ParticlePool("ui_score.p", "particle.pack", 1, 1);
                    treasureBoxEffect = new ParticlePool("ZhuaHuoBaoXiang.p", "particle.pack", 1, 1);
                    backdropPanel = new ParticlePool("PK_quanL.px", "particle.pack", 1, 1);
                    rewardPanel = new ParticlePool("PK_JieSuan.p", "particle.pack", 1, 1);

                    giftBuyEffect = new ParticlePool("LiBao_GouMaiFuHuo.p", "particle.pack", 1, 1);

                    actorBuilder = new ParticlePool("chaozhilibao2.p", "particle.pack", 1, 1);
                    actorBuilder.setContinuous(true);

                    retryEffect = new ParticlePool("anniu_chongci.p", "particle.pack", 1, 1);
                    rushFactory = new ParticlePool("UI_FuHuoAnNiu.p", "particle.pack", 1, 1);
                    bigBoostRedSmall = new ParticlePool("big2S_Red.p", "particle.pack", 1, 1);
                    bigBoostRedSmall.setContinuous(true);

                    bigBoostRedMedium = new ParticlePool("big2x2_RED.p", "particle.pack", 1, 1);
                    bigBoostRedMedium.setContinuous(true);

                    bigBoostRedWide = new ParticlePool("big2x15_RED.p", "particle.pack", 1, 1);
                    bigBoostRedWide.setContinuous(true);

                    rightSpawner = new ParticlePool("space_BLUE.p", "particle.pack", 1, 1);
                    rightSpawner.setContinuous(true);

                    chargeSpawner = new ParticlePool("beidongjineng.p", "particle.pack", 1, 1);
                    chargeSpawner.setContinuous(true);

                    chestOpenEffect = new ParticlePool("UI_JieMianXiuGai_BaoXiang.p", "particle.pack", 1, 1);
                    chestOpenEffect.setContinuous(true);

                    arrowPool = new ParticlePool("UI_JieMianXiuGai_JianTou.p", "particle.pack", 1, 1);

                    boxOpenPool = new ParticlePool("boxopen_s.p", "particle.pack", 1, 1);
                    boxOpenPool.setContinuous(true);

                    bonusScoreEffect = new ParticlePool("get1k.p", "particle.pack", 1, 1);

                    // In mode 2, outside tutorial, each map id gets a random "_" suffix so that a
                    // run draws one of several variants of each map. Mode 1 reads its scroll speed
                    // from the current level's data instead.
                    if (Config.mode == 2) {
                        if (!Config.teachMode) {
                            for (int i = 0; i < mapIds.length; i++) {
                                mapIds[i] = mapIds[i] + "_" + RandomUtil.range(0, 2);
                            }
                        }
                    } else {
                        scrollSpeed = ((LevelData2) GameContext.levels.get(Config.selectedLevel)).getScrollSpeed();
                    }

                    if (Config.teachMode) {
                        storyAtlas = Assets.getAtlas("teach.pack");
                    }

                    // Clearing this flag after the pools exist marks the loading work as done.
                    Config.initPending = false;
                }

                // touchCount is incremented before the test, so the stage is built once, on the
                // tick where it passes 120. It then returns to 0, and mode switches to 1 so this
                // block never runs again for the same run.
                if (++touchCount > 120) {
                    touchCount = 0;
                    // The UI layer is cleared before the new groups are added, so nothing from a
                    // previous run stays on screen.
                    SceneManager.clearLayer(Layer.ui);
                    RewardPanel.reset();
                    Flags.paused = true;
                    Flags.controlsEnabled = true;
                    Flags.finished = false;
                    killCount = 0;
                    itemCount = 0;
                    clearStatics();
                    reviveCount = 0;
                    // Set here so the death sound plays at most once per run. The game-over branch
                    // in mode 4 clears it after playing.
                    dieSoundPending = true;
                    distanceBase = 0;
                    distanceOffset = 0;
                    isActive = true;
                    comboCount = 0;
                    baseScore = 0;
                    scrollDistance = 0.0F;
                    // HUD labels from an earlier run are removed and nulled before new ones are
                    // created below.
                    if (distanceBar != null) {
                        distanceBar.remove();
                        distanceBar = null;
                    }
                    if (costBar != null) {
                        costBar.remove();
                        costBar = null;
                    }
                    tickCounter = 0;
                    distanceValue = 0;
                    levelFinished = false;
                    mode = 1;
                    stageRoot = new ClearableGroup();
                    groundLayer = new BlendGroup();
                    effectLayer = new BlendGroup();
                    effectTarget = new BlendGroup();
                    // Add order sets draw order: effectTarget is drawn first, then effectLayer and
                    // groundLayer, and stageRoot with the HUD and touch areas is drawn on top.
                    SceneManager.addToLayer(Layer.ui, effectTarget);
                    SceneManager.addToLayer(Layer.ui, effectLayer);
                    SceneManager.addToLayer(Layer.ui, groundLayer);
                    SceneManager.addToLayer(Layer.ui, stageRoot);
                    SoundPlayer.loadMusic("r_bgm_0" + RandomUtil.range(1, 3) + ".ogg");
                    SoundPlayer.playMusic();
                    // Music is always loaded and started, then paused when disabled, so turning
                    // music on later can simply resume it.
                    if (!GameContext.gameData.isMusicOn()) {
                        SoundPlayer.pauseMusic();
                    }
                    ParticlePool.clearAll();
                    TrapActor.captureState();

                    // Level mode takes its background from the level data, the other modes pick one at random.
                    if (Config.mode != 1) {
                        // First one of three background groups is picked, then an index inside
                        // that group. Each group is equally likely, whatever its size.
                        switch (RandomUtil.range(0, 2)) {
                            case 0:
                                backgroundIndex = RandomUtil.range(0, 2);
                                break;
                            case 1:
                                backgroundIndex = RandomUtil.range(3, 5);
                                break;
                            case 2:
                                backgroundIndex = RandomUtil.range(7, 9);
                                break;
                            default:
                                break;
                        }
                    } else {
                        levelData = (LevelData2) GameContext.levels.get(Config.selectedLevel);
                        backgroundIndex = levelData.getBackgroundIndex();
                    }
                    showOverlay(backgroundIndex);
                    uiStage = new ClearableGroup();
                    SceneManager.addToLayer(Layer.map, uiStage);
                    mapList = new BattleStage();
                    // Captures the scroll speed chosen above as the base value before any saved
                    // progress is restored.
                    attackPower = scrollSpeed;
                    SceneManager.addToLayer(Layer.map, mapList);
                    loadMaps();
                    // Saved progress is applied only when it matches the current mode, and never
                    // in tutorial.
                    if (Config.levelResume != null && !Config.teachMode && Config.mode == 1) {
                        restoreProgress(Config.levelResume);
                    } else if (Config.endlessResume != null && !Config.teachMode && Config.mode == 2) {
                        restoreProgress(Config.endlessResume);
                    }
                    effectGroup = new ClearableGroup();
                    stageRoot.addActor(effectGroup);

                    // The two invisible areas split the 848-wide screen into 424-wide halves
                    // covering y 70 to 480. Swapping controls only exchanges which half jumps and
                    // which squats.
                    Actor jumpArea = new Actor();
                    Actor squatArea = new Actor();
                    if (GameContext.gameData.isAutoFire()) {
                        jumpArea.setBounds(424.0F, 70.0F, 424.0F, 410.0F);
                        squatArea.setBounds(0.0F, 70.0F, 424.0F, 410.0F);
                    } else {
                        jumpArea.setBounds(0.0F, 70.0F, 424.0F, 410.0F);
                        squatArea.setBounds(424.0F, 70.0F, 424.0F, 410.0F);
                    }
                    jumpArea.addListener(inputListener);
                    squatArea.addListener(holdListener);
                    // With button controls, the touch areas get button listeners too, so a press
                    // anywhere in a half is shown on that side's button.
                    if (GameContext.gameData.isFastMode()) {
                        if (!GameContext.gameData.isAutoFire()) {
                            confirmButton = new ButtonActor(atlas2.findRegion("055"), atlas2.findRegion("055"), 705.0F,
                                    370.0F, "button_jump", false);
                            squatButton = new ButtonActor(atlas2.findRegion("057"), atlas2.findRegion("057"), 30.0F,
                                    370.0F, "button_squat", false);
                            // In the unswapped layout, jump is moved to the left (x 30) and squat
                            // to the right (x 705), overriding the positions passed to the
                            // constructors.
                            confirmButton.setPosition(30.0F, 370.0F);
                            squatButton.setPosition(705.0F, 370.0F);
                        } else {
                            confirmButton = new ButtonActor(atlas2.findRegion("054"), atlas2.findRegion("054"), 705.0F,
                                    370.0F, "button_jump", false);
                            squatButton = new ButtonActor(atlas2.findRegion("056"), atlas2.findRegion("056"), 30.0F,
                                    370.0F, "button_squat", false);
                        }
                        jumpArea.addListener(pressLeftListener);
                        squatArea.addListener(pressRightListener);
                        stageRoot.addActor(confirmButton);
                        stageRoot.addActor(squatButton);
                    }
                    // The touch areas are added after the buttons, so they lie above them and
                    // receive the touches.
                    stageRoot.addActor(squatArea);
                    stageRoot.addActor(jumpArea);

                    ButtonActor pauseButton = new ButtonActor(atlas2.findRegion("059"), atlas2.findRegion("059"),
                            787.0F, 0.0F, "pause", 0);
                    // The pause button is built in every case but shown only outside tutorial and
                    // versus mode. Its click handler is still attached further down.
                    if (!Config.teachMode && !Config.pkMode) {
                        stageRoot.addActor(pauseButton);
                    }

                    if (Config.pkMode) {
                        ImageActor avatarFrame = new ImageActor(atlas2.findRegion("130"), 757.0F, 0.0F, 0);
                        ImageActor avatar = new ImageActor(Config.cardAtlas.findRegion("b" + Config.spawnType),
                                768.0F, 15.0F, 0);
                        Label nameLabel = new Label(Config.spawnPreset,
                                new Label.LabelStyle(Config.font, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
                        // Right-aligns the name against the avatar: 848 minus the label width
                        // minus an 88 margin.
                        nameLabel.setPosition(848.0F - nameLabel.getWidth() - 88.0F, 5.0F);
                        stageRoot.addActor(avatarFrame);
                        stageRoot.addActor(avatar);
                        stageRoot.addActor(nameLabel);
                    }

                    if (Config.mode == 1) {
                        ImageActor scorePanel = new ImageActor(atlas2.findRegion("093"), 8.0F, 2.0F, 0);
                        missionTextEffect.spawn(255.0F, 33.0F, effectTarget);
                        NumberLabel targetScore = new NumberLabel(atlas2.findRegion("063"), 302.0F, 23.0F, 2, 0.0F,
                                levelData.getBaseScore() + (levelData.getDifficulty() - 10) * 12);
                        // The slash and the distance label are placed from the target label's left
                        // edge, so the "current / target" row follows the width of the target
                        // number.
                        ImageActor slash = new ImageActor(atlas2.findRegion("061-2"),
                                targetScore.getX() - targetScore.getTextWidth(), 25.0F, 0);
                        distanceBar = new NumberLabel(atlas2.findRegion("063"), slash.getX() - 15.0F, 23.0F, 2, 0.0F,
                                distanceValue);
                        gaugeBarB = new ImageActor(atlas2.findRegion("39"), 424.0F, 457.0F, 4);
                        ImageActor gaugeFrame = new ImageActor(atlas2.findRegion("40"), 439.0F, 445.0F, 4);
                        // The marker region name is "h" plus the head icon index offset by 35;
                        // index 0 gives "h35".
                        gaugeMarker = new ImageActor(
                                atlas2.findRegion("h" + (GameContext.gameData.getSelectedHero() + 35)), 436.0F,
                                440.0F, 4);
                        bossHealthBar = new NumberLabel(atlas2.findRegion("34"), 476.0F, 415.0F, 2, 0.0F, 0);
                        missionTextEffect.spawn(464.0F, 430.0F, effectTarget);
                        ImageActor gaugeLabel = new ImageActor(atlas2.findRegion("120"), 347.0F, 415.0F, 0);
                        stageRoot.addActor(gaugeLabel);
                        stageRoot.addActor(bossHealthBar);
                        stageRoot.addActor(gaugeFrame);
                        stageRoot.addActor(gaugeBarB);
                        stageRoot.addActor(gaugeMarker);
                        stageRoot.addActor(scorePanel);
                        stageRoot.addActor(distanceBar);
                        stageRoot.addActor(targetScore);
                        stageRoot.addActor(slash);
                    } else {
                        ImageActor scorePanel = new ImageActor(atlas2.findRegion("060"), 8.0F, 5.0F, 0);
                        distanceBar = new NumberLabel(atlas2.findRegion("061"), 215.0F, 24.0F, 2, 0.0F, distanceValue);
                        altitudeBar = new NumberLabel(atlas2.findRegion("063"), 782.0F, 119.0F, 2, 0.0F,
                                GameContext.gameData.getBestDistance());
                        // The medal region name is "m" plus the medal index offset by 127; index 0
                        // gives "m127".
                        ImageActor medal = new ImageActor(
                                atlas2.findRegion("m" + (GameContext.gameData.getMedalIndex() + 127)), 843.0F, 98.0F,
                                2);
                        stageRoot.addActor(scorePanel);
                        stageRoot.addActor(distanceBar);
                        stageRoot.addActor(medal);
                        stageRoot.addActor(altitudeBar);
                        if (!Config.pkMode) {
                            ImageActor boxPanel = new ImageActor(atlas2.findRegion("bao00"), 550.0F, 10.0F, 0);
                            bonusBoxA = new ImageActor(atlas2.findRegion("bao199"), 519.0F, 28.0F, 0);
                            bonusBoxB = new ImageActor(atlas2.findRegion("bao199"), 600.0F, 28.0F, 0);
                            bonusBoxC = new ImageActor(atlas2.findRegion("bao199"), 681.0F, 28.0F, 0);
                            ImageActor emptyBoxA = new ImageActor(atlas2.findRegion("bao200"), 519.0F, 28.0F, 0);
                            ImageActor emptyBoxB = new ImageActor(atlas2.findRegion("bao200"), 600.0F, 28.0F, 0);
                            ImageActor emptyBoxC = new ImageActor(atlas2.findRegion("bao200"), 681.0F, 28.0F, 0);
                            // Only box A starts hidden, leaving its empty slot visible. The arrow
                            // effect is centred on box A's bounds.
                            bonusBoxA.setVisible(false);
                            stageRoot.addActor(boxPanel);
                            stageRoot.addActor(emptyBoxA);
                            stageRoot.addActor(emptyBoxB);
                            stageRoot.addActor(emptyBoxC);
                            stageRoot.addActor(bonusBoxA);
                            stageRoot.addActor(bonusBoxB);
                            stageRoot.addActor(bonusBoxC);
                            bonusArrowEffect = arrowPool.spawn(bonusBoxA.getX() + bonusBoxA.getWidth() / 2.0F,
                                    bonusBoxA.getY() + bonusBoxA.getHeight() / 2.0F, stageRoot);
                        }
                    }

                    costBar = new NumberLabel(atlas2.findRegion("061"), 445.0F, 24.0F, 2, 0.0F, baseScore);
                    ImageActor coinFrame = new ImageActor(atlas2.findRegion("071"), 453.0F, 430.0F, 4);
                    coinIcon = new ImageActor(atlas2.findRegion("070"), 452.0F, 430.0F, 4);
                    // The coin counter shows tickCounter divided by 7 with integer division, so 20
                    // ticks display as 2.
                    coinBar = new NumberLabel(atlas2.findRegion("069"), 446.0F, 422.0F, 2, 0.0F, tickCounter / 7);
                    ImageActor coinRight = new ImageActor(atlas2.findRegion("073"), 471.0F, 430.0F, 4);
                    ImageActor coinLeft = new ImageActor(atlas2.findRegion("072"), 289.0F, 430.0F, 4);
                    if (Config.mode == 1) {
                        ImageActor goalPanel = new ImageActor(atlas2.findRegion("094"), 390.0F, 3.0F, 0);
                        missionTextEffect.spawn(580.0F, 30.0F, effectTarget);
                        ImageActor goalIcon = new ImageActor(atlas2.findRegion("" + (levelData.getType() + 100)),
                                400.0F, 23.0F, 0);
                        // A single goal, other than type 8, shows only a centred icon. The count
                        // labels are skipped below when the goal count is 1.
                        if (levelData.getType() != 8 && levelData.getGoalCount() == 1) {
                            goalIcon.resetAnchor();
                            goalIcon.setPosition(511.0F, 33.0F);
                        }
                        NumberLabel goalTotal = new NumberLabel(atlas2.findRegion("063"), 637.0F, 23.0F, 2, 0.0F,
                                levelData.getGoalCount());
                        ImageActor goalSlash = new ImageActor(atlas2.findRegion("061-2"),
                                goalTotal.getX() - goalTotal.getTextWidth() + 13.0F, 25.0F, 2);
                        goalCounter = new NumberLabel(atlas2.findRegion("063"),
                                goalSlash.getX() - goalSlash.getWidth() - 18.0F, 23.0F, 2, 0.0F, 0);
                        stageRoot.addActor(goalPanel);
                        stageRoot.addActor(goalIcon);
                        if (levelData.getGoalCount() != 1) {
                            stageRoot.addActor(goalTotal);
                            stageRoot.addActor(goalSlash);
                            stageRoot.addActor(goalCounter);
                        }
                    } else {
                        ImageActor distancePanel = new ImageActor(atlas2.findRegion("062"), 250.0F, 5.0F, 0);
                        stageRoot.addActor(distancePanel);
                        stageRoot.addActor(costBar);
                        stageRoot.addActor(coinFrame);
                        stageRoot.addActor(coinIcon);
                        stageRoot.addActor(coinBar);
                        stageRoot.addActor(coinRight);
                        stageRoot.addActor(coinLeft);
                    }
                    pauseButton.setClickListener(new ContinueClickListener(this));

                    // Every fifth level is a boss level.
                    if (Config.mode == 1 && Config.selectedLevel % 5 == 0) {
                        bossHpFill = new ImageActor(atlas2.findRegion("bosshp1"), 453.0F, 430.0F, 4);
                        bossHpFrame = new ImageActor(atlas2.findRegion("bosshp2"), 452.0F, 431.0F, 4);
                        stageRoot.addActor(bossHpFill);
                        stageRoot.addActor(bossHpFrame);
                    }

                    // Item slot 6 set to 1 enables the sprint touch area on the left edge, at x 0
                    // to 110 and y 180 to 290.
                    if (GameContext.gameData.getUnlocks()[6] == 1) {
                        Actor sprintArea = new Actor();
                        sprintArea.setBounds(0.0F, 180.0F, 110.0F, 110.0F);
                        sprintArea.addListener(new StoneTouchListener(this));
                        retryEffect.spawn(56.0F, 236.0F, stageRoot);
                        stageRoot.addActor(sprintArea);
                    }

                    // The player is created after the HUD and touch areas exist and before the
                    // boss and pet sprites are added.
                    refreshCharacter(true);

                    if (Config.mode == 1 && Config.selectedLevel % 5 == 0) {
                        bossFrameCounts = new int[]{6, 4, 2, 3, 5, 9, 0, 1, 93, 105, 99, 111};
                        String bossName = null;
                        // Level 5 maps to index 0 and level 60 to index 11. The same index selects
                        // the entry in bossFrameCounts, so both must cover the same range of
                        // levels.
                        switch (Config.selectedLevel / 5 - 1) {
                            case 0:
                                bossName = "tama";
                                break;
                            case 1:
                                bossName = "jieluoni";
                                break;
                            case 2:
                                bossName = "dijiarugu";
                                break;
                            case 3:
                                bossName = "yinsaiketasi";
                                break;
                            case 4:
                                bossName = "luobeilage";
                                break;
                            case 5:
                                bossName = "hundunjinghua";
                                break;
                            case 6:
                                bossName = "yaligaila";
                                break;
                            case 7:
                                bossName = "kuluonuomu";
                                break;
                            case 8:
                                bossName = "badun";
                                break;
                            case 9:
                                bossName = "jiazuote";
                                break;
                            case 10:
                                bossName = "geerzan";
                                break;
                            case 11:
                                bossName = "zuoge";
                                break;
                            default:
                                break;
                        }
                        // The boss sprite data is loaded before the actor that uses it is created.
                        AnimationCache.loadAnimation(bossName);
                        bossMoveAnim = new BossActor(bossName, "move", bossFrameCounts[Config.selectedLevel / 5 - 1]);
                        bossMoveAnim.setScale(1.5F);
                        SceneManager.addToLayer(Layer.sprite, bossMoveAnim);
                    }

                    // The equipped pet's sprite name is looked up from the pet table and loaded
                    // before its actor is built.
                    if (GameContext.gameData.isBossEquipped() && !Config.teachMode) {
                        AnimationCache.loadAnimation(((BossData) GameContext.bossData
                                .get(Integer.valueOf(GameContext.gameData.getSelectedBoss()))).getSpriteName());
                        characterAnim = new BossActor(((BossData) GameContext.bossData
                                .get(Integer.valueOf(GameContext.gameData.getSelectedBoss()))).getSpriteName(),
                                "move", true);
                        characterAnim.setPosition(180.0F, 333.0F);
                        SceneManager.addToLayer(Layer.sprite, characterAnim);
                    }

                    if (Config.mode == 1 && levelData.getType() == 8) {
                        AnimationCache.loadAnimation("baoxiang");
                        chestIcon = new ImageActor(atlas2.findRegion("baoxiang 0"), 566.0F, 8.0F, 0);
                        SceneManager.addToLayer(Layer.ui, chestIcon);
                    }

                    // A start rush already in progress is resumed. Otherwise an owned start rush
                    // begins with a target 25 short of the stored distance; a stored 500 gives
                    // 475.
                    if (startRushActive) {
                        resumeStartRush();
                    } else if (GameContext.gameData.isTimeBonus()) {
                        rushTargetDistance = GameContext.gameData.getTimeBonusAmount() - 25;
                        startRushActive = true;
                        showStep(3);
                    }

                    if (!Config.teachMode) {
                        // Resuming at step 0, or an active boost, starts a boost without using a
                        // charge. Otherwise a boost is started only while charges remain, and
                        // exactly one charge is spent.
                        if (Config.levelResume != null && Config.levelResume.getStep() == 0
                                || Config.endlessResume != null && Config.endlessResume.getStep() == 0
                                || GameContext.gameData.isBoostActive()) {
                            startBoost();
                        } else if (GameContext.gameData.getBoostCount() > 0) {
                            // Selected characters of type 21 also raise bonusCounter each time a
                            // boost charge is spent.
                            if (((LevelInfo) GameContext.stageInfos
                                    .get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).type == 21) {
                                bonusCounter++;
                            }
                            startBoost();
                            GameContext.gameData.setBoostCount(GameContext.gameData.getBoostCount() - 1);
                        }

                        // The gift offer appears only outside level mode, when no resume is at
                        // step 17 or beyond, when no start rush is owned, and while gifts remain.
                        if (Config.mode != 1 && (Config.endlessResume == null || Config.endlessResume.getStep() < 17)
                                && !GameContext.gameData.isTimeBonus() && GameContext.gameData.getGiftCount() > 0) {
                            giftAnimation = TrapActor.createWithBounds("mapObjects", "giftopenfly1", 424.0F, 240.0F, null, 0);
                            giftBubble = new ImageActor(atlas2.findRegion("092"), 377.0F, 276.0F, 0, true);
                            giftHint = new ImageActor(atlas2.findRegion("097"), 467.0F, 110.0F, 0, true);
                            Actor giftArea = new Actor();
                            giftBubbleWidth = giftBubble.getWidth();
                            giftBubble.addAction(Actions.repeat(-1, Actions.run(new PanelSlideTask(this, giftArea))));
                            // The tap area is a 107 by 108 box around the gift animation's
                            // position.
                            giftArea.setBounds(giftAnimation.getX() - 52.0F, giftAnimation.getY() - 55.0F, 107.0F,
                                    108.0F);
                            giftArea.setColor(0.0F, 0.0F, 0.0F, 0.6F);
                            giftArea.addListener(new StageResetListener(this, giftArea));
                            SceneManager.addToLayer(Layer.ui, giftAnimation);
                            SceneManager.addToLayer(Layer.ui, giftBubble);
                            SceneManager.addToLayer(Layer.ui, giftHint);
                            SceneManager.addToLayer(Layer.ui, giftArea);
                        }
                    }

                    // The boss intro shows only for a type 10 level, before the guide is finished
                    // and with no pet equipped.
                    if (Config.mode == 1 && !GameContext.gameData.isGuideFinished()
                            && !GameContext.gameData.isBossEquipped() && levelData.getType() == 10) {
                        showBossIntro(levelData);
                    }

                    addRewardDisplay();

                    // Resume data is cleared once the first event starts, so a later stage build
                    // cannot apply it a second time.
                    if (Config.mode == 1 && Config.levelResume != null) {
                        startEvent(0, (TrapActor) null);
                        Config.levelResume = null;
                    } else if (Config.mode == 2 && Config.endlessResume != null) {
                        startEvent(0, (TrapActor) null);
                        Config.endlessResume = null;
                    }

                    SoundPlayer.playSound("guankakaishi.ogg");
                }
                break;

            case 1:
                // The map scrolls by moving left, so its negated x is the distance scrolled so
                // far.
                scrollDistance = -mapList.getX();
                updateStory();
                updateBattle();

                updateEffects();
                updateHero();

                // Only a pet created during setup (equipped, outside tutorial) is given a shadow
                // here.
                if (GameContext.gameData.isBossEquipped() && !Config.teachMode) {
                    characterAnim.placeShadow(mapList);
                }

                if (bossMoveAnim != null) {
                    bossMoveAnim.placeShadow(mapList);

                    if (bossHpFrame != null && bossHpFill != null) {
                        // Both boss HP images follow the boss at 1.5 times its height below its
                        // position.
                        bossHpFrame.setPosition(bossMoveAnim.getX(), bossMoveAnim.getY() - bossMoveAnim.getHeight() * 1.5f);
                        bossHpFill.setPosition(bossMoveAnim.getX(), bossMoveAnim.getY() - bossMoveAnim.getHeight() * 1.5f);
                    }
                }

                if (chestActor != null) {
                    chestActor.placeShadow(mapList);
                }

                checkCollisions();
                updateLevelEvents();
                shakeScreen();

                baseScore = distanceBase;

                // The cost label is updated only when the total is positive. The altitude label
                // keeps the larger of its value and the current total, so it shows the best value.
                if (baseScore + distanceOffset > 0) {
                    costBar.setValue(baseScore + distanceOffset);

                    if (altitudeBar != null
                            && altitudeBar.getValue() < costBar.getValue()) {
                        altitudeBar.setValue(baseScore + distanceOffset);
                    }
                }

                // Score is 12 per unit of total distance plus distanceValue raised by the bonus
                // percentages. For example, a total of 10 with distanceValue 50 and 20% bonus
                // gives 120 + 60 = 180.
                distanceBar.setValue((int) ((baseScore + distanceOffset) * 12 + distanceValue
                        * (1.0F + (GameContext.gameData.getTotalCount() + bonusPercent) / 100.0F)));

                startCombo();
                startRush();
                break;

            case 2:
                // touchCount is incremented after this test, so the result or revive screen is
                // built once, ten ticks after entering this mode.
                if (touchCount == 10) {
                    if (Config.pkMode) {
                        // A versus run has no revive: its score panel opens over the run's HUD with
                        // the run's score.
                        bonusA = distanceBar.getValue();
                        atlas = Assets.loadAtlas("statistics.pack");
                        showScoreResult(this);
                    } else if (Config.mode == 2) {
                        // A reviveCount above 10000 goes straight to the fail screen in mode 2. In
                        // other modes nothing is built then.
                        if (reviveCount > 10000) {
                            buildLayout();
                        } else {
                            buildReviveScreen();
                        }
                    } else if (reviveCount <= 10000) {
                        if (finalPhaseFlag) {
                            if (skipHandHint) {
                                buildResultView();
                            } else {
                                buildResultView();

                                // The hand hint is shown only when skipHandHint is false and a
                                // hint is pending.
                                if (Flags.handHintPending) {
                                    showHand();
                                }
                            }
                        } else {
                            buildReviveScreen();
                        }
                    }
                }

                // This case has no break, so it falls into case 6 and the screen shake also runs
                // in mode 2.
                touchCount++;

            case 6:
                shakeScreen();
                break;

            case 4:
                shakeScreen();

                // Auto revive runs only from phase 0. It moves phase to 2 and resets state and
                // subStep from 4 to 0, so the offers below are available again.
                if (GameContext.gameData.isExtraLife() && phase == 0) {
                    touchCount = 0;
                    phase = 1;
                    cancelActions();
                    phase = 2;
                    if (state == 4) {
                        state = 0;
                    }
                    if (subStep == 4) {
                        subStep = 0;
                    }

                    showStep(1);
                    addRewardDisplay();
                } else if (subStep == 1) {
                    cancelActions();
                    showStep(pendingShowStep);
                    subStep = 2;
                } else if (state == 1) {
                    isDirty = true;
                    state = 2;
                    cancelActions();
                    showStep(1);
                    addRewardDisplay();
                } else {
                    setLayersVisible(true);
                    // Offers are checked in order: both offers, then the first, then the second.
                    // Switching to mode 6 stops this branch from running again while the offer is
                    // shown.
                    if (GameContext.gameData.getSecondOfferCount() > 0 && state == 0
                            && GameContext.gameData.getFirstOfferCount() > 0 && subStep == 0) {
                        mode = 6;
                        buildGiftObjects(0);
                        buildGiftObjects(1);
                    } else if (GameContext.gameData.getFirstOfferCount() > 0 && subStep == 0) {
                        mode = 6;
                        buildGiftObjects(0);
                    } else if (GameContext.gameData.getSecondOfferCount() > 0 && state == 0) {
                        mode = 6;
                        buildGiftObjects(1);
                    } else {
                        // The death sound plays at most once per run. The game-over sound plays
                        // every time this branch is reached, and mode 2 then builds the result or
                        // revive screen.
                        if (dieSoundPending) {
                            SoundPlayer.playSound("r_ch_die.ogg");
                        }

                        dieSoundPending = false;
                        SoundPlayer.playSound("r_game_over.ogg");
                        mode = 2;
                    }
                }
                break;

            default:
                break;
        }
    }

	@Override
	public final boolean onKeyDown(int keycode) {
		boolean handled = false;
		switch (keycode) {
		case 29: // A
			showStep(0);
			break;
		case 62: // SPACE
			// Space raises heroMode only while canContinue is true. Otherwise the key is reported
			// as unhandled and the base screen never sees it.
			if (canContinue) {
				heroMode++;
				break;
			}
			return handled;
		case 66: // ENTER
			// Enter is ignored while the break timer runs, while finished is set, or while an attack
			// is ready. In those cases it returns false without calling the base handler.
			if (!(breakTimer > 0.0F) && !finished && !attackReady) {
				player.handleJumpInput();
				if (GameContext.gameData.isSpeedBoost()) {
					cardIndex++;
					// elapsedTime is seeded to 2 only on the first press while isActive holds.
					// Later presses leave a running timer alone.
					if (elapsedTime == 0.0F && isActive) {
						elapsedTime = 2.0F;
					}
				}
				break;
			}
			return handled;
		default:
			break;
		}

		// Only keys that fall through the switch reach the base handler. Space and Enter reach it
		// only when their own conditions pass.
		handled = super.onKeyDown(keycode);
		return handled;
	}

	@Override
	public final boolean onKeyUp(int keycode) {
		// Releasing space resets heroMode, undoing every increment made while it was held.
		switch (keycode) {
		case 62:
			heroMode = 0;
			break;
		case 66:
			if (GameContext.gameData.isSpeedBoost()) {
				cardIndex = 0;
				isActive = false;
			}

			// Releasing Enter clears glideReady only when the player is named "glide"; updateHero
			// sets it back to true.
			if (player.getName().equals("glide")) {
				glideReady = false;
			}
			break;
		default:
			break;
		}

		return super.onKeyUp(keycode);
	}

	/**
	 * Tears down everything the battle left in static fields so that the next screen starts from
	 * defaults. The record is saved last, after all other state is cleared.
	 */
	@Override
	public final void dispose() {
		int i = 0;
		// Assets are unloaded and the stage is reset before the effects below are released.
		Config.resetState();
		resetStage(false);
		if (bossAttackGroup != null) {
			bossAttackGroup.disposeScene();
		}
		bossAttackGroup = null;
		if (auraEffect != null) {
			auraEffect.release();
			auraEffect = null;
		}

		if (closeAction != null) {
			closeAction.release();
			closeAction = null;
		}

		if (flashEffect != null) {
			flashEffect.release();
			flashEffect = null;
		}

		if (fireEffect != null) {
			fireEffect.release();
			fireEffect = null;
		}

		if (ultramanSkillEffect != null) {
			ultramanSkillEffect.release();
			ultramanSkillEffect = null;
		}

		if (smokeEffect != null) {
			smokeEffect.release();
			smokeEffect = null;
		}

		if (pendingEffect != null) {
			pendingEffect.release();
			pendingEffect = null;
		}

		if (pendingEffect != null) {
			pendingEffect.release();
			pendingEffect = null;
		}

		if (dustEffect != null) {
			dustEffect.release();
			dustEffect = null;
		}

		if (feverEffect != null) {
			feverEffect.release();
			feverEffect = null;
		}

		if (speedupEffect != null) {
			speedupEffect.release();
			speedupEffect = null;
		}

		if (bossSkillEffect != null) {
			bossSkillEffect.release();
			bossSkillEffect = null;
		}

		if (bulletEffect != null) {
			bulletEffect.release();
			bulletEffect = null;
		}

		if (sparkEffect != null) {
			sparkEffect.release();
			sparkEffect = null;
		}

		if (bonusEffect != null) {
			bonusEffect.release();
			bonusEffect = null;
		}

		if (jellyTrail != null) {
			jellyTrail.release();
			jellyTrail = null;
		}

		if (titleEffect != null) {
			titleEffect.release();
			titleEffect = null;
		}

		if (glowEffect2 != null) {
			glowEffect2.release();
			glowEffect2 = null;
		}

		if (aimEffect != null) {
			aimEffect.release();
			aimEffect = null;
		}

		if (glowEffect != null) {
			glowEffect.release();
			glowEffect = null;
		}

		if (breakEffect != null) {
			breakEffect.release();
			breakEffect = null;
		}

		if (confirmDialog != null) {
			confirmDialog.release();
			confirmDialog = null;
		}

		if (dropEffect != null) {
			dropEffect = null;
		}

		// clearStatics runs after the single effects are released and before the pools are
		// dropped. The pools are emptied as a whole by clearAll before each reference is set to
		// null.
		clearStatics();
		SceneManager.clearAll();
		SoundPlayer.disposeAll();
		GameContext.droppedItems.clear();
		GameContext.eatenItems.clear();
		GameContext.spawnedItems.clear();
		ParticlePool.clearAll();
		effectFactoryF = null;
		explosionFactory = null;
		vehicleFactoryA = null;
		vehicleFactoryB = null;
		bossJisha1Emitter = null;
		guankaEffect1 = null;
		bossJisha2Emitter = null;
		guankaEffect2 = null;
		chestGrabEffect = null;
		targetScoreEffect = null;
		bombStarEffect = null;
		jumpEffect = null;
		moveFogEffect = null;
		coinPickupEffect = null;
		dropEffect = null;
		goldEmitter = null;
		diamondIcon = null;
		effectFactory = null;
		flyWideEffect = null;
		flyMediumEffect = null;
		flySmallEffect = null;
		magnetEffect = null;
		magnetEmitterB = null;
		bigBoostSmallEffect = null;
		bigBoostWideEffect = null;
		bigBoostMediumEffect = null;
		effectFactoryA = null;
		glowSecondaryPool = null;
		glowSecondaryAltPool = null;
		jellyTrailEmitter = null;
		shellEmitter = null;
		eatItemEffect = null;
		chargePool = null;
		feverEffectFactory = null;
		missileFogEffect = null;
		dustEmitter = null;
		bubbleEffect = null;
		blackHoleEffect = null;
		bossBeamEffect = null;
		bossShieldEffect = null;
		bossSkill1Effect = null;
		bossSkill2Effect = null;
		bossSkill3Effect = null;
		bossSkill4Effect = null;
		bossSkill5Effect = null;
		bossSkill6Effect = null;
		bossSkill7Effect = null;
		bossSkill8Effect = null;
		ultramanSwordEffect = null;
		ultramanFireballEffect = null;
		ultramanLightEffect = null;
		item1Effect = null;
		countdownEffect = null;
		countdownAltEffect = null;
		missionTextEffect = null;
		giftEffect = null;
		panelBackground = null;
		treasureBoxEffect = null;
		backdropPanel = null;
		rewardPanel = null;
		giftBuyEffect = null;
		actorBuilder = null;
		retryEffect = null;
		rushFactory = null;
		bigBoostRedSmall = null;
		bigBoostRedMedium = null;
		bigBoostRedWide = null;
		rightSpawner = null;
		chargeSpawner = null;
		chestOpenEffect = null;
		arrowPool = null;
		boxOpenPool = null;
		bonusScoreEffect = null;
		smokeEffect = null;
		ultramanSkillEffect = null;
		scoreBonus = 0;
		reviveCount = 0;
		heroX = 0;
		chestSpawned = false;
		levelCleared = false;
		bossDefeated = false;
		touchStartX = 0;
		touchStartY = 0;
		bossAppeared = false;
		attackReady = false;
		boostLocked = false;
		reviveLocked = false;
		dropLocked = false;
		levelData = null;
		dragStartX = 0.0F;
		minScrollX = 0.0F;
		comboCount = 0;
		stunTimer = 0;
		tipShown = false;
		dashTipShown = false;
		jumpTipShown = false;
		slideTipShown = false;
		bossTipShown = false;
		reviveTipShown = false;
		bossTextureIds = null;
		pickupCount = 0;
		distanceOffset = 0;
		bonusCount = 0;
		levelCleared = false;
		heartFlag = false;
		flashing = false;
		instance = null;
		Config.sceneMode = 0;
		if (BattleResultScreen.groundLayer != null) {
			BattleResultScreen.groundLayer.clear();
			BattleResultScreen.groundLayer.remove();
			BattleResultScreen.groundLayer = null;
		}

		// Every child of this layer is cast to ParticleActor. A child of any other type would
		// throw ClassCastException here.
		if (effectLayer != null) {
			// Each child is released back to its pool before the group is cleared, since clear()
			// only detaches the children.
			for (int index = 0; index < effectLayer.getChildren().size; index++) {
				((ParticleActor) effectLayer.getChildren().get(index)).release();
				index--;
			}
			effectLayer.clear();
			effectLayer.remove();
			effectLayer = null;
		}

		if (effectTarget != null) {
			// This loop reuses the counter declared at the top of the method, which is still 0 at
			// this point.
			for (; i < effectTarget.getChildren().size; i++) {
				((ParticleActor) effectTarget.getChildren().get(i)).release();
				i--;
			}
			effectTarget.clear();
			effectTarget.remove();
			effectTarget = null;
		}

		if (stageRoot != null) {
			stageRoot.clear();
			stageRoot.remove();
			stageRoot = null;
		}

		if (effectGroup != null) {
			effectGroup.clear();
			effectGroup.remove();
			effectGroup = null;
		}

		if (overlayGroup != null) {
			overlayGroup.remove();
			overlayGroup.clear();
			overlayGroup = null;
		}

		if (effectTarget != null) {
			effectTarget.clear();
			effectTarget.remove();
			effectTarget = null;
		}

		if (mapList != null) {
			mapList.clearLevel();
			mapList = null;
		}

		if (player != null) {
			player.destroy();
			player = null;
		}

		if (bossPanel != null) {
			bossPanel.remove();
			bossPanel.clear();
			bossPanel = null;
		}

		if (resultPanel != null) {
			resultPanel.remove();
			resultPanel.clear();
			resultPanel = null;
		}

		if (costBar != null) {
			costBar.clear();
			costBar.remove();
			costBar = null;
		}

		if (coinBar != null) {
			coinBar.clear();
			coinBar.remove();
			coinBar = null;
		}

		if (ratingImage != null) {
			ratingImage.clear();
			ratingImage.remove();
			ratingImage = null;
		}

		if (bossAttackGroup != null) {
			bossAttackGroup.disposeScene();
			bossAttackGroup = null;
		}

		if (frontLayer != null) {
			frontLayer.clear();
			frontLayer.remove();
			frontLayer = null;
		}

		if (itemGroup != null) {
			itemGroup.clear();
			itemGroup.remove();
			itemGroup = null;
		}

		if (giftRelay != null) {
			giftRelay.releaseToPool();
			giftRelay = null;
		}

		if (giftSoul != null) {
			giftSoul.releaseToPool();
			giftSoul = null;
		}

		if (giftSoulSprite != null) {
			giftSoulSprite.clear();
			giftSoulSprite.remove();
			giftSoulSprite = null;
		}

		if (giftRelaySprite != null) {
			giftRelaySprite.clear();
			giftRelaySprite.remove();
			giftRelaySprite = null;
		}

		if (coinIcon != null) {
			coinIcon.clear();
			coinIcon.remove();
			coinIcon = null;
		}

		if (confirmButton != null) {
			confirmButton.clear();
			confirmButton.remove();
			confirmButton = null;
		}

		if (squatButton != null) {
			squatButton.clear();
			squatButton.remove();
			squatButton = null;
		}

		if (tipsRoot != null) {
			tipsRoot.clear();
			tipsRoot.remove();
			tipsRoot = null;
		}

		if (chestIcon != null) {
			chestIcon.clear();
			chestIcon.remove();
			chestIcon = null;
		}

		if (bossHpFill != null) {
			bossHpFill.clear();
			bossHpFill.remove();
			bossHpFill = null;
		}
		bossMoveAnim = null;

		if (distanceBar != null) {
			distanceBar.clear();
			distanceBar.remove();
			distanceBar = null;
		}

		if (battleLayer != null) {
			battleLayer.clear();
			battleLayer.remove();
			battleLayer = null;
		}

		// Saving happens after teardown, so whatever the record holds at this point is what gets
		// written.
		SaveManager.saveRecord(GameContext.gameData);
	}

	/**
	 * Shows the dash tutorial dialog over a dimmed full screen. The shade and the group are both
	 * handed to the yes-button listener so it can remove them.
	 */
	public final void showIntro() {
		setLayersVisible(true);
		ShapeGroup shade = new ShapeGroup();
		// 848 by 480 is the full logical screen, and 424, 240 is its centre.
		shade.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
		shade.setColor(Config.backgroundColor);
		SceneManager.addToLayer(Layer.top, shade);
		Group group = new Group();
		ImageActor background = new ImageActor(mainAtlas.findRegion("011"), 424.0F, 240.0F, 4);
		ImageActor title = new ImageActor(mainAtlas.findRegion("004"), 424.0F, 82.0F, 4);
		ImageActor icon = new ImageActor(mainAtlas.findRegion("042"), 368.0F, 268.0F, 4);
		Label tipLabel = new Label("快捷冲刺可以使奥特曼立即冲刺，\n通关、刷分、PK必备神器！~~", new LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
		Label costLabel = new Label("每次花费10  使用（本次教学免费）", new LabelStyle(Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
		tipLabel.setPosition(292.0F, 168.0F);
		// The cost line is centred on x = 424 using the tip label's width, then shifted 13 pixels
		// left.
		costLabel.setPosition(424.0F - tipLabel.getWidth() / 2.0F - 13.0F, 260.0F);
		ImageActor pointer = new ImageActor(mainAtlas.findRegion("037"), 710.0F, 280.0F, 4);
		ButtonActor yesButton = new ButtonActor(Config.buttonAtlas.findRegion("001"), Config.buttonAtlas.findRegion("001"), 356.0F, 366.0F, "yes", 0);
		yesButton.setClickListener(new ShowTopListener(this, group, shade));
		group.addActor(background);
		group.addActor(tipLabel);
		group.addActor(costLabel);
		// The effect is spawned straight into the group between the labels and the title. Actors
		// added after it draw above it.
		retryEffect.spawnIn(228.0F, 178.0F, group);
		group.addActor(title);
		group.addActor(yesButton);
		group.addActor(icon);
		group.addActor(pointer);
		SceneManager.addToLayer(Layer.top, group);
	}

	@Override
	public final void pause() {
		// Pausing only happens in mode 1 and when neither blocking flag is set, so a second pause
		// while already in mode 3 does nothing.
		if (mode == 1 && !SplashScreen2.started && !Config.pauseBlocked) {
			paused = true;
			setLayersVisible(true);
			// paused was set just above, so mode always becomes 3 here.
			if (paused) {
				mode = 3;
			}

			// The result panel is built after mode switches to 3 and before the base pause runs.
			buildResultPanel();
			super.pause();
		}
	}

	public final void advanceStep() {
		if (Flags.guideActive && !paused) {
			handImage.remove();
			Flags.handVisible = false;
		}

		if (restartPending) {
			SceneManager.removeFromLayer(Layer.top, battleLayer);
			if (fireEffect != null) {
				fireEffect.release();
				fireEffect = null;
			}

			touchCount = 0;
			// each revive costs 20 more than the last, capped at 100
			GameContext.gameData.setGems(GameContext.gameData.getGems() - Math.min(100, (reviveCount + 1) * 20));
			reviveCount++;
			// Pending actions are cancelled before state and subStep are rewound, so a queued
			// action does not run against the restored state.
			cancelActions();
			// A state of 4 is rewound to 0 only when it is 4. Any other value carries over into
			// the restarted step.
			if (state == 4) {
				state = 0;
			}

			if (subStep == 4) {
				subStep = 0;
			}

			playSound(4, 1);
			// Step 4 is shown before the layers are hidden and mode goes back to 1, so the step is
			// set up while the overlay is still visible.
			showStep(4);
			setLayersVisible(false);
			mode = 1;
		} else if (exitPending) {
			setLayersVisible(false);
			showStep(7);
			mode = 1;
		} else if (continuePending) {
			finishSteps();
		}
	}

	public final void resumeStep() {
		if (Flags.guideActive && !paused) {
			handImage.remove();
			Flags.handVisible = false;
		}

		if (exitPending) {
			pauseSteps();
		}

		if (restartPending || continuePending) {
			reviveImage.clearActions();
			reviveImage.addAction(buildHandAction());
		}
	}

	@Override
	public final void render(float delta) {
		// The frame delta is stored before the base render, so anything it triggers reads the
		// current frame's step.
		this.frameStep = delta;
		super.render(delta);
	}

	/**
	 * Shows a countdown over a half-transparent shade. After 3 seconds the listener receives every
	 * actor created here, so it can remove them.
	 */
	public final void showOverlay() {
		ShapeGroup shade = new ShapeGroup();
		shade.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
		shade.setColor(new Color(0.0F, 0.0F, 0.0F, 0.5F));
		SceneManager.addToLayer(Layer.most, shade);
		Group group = new Group();
		SceneManager.addToLayer(Layer.most, group);
		BlendGroup blendGroup = new BlendGroup();
		// The second effect goes in a blend group of its own, separate from the plain group, so it
		// can be drawn with different blending.
		SceneManager.addToLayer(Layer.most, blendGroup);
		ParticleActor countdown = countdownEffect.spawnIn(424.0F, 240.0F, group);
		ParticleActor countdownAlt = countdownAltEffect.spawnIn(424.0F, 240.0F, blendGroup);
		blendGroup.addAction(Actions.sequence(Actions.delay(3.0F), ConditionalAction.of(new ResetBattleListener(this, group, shade, countdown, countdownAlt, blendGroup))));
	}

	/**
	 * Shows the guide hand at the position from Flags. An existing hand image is reused and
	 * moved to that position.
	 */
	public final void showHand() {
		Flags.handVisible = true;
		handX = Flags.handX;
		handY = Flags.handY;
		if (handImage != null) {
			// A reused hand goes to z-index 0 and is added to the most layer. A newly built one
			// goes to the top layer instead.
			handImage.setZIndex(0);
			handImage.addAction(Actions.moveTo(handX, handY));
			handImage.setTouchable(Touchable.disabled);
			SceneManager.addToLayer(Layer.most, handImage);
		} else {
			handImage = new ImageActor(mainAtlas.findRegion("shou"), handX, handY, 0, true);
			handImage.setOrigin(handImage.getWidth() / 2.0F, handImage.getHeight() / 2.0F);
			// A new hand is rotated 180 degrees about its centre, which is why the origin is set
			// first.
			handImage.setRotation(180.0F);
			handImage.setTouchable(Touchable.disabled);
			SceneManager.addToLayer(Layer.top, handImage);
		}
	}

    // Starts the opening rush without spending a charge, as StageResetListener does.
    private void startBoost() {
        bonusActive2 = true;
        showStep(3);
    }

    // Resumes a start rush that is already running.
    private void resumeStartRush() {
        showStep(3);
    }

    // Restores a saved run before its first event. Nothing stores a resume point yet
    // (Config.levelResume, Config.endlessResume), so there is nothing to read back.
    private void restoreProgress(Object resume) {
    }

    // Starts event index of a restored run; reached only with a resume point (see restoreProgress).
    private void startEvent(int index, TrapActor animation) {
    }

    // Before the guide is finished, a boss level (type 10) shows the guide hand.
    private void showBossIntro(LevelData2 level) {
        showHand();
    }

    static void onAimFinished() {
        stunTimer = 0;
    }

    static void clearEffect(BattleResultScreen screen) {
        screen.fireEffect = null;
    }

    static void clearBattle(BattleResultScreen screen) {
        screen.battleLayer = null;
    }

    static void refreshHud(BattleResultScreen screen) {
        screen.touchCount = 0;
    }

    static float updateCloseAnim(BattleResultScreen screen) {
        return screen.dropOffset -= 0.7F;
    }

    static float updateHideAnim(BattleResultScreen screen) {
        return screen.giftRelayWidth -= 0.7F;
    }

    static float updateFlyingItems(BattleResultScreen screen) {
        return screen.giftBubbleWidth -= 0.7F;
    }

    // The clear flash is at full strength: let updateBattle switch the map and the scroll.
    static void runProcessStep(BattleResultScreen screen) {
        screen.inputLocked = true;
    }

    // Ten steps of 0.05 take animSpeed from 0.5 to 1.0 and back.
    static void advanceFade(BattleResultScreen screen) {
        screen.animSpeed += 0.05F;
    }

    static void advanceFadeStep(BattleResultScreen screen) {
        screen.animSpeed -= 0.05F;
    }

    static void onFadeComplete(BattleResultScreen screen) {
        screen.animSpeed = 1.0F;
    }

    // Leaving the lottery: its font is no longer needed.
    static void leaveResult(BattleResultScreen screen) {
        Assets.unloadFont("lottery.fnt");
    }

    // Takes the lottery's box effects off the screen.
    static void clearResult(BattleResultScreen screen) {
        if (backdrop != null) {
            backdrop.clear();
            backdrop.remove();
        }
    }
}
