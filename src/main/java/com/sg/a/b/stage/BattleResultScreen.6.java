package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.Player;
import com.sg.belnerel.TrapActor;
import com.sg.brironor.boss.data.GameData;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;

public final class BattleResultScreen extends BaseScreen {
    public static Label itemLabel;
    public static ImageActor frameImage;
    public static ImageActor frameSprite;
    public static ClearableGroup effectGroup;
    public static Player player;
    public static int bonusCounter;
    public static ParticleActor bulletSprite;
    public static ParticleActor sparkEffect;
    public static ParticleActor bonusFont;
    public static ParticleActor aimEffect;
    private static ParticlePool bigBoostSmallEffect;
    private static ParticlePool bigBoostWideEffect;
    private static ParticlePool bigBoostMediumEffect;
    private static ParticlePool glowSecondaryPool;
    private static ParticlePool glowSecondaryAltPool;
    private static ParticlePool flyWideEffect;
    private static ParticlePool flyMediumEffect;
    private static ParticlePool bigBoostRedSmall;
    private static ParticlePool bigBoostRedMedium;
    private static ParticlePool bigBoostRedWide;
    private static int lastCharacter;
    public static BlendGroup blendGroup;
    public static int screenState = 0;
    public static float chargeStart = 0.0F;
    public static float chargeTimer = 0.0F;
    private static boolean armed = false;
    public static float breakTimer = 0.0F;

    int[] hitCounts;

    Group itemGroup;

    TextureAtlas atlas;

