/*
 * Step whose run ignores its target and calls the static Player.resetJumping(), returning true.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class BossResetAction implements ActionStep
{
	final Player boss;

	BossResetAction(Player boss) { this.boss = boss; }

	@Override
	public final boolean run(float delta, Actor target) {
		Player.resetJumping();
		return true;
	}
}
