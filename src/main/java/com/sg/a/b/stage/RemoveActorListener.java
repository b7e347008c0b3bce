/*
 * Action step that removes one stored image actor from stageRoot and reports itself done.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ActionStep;

final class RemoveActorListener implements ActionStep {

	final BattleResultScreen owner;
	final ImageActor actor;

	RemoveActorListener(BattleResultScreen owner,
			ImageActor actor) {
		this.owner = owner;
		this.actor = actor;
	}

	@Override
	public boolean run(float delta, Actor actor) {
		// Uses the stored field, not the actor that runs the action.
		BattleResultScreen.stageRoot.removeActor(this.actor);
		return true;
	}
}
