/*
 * Step that moves a trap actor into map layer 1, shifts its X by the scroll distance, starts the
 * given action on it and releases its alert.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.brironor.action.ActionStep;

final class ActorDropAction implements ActionStep
{
	final Action action;
	final TrapActor actor;

	ActorDropAction(TrapActor actor, Action action) {
		this.actor = actor;
		this.action = action;
	}

	@Override
	public final boolean run(float delta, Actor target) {
		BattleResultScreen.mapList.getLayer(1).addActor(this.actor);
		this.actor.setPosition(this.actor.getX() + BattleResultScreen.scrollDistance, this.actor.getY());
		this.actor.addAction(this.action);
		// alert must already be set, as AlertAction does earlier in the type 15 sequence.
		this.actor.alert.release();
		return true;
	}
}
