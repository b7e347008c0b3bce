/*
 * Keeps one player's entire save record in fields (currencies, settings, hero and pet levels,
 * ranks and experience, unlock flags, per-stage arrays, task flags, achievement data and many
 * counters) and serializes it as a RecordReader and RecordWriter over DataInputStream and
 * DataOutputStream. read and write walk the saved fields in one shared order with no tags or
 * version marker, so that order alone defines the byte layout. Setters for the selected hero, pet
 * and boss, their levels and ranks, and the pet and boss switches call refreshStats. refreshStats
 * rebuilds the derived totals and passes them to applyStats. Many members near the end only
 * forward to or rename others.
 */
package com.sg.belnerel;

import com.sg.a.b.stage.ItemRecord;
import com.sg.a.a.reward.LevelUnlockCodes;
import com.sg.a.a.reward.RecordReader;
import com.sg.a.a.reward.RecordWriter;
import com.sg.a.a.reward.SaveManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * One object is both the in-memory record and its own serializer. A change to any saved field's
 * type or position has to be made in read and write together, or every value after that point is
 * misread.
 */
public final class GameSave extends GameState2 implements RecordReader, RecordWriter {
    /**
     * Public and static, so every GameSave shares this one Calendar. It is created when the class
     * loads and holds the time of that moment until something changes it.
     */
    public static Calendar calendar = Calendar.getInstance();
    /**
     * The eight total and base values in this group are outputs of refreshStats, yet read and
     * write also store them. A freshly loaded record therefore reports the totals from its last
     * save until a refreshing setter or newGame recomputes them.
     */
    private int totalCount;
    private int totalInterval;
    private float totalRate;
    private int totalPower;
    private float totalRatio;
    private float totalTimeLimit;
    /**
     * Holds the hero's time limit alone. totalTimeLimit starts from the same value and then gains
     * the pet and boss additions.
     */
    private float baseTimeLimit;
    private float totalScale;
    private int extraValue;
    private boolean extraFlag;
    private int extraCounter;
    private boolean extraSwitch;
    private boolean extraToggle;
    private boolean extraMarker;
    private int recordScore;
    private int recordTime;
    /**
     * Clamped from above by setCapValue and raised to at least 1 by getCapValue, so the stored
     * value itself can still be zero or negative.
     */
    private int capValue;
    private int skinIndex;
    private int renameItemId;
    private boolean reviewed;
    /**
     * read and write put ownedIdCount in front of these ids as a length prefix. write recomputes
     * that count from this list first, so the list decides what gets saved.
     */
    private ArrayList<Integer> ownedIds = new ArrayList<Integer>();
    /**
     * write emits only the first itemRecordCount entries and does not refresh that count from the
     * list. Records added here reach the stream only after syncItems or setItemRecordCount raises
     * the count.
     */
    private ArrayList<ItemRecord> itemRecords = new ArrayList<ItemRecord>();
    private boolean guideFinished = false;
    /**
     * A new profile takes its starting values from the ten-argument constructor. The no-argument
     * constructor leaves these at zero and false until read fills them.
     */
    private int energy;
    private int lives;
    private int coins;
    private int gems;
    private int keys;
    private int health;
    private int score;
    private boolean musicOn;
    private boolean soundOn;
    private boolean vibrateOn;
    private boolean hintsOn;
    private boolean notificationsOn;
    /**
     * Also written by setRewardLevel, so the task panel's quest index and the current stage share
     * one value.
     */
    private int currentStage;
    private int maxStage;
    private int currentWave;
    private int maxWave;
    private int selectedHero;
    private int firstHeroLevel;
    private int secondHeroLevel;
    private int thirdHeroLevel;
    private boolean secondHeroUnlocked;
    private boolean thirdHeroUnlocked;
    private int initialHeroLevel;
    /**
     * Can differ from ownedIds.size() after setOwnedIds or direct list changes, until write or
     * syncItems refreshes it.
     */
    private int ownedIdCount;
    private int selectedBoss;
    private boolean bossEquipped;
    private int firstPetLevel;
    private int secondPetLevel;
    private int thirdPetLevel;
    private boolean firstPetUnlocked;
    private boolean secondPetUnlocked;
    private boolean thirdPetUnlocked;
    private int initialPetLevel;
    private int selectedPet;
    private boolean petEnabled;
    /**
     * Login and calendar bookkeeping. All of it is saved and set through plain setters that do not
     * check the values.
     */
    private boolean dailyTaken;
    private int lastDay;
    private int lastMonth;
    private int lastYear;
    private int loginYear;
    private int loginMonth;
    private int loginDay;
    private int bonusHour;
    private int bonusMinute;
    private int bonusSecond;
    private int loginStreak;
    /**
     * The constructor takes the per-stage arrays by reference, and read replaces them with new
     * arrays of 100, 100, 100, 100 and 10 entries, plus 200 for levelRecords. write loops to those
     * same fixed bounds whatever the arrays' real lengths, so a caller's array that is shorter
     * makes write throw after earlier fields are already out.
     */
    private int[] stageStars;
    private int[] stageScores;
    private int[] stageTimes;
    private int[] stageClears;
    private int[] chapterStars;
    private boolean chapterRewardTaken;
    private int[] levelRecords;
    /**
     * The TaskDone fields hold 0 or 1 as set by the complete methods. The offer checks near the
     * end treat any nonzero value as done.
     */
    private int killTaskDone;
    private int killCount;
    private int bossKillCount;
    private int enemyKillTotal;
    private int coinEarned;
    private int coinSpent;
    private int gemSpent;
    private int gemEarned;
    private int playCount;
    private int winCount;
    private int comboTaskDone;
    private int maxCombo;
    private int comboTotal;
    private int perfectCount;
    private int coinTaskDone;
    private int coinTotal;
    private int stageTaskDone;
    private int stageTotal;
    private int upgradeTaskDone;
    private int upgradeTotal;
    private int shareTaskDone;
    private int shareTotal;
    private int loginTaskDone;
    private int loginTotal;
    private int reviveCount;
    private int itemUseCount;
    private int bestTime;
    private int bestScore;
    private int bestBossTime;
    private int bossScore;
    private int totalPlayTime;
    private int adWatchCount;
    private String playerName;
    private int vipLevel;
    private boolean adsRemoved;
    /**
     * Unlike the stage arrays, read fills this array in place for its current length instead of
     * allocating a new one. write always emits exactly eight entries, so the array has to exist
     * before read and hold eight values for both sides to line up.
     */
    private int[] dailyRewards;
    private int firstRechargeDone;
    private int rechargeTotal;
    private boolean monthCardActive;
    private int signInDay;
    private int signInRound;
    /**
     * Stored count of item records to write. The ten-argument constructor sets it to 0 whatever
     * list it receives.
     */
    private int itemRecordCount;
    /**
     * Starts true in a new profile and is cleared by clearFirstLaunch.
     */
    private boolean firstLaunch;
    private boolean autoFire;
    private boolean fastMode;
    private boolean tipsEnabled;
    private boolean ratePrompted;
    private boolean giftTaken;
    private int fourthHeroLevel;
    private int fifthHeroLevel;
    private boolean fourthHeroUnlocked;
    private boolean fifthHeroUnlocked;
    private int fourthPetLevel;
    private boolean fourthPetUnlocked;
    private int firstHeroRank;
    private int secondHeroRank;
    private int thirdHeroRank;
    private int fourthHeroRank;
    private int fifthHeroRank;
    private boolean starterPackBought;
    private int firstHeroExp;
    private int secondHeroExp;
    private int thirdHeroExp;
    private int fourthHeroExp;
    private int fifthHeroExp;

    /**
     * Consumable counts. The first three are also reached through the getItemOneCount to
     * getItemThreeCount aliases.
     */
    private int soulBurns;
    private int shields;
    private int lifeRelays;
    private int wings;
    private int deathDashes;
    private boolean specialRoleUnlocked;
    /**
     * The fixed-size arrays from here on are written and read with no length prefix. Their lengths
     * are therefore part of the byte layout: 25 here, then 100, 5, 10, 138, 29, 10 and 10 further
     * down.
     */
    private int[] ownedParts = new int[25];
    /**
     * Saved as its own int ahead of skillList, which carries a separate length prefix. Nothing in
     * this class keeps it equal to skillList.size().
     */
    private int skillCount;
    private ArrayList<Integer> skillList = new ArrayList<Integer>();
    /**
     * setLatestBossId writes this field.
     */
    private int latestPetId;
    /**
     * Reached through getObtainCount and setObtainCount.
     */
    private int petDrawCount;
    /**
     * The field initializer applies under both constructors, so a new profile starts at 10
     * minutes. read overwrites it with the saved value.
     */
    private int timerMinute = 10;
    private int timerSecond;
    private boolean noonBonusClaimed;
    private boolean eveningBonusClaimed;
    private int dailyChances;
    private int cycleProgress;
    private boolean newYearRewardClaimed;
    private int rewardLevel;
    private int rewardProgress;
    private int levelScoreTotal;
    private int[] levelValues = new int[100];
    private int bonusCount;
    private int[] roleCounts = new int[5];
    private int bestDistance;
    private int bestCoins;
    private int bestDistancePet;
    private int bestChain;
    private int distance;
    private int points;
    /**
     * Also written by setRewardProgress, so getCount reports the task progress.
     */
    private int count;
    private int countA;
    private int countB;
    private int countC;
    private int countD;
    private int[] collectedByType = new int[10];
    private boolean completed;
    private int itemTotal;
    private int winStreak;
    private int loseStreak;
    private boolean lastWin;
    private int rank;
    private int rankIndex;
    private int myRank;
    private int otherRank;
    private int rankCountA;
    private int rankCountB;
    private int badgeIndex;
    private int medalIndex;
    /**
     * The ten-argument constructor fills every entry with 1. Under the no-argument constructor all
     * entries stay 0 until read.
     */
    private int[] achievementStates = new int[138];
    /**
     * progressOfType0 through progressOfType28 each read the index matching their number. Type 1
     * is the exception: it reports perfectCount instead of index 1.
     */
    private int[] achievementStats = new int[29];
    /**
     * Saved with a count prefix by writeIds and rebuilt as a new list by readIds.
     */
    private ArrayList<Integer> achievedIds = new ArrayList<Integer>();
    private int activityExp;
    private int activityLevel;
    private int[] unlocks = new int[10];
    private int[] guideFlags = new int[10];
    /**
     * setRemaining writes this count. It is saved on its own and is not tied to the length of
     * giftIds.
     */
    private int giftCount;
    private ArrayList<Integer> giftIds = new ArrayList<Integer>();
    private boolean premiumPackBought;
    private int firstOfferCount;
    private int secondOfferCount;
    // Not saved: run and screen state.
    private boolean changed;
    private int loginAwardState;
    private boolean notice;
    private int listIndex;
    private int itemIdA;
    private int itemIdB;
    private int itemCountA;
    private int itemCountB;
    private int cardCountA;
    private int cardCountB;
    private boolean perfectRun;
    /**
     * Cleared by newGame together with perfectRun and changed.
     */
    private int boostCount;

