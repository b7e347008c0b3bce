package com.sg.belnerel;

/**
 * One placed map object: type id and position; layerOffset is set when the level loads.
 */
public final class Waypoint {
	int typeId;
	float layerOffset;
	float x;
	float y;
}
