/*
 * Step that, when the boss move animation exists, resets its tint to white and lowers its hp by
 * one; the given effect is then shown and released either way.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticleActor;

final class BossFlashAction implements ActionStep
{
	final ParticleActor effect;
	final Player boss;

	BossFlashAction(Player boss, ParticleActor effect) {
		this.boss = boss;
		this.effect = effect;
	}

	@Override
	public final boolean run(float delta, Actor target) {
		if(BattleResultScreen.bossMoveAnim != null){
			BattleResultScreen.bossMoveAnim.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			// Each run takes exactly one hp, e.g. 5 becomes 4.
			BattleResultScreen.bossMoveAnim.setHp(BattleResultScreen.bossMoveAnim.getHp() - 1);
		}
		this.effect.setVisible(true);
		this.effect.release();
		return true;
	}
}
