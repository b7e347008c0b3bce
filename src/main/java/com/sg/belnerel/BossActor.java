/*
 * Drives one boss in a battle: the constructors choose a behaviour mode, a skill effect and hit
 * points, then queue an endless per-frame update action and, for bosses built from an id, an
 * endless timed skill loop. Each frame the update action (UpdateRunnable) picks up overlapping
 * items, runs platform following or the fly-in intro by mode, then lets advance push the boss
 * right up to a limit. Movement is done by adding and removing scene2d actions kept in fields, and
 * animation changes go through setAnimationWithMode, which re-arms the end listener. setBoundsFrom
 * must run before the first update or draw, because collision and debug drawing index the bounds
 * array directly.
 */
package com.sg.belnerel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.brironor.GameMain;
import com.sg.a.b.stage.Config;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.brironor.action.ConditionalAction;
import com.sg.raltaria.actor.AnimatedActor;
import com.sg.raltaria.actor.Callback;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.ShapeDrawer;

public class BossActor extends AnimatedActor {
    /**
     * Written by SpawnSkillCallback each time a skill object is spawned: a random height step
     * minus the boss's y plus its height.
     */
    public static float spawnOffset;
    /**
     * When true, act calls stop before running this frame's actions.
     */
    private boolean needsSetup = false;
    /**
     * Behaviour selector read by UpdateRunnable: 0 runs followPlatforms, 1 runs playIntro, and
     * mode 1 also creates no shadow.
     */
    int mode;

    // Boss behavior state
    boolean finished;
    /**
     * The running "move" sequence from advance; when it is null or no longer attached to an actor,
     * advance may start a new one.
     */
    Action moveAction;
    /**
     * Set by the boss-id constructor; it raises advance's x limit from 535 to 720, picks the
     * flipped intro path, and stops UpdateRunnable from collecting items unless the boss is
     * dormant.
     */
    boolean flipped = false;
    /**
     * A dormant boss never moves through advance and follows platforms only once
     * BattleResultScreen.chestSpawned is set.
     */
    boolean dormant = false;
    /**
     * Hit box as {x offset, y offset, width, height} relative to the actor's position; each call
     * to setBoundsFrom gives it a new four-element array.
     */
    float[] bounds;
    /**
     * The two jump sequences are stored so removeJumpActions can cancel whichever is running
     * before a new jump or a landing.
     */
    Action jumpUpAction;
    Action jumpDownAction;

    // Listeners and effects
    Callback listener = new ActionEndListener(this);
    private int type;
    /**
     * Shield effect spawned by ShowEffectCallback; act moves it to (x, y - height) each frame, and
     * it is released before being replaced and on dispose.
     */
    ParticleActor trailEffect;
    /**
     * Pool and object name used by SpawnSkillCallback; both are set only for the boss ids listed
     * in the constructor switch.
     */
    ParticlePool effectFactory;
    String effectName;
    /**
     * Skill effect currently attached to the last spawned skill object; SpawnSkillCallback
     * releases it before spawning the next.
     */
    ParticleActor effect;
    /**
     * Latches playIntro so its move-in and hover actions are added only once even though the
     * update action calls it every frame.
     */
    boolean introPlayed = false;
    /**
     * hp starts equal to maxHp in the boss-id constructor; setHp changes only hp, without
     * clamping.
     */
    private int hp;
    private int maxHp;
    public ImageActor shadowSprite;

    /**
     * Plain boss with mode 0 that is left dormant, so only item collection and, once a chest has
     * spawned, platform following do anything.
     */
    public BossActor(String name, String animation) {
        super(name, animation, (byte) 0);
        createShadow();
        mode = 0;
        // A repeat count of -1 repeats forever, so the update runnable runs once on every act.
        addAction(Actions.repeat(-1, createUpdateAction()));
        dormant = true;
    }

