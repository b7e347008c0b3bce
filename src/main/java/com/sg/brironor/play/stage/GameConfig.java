/*
 * A screen built on BaseScreen that keeps the game's shared resources in static fields and its own
 * widgets in instance fields. Those statics include atlases, fonts, particle pools, dialogs, the
 * countdown timer and selection indexes, so any code can reach them without holding a screen. The
 * methods shown do three kinds of work. One stamps the current clock and calendar date into
 * GameData. A family of static grant methods adds fixed amounts to the player's stocks in GameData
 * and then announces each grant with a tip. Two small helpers either animate the drop panel or ask
 * the screen's paged view to refresh.
 */
package com.sg.brironor.play.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.ui.widget.BitmapNumber;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.ClipGroup;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.CountdownTimer;
import com.sg.belnerel.DialogPanel;
import com.sg.belnerel.GameApp;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.brironor.play.data.GameData;
import java.util.Calendar;

public final class GameConfig extends BaseScreen {
   /**
    * These pools and the other static fields belong to the class, not to one screen instance.
    * Every GameConfig shares them and they outlive any single screen, so whatever loads them must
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
   public static ParticlePool bounceEffects;
   public static ParticlePool bubblePool;
   public static int dayIndex;
   public static ClearableGroup gameStage;
   static BitmapFont labelFont;
   public static boolean bigMapShown;
   public static ClearableGroup overlay;
   public static ClearableGroup rewardGroup;
   public static String adText;
   public static int hourIndex;
   public static int minuteIndex;
   public static boolean blocked;
   public static DialogPanel mainDialog;
   public static DialogPanel confirmDialog;
   public static ParticleActor activePopup;
   public static ParticleActor actionButton;
   public static ParticleActor highlightActor;
   public static boolean popupOpen;
   public static int selectedStage;
   public static int selectedLevel;
   public static int selectedRole;
   static ParticlePool hintPool;
   public static GameConfig game;
   public static TextureAtlas commonAtlas;
   private static NumberLabel timerLabel;
   private static ImageActor badgeIcon;
   private static ParticleActor glowActor;
   private static ParticleActor flashActor;
   private static ParticleActor sparkActor;
   private static CountdownTimer backupTimer;
   static ClearableGroup popupLayer;
   public static TextureAtlas uiAtlas;
   public static BitmapFont tipFont;
   public static BitmapFont numberFont;
   public static TextureAtlas buttonAtlas;
   public static TextureAtlas panelAtlas;
   public static TextureAtlas roleAtlas;
   public static CountdownTimer countdownTimer;
   public static int currentPage;
   public static Color backgroundColor;
   public static GameApp app;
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
   public static String[] nameTexts = new String[7];
   public static String[] labelTexts = new String[7];
   public static String[] descTexts = new String[7];
   public static int[] values = new int[7];
   public static boolean effectsLoaded = false;
   public static boolean needsRefresh = false;
   /**
    * Package-private and starting at 1.0F, so until it is changed any scaling that multiplies by
    * it leaves sizes unchanged.
    */
   static float baseScale = 1.0F;
   public int state;
   public int coinCount;
   public ImageActor headerIcon;
   public NumberLabel coinLabel;
   public NumberLabel gemLabel;
   public NumberLabel hpLabel;
   public ImageActor coinIcon;
   public ImageActor gemIcon;
   public ImageActor hpIcon;
   TextureAtlas mainAtlas;
   TextureAtlas iconAtlas;
   private TextureAtlas bottomAtlas;
   BitmapFont bodyFont;
   BitmapFont boldFont;
   TextureAtlas atlas;
   TextureAtlas dialogAtlas;
   boolean dropped;
   private int guideX;
   private int guideY;
   private ImageActor currentBonus;
   boolean active;
   ParticlePool backButton;
   ParticlePool flyingIconFactory;
   private ParticlePool crystalEffect;
   private ParticlePool closeButton;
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
   PagedView gameState;
   public ButtonActor mainButton;
   public Label titleLabel;
   public ButtonActor secondaryButton;
   TextureAtlas shopAtlas;
   TextureAtlas bigMapAtlas;
   TextureAtlas rewardAtlas;
   TextureAtlas labelAtlas;
   TextureAtlas petAtlas;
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
   ClearableGroup buttonLayer;
   ParticlePool effectFactory;
   private ParticlePool sparkEffect;
   ParticlePool blueAppearEffect;
   ParticlePool bossAppearEffect;
   ParticlePool boxButtonEffect;
   ParticlePool finishEffect;
   private ParticlePool chestEffect;
   private ParticlePool challengeEffect;
   private ParticlePool levelUpEffect;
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
   int maxCount;
   NumberLabel progressLabel;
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
   ParticleActor chestControl;
   private ParticleActor gateControl;
   ParticleActor awardEffect;
   ImageActor lockImage;
   ClearableGroup lockGroup;
   float posX;
   float posY;
   float scrollOffset;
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
   int leftIndex;
   int rightIndex;
   private NumberLabel countLabel;
   int currentCount;
   private ParticleActor fxPanel;
   private ParticleActor sideFxPanel;
   NumberLabel tierLabel;
   ImageActor tierIcon;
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
   ParticleActor rightGlow;
   ClearableGroup leftPanel;
   TextureAtlas recordAtlas;
   protected TextureAtlas baseAtlas;
   ClearableGroup rightDetailPanel;
   Group panelGroup;
   ClipGroup clipGroup;
   ClearableGroup headerLayer;
   ImageActor selector;
   ImageActor shopIcon;
   ImageActor selectedFrame;
   ParticleActor awardButtonEffect;
   boolean busy;
   Group menuGroup;
   ClearableGroup leftMenuPanel;
   ClearableGroup rightMenuPanel;
   ImageActor petImage;
   ImageActor frameImage;
   BitmapNumber countNumber;
   ImageActor petIconImage;
   ClearableGroup resultGroup;
   private TextureAtlas loginAwardAtlas;
   private int awardIndex;
   boolean awardBusy;
   private ParticleActor popupEffect;
   private ClearableGroup mapPanel;
   ClearableGroup detailPanel;
   ParticleActor serviceEffect;
   ClearableGroup dropPanel;
   float animX;
   float animTime;
   float animY;
   Group bannerGroup;
   ClearableGroup centerBanner;
   ClearableGroup detailLayer;
   ClearableGroup pageGroup;
   Group backGroup;
   private ParticleActor hintActor;
   ClearableGroup footerPanel;
   ClearableGroup exitPanel;
   ParticleActor currentEffect;
   private ParticleActor tradeHotspot;
   ParticleActor challengeHotspot;
   ParticleActor effectLayer;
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
   ParticleActor rightArrow;
   Group overlayGroup;
   boolean overlayBusy;
   ParticleActor overlayEffect;
   ParticleActor overlayGlow;
   protected TextureAtlas glowAtlas;
   boolean initialized = false;
   private int progress = 0;
   /**
    * Field initialisers run before the constructor body, so this listener receives a screen whose
    * constructor-set fields are still defaults. At that point maxPets is 0 and discountNames,
    * eventIds and achievedIds are null, so the listener's constructor must not rely on them.
    */
   private InputListener touchListener = new StageTouchListener(this);
   boolean loadingDone = false;
   /**
    * Final, so the only place it can be assigned is the constructor, which sets it to 10.
    */
   private final int maxPets;
   int tapCount;
   String[] discountNames;
   boolean firstSetDone;
   boolean boostReady;
   boolean giftShown;
   boolean scrolling;
   int[] eventIds;
   int[] achievedIds;
   boolean eventsChecked;

