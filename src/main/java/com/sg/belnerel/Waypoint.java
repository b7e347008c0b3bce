package com.sg.belnerel;

/**
 * Position reached at a given time.
 */
public final class Waypoint {
	int index;
	float time;
	float x;
	float y;
}
