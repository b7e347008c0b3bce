/*
 * Hands control to the screen's static runProcessStep with its owner, so a queued action step can
 * drive the screen's processing.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ProcessCallback implements ActionStep {
	final BattleResultScreen owner;

	ProcessCallback(BattleResultScreen owner) {
		this.owner = owner;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		BattleResultScreen.runProcessStep(this.owner);
		return true;
	}
}
