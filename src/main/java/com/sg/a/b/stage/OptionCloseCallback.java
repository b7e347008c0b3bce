/*
 * Runs after the options panel has slid away: removes bottomPanel2 and the listener's shapeGroup
 * from the map layer, and returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class OptionCloseCallback implements ActionStep {
	final OptionToggleListener owner;

	OptionCloseCallback(OptionToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean run(float dt, Actor actor) {
		SceneManager.removeFromLayer(Layer.map, owner.screen.bottomPanel2);
		SceneManager.removeFromLayer(Layer.map, owner.shapeGroup);
		return true;
	}
}
