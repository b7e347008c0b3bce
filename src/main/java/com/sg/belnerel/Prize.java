package com.sg.belnerel;

import com.sg.brironor.boss.RewardItem;

/**
 * A lottery prize: a reward with its id, name, icon region, buy cost in gems and its key in the
 * drop table.
 */
public class Prize extends RewardItem {
	private int id;
	private String name;
	private String iconName;
	private int cost;
	private int value;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIconName() {
		return iconName;
	}

	public int getCost() {
		return cost;
	}

	public int getValue() {
		return value;
	}
}
