package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.brironor.action.ConditionalAction;
import com.sg.belnerel.BackgroundScene;
import com.sg.belnerel.BattleStage;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.BossActor;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.LevelData2;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.Player;
import com.sg.belnerel.TrapActor;
import com.sg.brironor.battle.data.GameData;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.ui.widget.ShapeGroup;

/*
 * Per-frame handling of stage events: tutorial story triggers, mission and
 * boss progress, and the screen-clear / fever cycle.
 */
public final class BattleResultScreen extends BaseScreen {

    public static int tickCounter = 0;
    public static Player player;
    public static int baseScore = 0;
    public static boolean canContinue = true;
    public static boolean bossDefeated = false;
    public static boolean gameOverFlag = false;
    private static float maxHalfWidth = 10;
    public static boolean isActive = true;
    public float elapsedTime;
    public static ParticleActor bonusFont;
    public static float chargeTimer = 0;
    public static float scrollDistance;
    public static float scrollSpeed;
    private static ParticlePool effectFactoryA;
    private static ParticlePool effectFactory;
    private static ParticlePool chargePool;
    public static ParticleActor aimEffect;
    public static ParticleActor chargeEffect;
    static BackgroundScene bossAttackGroup;
    public static int heroX;
    public static float boostTimer = 0;
    static float attackPower;
    public static int mode;
    private ParticleActor feverEffect;
    public static boolean bonusActive2 = false;
    private String[] mapIds;
    public static BattleStage mapList;
    public static BlendGroup layer4;
    public static BlendGroup layer;
    public static BlendGroup layer2;
    public static TextureAtlas atlas2;
    private TextureAtlas storyAtlas;
    private NumberLabel coinBar;
    private ImageActor coinIcon;
    public static int battleMode;
    public static NumberLabel gemList;
    public static int overlayColor;
    public static boolean finalPhaseFlag = false;
    private int spawnCounter = 0;
    public static NumberLabel distanceBar;
    private ParticlePool feverEffectFactory;
    private ParticlePool explosionFactory;
    public static ClearableGroup stageRoot;
    public static BossActor characterAnim;
    private NumberLabel bossHealthBar;
    public static BossActor bossMoveAnim;
    private boolean hasTimer;
    private boolean triggerTwoDone;
    public boolean finished = false;
    private boolean active2;
    private boolean buttonsEnabled;
    private boolean mirrorLayout;
    private boolean triggerSixDone;
    private final String[] emptyMapNames = new String[]{"EmptyMap_16", "EmptyMap_17", "EmptyMap_18", "EmptyMap_19"};
    private boolean pendingClear = false;
    boolean inputLocked = false;
    boolean dirty = false;
    boolean missionBFlag = false;
    Actor introActor;
    ImageActor bossHpFill;
    private ImageActor gaugeBarB;
    private ImageActor gaugeMarker;
    private ParticlePool effectFactoryD;
    private ParticlePool effectFactoryE;
    public static LevelData2 levelData;
    ClearableGroup uiStage;
    private ParticlePool effectFactoryF;
    private static int lastCharacter;

