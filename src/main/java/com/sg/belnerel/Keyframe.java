package com.sg.belnerel;

/**
 * Frame index shown between a start and end time.
 */
public final class Keyframe {
	int frameIndex;
	float startTime;
	float endTime;
}
