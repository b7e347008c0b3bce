/*
 * Fade step: puts the image on the UI layer, runs the screen's completion hook once animSpeed has
 * reached 1, applies animSpeed as the image's alpha and then has the screen advance the fade.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.ImageActor;

final class FadeInCallback implements ActionStep {
	final BattleResultScreen owner;
	final ImageActor imageActor;

	FadeInCallback(BattleResultScreen owner, ImageActor imageActor) {
		this.owner = owner;
		this.imageActor = imageActor;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		SceneManager.addToLayer(Layer.ui, this.imageActor);
		// The completion hook runs before this step sets alpha and advances, so the step at full
		// alpha still finishes normally.
		if (this.owner.animSpeed >= 1) {
			BattleResultScreen.onFadeComplete(this.owner);
		}

		this.imageActor.setColor(1, 1, 1, this.owner.animSpeed);
		BattleResultScreen.advanceFade(this.owner);
		return true;
	}
}
