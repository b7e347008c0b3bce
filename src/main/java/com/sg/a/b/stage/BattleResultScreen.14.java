package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.brironor.engine.sprite.SpriteLoader;
import com.sg.belnerel.BackgroundScene;
import com.sg.belnerel.BattleStage;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.BossActor;
import com.sg.belnerel.ButtonActor;
import com.sg.brironor.play.EffectManager;
import com.sg.brironor.play.FrameAnimation;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.LevelData2;
import com.sg.belnerel.NumberLabel;
import com.sg.brironor.play.PetData;
import com.sg.belnerel.Player;

public final class BattleResultScreen extends BaseScreen {
    public static ImageActor bonusBoxA;
    public static ImageActor bonusBoxB;
    public static ImageActor bonusBoxC;
    public static ParticleActor bonusArrowEffect;
    public static ImageActor frameSprite;
    public static ClearableGroup effectGroup;
    public static BossActor characterAnim;
    public static Player player;
    public static boolean autoPlay;
    public static ParticlePool bossSkill1Effect;
    public static ParticlePool bossSkill2Effect;
    public static ParticlePool bossSkill3Effect;
    public static ParticlePool bossSkill4Effect;
    public static ParticlePool bossSkill5Effect;
    public static ParticlePool bossSkill6Effect;
    public static ParticlePool bossSkill7Effect;
    public static ParticlePool bossSkill8Effect;
    public static ParticlePool ultramanSwordEffect;
    public static ParticlePool ultramanFireballEffect;
    public static ParticlePool item1Effect;
    public static ParticlePool blackHoleEffect;
    public static ParticlePool chestOpenEffect;
    public static ParticlePool bonusScoreEffect;
    public static BossActor bossMoveAnim;
    public static int distanceOffset;
    public static float attackPower;
    public static int bonusCounter;
    public static ParticleActor sparkEffect;
    public static ParticleActor bulletSprite;
    public static ParticleActor bonusFont;
    public static ParticleActor jellyTrail;
    public static float chargeTimer1;
    public static ParticleActor chargeActor;
    public static ParticleActor countdownFont;
    public static ParticleActor missionFont;
    public static ParticlePool jumpEffect;
    public static ParticlePool moveFogEffect;
    public static ParticlePool coinPickupEffect;
    public static ParticlePool dropEffect;
    public static ParticlePool diamondIcon;
    public static ParticlePool eatItemEffect;
    public static ParticlePool missileFogEffect;
    public static ParticlePool bubbleEffect;
    public static ParticlePool bossBeamEffect;
    public static ParticlePool bossShieldEffect;
    public static BattleResultScreen instance;
    private static ParticlePool bigBoostMediumEffect;
    private static ParticlePool bigBoostSmallEffect;
    private static ParticlePool bigBoostWideEffect;
    private static ParticlePool effectFactoryA;
    private static ParticlePool glowSecondaryPool;
    private static ParticlePool glowSecondaryAltPool;
    private static ParticlePool jellyTrailEmitter;
    private static ParticlePool effectFactory;
    private static ParticlePool flyWideEffect;
    private static ParticlePool flyMediumEffect;
    private static ParticlePool flySmallEffect;
    private static ParticlePool magnetEffect;
    private static ParticlePool magnetEmitterB;
    private static ParticlePool chargePool;
    static ParticlePool ultramanLightEffect;
    static BackgroundScene uiStage;
    static float baseScrollSpeed;
    public static float scrollDistance;
    private static ParticlePool countdownEffect;
    private static ParticlePool countdownAltEffect;
    private static ParticlePool bigBoostRedSmall;
    private static ParticlePool bigBoostRedMedium;
    private static ParticlePool bigBoostRedWide;
    public static float scrollSpeed;
    public static boolean levelFinished;
    public static BlendGroup effectTarget;
    public static BlendGroup effectLayer;
    public static BlendGroup groundLayer;
    public static int heroMode;
    public static int overlayColor;
    public static TextureAtlas hudAtlas;
    public static int mode;
    public static BattleStage mapList;
    public static int comboCount;
    public static int backgroundIndex;
    public static NumberLabel distanceBar;
    public static NumberLabel costBar;
    public static ClearableGroup stageRoot;
    public static NumberLabel goalCounter;
    public static LevelData2 levelData;
    public static int tickCounter = 0;
    public static int distanceValue = 0;
    public static int baseScore = 0;
    public static boolean skipHandHint = false;
    public static boolean isActive = true;
    public static boolean isLoaded = false;
    public static boolean adAutoPlay = false;
    public static float chargeTimer = 0.0F;
    public static boolean chestSpawned = false;
    public static float chargeTimer2 = 0.0F;
    public static float chargeTimer3 = 0.0F;
    public static int bonusPercent = 0;
    public static boolean startRushActive = false;
    public static boolean finalPhaseFlag = false;
    public float elapsedTime;
    int[] bossFrameCounts;
    private NumberLabel bossHealthBar;
    private NumberLabel altitudeBar;
    private boolean buttonsEnabled;
    private boolean hasTimer;
    private boolean mirrorLayout;
    private int distanceBase;
    private boolean initialized;
    private String[] mapIds;
    private TextureAtlas storyAtlas;
    ButtonActor jumpButton;
    ButtonActor squatButton;
    private NumberLabel coinBar;
    private ImageActor coinIcon;
    ImageActor bossHpFrame;
    ImageActor bossHpFill;
    private ImageActor gaugeBarB;
    private ImageActor gaugeMarker;
    private ParticlePool shellEmitter;
    private ParticlePool feverEffectFactory;
    private int chosenCharacter;
    private int lastSpeedupTick;

