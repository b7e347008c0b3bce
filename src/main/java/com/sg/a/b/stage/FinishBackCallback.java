/*
 * Finishes an animated back: clears the top layer and resets the screen's panels. When Config.mode
 * is 1 and pendingIndex is nonzero, it also starts that level and refreshes the view.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class FinishBackCallback implements ActionStep {
	final BackDelayListener owner;

	FinishBackCallback(BackDelayListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean run(float dt, Actor actor) {
		SceneManager.clearLayer(Layer.top);
		owner.screen.resetPanels();
		if (Config.mode == 1 && Config.pendingIndex != 0) {
			owner.screen.beginStartLevel(Config.pendingIndex);
			owner.screen.refreshView();
		}
		return true;
	}
}
