package com.sg.talrolor.game;

/**
 * Big-map place (table "bigMapPlace"): position and region name. Odd entries are stage icons,
 * even entries the paths leading to them.
 */
public final class StagePoint {
	private float x;
	private float y;
	private String regionName;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public String getRegionName() {
		return regionName;
	}
}
