/*
 * Builds and tears down a level's layered background from the SceneData rows stored for that
 * level. loadAtlases fills the atlas fields, buildLevel picks one of them by level and turns each
 * row into scrolling sprite copies, scrolling animated actors or particle emitters, and
 * disposeScene returns those pieces to their pools and releases the packs. Type 0 rows read
 * currentAtlas, so loadAtlases must run before buildLevel. BattleResultScreen.overlayColor chooses
 * which packs are loaded and which are released, so it should hold the same value at load and at
 * dispose.
 */
package com.sg.belnerel;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;

/** Level background: scrolling sprites, animated actors and particle effects. */
public final class BackgroundScene extends ClearableGroup {
    
    /** Endlessly moves to startX over the duration, then jumps to endX. */
    private static Action createOscillation(float startX, float endX, float y, float duration) {
        // Actions.repeat with -1 repeats forever; each pass is a glide over the duration followed
        // by a zero-time jump, so the actor keeps looping until its actions are cleared.
        Action action = Actions.repeat(-1, Actions.sequence(
                Actions.moveTo(startX, y, duration),
                Actions.moveTo(endX, y, 0)));
        return action;
    }
    
    /**
     * Tallies of the pooled sprites, animated actors and plain groups that disposeScene released.
     * Only the first two are reset there.
     */
    int auCount, awCount, groupCount;
    
    private int level;
    private String bgmName;
    private TextureAtlas currentAtlas;

    private TextureAtlas bgAtlas1;
    private TextureAtlas bgAtlas2;
    private TextureAtlas bgAtlas3;
    private TextureAtlas bgAtlas4;
    private TextureAtlas bgAtlas5;
    private TextureAtlas bgAtlas6;
    private TextureAtlas bgAtlas7;
    private TextureAtlas bgAtlas9;
    private TextureAtlas bgAtlas8;
    private TextureAtlas skyAtlas;
    
    private BlendGroup effectGroup;

    @Override
    public void clearAndRemove() {
        // Drops children and the loaded animation only. Pooled actors and atlas packs are handled
        // by disposeScene.
        clearChildren();
        if (bgmName != null) { AnimationCache.unloadAnimation(bgmName); bgmName = null; }
    }

    public void buildLevel(int level) {
        this.level = level;
        SceneData data = (SceneData) GameContext.scenes.get(level);
        
        // A fresh effect group is made on every build, but it joins the scene only when a type 2
        // row adds it.
        effectGroup = new BlendGroup();

        // Level picks the atlas. Levels 8 and 9 use the bg9 and bg8 fields in that order, and 6
        // uses the sky atlas. A level outside 0 to 9 leaves currentAtlas as it was.
        switch (this.level) {
        case 0: currentAtlas = bgAtlas1; break;
        case 1: currentAtlas = bgAtlas2; break;
        case 2: currentAtlas = bgAtlas3; break;
        case 3: currentAtlas = bgAtlas4; break;
        case 4: currentAtlas = bgAtlas5; break;
        case 5: currentAtlas = bgAtlas6; break;
        case 6: currentAtlas = skyAtlas; break;
        case 7: currentAtlas = bgAtlas7; break;
        case 8: currentAtlas = bgAtlas9; break;
        case 9: currentAtlas = bgAtlas8; break;
        }

        for (int i = 0; i < data.frames.length; i++) {
            // Each row reuses the frame fields: x is the row kind, y the step between copies,
            // width the copy count, scale the loop duration, rotation the first x and alpha the y.
            int type = data.frames[i].x;
            int width = data.frames[i].y;
            int count = data.frames[i].width;
            float duration = data.frames[i].scale;
            float startX = data.frames[i].rotation;
            float y = data.frames[i].alpha;
            String shapeData = data.frames[i].imagePath;
            switch (type) {
                case 0: {
                    // Copies step leftward from startX. With startX 400, width 100 and count 3
                    // they sit at 400, 300 and 200, and each glides right by 100 and then snaps
                    // back, so the strip appears to scroll without a gap.
                    for (int j = 0 ; j < count; j++) {
                        PooledSprite sprite = PooledSprite.obtain(currentAtlas.findRegion(shapeData), startX - j * width, y, null, 0);
                        float currentX = startX - j * width;
                        Action oscillation = createOscillation(currentX + width, currentX, y, duration);
                        sprite.addAction(oscillation);
                        addActor(sprite);
                    }
                    break;
                }
                case 1: {
                    // Each type 1 row loads data.background and stores its name, so clearAndRemove
                    // and disposeScene can unload it later.
                    bgmName = data.background;
                    AnimationCache.loadAnimation(bgmName);
                    for (int j = 0; j < count; j++) {
                        TrapActor trap = TrapActor.createWithBounds(data.background, shapeData, startX - j * width, y, null, -1);
                        float currentX = startX - j * width;
                        Action oscillation = createOscillation(currentX + width, currentX, y, duration);
                        trap.addAction(oscillation);
                        addActor(trap);
                    }
                    break;
                }
                case 2: {
                    // Particles are built only while isVibrateOn returns false. Otherwise the row
                    // adds nothing.
                    if (!GameContext.gameData.isVibrateOn()) {
                        if (width != 0) {
                            // A nonzero width makes the whole effect group, and every emitter in
                            // it, glide to x = width and then jump back to 0.
                            Action oscillation = createOscillation(width, 0, 0, duration);
                            effectGroup.addAction(oscillation);
                        }
                        for (int j = 0; j < count; j++) {
                            ParticlePool p = new ParticlePool(shapeData + ".p", "particle.pack", 5, 20);
                            p.setContinuous(true);
                            p.enableContinuous();
                            p.spawnIn(startX - j * width, y, effectGroup);
                        }
                        addActor(effectGroup);
                    }
                    break;
                }
            }
        }
    }
    
