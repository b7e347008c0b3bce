/*
 * One-shot action step that empties the advance group and removes it from the top layer, then
 * queues the view's show action for the current roleMode on the view itself.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ClearAndAddAction implements ActionStep {

	final PagedView level;

	ClearAndAddAction(PagedView level) {
		this.level = level;
	}

	@Override
	public boolean run(float delta, Actor action) {

		level.advanceGroup.clear();

		SceneManager.remove(Layer.top, level.advanceGroup);
		level.addAction(level.createShowAction(level.roleMode));
		return true;
	}
}
