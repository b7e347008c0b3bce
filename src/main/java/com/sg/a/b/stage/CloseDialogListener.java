/*
 * Action step that detaches the actor it runs on, then builds the fight scene into the owner's
 * scene2Group.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class CloseDialogListener implements ActionStep {

	final CutsceneScreen owner;

	CloseDialogListener(CutsceneScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean run(float delta, Actor actor) {
		// actor is the one running the action, not a stored field.
		actor.remove();
		owner.buildFightScene(owner.scene2Group);
		return true;
	}
}
