package com.sg.brironor.play;

/**
 * Inclusive int range row (table "dropRankID").
 */
public final class RangeEntry {
	private int min;
	private int max;

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}
}
