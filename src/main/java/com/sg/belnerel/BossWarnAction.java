/*
 * Step that, when the boss move animation exists, tints it red, releases any current beam effect
 * and spawns a new beam at the animation's X and its Y minus its height; the given effect is
 * hidden afterwards regardless.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticleActor;

final class BossWarnAction implements ActionStep
{
	final Player boss;
	final ParticleActor effect;

	BossWarnAction(Player boss, ParticleActor effect) {
		this.boss = boss;
		this.effect = effect;
	}

	@Override
	public final boolean run(float delta, Actor target) {
		if(BattleResultScreen.bossMoveAnim != null){
			BattleResultScreen.bossMoveAnim.setColor(1.0F, 0.0F, 0.0F, 1.0F);
			if(BattleResultScreen.bossBeam != null){
				BattleResultScreen.bossBeam.release();
				BattleResultScreen.bossBeam = null;
			}
			// For example an animation at (300, 500) with height 80 puts the beam at (300, 420).
			BattleResultScreen.bossBeam = BattleResultScreen.bossBeamEffect.spawnIn(BattleResultScreen.bossMoveAnim.getX(), BattleResultScreen.bossMoveAnim.getY() - BattleResultScreen.bossMoveAnim.getHeight(), BattleResultScreen.effectTarget);
		}
		this.effect.setVisible(false);
		return true;
	}
}
