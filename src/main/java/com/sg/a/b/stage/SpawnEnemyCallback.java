/*
 * Creates an enemy trap at x equal to scrollDistance plus scrollSpeed and y 280, and passes it to
 * spawnFlyingItem together with a value from RandomUtil.range(100, 700).
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.RandomUtil;
import com.sg.belnerel.TrapActor;

final class SpawnEnemyCallback implements ActionStep {
	final BattleResultScreen owner;

	SpawnEnemyCallback(BattleResultScreen owner) {
		this.owner = owner;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		BattleResultScreen.spawnFlyingItem(
			TrapActor.createWithBounds("mapObjects", "enemy1", BattleResultScreen.scrollDistance + (BattleResultScreen.scrollSpeed), 280.0f, null, 3),
			RandomUtil.range(100, 700));
		return true;
	}
}
