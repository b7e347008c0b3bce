/*
 * Action step that empties the top layer and then resets RewardPanel's static state.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ExitClickListener implements ActionStep {

	final RewardPanel owner;

	ExitClickListener(RewardPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean run(float delta, Actor actor) {
		// The layer is cleared before the reset, so the reset runs with the top layer already
		// empty.
		SceneManager.clearLayer(Layer.top);
		RewardPanel.reset();
		return true;
	}
}
