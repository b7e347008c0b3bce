/*
 * Step that spawns the chest-open effect into the effect target at the player's target point,
 * shifted 20 right and 18 up.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.brironor.action.ActionStep;

final class BossAimAction implements ActionStep
{
	final Player boss;

	BossAimAction(Player boss) { this.boss = boss;  }

	@Override
	public final boolean run(float delta, Actor target) {
		BattleResultScreen.chestOpenEffect.spawnIn(this.boss.targetX + 20.0F, this.boss.targetY + 18.0F, BattleResultScreen.effectTarget);
		return true;
	}
}
