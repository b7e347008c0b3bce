package com.sg.brironor.boss;

/**
 * One reward of a reward list: its type (0 coins ... 5 diamonds), amount and slot index.
 */
public final class RewardItem {
	private int type;
	private int amount;
	private int index;

	public int getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public int getCount() {
		return amount;
	}

	public int getIndex() {
		return index;
	}
}
