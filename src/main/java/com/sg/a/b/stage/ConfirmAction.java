/*
 * Runs once after the slide-out: it empties the top layer, switches the game to state 7, resets
 * mode and starts loading the chosen stage.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ConfirmAction implements ActionStep {

	final TouchClickListener listener;

	ConfirmAction(TouchClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean run(float delta, Actor action) {
		SceneManager.clear(Layer.top);
		Config.game.state = 7;
		PagedView.mode = 0;
		// The stage id is stored before applyState and startLoading are called.
		Config.stageId = listener.indexes[listener.index];
		Config.game.applyState();
		Config.game.startLoading();
		return true;
	}

}
