package com.sg.belnerel;

/**
 * Numbered, named animation built from keyframes.
 */
public final class AnimationData {
	int id;
	String name;
	Keyframe[] keyframes;
}