    /**
     * Leaves every field at its Java default or field initializer. The arrays supplied by the
     * other constructor, playerName and dailyRewards are null; ownedIds and itemRecords are empty
     * lists; achievementStates is all 0.
     */
    public GameSave() {}

    /**
     * Builds a new profile's starting values and keeps the caller's arrays and lists by reference,
     * so later changes made through either side are seen by both. ownedIds must be non-null
     * because its size is read at once.
     */
    public GameSave(final ArrayList ownedIds, final int[] stageStars, final int[] stageScores, final int[] stageTimes, final int[] stageClears, final int[] chapterStars, final int[] levelRecords, final String playerName, final int[] dailyRewards, final ArrayList itemRecords) {
        this.energy = 10;
        this.lives = 4;
        this.coins = 50;
        this.gems = 0;
        this.keys = 0;
        this.health = 0;
        this.score = 0;
        this.musicOn = true;
        this.soundOn = true;
        this.vibrateOn = false;
        this.hintsOn = true;
        this.notificationsOn = true;
        this.currentStage = 1;
        this.maxStage = 0;
        this.currentWave = 0;
        this.maxWave = 0;
        this.selectedHero = 0;
        this.firstHeroLevel = 1;
        this.secondHeroLevel = 1;
        this.thirdHeroLevel = 1;
        this.secondHeroUnlocked = false;
        this.thirdHeroUnlocked = false;
        // Runs after firstHeroLevel is set to 1, so this stores 1. If it ran above that assignment
        // it would store the default 0.
        this.initialHeroLevel = this.getHeroLevel(0);
        this.ownedIds = ownedIds;
        // Taken from the list as passed, for example 3 for three starting ids.
        this.ownedIdCount = ownedIds.size();
        this.selectedBoss = 1;
        this.bossEquipped = false;
        this.firstPetLevel = 1;
        this.secondPetLevel = 1;
        this.thirdPetLevel = 1;
        this.firstPetUnlocked = false;
        this.secondPetUnlocked = false;
        this.thirdPetUnlocked = false;
        // The same ordering rule applies as for initialHeroLevel: firstPetLevel is already 1 here,
        // so getPetLevel(0) yields 1.
        this.initialPetLevel = this.getPetLevel(0);
        this.selectedPet = 0;
        this.petEnabled = false;
        this.dailyTaken = false;
        // The last-day, login-date and bonus-time fields start from fixed values, not from the
        // current date.
        this.lastDay = 10;
        this.lastMonth = 11;
        this.lastYear = 2014;
        this.loginYear = 2014;
        this.loginMonth = 11;
        this.loginDay = 23;
        this.bonusHour = 10;
        this.bonusMinute = 9;
        this.bonusSecond = 0;
        this.loginStreak = 0;
        this.stageStars = stageStars;
        this.stageScores = stageScores;
        this.stageTimes = stageTimes;
        this.stageClears = stageClears;
        this.chapterStars = chapterStars;
        this.chapterRewardTaken = false;
        this.levelRecords = levelRecords;
        this.killTaskDone = 0;
        this.killCount = 0;
        this.bossKillCount = 0;
        this.enemyKillTotal = 0;
        this.coinEarned = 0;
        this.coinSpent = 0;
        this.gemSpent = 0;
        this.gemEarned = 0;
        this.playCount = 0;
        this.winCount = 0;
        this.comboTaskDone = 0;
        this.maxCombo = 0;
        this.comboTotal = 0;
        this.perfectCount = 0;
        this.coinTaskDone = 0;
        this.coinTotal = 0;
        this.stageTaskDone = 0;
        this.stageTotal = 0;
        this.upgradeTaskDone = 0;
        this.upgradeTotal = 0;
        this.shareTaskDone = 0;
        this.shareTotal = 0;
        this.loginTaskDone = 0;
        this.loginTotal = 0;
        this.reviveCount = 0;
        this.itemUseCount = 0;
        this.bestTime = 5001;
        this.bestScore = 0;
        this.bestBossTime = 5001;
        this.bossScore = 0;
        this.totalPlayTime = 0;
        this.adWatchCount = 0;
        this.playerName = playerName;
        this.vipLevel = 0;
        this.adsRemoved = false;
        this.dailyRewards = dailyRewards;
        this.firstRechargeDone = 0;
        this.rechargeTotal = 0;
        this.monthCardActive = false;
        this.signInDay = 1;
        this.signInRound = 1;
        // itemRecordCount is set to 0 further down regardless of this list's size. Records passed
        // in are not written until the count is raised.
        this.itemRecords = itemRecords;
        this.itemRecordCount = 0;
        this.firstLaunch = true;
        this.autoFire = false;
        this.fastMode = false;
        this.tipsEnabled = true;
        this.ratePrompted = false;
        this.giftTaken = false;
        this.fourthHeroLevel = 1;
        this.fifthHeroLevel = 1;
        this.fourthHeroUnlocked = false;
        this.fifthHeroUnlocked = false;
        this.fourthPetLevel = 1;
        this.fourthPetUnlocked = false;
        this.firstHeroRank = 0;
        this.secondHeroRank = 0;
        this.thirdHeroRank = 0;
        this.fourthHeroRank = 0;
        this.fifthHeroRank = 0;
        this.starterPackBought = false;
        this.firstHeroExp = 0;
        this.secondHeroExp = 0;
        this.thirdHeroExp = 0;
        this.fourthHeroExp = 0;
        this.fifthHeroExp = 0;
        this.guideFinished = false;
        // Every achievement starts in state 1. statForTopRow counts only states above 1, so it
        // reports 0 for a new profile.
        Arrays.fill(this.achievementStates, 1);
    }

    // Level of the pet in the given slot; 100 for an unknown slot.
    private int getPetLevel(final int slot) {
        // Slots 0 to 3 map to the four pet level fields. Anything else, including a selectedPet of
        // 4 or -1, gets 100 instead of an exception.
        int level;
        switch (slot) {
            case 0:
                level = this.firstPetLevel;
                break;
            case 1:
                level = this.secondPetLevel;
                break;
            case 2:
                level = this.thirdPetLevel;
                break;
            case 3:
                level = this.fourthPetLevel;
                break;
            default:
                level = 100;
                break;
        }
        return level;
    }

    public final int getSkinIndex() {
        return this.skinIndex;
    }

    public final void setOwnedIdCount(final int ownedIdCount) {
        this.ownedIdCount = ownedIdCount;
    }

    public final int getSecondHeroRank() {
        return this.secondHeroRank;
    }

    public final void setBonusHour(final int bonusHour) {
        this.bonusHour = bonusHour;
    }

    public final int getThirdHeroRank() {
        return this.thirdHeroRank;
    }

    public final void setKillCount(final int killCount) {
        this.killCount = killCount;
    }

    public final int getFourthHeroRank() {
        return this.fourthHeroRank;
    }

    public final void setBossKillCount(final int bossKillCount) {
        this.bossKillCount = bossKillCount;
    }

    public final int getFifthHeroRank() {
        return this.fifthHeroRank;
    }

    public final void setCoinEarned(final int coinEarned) {
        this.coinEarned = coinEarned;
    }

    public final int getFirstHeroExp() {
        return this.firstHeroExp;
    }

    public final void setPlayCount(final int playCount) {
        this.playCount = playCount;
    }

    public final int getSecondHeroExp() {
        return this.secondHeroExp;
    }

    public final void setWinCount(final int winCount) {
        this.winCount = winCount;
    }

    public final int getThirdHeroExp() {
        return this.thirdHeroExp;
    }

    public final void setMaxCombo(final int maxCombo) {
        this.maxCombo = maxCombo;
    }

    public final int getFourthHeroExp() {
        return this.fourthHeroExp;
    }

    public final void setComboTotal(final int comboTotal) {
        this.comboTotal = comboTotal;
    }

    public final int getFifthHeroExp() {
        return this.fifthHeroExp;
    }

    public final void setPerfectCount(final int perfectCount) {
        this.perfectCount = perfectCount;
    }

    public final void setCoinTotal(final int coinTotal) {
        this.coinTotal = coinTotal;
    }

    public final boolean isStarterPackBought() {
        return this.starterPackBought;
    }

    public final void buyStarterPack() {
        this.starterPackBought = true;
    }

    public final void setStageTotal(final int stageTotal) {
        this.stageTotal = stageTotal;
    }

    public final void setUpgradeTotal(final int upgradeTotal) {
        this.upgradeTotal = upgradeTotal;
    }

    public final boolean isGiftTaken() {
        return this.giftTaken;
    }

    public final void takeGift() {
        this.giftTaken = true;
    }

    public final void setShareTotal(final int shareTotal) {
        this.shareTotal = shareTotal;
    }

    public final int getFirstHeroRank() {
        return this.firstHeroRank;
    }

