package com.sg.a.b.stage;

import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.LevelData2;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.Player;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;

/**
 * Much of this screen's state is static, so it outlives any one instance until clearStatics resets
 * it.
 */
public final class BattleResultScreen extends BaseScreen {

    public static Player player;
    public static boolean active;
    public static int distanceOffset;
    private ImageActor gaugeIconA, gaugeIconB;
    private NumberLabel gaugeA, gaugeB;
    private ParticlePool rightSpawner, chargeSpawner;
    private float gaugeValueA = 40f;
    private float gaugeValueB = 30f;
    public static ParticleActor bulletSprite, sparkEffect, bonusFont,
        jellyTrail;
    public static float bonusMultiplier;
    public static ParticleActor breakEffect, aimEffect, glowEffect, chargeEffect;
    private static ParticlePool effectFactoryA, glowSecondaryPool,
        effectFactory, chargePool;
    static float attackPower;
    public static int tickCounter = 0, baseScore = 0;
    public static boolean chestSpawned = false;
    public static float dropTimer = 0, chargeTimer = 0;
    private static boolean dropLocked = false;
    private static boolean armed = false;
    public static float heartTimer = 0;
    private static ParticleActor nameLabel, glowEffect2;
    private static boolean heartFlag = false;
    public static BlendGroup effectTarget;
    public static boolean autoPlay = false;
    public static float breakTimer = 0, bombTimer = 0;
    public static BlendGroup effectLayer;
    public static boolean bonusActive2 = false;
    int distanceTraveled = 0;
    float decayValue;
    public static LevelData2 levelData;
    private float frameStep = 0;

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
            if (GameConfig.mode == 1 && levelData.getPhase() == 6){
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
                player.setAnimation("move");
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
                    if (GameContext.hasBonusMode()
                        && (GameContext.getBonusType() == 2 || GameContext
                            .getBonusType() == 3)) {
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
        // Releasing nameLabel here does not null it. clearStatics later releases and nulls it.
        if (!dropLocked && dropTimer > 0) {
            dropTimer -= frameStep;
            dropTimer = Math.max(dropTimer, 0);
            if (dropTimer <= 0) {
                if (nameLabel != null) {
                    nameLabel.release();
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
        if (GameContext.isGaugeEnabled() && gaugeA != null) {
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
        if (GameContext.hasBonusMode()
            && GameContext.getBonusType() == 3 && gaugeB != null) {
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
        if (nameLabel != null) {
            nameLabel.release();
        }
        // These four are nulled unconditionally after the guarded releases above.
        aimEffect = null;
        glowEffect = null;
        bulletSprite = null;
        nameLabel = null;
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
}