    /**
     * This builds the spinning flash stamps for a result with one to three flashes. The stamps are
     * added to itemGroup. Each end action gets the shared pool and targetGroup, and runs only
     * after its stamp has finished spinning.
     */
    private void spawnFlashes(int state, Group targetGroup) {
        // One pool is created per call and shared by every flash end action in it. For a state
        // other than 1 to 3 no actors are added.
        ParticlePool pool = new ParticlePool("UI_dexing.p", "particle.pack", 5, 20);

        // State 3 uses fixed delays of 0.8, 1.3 and 1.8 seconds. The 0.5 second gap equals the
        // spin duration, so each stamp starts as the previous one settles.
        switch (state) {
            case 3:
                ImageActor image1 = new ImageActor(this.atlas.findRegion("20"), 356.0F, 242.0F, 4);
                ImageActor image2 = new ImageActor(this.atlas.findRegion("21"), 434.0F, 231.0F, 4);
                ImageActor image3 = new ImageActor(this.atlas.findRegion("22"), 514.0F, 242.0F, 4);
                // The origin is centred so the spin and the shrink happen around the middle of the
                // image, not its corner.
                image1.setOrigin(image1.getWidth() / 2.0F, image1.getHeight() / 2.0F);
                image1.setVisible(false);
                // Each stamp starts hidden at 3x scale. It then shrinks to 1x while turning 720
                // degrees, which is two full turns.
                image1.setScale(3.0F);
                float startTime = 0.8f;
                float duration = 0.5f;
                ParallelAction spinScaleAction1 = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, duration, Interpolation.pow2Out),
                        Actions.rotateBy(720, duration, Interpolation.pow3Out)
                );
                // The inner sequence must finish before the end action runs. Because of that, the
                // follow-up effect starts only once the stamp has landed.
                image1.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(startTime),
                                Actions.visible(true), spinScaleAction1), ConditionalAction.of(new FlashEndAction4(this, pool, targetGroup)))

                );

                startTime = 1.3f;
                duration = 0.5f;
                image2.setOrigin(image2.getWidth() / 2.0F, image2.getHeight() / 2.0F);
                image2.setVisible(false);
                image2.setScale(3.0F);
                ParallelAction spinScaleAction2 = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, duration, Interpolation.pow2Out),
                        Actions.rotateBy(720, duration, Interpolation.pow3Out)
                );
                image2.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(startTime),
                                Actions.visible(true), spinScaleAction2), ConditionalAction.of(new FlashEndAction5(this, pool, targetGroup)))
                );

                startTime = 1.8f;
                duration = 0.5f;
                image3.setOrigin(image3.getWidth() / 2.0F, image3.getHeight() / 2.0F);
                image3.setVisible(false);
                image3.setScale(3.0F);
                ParallelAction spinScaleAction3 = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, duration, Interpolation.pow2Out),
                        Actions.rotateBy(720, duration, Interpolation.pow3Out)
                );
                image3.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(startTime),
                                Actions.visible(true), spinScaleAction3), ConditionalAction.of(new FlashEndAction6(this, pool, targetGroup)))
                );

                itemGroup.addActor(image1);
                itemGroup.addActor(image2);
                itemGroup.addActor(image3);
                break;

            case 2:
                // Each index with a positive hit count adds half its index, in seconds, to the
                // delays. For example, hitCounts {0, 3, 5} gives offsets {0.5, 1.0}, so the two
                // stamps appear at 1.3 and 1.8 seconds.
                int count = 0;
                float[] offsets = new float[2];
                for (int i = 0; i < this.hitCounts.length; i++) {
                    if (this.hitCounts[i] > 0) {
                        offsets[count] = i * 1.0F / 2.0F;
                        count++;
                    }
                }
                ImageActor flash21 = new ImageActor(this.atlas.findRegion("20"), 356.0F, 242.0F, 4);
                ImageActor flash22 = new ImageActor(this.atlas.findRegion("21"), 434.0F, 231.0F, 4);
                flash21.setOrigin(flash21.getWidth() / 2.0F, flash21.getHeight() / 2.0F);
                flash21.setVisible(false);
                flash21.setScale(3.0F);
                float ROTATION_DURATION = 0.5f;
                ParallelAction rotateAndScaleAction1 = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, ROTATION_DURATION, Interpolation.pow2Out),
                        Actions.rotateBy(720, ROTATION_DURATION, Interpolation.pow3Out)
                );
                float delay = 0.8f;
                flash21.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(delay + offsets[0]),
                                Actions.visible(true), rotateAndScaleAction1), ConditionalAction.of(new FlashEndAction2(this, pool, targetGroup)))
                );

                flash22.setOrigin(flash22.getWidth() / 2.0F, flash22.getHeight() / 2.0F);
                flash22.setVisible(false);
                flash22.setScale(3.0F);
                ParallelAction rotateAndScaleAction2 = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, ROTATION_DURATION, Interpolation.pow2Out),
                        Actions.rotateBy(720, ROTATION_DURATION, Interpolation.pow3Out)
                );
                flash22.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(offsets[1] + delay),
                                Actions.visible(true), rotateAndScaleAction2), ConditionalAction.of(new FlashEndAction3(this, pool, targetGroup)))
                );

                itemGroup.addActor(flash21);
                itemGroup.addActor(flash22);
                break;
            case 1:
                // This ends as the index of the last positive hit count, in seconds, or 0 if there
                // is none. For example, {0, 0, 2} delays the single stamp to 2.8 seconds, and all
                // zeros keeps it at 0.8 seconds.
                float maxOffset = 0.0f;
                for (int j = 0; j < this.hitCounts.length; j++) {
                    if (this.hitCounts[j] > 0) {
                        maxOffset = j * 1.0F;
                    }
                }
                ImageActor flash11 = new ImageActor(this.atlas.findRegion("20"), 356.0F, 242.0F, 4);
                flash11.setOrigin(flash11.getWidth() / 2.0F, flash11.getHeight() / 2.0F);
                flash11.setVisible(false);
                flash11.setScale(3.0F);
                float ROT_DUR = 0.5f;
                ParallelAction rotateAndScaleActionSingle = Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, ROT_DUR, Interpolation.pow2Out),
                        Actions.rotateBy(720, ROT_DUR, Interpolation.pow3Out)
                );
                float startDelay = 0.8f;
                flash11.addAction(
                        Actions.sequence(Actions.sequence(Actions.delay(startDelay + maxOffset),
                                Actions.visible(true), rotateAndScaleActionSingle), ConditionalAction.of(new FlashEndAction1(this, pool, targetGroup)))

                );

                itemGroup.addActor(flash11);
                break;
        }
    }

    /**
     * This shows a popup with a frame, an icon and a title. The popup slides in from the right and
     * then hides itself. effectGroup is emptied first so only one popup's actors are present.
     */
    public static void showItemLabel(int itemMode /* 0: item info, 1: picked-up item */, TrapActor flyItem) {
        if (BattleResultScreen.effectGroup != null) {
            BattleResultScreen.effectGroup.clear();
        }
        // The frame is rebuilt on every call. The label and icon are only rebuilt when a branch
        // below matches.
        frameImage = new ImageActor(GameConfig.atlas.findRegion("026"), 640.0F, 230.0F, 0);

        switch (itemMode) {
            case 0:
                // Language 1 reads itemInfo1 and every other language reads itemInfo2.
                if (GameConfig.language == 1) {
                    itemLabel = new Label(GameConfig.itemInfo1.getTitle(), new Label.LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                    frameSprite = new ImageActor(GameConfig.atlas.findRegion(GameConfig.itemInfo1.getIconName()), 676.0F, 240.0F, 4);
                    // The title starts 33 units left of the icon's right edge, so it overlaps the
                    // icon slightly.
                    itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                } else {
                    itemLabel = new Label(GameConfig.itemInfo2.getTitle(), new Label.LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                    frameSprite = new ImageActor(GameConfig.atlas.findRegion(GameConfig.itemInfo2.getIconName()), 676.0F, 240.0F, 4);
                    itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                }
                break;
            case 1:
                // In mode 1, only types 10, 11 and 16 with a known name set a new label and icon.
                // Otherwise the label and icon from the previous call are added again.
                switch (flyItem.getType()) {
                    case 10:
                    case 11:
                    case 16:
                        // Names item1 to item7 also match with the fly prefix.
                        if (flyItem.getName().equals("item1") || flyItem.getName().equals("flyitem1")) {
                            itemLabel = new Label("飞行冲刺", new Label.LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(GameConfig.atlas.findRegion("micon02"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }

                        if (flyItem.getName().equals("item2") || flyItem.getName().equals("flyitem2")) {
                            itemLabel = new Label("飞行冲刺", new Label.LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(GameConfig.atlas.findRegion("micon14"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        if (flyItem.getName().equals("item3") || flyItem.getName().equals("flyitem3")) {
                            itemLabel = new Label("金币磁石", new Label.LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(GameConfig.atlas.findRegion("micon15"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        if (flyItem.getName().equals("item4") || flyItem.getName().equals("flyitem4")) {
                            itemLabel = new Label("浮梯", new Label.LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(GameConfig.atlas.findRegion("micon18"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        if (flyItem.getName().equals("item5") || flyItem.getName().equals("flyitem5")) {
                            itemLabel = new Label("防护盾", new Label.LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(GameConfig.atlas.findRegion("micon05"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        if (flyItem.getName().equals("item6") || flyItem.getName().equals("flyitem6")) {
                            itemLabel = new Label("点石成金", new Label.LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(GameConfig.atlas.findRegion("micon16"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        if (flyItem.getName().equals("item7") || flyItem.getName().equals("flyitem7")) {
                            itemLabel = new Label("巨大胶囊", new Label.LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(GameConfig.atlas.findRegion("micon17"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }

                        // item8 and item9 match only without the fly prefix.
                        if (flyItem.getName().equals("item8")) {
                            itemLabel = new Label("闪电球", new Label.LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(GameConfig.atlas.findRegion("micon20"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);

                        }

                        if (flyItem.getName().equals("item9")) {
                            itemLabel = new Label("超级光线", new Label.LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
                            frameSprite = new ImageActor(GameConfig.atlas.findRegion("micon19"), 676.0F, 240.0F, 4);
                            itemLabel.setPosition(frameSprite.getX() + frameSprite.getWidth() - 33.0F, 244.0F);
                        }
                        break;
                }
                break;
        }

        effectGroup.addActor(frameImage);
        effectGroup.addActor(itemLabel);
        effectGroup.addActor(frameSprite);

        // The group is first placed at x 250 so the slide-in below starts from the right.
        effectGroup.setPosition(250.0f, 0.0f);

        // Info popups settle at x 0 and pick-up popups at x 65. The popup takes 0.2 seconds to
        // arrive, holds for 1.5 seconds and leaves in 0.15 seconds. The hide action runs after
        // about 1.85 seconds.
        MoveToAction OUT = Actions.moveTo(itemMode == 0 ? 0.0f : 65.0f, 0.0f, 0.2f);
        SequenceAction popupShow = Actions.sequence(
                OUT,
                Actions.delay(1.5f),
                Actions.moveTo(250.0f, 0.0f, 0.15f),
                ConditionalAction.of(new PopupHideAction()));

        effectGroup.addAction(popupShow);
    }

    public static void fireShot(int mode, boolean isSpecial) {
        // The counter grows on every call, whatever the mode.
        bonusCounter++;

        // armed is only set here while breakTimer is positive. This method never clears it.
        if (breakTimer > 0) {
            armed = true;
        }

        // Tint is reset to opaque white before the 0.3 second grow to 1.5x.
        player.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Mode 0 takes the charge from GameData and mode 1 fills it to 100. Any other mode leaves
        // chargeTimer as it was.
        if (mode == 0) {
            chargeTimer = GameData.getChargeValue();
        } else if (mode == 1) {
            chargeTimer = 100.0F;
        }
        ScaleToAction scaleAction = Actions.scaleTo(1.5F, 1.5F, 0.3F);
        player.addAction(scaleAction);

        // The previous bullet and spark effects are released before new ones are spawned, so
        // repeated shots never stack copies of them.
        if (bulletSprite != null) {
            bulletSprite.release();
            bulletSprite = null;
        }
        if (sparkEffect != null) {
            sparkEffect.release();
            sparkEffect = null;
        }

        // Rush states 2 and 3 use the medium variants of each effect. Every other state, or no
        // rush at all, uses the wide variants.
        if (GameData.isRushing() && (GameData.getRushState() == 2 || GameData.getRushState() == 3)) {
            if (isSpecial) {
                // Every spawn point is the hit box centre, taking index 0 and 1 as the corner and
                // index 2 and 3 as the extents. For example, a hit box of {100, 50, 40, 60} gives
                // (120, 80).
                bulletSprite = bigBoostRedMedium.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, blendGroup);
            } else {
                bulletSprite = bigBoostMediumEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, blendGroup);
            }
        } else {
            if (isSpecial) {
                bulletSprite = bigBoostRedWide.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, blendGroup);
            } else {
                bulletSprite = bigBoostWideEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, blendGroup);
            }
        }
        // The aim effect is only swapped, never started, by this method. If it is null here it
        // stays null, and if it exists it is released and respawned to match the current rush
        // state.
        if (aimEffect != null) {
            aimEffect.release();
            if (GameData.isRushing() && (GameData.getRushState() == 2 || GameData.getRushState() == 3)) {
                aimEffect = flyMediumEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, blendGroup);
            } else {
                aimEffect = flyWideEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, blendGroup);
            }
        }
        // Same rule as the aim effect: the bonus glow is replaced only when one is already
        // showing.
        if (bonusFont != null) {
            bonusFont.release();
            if (GameData.isRushing() && (GameData.getRushState() == 2 || GameData.getRushState() == 3)) {
                bonusFont = glowSecondaryAltPool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, blendGroup);
            } else {
                bonusFont = glowSecondaryPool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, blendGroup);
            }
        }

        // Labels are repositioned after the effects are respawned and before the spark is placed.
        updateLabelPositions();

        if (isSpecial) {
            // bulletSprite is assigned in every branch of the rush check above, so the spark can
            // always be placed at its position here.
            sparkEffect = bigBoostRedSmall.spawnIn(bulletSprite.getX(), bulletSprite.getY(), blendGroup);
        } else {
            sparkEffect = bigBoostSmallEffect.spawnIn(bulletSprite.getX(), bulletSprite.getY(), blendGroup);
        }
        // Only characters 0 to 2 play a shot sound. Any other value stays silent.
        int characterId = lastCharacter;
        switch (characterId) {
            case 0:
                // Characters 0 and 2 pick one of two sounds with roughly even odds, each with its
                // own pitch setting.
                if (Math.random() > 0.5) {
                    SoundPlayer.play("m3.ogg");
                    setPitchRate(0);
                } else {
                    SoundPlayer.play("m5.ogg");
                    setPitchRate(1);
                }
                break;
            case 1:
                SoundPlayer.play("s12.ogg");
                setPitchRate(5);
                break;
            case 2:
                if (Math.random() > 0.5) {
                    SoundPlayer.play("b15.ogg");
                    setPitchRate(6);
                } else {
                    SoundPlayer.play("b16.ogg");
                    setPitchRate(7);
                }
                break;
        }
    }
}
