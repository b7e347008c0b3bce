/*
 * Implementations get script rows parsed by AnimationCache; GameMain registers AreaPropertyLoader
 * as one.
 */
package com.sg.raltaria.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface FrameListener {
	
	/** 动画播放到某一帧时的回调 */
	public void onFrame(Actor actor, String[][] scripts);

}
