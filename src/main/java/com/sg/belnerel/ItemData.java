package com.sg.belnerel;

/**
 * Shop or inventory values of one item.
 */
public final class ItemData {
	int id;
	String name;
	int cost;
	int count;
	int price;
	int level;
	int unlockLevel;
	int maxCount;
	int rarity;
}
