/*
 * Action step that, when a boss move animation exists, tints it red and spawns a fresh beam effect
 * below it, then hides the overlay particle.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticleActor;
import com.sg.a.b.stage.BattleResultScreen;

final class FlashHighlight implements ActionStep {
	final Player target;
	final ParticleActor overlay;

	FlashHighlight(Player target, ParticleActor effect) {
		this.target = target;
		this.overlay = effect;
	}

	@Override
	public boolean run(float dt, Actor pool) {
		if (BattleResultScreen.bossMoveAnim != null) {
			BattleResultScreen.bossMoveAnim.setColor(1.0f, 0.0f, 0.0f, 1.0f);
			if (BattleResultScreen.bossBeam != null) {
				// Releases the previous beam first, so only one beam is held at a time.
				BattleResultScreen.bossBeam.release();
				BattleResultScreen.bossBeam = null;
			}
			// Placed one animation height below the animation's y position.
			BattleResultScreen.bossBeam = BattleResultScreen.bossBeamEffect.spawnIn(BattleResultScreen.bossMoveAnim.getX(), BattleResultScreen.bossMoveAnim.getY() - BattleResultScreen.bossMoveAnim.getHeight(), BattleResultScreen.effectTarget);
		}
		this.overlay.setVisible(false);
		return true;
	}
}
