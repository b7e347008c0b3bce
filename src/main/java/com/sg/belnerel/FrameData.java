/*
 * Placement, image and draw settings for one frame of a scene.
 */
package com.sg.belnerel;

public final class FrameData {
	int x;
	int y;
	String imagePath;
	int width;
	float scale;
	float rotation;
	float alpha;
}
