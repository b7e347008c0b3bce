package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Ends BACK on the achievement list as its own back button does: the state of the view below
 * comes back and the list's layer is cleared.
 */
final class GoToMapCallback implements ActionStep {
	final Config screen;

	GoToMapCallback(Config screen) {
		this.screen = screen;
	}

	@Override
	public boolean run(float dt, Actor actor) {
		if (Config.mode == 0) {
			screen.state = 0;
		} else if (Config.mode == 1) {
			screen.state = 1;
		}
		SceneManager.clearLayer(Layer.particle);
		// Returning true ends this step.
		return true;
	}
}
