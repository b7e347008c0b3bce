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
import com.sg.brironor.engine.scene.GameStage;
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
import com.sg.brironor.play.GameData;
import com.sg.brironor.play.GameRole;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.play.LevelData;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.Player;
import com.sg.belnerel.Prize;
import com.sg.belnerel.TrapActor;
import java.util.ArrayList;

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
    public static ParticlePool scoreEffect;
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
    static LevelData levelData;
    static float shakeTime;
    private static int pendingChapter;
    private static int pendingLevel;
    private static ParticleActor warningEffect;
    private static ParticleActor countdownEffect;
    private static float shakeX;
    private static float shakeY;
    static ParticleActor hintEffect;
    public static float speedFactor;
    static BlendGroup effectLayer;
    private static ParticlePool bigBoostSmallEffect;
    private static ParticlePool jellyTrailEmitter;
    private static ParticlePool boostPool;
    private static ParticlePool magnetPool;
    private static ParticlePool reviveFlashPool;
    public static float scrollSpeed;
    private static int comboCount;
    public static boolean gameStarted;
    public static BlendGroup frontLayer;
    public static BlendGroup effectsLayer;
    public static BlendGroup sceneryLayer;
    public static int currentLevel;
    public static int currentChapter;
    public static TextureAtlas gameAtlas;
    public static int score;
    public static BackgroundScene background;
    public static int coinCount;
    public static int diamondCount;
    public static NumberLabel scoreLabel;
    public static NumberLabel coinLabel;
    public static ClearableGroup stageRoot;
    public static NumberLabel distanceLabel;
    public static int highScore;
    public static GameRole role;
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
    boolean ready;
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
    ParticleActor dustEffect;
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
    private ParticleActor reviveEffect;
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

    // Stops the endless scrolling and slides the scene half a screen to the left.
    static void slideSceneLeft() {
        scrollSpeed = 0.0F;
        // After removeIndex the next action shifts into slot i, so i-- makes the loop check that
        // slot again. Without it, two RepeatActions in a row would leave the second one running.
        for (int i = 0; i < background.getActions().size; i++) {
            if (background.getActions().get(i) instanceof RepeatAction) {
                background.getActions().removeIndex(i);
                i--;
            }
        }
        // The scenery layer gets the same removal, so its endless motion stops along with the
        // background's.
        for (int i = 0; i < sceneryLayer.getActions().size; i++) {
            if (sceneryLayer.getActions().get(i) instanceof RepeatAction) {
                sceneryLayer.getActions().removeIndex(i);
                i--;
            }
        }
        // Every line in this method depends on scrollSpeed already being 0 here. For example, the
        // trap speed below works out to max(0 * 0.65, 0 - 4) = max(0, -4) = 0.
        MoveByAction action = Actions.moveBy(-424.0F, 0.0F, 2.5F, Interpolation.pow2Out);
        background.addAction(action);
        // The new endless scroll is added after the slide, and scene2d runs an actor's actions
        // side by side. The scroll therefore starts at once instead of waiting for the slide to
        // finish.
        background.addAction(Actions.repeat(-1, background.scrollAction()));
        MoveByAction action1 = Actions.moveBy(-424.0F, 0.0F, 2.5F, Interpolation.pow2Out);
        sceneryLayer.addAction(action1);
        MoveByAction action2 = Actions.moveBy(-424.0F, 0.0F, 2.5F, Interpolation.pow2Out);
        // prepareMove is called before the player gets the slide, so the player is set up before
        // it starts moving. The player then slides the same 424 units as the scene and keeps its
        // place relative to the ground.
        player.prepareMove();
        player.addAction(action2);
        // Every child of background layer 1 is cast to TrapActor. Any other kind of actor in that
        // layer would throw a ClassCastException here.
        SnapshotArray children = background.getLayer(1).getChildren();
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
        if (Settings.showIntro) {
            GameStage stage = GameMain.currentStage;
        }
        if (Settings.autoStart) {
            showHand();
        }
        // 设置界面
        ShapeGroup shape = new ShapeGroup();
        // This shade covers the full 848x480 screen at 50% black, so the game behind the result
        // panel is dimmed.
        shape.setRect(0.0F, 0.0F, 848.0F, 480.0F);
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
        ButtonActor buttonActor = new ButtonActor(GameConfig.iconAtlas.findRegion("055"), GameConfig.iconAtlas.findRegion("055"), 766.0F, 23.0F, "kefu", 0);
        root.addActor(buttonActor);
        // The effect is spawned at the centre of the "kefu" button: its x plus half its width, and
        // its y plus half its height.
        closeAction = GameConfig.fxPool.spawnIn(buttonActor.getX() + buttonActor.getWidth() / 2.0F, buttonActor.getHeight() / 2.0F + buttonActor.getY(), root);
        // The shop effect has its own BlendGroup. That group is added to the top layer after root,
        // so it draws above the panel.
        BlendGroup groupShop = new BlendGroup();
        // This uses the same centre calculation as above, here for the "buyLibao" button.
        ParticleActor showShop = this.buyPool.spawnIn(btnBuylibao.getX() + btnBuylibao.getWidth() / 2.0F, btnBuylibao.getHeight() / 2.0F + btnBuylibao.getY(), groupShop);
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
        shape.setRect(0.0F, 0.0F, 848.0F, 480.0F);
        shape.setColor(new Color(0.0F, 0.0F, 0.0F, 0.5F));
        SceneManager.addToLayer(Layer.top, shape);

        Group group = new Group();
        SceneManager.addToLayer(Layer.most, group);
        // 动画
        BlendGroup effectGroup = new BlendGroup();
        SceneManager.addToLayer(Layer.most, effectGroup);
        // Both effects spawn at the screen centre (424,240), but into different groups: the
        // firework goes into the plain group and the flame into the blend group.
        ParticleActor firework = bigBoostSmallEffect.spawnIn(424.0F, 240.0F, group);
        ParticleActor flame = jellyTrailEmitter.spawnIn(424.0F, 240.0F, effectGroup);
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
        ImageActor imgLoadCharacter = new ImageActor(gameAtlas.findRegion("roleAddition"), 1070.0F, 135.0F, 2);
        // "" + rate turns the rate into the text that BitmapNumber draws with the coinPercentNum
        // digit images. The values -7 and 6 are passed the same way for both numbers.
        BitmapNumber lbCoinA = new BitmapNumber(gameAtlas.findRegion("coinPercentNum"), "" + GameData.instance.getCoinRateA(), ".", -7, 6);
        BitmapNumber lbCoinB = new BitmapNumber(gameAtlas.findRegion("coinPercentNum"), "" + GameData.instance.getCoinRateB(), ".", -7, 6);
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
}
