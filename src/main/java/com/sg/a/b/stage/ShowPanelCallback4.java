/*
 * Switches the screen into mode 4 through the static setMode; the owner reference is stored but
 * the step does not use it.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ShowPanelCallback4 implements ActionStep {
	final BattleResultScreen owner;

	ShowPanelCallback4(BattleResultScreen owner) {
		this.owner = owner;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		BattleResultScreen.setMode(4);
		return true;
	}
}
