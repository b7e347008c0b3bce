/*
 * Step that re-sorts map layer 1 with a TypeComparator bound to this step, plays the meteor sound
 * and releases the alert set earlier by AlertSpawnAction.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

final class MeteorAction implements ActionStep
{
	final TrapActor actor;

	MeteorAction(TrapActor actor) { this.actor = actor; }

	@Override
	public final boolean run(float delta, Actor target) {
		SceneManager.sortChildren(BattleResultScreen.mapList.getLayer(1), new TypeComparator(this));
		SoundPlayer.playSound("r_meteor.ogg");
		this.actor.alert.release();
		return true;
	}
}
