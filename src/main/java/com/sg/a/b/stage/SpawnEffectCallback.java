/*
 * Spawns the light effect at the centre of the player's hit box on the effect layer and loops the
 * given action on it without end.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.action.ActionStep;

final class SpawnEffectCallback implements ActionStep {
	final Action action;

	SpawnEffectCallback(Action action) {
		this.action = action;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		// The hit box is read as x, y, width, height, so the centre is x + width/2, y + height/2;
		// e.g. [100, 50, 40, 60] gives (120, 80).
		BattleResultScreen.flashEffect = BattleResultScreen.ultramanLightEffect.spawnIn(BattleResultScreen.player.getHitBox()[0] + BattleResultScreen.player.getHitBox()[2] / 2f,
			BattleResultScreen.player.getHitBox()[1] + BattleResultScreen.player.getHitBox()[3] / 2f, BattleResultScreen.effectLayer);
		// Transform is enabled so that rotation applied to this group, such as the aim update's
		// rotateTo, shows when it is drawn.
		BattleResultScreen.flashEffect.setTransform(true);
		BattleResultScreen.flashEffect.addAction(Actions.repeat(-1, this.action));
		return true;
	}
}
