package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.LevelData2;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.PetRole;
import com.sg.belnerel.Prize;

public final class BattleResultScreen extends BaseScreen {
    public static int mode;
    public static int battleMode;
    public static int distanceOffset;
    public static int pendingCoins;
    public static BlendGroup effectLayer;
    public float elapsedTime;
    public static int tickCounter = 0;
    public static boolean scoreUpdated;
    static int dayCounter;
    public static NumberLabel distanceBar;
    public static boolean finalPhaseFlag = false;
    public static int baseScore = 0;
    public static int heroX;
    public static int bonusCoins;
    public static LevelData2 levelData;
    public static ParticleActor sparkEffect;
    public static float bonusMultiplier;
    public static float dropTimer = 0f;
    public static float chargeTimer = 0f;
    public static float heartTimer = 0f;
    public static boolean autoPlay = false;
    public static TextureAtlas sharedAtlas;
    ImageActor petImage;
    ParticleActor glowEffect;
    private ParticleActor dropEffect2;
    int bonusA;
    int bonusB;
    int bonusC;
    boolean critHit;
    int damageBonus;
    private int lastPhaseTick;
    private int distanceBase;
    public static ParticlePool diamondIcon;
    private ParticlePool panelBackground;
    ParticlePool backdropPanel;
    ParticlePool rewardPanel;
    public static ParticleActor bonusFont;
    public static ParticleActor jellyTrail;
    TextureAtlas atlas;
    public static ParticlePool dropEffect;
    Group itemGroup;
    float animSpeed = 0.5f;
    int rewardMultiplier = 1;
    Prize primaryButtonAction = null;
    Prize overlay = null;
    Prize prize2 = null;
    int completedCount = 0;
    boolean canClaim = true;
    private ImageActor gaugeMarker;
    private TextureAtlas petAtlas;
    private boolean initialized;
    private ParticleActor closeAction;
    int[] hitCounts;
    public static ParticlePool bubbleEffect;
    float fadeTimer;
    public static ParticleActor dustEffect;
    boolean dirty = false;
    public boolean finished = false;

