/*
 * Grid size, count and lottery band regions for one level.
 */
package com.sg.belnerel;

public final class LevelData {
	public int width;

	public int height;
	public int count;
	public Region[] regions;

	private LevelData() {
	}

	LevelData(byte marker) {
		this();
	}
}
