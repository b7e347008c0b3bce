/*
 * One-shot step that clears the whole view, resets mode to 0, empties the top layer and only then
 * calls onShown, so onShown runs on an emptied view.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ResetAllAction implements ActionStep {

	final PagedView level;

	ResetAllAction(PagedView level) {
		this.level = level;
	}

	@Override
	public boolean run(float delta, Actor action) {
		level.clearAll();

		PagedView.mode = 0;
		SceneManager.clear(Layer.top);
		level.onShown();
		return true;
	}
}