    /**
     * Runs each frame. The tutorial triggers fire in order of scroll distance, and each one is
     * guarded by its own flag, so each overlay is built only once per run. The mode-1 and mode-2
     * sections run afterwards, whether or not tutorial mode is on.
     */
    private void updateStory() {
        if (GameConfig.tutorialMode) {
            // The first trigger needs scrollDistance to be exactly 0. If the scroll starts above
            // 0, the opening overlay never appears.
            if (scrollDistance == 0 && !hasTimer) {
                introActor = new Actor();
                hasTimer = true;
                setLayersVisible(true);
                ShapeGroup group = new ShapeGroup();
                group.setRectangle(0, 0, 848, 480);
                group.setColor(GameConfig.maskColor);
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
                group.setColor(GameConfig.maskColor);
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
                group.setColor(GameConfig.maskColor);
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
                group.setColor(GameConfig.maskColor);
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
                group.setColor(GameConfig.maskColor);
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
                group.setColor(GameConfig.maskColor);
                // The trigger flags are never reset in this method. A second tutorial run in the
                // same instance would show none of these overlays.
                ImageActor imageActor = new ImageActor(storyAtlas.findRegion("3"), 424, 190, 4);
                ButtonActor buttonActor = new ButtonActor(GameConfig.uiAtlas.findRegion("048"), GameConfig.uiAtlas.findRegion("048"), 130, 400, "actor1", false);
                ButtonActor buttonActor2 = new ButtonActor(GameConfig.uiAtlas.findRegion("047"), GameConfig.uiAtlas.findRegion("047"), 512, 400, "actor2", false);
                stageRoot.addActor(group);
                effectFactoryF.spawnIn(424, 190, stageRoot);
                stageRoot.addActor(imageActor);
                stageRoot.addActor(buttonActor);
                stageRoot.addActor(buttonActor2);
                BlendGroup blendGroup = new BlendGroup();
                SceneManager.addToLayer(Layer.most, blendGroup);
                GameConfig.sparkleEffect.spawnIn(674, 290, blendGroup);
                GameConfig.sparkleEffect.spawnIn(174, 190, blendGroup);
                buttonActor.addListener(new ToMenuListener(this));
                buttonActor2.addListener(new ToggleModeListener(this));
            }
        }
        if (GameConfig.gameMode == 1) {
            if (gaugeBarB != null && gaugeMarker != null && bossHealthBar != null) {
                // Fill width is baseScore / (length - 11) times the region width. For example,
                // with length 111, baseScore 50 and width 200: 50 / 100 * 200 = 100 px. A length
                // of 11 divides by zero, so float math gives an infinite or NaN width.
                gaugeBarB.setClipRect(atlas2.findRegion("39").getRegionX(), atlas2.findRegion("39").getRegionY() - atlas2.findRegion("39").getRegionHeight(), (float) baseScore / (levelData.getLength() - 11) * atlas2.findRegion("39").getRegionWidth(), atlas2.findRegion("39").getRegionHeight());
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
                if (gemList.getValue() >= levelData.getGemTarget() && !missionBFlag) {
                    ImageActor imageActor = new ImageActor(atlas2.findRegion("118"), 600, 13, 0);
                    stageRoot.addActor(imageActor);
                    imageActor.setOrigin(imageActor.getWidth() / 2, imageActor.getHeight() / 2);
                    imageActor.setScale(3);
                    imageActor.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out), Actions.rotateBy(360 * 10, 0.5f, Interpolation.pow3Out)));
                    missionBFlag = true;
                    SoundPlayer.playSound("misstion.ogg");
                    effectFactoryD.spawnIn(429, 36, layer);
                }
            } else if (gemList.getValue() < levelData.getGemTarget() && !missionBFlag && finalPhaseFlag) {
                ImageActor imageActor = new ImageActor(atlas2.findRegion("118"), 600, 13, 0);
                stageRoot.addActor(imageActor);
                imageActor.setOrigin(imageActor.getWidth() / 2, imageActor.getHeight() / 2);
                imageActor.setScale(3);
                imageActor.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out), Actions.rotateBy(360 * 10, 0.5f, Interpolation.pow3Out)));
                missionBFlag = true;
                SoundPlayer.playSound("misstion.ogg");
                effectFactoryD.spawnIn(429, 36, layer);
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
                effectFactoryE.spawnIn(88, 36, layer);
            }
            // The boss bar and death check run only every 5th frame, so a boss death can take up
            // to 4 frames to register.
            if (GameConfig.frameCount % 5 == 0 && !finalPhaseFlag) {
                if (!bossDefeated) {
                    // bossMoveAnim is dereferenced here before the null check on the next
                    // condition. captureState() is used as the divisor for the HP ratio.
                    bossHpFill.setClipRect(atlas2.findRegion("bosshp2").getRegionX(), atlas2.findRegion("bosshp2").getRegionY() - atlas2.findRegion("bosshp2").getRegionHeight(),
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
                    explosionFactory.spawnIn(bossMoveAnim.getX(), bossMoveAnim.getY() - bossMoveAnim.getHeight(), layer);
                    removeExpiredActors();
                    bossDefeated = true;
                    // bossDefeated is set in the same pass, so this block runs at most once until
                    // something clears the flag.
                    GameConfig.updateState(2, 1);
                    heroX = 1;
                    gemList.setValue(heroX);
                    mode = 3;
                    applyScroll(1.5f, false, false);
                    // The boss-kill callback runs 0.4 s later, after the 0.3 s flash has finished.
                    SequenceAction sequenceAction = Actions.sequence(Actions.delay(0.4f), ConditionalAction.of(new BossKillListener(this, group)));
                    stageRoot.addAction(sequenceAction);
                }
            }
        }
        if (GameConfig.gameMode == 2) {
            if (battleMode == 1) {
                if (tickCounter > 0) {
                    // In battle mode 1 the counter drains by 4 each frame. The label shows counter
                    // / 8, capped at 100. For example, 640 shows 80, and the next frame shows 79.
                    coinBar.setValue(Math.min(100, tickCounter / 8));
                    tickCounter = tickCounter - 4;
                    coinIcon.setClipRect(atlas2.findRegion("070").getRegionX(), atlas2.findRegion("070").getRegionY()
                            - atlas2.findRegion("070").getRegionHeight(), (float) tickCounter / 7 / 100 * atlas2.findRegion("070").getRegionWidth(), atlas2.findRegion("070").getRegionHeight());
                }
            } else {
                // The gauge cap is 600 with the gauge bonus, otherwise 800. The fill reaches 100%
                // at 800, so with the bonus it stops at 75%.
                if (tickCounter >= (GameData.hasGaugeBonus() ? 600 : 800)) {
                    tickCounter = GameData.hasGaugeBonus() ? 600 : 800;
                }
                coinBar.setValue(Math.min(100, tickCounter / 8));
                coinIcon.setClipRect(atlas2.findRegion("070").getRegionX(), atlas2.findRegion("070").getRegionY()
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
                switch (trapActor.getKind()) {
                    case 15:
                    case 16:
                        trapActor.destroy();
                        // destroy() is expected to take the actor out of this array, so the index
                        // steps back to avoid skipping the element that shifts into slot i. If
                        // destroy() ever stops detaching the actor, this loop would not advance.
                        i--;
                        break;
                }
            }
        }
        // The size is read again on every pass because destroy() shrinks the children list during
        // the loop. Only TrapActor children of kinds 15 and 16 are removed; everything else is
        // left in place.
        for (int i = 0; i < stageRoot.getChildren().size; i++) {
            Actor actor = stageRoot.getChildren().get(i);
            if (actor instanceof TrapActor) {
                if (RandomUtil.overlaps(0, 0, 848 * 2, 480, ((TrapActor) actor).getX() + ((TrapActor) actor).getBound(0), actor.getY() + ((TrapActor) actor).getBound(1), ((TrapActor) actor).getBound(2), ((TrapActor) actor).getBound(3))) {
                    switch (((TrapActor) actor).getKind()) {
                        case 15:
                        case 16:
                            ((TrapActor) actor).destroy();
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
        if (bonusActive2 || GameConfig.gameMode == 1) {
            return;
        }
        // Read as (full gauge and battleMode 0) or (battleMode 1 and layer4 scrolled to -11000 or
        // less), because && binds tighter than ||. The canContinue latch lets pendingClear be set
        // only on the first frame the condition holds. canContinue stays false until the cycle
        // ends at spawnCounter 40.
        if (tickCounter >= (GameData.hasGaugeBonus() ? 600 : 800) && battleMode == 0 || battleMode == 1 && layer4.getX() <= -11000) {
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
                aimEffect = effectFactory.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2, player.getHitBox()[1] + player.getHitBox()[3] / 2, layer2);
                // While boostTimer is positive, the charge effect sits at the top of the hit box
                // instead of its centre.
                if (boostTimer > 0) {
                    chargeEffect = chargePool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2, player.getHitBox()[1], layer2);
                } else {
                    chargeEffect = chargePool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2, player.getHitBox()[1] + player.getHitBox()[3] / 2, layer2);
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
                if (GameData.isSupportEnabled() && GameData.getSupportType() == 2) {
                    fireShot(1, false);
                }
            } else if (battleMode == 1) {
                boostTimer = 0;
                // The bonus effect is re-spawned only if one already exists. Otherwise it stays
                // null.
                if (bonusFont != null) {
                    bonusFont.release();
                    bonusFont = effectFactoryA.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2, player.getHitBox()[1] + player.getHitBox()[3] / 2, layer2);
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

}
