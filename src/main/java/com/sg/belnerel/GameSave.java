package com.sg.belnerel;

import com.sg.a.b.stage.ItemRecord;
import com.sg.a.a.reward.LevelUnlockCodes;
import com.sg.a.a.reward.RecordReader;
import com.sg.a.a.reward.RecordWriter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public final class GameSave extends GameState implements RecordReader, RecordWriter {
    public static Calendar calendar = Calendar.getInstance();
    private int totalCount;
    private int totalInterval;
    private float totalRate;
    private int totalPower;
    private float totalRatio;
    private float totalTimeLimit;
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
    private int capValue;
    private int skinIndex;
    private int renameItemId;
    private boolean reviewed;
    private ArrayList ownedIds = new ArrayList<>();
    private ArrayList itemRecords = new ArrayList<>();
    private boolean guideFinished = false;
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
    private int[] stageStars;
    private int[] stageScores;
    private int[] stageTimes;
    private int[] stageClears;
    private int[] chapterStars;
    private boolean chapterRewardTaken;
    private int[] levelRecords;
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
    private int[] dailyRewards;
    private int firstRechargeDone;
    private int rechargeTotal;
    private boolean monthCardActive;
    private int signInDay;
    private int signInRound;
    private int itemRecordCount;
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

    public GameSave() {}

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
        this.currentStage = 0;
        this.maxStage = 0;
        this.currentWave = 0;
        this.maxWave = 0;
        this.selectedHero = 0;
        this.firstHeroLevel = 1;
        this.secondHeroLevel = 1;
        this.thirdHeroLevel = 1;
        this.secondHeroUnlocked = false;
        this.thirdHeroUnlocked = false;
        this.initialHeroLevel = this.getHeroLevel(0);
        this.ownedIds = ownedIds;
        this.ownedIdCount = ownedIds.size();
        this.selectedBoss = 1;
        this.bossEquipped = false;
        this.firstPetLevel = 1;
        this.secondPetLevel = 1;
        this.thirdPetLevel = 1;
        this.firstPetUnlocked = false;
        this.secondPetUnlocked = false;
        this.thirdPetUnlocked = false;
        this.initialPetLevel = this.getPetLevel(0);
        this.selectedPet = 0;
        this.petEnabled = false;
        this.dailyTaken = false;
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
    }

    // Level of the pet in the given slot; 100 for an unknown slot.
    private int getPetLevel(final int slot) {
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

    public final void applyStats(final StageConfig stageConfig, final StageInfo stageInfo, final BossData bossData) {
        int minLongRange = 400;
        this.setCritRate(stageConfig.getCritRate());
        this.setShotCount(stageConfig.getShotCount());
        this.setRange(stageConfig.getRange());
        this.setBounceCount(stageConfig.getBounceCount());
        this.setDamage(stageConfig.getDamage());
        this.setFireRate(stageConfig.getFireRate());
        this.setBulletSpeed(stageConfig.getBulletSpeed());
        this.setBulletSize(stageConfig.getBulletSize());
        this.setLongRange(stageConfig.hasLongRange());
        if (stageConfig.hasLongRange()) {
            this.setRange(stageConfig.getLongRange());
        }
        if (stageInfo != null && stageInfo.hasLongRange()) {
            this.setLongRange(true);
            this.setRange(stageConfig.getLongRange() > 400 ? stageConfig.getLongRange() : minLongRange);
        }
        this.setShieldSkill(stageConfig.hasShield());
        if (stageConfig.hasShield()) {
            this.activateShield();
        }
        this.setMagnetSkill(stageConfig.hasMagnet());
        if (stageConfig.hasMagnet()) {
            this.activateMagnet();
        }
        this.setBounceSkill(stageConfig.hasBounce());
        if (stageConfig.hasBounce()) {
            this.setBounceCount(stageConfig.getBounceLevel() + 1);
        } else {
            this.setBounceCount(0);
        }
        if (stageInfo != null && stageInfo.getBounceBonus() > 0) {
            this.setBounceSkill(true);
            this.setBounceCount(this.getBounceCount() + 1 + stageInfo.getBounceBonus());
        }
        this.setCritSkill(stageConfig.hasCrit());
        if (stageConfig.hasCrit()) {
            this.setCritRate(stageConfig.getCritLevel());
        } else {
            this.setCritRate(0);
        }
        if (stageInfo != null && stageInfo.hasCritBoost()) {
            this.setCritSkill(true);
            this.setCritRate(this.getCritRate() + 5);
        }
        this.setMultiShotSkill(stageConfig.hasMultiShot());
        if (stageConfig.hasMultiShot()) {
            this.setShotCount(stageConfig.getMultiShotLevel() + 1);
        } else {
            this.setShotCount(1);
        }
        if (bossData != null && bossData.getMultiShotBonus() > 0) {
            this.setMultiShotSkill(true);
            this.setShotCount(this.getShotCount() + 1 + bossData.getMultiShotBonus());
        }
    }

    @Override
    public final void read(final DataInputStream stream) throws IOException {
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
        this.ownedIdCount = stream.readInt();
        this.ownedIds = new ArrayList<>();
        for (int index = 0; index < this.ownedIdCount; index++) {
            this.ownedIds.add(Integer.valueOf(stream.readInt()));
        }
        this.selectedBoss = stream.readInt();
        this.bossEquipped = stream.readBoolean();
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
        this.playerName = stream.readUTF();
        this.renameItemId = stream.readInt();
        this.vipLevel = stream.readInt();
        this.adsRemoved = stream.readBoolean();
        for (int index = 0; index < this.dailyRewards.length; index++) {
            this.dailyRewards[index] = stream.readInt();
        }
        this.firstRechargeDone = stream.readInt();
        this.rechargeTotal = stream.readInt();
        this.monthCardActive = stream.readBoolean();
        this.signInDay = stream.readInt();
        this.signInRound = stream.readInt();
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
            this.itemRecords.add(new ItemRecord(name, owned, type, level, count, price, equipped, attack, defense,
                    hitPoints, speed, critical, dodge, bonus, duration));
        }
        this.firstLaunch = stream.readBoolean();
        this.reviewed = stream.readBoolean();
        this.autoFire = stream.readBoolean();
        this.fastMode = stream.readBoolean();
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
    }

    @Override
    public final void write(final DataOutputStream stream) throws IOException {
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
        this.ownedIdCount = this.ownedIds.size();
        stream.writeInt(this.ownedIdCount);
        for (int index = 0; index < this.ownedIdCount; index++) {
            stream.writeInt((Integer) this.ownedIds.get(index));
        }
        stream.writeInt(this.selectedBoss);
        stream.writeBoolean(this.bossEquipped);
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
        stream.writeUTF(this.playerName);
        stream.writeInt(this.renameItemId);
        stream.writeInt(this.vipLevel);
        stream.writeBoolean(this.adsRemoved);
        for (int index = 0; index < 8; index++) {
            stream.writeInt(this.dailyRewards[index]);
        }
        stream.writeInt(this.firstRechargeDone);
        stream.writeInt(this.rechargeTotal);
        stream.writeBoolean(this.monthCardActive);
        stream.writeInt(this.signInDay);
        stream.writeInt(this.signInRound);
        stream.writeInt(this.itemRecordCount);
        for (; recordIndex < this.itemRecordCount; recordIndex++) {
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
    }

    public final void setPlayerName(final String playerName) {
        this.playerName = playerName;
    }

    public final void setOwnedIds(final ArrayList ownedIds) {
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

    public final void setSelectedPet(final int slot) {
        this.selectedPet = slot;
        this.refreshStats();
    }

    public final int[] getStageStars() {
        return this.stageStars;
    }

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

    public final ArrayList getOwnedIds() {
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

    public final int getSelectedPetLevel() {
        return this.getPetLevel(this.selectedPet);
    }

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

    public final ArrayList getItemRecords() {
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
        this.capValue = capValue > 86 ? 65 : capValue;
    }

    public final void setSkinIndex(final int skinIndex) {
        this.skinIndex = skinIndex;
    }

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

    public final void setPetEnabled(final boolean petEnabled) {
        this.petEnabled = petEnabled;
        this.refreshStats();
    }

    public final void setFourthHeroLevel(final int level) {
        this.fourthHeroLevel = level;
        this.refreshStats();
    }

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
        StageConfig stageConfig = new StageConfig(this.selectedHero, this.getHeroLevel(this.selectedHero), this.getHeroRank(this.selectedHero));
        this.totalCount = stageConfig.getCount() + stageConfig.getCountBonus();
        this.totalInterval = stageConfig.getInterval() + stageConfig.getIntervalBonus();
        this.totalRate = stageConfig.getRate();
        this.totalPower = stageConfig.getPower();
        this.totalRatio = stageConfig.getRatio();
        this.totalTimeLimit = stageConfig.getTimeLimit();
        this.baseTimeLimit = stageConfig.getTimeLimit();
        this.totalScale = stageConfig.getScale();
        StageInfo stageInfo;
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
            bossData = (BossData) GameContext.bossDataList.get(this.selectedBoss);
            this.totalCount += bossData.getCountBonus();
            this.totalInterval += bossData.getIntervalBonus();
            this.totalRate += bossData.getRateBonus();
            this.totalRatio += bossData.getRatioBonus();
            this.totalTimeLimit += bossData.getTimeLimitBonus();
            this.totalScale += bossData.getScaleBonus();
        } else {
            bossData = null;
        }
        if (this.totalPower > 100) {
            this.totalPower = 100;
        }
        this.applyStats(stageConfig, stageInfo, bossData);
    }

    public final void setSignInRound(final int signInRound) {
        this.signInRound = signInRound;
    }

    public final void setFastMode(final boolean fastMode) {
        this.fastMode = fastMode;
    }

    public final int getCapValue() {
        return Math.max(1, this.capValue);
    }

    public final void setRechargeTotal(final int rechargeTotal) {
        this.rechargeTotal = rechargeTotal;
    }
}