    public final void setVipLevel(final int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public final int getFourthHeroLevel() {
        return this.fourthHeroLevel;
    }

    public final void setLoginTotal(final int loginTotal) {
        this.loginTotal = loginTotal;
    }

    public final int getFifthHeroLevel() {
        return this.fifthHeroLevel;
    }

    public final void setItemUseCount(final int itemUseCount) {
        this.itemUseCount = itemUseCount;
    }

    public final void setBestTime(final int bestTime) {
        this.bestTime = bestTime;
    }

    public final boolean isFourthHeroUnlocked() {
        return this.fourthHeroUnlocked;
    }

    public final void unlockFourthHero() {
        this.fourthHeroUnlocked = true;
    }

    public final void setBestBossTime(final int bestBossTime) {
        this.bestBossTime = bestBossTime;
    }

    public final void setBestScore(final int bestScore) {
        this.bestScore = bestScore;
    }

    public final boolean isFifthHeroUnlocked() {
        return this.fifthHeroUnlocked;
    }

    public final void unlockFifthHero() {
        this.fifthHeroUnlocked = true;
    }

    public final void setRecordScore(final int recordScore) {
        this.recordScore = recordScore;
    }

    public final int getFourthPetLevel() {
        return this.fourthPetLevel;
    }

    public final void setGemEarned(final int gemEarned) {
        this.gemEarned = gemEarned;
    }

    public final void setEnemyKillTotal(final int enemyKillTotal) {
        this.enemyKillTotal = enemyKillTotal;
    }

    public final boolean isFourthPetUnlocked() {
        return this.fourthPetUnlocked;
    }

    public final void unlockFourthPet() {
        this.fourthPetUnlocked = true;
    }

    public final void setReviveCount(final int reviveCount) {
        this.reviveCount = reviveCount;
    }

    public final int getLastMonth() {
        return this.lastMonth;
    }

    public final void setRecordTime(final int recordTime) {
        this.recordTime = recordTime;
    }

    public final int getLastYear() {
        return this.lastYear;
    }

    public final void setBossScore(final int bossScore) {
        this.bossScore = bossScore;
    }

    // The role's skills (set from its rank by StageConfig) become the skills of this run.
    public final void applyStats(final StageConfig stageConfig, final StageInfo stageInfo, final BossData bossData) {
        // stageInfo and bossData arrive null whenever refreshStats finds the pet or the boss
        // switched off.
        this.copySkills(stageConfig);
    }

    /**
     * Overwrites this record from the stream in exactly the order write produced it. Nothing is
     * tagged, so a stream with a different field layout is read as shifted values rather than
     * rejected. If the stream ends early, DataInputStream throws EOFException; fields read so far
     * keep their new values and later ones keep their old values.
     */
    @Override
    public final void read(final DataInputStream stream) throws IOException {
        // Currencies, score, the five settings switches and the hero and pet selection come first,
        // as single ints and booleans.
        this.energy = stream.readInt();
        this.lives = stream.readInt();
        this.coins = stream.readInt();
        this.gems = stream.readInt();
        this.keys = stream.readInt();
        this.health = stream.readInt();
        this.score = stream.readInt();
        this.musicOn = stream.readBoolean();
        this.soundOn = stream.readBoolean();
        this.vibrateOn = stream.readBoolean();
        this.hintsOn = stream.readBoolean();
        this.notificationsOn = stream.readBoolean();
        this.currentStage = stream.readInt();
        this.maxStage = stream.readInt();
        this.currentWave = stream.readInt();
        this.maxWave = stream.readInt();
        this.selectedHero = stream.readInt();
        this.firstHeroLevel = stream.readInt();
        this.secondHeroLevel = stream.readInt();
        this.thirdHeroLevel = stream.readInt();
        this.secondHeroUnlocked = stream.readBoolean();
        this.thirdHeroUnlocked = stream.readBoolean();
        // initialHeroLevel and initialPetLevel come from the stream here, not from getHeroLevel
        // and getPetLevel as in the constructor.
        this.initialHeroLevel = stream.readInt();
        this.firstPetLevel = stream.readInt();
        this.secondPetLevel = stream.readInt();
        this.thirdPetLevel = stream.readInt();
        this.firstPetUnlocked = stream.readBoolean();
        this.secondPetUnlocked = stream.readBoolean();
        this.thirdPetUnlocked = stream.readBoolean();
        this.initialPetLevel = stream.readInt();
        this.selectedPet = stream.readInt();
        this.petEnabled = stream.readBoolean();
        // The derived totals are restored as saved. read does not call refreshStats, so they match
        // the loaded hero, pet and boss only if they were current when written.
        this.totalCount = stream.readInt();
        this.totalInterval = stream.readInt();
        this.totalRate = stream.readFloat();
        this.totalPower = stream.readInt();
        this.totalRatio = stream.readFloat();
        this.totalTimeLimit = stream.readFloat();
        this.baseTimeLimit = stream.readFloat();
        this.totalScale = stream.readFloat();
        this.extraValue = stream.readInt();
        this.extraFlag = stream.readBoolean();
        this.extraCounter = stream.readInt();
        this.extraSwitch = stream.readBoolean();
        this.extraToggle = stream.readBoolean();
        this.extraMarker = stream.readBoolean();
        this.loginYear = stream.readInt();
        this.loginMonth = stream.readInt();
        this.loginDay = stream.readInt();
        this.bonusHour = stream.readInt();
        this.bonusMinute = stream.readInt();
        this.bonusSecond = stream.readInt();
        this.loginStreak = stream.readInt();
        this.dailyTaken = stream.readBoolean();
        this.lastDay = stream.readInt();
        this.lastMonth = stream.readInt();
        this.lastYear = stream.readInt();
        // The count prefix drives the loop. A count of 0 or less reads no ids and leaves an empty
        // list.
        this.ownedIdCount = stream.readInt();
        // A new list replaces the old one, so a list obtained earlier from getOwnedIds keeps its
        // previous contents.
        this.ownedIds = new ArrayList<>();
        for (int index = 0; index < this.ownedIdCount; index++) {
            this.ownedIds.add(Integer.valueOf(stream.readInt()));
        }
        this.selectedBoss = stream.readInt();
        this.bossEquipped = stream.readBoolean();
        // New arrays with fixed sizes are allocated before filling, and each loop below runs to
        // its array's length. These sizes must equal write's loop bounds for the rest of the
        // stream to line up.
        this.stageStars = new int[100];
        this.stageScores = new int[100];
        this.stageTimes = new int[100];
        this.stageClears = new int[100];
        this.chapterStars = new int[10];
        this.levelRecords = new int[200];
        for (int index = 0; index < this.stageStars.length; index++) {
            this.stageStars[index] = stream.readInt();
        }
        for (int index = 0; index < this.stageScores.length; index++) {
            this.stageScores[index] = stream.readInt();
        }
        for (int index = 0; index < this.stageTimes.length; index++) {
            this.stageTimes[index] = stream.readInt();
        }
        for (int index = 0; index < this.stageClears.length; index++) {
            this.stageClears[index] = stream.readInt();
        }
        for (int index = 0; index < this.chapterStars.length; index++) {
            this.chapterStars[index] = stream.readInt();
        }
        // This boolean sits between chapterStars and levelRecords in the layout, so it cannot be
        // moved on one side only.
        this.chapterRewardTaken = stream.readBoolean();
        for (int index = 0; index < this.levelRecords.length; index++) {
            this.levelRecords[index] = stream.readInt();
        }
        this.killTaskDone = stream.readInt();
        this.killCount = stream.readInt();
        this.bossKillCount = stream.readInt();
        this.enemyKillTotal = stream.readInt();
        this.coinEarned = stream.readInt();
        this.coinSpent = stream.readInt();
        this.gemSpent = stream.readInt();
        this.gemEarned = stream.readInt();
        this.playCount = stream.readInt();
        this.winCount = stream.readInt();
        this.comboTaskDone = stream.readInt();
        this.maxCombo = stream.readInt();
        this.comboTotal = stream.readInt();
        this.perfectCount = stream.readInt();
        this.coinTaskDone = stream.readInt();
        this.coinTotal = stream.readInt();
        this.stageTaskDone = stream.readInt();
        this.stageTotal = stream.readInt();
        this.upgradeTaskDone = stream.readInt();
        this.upgradeTotal = stream.readInt();
        this.shareTaskDone = stream.readInt();
        this.shareTotal = stream.readInt();
        this.loginTaskDone = stream.readInt();
        this.loginTotal = stream.readInt();
        this.reviveCount = stream.readInt();
        this.itemUseCount = stream.readInt();
        this.bestTime = stream.readInt();
        this.bestScore = stream.readInt();
        this.bestBossTime = stream.readInt();
        this.bossScore = stream.readInt();
        this.totalPlayTime = stream.readInt();
        this.adWatchCount = stream.readInt();
        // readUTF reads a two-byte length followed by that many bytes of modified UTF-8, the form
        // writeUTF produces.
        this.playerName = stream.readUTF();
        this.renameItemId = stream.readInt();
        this.vipLevel = stream.readInt();
        this.adsRemoved = stream.readBoolean();
        // Fills the existing array for its current length. No new array is allocated here, unlike
        // the stage arrays above.
        for (int index = 0; index < this.dailyRewards.length; index++) {
            this.dailyRewards[index] = stream.readInt();
        }
        this.firstRechargeDone = stream.readInt();
        this.rechargeTotal = stream.readInt();
        this.monthCardActive = stream.readBoolean();
        this.signInDay = stream.readInt();
        this.signInRound = stream.readInt();
        // Each record is fifteen values (a UTF name, two booleans and twelve ints) in the order
        // write emits them. They are rebuilt into a fresh list.
        this.itemRecordCount = stream.readInt();
        this.itemRecords = new ArrayList<>();
        for (int index = 0; index < this.itemRecordCount; index++) {
            String name = stream.readUTF();
            boolean owned = stream.readBoolean();
            int type = stream.readInt();
            int level = stream.readInt();
            int count = stream.readInt();
            int price = stream.readInt();
            boolean equipped = stream.readBoolean();
            int attack = stream.readInt();
            int defense = stream.readInt();
            int hitPoints = stream.readInt();
            int speed = stream.readInt();
            int critical = stream.readInt();
            int dodge = stream.readInt();
            int bonus = stream.readInt();
            int duration = stream.readInt();
            // The constructor arguments follow the read order exactly. Swapping two reads of the
            // same type would silently exchange those stats without any error.
            this.itemRecords.add(new ItemRecord(name, owned, type, level, count, price, equipped, attack, defense,
                    hitPoints, speed, critical, dodge, bonus, duration));
        }
        this.firstLaunch = stream.readBoolean();
        this.reviewed = stream.readBoolean();
        this.autoFire = stream.readBoolean();
        this.fastMode = stream.readBoolean();
        // The unlock codes live outside this record, but their bytes sit at this point in the
        // stream. LevelUnlockCodes.readUnlocked must consume exactly what writeUnlocked emitted
        // here.
        LevelUnlockCodes.readUnlocked(stream);
        this.tipsEnabled = stream.readBoolean();
        this.ratePrompted = stream.readBoolean();
        this.giftTaken = stream.readBoolean();
        this.fourthHeroLevel = stream.readInt();
        this.fifthHeroLevel = stream.readInt();
        this.fourthHeroUnlocked = stream.readBoolean();
        this.fifthHeroUnlocked = stream.readBoolean();
        this.fourthPetLevel = stream.readInt();
        this.fourthPetUnlocked = stream.readBoolean();
        this.firstHeroRank = stream.readInt();
        this.secondHeroRank = stream.readInt();
        this.thirdHeroRank = stream.readInt();
        this.fourthHeroRank = stream.readInt();
        this.fifthHeroRank = stream.readInt();
        this.starterPackBought = stream.readBoolean();
        this.capValue = stream.readInt();
        this.skinIndex = stream.readInt();
        this.firstHeroExp = stream.readInt();
        this.secondHeroExp = stream.readInt();
        this.thirdHeroExp = stream.readInt();
        this.fourthHeroExp = stream.readInt();
        this.fifthHeroExp = stream.readInt();
        this.guideFinished = stream.readBoolean();
        this.soulBurns = stream.readInt();
        this.shields = stream.readInt();
        this.lifeRelays = stream.readInt();
        this.wings = stream.readInt();
        this.deathDashes = stream.readInt();
        this.specialRoleUnlocked = stream.readBoolean();
        // ownedParts keeps its field-initializer array and receives 25 ints, 100 bytes.
        readInts(stream, this.ownedParts);
        // skillCount is an int of its own. The skill ids after it carry their own length prefix.
        this.skillCount = stream.readInt();
        this.skillList = readIds(stream);
        this.latestPetId = stream.readInt();
        this.petDrawCount = stream.readInt();
        // Replaces the initial 10-minute value with the saved one.
        this.timerMinute = stream.readInt();
        this.timerSecond = stream.readInt();
        this.noonBonusClaimed = stream.readBoolean();
        this.eveningBonusClaimed = stream.readBoolean();
        this.dailyChances = stream.readInt();
        this.cycleProgress = stream.readInt();
        this.newYearRewardClaimed = stream.readBoolean();
        this.rewardLevel = stream.readInt();
        this.rewardProgress = stream.readInt();
        this.levelScoreTotal = stream.readInt();
        readInts(stream, this.levelValues);
        this.bonusCount = stream.readInt();
        readInts(stream, this.roleCounts);
        this.bestDistance = stream.readInt();
        this.bestCoins = stream.readInt();
        this.bestDistancePet = stream.readInt();
        this.bestChain = stream.readInt();
        this.distance = stream.readInt();
        this.points = stream.readInt();
        this.count = stream.readInt();
        this.countA = stream.readInt();
        this.countB = stream.readInt();
        this.countC = stream.readInt();
        this.countD = stream.readInt();
        readInts(stream, this.collectedByType);
        this.completed = stream.readBoolean();
        this.itemTotal = stream.readInt();
        this.winStreak = stream.readInt();
        this.loseStreak = stream.readInt();
        this.lastWin = stream.readBoolean();
        this.rank = stream.readInt();
        this.rankIndex = stream.readInt();
        this.myRank = stream.readInt();
        this.otherRank = stream.readInt();
        this.rankCountA = stream.readInt();
        this.rankCountB = stream.readInt();
        this.badgeIndex = stream.readInt();
        this.medalIndex = stream.readInt();
        // 138 achievement states then 29 stats, 668 bytes in all, each array filled in place.
        readInts(stream, this.achievementStates);
        readInts(stream, this.achievementStats);
        this.achievedIds = readIds(stream);
        this.activityExp = stream.readInt();
        this.activityLevel = stream.readInt();
        readInts(stream, this.unlocks);
        readInts(stream, this.guideFlags);
        this.giftCount = stream.readInt();
        this.giftIds = readIds(stream);
        this.premiumPackBought = stream.readBoolean();
        this.firstOfferCount = stream.readInt();
        this.secondOfferCount = stream.readInt();
    }

    /**
     * Emits the saved fields in the one order read expects, with no tags or version number.
     * ownedIdCount is recomputed from its list, but itemRecordCount is written as stored. The
     * stage, chapter, level and daily arrays go out to fixed bounds, so arrays shorter than those
     * bounds throw ArrayIndexOutOfBoundsException after earlier fields have already reached the
     * stream.
     */
    @Override
    public final void write(final DataOutputStream stream) throws IOException {
        // Loop index for the item records, declared up front and advanced by the for loop further
        // down.
        int recordIndex = 0;
        stream.writeInt(this.energy);
        stream.writeInt(this.lives);
        stream.writeInt(this.coins);
        stream.writeInt(this.gems);
        stream.writeInt(this.keys);
        stream.writeInt(this.health);
        stream.writeInt(this.score);
        stream.writeBoolean(this.musicOn);
        stream.writeBoolean(this.soundOn);
        stream.writeBoolean(this.vibrateOn);
        stream.writeBoolean(this.hintsOn);
        stream.writeBoolean(this.notificationsOn);
        stream.writeInt(this.currentStage);
        stream.writeInt(this.maxStage);
        stream.writeInt(this.currentWave);
        stream.writeInt(this.maxWave);
        stream.writeInt(this.selectedHero);
        stream.writeInt(this.firstHeroLevel);
        stream.writeInt(this.secondHeroLevel);
        stream.writeInt(this.thirdHeroLevel);
        stream.writeBoolean(this.secondHeroUnlocked);
        stream.writeBoolean(this.thirdHeroUnlocked);
        stream.writeInt(this.initialHeroLevel);
        stream.writeInt(this.firstPetLevel);
        stream.writeInt(this.secondPetLevel);
        stream.writeInt(this.thirdPetLevel);
        stream.writeBoolean(this.firstPetUnlocked);
        stream.writeBoolean(this.secondPetUnlocked);
        stream.writeBoolean(this.thirdPetUnlocked);
        stream.writeInt(this.initialPetLevel);
        stream.writeInt(this.selectedPet);
        stream.writeBoolean(this.petEnabled);
        stream.writeInt(this.totalCount);
        stream.writeInt(this.totalInterval);
        stream.writeFloat(this.totalRate);
        stream.writeInt(this.totalPower);
        stream.writeFloat(this.totalRatio);
        stream.writeFloat(this.totalTimeLimit);
        stream.writeFloat(this.baseTimeLimit);
        stream.writeFloat(this.totalScale);
        stream.writeInt(this.extraValue);
        stream.writeBoolean(this.extraFlag);
        stream.writeInt(this.extraCounter);
        stream.writeBoolean(this.extraSwitch);
        stream.writeBoolean(this.extraToggle);
        stream.writeBoolean(this.extraMarker);
        stream.writeInt(this.loginYear);
        stream.writeInt(this.loginMonth);
        stream.writeInt(this.loginDay);
        stream.writeInt(this.bonusHour);
        stream.writeInt(this.bonusMinute);
        stream.writeInt(this.bonusSecond);
        stream.writeInt(this.loginStreak);
        stream.writeBoolean(this.dailyTaken);
        stream.writeInt(this.lastDay);
        stream.writeInt(this.lastMonth);
        stream.writeInt(this.lastYear);
        // Refreshed from the list just before writing, so the prefix always matches the ids that
        // follow. Three ids give the int 3 followed by three ints, 16 bytes. The field keeps the
        // new count afterwards.
        this.ownedIdCount = this.ownedIds.size();
        stream.writeInt(this.ownedIdCount);
        for (int index = 0; index < this.ownedIdCount; index++) {
            // Unboxing a null element here throws NullPointerException.
            stream.writeInt((Integer) this.ownedIds.get(index));
        }
        stream.writeInt(this.selectedBoss);
        stream.writeBoolean(this.bossEquipped);
        // Exactly 100 entries go out for each stage array, 10 for chapterStars and 200 for
        // levelRecords, whatever the arrays' actual lengths.
        for (int index = 0; index < 100; index++) {
            stream.writeInt(this.stageStars[index]);
        }
        for (int index = 0; index < 100; index++) {
            stream.writeInt(this.stageScores[index]);
        }
        for (int index = 0; index < 100; index++) {
            stream.writeInt(this.stageTimes[index]);
        }
        for (int index = 0; index < 100; index++) {
            stream.writeInt(this.stageClears[index]);
        }
        for (int index = 0; index < 10; index++) {
            stream.writeInt(this.chapterStars[index]);
        }
        stream.writeBoolean(this.chapterRewardTaken);
        for (int index = 0; index < 200; index++) {
            stream.writeInt(this.levelRecords[index]);
        }
        stream.writeInt(this.killTaskDone);
        stream.writeInt(this.killCount);
        stream.writeInt(this.bossKillCount);
        stream.writeInt(this.enemyKillTotal);
        stream.writeInt(this.coinEarned);
        stream.writeInt(this.coinSpent);
        stream.writeInt(this.gemSpent);
        stream.writeInt(this.gemEarned);
        stream.writeInt(this.playCount);
        stream.writeInt(this.winCount);
        stream.writeInt(this.comboTaskDone);
        stream.writeInt(this.maxCombo);
        stream.writeInt(this.comboTotal);
        stream.writeInt(this.perfectCount);
        stream.writeInt(this.coinTaskDone);
        stream.writeInt(this.coinTotal);
        stream.writeInt(this.stageTaskDone);
        stream.writeInt(this.stageTotal);
        stream.writeInt(this.upgradeTaskDone);
        stream.writeInt(this.upgradeTotal);
        stream.writeInt(this.shareTaskDone);
        stream.writeInt(this.shareTotal);
        stream.writeInt(this.loginTaskDone);
        stream.writeInt(this.loginTotal);
        stream.writeInt(this.reviveCount);
        stream.writeInt(this.itemUseCount);
        stream.writeInt(this.bestTime);
        stream.writeInt(this.bestScore);
        stream.writeInt(this.bestBossTime);
        stream.writeInt(this.bossScore);
        stream.writeInt(this.totalPlayTime);
        stream.writeInt(this.adWatchCount);
        // writeUTF throws NullPointerException for a null name and UTFDataFormatException when the
        // encoded name exceeds 65535 bytes.
        stream.writeUTF(this.playerName);
        stream.writeInt(this.renameItemId);
        stream.writeInt(this.vipLevel);
        stream.writeBoolean(this.adsRemoved);
        // Always eight entries. A longer array is cut to eight in the stream and a shorter one
        // throws.
        for (int index = 0; index < 8; index++) {
            stream.writeInt(this.dailyRewards[index]);
        }
        stream.writeInt(this.firstRechargeDone);
        stream.writeInt(this.rechargeTotal);
        stream.writeBoolean(this.monthCardActive);
        stream.writeInt(this.signInDay);
        stream.writeInt(this.signInRound);
        // Writes the stored count, not itemRecords.size(). If the count is above the list size,
        // get throws IndexOutOfBoundsException; if it is lower, the extra records are left out.
        stream.writeInt(this.itemRecordCount);
        for (; recordIndex < this.itemRecordCount; recordIndex++) {
            // Each record writes a UTF name, then owned, type, level, count and price, then
            // equipped, then eight stat ints. Besides the name that is 12 ints and 2 booleans, 50
            // bytes per record.
            stream.writeUTF(((ItemRecord) this.itemRecords.get(recordIndex)).getName());
            stream.writeBoolean(((ItemRecord) this.itemRecords.get(recordIndex)).isOwned());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getType());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getLevel());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getCount());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getPrice());
            stream.writeBoolean(((ItemRecord) this.itemRecords.get(recordIndex)).isEquipped());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getAttack());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getDefense());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getHitPoints());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getSpeed());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getCritical());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getDodge());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getBonus());
            stream.writeInt(((ItemRecord) this.itemRecords.get(recordIndex)).getDuration());
        }
        stream.writeBoolean(this.firstLaunch);
        stream.writeBoolean(this.reviewed);
        stream.writeBoolean(this.autoFire);
        stream.writeBoolean(this.fastMode);
        // Writes the state held by LevelUnlockCodes at this exact point, mirroring readUnlocked in
        // read.
        LevelUnlockCodes.writeUnlocked(stream);
        stream.writeBoolean(this.tipsEnabled);
        stream.writeBoolean(this.ratePrompted);
        stream.writeBoolean(this.giftTaken);
        stream.writeInt(this.fourthHeroLevel);
        stream.writeInt(this.fifthHeroLevel);
        stream.writeBoolean(this.fourthHeroUnlocked);
        stream.writeBoolean(this.fifthHeroUnlocked);
        stream.writeInt(this.fourthPetLevel);
        stream.writeBoolean(this.fourthPetUnlocked);
        stream.writeInt(this.firstHeroRank);
        stream.writeInt(this.secondHeroRank);
        stream.writeInt(this.thirdHeroRank);
        stream.writeInt(this.fourthHeroRank);
        stream.writeInt(this.fifthHeroRank);
        stream.writeBoolean(this.starterPackBought);
        stream.writeInt(this.capValue);
        stream.writeInt(this.skinIndex);
        stream.writeInt(this.firstHeroExp);
        stream.writeInt(this.secondHeroExp);
        stream.writeInt(this.thirdHeroExp);
        stream.writeInt(this.fourthHeroExp);
        stream.writeInt(this.fifthHeroExp);
        stream.writeBoolean(this.guideFinished);
        stream.writeInt(this.soulBurns);
        stream.writeInt(this.shields);
        stream.writeInt(this.lifeRelays);
        stream.writeInt(this.wings);
        stream.writeInt(this.deathDashes);
        stream.writeBoolean(this.specialRoleUnlocked);
        // Arrays go out whole with no length prefix, while writeIds prefixes each list with its
        // size.
        writeInts(stream, this.ownedParts);
        stream.writeInt(this.skillCount);
        writeIds(stream, this.skillList);
        stream.writeInt(this.latestPetId);
        stream.writeInt(this.petDrawCount);
        stream.writeInt(this.timerMinute);
        stream.writeInt(this.timerSecond);
        stream.writeBoolean(this.noonBonusClaimed);
        stream.writeBoolean(this.eveningBonusClaimed);
        stream.writeInt(this.dailyChances);
        stream.writeInt(this.cycleProgress);
        stream.writeBoolean(this.newYearRewardClaimed);
        stream.writeInt(this.rewardLevel);
        stream.writeInt(this.rewardProgress);
        stream.writeInt(this.levelScoreTotal);
        writeInts(stream, this.levelValues);
        stream.writeInt(this.bonusCount);
        writeInts(stream, this.roleCounts);
        stream.writeInt(this.bestDistance);
        stream.writeInt(this.bestCoins);
        stream.writeInt(this.bestDistancePet);
        stream.writeInt(this.bestChain);
        stream.writeInt(this.distance);
        stream.writeInt(this.points);
        stream.writeInt(this.count);
        stream.writeInt(this.countA);
        stream.writeInt(this.countB);
        stream.writeInt(this.countC);
        stream.writeInt(this.countD);
        writeInts(stream, this.collectedByType);
        stream.writeBoolean(this.completed);
        stream.writeInt(this.itemTotal);
        stream.writeInt(this.winStreak);
        stream.writeInt(this.loseStreak);
        stream.writeBoolean(this.lastWin);
        stream.writeInt(this.rank);
        stream.writeInt(this.rankIndex);
        stream.writeInt(this.myRank);
        stream.writeInt(this.otherRank);
        stream.writeInt(this.rankCountA);
        stream.writeInt(this.rankCountB);
        stream.writeInt(this.badgeIndex);
        stream.writeInt(this.medalIndex);
        writeInts(stream, this.achievementStates);
        writeInts(stream, this.achievementStats);
        writeIds(stream, this.achievedIds);
        stream.writeInt(this.activityExp);
        stream.writeInt(this.activityLevel);
        writeInts(stream, this.unlocks);
        writeInts(stream, this.guideFlags);
        stream.writeInt(this.giftCount);
        writeIds(stream, this.giftIds);
        stream.writeBoolean(this.premiumPackBought);
        stream.writeInt(this.firstOfferCount);
        stream.writeInt(this.secondOfferCount);
    }

    /**
     * Fills the given array in place for its full length, so the array's size decides how many
     * ints are consumed. For example, roleCounts takes 5 ints, 20 bytes.
     */
    private static void readInts(final DataInputStream stream, final int[] values) throws IOException {
        for (int index = 0; index < values.length; index++) {
            values[index] = stream.readInt();
        }
    }

    /**
     * Writes every element with no length prefix, so the reader must already know the size.
     */
    private static void writeInts(final DataOutputStream stream, final int[] values) throws IOException {
        for (int index = 0; index < values.length; index++) {
            stream.writeInt(values[index]);
        }
    }

    /**
     * The first int is the count, and the loop counts it down: 0 or a negative count yields an
     * empty list, and 3 reads three more ints. Each call returns a new list.
     */
    private static ArrayList<Integer> readIds(final DataInputStream stream) throws IOException {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (int index = stream.readInt(); index > 0; index--) {
            ids.add(Integer.valueOf(stream.readInt()));
        }
        return ids;
    }

    /**
     * Writes the size first, then each id as an int: a list holding 4 and 9 writes 2, 4, 9, 12
     * bytes in all. A null element throws NullPointerException while unboxing.
     */
    private static void writeIds(final DataOutputStream stream, final ArrayList<Integer> ids) throws IOException {
        stream.writeInt(ids.size());
        for (int index = 0; index < ids.size(); index++) {
            stream.writeInt(ids.get(index).intValue());
        }
    }

    public final void setPlayerName(final String playerName) {
        this.playerName = playerName;
    }

    /**
     * Swaps the list but not ownedIdCount. getOwnedIdCount reports the old count until write or
     * syncItems updates it.
     */
    public final void setOwnedIds(final ArrayList<Integer> ownedIds) {
        this.ownedIds = ownedIds;
    }

    public final int getComboTaskDone() {
        return this.comboTaskDone;
    }

    public final void setMaxStage(final int maxStage) {
        this.maxStage = maxStage;
    }

    public final void completeComboTask() {
        this.comboTaskDone = 1;
    }

    public final void setCurrentWave(final int currentWave) {
        this.currentWave = currentWave;
    }

    public final int getMaxCombo() {
        return this.maxCombo;
    }

    public final void setMaxWave(final int maxWave) {
        this.maxWave = maxWave;
    }

    public final int getComboTotal() {
        return this.comboTotal;
    }

    /**
     * This setter and the other selection, level and rank setters recompute the totals at once.
     * The derived values are current as soon as the setter returns.
     */
    public final void setSelectedHero(final int selectedHero) {
        this.selectedHero = selectedHero;
        this.refreshStats();
    }

    public final int getPerfectCount() {
        return this.perfectCount;
    }

    public final void setFirstHeroLevel(final int firstHeroLevel) {
        this.firstHeroLevel = firstHeroLevel;
        this.refreshStats();
    }

    public final int getCoinTaskDone() {
        return this.coinTaskDone;
    }

    public final void setSecondHeroLevel(final int secondHeroLevel) {
        this.secondHeroLevel = secondHeroLevel;
        this.refreshStats();
    }

    public final void completeCoinTask() {
        this.coinTaskDone = 1;
    }

    public final void setThirdHeroLevel(final int thirdHeroLevel) {
        this.thirdHeroLevel = thirdHeroLevel;
        this.refreshStats();
    }

    public final int getCoinTotal() {
        return this.coinTotal;
    }

    /**
     * Decides how many entries of itemRecords the next write emits. It is not checked against the
     * list size.
     */
    public final void setItemRecordCount(final int itemRecordCount) {
        this.itemRecordCount = itemRecordCount;
    }

    public final int getStageTaskDone() {
        return this.stageTaskDone;
    }

    public final void completeStageTask() {
        this.stageTaskDone = 1;
    }

    public final int getStageTotal() {
        return this.stageTotal;
    }

    public final int getUpgradeTaskDone() {
        return this.upgradeTaskDone;
    }

    public final void completeUpgradeTask() {
        this.upgradeTaskDone = 1;
    }

    public final int getUpgradeTotal() {
        return this.upgradeTotal;
    }

    public final int getShareTaskDone() {
        return this.shareTaskDone;
    }

    public final void completeShareTask() {
        this.shareTaskDone = 1;
    }

    public final int getShareTotal() {
        return this.shareTotal;
    }

    public final int getLoginTaskDone() {
        return this.loginTaskDone;
    }

    public final void completeLoginTask() {
        this.loginTaskDone = 1;
    }

    public final int getVipLevel() {
        return this.vipLevel;
    }

    public final int getLoginTotal() {
        return this.loginTotal;
    }

    public final int getItemUseCount() {
        return this.itemUseCount;
    }

    public final int getBestTime() {
        return this.bestTime;
    }

    public final int getBestBossTime() {
        return this.bestBossTime;
    }

    public final int getBestScore() {
        return this.bestScore;
    }

    public final int getRecordScore() {
        return this.recordScore;
    }

    public final int getLastDay() {
        return this.lastDay;
    }

    public final void setAdWatchCount(final int adWatchCount) {
        this.adWatchCount = adWatchCount;
    }

    public final int getRechargeTotal() {
        return this.rechargeTotal;
    }

    public final void setGemSpent(final int gemSpent) {
        this.gemSpent = gemSpent;
    }

    public final int getSignInDay() {
        return this.signInDay;
    }

    public final void setCoinSpent(final int coinSpent) {
        this.coinSpent = coinSpent;
    }

    public final int getSignInRound() {
        return this.signInRound;
    }

    public final void setTotalPlayTime(final int totalPlayTime) {
        this.totalPlayTime = totalPlayTime;
    }

    public final void setScore(final int score) {
        this.score = score;
    }

    public final boolean isMonthCardActive() {
        return this.monthCardActive;
    }

    // Health is capped at 600.
    public final void setHealth(final int health) {
        // Only the upper bound is enforced. 700 is stored as 600, while negative values are kept
        // as given.
        this.health = health;
        if (this.health >= 600) {
            this.health = 600;
        }
    }

    public final int[] getDailyRewards() {
        return this.dailyRewards;
    }

    public final void setLoginYear(final int loginYear) {
        this.loginYear = loginYear;
    }

    public final boolean isAdsRemoved() {
        return this.adsRemoved;
    }

    public final void removeAds() {
        this.adsRemoved = true;
    }

    public final void setLoginMonth(final int loginMonth) {
        this.loginMonth = loginMonth;
    }

    public final void setLoginDay(final int loginDay) {
        this.loginDay = loginDay;
    }

    public final int[] getStageTimes() {
        return this.stageTimes;
    }

    public final int getFirstRechargeDone() {
        return this.firstRechargeDone;
    }

    // The streak starts over after 10.
    public final void setLoginStreak(final int loginStreak) {
        // 11 is stored as 0, while 10 is kept. Negative values pass through unchanged.
        this.loginStreak = loginStreak;
        if (this.loginStreak > 10) {
            this.loginStreak = 0;
        }
    }

    public final void completeFirstRecharge() {
        this.firstRechargeDone = 1;
    }

    public final void setFirstPetLevel(final int level) {
        this.firstPetLevel = level;
        this.refreshStats();
    }

    public final void setSecondPetLevel(final int level) {
        this.secondPetLevel = level;
        this.refreshStats();
    }

    public final int[] getStageClears() {
        return this.stageClears;
    }

    public final void setThirdPetLevel(final int level) {
        this.thirdPetLevel = level;
        this.refreshStats();
    }

    public final int[] getChapterStars() {
        return this.chapterStars;
    }

    /**
     * A slot outside 0 to 3 makes refreshStats build the pet info with level 100, but only while
     * the pet is enabled.
     */
    public final void setSelectedPet(final int slot) {
        this.selectedPet = slot;
        this.refreshStats();
    }

    public final int[] getStageStars() {
        return this.stageStars;
    }

    /**
     * The index is looked up in GameContext.bossData only while bossEquipped is true. Otherwise
     * refreshStats does not use it.
     */
    public final void setSelectedBoss(final int index) {
        this.selectedBoss = index;
        this.refreshStats();
    }

    public final int[] getLevelRecords() {
        return this.levelRecords;
    }

    // Level of the hero in the given slot; 100 for an unknown slot.
    public final int getHeroLevel(final int slot) {
        int level;
        switch (slot) {
            case 0:
                level = this.firstHeroLevel;
                break;
            case 1:
                level = this.secondHeroLevel;
                break;
            case 2:
                level = this.thirdHeroLevel;
                break;
            case 3:
                level = this.fourthHeroLevel;
                break;
            case 4:
                level = this.fifthHeroLevel;
                break;
            default:
                level = 100;
                break;
        }
        return level;
    }

    public final boolean isChapterRewardTaken() {
        return this.chapterRewardTaken;
    }

    // Rank of the hero in the given slot; 100 for an unknown slot.
    public final int getHeroRank(final int slot) {
        int rank;
        switch (slot) {
            case 0:
                rank = this.firstHeroRank;
                break;
            case 1:
                rank = this.secondHeroRank;
                break;
            case 2:
                rank = this.thirdHeroRank;
                break;
            case 3:
                rank = this.fourthHeroRank;
                break;
            case 4:
                rank = this.fifthHeroRank;
                break;
            default:
                rank = 100;
                break;
        }
        return rank;
    }

    public final void takeChapterReward() {
        this.chapterRewardTaken = true;
    }

    /**
     * May differ from getOwnedIds().size() between changes to the list and the next write or
     * syncItems.
     */
    public final int getOwnedIdCount() {
        return this.ownedIdCount;
    }

    public final void setEnergy(final int energy) {
        this.energy = energy;
    }

    public final int getBonusHour() {
        return this.bonusHour;
    }

    public final void setLives(final int lives) {
        this.lives = lives;
    }

    public final int getKillTaskDone() {
        return this.killTaskDone;
    }

    public final void setCoins(final int coins) {
        this.coins = coins;
    }

    public final void completeKillTask() {
        this.killTaskDone = 1;
    }

    public final void setBonusMinute(final int bonusMinute) {
        this.bonusMinute = bonusMinute;
    }

    public final int getKillCount() {
        return this.killCount;
    }

    public final void setBonusSecond(final int bonusSecond) {
        this.bonusSecond = bonusSecond;
    }

    public final int getBossKillCount() {
        return this.bossKillCount;
    }

    public final void setGems(final int gems) {
        this.gems = gems;
    }

    public final int getCoinEarned() {
        return this.coinEarned;
    }

    public final void setKeys(final int keys) {
        this.keys = keys;
    }

    public final int getPlayCount() {
        return this.playCount;
    }

    public final void setRenameItemId(final int renameItemId) {
        this.renameItemId = renameItemId;
    }

    public final int getWinCount() {
        return this.winCount;
    }

    public final void setCurrentStage(final int currentStage) {
        this.currentStage = currentStage;
    }

    public final boolean isBossEquipped() {
        return this.bossEquipped;
    }

    public final int getFirstPetLevel() {
        return this.firstPetLevel;
    }

    public final int getSecondPetLevel() {
        return this.secondPetLevel;
    }

    public final int getThirdPetLevel() {
        return this.thirdPetLevel;
    }

    public final boolean isFirstPetUnlocked() {
        return this.firstPetUnlocked;
    }

    public final void unlockFirstPet() {
        this.firstPetUnlocked = true;
    }

    public final boolean isSecondPetUnlocked() {
        return this.secondPetUnlocked;
    }

    public final void unlockSecondPet() {
        this.secondPetUnlocked = true;
    }

    public final boolean isThirdPetUnlocked() {
        return this.thirdPetUnlocked;
    }

    public final void unlockThirdPet() {
        this.thirdPetUnlocked = true;
    }

    public final int getSelectedPet() {
        return this.selectedPet;
    }

    public final ArrayList<Integer> getOwnedIds() {
        return this.ownedIds;
    }

    public final int getSelectedBoss() {
        return this.selectedBoss;
    }

    public final boolean isMusicOn() {
        return this.musicOn;
    }

    public final boolean isSoundOn() {
        return this.soundOn;
    }

    public final boolean isVibrateOn() {
        return this.vibrateOn;
    }

    public final boolean isHintsOn() {
        return this.hintsOn;
    }

    public final boolean isNotificationsOn() {
        return this.notificationsOn;
    }

    public final int getEnergy() {
        return this.energy;
    }

    public final int getLives() {
        return this.lives;
    }

    public final int getCoins() {
        return this.coins;
    }

    public final int getBonusMinute() {
        return this.bonusMinute;
    }

    public final int getBonusSecond() {
        return this.bonusSecond;
    }

    public final int getGems() {
        return this.gems;
    }

    public final int getKeys() {
        return this.keys;
    }

    public final String getPlayerName() {
        return this.playerName;
    }

    public final int getGemEarned() {
        return this.gemEarned;
    }

    public final int getEnemyKillTotal() {
        return this.enemyKillTotal;
    }

    public final int getReviveCount() {
        return this.reviveCount;
    }

    public final int getRecordTime() {
        return this.recordTime;
    }

    public final int getBossScore() {
        return this.bossScore;
    }

    public final int getAdWatchCount() {
        return this.adWatchCount;
    }

    public final int getGemSpent() {
        return this.gemSpent;
    }

    public final int getCoinSpent() {
        return this.coinSpent;
    }

    public final int getTotalPlayTime() {
        return this.totalPlayTime;
    }

    public final boolean isDailyTaken() {
        return this.dailyTaken;
    }

    public final int getScore() {
        return this.score;
    }

    public final int getHealth() {
        return this.health;
    }

    public final int getLoginYear() {
        return this.loginYear;
    }

    public final int getLoginMonth() {
        return this.loginMonth;
    }

    public final int getLoginDay() {
        return this.loginDay;
    }

    public final int getLoginStreak() {
        return this.loginStreak;
    }

    /**
     * Follows selectedPet through getPetLevel, so an unknown slot reports 100.
     */
    public final int getSelectedPetLevel() {
        return this.getPetLevel(this.selectedPet);
    }

    /**
     * Values from here to getTotalScale are refreshStats outputs, or the saved ones right after
     * read.
     */
    public final int getTotalCount() {
        return this.totalCount;
    }

    public final int getTotalInterval() {
        return this.totalInterval;
    }

    public final float getTotalRate() {
        return this.totalRate;
    }

    public final int getTotalPower() {
        return this.totalPower;
    }

    public final float getTotalRatio() {
        return this.totalRatio;
    }

    public final float getTotalTimeLimit() {
        return this.totalTimeLimit;
    }

    /**
     * Hero-only time limit, without the pet and boss additions included in getTotalTimeLimit.
     */
    public final float getBaseTimeLimit() {
        return this.baseTimeLimit;
    }

    public final float getTotalScale() {
        return this.totalScale;
    }

    public final boolean isPetEnabled() {
        return this.petEnabled;
    }

    public final boolean isAutoFire() {
        return this.autoFire;
    }

    public final boolean isFastMode() {
        return this.fastMode;
    }

    public final int getRenameItemId() {
        return this.renameItemId;
    }

    public final int getCurrentStage() {
        return this.currentStage;
    }

    public final int getMaxStage() {
        return this.maxStage;
    }

    public final int getCurrentWave() {
        return this.currentWave;
    }

    public final int getMaxWave() {
        return this.maxWave;
    }

    public final int getSelectedHero() {
        return this.selectedHero;
    }

    public final int getFirstHeroLevel() {
        return this.firstHeroLevel;
    }

    public final int getSecondHeroLevel() {
        return this.secondHeroLevel;
    }

    public final int getThirdHeroLevel() {
        return this.thirdHeroLevel;
    }

    public final boolean isSecondHeroUnlocked() {
        return this.secondHeroUnlocked;
    }

    public final void unlockSecondHero() {
        this.secondHeroUnlocked = true;
    }

    public final boolean isThirdHeroUnlocked() {
        return this.thirdHeroUnlocked;
    }

    public final void unlockThirdHero() {
        this.thirdHeroUnlocked = true;
    }

    public final ArrayList<ItemRecord> getItemRecords() {
        return this.itemRecords;
    }

    public final int getItemRecordCount() {
        return this.itemRecordCount;
    }

    public final boolean isFirstLaunch() {
        return this.firstLaunch;
    }

    public final void clearFirstLaunch() {
        this.firstLaunch = false;
    }

    public final boolean isReviewed() {
        return this.reviewed;
    }

    public final void markReviewed() {
        this.reviewed = true;
    }

    public final boolean isGuideFinished() {
        return this.guideFinished;
    }

    public final void finishGuide() {
        this.guideFinished = true;
    }

    // Values above 86 fall back to 65.
    public final void setCapValue(final int capValue) {
        // For example, 86 is stored as is, while 87 and 200 become 65. Small and negative values
        // are kept, since only getCapValue applies a floor.
        this.capValue = capValue > 86 ? 65 : capValue;
    }

    public final void setSkinIndex(final int skinIndex) {
        this.skinIndex = skinIndex;
    }

    /**
     * Rank is one of the three StageConfig inputs, so changing any hero's rank recomputes the
     * totals, even for a hero that is not selected.
     */
    public final void setSecondHeroRank(final int rank) {
        this.secondHeroRank = rank;
        this.refreshStats();
    }

    public final void setThirdHeroRank(final int rank) {
        this.thirdHeroRank = rank;
        this.refreshStats();
    }

    public final void setFourthHeroRank(final int rank) {
        this.fourthHeroRank = rank;
        this.refreshStats();
    }

    public final void setFirstHeroExp(final int exp) {
        this.firstHeroExp = exp;
    }

    public final void setSecondHeroExp(final int exp) {
        this.secondHeroExp = exp;
    }

    public final void setThirdHeroExp(final int exp) {
        this.thirdHeroExp = exp;
    }

    public final void setFourthHeroExp(final int exp) {
        this.fourthHeroExp = exp;
    }

    public final void setFifthHeroExp(final int exp) {
        this.fifthHeroExp = exp;
    }

    public final void setMonthCardActive(final boolean monthCardActive) {
        this.monthCardActive = monthCardActive;
    }

    public final void setFifthHeroRank(final int rank) {
        this.fifthHeroRank = rank;
        this.refreshStats();
    }

    public final void setDailyTaken(final boolean dailyTaken) {
        this.dailyTaken = dailyTaken;
    }

    public final void setFirstHeroRank(final int rank) {
        this.firstHeroRank = rank;
        this.refreshStats();
    }

    /**
     * Switching the pet on or off adds or drops its seven contributions immediately.
     */
    public final void setPetEnabled(final boolean petEnabled) {
        this.petEnabled = petEnabled;
        this.refreshStats();
    }

    public final void setFourthHeroLevel(final int level) {
        this.fourthHeroLevel = level;
        this.refreshStats();
    }

    /**
     * Switching the boss on pulls the bonus for selectedBoss from GameContext.bossData
     * immediately.
     */
    public final void setBossEquipped(final boolean bossEquipped) {
        this.bossEquipped = bossEquipped;
        this.refreshStats();
    }

    public final void setFifthHeroLevel(final int level) {
        this.fifthHeroLevel = level;
        this.refreshStats();
    }

    public final void setMusicOn(final boolean musicOn) {
        this.musicOn = musicOn;
    }

    public final void setFourthPetLevel(final int level) {
        this.fourthPetLevel = level;
        this.refreshStats();
    }

    public final void setSoundOn(final boolean soundOn) {
        this.soundOn = soundOn;
    }

    public final void setLastMonth(final int lastMonth) {
        this.lastMonth = lastMonth;
    }

    public final void setVibrateOn(final boolean vibrateOn) {
        this.vibrateOn = vibrateOn;
    }

    public final void setLastYear(final int lastYear) {
        this.lastYear = lastYear;
    }

    public final void setHintsOn(final boolean hintsOn) {
        this.hintsOn = hintsOn;
    }

    public final void setLastDay(final int lastDay) {
        this.lastDay = lastDay;
    }

    public final void setNotificationsOn(final boolean notificationsOn) {
        this.notificationsOn = notificationsOn;
    }

    public final void setSignInDay(final int signInDay) {
        this.signInDay = signInDay;
    }

    public final void setAutoFire(final boolean autoFire) {
        this.autoFire = autoFire;
    }

    // Recomputes the combined stats of the selected hero, the selected pet and the equipped boss bonus.
    public final void refreshStats() {
        // The hero config is built from the selected slot's level and rank. An unknown slot gives
        // both as 100.
        StageConfig stageConfig = new StageConfig(this.selectedHero, this.getHeroLevel(this.selectedHero), this.getHeroRank(this.selectedHero));
        // Count and interval already fold in the hero's own bonuses. The remaining totals start
        // from the plain hero values.
        this.totalCount = stageConfig.getCount() + stageConfig.getCountBonus();
        this.totalInterval = stageConfig.getInterval() + stageConfig.getIntervalBonus();
        this.totalRate = stageConfig.getRate();
        this.totalPower = stageConfig.getPower();
        this.totalRatio = stageConfig.getRatio();
        this.totalTimeLimit = stageConfig.getTimeLimit();
        // baseTimeLimit takes the same starting value as totalTimeLimit but receives none of the
        // additions below.
        this.baseTimeLimit = stageConfig.getTimeLimit();
        this.totalScale = stageConfig.getScale();
        StageInfo stageInfo;
        // With the pet on, seven of its values are added onto the totals in the pairing shown.
        // With it off, stageInfo is null and nothing is added.
        if (this.petEnabled) {
            stageInfo = new StageInfo(this.selectedPet, this.getPetLevel(this.selectedPet));
            this.totalCount += stageInfo.getTargetScore();
            this.totalInterval += stageInfo.getTimeLimit();
            this.totalRate += stageInfo.getSpeedScale();
            this.totalPower += stageInfo.getEnemyCount();
            this.totalRatio += stageInfo.getDropRate();
            this.totalTimeLimit += stageInfo.getSpawnDelay();
            this.totalScale += stageInfo.getMoveSpeed();
        } else {
            stageInfo = null;
        }
        BossData bossData;
        if (this.bossEquipped) {
            // bossData is indexed by selectedBoss, and its six bonuses skip totalPower, so
            // equipping a boss leaves power unchanged.
            bossData = GameContext.bossData.get(this.selectedBoss);
            this.totalCount += bossData.getCountBonus();
            this.totalInterval += bossData.getIntervalBonus();
            this.totalRate += bossData.getRateBonus();
            this.totalRatio += bossData.getRatioBonus();
            this.totalTimeLimit += bossData.getTimeLimitBonus();
            this.totalScale += bossData.getScaleBonus();
        } else {
            bossData = null;
        }
        // Power is capped after all additions: a hero power of 70 plus a pet value of 40 gives
        // 110, which is stored as 100. No lower bound is applied.
        if (this.totalPower > 100) {
            this.totalPower = 100;
        }
        // Called last so applyStats sees the finished totals rather than partial ones.
        this.applyStats(stageConfig, stageInfo, bossData);
    }

    public final void setSignInRound(final int signInRound) {
        this.signInRound = signInRound;
    }

    public final void setFastMode(final boolean fastMode) {
        this.fastMode = fastMode;
    }

    /**
     * Raises the stored value to at least 1: a stored 0 or -5 reads as 1, while 40 reads as 40.
     */
    public final int getCapValue() {
        return Math.max(1, this.capValue);
    }

    public final void setRechargeTotal(final int rechargeTotal) {
        this.rechargeTotal = rechargeTotal;
    }

    public final int[] getStageScores() {
        return this.stageScores;
    }

    public final int getSoulBurns() {
        return this.soulBurns;
    }

    public final void setSoulBurns(final int value) {
        this.soulBurns = value;
    }

    public final int getShields() {
        return this.shields;
    }

    public final void setShields(final int value) {
        this.shields = value;
    }

    public final int getLifeRelays() {
        return this.lifeRelays;
    }

    public final void setLifeRelays(final int value) {
        this.lifeRelays = value;
    }

    public final int getWings() {
        return this.wings;
    }

    public final void setWings(final int value) {
        this.wings = value;
    }

    public final int getDeathDashes() {
        return this.deathDashes;
    }

    public final void setDeathDashes(final int value) {
        this.deathDashes = value;
    }

    public final int getTimerMinute() {
        return this.timerMinute;
    }

    public final void setTimerMinute(final int value) {
        this.timerMinute = value;
    }

    public final int getTimerSecond() {
        return this.timerSecond;
    }

    public final void setTimerSecond(final int value) {
        this.timerSecond = value;
    }

    public final int getSkillCount() {
        return this.skillCount;
    }

    public final void setSkillCount(final int value) {
        this.skillCount = value;
    }

    /**
     * Backed by petDrawCount.
     */
    public final int getObtainCount() {
        return this.petDrawCount;
    }

    public final void setObtainCount(final int value) {
        this.petDrawCount = value;
    }

    public final int getLevelScoreTotal() {
        return this.levelScoreTotal;
    }

    public final void setLevelScoreTotal(final int value) {
        this.levelScoreTotal = value;
    }

    public final int getBonusCount() {
        return this.bonusCount;
    }

    public final void setBonusCount(final int value) {
        this.bonusCount = value;
    }

    public final int getBestCoins() {
        return this.bestCoins;
    }

    public final void setBestCoins(final int value) {
        this.bestCoins = value;
    }

    public final int getItemTotal() {
        return this.itemTotal;
    }

    public final void setItemTotal(final int value) {
        this.itemTotal = value;
    }

    public final int getWinStreak() {
        return this.winStreak;
    }

    public final void setWinStreak(final int value) {
        this.winStreak = value;
    }

    public final int getLoseStreak() {
        return this.loseStreak;
    }

    public final void setLoseStreak(final int value) {
        this.loseStreak = value;
    }

    /**
     * Backed by activityExp, which is also reached as getLevelPoints.
     */
    public final int getExp() {
        return this.activityExp;
    }

    public final void setExp(final int value) {
        this.activityExp = value;
    }

    /**
     * Backed by activityLevel.
     */
    public final int getLevel() {
        return this.activityLevel;
    }

    public final void setLevel(final int value) {
        this.activityLevel = value;
    }

    public final int getBoostCount() {
        return this.boostCount;
    }

    public final void setBoostCount(final int value) {
        this.boostCount = value;
    }

    public final ArrayList<Integer> getSkillList() {
        return this.skillList;
    }

    public final void setSkillList(final ArrayList<Integer> value) {
        this.skillList = value;
    }

    public final boolean isNoonBonusClaimed() {
        return this.noonBonusClaimed;
    }

    public final void setNoonBonusClaimed(final boolean value) {
        this.noonBonusClaimed = value;
    }

    public final boolean isEveningBonusClaimed() {
        return this.eveningBonusClaimed;
    }

    public final void setEveningBonusClaimed(final boolean value) {
        this.eveningBonusClaimed = value;
    }

    public final void setDailyChances(final int value) {
        this.dailyChances = value;
    }

    public final void setCycleProgress(final int value) {
        this.cycleProgress = value;
    }

    /**
     * loginAwardState is run state only and is never written to the stream.
     */
    public final void setLoginAwardState(final int value) {
        this.loginAwardState = value;
    }

    // Gifts left to open (the menu's gift badge).
    public final void setRemaining(final int value) {
        this.giftCount = value;
    }

    /** The task panel's quest: the current stage's entry of the quest table. */
    public final void setRewardLevel(final int value) {
        this.currentStage = value;
    }

    /** The task's progress, which the task panel reads as getCount. */
    public final void setRewardProgress(final int value) {
        this.count = value;
    }

    /**
     * Not saved. newGame resets it to false.
     */
    public final void setChanged(final boolean value) {
        this.changed = value;
    }

    /**
     * Stores into latestPetId, which read and write save.
     */
    public final void setLatestBossId(final int value) {
        this.latestPetId = value;
    }

    public final void setBestDistancePet(final int value) {
        this.bestDistancePet = value;
    }

    /**
     * Not saved, and not reset by newGame.
     */
    public final void setNotice(final boolean value) {
        this.notice = value;
    }

    /**
     * Not saved. clearSelection puts it back to 0.
     */
    public final void setListIndex(final int value) {
        this.listIndex = value;
    }

    public final boolean isNewYearRewardClaimed() {
        return this.newYearRewardClaimed;
    }

    public final void setNewYearRewardClaimed(final boolean value) {
        this.newYearRewardClaimed = value;
    }

    public final boolean isSpecialRoleUnlocked() {
        return this.specialRoleUnlocked;
    }

    public final int[] getOwnedParts() {
        return this.ownedParts;
    }

    public final int[] getLevelValues() {
        return this.levelValues;
    }

    public final int[] getRoleCounts() {
        return this.roleCounts;
    }

    public final int getBestDistance() {
        return this.bestDistance;
    }

    public final int getBestChain() {
        return this.bestChain;
    }

    public final int getDistance() {
        return this.distance;
    }

    public final int getPoints() {
        return this.points;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getCountA() {
        return this.countA;
    }

    public final int getCountB() {
        return this.countB;
    }

    public final int getCountC() {
        return this.countC;
    }

    public final int getCountD() {
        return this.countD;
    }

    public final int[] getCollectedByType() {
        return this.collectedByType;
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    /**
     * perfectRun is run state. newGame resets it and write does not save it.
     */
    public final boolean isPerfectRun() {
        return this.perfectRun;
    }

    public final int getRank() {
        return this.rank;
    }

    public final int getRankIndex() {
        return this.rankIndex;
    }

    public final int getMyRank() {
        return this.myRank;
    }

    public final int getOtherRank() {
        return this.otherRank;
    }

    public final int getRankCountA() {
        return this.rankCountA;
    }

    public final int getRankCountB() {
        return this.rankCountB;
    }

    public final int getBadgeIndex() {
        return this.badgeIndex;
    }

    public final int getMedalIndex() {
        return this.medalIndex;
    }

    public final ArrayList<Integer> getAchievedIds() {
        return this.achievedIds;
    }

    public final int[] getAchievementStats() {
        return this.achievementStats;
    }

    public final int[] getUnlocks() {
        return this.unlocks;
    }

    public final int[] getGuideFlags() {
        return this.guideFlags;
    }

    public final int getGiftCount() {
        return this.giftCount;
    }

    public final ArrayList<Integer> getGiftIds() {
        return this.giftIds;
    }

    public final boolean isPremiumPackBought() {
        return this.premiumPackBought;
    }

    public final int getFirstOfferCount() {
        return this.firstOfferCount;
    }

    public final int getSecondOfferCount() {
        return this.secondOfferCount;
    }

    public final int getItemIdA() {
        return this.itemIdA;
    }

    public final int getItemIdB() {
        return this.itemIdB;
    }

    public final int getItemCountA() {
        return this.itemCountA;
    }

    public final int getItemCountB() {
        return this.itemCountB;
    }

    public final int getCardCountA() {
        return this.cardCountA;
    }

    public final int getCardCountB() {
        return this.cardCountB;
    }

    public final void unlockSpecialRole() {
        this.specialRoleUnlocked = true;
    }

    public final void clearSelection() {
        this.listIndex = 0;
    }

    /**
     * lastWin is saved, next to the win and lose streak counters.
     */
    public final boolean wasLastWin() {
        return this.lastWin;
    }

    public final void setLastWin(final boolean lastWin) {
        this.lastWin = lastWin;
    }

    // Level 1 is unlocked on every new save, so the level map opens once a save exists.
    public final boolean isMapUnlocked() {
        // Requires exactly 1. Any other value in the first entry, including 2, reports the map as
        // locked.
        return this.stageClears[0] == 1;
    }

    // A run costs one energy.
    public final boolean canPlay() {
        // Zero or negative energy both block a run.
        return this.energy > 0;
    }

    /**
     * Any positive VIP level counts as VIP.
     */
    public final boolean isVip() {
        return this.vipLevel > 0;
    }

    // Offer packs 1, 2, 4 and 5 are marked bought through the one-shot task flags.
    public final boolean isFirstOfferDone() {
        // Any nonzero value counts. completeKillTask stores 1, but a loaded value of 2 would count
        // as well.
        return this.killTaskDone != 0;
    }

    public final boolean isSecondOfferDone() {
        return this.comboTaskDone != 0;
    }

    public final boolean isOfferFourBought() {
        return this.stageTaskDone != 0;
    }

    public final boolean isOfferFiveBought() {
        return this.upgradeTaskDone != 0;
    }

    // Per achievement id: 0 reached (claim shown), 1 in progress, any other value claimed.
    public final int[] achievementStates() {
        return this.achievementStates;
    }

    // Number of claimed achievements, shown at the top of the achievement screen.
    public final int statForTopRow() {
        int claimed = 0;
        for (int index = 0; index < this.achievementStates.length; index++) {
            // For example, states 1, 0, 2 and 3 give 2. Only the last two exceed 1; state 0,
            // reached but unclaimed, is not counted.
            if (this.achievementStates[index] > 1) {
                claimed++;
            }
        }
        return claimed;
    }

    public final int progressOfType0() {
        // Each progressOfType method returns achievementStats at its own number, so the array's 29
        // entries cover types 0 to 28.
        return this.achievementStats[0];
    }

    public final int progressOfType1() {
        // Type 1 is read from perfectCount, not achievementStats[1], so setPerfectCount drives
        // this achievement's progress.
        return this.perfectCount;
    }

    public final int progressOfType2() {
        return this.achievementStats[2];
    }

    public final int progressOfType3() {
        return this.achievementStats[3];
    }

    public final int progressOfType4() {
        return this.achievementStats[4];
    }

    public final int progressOfType5() {
        return this.achievementStats[5];
    }

    public final int progressOfType6() {
        return this.achievementStats[6];
    }

    public final int progressOfType7() {
        return this.achievementStats[7];
    }

    public final int progressOfType8() {
        return this.achievementStats[8];
    }

    public final int progressOfType9() {
        return this.achievementStats[9];
    }

    public final int progressOfType10() {
        return this.achievementStats[10];
    }

    public final int progressOfType11() {
        return this.achievementStats[11];
    }

    public final int progressOfType12() {
        return this.achievementStats[12];
    }

    public final int progressOfType13() {
        return this.achievementStats[13];
    }

    public final int progressOfType14() {
        return this.achievementStats[14];
    }

    public final int progressOfType15() {
        return this.achievementStats[15];
    }

    public final int progressOfType16() {
        return this.achievementStats[16];
    }

    public final int progressOfType17() {
        return this.achievementStats[17];
    }

    public final int progressOfType18() {
        return this.achievementStats[18];
    }

    public final int progressOfType19() {
        return this.achievementStats[19];
    }

    public final int progressOfType20() {
        return this.achievementStats[20];
    }

    public final int progressOfType21() {
        return this.achievementStats[21];
    }

    public final int progressOfType22() {
        return this.achievementStats[22];
    }

    public final int progressOfType23() {
        return this.achievementStats[23];
    }

    public final int progressOfType24() {
        return this.achievementStats[24];
    }

    public final int progressOfType25() {
        return this.achievementStats[25];
    }

    public final int progressOfType26() {
        return this.achievementStats[26];
    }

    public final int progressOfType27() {
        return this.achievementStats[27];
    }

    public final int progressOfType28() {
        return this.achievementStats[28];
    }

    // Skill "Bonus boost" (ids 18 to 21) shortens the bonus gauge.
    public final boolean hasGaugeBonus() {
        return this.isRapidFire();
    }

    public final boolean isShortCountdown() {
        // Uses the same isRapidFire check as hasGaugeBonus, so the two always agree.
        return this.isRapidFire();
    }

    // Endless-mode bonus marker: shown 20 below this cost-bar value, with icon i124 + getBonusIcon().
    public final int getBonusThreshold() {
        return 1000;
    }

    public final int getBonusIcon() {
        // Always 0, so the bonus marker uses icon i124 itself.
        return 0;
    }

    // Run values taken from the combined stats of role, mount and pet (see refreshStats).
    public final float getMagnetTime() {
        // Each getter in this group returns one refreshStats total, widened to float where needed.
        // Power is at most 100 whenever refreshStats last set it.
        return this.totalPower;
    }

    public final float getRushTime() {
        return this.totalRatio;
    }

    public final float getDashTime() {
        return this.totalScale;
    }

    public final float getChargeValue() {
        return this.totalTimeLimit;
    }

    public final int getCoinRateA() {
        return this.totalCount;
    }

    public final int getCoinRateB() {
        return this.totalInterval;
    }

    // Fixed run values: points per stomped monster, per bonus object, gold per broken missile and
    // the coin drop chance in percent.
    public final int getStarValue() {
        return 1;
    }

    public final int getBonusValue() {
        return 5;
    }

    public final int getBaseGold() {
        return 100;
    }

    public final int getDropRate() {
        return 35;
    }

    public final boolean isBoosted() {
        // The boost and pause queries here return constants: no boost or pause is ever reported,
        // and both rates stay at 1.0.
        return false;
    }

    public final float getBoostRate() {
        return 1.0f;
    }

    public final float getDampRate() {
        return 1.0f;
    }

    public final boolean isBoostActive() {
        return false;
    }

    public final boolean isPaused() {
        return false;
    }

    public final boolean canResume() {
        return true;
    }

    public final void save() {
        // Passes this record to SaveManager. itemRecordCount is not refreshed here, so calling
        // syncItems first keeps the saved item list in step with itemRecords.
        SaveManager.saveRecord(this);
    }

    // Starts a fresh run: run-only values are cleared and the stats recomputed; saved progress stays.
    public final void newGame() {
        this.boostCount = 0;
        this.perfectRun = false;
        this.changed = false;
        // Recomputes the totals from the current hero, pet and boss, so the run starts from fresh
        // values even if the saved totals were out of date.
        this.refreshStats();
    }

    // Brings the stored counts in line with their lists before a save.
    public final void syncItems() {
        // Afterwards write emits every owned id and every item record in the lists.
        this.ownedIdCount = this.ownedIds.size();
        this.itemRecordCount = this.itemRecords.size();
    }

    // Other names the menu and battle pieces use for members above.
    public final int getItemOneCount() {
        return this.soulBurns;
    }

    public final void setItemOneCount(final int value) {
        this.soulBurns = value;
    }

    public final int getItemTwoCount() {
        return this.shields;
    }

    public final void setItemTwoCount(final int value) {
        this.shields = value;
    }

    public final int getItemThreeCount() {
        return this.lifeRelays;
    }

    public final void setItemThreeCount(final int value) {
        this.lifeRelays = value;
    }

    // The leopard mount.
    public final boolean isBaoziOwned() {
        return this.fourthPetUnlocked;
    }

    public final void unlockBaozi() {
        // Goes through unlockFourthPet, which sets the same flag that isFourthPetUnlocked reads.
        this.unlockFourthPet();
    }

    public final void addBaozi(final int levels) {
        // Adds to the fourth pet's level through its setter, so refreshStats runs. A level of 3
        // plus 2 becomes 5, and a negative argument lowers it.
        this.setFourthPetLevel(this.fourthPetLevel + levels);
    }

    // Stars per level (1 to 3 markers on the level map).
    public final int[] getStageTypes() {
        return this.stageStars;
    }

    public final boolean isCodeRewardReady() {
        // Reports the same flag as isGiftTaken.
        return this.giftTaken;
    }

    public final boolean hasGiftSoul() {
        // Reports the kill-task flag through isFirstOfferDone. hasGiftRelay below reports the
        // combo-task flag.
        return this.isFirstOfferDone();
    }

    public final boolean hasGiftRelay() {
        return this.isSecondOfferDone();
    }

    public final void completeTask1() {
        // Each completeTask method sets its task flag to 1. Tasks 4 and 5 also unlock the third
        // hero and the third pet.
        this.completeKillTask();
    }

    public final void completeTask2() {
        this.completeComboTask();
    }

    public final void completeTask3() {
        this.completeCoinTask();
    }

    public final void completeTask4() {
        this.completeStageTask();
        this.unlockThirdHero();
    }

    public final void completeTask5() {
        this.completeUpgradeTask();
        this.unlockThirdPet();
    }

    public final boolean isBonusActive() {
        // The same flag as isBossEquipped, so the bonus is active exactly when the boss bonus
        // enters refreshStats.
        return this.bossEquipped;
    }

    // Spellings the menu screen (Config, PagedView) uses at several call sites.
    public final int getGold() { return this.getCoins(); }
    public final void setGold(final int gold) { this.setCoins(gold); }
    public final int getDiamonds() { return this.getGems(); }
    public final void setDiamonds(final int diamonds) { this.setGems(diamonds); }
    public final int getStamina() { return this.getEnergy(); }
    /**
     * Returns energy, the same value as getStamina.
     */
    public final int getStageLevel() { return this.getEnergy(); }
    public final int[] getStageStates() { return this.getStageClears(); }
    public final int[] getStarLevels() { return this.getStageStars(); }
    public final int[] getUnlockFlags() { return this.getUnlocks(); }
    public final ArrayList<Integer> getOwnedBossIds() { return this.getOwnedIds(); }
    /**
     * Returns the selected boss index, the value refreshStats uses for the boss lookup.
     */
    public final int getActivePetId() { return this.getSelectedBoss(); }
    public final int getSelectedRole() { return this.getSelectedHero(); }
    public final int getSelectedMount() { return this.getSelectedPet(); }
    public final boolean isMountEquipped() { return this.isPetEnabled(); }
    public final int getLevelPoints() { return this.getExp(); }
    /**
     * Writes dailyTaken, the flag that isDailyTaken reads.
     */
    public final void setDailyRewardClaimed(final boolean claimed) { this.setDailyTaken(claimed); }
}
