/*
 * Copies one stage definition from GameContext.mountDefs and one row of its level table into plain
 * fields for quick reads. Name, type, subtype, variant and the locked and cleared flags are read
 * only in the constructor. setStage can be called again to load another row's numbers. Getters
 * return these copies, so changes made later to the StageData show up only through a new setStage
 * call.
 */
package com.sg.belnerel;

public final class StageInfo
{
    private int stageId, type, subtype, variant, stageIndex, targetScore, timeLimit, enemyCount, bonusCoins, comboLimit;
    private float speedScale, dropRate, spawnDelay, moveSpeed;
    
    private String name;
    private boolean locked, cleared;
    
    private StageData data;
    
    /**
     * The stage id must exist in GameContext.mountDefs. Name, type, flags and variant come from it
     * once, while the per-level numbers come from setStage.
     */
    public StageInfo(int stageId, int stageIndex)
    {
        this.stageId = stageId;
        data = GameContext.mountDefs.get(stageId);
        name = data.getName();
        type = data.getType();
        subtype = data.getSubtype();
        variant = data.getVariant();
        locked = data.isLocked();
        cleared = data.isCleared();
        setStage(stageIndex);
    }
    
    public String getName()
    {
        return name;
    }
    
    /** Reads the values of the given 1-based stage row from the level table. */
    public void setStage(int stageIndex)
    {
        // stageIndex is 1-based, so 1 reads row 0. A value of 0, or one past the last row, throws
        // ArrayIndexOutOfBoundsException.
        this.stageIndex = stageIndex;
        
        // Column 0 is never read. The int fields truncate toward zero, so a stored 12.9 becomes
        // 12.
        targetScore = (int)data.getLevelTable()[stageIndex-1][1];
        timeLimit = (int)data.getLevelTable()[stageIndex-1][2];
        speedScale = data.getLevelTable()[stageIndex-1][3];
        enemyCount = (int)data.getLevelTable()[stageIndex-1][4];
        dropRate = data.getLevelTable()[stageIndex-1][5];
        spawnDelay = data.getLevelTable()[stageIndex-1][6];
        moveSpeed = data.getLevelTable()[stageIndex-1][7];
        bonusCoins = (int)data.getLevelTable()[stageIndex-1][8];
        comboLimit = (int)data.getLevelTable()[stageIndex-1][9];
    }
    
    public int getStageId() { return stageId; }
    public int getType() { return type; }
    public int getSubtype() { return subtype; }
    public int getVariant() { return variant; }
    public boolean isLocked() { return locked; }
    public boolean isCleared() { return cleared; }
    public int getStageIndex() { return stageIndex; }
    public int getTargetScore() { return targetScore; }
    public int getTimeLimit() { return timeLimit; }
    public float getSpeedScale() { return speedScale; }
    public int getEnemyCount() { return enemyCount; }
    public float getDropRate() { return dropRate; }
    public float getSpawnDelay() { return spawnDelay; }
    public float getMoveSpeed() { return moveSpeed; }
    public int getBonusCoins() { return bonusCoins; }
    public int getComboLimit() { return comboLimit; }
}
