package com.sg.belnerel;

/**
 * Mount definition (table "mountData"): name, kind values, flags, the per-level stat rows and
 * the per-subtype maxima.
 */
public final class StageData {
	private String name;
	private int type;
	private int subtype;
	private int variant;
	private boolean locked;
	private boolean cleared;
	private String imageKey;
	private float[][] levelTable;
	private float[][] statTable;

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getSubtype() {
		return subtype;
	}

	public int getVariant() {
		return variant;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isCleared() {
		return cleared;
	}

	public String getImageKey() {
		return imageKey;
	}

	/** Row = level - 1; columns 1..9 are read by StageInfo.setStage. */
	public float[][] getLevelTable() {
		return levelTable;
	}

	/** Row = subtype - 1; columns 3..7 are the maxima of the five stat bars. */
	public float[][] getStatTable() {
		return statTable;
	}
}
