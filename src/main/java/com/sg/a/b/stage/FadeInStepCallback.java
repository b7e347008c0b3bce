/*
 * Applies the owner's animSpeed as the image's alpha over a white tint, then lets the screen
 * advance the fade value through advanceFadeStep for the following step.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.belnerel.ImageActor;

final class FadeInStepCallback implements ActionStep {
	final BattleResultScreen owner;
	final ImageActor imageActor;

	FadeInStepCallback(BattleResultScreen owner, ImageActor imageActor) {
		this.owner = owner;
		this.imageActor = imageActor;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		this.imageActor.setColor(1, 1, 1, this.owner.animSpeed);
		BattleResultScreen.advanceFadeStep(this.owner);
		return true;
	}
}
