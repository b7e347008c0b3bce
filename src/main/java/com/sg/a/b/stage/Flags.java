package com.sg.a.b.stage;

/**
 * Build and channel switches, and a few run-time flags the screens set (loaded, paused,
 * inGame, menuMode, finished, controlsEnabled, purchaseEnabled, trialEnabled). The switches marked
 * On are on in the build; the others are off, so the game opens with the logo splash, then
 * SplashScreen2, then LoadingScreen.
 */
public final class Flags {
	public static String aboutText = "";
	public static boolean adEnabled;
	public static boolean altChannel;
	public static boolean altConfirmButton;
	public static boolean altIconFirst;
	public static boolean altIconSecond;
	public static boolean altLayout;
	public static boolean altMorePage;
	public static boolean altPurchaseEffect;
	public static boolean altPurchaseEffect2;
	/** On: a level sprint bought with gems is sent to analytics. */
	public static boolean analyticsEnabled = true;
	public static boolean audioDefaultOn;
	public static boolean autoFinishEnabled;
	public static boolean autoPurchase;
	/** On: the gift panel opens once the reward panel is gone. */
	public static boolean autoShowGift = true;
	public static boolean autoStart;
	public static boolean bigLayout;
	public static boolean billingEnabled;
	/** On: the main map shows the button that opens the treasure page. */
	public static boolean bonusEnabled = true;
	public static boolean bonusPetAltEnabled;
	public static boolean bonusPetEnabled;
	public static boolean checkStage;
	public static boolean compact;
	public static boolean compactLayout;
	public static boolean controlsEnabled;
	public static boolean debugLogging;
	public static boolean extended;
	public static boolean extendedMode;
	public static boolean extraEnabled;
	public static boolean extraRewards;
	public static boolean finished;
	public static boolean firstRun;
	public static boolean forumActivity;
	/** On: the gift popup opens in place of the new-year one, once that is claimed, on entry to the main map once the day's award is taken. */
	public static boolean giftPopup = true;
	public static boolean guideActive;
	/** On: a restart in endless mode shows the guide hand. */
	public static boolean guideEnabled = true;
	public static int guideHandX;
	public static int guideHandY;
	public static boolean guideSeen;
	/** On: the revive and pause dialogs show the guide hand. */
	public static boolean handGuideEnabled = true;
	/** On: the result view shows the guide hand. */
	public static boolean handHintPending = true;
	public static boolean handVisible;
	public static int handX;
	public static int handY;
	public static boolean hasBonus;
	public static boolean hasPremium;
	public static boolean hideLotteryCode;
	/** On: a panel's fade-in step reaches the platform for its hint. */
	public static boolean hintsEnabled = true;
	/** On: the top bar is shown again once the login award slides out. */
	public static boolean hudEnabled = true;
	public static boolean inGame;
	public static boolean introPlayed;
	public static boolean loaded;
	public static boolean loading;
	/** On: each task reward is sent to analytics. */
	public static boolean logEnabled = true;
	/** On: every entry to the main map sends its time slot to analytics. */
	public static boolean logLoginSlot = true;
	public static boolean logPending;
	public static boolean menuMode;
	public static boolean nativeDialog;
	public static boolean nativeDialogShown;
	/** On: the "more games" page opens on entry to the main map once the day's award is taken. */
	public static boolean newGiftPopup = true;
	public static boolean newPlayer;
	/** On: the new-year popup opens on entry to the main map once the day's award is taken, until its reward is claimed. */
	public static boolean newYearEvent = true;
	/** On: every entry to the main map hands the purchases stored meanwhile to the platform. */
	public static boolean notifyPlatformOnMenu = true;
	public static boolean oppoChannel;
	public static boolean overrideAudio;
	public static boolean packsUnlocked;
	public static boolean paused;
	public static boolean petBundleMode;
	public static boolean platformHookAfterLogin;
	public static boolean platformHookOnLogin;
	public static boolean platformHookOnMenu;
	public static boolean primaryAltLayout;
	public static boolean promoEnabled;
	public static boolean promoVariant;
	public static boolean purchaseEnabled;
	public static boolean purchased;
	/** On: each shop purchase is sent to analytics. */
	public static boolean reportEnabled = true;
	public static boolean resetSkin;
	public static boolean returningPlayer;
	public static boolean reviveEnabled;
	/** On: a player without gems is offered the purchase on the revive panel. */
	public static boolean reviveOfferEnabled = true;
	/** On: a revive is sent to analytics. */
	public static boolean reviveTextEnabled = true;
	public static boolean reviveVisible;
	public static boolean secondaryAltLayout;
	/** On: the main map shows the guide hand. */
	public static boolean showGuideHand = true;
	public static boolean showIntro;
	public static boolean showSecondSplash;
	public static boolean showSplash = true;
	/** On: each energy and coin purchase in the shop is sent to analytics. */
	public static boolean showTips = true;
	/** On: each lottery draw is sent to analytics. */
	public static boolean showToast = true;
	public static boolean skipExitDialog;
	public static boolean skipResume;
	public static boolean skipUnlockAnimation;
	public static boolean smsEnabled;
	public static boolean starterPackMode;
	/** On: each granted purchase is sent to analytics. */
	public static boolean trackPurchases = true;
	/** On: entering the level map, the big map or the challenge reaches the platform. */
	public static boolean trackStage = true;
	/** On: each treasure draw is sent to analytics. */
	public static boolean trackingEnabled = true;
	public static boolean trialBuild;
	public static boolean trialEnabled;
	public static boolean trialMode;
	/** On: goes with hintsEnabled. */
	public static boolean tutorialEnabled = true;
	public static boolean updatePaused;
	public static boolean useAltLotteryCode;
	/** On: the logo splash is followed by the second splash (SplashScreen2), then LoadingScreen. */
	public static boolean useLoadingScreen = true;
	public static boolean vipFlag;
	public static boolean wideLayout;
	public static boolean wideScreen;
}
