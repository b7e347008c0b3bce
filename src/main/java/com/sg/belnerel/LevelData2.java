package com.sg.belnerel;

/**
 * Level definition (tables "levelData0" and "levelData1", keyed by level 1..60). The battle
 * screens read the same few values under several names: the goal type (the event id that
 * counts toward the goal), the goal value, the base score, the tier and the map length.
 */
public final class LevelData2 {
	public String[] mapNames;
	public int[] enemyIndices;
	public int landIndex;
	public int variant;
	/** Goal type: the event id that counts toward the level goal. */
	public int level;
	/** Level length in 50-pixel units. */
	public int mapLength;
	private int goalValue;
	private int baseScore;
	private int tier;
	private float scrollSpeed;
	private int backgroundIndex;
	private int[] chances;
	private int[] rewardTypes;
	private int[] rewardAmounts;
	private int fragmentChance;
	private int[] fragmentTypes;

	public String[] getMapNames() {
		return mapNames;
	}

	public int getType() {
		return level;
	}

	public int getGoalType() {
		return level;
	}

	public int getKind() {
		return level;
	}

	public int getMissionType() {
		return level;
	}

	public int getTaskType() {
		return level;
	}

	public int getRows() {
		return level;
	}

	public int getIndex() {
		return level;
	}

	public int getPhase() {
		return level;
	}

	public int getGoalValue() {
		return goalValue;
	}

	public int getGoalCount() {
		return goalValue;
	}

	public int getGemTarget() {
		return goalValue;
	}

	public int getLimit() {
		return goalValue;
	}

	public int getBaseScore() {
		return baseScore;
	}

	public int getBase() {
		return baseScore;
	}

	public int getDistanceTarget() {
		return baseScore;
	}

	public int getTier() {
		return tier;
	}

	public int getDifficulty() {
		return tier;
	}

	public int getCellSize() {
		return tier;
	}

	public int getLength() {
		return tier;
	}

	public int getBossDistance() {
		return mapLength;
	}

	public float getScrollSpeed() {
		return scrollSpeed;
	}

	public int getBackgroundIndex() {
		return backgroundIndex;
	}

	/** Rising roll limits (0..100) of the chest shard rewards; each pairs with a type and an amount. */
	public int[] getChances() {
		return chances;
	}

	public int[] getRewardTypes() {
		return rewardTypes;
	}

	public int[] getRewardAmounts() {
		return rewardAmounts;
	}

	public int getFragmentChance() {
		return fragmentChance;
	}

	public int[] getFragmentTypes() {
		return fragmentTypes;
	}
}
