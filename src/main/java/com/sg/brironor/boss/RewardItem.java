package com.sg.brironor.boss;

/**
 * One reward: its type (1 coins, 2 wings, 3 shields, 4 life relays, 5 soul burns, 6 gems), the
 * amount and the slot index it is shown in.
 */
public class RewardItem {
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