    /**
     * Builds a boss from bossId: mode comes from the boss data, the skill effect and hp from the
     * two switches; an id not listed leaves effectFactory null and hp and maxHp at 0.
     */
    public BossActor(String name, String animation, int bossId) {
        super(name, animation, (byte) 0);
        mode = GameContext.bossData.get(bossId).getMode();
        // createShadow runs after mode is read from the boss data, so a mode 1 boss gets no shadow.
        createShadow();
        addAction(Actions.repeat(-1, createUpdateAction()));
        type = bossId;
        switch (type) {
            case 0:
                effectFactory = BattleResultScreen.bossSkill3Effect;
                effectName = "bossskill03";
                break;
            case 1:
                effectFactory = BattleResultScreen.bossSkill8Effect;
                effectName = "bossskill08";
                break;
            case 2:
                effectFactory = BattleResultScreen.bossSkill7Effect;
                effectName = "bossskill07";
                break;
            case 3:
                effectFactory = BattleResultScreen.bossSkill5Effect;
                effectName = "bossskill05";
                break;
            case 4:
                effectFactory = BattleResultScreen.bossSkill6Effect;
                effectName = "bossskill06";
                break;
            case 5:
                effectFactory = BattleResultScreen.bossSkill2Effect;
                effectName = "bossskill02";
                break;
            case 6:
                effectFactory = BattleResultScreen.bossSkill4Effect;
                effectName = "bossskill04";
                break;
            case 9:
                effectFactory = BattleResultScreen.bossSkill1Effect;
                effectName = "bossskill01";
                break;
            case 93:
                effectFactory = BattleResultScreen.bossSkill6Effect;
                effectName = "bossskill09";
                break;
            case 99:
                effectFactory = BattleResultScreen.bossSkill4Effect;
                effectName = "bossskill11";
                break;
            case 105:
                effectFactory = BattleResultScreen.bossSkill2Effect;
                effectName = "bossskill10";
                break;
            case 111:
                effectFactory = BattleResultScreen.bossSkill1Effect;
                effectName = "bossskill12";
                break;
        }
        // Endless skill cycle: a random delay built from 0.5 and 2.0, spawn a drifting item, a
        // random delay built from 2.0 and 3.0, show the shield effect, wait 0.5 s, then spawn the
        // skill object.
        addAction(
                Actions.repeat(
                        -1,
                        Actions.sequence(
                                RandomDelayAction.create(0.5f, 2.0f),
                                ConditionalAction.of(new SpawnItemCallback(this)),
                                RandomDelayAction.create(2.0f, 3.0f),
                                ConditionalAction.of(new ShowEffectCallback(this)),
                                Actions.delay(0.5f),
                                ConditionalAction.of(new SpawnSkillCallback(this))
                        )
                )
        );
        flipped = true;
        // Each listed id starts at full health, for example id 0 gets hp and maxHp 145 and id 111
        // gets 170.
        switch (type) {
            case 0:
                hp = 145;
                maxHp = 145;
                break;
            case 1:
                hp = 150;
                maxHp = 150;
                break;
            case 2:
                hp = 80;
                maxHp = 80;
                break;
            case 3:
                hp = 100;
                maxHp = 100;
                break;
            case 4:
                hp = 70;
                maxHp = 70;
                break;
            case 5:
                hp = 125;
                maxHp = 125;
                break;
            case 6:
                hp = 50;
                maxHp = 50;
                break;
            case 9:
                hp = 130;
                maxHp = 130;
                break;
            case 93:
                hp = 155;
                maxHp = 155;
                break;
            case 99:
                hp = 165;
                maxHp = 165;
                break;
            case 105:
                hp = 160;
                maxHp = 160;
                break;
            case 111:
                hp = 170;
                maxHp = 170;
                break;
        }
    }

