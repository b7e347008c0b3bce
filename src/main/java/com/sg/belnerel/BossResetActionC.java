/*
 * Step whose run invokes the shared static Player.resetJumping() and then returns true,
 * independent of the target actor.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class BossResetActionC implements ActionStep
{
	final Player boss;

	BossResetActionC(Player boss) { this.boss = boss; }

	@Override
	public final boolean run(float delta, Actor target) {
		Player.resetJumping();
		return true;
	}
}
