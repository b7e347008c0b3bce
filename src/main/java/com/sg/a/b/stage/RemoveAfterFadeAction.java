/*
 * Final action step for SlideOutFadeAction: once the panel's slide has run, removes the panel and
 * its faded background from the top layer, then clears the panel.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class RemoveAfterFadeAction implements ActionStep {
	final SlideOutFadeAction owner;

	RemoveAfterFadeAction(SlideOutFadeAction owner) {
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
