/*
 * Per-frame step that moves every item 1px left and counts flingVelocity up, finishing once it
 * reaches 70, one full slot. Starting from 46, it runs for 24 frames.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ScrollLeftAction implements ActionStep {

	final PanGestureListener2 listener;

	ScrollLeftAction(PanGestureListener2 listener) {
		this.listener = listener;
	}

	@Override
	public boolean run(float delta, Actor action) {
		for (int i = 0; i < listener.items.size; i++) {
			((Actor) listener.items.get(i)).moveBy(-1, 0);
		}
		listener.level.flingVelocity = listener.level.flingVelocity + 1;
		if (listener.level.flingVelocity >= 70) {
			return true;
		}
		return false;
	}
}
