/*
 * Step that, when the boss move animation exists, resets its tint to white, lowers its hp by one
 * and plays the hurt sound; the given effect is then shown and released.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticleActor;

final class BossHurtAction implements ActionStep
{
	final Player boss;
	final ParticleActor effect;

	BossHurtAction(Player boss, ParticleActor effect) {
		this.boss = boss;
		this.effect = effect;
	}

	@Override
	public final boolean run(float delta, Actor target) {
		if(BattleResultScreen.bossMoveAnim != null){
			BattleResultScreen.bossMoveAnim.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			BattleResultScreen.bossMoveAnim.setHp(BattleResultScreen.bossMoveAnim.getHp() - 1);
			// The sound is tied to the animation check; the effect lines below run regardless.
			SoundPlayer.playSound("bosshurt.ogg");
		}
		this.effect.setVisible(true);
		this.effect.release();
		return true;
	}
}
