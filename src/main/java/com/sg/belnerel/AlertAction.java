/*
 * Step that spawns the alert effect at x 424, stores it as the actor's alert and plays the alert
 * sound.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

final class AlertAction implements ActionStep
{
	final TrapActor actor;

	AlertAction(TrapActor actor) { this.actor = actor; }

	@Override
	public final boolean run(float delta, Actor target) {
		// Y is actor Y + bound 1 + half of bound 3, e.g. 100 + 10 + 60/2 = 140.
		this.actor.alert = BattleResultScreen.diamondIcon.spawnIn(424, this.actor.getY() + this.actor.getBound(1) + this.actor.getBound(3) / 2, BattleResultScreen.effectTarget);
		SoundPlayer.playSound("r_alert.ogg");
		return true;
	}
}
