/*
 * Non-animated end of the back button: after BackDelayListener's 0.4-second delay it only clears
 * the top layer, and it returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class ReturnTopCallback implements ActionStep {
	final BackDelayListener owner;

	ReturnTopCallback(BackDelayListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean run(float dt, Actor actor) {
		SceneManager.clearLayer(Layer.top);
		return true;
	}
}
