/*
 * Step that spawns the alert effect at x 424 and the actor's own Y, turns its transform off,
 * stores it as the actor's alert and plays the alert sound.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

final class AlertSpawnAction implements ActionStep
{
	final TrapActor actor;

	AlertSpawnAction(TrapActor actor) {
		this.actor = actor;
	}

	@Override
	public final boolean run(float delta, Actor target) {
		this.actor.alert = BattleResultScreen.diamondIcon.spawnIn(424.0F,
				this.actor.getY(), BattleResultScreen.effectTarget);
		this.actor.alert.setTransform(false);
		SoundPlayer.playSound("r_alert.ogg");
		return true;
	}
}
