package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Shows the map layer once; the screen field is kept but not read.
 */
final class GoToMapCallback implements ActionStep {
	final Config screen;

	GoToMapCallback(Config screen) {
		this.screen = screen;
	}

	@Override
	public boolean run(float dt, Actor actor) {
		SceneManager.showLayer(Layer.map);
		// Returning true ends this step.
		return true;
	}
}
