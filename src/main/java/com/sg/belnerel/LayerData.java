package com.sg.belnerel;

/**
 * Layer id with its ordered waypoints.
 */
public final class LayerData {
	int layerId;
	Waypoint[] waypoints;
}