    public void loadAtlases()
    {
        switch (BattleResultScreen.overlayColor) {
            case 0:
            case 1:
            case 2:
                bgAtlas1 = Assets.loadPack("bg1.pack");
                bgAtlas2 = Assets.loadPack("bg2.pack");
                bgAtlas3 = Assets.loadPack("bg3.pack");
                break;
            case 3:
            case 4:
            case 5:
                bgAtlas4 = Assets.loadPack("bg4.pack");
                bgAtlas5 = Assets.loadPack("bg5.pack");
                bgAtlas6 = Assets.loadPack("bg6.pack");
                break;
            case 7:
            case 8:
            case 9:
                bgAtlas7 = Assets.loadPack("bg7.pack");
                bgAtlas9 = Assets.loadPack("bg9.pack");
                bgAtlas8 = Assets.loadPack("bg8.pack");
                break;
        }
        skyAtlas = Assets.loadPack("bgsky.pack");
    }
    
    public int getLevel() { return level; }
    
    public void disposeScene() {
        auCount = awCount = 0;
        SnapshotArray<Actor> actors = getChildren();
        // The class is compared exactly, so subclasses of these types are not released here.
        for (int i = 0; i < actors.size; i++) {
            // each released actor leaves this group, so the index steps back
            if (actors.get(i).getClass() == PooledSprite.class) {
                ((PooledSprite)actors.get(i)).release();
                i--;
                auCount++;
            } else if (actors.get(i).getClass() == TrapActor.class) {
                ((TrapActor)actors.get(i)).releaseToPool();
                i--;
                awCount++;
            } else if (actors.get(i).getClass() == ClearableGroup.class) {
                ClearableGroup group = (ClearableGroup)actors.get(i);
                group.clear();
                group.remove();
                i--;
                groupCount++;
            }
        }
        // Every child of the effect group is cast to ParticleActor. The index steps back because
        // each release is expected to take the child out of the group.
        for (int i = 0; i < effectGroup.getChildren().size; i++) {
            ((ParticleActor)effectGroup.getChildren().get(i)).release();
            i--;
        }
        effectGroup.clear();
        effectGroup.remove();
        // Clearing actions stops the looping moves before the group leaves its parent.
        clearActions();
        clear();
        remove();
        clearChildren();
        if (bgmName != null) { AnimationCache.unloadAnimation(bgmName); bgmName = null; }
        switch (BattleResultScreen.overlayColor) {
            case 0:
            case 1:
            case 2:
                Assets.releasePack("bg1.pack");
                Assets.releasePack("bg2.pack");
                Assets.releasePack("bg3.pack");
                break;
            case 3:
            case 4:
            case 5:
                Assets.releasePack("bg4.pack");
                Assets.releasePack("bg5.pack");
                Assets.releasePack("bg6.pack");
                break;
            case 7:
            case 8:
            case 9:
                Assets.releasePack("bg7.pack");
                Assets.releasePack("bg9.pack");
                Assets.releasePack("bg8.pack");
                break;
        }
        // With the fields cleared, a later buildLevel needs a fresh loadAtlases first.
        bgAtlas1 = bgAtlas2 = bgAtlas3 = bgAtlas4 = bgAtlas5 = bgAtlas6 = bgAtlas7 = bgAtlas9 = bgAtlas8 = skyAtlas = null;
    }
}