    /**
     * With defaultMode false the boss gets no mode lookup, no shadow and no update action, leaving
     * mode at 0 and the boss driven only by the caller.
     */
    public BossActor(String name, String animation, boolean defaultMode) {
        super(name, animation, (byte) 0);
        if (defaultMode) {
            mode = GameContext.bossData.get(GameContext.gameData.getSelectedBoss()).getMode();
            // createShadow again runs after mode is read from the current stage's boss data.
            createShadow();
            addAction(Actions.repeat(-1, createUpdateAction()));
        }
    }

    /**
     * Wraps SkillActionCallback so a sequence can switch the animation name as one of its steps,
     * keeping the current animation set.
     */
    private Action jumpAction(String animation, byte mode) {
        return ConditionalAction.of(new SkillActionCallback(this, animation, mode));
    }

    /**
     * Allocates a fresh array, so later changes to the caller's array do not move the hit box.
     */
    private void setBounds2(float x, float y, float width, float height) {
        bounds = new float[]{x, y, width, height};
    }

    /**
     * Checks the boss hit box against every TrapActor in layer and applies pickups: type 9 items
     * score a coin, type 11 items fire a power-up by name, and both are released afterwards;
     * offsetX turns the items' map x into the boss's space.
     */
    void collectItems(ClearableGroup layer, float offsetX) {
        // Nothing is collected while the layer is missing or the game is over.
        if (layer != null && !Player.isGameOver()) {
            float left = getX() + bounds[0];
            float bottom = getY() + bounds[1];
            float width = bounds[2];
            float height = bounds[3];
            // Hit box is slightly shorter than the bounds
            float hitBottom = bottom + 2.0F;
            float hitHeight = height - 4.0F;
            SnapshotArray children = layer.getChildren();
            for (int i = 0; i < children.size; i++) {
                // The exact-class test skips subclasses of TrapActor as well as every other actor
                // in the layer.
                if (((Actor) children.get(i)).getClass() == TrapActor.class) {
                    TrapActor item = (TrapActor) children.get(i);
                    switch (item.getType()) {
                        case 9:
                            if (RandomUtil.overlaps(left, hitBottom, width, hitHeight,
                                    item.getX() + offsetX + item.getBound(0), item.getY() + item.getBound(1),
                                    item.getBound(2), item.getBound(3)) && item.isDone()) {
                                // The pickup effect is placed in ground-layer space by adding
                                // BattleResultScreen.scrollDistance to the item's screen x.
                                float effectX = item.getX() + offsetX + BattleResultScreen.scrollDistance;
                                float effectY = item.getY();
                                if (!GameContext.gameData.isVibrateOn()) {
                                    BattleResultScreen.coinPickupEffect.spawnIn(effectX, effectY, BattleResultScreen.groundLayer);
                                }
                                Player.showScoreBonus(item, offsetX);
                                recordEvent(3);
                                BattleResultScreen.pendingCoins++;
                                item.releaseToPool();
                                // Steps i back one so the loop checks slot i again, where the
                                // following child sits if releasing the item took it out of the
                                // layer.
                                i--;
                                // tickCounter counts coins only in battle mode 0, while
                                // pendingCoins counts them in every mode.
                                if (BattleResultScreen.battleMode == 0) {
                                    BattleResultScreen.tickCounter++;
                                }
                            }
                            break;
                        // Type 11 pickups are ignored once BattleResultScreen.finalPhaseFlag is
                        // set.
                        case 11:
                            if (RandomUtil.overlaps(left, hitBottom, width, hitHeight,
                                    item.getX() + offsetX + item.getBound(0), item.getY() + item.getBound(1),
                                    item.getBound(2), item.getBound(3)) && !BattleResultScreen.finalPhaseFlag && item.isDone()) {
                                recordEvent(9);
                                BattleResultScreen.showItemLabel(1, item);
                                // Each name triggers its own effect; only flyitem1 also adds 1.5
                                // to breakTimer.
                                if (item.getName().equals("flyitem1")) {
                                    BattleResultScreen.showStep(0);
                                    BattleResultScreen.breakTimer += 1.5F;
                                }
                                if (item.getName().equals("flyitem2")) {
                                    BattleResultScreen.showStep(1);
                                }
                                if (item.getName().equals("flyitem3")) {
                                    BattleResultScreen.triggerMagnet();
                                }
                                if (item.getName().equals("flyitem4")) {
                                    BattleResultScreen.refreshRemaining();
                                }
                                if (item.getName().equals("flyitem5")) {
                                    BattleResultScreen.triggerJelly();
                                }
                                if (item.getName().equals("flyitem6")) {
                                    BattleResultScreen.triggerHeart();
                                }
                                if (item.getName().equals("flyitem7")) {
                                    BattleResultScreen.fireShot(0, false);
                                }
                                // Releasing the previous flash first keeps a single eat-item
                                // effect alive at a time.
                                if (BattleResultScreen.flashEffect != null) {
                                    BattleResultScreen.flashEffect.release();
                                }
                                // The effect is centred on the player's hit box: x + width / 2 and
                                // y + height / 2.
                                BattleResultScreen.flashEffect = BattleResultScreen.eatItemEffect.spawnIn(
                                        BattleResultScreen.player.getHitBox()[0] + BattleResultScreen.player.getHitBox()[2] / 2.0F,
                                        BattleResultScreen.player.getHitBox()[1] + BattleResultScreen.player.getHitBox()[3] / 2.0F,
                                        BattleResultScreen.effectLayer);
                                item.releaseToPool();
                                i--;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Counts a pickup event: event 9 on stage id 10 or event 3 on stage id 22 adds to
     * bonusCounter, and when eventId equals the level's goal the goal counter rises by one.
     */
    static void recordEvent(int eventId) {
        if (eventId == 9
                && GameContext.stageInfos.get(GameContext.gameData.getCurrentStage()).getId() == 10) {
            BattleResultScreen.bonusCounter++;
        }
        if (eventId == 3
                && GameContext.stageInfos.get(GameContext.gameData.getCurrentStage()).getId() == 22) {
            BattleResultScreen.bonusCounter++;
        }
        // Goal counting is skipped entirely when Config.mode is 2.
        if (Config.mode != 2 && BattleResultScreen.levelData.level == eventId) {
            ++BattleResultScreen.heroX;
            BattleResultScreen.goalCounter.setValue(BattleResultScreen.heroX);
        }
    }

    /**
     * Keeps the boss on the layer-0 tiles of kind 0 or 8: the first tile overlapping it
     * horizontally decides by current animation name whether to snap to the tile, start falling or
     * land; with no matching tile a jump up starts.
     */
    void followPlatforms() {
        // Runs for an active boss, or for a dormant one once BattleResultScreen.chestSpawned is
        // set.
        if (BattleResultScreen.chestSpawned || !dormant) {
            SnapshotArray children = BattleResultScreen.mapList.getLayer(0).getChildren();
            for (int i = 0; i < children.size; i++) {
                PooledSprite tile = (PooledSprite) children.get(i);
                switch (tile.getKind()) {
                    case 0:
                    case 8: {
                        // Tile x is in map space, so the map list's x is added to compare it with
                        // the boss's x.
                        float tileX = tile.getX() + BattleResultScreen.mapList.getX();
                        float tileY = tile.getY();
                        float tileWidth = tile.getBoxValue(2);
                        // Overlap when the boss's right edge is at or past the tile's left and its
                        // left edge at or before the tile's right; touching edges count.
                        if (getX() + bounds[0] + bounds[2] >= tileX && getX() + bounds[0] <= tileWidth + tileX) {
                            if (getName().equals("move")) {
                                setY(tileY);
                                return;
                            }
                            if (getName().equals("jump_up")) {
                                // Jump up over a tile turns at once into jump_down: a 480 y move
                                // over 0.54 s with sineIn easing.
                                removeJumpActions();
                                jumpDownAction = Actions.sequence(jumpAction("jump_down", (byte) 0),
                                        Actions.moveBy(0.0F, 480.0F, 0.54F, Interpolation.sineIn));
                                addAction(jumpDownAction);
                                return;
                            }
                            if (getName().equals("jump_down")) {
                                // Lands only once y has passed tileY, then switches to "move" with
                                // mode 2 and snaps onto the tile.
                                if (getY() > tileY) {
                                    removeJumpActions();
                                    setAnimationWithMode(getAnimName(), "move", (byte) 2, false);
                                    setY(tileY);
                                }
                                return;
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            // No platform below: start jumping
            if (getName().equals("move") || getName().equals("jump_down")) {
                removeJumpActions();
                // jump_up moves y by -180 over 0.5 s with sineOut easing; a boss that is already
                // jumping up is left alone.
                jumpUpAction = Actions.sequence(jumpAction("jump_up", (byte) 0),
                        Actions.moveBy(0.0F, -180.0F, 0.5F, Interpolation.sineOut));
                addAction(jumpUpAction);
            }
        }
    }

    /**
     * Moves the boss to (485, 217), or to (670, 267) when flipped, over 1 s, then bobs forever:
     * each 2 s cycle moves 50 up and back and 50 down and back, so it ends where it began.
     */
    void playIntro() {
        if (!introPlayed) {
            introPlayed = true;
            MoveToAction moveIn = Actions.moveTo(485.0F, 217.0F, 1.0F);
            MoveToAction moveInFlipped = Actions.moveTo(670.0F, 267.0F, 1.0F);
            MoveByAction riseUp = Actions.moveBy(0.0F, 50.0F, 0.5F, Interpolation.sineOut);
            MoveByAction fallBack = Actions.moveBy(0.0F, -50.0F, 0.5F, Interpolation.sineIn);
            MoveByAction sinkDown = Actions.moveBy(0.0F, -50.0F, 0.5F, Interpolation.sineOut);
            MoveByAction riseBack = Actions.moveBy(0.0F, 50.0F, 0.5F, Interpolation.sineIn);
            RepeatAction hover = Actions.repeat(-1, Actions.sequence(riseUp, fallBack, sinkDown, riseBack));
            RepeatAction hoverFlipped = Actions.repeat(-1, Actions.sequence(sinkDown, riseBack, riseUp, fallBack));
            // Only one of the two sequences is added, so the four step actions they share are
            // never run by both at once.
            if (flipped) {
                addAction(Actions.sequence(moveInFlipped, hoverFlipped));
            } else {
                addAction(Actions.sequence(moveIn, hover));
            }
        }
    }

    /**
     * Pushes the boss right each frame until its x reaches the limit (720 flipped, 535 otherwise),
     * then clamps it there and stops the move.
     */
    void advance() {
        if (!BattleResultScreen.finalPhaseFlag && !dormant) {
            float limitX;
            if (flipped) {
                limitX = 720.0F;
            } else {
                limitX = 535.0F;
            }
            // A new move starts only when none is attached, so repeated calls do not stack moves.
            if (getX() < limitX && (moveAction == null || moveAction.getActor() == null)) {
                // Step per frame is BattleResultScreen.scrollSpeed capped at 8 and fixed when the
                // move starts: a speed of 10 gives 8, a speed of 5 gives 5.
                moveAction = Actions.sequence(jumpAction("move", (byte) 2),
                        Actions.repeat(-1, Actions.moveBy(Math.min(BattleResultScreen.scrollSpeed, 8.0F), 0.0F, 0.0F)));
                addAction(moveAction);
            }
            // After clamping, x equals the limit, so no new move starts until something moves the
            // boss back left of it.
            if (getX() > limitX) {
                setX(limitX);
                removeAction(moveAction);
            }
        }
    }

    /**
     * Called before every new jump and on landing so two jump sequences never run together.
     */
    final void removeJumpActions() {
        removeAction(jumpDownAction);
        removeAction(jumpUpAction);
    }

    /**
     * Wrapped in Actions.run so it can be repeated inside an action; the repeat with -1 then calls
     * it on every act.
     */
    private Action createUpdateAction() {
        return Actions.run(new UpdateRunnable(this));
    }

    /**
     * Mode 1 bosses get no shadow, so shadowSprite stays null for them.
     */
    private void createShadow() {
        if (mode != 1) {
            AtlasRegion region = BattleResultScreen.atlas2.findRegion("068");
            shadowSprite = new ImageActor(region, getX(), getY(), 4);
            shadowSprite.setOrigin(shadowSprite.getWidth() / 2, shadowSprite.getHeight() / 2);
            SceneManager.addToLayer(Layer.sprite, shadowSprite);
        }
    }

    /**
     * The shadow keeps the boss's x and takes the y of the first layer-0 tile whose span strictly
     * contains that x; with no such tile its y is set to -100.
     */
    public final void placeShadow(final BattleStage stage) {
        if (mode != 1) {
            shadowSprite.setX(getX());
            SnapshotArray children = stage.getLayer(0).getChildren();
            for (int i = 0; i < children.size; ++i) {
                PooledSprite child = (PooledSprite) children.get(i);
                float x = child.getX() + stage.getX();
                float width = child.getBoxValue(2);
                // Tile x 40 on a stage at x -20 spans 20 to 120, so a shadow at 50 takes that
                // tile's y, while one at exactly 20 does not.
                if (shadowSprite.getX() > x && shadowSprite.getX() < x + width) {
                    shadowSprite.setY(child.getY());
                    return;
                }
            }
            shadowSprite.setY(-100.0f);
        }
    }

    /**
     * Re-requesting the clip already playing does nothing, so per-frame calls such as the landing
     * switch do not restart it.
     */
    @Override
    public final void setAnimationWithMode(String animation, String name, byte mode, boolean loop) {
        if (!getAnimName().equals(animation) || !getName().equals(name)) {
            super.setAnimationWithMode(animation, name, mode, loop);
            // The listener is attached again and finished cleared for every new clip, so finished
            // reflects only the current one.
            setListener(listener);
            finished = false;
        }
    }

    /**
     * A null argument uses the whole actor size from offset (0, 0); otherwise the first four
     * values are copied.
     */
    public final void setBoundsFrom(float[] bounds) {
        if (bounds == null) {
            setBounds2(0.0f, 0.0f, getWidth(), getHeight());
        } else {
            setBounds2(bounds[0], bounds[1], bounds[2], bounds[3]);
        }
    }

    /**
     * super.act runs this frame's actions, including the update runnable, before the trail effect
     * is moved, so the effect follows the boss's position after this frame's moves.
     */
    @Override
    public void act(float deltaTime) {
        if (needsSetup) {
            stop();
        }
        super.act(deltaTime);
        if (trailEffect != null) {
            trailEffect.setPosition(getX(), getY() - getHeight());
        }
    }

    public final void setHp(int hp) {
        this.hp = hp;
    }

    /**
     * In debug mode the hit box is outlined in green over the sprite.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (GameMain.debug) {
            float x = getX();
            float left = bounds[0] + x;
            float y = getY();
            ShapeDrawer.drawRect(batch, Color.GREEN, left, y + bounds[1], bounds[2], bounds[3]);
        }
    }

    /**
     * Returns maxHp, the starting hit points set by the boss-id constructor.
     */
    public final int captureState() {
        return maxHp;
    }

    public final int getHp() {
        return hp;
    }

    /**
     * Releases the effect back to its pool before detaching the shadow and the boss. The shadow is
     * detached only when one exists.
     */
    public final void dispose() {
        if (trailEffect != null) {
            trailEffect.release();
            // Nulling the field makes a second dispose skip the release.
            trailEffect = null;
        }
        if (shadowSprite != null) {
            shadowSprite.clear();
            shadowSprite.remove();
        }
        clear();
        remove();
    }
}
