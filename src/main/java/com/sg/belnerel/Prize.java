package com.sg.belnerel;

/**
 * Lottery prize row (table "lottery"): name, icon region, amount, cost and value.
 */
public final class Prize {
	private String name;
	private String iconName;
	private int amount;
	private int cost;
	private int value;

	public String getName() {
		return name;
	}

	public String getIconName() {
		return iconName;
	}

	public int getAmount() {
		return amount;
	}

	public int getCost() {
		return cost;
	}

	public int getValue() {
		return value;
	}
}
