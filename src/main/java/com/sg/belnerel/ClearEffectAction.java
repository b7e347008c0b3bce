/*
 * Step that detaches the player's bonus banner from its parent, then calls clear() on it,
 * returning true.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ClearEffectAction implements ActionStep
{
	final Player boss;

	ClearEffectAction(Player boss) {
		this.boss = boss;
	}

	@Override
	public final boolean run(float delta, Actor target) {
		this.boss.bonusBanner.remove();
		this.boss.bonusBanner.clear();
		return true;
	}
}
