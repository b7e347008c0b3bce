package com.sg.belnerel;

/**
 * One map segment: its width and its placed objects.
 */
public final class LayerData {
	int width;
	Waypoint[] rows;
}
