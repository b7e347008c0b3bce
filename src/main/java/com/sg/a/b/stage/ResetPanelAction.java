/*
 * One-shot step run after the panels slide away: it sets PagedView.mode to 0, empties the
 * listener's group and removes it from the top layer. The clip panel is left where it is.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;


final class ResetPanelAction implements ActionStep {

	final HidePanelsClick listener;

	ResetPanelAction(HidePanelsClick listener) {
		this.listener = listener;
	}

	@Override
	public boolean run(float delta, Actor action) {
		PagedView.mode = 0;
		listener.group.clear();
		SceneManager.remove(Layer.top, listener.group);
		return true;
	}
}
