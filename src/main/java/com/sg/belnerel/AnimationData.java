package com.sg.belnerel;

/**
 * Star-group template: the parts placed relative to the row, and the bonus for taking all of them.
 */
public final class AnimationData {
	int id;
	String name;
	Keyframe[] parts;
	int baseBonus;
}
