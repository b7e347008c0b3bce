/*
 * Streams a side-scrolling battle map into three actor layers as the view moves forward. loadLevel
 * sorts every waypoint row of the loaded map layers into one list per object type code, and gives
 * each row the summed width of the layers before it. updateScroll runs through the action from
 * createRunAction. It walks each list from a per-type cursor and builds pooled sprites or trap
 * actors for rows that have come within reach of BattleResultScreen.scrollDistance. A phase
 * counter steps every 100 units of scrolling; it decides which of most spawners run and which type
 * is culled once it has passed the left edge. The same update adds the mode-specific finish, bonus
 * and milestone markers.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.a.b.stage.Config;
import com.sg.ui.particle.ParticleActor;

import java.util.ArrayList;

public final class BattleStage extends ClearableGroup
{
    /**
     * The literal 1948 used in the look-ahead checks equals viewWidth. mapNames and variants hold
     * the suffixes that outside mode 1 are indexed by enemyIndex and landIndex. With transform
     * turned off, libGDX draws the children offset only by this group's position, and any scale or
     * rotation set on the group is not applied to them.
     */
    public BattleStage() {
        this.columnCount = 14;
        this.viewWidth = 1948;
        this.tileRows = new ArrayList();
        this.stripRows = new ArrayList();
        this.enemyRows = new ArrayList();
        this.pipeRows = new ArrayList();
        this.coinRows = new ArrayList();
        this.brickRows = new ArrayList();
        this.questionRows = new ArrayList();
        this.koopaRows = new ArrayList();
        this.floatRows = new ArrayList();
        this.bushRows = new ArrayList();
        this.bridgeRows = new ArrayList();
        this.bonusRows = new ArrayList();
        this.finishSpawned = false;
        this.frequency = 50;
        this.mapNames = new int[] { 1, 2, 3, 4, 5, 6 };
        this.variants = new int[] { 1, 2, 3 };
        this.setTransform(false);
    }
    
    /**
     * Copies the row's type id and raw y into the shared scratch fields, then copies the type's
     * name, bound box and per-type step from GameContext.objectTypes. It leaves mapX alone, so
     * computeRowX must run before it. Each spawner then adds stepX and stepY itself, after this
     * call, so the step is applied once per row.
     */
    private void loadRowSettings(final Waypoint waypoint) {
        this.objectId = waypoint.typeId;
        this.mapY = waypoint.y;
        final ItemData itemData = (ItemData) GameContext.objectTypes.get(this.objectId);
        this.objectName = itemData.name;
        this.paramA = itemData.boundX;
        this.paramB = itemData.boundY;
        this.paramC = itemData.boundWidth;
        this.paramD = itemData.boundHeight;
        this.stepX = itemData.offsetX;
        this.stepY = itemData.offsetY;
    }
    
    /**
     * World x of a row is its x inside its own layer plus the summed width of all earlier layers,
     * which loadLevel stores in layerOffset. With layer widths 2000 and 1500, a row at x 100 in
     * the third layer lands at 3600.
     */
    private void computeRowX(final Waypoint waypoint) {
        this.mapX = waypoint.x + waypoint.layerOffset;
    }
    
    /**
     * Places the question-type rows (type code 6, cursor slot 6) on every call and ignores the
     * phase. Its look-ahead stops 1050 short of the other spawners, at scrollDistance + 898, but
     * the trap is then drawn 1700 further right. So with scrollDistance 0, a row at 800 is taken
     * and placed at 2500 plus its step.
     */
    private void spawnBrickRow() {
        spawnRows: {
            for (int i = this.rowCursors[6]; i < this.questionRows.size(); ++i) {
                final Waypoint waypoint = (Waypoint) this.questionRows.get(i);
                this.computeRowX(waypoint);
                if (this.mapX > BattleResultScreen.scrollDistance + 1948.0f - 1050.0f) {
                    break spawnRows;
                }
                // In mode 1, on every fifth selected level (5, 10, ...) while the boss is not yet
                // defeated, the row is skipped without spawning anything. The cursor still
                // advances, but the labelled break ends the scan, so at most one row is dropped
                // per call.
                if (Config.mode == 1 && Config.selectedLevel % 5 == 0 && !BattleResultScreen.bossDefeated) {
                    final int[] rowCursors = this.rowCursors;
                    final int slot = 6;
                    ++rowCursors[slot];
                    break spawnRows;
                }
                this.loadRowSettings(waypoint);
                this.mapX += this.stepX;
                this.mapY += this.stepY;
                // The effect is spawned first because the trap receives it at creation. Once the
                // trap exists, the effect is moved to 50 right of and 13 below the trap, with
                // mapList's x added to its x.
                final ParticleActor effect = BattleResultScreen.missileFogEffect.spawn(this.getX() + 150.0f, this.getY(), BattleResultScreen.effectTarget);
                final TrapActor trap = TrapActor.createWithPlatform("mapObjects", this.objectName, this.mapX + 1700.0f, this.mapY, 6, effect);
                effect.setPosition(trap.getX() + 50.0f + BattleResultScreen.mapList.getX(), trap.getY() - 13.0f);
                this.objectLayer.addActor(trap);
                // Advancing the cursor marks the row as built, so later calls resume after it.
                // Because the first out-of-reach row ends each scan, a row later in a list is
                // reached only after every earlier row has been spawned.
                final int[] rowCursors2 = this.rowCursors;
                final int slot = 6;
                ++rowCursors2[slot];
            }
        }
    }
    
    /**
     * Builds the type-10 rows (slot 10) only in phase 8 or in the reset phase 0. Phase 8 is also
     * the phase in which updateScroll culls passed type-10 traps. Each trap carries a bubble
     * effect centred on it.
     */
    private void spawnBushes() {
        spawnRows: {
            if (this.phase != 8 && this.phase != 0) {
                break spawnRows;
            }
            for (int i = this.rowCursors[10]; i < this.bushRows.size(); ++i) {
                final Waypoint waypoint = (Waypoint) this.bushRows.get(i);
                this.computeRowX(waypoint);
                if (this.mapX > BattleResultScreen.scrollDistance + 1948.0f) {
                    break;
                }
                this.loadRowSettings(waypoint);
                this.mapX += this.stepX;
                this.mapY += this.stepY;
                // The effect is spawned at the origin and repositioned once the trap exists,
                // because the trap's centre is only known after it is created.
                final ParticleActor effect = BattleResultScreen.bubbleEffect.spawn(0.0f, 0.0f, BattleResultScreen.effectTarget);
                final TrapActor trap = TrapActor.createWithPlatform("mapObjects", this.objectName, this.mapX, this.mapY, 10, effect);
                effect.setPosition(trap.getX() + trap.getWidth() / 2.0f + BattleResultScreen.mapList.getX(), trap.getY() + trap.getHeight() / 2.0f);
                this.objectLayer.addActor(trap);
                final int[] rowCursors = this.rowCursors;
                final int slot = 10;
                ++rowCursors[slot];
            }
        }
    }
    
    /**
     * Builds coinRows (type 4, slot 4) in phase 11 or 0 as traps without a bound box. Phase 11 is
     * the phase in which type 4 is culled.
     */
    private void spawnJumpers() {
        spawnRows: {
            if (this.phase != 11 && this.phase != 0) {
                break spawnRows;
            }
            for (int i = this.rowCursors[4]; i < this.coinRows.size(); ++i) {
                final Waypoint waypoint = (Waypoint) this.coinRows.get(i);
                this.computeRowX(waypoint);
                if (this.mapX > BattleResultScreen.scrollDistance + 1948.0f) {
                    break;
                }
                this.loadRowSettings(waypoint);
                this.mapX += this.stepX;
                this.mapY += this.stepY;
                final TrapActor trap = TrapActor.createWithBounds("mapObjects", this.objectName, this.mapX, this.mapY, null, 4);
                this.objectLayer.addActor(trap);
                final int[] rowCursors = this.rowCursors;
                final int slot = 4;
                ++rowCursors[slot];
            }
        }
    }
    
    /**
     * Builds brickRows (type 5, slot 5) in phase 10 or 0 as traps without a bound box. Phase 10 is
     * the phase in which type 5 is culled.
     */
    private void spawnCoins() {
        spawnRows: {
            if (this.phase != 10 && this.phase != 0) {
                break spawnRows;
            }
            for (int i = this.rowCursors[5]; i < this.brickRows.size(); ++i) {
                final Waypoint waypoint = (Waypoint) this.brickRows.get(i);
                this.computeRowX(waypoint);
                if (this.mapX > BattleResultScreen.scrollDistance + 1948.0f) {
                    break;
                }
                this.loadRowSettings(waypoint);
                this.mapX += this.stepX;
                this.mapY += this.stepY;
                // The region name gets the current animation frame plus one and then "_0". With
                // animationFrame 1, an object named X becomes X2_0. The frame flips each time
                // updateScroll sees the isLoaded signal.
                final TrapActor trap = TrapActor.createWithBounds("mapObjects", this.objectName + (this.animationFrame + 1) + "_0", this.mapX, this.mapY, null, 5);
                this.objectLayer.addActor(trap);
                final int[] rowCursors = this.rowCursors;
                final int slot = 5;
                ++rowCursors[slot];
            }
        }
    }
    
    /**
     * Builds koopaRows (type 7, slot 7) in phase 9 or 0 as traps without a bound box. Phase 9 is
     * the phase in which type 7 is culled.
     */
    private void spawnKoopas() {
        spawnRows: {
            if (this.phase != 9 && this.phase != 0) {
                break spawnRows;
            }
            for (int i = this.rowCursors[7]; i < this.koopaRows.size(); ++i) {
                final Waypoint waypoint = (Waypoint) this.koopaRows.get(i);
                this.computeRowX(waypoint);
                if (this.mapX > BattleResultScreen.scrollDistance + 1948.0f) {
                    break;
                }
                this.loadRowSettings(waypoint);
                this.mapX += this.stepX;
                this.mapY += this.stepY;
                final TrapActor trap = TrapActor.createWithBounds("mapObjects", this.objectName, this.mapX, this.mapY, null, 7);
                this.objectLayer.addActor(trap);
                final int[] rowCursors = this.rowCursors;
                final int slot = 7;
                ++rowCursors[slot];
            }
        }
    }
    
    /**
     * Builds pipeRows (type 3, slot 3) in phase 5 or 0 and gives each trap a speed of 50. Rows
     * named "enemy" take the enemy suffix; every other name takes the land suffix.
     */
    private void spawnEnemies() {
        spawnRows: {
            if (this.phase != 5 && this.phase != 0) {
                break spawnRows;
            }
            for (int i = this.rowCursors[3]; i < this.pipeRows.size(); ++i) {
                final Waypoint waypoint = (Waypoint) this.pipeRows.get(i);
                this.computeRowX(waypoint);
                if (this.mapX > BattleResultScreen.scrollDistance + 1948.0f) {
                    break;
                }
                this.loadRowSettings(waypoint);
                this.mapX += this.stepX;
                this.mapY += this.stepY;
                // Outside mode 1 the suffix comes from the lookup arrays, so enemyIndex 2 yields
                // "enemy3" and landIndex 0 yields the name plus 1. In mode 1 the raw index from
                // the level data is appended instead, so enemyIndex 2 yields "enemy2".
                if (Config.mode != 1) {
                    if (this.objectName.equals("enemy")) {
                        this.currentName = this.objectName + this.mapNames[this.enemyIndex];
                    }
                    else {
                        this.currentName = this.objectName + this.variants[this.landIndex];
                    }
                }
                else if (this.objectName.equals("enemy")) {
                    this.currentName = this.objectName + this.enemyIndex;
                }
                else {
                    this.currentName = this.objectName + this.landIndex;
                }
                final TrapActor trap = TrapActor.createWithBounds("mapObjects", this.currentName, this.mapX, this.mapY, null, 3);
                trap.setSpeed(50.0f);
                this.objectLayer.addActor(trap);
                final int[] rowCursors = this.rowCursors;
                final int slot = 3;
                ++rowCursors[slot];
            }
        }
    }
    
    /**
     * Builds bridgeRows (type 12, slot 12) in phase 6 or 0. Each trap keeps the type's bound box
     * and gets a speed of 50. Phase 6 is the phase in which type 12 is culled.
     */
    private void spawnBridges() {
        spawnRows: {
            if (this.phase != 6 && this.phase != 0) {
                break spawnRows;
            }
            for (int i = this.rowCursors[12]; i < this.bridgeRows.size(); ++i) {
                final Waypoint waypoint = (Waypoint) this.bridgeRows.get(i);
                this.computeRowX(waypoint);
                if (this.mapX > BattleResultScreen.scrollDistance + 1948.0f) {
                    break;
                }
                this.loadRowSettings(waypoint);
                this.mapX += this.stepX;
                this.mapY += this.stepY;
                final TrapActor trap = TrapActor.createWithBounds("mapObjects", this.objectName, this.mapX, this.mapY, new float[] { this.paramA, this.paramB, this.paramC, this.paramD }, 12);
                trap.setSpeed(50.0f);
                this.objectLayer.addActor(trap);
                final int[] rowCursors = this.rowCursors;
                final int slot = 12;
                ++rowCursors[slot];
            }
        }
    }
    
    /**
     * Builds bonusRows (type 13, slot 13) in phase 7 or 0 with the type's bound box and a speed of
     * 50. The cull switch in updateScroll has no case for 13, so passed type-13 traps are released
     * in any object-culling phase.
     */
    private void spawnPlatforms() {
        spawnRows: {
            if (this.phase != 7 && this.phase != 0) {
                break spawnRows;
            }
            for (int i = this.rowCursors[13]; i < this.bonusRows.size(); ++i) {
                final Waypoint waypoint = (Waypoint) this.bonusRows.get(i);
                this.computeRowX(waypoint);
                if (this.mapX > BattleResultScreen.scrollDistance + 1948.0f) {
                    break;
                }
                this.loadRowSettings(waypoint);
                this.mapX += this.stepX;
                this.mapY += this.stepY;
                final TrapActor trap = TrapActor.createWithBounds("mapObjects", this.objectName, this.mapX, this.mapY, new float[] { this.paramA, this.paramB, this.paramC, this.paramD }, 13);
                trap.setSpeed(50.0f);
                this.objectLayer.addActor(trap);
                final int[] rowCursors = this.rowCursors;
                final int slot = 13;
                ++rowCursors[slot];
            }
        }
    }
    
    /**
     * Builds enemyRows (type 2, slot 2) in phase 4 or 0. Each row names a composite in
     * GameContext.composites, and every part of it becomes a trap. The parts share the composite
     * name and a cloudIndex label that counts 0 to 99 and then wraps, so one composite's parts
     * carry the same label. Unlike the other spawners, this one never adds stepX or stepY to the
     * row position.
     */
    private void spawnComposites() {
        spawnRows: {
            if (this.phase != 4 && this.phase != 0) {
                break spawnRows;
            }
            int i = this.rowCursors[2];
            while (i < this.enemyRows.size()) {
                final Waypoint waypoint = (Waypoint) this.enemyRows.get(i);
                this.computeRowX(waypoint);
                if (this.mapX > BattleResultScreen.scrollDistance + 1948.0f) {
                    break;
                }
                this.loadRowSettings(waypoint);
                final AnimationData anim = (AnimationData) GameContext.composites.get(this.objectName);
                if (this.cloudIndex >= 100) {
                    this.cloudIndex = 0;
                }
                // One array is refilled for each part and handed to each part's trap in turn.
                final float[] offsets = { 0.0f, 0.0f, 0.0f, 0.0f };
                int j = 0;
                // Each composite is built from several parts placed relative to the row position.
                while (j < anim.parts.length) {
                    final int itemId = anim.parts[j].typeId;
                    final float baseX = this.mapX;
                    final float trapX = anim.parts[j].x + baseX;
                    final float baseY = this.mapY;
                    final float trapY = anim.parts[j].y + baseY;
                    final ItemData itemData = (ItemData) GameContext.partTypes.get(itemId);
                    final String itemName = itemData.name;
                    final int cost = itemData.type;
                    final int level = itemData.boundWidth;
                    final int unlockLevel = itemData.boundHeight;
                    final int maxCount = itemData.offsetX;
                    final int rarity = itemData.offsetY;
                    // Each part's box starts at the negated part offset and uses the part's bound
                    // width and height. With mapX 1000, part x 20 and offsetX 5, the trap sits at
                    // 1025 and its box starts at -5, so the box still begins at 1020.
                    offsets[0] = -maxCount;
                    offsets[1] = -rarity;
                    offsets[2] = level;
                    offsets[3] = unlockLevel;
                    final TrapActor trap = TrapActor.createLabeled("mapObjects", itemName, trapX + maxCount, trapY + rarity, offsets, this.objectName, this.cloudIndex);
                    // The part type's type field is used as the trap's speed.
                    trap.setSpeed(cost);
                    this.objectLayer.addActor(trap);
                    ++j;
                }
                ++this.cloudIndex;
                ++this.rowCursors[2];
                ++i;
            }
        }
    }
    
    /**
     * Builds stripRows (type 1, slot 1) in phase 2 or 0 as ground sprites of kind 1. variantIndex
     * 0, 1 and 2 select the plain region name, the name plus "a" and the name plus "b".
     */
    private void spawnGroundTiles() {
        spawnRows: {
            if (this.phase != 2 && this.phase != 0) {
                break spawnRows;
            }
            for (int i = this.rowCursors[1]; i < this.stripRows.size(); ++i) {
                final Waypoint waypoint = (Waypoint) this.stripRows.get(i);
                this.computeRowX(waypoint);
                if (this.mapX > BattleResultScreen.scrollDistance + 1948.0f) {
                    break;
                }
                this.loadRowSettings(waypoint);
                if (this.variantIndex == 0) {
                    this.regionName = this.objectName;
                }
                else if (this.variantIndex == 1) {
                    this.regionName = this.objectName + "a";
                }
                else {
                    this.regionName = this.objectName + "b";
                }
                final PooledSprite sprite = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion(this.regionName), this.mapX, this.mapY, new float[] { this.paramA, this.paramB, this.paramC, this.paramD }, 1);
                this.groundLayer.addActor(sprite);
                final int[] rowCursors = this.rowCursors;
                final int slot = 1;
                ++rowCursors[slot];
            }
        }
    }
    
    /**
     * Builds floatRows (type 8, slot 8) in phase 3 or 0 as kind-8 sprites in overlayLayer.
     * updateScroll calls it on every update, before the finish check, so it keeps running after
     * the finish has spawned. Phase 3 is also the overlay cull phase.
     */
    private void spawnOverlay() {
        spawnRows: {
            if (this.phase != 3 && this.phase != 0) {
                break spawnRows;
            }
            for (int i = this.rowCursors[8]; i < this.floatRows.size(); ++i) {
                final Waypoint waypoint = (Waypoint) this.floatRows.get(i);
                this.computeRowX(waypoint);
                if (this.mapX > BattleResultScreen.scrollDistance + 1948.0f) {
                    break;
                }
                this.loadRowSettings(waypoint);
                final PooledSprite sprite = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion(this.objectName), this.mapX, this.mapY, new float[] { this.paramA, this.paramB, this.paramC, this.paramD }, 8);
                this.overlayLayer.addActor(sprite);
                final int[] rowCursors = this.rowCursors;
                final int slot = 8;
                ++rowCursors[slot];
            }
        }
    }

    /**
     * Index 0, 1 and 2 give the ground, object and overlay layers; any other index returns null.
     */
    public final ClearableGroup getLayer(int idx) {
        switch (idx) {
            case 0: {
                return this.groundLayer;
            }
            case 1: {
                return this.objectLayer;
            }
            case 2: {
                return this.overlayLayer;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Resets the stage, loads the map files for the current mode, then sorts the rows. Layers are
     * looked up by position j in teach mode and mode 1, and by name otherwise. Both paths loop
     * array.length times, so the array decides how many layers are read in every mode.
     */
    public final void loadLevel(String[] array) {
        this.clearLevel();
        // Fresh cursors for the new level: slot n is the next unspawned row of the list for type
        // code n. Slots 9 and 11 have no list.
        this.rowCursors = new int[14];
        if (Config.mode == 2) {
            if (Config.teachMode) {
                GameContext.loadMaps(new String[]{"teachMap", "teachMap2"});
            } else {
                for (int i = 0; i < array.length; i++) {
                    GameContext.loadMap(array[i]);
                }
            }
        } else {
            GameContext.loadMaps(((LevelData2) GameContext.levels.get(Integer.valueOf(Config.selectedLevel))).mapNames);
        }
        // Sort every row of every map layer into its list by object type; the offset accumulates layer widths.
        int i = 0;
        for (int j = 0; j < array.length; j++) {
            LayerData layer;
            if (Config.teachMode || Config.mode == 1) {
                layer = (LayerData)GameContext.layersByIndex.get(Integer.valueOf(j));
            } else {
                layer = (LayerData) GameContext.layersByName.get((Object) array[j]);
            }
            for (int k = 0; k < layer.rows.length; k++) {
                int typeId = layer.rows[k].typeId;
                // Rows whose type code is outside 0 to 8, 10, 12 and 13 join no list, but they
                // still get their layer offset.
                switch (((ItemData) GameContext.objectTypes.get((Object) Integer.valueOf(typeId))).type) {
                    case 0:
                        this.tileRows.add(layer.rows[k]);
                        break;
                    case 1:
                        this.stripRows.add(layer.rows[k]);
                        break;
                    case 2:
                        this.enemyRows.add(layer.rows[k]);
                        break;
                    case 3:
                        this.pipeRows.add(layer.rows[k]);
                        break;
                    case 4:
                        this.coinRows.add(layer.rows[k]);
                        break;
                    case 5:
                        this.brickRows.add(layer.rows[k]);
                        break;
                    case 6:
                        this.questionRows.add(layer.rows[k]);
                        break;
                    case 7:
                        this.koopaRows.add(layer.rows[k]);
                        break;
                    case 8:
                        this.floatRows.add(layer.rows[k]);
                        break;
                    case 10:
                        this.bushRows.add(layer.rows[k]);
                        break;
                    case 12:
                        this.bridgeRows.add(layer.rows[k]);
                        break;
                    case 13:
                        this.bonusRows.add(layer.rows[k]);
                        break;
                }
                layer.rows[k].layerOffset = i;
            }
            // i holds the summed width of the layers before j. Widths 2000 then 1500 give offsets
            // 0, 2000 and 3500.
            i += layer.width;
        }
        this.groundLayer.setPosition(0.0f, 0.0f);
        this.objectLayer.setPosition(0.0f, 0.0f);
        // Only the ground and object layers are attached to this group here.
        this.addActor(this.groundLayer);
        this.addActor(this.objectLayer);
        this.setPosition(0.0f, 0.0f);
        // Once sorted, the layer data is dropped from GameContext; the rows stay referenced by
        // this stage's lists.
        GameContext.layersByName.clear();
        GameContext.layersByIndex.clear();
        // Outside mode 1, the indexes are random starting points for the cycling done in
        // updateScroll. In mode 1 they come from the level data, and the enemy index is picked at
        // random from its enemyIndices.
        this.animationFrame = RandomUtil.range(0, 1);
        if (Config.mode != 1) {
            this.enemyIndex = RandomUtil.range(0, 3);
            this.landIndex = RandomUtil.range(0, 1);
            this.variantIndex = RandomUtil.range(0, 2);
            return;
        }
        this.enemyIndex = BattleResultScreen.levelData.enemyIndices[RandomUtil.range(0, BattleResultScreen.levelData.enemyIndices.length - 1)];
        this.landIndex = BattleResultScreen.levelData.landIndex;
        this.variantIndex = BattleResultScreen.levelData.variant;
    }

    /**
     * Per-update driver. It consumes the isLoaded signal, advances the phase, culls one kind of
     * passed actor when the phase changes, and spawns ground tiles and the overlay. It then either
     * handles the finish or runs the remaining spawners and the markers. Culling comes before
     * spawning in each call.
     */
    public final void updateScroll() {
        int start = 0;
        // isLoaded is a one-shot signal. Outside mode 1, enemyIndex cycles 0 to 5 and landIndex 0
        // to 2, the lengths of mapNames and variants. animationFrame toggles between 0 and 1. The
        // flag is then cleared, so this block runs once per signal.
        if (BattleResultScreen.isLoaded) {
            if (Config.mode != 1) {
                this.enemyIndex++;
                this.landIndex++;
                if (this.enemyIndex == this.mapNames.length) {
                    this.enemyIndex = 0;
                }
                if (this.landIndex == this.variants.length) {
                    this.landIndex = 0;
                }
            }
            this.animationFrame++;
            if (this.animationFrame == 2) {
                this.animationFrame = 0;
            }
            BattleResultScreen.isLoaded = false;
        }
        // Every 100 units of scrolling the phase advances (1..11), deciding which layer is cleaned up and spawned.
        if (BattleResultScreen.scrollDistance != 0.0f && BattleResultScreen.scrollDistance - this.lastPhaseTime >= 100.0f) {
            this.lastPhaseTime = BattleResultScreen.scrollDistance;
            ++this.phase;
            if (this.phase == 12) {
                this.phase = 1;
            }
            this.phaseChanged = true;
        }
        // A scroll of exactly 0 forces phase 0, in which every phase-gated spawner runs.
        if (BattleResultScreen.scrollDistance == 0.0f) {
            this.phase = 0;
            this.lastPhaseTime = 0.0f;
        }
        // Releases ground sprites from the front while their right edge lies more than 50 left of
        // the stage origin. The right edge is the stage x plus the sprite x plus box value 2. The
        // first sprite still in reach stops the scan, so a passed sprite behind it waits for a
        // later cycle.
        if (this.phaseChanged && this.phase == 1) {
            SnapshotArray children = this.groundLayer.getChildren();
            while (children.size > 0) {
                PooledSprite sprite = (PooledSprite)children.get(0);
                if (!(this.getX() + sprite.getX() + sprite.getBoxValue(2) < -50.0f)) {
                    break;
                }
                sprite.release();
            }
            this.phaseChanged = false;
        }
        // In every phase other than 1 and 3, object traps are scanned from the front until one has
        // a right edge not left of the limit. The limit is -848 for type 6 and 0 for everything
        // else. A passed trap is released only if its type is culled in this phase. Types with no
        // case, such as 6, 13 and the flag's 100, are released in any of these phases. Type 2 is
        // released in any of them while battleMode is 1.
        if (this.phaseChanged && this.phase != 1 && this.phase != 3) {
            SnapshotArray children = this.objectLayer.getChildren();
            for (int index = 0; index < children.size; index++) {
                TrapActor trapActor = (TrapActor)children.get(index);
                float limit;
                switch (trapActor.getType()) {
                    case 6:
                        limit = -848.0f;
                        break;
                    default:
                        limit = 0.0f;
                        break;
                }
                if (!(this.getX() + trapActor.getX() + trapActor.getBound(0) + trapActor.getBound(2) < limit)) {
                    break;
                }
                switch (trapActor.getType()) {
                    case 2:
                        if (BattleResultScreen.battleMode != 1 && this.phase != 4) {
                            continue;
                        }
                        break;
                    case 3:
                        if (this.phase != 5) {
                            continue;
                        }
                        break;
                    case 4:
                        if (this.phase != 11) {
                            continue;
                        }
                        break;
                    case 5:
                        if (this.phase != 10) {
                            continue;
                        }
                        break;
                    case 7:
                        if (this.phase != 9) {
                            continue;
                        }
                        break;
                    case 10:
                        if (this.phase != 8) {
                            continue;
                        }
                        break;
                    case 12:
                        if (this.phase != 6) {
                            continue;
                        }
                        break;
                    default:
                        break;
                }
                trapActor.releaseToPool();
                // Stepping back keeps the next child from being skipped when the release takes
                // this one out of the child list.
                index--;
            }
            this.phaseChanged = false;
        }
        // Overlay sprites are checked all the way through rather than stopping at the first one in
        // reach. Each passed sprite is removed from the layer and then released.
        if (this.phaseChanged && this.phase == 3) {
            SnapshotArray children = this.overlayLayer.getChildren();
            int index = 0;
            while (index < children.size) {
                PooledSprite sprite = (PooledSprite)children.get(index);
                if (this.getX() + sprite.getX() + sprite.getBoxValue(2) < 0.0f) {
                    this.overlayLayer.removeActor(sprite);
                    sprite.release();
                    index--;
                }
                index++;
            }
            this.phaseChanged = false;
        }
        // Ground tiles (type 0, slot 0) are built in phase 1 or 0, and on every call once the game
        // is over. After game over the look-ahead grows by 380, to scrollDistance + 2328.
        if (this.phase == 1 || this.phase == 0 || Player.isGameOver()) {
            for (int index = this.rowCursors[0]; index < this.tileRows.size(); index++) {
                Waypoint waypoint = (Waypoint)this.tileRows.get(index);
                this.computeRowX(waypoint);
                if (Player.isGameOver() ? (this.mapX > BattleResultScreen.scrollDistance + 1948.0f + 380.0f) : (this.mapX > BattleResultScreen.scrollDistance + 1948.0f)) {
                    break;
                }
                this.loadRowSettings(waypoint);
                // In battleMode 0, a nonzero variantIndex adds the suffix a or b, and the names 4a
                // and 4b are swapped for 3a and 3b. In every other case the plain name is used.
                // Example: object 7 with variantIndex 2 gives 7b.
                if (BattleResultScreen.battleMode == 0 && this.variantIndex != 0) {
                    if (this.variantIndex == 1) {
                        this.spriteName = this.objectName + "a";
                        if (this.spriteName.equals("4a")) {
                            this.spriteName = "3a";
                        }
                    }
                    else {
                        this.spriteName = this.objectName + "b";
                        if (this.spriteName.equals("4b")) {
                            this.spriteName = "3b";
                        }
                    }
                }
                else {
                    this.spriteName = this.objectName;
                }
                PooledSprite sprite = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion(this.spriteName), this.mapX, this.mapY, new float[] { this.paramA, this.paramB, this.paramC, this.paramD }, 0);
                this.groundLayer.addActor(sprite);
                int[] rowCursors;
                rowCursors = this.rowCursors;
                rowCursors[0] = rowCursors[0] + 1;
            }
        }
        this.spawnOverlay();
        // In mode 1 the finish is placed once the scroll reaches mapLength * 50 - 2500. With
        // mapLength 200 that threshold is 7500, which puts the black hole at 10250 and the flag at
        // 9670. finishSpawned keeps this from running twice.
        if (Config.mode == 1 && !this.finishSpawned && BattleResultScreen.scrollDistance >= BattleResultScreen.levelData.mapLength * 50 - 2500) {
            this.blackHole = BattleResultScreen.blackHoleEffect.spawn(BattleResultScreen.scrollDistance + 2750.0f, 136.0f, BattleResultScreen.groundLayer);
            this.blackHole.setTransform(true);
            this.blackHole.setScaleY(2.0f);
            this.finishSpawned = true;
            this.flagObject = TrapActor.createWithBounds("mapObjects", "flag", BattleResultScreen.scrollDistance + 2170.0f, 100.0f, null, 100);
            this.objectLayer.addActor(this.flagObject);
        }
        // After the finish has spawned, every call returns from here, so the later spawners and
        // all bonus and milestone markers stop. Until the flag has snapped into place, each call
        // retries the search from index 0.
        if (this.finishSpawned) {
            if (!this.flagReached) {
                // Move the flag onto the first ground tile that lies beyond it.
                for (int index = start; index < this.groundLayer.getChildren().size; index++) {
                    PooledSprite sprite = (PooledSprite)this.groundLayer.getChildren().get(index);
                    // Only sprites of kind 0 or 8 count as ground for the flag. The first such
                    // sprite right of the flag takes it.
                    if ((sprite.getKind() == 0 || sprite.getKind() == 8) && sprite.getX() > this.flagObject.getX()) {
                        this.flagObject.setY(sprite.getY());
                        this.flagObject.setX(sprite.getX());
                        this.flagReached = true;
                        return;
                    }
                }
            }
            return;
        }
        this.spawnGroundTiles();
        this.spawnComposites();
        this.spawnEnemies();
        this.spawnBridges();
        this.spawnPlatforms();
        this.spawnBushes();
        this.spawnKoopas();
        this.spawnCoins();
        this.spawnJumpers();
        this.spawnBrickRow();
        // In mode 2 the bonus marker appears once, when the cost bar reaches the bonus threshold
        // less 20, floored at 0; a threshold of 500 needs 480. The marker sits at scrollDistance
        // while that is at most 780, and 1220 further right otherwise. The banner and icon follow
        // the marker's right edge and are kept for getBonusBanner and getBonusLabel.
        if (Config.mode == 2 && BattleResultScreen.costBar.getValue() >= Math.max(0, GameContext.gameData.getBonusThreshold() - 20) && !this.bonusShown) {
            this.bonusShown = true;
            PooledSprite marker = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion("121"), (BattleResultScreen.scrollDistance <= 780.0f) ? BattleResultScreen.scrollDistance : (1220.0f + BattleResultScreen.scrollDistance), 0.0f, null, 99);
            this.bonusBanner = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion("122"), marker.getX() + marker.getWidth() + 3.0f, 65.0f, null, 98);
            this.bonusLabel = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion("i" + (124 + GameContext.gameData.getBonusIcon())), marker.getX() + marker.getWidth() + 21.0f, 89.0f, null, 98);
            // Centred origins make any scale or rotation later applied to the banner and label
            // pivot about their middle.
            this.bonusBanner.setOrigin(this.bonusBanner.getWidth() / 2.0f, this.bonusBanner.getHeight() / 2.0f);
            this.bonusLabel.setOrigin(this.bonusLabel.getWidth() / 2.0f, this.bonusLabel.getHeight() / 2.0f);
            this.groundLayer.addActor(marker);
            this.groundLayer.addActor(this.bonusBanner);
            this.groundLayer.addActor(this.bonusLabel);
        }
        // Milestone markers need the tick counter in (0, 580] when the short countdown is set, and
        // in (0, 780] otherwise.
        if (GameContext.gameData.isShortCountdown() ? (BattleResultScreen.tickCounter <= 580 && BattleResultScreen.tickCounter > 0) : (BattleResultScreen.tickCounter <= 780 && BattleResultScreen.tickCounter > 0)) {
            if (Config.mode == 2 && !Config.pkMode) {
                // Each threshold of 1600, 2600 and 3600 fires once. If the bar passes several in
                // one call, each marker is added in that same call. baoSprite always keeps the
                // most recent one, which is what getBaoSprite returns.
                if (!this.bao1Shown && BattleResultScreen.costBar.getValue() >= 1600) {
                    this.bao1Shown = true;
                    PooledSprite marker = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion("121"), 848.0f + BattleResultScreen.scrollDistance, 0.0f, null, 100);
                    this.baoSprite = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion("bao1"), marker.getX() + marker.getWidth() + 3.0f, 80.0f, null, 98);
                    this.groundLayer.addActor(marker);
                    this.groundLayer.addActor(this.baoSprite);
                }
                if (!this.bao2Shown && BattleResultScreen.costBar.getValue() >= 2600) {
                    this.bao2Shown = true;
                    PooledSprite marker = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion("121"), 848.0f + BattleResultScreen.scrollDistance, 0.0f, null, 100);
                    this.baoSprite = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion("bao2"), marker.getX() + marker.getWidth() + 3.0f, 80.0f, null, 98);
                    this.groundLayer.addActor(marker);
                    this.groundLayer.addActor(this.baoSprite);
                }
                if (!this.bao3Shown && BattleResultScreen.costBar.getValue() >= 3600) {
                    this.bao3Shown = true;
                    PooledSprite marker = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion("121"), 848.0f + BattleResultScreen.scrollDistance, 0.0f, null, 100);
                    this.baoSprite = PooledSprite.obtain(BattleResultScreen.atlas2.findRegion("bao3"), marker.getX() + marker.getWidth() + 3.0f, 80.0f, null, 98);
                    this.groundLayer.addActor(marker);
                    this.groundLayer.addActor(this.baoSprite);
                }
            }
        }
    }
    
    public final PooledSprite getBonusBanner() {
        return this.bonusBanner;
    }
    
    public final PooledSprite getBonusLabel() {
        return this.bonusLabel;
    }
    
    public final boolean isBao1Shown() {
        return this.bao1Shown;
    }
    
    public final boolean isBao2Shown() {
        return this.bao2Shown;
    }
    
    public final boolean isBao3Shown() {
        return this.bao3Shown;
    }
    
    public final PooledSprite getBaoSprite() {
        return this.baoSprite;
    }
    
    /**
     * Wraps updateScroll in a run action; each time the action runs, it performs one update.
     */
    public final Action createRunAction() {
        return Actions.run(new MapUpdater(this));
    }
    
    /**
     * Drains each layer by releasing its first child until none remain, so every pooled actor goes
     * through its own release path. The layers and this group are then cleared and all row lists
     * emptied. The drain loops read index 0 each pass, so they depend on each release taking the
     * child out of its layer.
     */
    public final void clearLevel() {
        for (SnapshotArray children = this.objectLayer.getChildren(); children.size > 0; ((TrapActor)children.get(0)).releaseToPool()) {}
        for (SnapshotArray children2 = this.groundLayer.getChildren(); children2.size > 0; ((PooledSprite)children2.get(0)).release()) {}
        for (SnapshotArray children3 = this.overlayLayer.getChildren(); children3.size > 0; ((PooledSprite)children3.get(0)).release()) {}
        for (SnapshotArray children4 = this.getChildren(); children4.size > 0; ((ClearableGroup)children4.get(0)).clearAndRemove()) {}
        this.objectLayer.clearAndRemove();
        this.groundLayer.clearAndRemove();
        this.overlayLayer.clearAndRemove();
        this.tileRows.clear();
        this.stripRows.clear();
        this.enemyRows.clear();
        this.pipeRows.clear();
        this.koopaRows.clear();
        this.coinRows.clear();
        this.brickRows.clear();
        this.questionRows.clear();
        this.floatRows.clear();
        this.bushRows.clear();
        this.bridgeRows.clear();
        this.bonusRows.clear();
        super.clearAndRemove();
    }
    
    /**
     * Set once the matching milestone marker has been added.
     */
    private boolean bao1Shown;
    private boolean bao2Shown;
    private boolean bao3Shown;
    private PooledSprite bonusBanner;
    private PooledSprite bonusLabel;
    /**
     * Set once the mode-2 bonus marker, banner and icon have been added.
     */
    private boolean bonusShown;
    private PooledSprite baoSprite;
    /**
     * Either 0 or 1; it selects the region suffix in spawnCoins.
     */
    private int animationFrame;
    private int landIndex;
    private int variantIndex;
    private int enemyIndex;
    private String regionName;
    private String objectName;
    private String currentName;
    private ParticleActor blackHole;
    private int objectId;
    /**
     * Scratch position of the row being built. computeRowX sets x, loadRowSettings sets y, and
     * each spawner adds the step.
     */
    private float mapX;
    private float mapY;
    /**
     * Bound box of the current row's type, passed on as x, y, width and height in that order.
     */
    private int paramA;
    private int paramB;
    private int paramC;
    private int paramD;
    private int stepX;
    private int stepY;
    private int cloudIndex;
    /**
     * 0 after a zero scroll, otherwise 1 to 11. Each phase-gated spawner runs only in its own
     * phase or in 0.
     */
    private int phase;
    private int[] rowCursors;
    private ClearableGroup groundLayer = new ClearableGroup();
    private ClearableGroup objectLayer = new ClearableGroup();
    private ClearableGroup overlayLayer = new ClearableGroup();
    /**
     * Scroll distance at the last phase step.
     */
    private float lastPhaseTime;
    /**
     * Stays true from a phase step until one cull has run for the new phase.
     */
    private boolean phaseChanged;
    private final int columnCount;
    private final int viewWidth;
    /**
     * Row lists by object type code: tiles 0, strips 1, composites 2, pipes 3, coins 4, bricks 5,
     * questions 6, koopas 7, floats 8, bushes 10, bridges 12 and bonus 13.
     */
    private ArrayList tileRows;
    private ArrayList stripRows;
    private ArrayList enemyRows;
    private ArrayList pipeRows;
    private ArrayList coinRows;
    private ArrayList brickRows;
    private ArrayList questionRows;
    private ArrayList koopaRows;
    private ArrayList floatRows;
    private ArrayList bushRows;
    private ArrayList bridgeRows;
    private ArrayList bonusRows;
    /**
     * Set once the flag has been snapped onto a ground sprite; from then on the search stops.
     */
    private boolean flagReached;
    private boolean finishSpawned;
    private final int frequency;
    private TrapActor flagObject;
    private int[] mapNames;
    private int[] variants;
    private String spriteName;
}
