/*
 * Takes the image off the UI layer, detaches it from its parent and clears its actions and
 * listeners, so it is neither drawn nor updated afterwards.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.ImageActor;

final class HideCallback implements ActionStep {
	final BattleResultScreen owner;
	final ImageActor imageActor;

	HideCallback(BattleResultScreen owner, ImageActor imageActor) {
		this.owner = owner;
		this.imageActor = imageActor;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		SceneManager.removeFromLayer(Layer.ui, this.imageActor);
		this.imageActor.remove();
		this.imageActor.clear();
		return true;
	}
}