   public GameConfig() {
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
    * Calendar. countdownTimer must already be assigned before this is called.
    */
   public static void recordDateTime() {
      GameData.setClockDate(countdownTimer.getClock().getDateStamp());
      GameData.setClockTime(countdownTimer.getClock().getTimeStamp());
      // Calendar field 1 is YEAR. The lines below read field 5 (DAY_OF_MONTH), 11 (HOUR_OF_DAY on
      // a 0 to 23 scale), 12 (MINUTE) and 13 (SECOND).
      GameData.setYear(Calendar.getInstance().get(1));
      // Field 2 is MONTH, which Calendar counts from 0. The +1 stores January as 1 and December as
      // 12.
      GameData.setMonth(Calendar.getInstance().get(2) + 1);
      GameData.setDay(Calendar.getInstance().get(5));
      GameData.setHour(Calendar.getInstance().get(11));
      GameData.setMinute(Calendar.getInstance().get(12));
      GameData.setSecond(Calendar.getInstance().get(13));
   }

   /**
    * Each grant method works the same way: read a stock through its GameData getter, add a fixed
    * amount, write it back, then call showTip. None of them checks a cap, and none refreshes any
    * on-screen label itself.
    */
   static void grantSmallSoulBurnPack() {
      GameData.setShields(GameData.getShields() + 1);
      GameData.setSoulBurns(GameData.getSoulBurns() + 1);
      GameData.setGold(GameData.getGold() + 1888);
      // Every grant uses the same tip call: the shared static tipFont, an opaque white Color
      // created fresh on each call, and 60.0F as the last argument. Only the message string
      // changes from one grant to the next.
      showTip("\u83b7\u5f97\uff1a\u7075\u9b42\u71c3\u70e7x1,\u62a4\u76fex1,\u91d1\u5e01x1888", tipFont,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Same as grantSmallSoulBurnPack minus the soul burn, with 888 gold instead of 1888.
    */
   static void grantShieldPack() {
      GameData.setShields(GameData.getShields() + 1);
      GameData.setGold(GameData.getGold() + 888);
      showTip("\u83b7\u5f97\uff1a\u62a4\u76fex1,\u91d1\u5e01x888", tipFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Gold is written first here, unlike the other packs. Since each stock is updated on its own,
    * the order of writes has no effect on the totals.
    */
   static void grantLargeSoulBurnPack() {
      GameData.setGold(GameData.getGold() + 3888);
      GameData.setShields(GameData.getShields() + 2);
      GameData.setSoulBurns(GameData.getSoulBurns() + 1);
      showTip("\u83b7\u5f97\uff1a\u7075\u9b42\u71c3\u70e7x1,\u62a4\u76fex2,\u91d1\u5e01x3888", tipFont,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Changes only the diamond count, raising it by 400. For example, 50 diamonds become 450.
    */
   static void grantDiamondPack() {
      GameData.setDiamonds(GameData.getDiamonds() + 400);
      showTip("\u83b7\u5f97\uff1a\u94bb\u77f3x400", tipFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Touches six stocks in one call. Starting from 1000 gold and 3 shields, it ends at 9888 gold
    * and 13 shields. Diamonds, energy, life relays and soul burns rise by 200, 10, 5 and 10.
    */
   static void grantSupplyPack() {
      GameData.setDiamonds(GameData.getDiamonds() + 200);
      GameData.setGold(GameData.getGold() + 8888);
      GameData.setEnergy(GameData.getEnergy() + 10);
      GameData.setShields(GameData.getShields() + 10);
      GameData.setLifeRelays(GameData.getLifeRelays() + 5);
      GameData.setSoulBurns(GameData.getSoulBurns() + 10);
      showTip("200\u94bb,8888\u91d1,10\u80fd\u91cf10\u7075\u9b42\u71c3\u70e710\u62a4\u76fe5\u751f\u547d\u63a5\u529b", tipFont,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * The largest grant here, adding 1000000 diamonds, 9000000 gold and 99 of each of the four item
    * stocks.
    */
   static void grantMaxPack() {
      GameData.setDiamonds(GameData.getDiamonds() + 1000000);
      GameData.setGold(GameData.getGold() + 9000000);
      GameData.setEnergy(GameData.getEnergy() + 99);
      GameData.setShields(GameData.getShields() + 99);
      GameData.setLifeRelays(GameData.getLifeRelays() + 99);
      GameData.setSoulBurns(GameData.getSoulBurns() + 99);
      showTip("1000000\u94bb,9000000\u91d1,99\u80fd\u91cf99\u7075\u9b42\u71c3\u70e799\u62a4\u76fe99\u751f\u547d\u63a5\u529b",
            tipFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Changes only energy, raising it by 10.
    */
   static void grantEnergyPack() {
      GameData.setEnergy(GameData.getEnergy() + 10);
      showTip("\u83b7\u5f97\uff1a10\u80fd\u91cf\uff01", tipFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Adds diamonds and gold together. For example, 0 diamonds and 500 gold become 100 and 3500.
    */
   static void grantDiamondGoldPack() {
      GameData.setDiamonds(GameData.getDiamonds() + 100);
      GameData.setGold(GameData.getGold() + 3000);
      showTip("\u83b7\u5f97\uff1a\u94bb\u77f3x100\u3001\u91d1\u5e01x3000", tipFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   // Slides the drop panel down off the screen.
   static void hideDropPanel(GameConfig screen) {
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
      GameData.setGold(GameData.getGold() + 2888);
      GameData.setShields(GameData.getShields() + 1);
      GameData.setLifeRelays(GameData.getLifeRelays() + 1);
      showTip("\u83b7\u5f97\uff1a\u751f\u547d\u63a5\u529bx1,\u62a4\u76fex1,\u91d1\u5e01x2888", tipFont,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Only forwards to the screen's PagedView. The grant method itself updates no UI, so this is
    * the step that asks the view to refresh, and gameState must already exist.
    */
   static void refreshAfterLifeRelayPack(GameConfig screen) {
      screen.gameState.refresh();
   }

   /**
    * Identical to grantLifeRelayPack except that the gold amount is 3888 instead of 2888.
    */
   static void grantBigLifeRelayPack() {
      GameData.setGold(GameData.getGold() + 3888);
      GameData.setShields(GameData.getShields() + 1);
      GameData.setLifeRelays(GameData.getLifeRelays() + 1);
      showTip("\u83b7\u5f97\uff1a\u751f\u547d\u63a5\u529bx1,\u62a4\u76fex1,\u91d1\u5e01x3888", tipFont,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Does exactly what refreshAfterLifeRelayPack does: it calls gameState.refresh() on the given
    * screen.
    */
   static void refreshAfterBigLifeRelayPack(GameConfig screen) {
      screen.gameState.refresh();
   }

   /**
    * The only pack that adds two life relays. It trades gold for them, giving 1888 gold instead of
    * 2888.
    */
   static void grantDoubleLifeRelayPack() {
      GameData.setGold(GameData.getGold() + 1888);
      GameData.setShields(GameData.getShields() + 1);
      GameData.setLifeRelays(GameData.getLifeRelays() + 2);
      showTip("\u83b7\u5f97\uff1a\u751f\u547d\u63a5\u529bx2,\u62a4\u76fex1,\u91d1\u5e01x1888", tipFont,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Pays diamonds rather than gold: 50 diamonds, plus 1 shield and 1 life relay.
    */
   static void grantDiamondShieldPack() {
      GameData.setDiamonds(GameData.getDiamonds() + 50);
      GameData.setShields(GameData.getShields() + 1);
      GameData.setLifeRelays(GameData.getLifeRelays() + 1);
      showTip("\u83b7\u5f97\uff1a\u94bb\u77f3x50,\u62a4\u76fex1,\u751f\u547d\u63a5\u529bx1", tipFont,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Same shape as grantDiamondShieldPack, but with 20 diamonds instead of 50.
    */
   static void grantSmallDiamondShieldPack() {
      GameData.setDiamonds(GameData.getDiamonds() + 20);
      GameData.setShields(GameData.getShields() + 1);
      GameData.setLifeRelays(GameData.getLifeRelays() + 1);
      showTip("\u83b7\u5f97\uff1a\u94bb\u77f3x20,\u62a4\u76fex1,\u751f\u547d\u63a5\u529bx1", tipFont,
            new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }
}
