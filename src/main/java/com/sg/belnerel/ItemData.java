package com.sg.belnerel;

/**
 * Map object type: region or clip name, spawner type, hit box and placement offset.
 */
public final class ItemData {
	int id;
	String name;
	int type;
	int boundX;
	int boundY;
	int boundWidth;
	int boundHeight;
	int offsetX;
	int offsetY;
}
