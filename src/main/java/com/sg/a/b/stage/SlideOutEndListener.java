package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class SlideOutEndListener implements ActionStep {
	final SlideOutListener2 owner;

	SlideOutEndListener(SlideOutListener2 par) {
		owner = par;
	}

	/**
	 * Teardown order: handler off the map layer, panel cleared and reset, main view restored,
	 * state set to 7.
	 */
	@Override
	public final boolean run(float dt, Actor curr) {
		SceneManager.removeFromLayer(Layer.map, owner.handler);
		owner.panel.clearPanel();
		owner.panel.resetState();
		owner.panel.restoreMainView();
		owner.panel.state=7;
		// curr is the actor running the sequence, so its actions are cleared before it is removed
		// from its parent.
		curr.clear();
		curr.remove();
		return true;
	}
}
