package com.sg.talrolor.game;

/**
 * Big-map place (table "bigMapPlace"): position and region name. Odd entries are stage icons,
 * even entries the paths leading to them.
 */
public final class StagePoint {
	private int x;
	private int y;
	private String regionName;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public String getRegionName() {
		return regionName;
	}
}
