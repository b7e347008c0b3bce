/*
 * Action step that removes the stored bitmap number from stageRoot.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.widget.BitmapNumber;

final class RemoveTokenListener implements ActionStep {

	final BattleResultScreen owner;
	final BitmapNumber token;

	RemoveTokenListener(BattleResultScreen owner,
			BitmapNumber token) {
		this.owner = owner;
		this.token = token;
	}

	@Override
	public boolean run(float delta, Actor actor) {
		// Works on the stored token, whatever actor runs the step.
		BattleResultScreen.stageRoot.removeActor(token);
		return true;
	}
}
