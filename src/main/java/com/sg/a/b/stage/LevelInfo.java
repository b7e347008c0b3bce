package com.sg.a.b.stage;

/**
 * Per-level quest (table "mainQuest", keyed by level): quest type, target value, icon, the two
 * reward counts and the text.
 */
public final class LevelInfo {
	public int type;
	public int value;
	public int iconId;
	public int rewardCount;
	public int secondRewardCount;
	public String description;

	public int getKind() {
		return type;
	}

	public int getId() {
		return type;
	}
}
