/*
 * Group whose act step, and with it every child's actions, is skipped while paused; drawing is
 * unaffected.
 */
package com.sg.a.a.reward;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 	支持暂停的组（舞台）
 *
 */
public final class PausableGroup extends Group {
	
	private boolean paused;
	
	public PausableGroup(){
	}
	
	public final void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	@Override
	public final void act(float delta) {
		if (!paused)
			super.act(delta);
	}
}
