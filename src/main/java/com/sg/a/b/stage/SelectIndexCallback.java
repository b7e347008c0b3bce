package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

/**
 * Empties the boss attack group and rebuilds it for the index given at construction; clearing
 * first keeps the old level's pieces from mixing with the new ones.
 */
final class SelectIndexCallback implements ActionStep {
	final BattleResultScreen owner;
	final int index;

	SelectIndexCallback(BattleResultScreen owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		BattleResultScreen.bossAttackGroup.clearAndRemove();
		BattleResultScreen.bossAttackGroup.buildLevel(this.index);
		return true;
	}
}
