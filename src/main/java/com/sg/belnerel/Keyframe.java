package com.sg.belnerel;

/**
 * One part of a star group: part type id and position relative to the group.
 */
public final class Keyframe {
	int typeId;
	float x;
	float y;
}
