/*
 * Named scene with a background and its list of frames.
 */
package com.sg.belnerel;

public final class SceneData {
	String name;
	String background;
	FrameData[] frames;
}
