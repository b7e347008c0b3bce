package com.sg.raltaria.actor;

/** One element of an animation frame: an atlas region or a frame of a nested animation, with its transform. */
final class FramePose {
	/** Pack of the region, or of the nested animation. */
	String packName;
	/** Region name, or nested animation name. */
	String name;
	/** 0 atlas region, else nested animation. */
	byte kind;
	/** Frame of the nested animation. */
	int time;
	float x, y, width, height, originX, originY, scaleX, scaleY, rotation;
	/** Bit 1 horizontal, bit 2 vertical. */
	byte flip;
	/** ARGB; -1 for none. */
	int tint;

	FramePose() {
	}

	FramePose(FramePose copy) {
		packName = copy.packName;
		name = copy.name;
		kind = copy.kind;
		time = copy.time;
		x = copy.x;
		y = copy.y;
		width = copy.width;
		height = copy.height;
		originX = copy.originX;
		originY = copy.originY;
		scaleX = copy.scaleX;
		scaleY = copy.scaleY;
		rotation = copy.rotation;
		flip = copy.flip;
		tint = copy.tint;
	}
}
