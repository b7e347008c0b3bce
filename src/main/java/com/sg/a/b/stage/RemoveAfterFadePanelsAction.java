/*
 * Final action step for SlideOutFadeWithSoundAction: removes the panel and background from the top
 * layer, clears the panel, then also clears the owning Config's popup content and popup root
 * groups.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class RemoveAfterFadePanelsAction implements ActionStep {
	final SlideOutFadeWithSoundAction owner;

	RemoveAfterFadePanelsAction(SlideOutFadeWithSoundAction owner) {
		this.owner = owner;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		SceneManager.remove(Layer.top, this.owner.panel);
		SceneManager.remove(Layer.top, this.owner.background);
		this.owner.panel.clear();
		this.owner.owner.popupContent.clear();
		this.owner.owner.popupRoot.clear();
		return true;
	}
}
