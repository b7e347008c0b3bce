package com.sg.brironor.play;

import com.sg.belnerel.Prize;

/**
 * Row of the drop table "dropRankID" (keys 1..n): the prize won when a lottery roll falls in
 * min..max (both inclusive).
 */
public final class RangeEntry extends Prize {
	private int min;
	private int max;

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}
}
