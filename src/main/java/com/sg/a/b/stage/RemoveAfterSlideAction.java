/*
 * Final action step for SlideOutRemoveAction: after the slide it removes the panel and background
 * from the top layer and clears the panel, leaving the popup groups untouched.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class RemoveAfterSlideAction implements ActionStep {
	final SlideOutRemoveAction owner;

	RemoveAfterSlideAction(SlideOutRemoveAction owner) {
		this.owner = owner;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		SceneManager.remove(Layer.top, this.owner.panel);
		SceneManager.remove(Layer.top, this.owner.background);
		this.owner.panel.clear();
		return true;
	}
}