    @Override
    public final void update() {
        if (!(attackPower <= 0.0F)) {
            // Counts attackPower down by the frame time once per update and clamps it at 0. The
            // guard skips the work when it is already 0 or below.
            attackPower = Math.max(attackPower -= deltaTime, 0.0F);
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
                    if (Config.gameMode == 2) {
                        if (!Config.tutorialMode) {
                            for (int i = 0; i < mapIds.length; i++) {
                                mapIds[i] = mapIds[i] + "_" + RandomUtil.range(0, 2);
                            }
                        }
                    } else {
                        scrollSpeed = ((LevelData2) GameContext.levelTable.get(Config.levelIndex)).getScrollSpeed();
                    }

                    if (Config.tutorialMode) {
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
                    statsTracker.reset();
                    Flags.paused = true;
                    Flags.controlsEnabled = true;
                    Flags.finished = false;
                    killCount = 0;
                    itemCount = 0;
                    resetStats();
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
                    SceneManager.addActor(Layer.ui, effectTarget);
                    SceneManager.addActor(Layer.ui, effectLayer);
                    SceneManager.addActor(Layer.ui, groundLayer);
                    SceneManager.addActor(Layer.ui, stageRoot);
                    SoundPlayer.loadMusic("r_bgm_0" + RandomUtil.range(1, 3) + ".ogg");
                    SoundPlayer.playMusic();
                    // Music is always loaded and started, then paused when disabled, so turning
                    // music on later can simply resume it.
                    if (!GameContext.gameData.isMusicEnabled()) {
                        SoundPlayer.pauseMusic();
                    }
                    EffectManager.reset();
                    FrameAnimation.clearAll();

                    // Level mode takes its background from the level data, the other modes pick one at random.
                    if (Config.gameMode != 1) {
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
                        levelData = (LevelData2) GameContext.levelTable.get(Config.levelIndex);
                        backgroundIndex = levelData.getBackgroundIndex();
                    }
                    initBackground(backgroundIndex);
                    mapOverlay = new ClearableGroup();
                    SceneManager.addActor(Layer.map, mapOverlay);
                    mapList = new BattleStage();
                    // Captures the scroll speed chosen above as the base value before any saved
                    // progress is restored.
                    baseScrollSpeed = scrollSpeed;
                    SceneManager.addActor(Layer.map, mapList);
                    // Saved progress is applied only when it matches the current mode, and never
                    // in tutorial.
                    if (Config.levelResume != null && !Config.tutorialMode && Config.gameMode == 1) {
                        restoreProgress(Config.levelResume);
                    } else if (Config.endlessResume != null && !Config.tutorialMode && Config.gameMode == 2) {
                        restoreProgress(Config.endlessResume);
                    }
                    effectGroup = new ClearableGroup();
                    stageRoot.addActor(effectGroup);

                    // The two invisible areas split the 848-wide screen into 424-wide halves
                    // covering y 70 to 480. Swapping controls only exchanges which half jumps and
                    // which squats.
                    Actor jumpArea = new Actor();
                    Actor squatArea = new Actor();
                    if (GameContext.gameData.isControlsSwapped()) {
                        jumpArea.setBounds(424.0F, 70.0F, 424.0F, 410.0F);
                        squatArea.setBounds(0.0F, 70.0F, 424.0F, 410.0F);
                    } else {
                        jumpArea.setBounds(0.0F, 70.0F, 424.0F, 410.0F);
                        squatArea.setBounds(424.0F, 70.0F, 424.0F, 410.0F);
                    }
                    jumpArea.addListener(jumpTouchListener);
                    squatArea.addListener(squatTouchListener);
                    // With button controls, the touch areas get button listeners too, so a press
                    // anywhere in a half is shown on that side's button.
                    if (GameContext.gameData.isButtonControls()) {
                        if (!GameContext.gameData.isControlsSwapped()) {
                            jumpButton = new ButtonActor(hudAtlas.findRegion("055"), hudAtlas.findRegion("055"), 705.0F,
                                    370.0F, "button_jump", false);
                            squatButton = new ButtonActor(hudAtlas.findRegion("057"), hudAtlas.findRegion("057"), 30.0F,
                                    370.0F, "button_squat", false);
                            // In the unswapped layout, jump is moved to the left (x 30) and squat
                            // to the right (x 705), overriding the positions passed to the
                            // constructors.
                            jumpButton.setPosition(30.0F, 370.0F);
                            squatButton.setPosition(705.0F, 370.0F);
                        } else {
                            jumpButton = new ButtonActor(hudAtlas.findRegion("054"), hudAtlas.findRegion("054"), 705.0F,
                                    370.0F, "button_jump", false);
                            squatButton = new ButtonActor(hudAtlas.findRegion("056"), hudAtlas.findRegion("056"), 30.0F,
                                    370.0F, "button_squat", false);
                        }
                        jumpArea.addListener(jumpButtonListener);
                        squatArea.addListener(squatButtonListener);
                        stageRoot.addActor(jumpButton);
                        stageRoot.addActor(squatButton);
                    }
                    // The touch areas are added after the buttons, so they lie above them and
                    // receive the touches.
                    stageRoot.addActor(squatArea);
                    stageRoot.addActor(jumpArea);

                    ButtonActor pauseButton = new ButtonActor(hudAtlas.findRegion("059"), hudAtlas.findRegion("059"),
                            787.0F, 0.0F, "pause", 0);
                    // The pause button is built in every case but shown only outside tutorial and
                    // versus mode. Its click handler is still attached further down.
                    if (!Config.tutorialMode && !Config.versusMode) {
                        stageRoot.addActor(pauseButton);
                    }

                    if (Config.versusMode) {
                        ImageActor avatarFrame = new ImageActor(hudAtlas.findRegion("130"), 757.0F, 0.0F, 0);
                        ImageActor avatar = new ImageActor(Config.avatarAtlas.findRegion("b" + Config.avatarIndex),
                                768.0F, 15.0F, 0);
                        Label nameLabel = new Label(Config.playerName,
                                new Label.LabelStyle(Config.font, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
                        // Right-aligns the name against the avatar: 848 minus the label width
                        // minus an 88 margin.
                        nameLabel.setPosition(848.0F - nameLabel.getWidth() - 88.0F, 5.0F);
                        stageRoot.addActor(avatarFrame);
                        stageRoot.addActor(avatar);
                        stageRoot.addActor(nameLabel);
                    }

                    if (Config.gameMode == 1) {
                        ImageActor scorePanel = new ImageActor(hudAtlas.findRegion("093"), 8.0F, 2.0F, 0);
                        missionTextEffect.spawn(255.0F, 33.0F, effectTarget);
                        NumberLabel targetScore = new NumberLabel(hudAtlas.findRegion("063"), 302.0F, 23.0F, 2, 0.0F,
                                levelData.getBaseScore() + (levelData.getDifficulty() - 10) * 12);
                        // The slash and the distance label are placed from the target label's left
                        // edge, so the "current / target" row follows the width of the target
                        // number.
                        ImageActor slash = new ImageActor(hudAtlas.findRegion("061-2"),
                                targetScore.getX() - targetScore.getTextWidth(), 25.0F, 0);
                        distanceBar = new NumberLabel(hudAtlas.findRegion("063"), slash.getX() - 15.0F, 23.0F, 2, 0.0F,
                                distanceValue);
                        gaugeBarB = new ImageActor(hudAtlas.findRegion("39"), 424.0F, 457.0F, 4);
                        ImageActor gaugeFrame = new ImageActor(hudAtlas.findRegion("40"), 439.0F, 445.0F, 4);
                        // The marker region name is "h" plus the head icon index offset by 35;
                        // index 0 gives "h35".
                        gaugeMarker = new ImageActor(
                                hudAtlas.findRegion("h" + (GameContext.gameData.getHeadIconIndex() + 35)), 436.0F,
                                440.0F, 4);
                        bossHealthBar = new NumberLabel(hudAtlas.findRegion("34"), 476.0F, 415.0F, 2, 0.0F, 0);
                        missionTextEffect.spawn(464.0F, 430.0F, effectTarget);
                        ImageActor gaugeLabel = new ImageActor(hudAtlas.findRegion("120"), 347.0F, 415.0F, 0);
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
                        ImageActor scorePanel = new ImageActor(hudAtlas.findRegion("060"), 8.0F, 5.0F, 0);
                        distanceBar = new NumberLabel(hudAtlas.findRegion("061"), 215.0F, 24.0F, 2, 0.0F, distanceValue);
                        altitudeBar = new NumberLabel(hudAtlas.findRegion("063"), 782.0F, 119.0F, 2, 0.0F,
                                GameContext.gameData.getBestDistance());
                        // The medal region name is "m" plus the medal index offset by 127; index 0
                        // gives "m127".
                        ImageActor medal = new ImageActor(
                                hudAtlas.findRegion("m" + (GameContext.gameData.getMedalIndex() + 127)), 843.0F, 98.0F,
                                2);
                        stageRoot.addActor(scorePanel);
                        stageRoot.addActor(distanceBar);
                        stageRoot.addActor(medal);
                        stageRoot.addActor(altitudeBar);
                        if (!Config.versusMode) {
                            ImageActor boxPanel = new ImageActor(hudAtlas.findRegion("bao00"), 550.0F, 10.0F, 0);
                            bonusBoxA = new ImageActor(hudAtlas.findRegion("bao199"), 519.0F, 28.0F, 0);
                            bonusBoxB = new ImageActor(hudAtlas.findRegion("bao199"), 600.0F, 28.0F, 0);
                            bonusBoxC = new ImageActor(hudAtlas.findRegion("bao199"), 681.0F, 28.0F, 0);
                            ImageActor emptyBoxA = new ImageActor(hudAtlas.findRegion("bao200"), 519.0F, 28.0F, 0);
                            ImageActor emptyBoxB = new ImageActor(hudAtlas.findRegion("bao200"), 600.0F, 28.0F, 0);
                            ImageActor emptyBoxC = new ImageActor(hudAtlas.findRegion("bao200"), 681.0F, 28.0F, 0);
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

                    costBar = new NumberLabel(hudAtlas.findRegion("061"), 445.0F, 24.0F, 2, 0.0F, baseScore);
                    ImageActor coinFrame = new ImageActor(hudAtlas.findRegion("071"), 453.0F, 430.0F, 4);
                    coinIcon = new ImageActor(hudAtlas.findRegion("070"), 452.0F, 430.0F, 4);
                    // The coin counter shows tickCounter divided by 7 with integer division, so 20
                    // ticks display as 2.
                    coinBar = new NumberLabel(hudAtlas.findRegion("069"), 446.0F, 422.0F, 2, 0.0F, tickCounter / 7);
                    ImageActor coinRight = new ImageActor(hudAtlas.findRegion("073"), 471.0F, 430.0F, 4);
                    ImageActor coinLeft = new ImageActor(hudAtlas.findRegion("072"), 289.0F, 430.0F, 4);
                    if (Config.gameMode == 1) {
                        ImageActor goalPanel = new ImageActor(hudAtlas.findRegion("094"), 390.0F, 3.0F, 0);
                        missionTextEffect.spawn(580.0F, 30.0F, effectTarget);
                        ImageActor goalIcon = new ImageActor(hudAtlas.findRegion("" + (levelData.getType() + 100)),
                                400.0F, 23.0F, 0);
                        // A single goal, other than type 8, shows only a centred icon. The count
                        // labels are skipped below when the goal count is 1.
                        if (levelData.getType() != 8 && levelData.getGoalCount() == 1) {
                            goalIcon.resetAnchor();
                            goalIcon.setPosition(511.0F, 33.0F);
                        }
                        NumberLabel goalTotal = new NumberLabel(hudAtlas.findRegion("063"), 637.0F, 23.0F, 2, 0.0F,
                                levelData.getGoalCount());
                        ImageActor goalSlash = new ImageActor(hudAtlas.findRegion("061-2"),
                                goalTotal.getX() - goalTotal.getTextWidth() + 13.0F, 25.0F, 2);
                        goalCounter = new NumberLabel(hudAtlas.findRegion("063"),
                                goalSlash.getX() - goalSlash.getWidth() - 18.0F, 23.0F, 2, 0.0F, 0);
                        stageRoot.addActor(goalPanel);
                        stageRoot.addActor(goalIcon);
                        if (levelData.getGoalCount() != 1) {
                            stageRoot.addActor(goalTotal);
                            stageRoot.addActor(goalSlash);
                            stageRoot.addActor(goalCounter);
                        }
                    } else {
                        ImageActor distancePanel = new ImageActor(hudAtlas.findRegion("062"), 250.0F, 5.0F, 0);
                        stageRoot.addActor(distancePanel);
                        stageRoot.addActor(costBar);
                        stageRoot.addActor(coinFrame);
                        stageRoot.addActor(coinIcon);
                        stageRoot.addActor(coinBar);
                        stageRoot.addActor(coinRight);
                        stageRoot.addActor(coinLeft);
                    }
                    pauseButton.setClickListener(new PauseClickHandler(this));

                    // Every fifth level is a boss level.
                    if (Config.gameMode == 1 && Config.levelIndex % 5 == 0) {
                        bossHpFill = new ImageActor(hudAtlas.findRegion("bosshp1"), 453.0F, 430.0F, 4);
                        bossHpFrame = new ImageActor(hudAtlas.findRegion("bosshp2"), 452.0F, 431.0F, 4);
                        stageRoot.addActor(bossHpFill);
                        stageRoot.addActor(bossHpFrame);
                    }

                    // Item slot 6 set to 1 enables the sprint touch area on the left edge, at x 0
                    // to 110 and y 180 to 290.
                    if (GameContext.gameData.getItemFlags()[6] == 1) {
                        Actor sprintArea = new Actor();
                        sprintArea.setBounds(0.0F, 180.0F, 110.0F, 110.0F);
                        sprintArea.addListener(new SprintTouchListener(this));
                        retryEffect.spawn(56.0F, 236.0F, stageRoot);
                        stageRoot.addActor(sprintArea);
                    }

                    // The player is created after the HUD and touch areas exist and before the
                    // boss and pet sprites are added.
                    createPlayer();
                    setupControls(true);

                    if (Config.gameMode == 1 && Config.levelIndex % 5 == 0) {
                        bossFrameCounts = new int[]{6, 4, 2, 3, 5, 9, 0, 1, 93, 105, 99, 111};
                        String bossName = null;
                        // Level 5 maps to index 0 and level 60 to index 11. The same index selects
                        // the entry in bossFrameCounts, so both must cover the same range of
                        // levels.
                        switch (Config.levelIndex / 5 - 1) {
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
                        SpriteLoader.load(bossName);
                        bossMoveAnim = new BossActor(bossName, "move", bossFrameCounts[Config.levelIndex / 5 - 1]);
                        bossMoveAnim.setScale(1.5F);
                        SceneManager.addActor(Layer.sprite, bossMoveAnim);
                    }

                    // The equipped pet's sprite name is looked up from the pet table and loaded
                    // before its actor is built.
                    if (GameContext.gameData.isPetEquipped() && !Config.tutorialMode) {
                        SpriteLoader.load(((PetData) GameContext.petTable
                                .get(Integer.valueOf(GameContext.gameData.getEquippedPetId()))).getSpriteName());
                        characterAnim = new BossActor(((PetData) GameContext.petTable
                                .get(Integer.valueOf(GameContext.gameData.getEquippedPetId()))).getSpriteName(),
                                "move", true);
                        characterAnim.setPosition(180.0F, 333.0F);
                        SceneManager.addActor(Layer.sprite, characterAnim);
                    }

                    if (Config.gameMode == 1 && levelData.getType() == 8) {
                        SpriteLoader.load("baoxiang");
                        chestIcon = new ImageActor(hudAtlas.findRegion("baoxiang 0"), 566.0F, 8.0F, 0);
                        SceneManager.addActor(Layer.ui, chestIcon);
                    }

                    // A start rush already in progress is resumed. Otherwise an owned start rush
                    // begins with a target 25 short of the stored distance; a stored 500 gives
                    // 475.
                    if (startRushActive) {
                        resumeStartRush();
                    } else if (GameContext.gameData.hasStartRush()) {
                        rushTargetDistance = GameContext.gameData.getStartRushDistance() - 25;
                        startRushActive = true;
                        showStep(3);
                    }

                    if (!Config.tutorialMode) {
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
                            if (((CharacterData) GameContext.characterTable
                                    .get(Integer.valueOf(GameContext.gameData.getSelectedCharacterId()))).type == 21) {
                                bonusCounter++;
                            }
                            startBoost();
                            GameContext.gameData.setBoostCount(GameContext.gameData.getBoostCount() - 1);
                        }

                        // The gift offer appears only outside level mode, when no resume is at
                        // step 17 or beyond, when no start rush is owned, and while gifts remain.
                        if (Config.gameMode != 1 && (Config.endlessResume == null || Config.endlessResume.getStep() < 17)
                                && !GameContext.gameData.hasStartRush() && GameContext.gameData.getGiftCount() > 0) {
                            giftAnimation = FrameAnimation.create("mapObjects", "giftopenfly1", 424.0F, 240.0F, null, 0);
                            giftBubble = new ImageActor(hudAtlas.findRegion("092"), 377.0F, 276.0F, 0, true);
                            giftHint = new ImageActor(hudAtlas.findRegion("097"), 467.0F, 110.0F, 0, true);
                            Actor giftArea = new Actor();
                            giftBubbleWidth = giftBubble.getWidth();
                            giftBubble.addAction(Actions.repeat(-1, Actions.run(new GiftBlinkAction(this, giftArea))));
                            // The tap area is a 107 by 108 box around the gift animation's
                            // position.
                            giftArea.setBounds(giftAnimation.getX() - 52.0F, giftAnimation.getY() - 55.0F, 107.0F,
                                    108.0F);
                            giftArea.setColor(0.0F, 0.0F, 0.0F, 0.6F);
                            giftArea.addListener(new GiftTouchListener(this, giftArea));
                            SceneManager.addActor(Layer.ui, giftAnimation);
                            SceneManager.addActor(Layer.ui, giftBubble);
                            SceneManager.addActor(Layer.ui, giftHint);
                            SceneManager.addActor(Layer.ui, giftArea);
                        }
                    }

                    // The boss intro shows only for a type 10 level, before the guide is finished
                    // and with no pet equipped.
                    if (Config.gameMode == 1 && !GameContext.gameData.isGuideFinished()
                            && !GameContext.gameData.isPetEquipped() && levelData.getType() == 10) {
                        showBossIntro(levelData);
                    }

                    addRewardDisplay();

                    // Resume data is cleared once the first event starts, so a later stage build
                    // cannot apply it a second time.
                    if (Config.gameMode == 1 && Config.levelResume != null) {
                        startEvent(0, (FrameAnimation) null);
                        Config.levelResume = null;
                    } else if (Config.gameMode == 2 && Config.endlessResume != null) {
                        startEvent(0, (FrameAnimation) null);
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
                updateSprites();

                // Only a pet created during setup (equipped, outside tutorial) is given a shadow
                // here.
                if (GameContext.gameData.isPetEquipped() && !Config.tutorialMode) {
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
                        * (1.0F + (GameContext.gameData.bonusPercentOf() + bonusPercent) / 100.0F)));

                startCombo();
                startRush();
                break;

            case 2:
                // touchCount is incremented after this test, so the result or revive screen is
                // built once, ten ticks after entering this mode.
                if (touchCount == 10) {
                    if (Config.gameMode == 2) {
                        // A reviveCount above 10000 goes straight to the fail screen in mode 2. In
                        // other modes nothing is built then.
                        if (reviveCount > 10000) {
                            showFailScreen();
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
                if (GameContext.gameData.hasAutoRevive() && phase == 0) {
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
}
