/*
 * Step that, when the boss move animation exists, restores a white tint and subtracts one hp;
 * afterwards it shows and releases the given effect in every case.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticleActor;

final class BossRecoverAction implements ActionStep
{
	final Player boss;
	final ParticleActor effect;

	BossRecoverAction(Player boss, ParticleActor effect) {
		this.boss = boss;
		this.effect = effect;
	}

	@Override
	public final boolean run(float delta, Actor target) {
		if(BattleResultScreen.bossMoveAnim != null){
			BattleResultScreen.bossMoveAnim.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			// For example hp 3 becomes 2 on one run.
			BattleResultScreen.bossMoveAnim.setHp(BattleResultScreen.bossMoveAnim.getHp() - 1);
		}
		effect.setVisible(true);
		effect.release();
		return true;
	}
}