    private void buildResultView() {
        // Stage type 23 keeps its step visible; every other stage hides the step of the current
        // stage id before the result view is built.
        if (((StageInfo) GameContext.stages.get(Integer.valueOf(GameContext.gameData.getStageId()))).type != 23) {
            hideStep(GameContext.gameData.getStageId());
        }

        resetStage(true);
        hitCounts = new int[3];
        atlas = Assets.loadAtlas("statistics.pack");
        itemGroup = new Group();
        SceneManager.add(Layer.top, itemGroup);

        ShapeGroup background = new ShapeGroup();
        background.setRectangle(0f, 0f, 848f, 480f);
        background.setColor(Config.overlayColor);

        // The pet atlas is loaded once per screen instance and reused if this view is built again.
        if (petAtlas == null) {
            petAtlas = Assets.loadAtlas("petRole.pack");
        }

        ImageActor petSprite = new ImageActor(
                petAtlas.findRegion(((PetRole) GameContext.petRoles.get(Integer.valueOf(GameContext.gameData.getPetIndex()))).getImageKey() + "Img"),
                424f, 168f, 4, true);

        // Pet index 3 and any index above 4 keep the x position of 424 given to the constructor.
        switch(GameContext.gameData.getPetIndex()) {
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
        damageBonus = (int) (distanceBar.getValue() / 100 * (1f + GameContext.gameData.getBonusRate() / 100f) * rewardMultiplier);
        NumberLabel bonusCounter = new NumberLabel(atlas.findRegion("11"), 112f, 42f, 0, -5f, damageBonus);

        bonusA = distanceBar.getValue();
        NumberLabel totalCounter = new NumberLabel(atlas.findRegion("11"), 87f, 11f, 0, -5f, bonusA);

        ButtonActor confirmButton = new ButtonActor(atlas.findRegion("7"), atlas.findRegion("7"), 336f, 408f, "queding", 0);
        ButtonActor serviceButton = new ButtonActor(Config.iconAtlas.findRegion("055"), Config.iconAtlas.findRegion("055"), 766f, 23f, "kefu", 0);

        confirmButton.setListener(new ShakeClickListener(this, confirmButton));
        serviceButton.setListener(new ResetClickListener(this));

        ImageActor slotA;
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
        this.closeAction = Config.effects.spawnIn(serviceButton.getX() + serviceButton.getWidth() / 2f,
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
        screen.switchState(true, false);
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
        if (GameContext.gameData.getHighScore() < screen.bonusA) {
            Config.submitStat(6, screen.bonusA);
        }
        if (Config.gameMode == 2 && GameContext.gameData.getChallengeBest() < screen.bonusA) {
            GameContext.gameData.setChallengeBest(screen.bonusA);
            scoreUpdated = true;
            // The progress level goes up when 5 more points cross a multiple of 100, e.g. 195
            // becomes 200 and raises the level once. Only a value ending in 95 triggers it, so the
            // points are expected to advance in steps of 5.
            if (GameContext.gameData.getProgressPoints() % 100 == 95) {
                GameContext.gameData.setProgressLevel(GameContext.gameData.getProgressLevel() + 1);
            }
            GameContext.gameData.setProgressPoints(GameContext.gameData.getProgressPoints() + 5);
        }
        if (GameContext.gameData.getBestDistance() < baseScore + distanceOffset) {
            Config.submitStat(5, baseScore + distanceOffset);
            GameContext.gameData.setBestDistancePet(GameContext.gameData.getPetIndex());
        }
        if (GameContext.gameData.getBestCoins() < screen.damageBonus) {
            GameContext.gameData.setBestCoins(screen.damageBonus);
        }
        // In level mode the slot for levelIndex - 1 is replaced when it is beaten or still 0, and
        // the total moves by the difference, so it stays the sum of all slots. levelIndex must be
        // 1 or more. A stored 0 counts as unplayed, so even a lower or zero score is written.
        if (Config.gameMode == 1 && (GameContext.gameData.getLevelScores()[Config.levelIndex - 1] < screen.bonusA
                || GameContext.gameData.getLevelScores()[Config.levelIndex - 1] == 0)) {
            GameContext.gameData.setLevelScoreTotal(GameContext.gameData.getLevelScoreTotal() + screen.bonusA
                    - GameContext.gameData.getLevelScores()[Config.levelIndex - 1]);
            GameContext.gameData.getLevelScores()[Config.levelIndex - 1] = screen.bonusA;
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
        switch (Config.priceTier) {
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
                if (Config.vipMode) {
                    // On a hit the bonus is 61 to 95% of the score in VIP mode, or 41 to 75%
                    // otherwise. bonusC is a fraction of bonusB divided by 12; e.g. bonusB 1200 in
                    // VIP mode gives 1200 * 0.27 / 12 = 27.
                    screen.bonusB = (int) (screen.bonusA * RandomUtil.range(61, 95) / 100.0F);
                    screen.bonusC = (int) (screen.bonusB * 0.27F / 12.0F);
                    // On a hit the method only returns true after a further random check (channel
                    // 0 or 1); any other channel type always returns false.
                    switch (Config.channelType) {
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
                    switch (Config.channelType) {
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
            if (Config.vipMode) {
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
        Group group = new Group();
        Assets.loadTexture("12.jpg");
        group.addActor(new ImageActor("12.jpg", 0.0F, 0.0F, 0));
        screen.backdropPanel.spawnIn(424.0F, 218.0F, group);
        group.addActor(Config.leftFighter);
        group.addActor(Config.rightFighter);
        group.addActor(new ImageActor(Config.iconAtlas.findRegion("vs"), 424.0F, 218.0F, 4));
        NumberLabel scoreLabel = new NumberLabel(Config.iconAtlas.findRegion("041"), 424.0F, 274.0F, 0, 0.0F, screen.bonusA);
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
        okButton.setListener(new ScoreConfirmListener(screen));
        // The result panel goes on the map layer, not the top layer used by buildResultView.
        SceneManager.add(Layer.map, group);
    }

}
