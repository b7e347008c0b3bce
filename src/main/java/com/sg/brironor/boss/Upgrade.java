package com.sg.brironor.boss;

/**
 * One trial option (type 1..9) for a single run.
 */
public final class Upgrade {
	private int type;

	public int getType() {
		return type;
	}
}
