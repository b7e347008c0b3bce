package com.sg.belnerel;

/**
 * One lottery band region: roll range low..high, amount and item id.
 */
public final class Region {
	public int low;
	public int high;
	public int amount;
	public int itemId;
}
