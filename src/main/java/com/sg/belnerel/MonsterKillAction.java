/*
 * Step that clears the player's knockedBack flag, spawns a drop effect unless vibration is on,
 * then returns the target trap to its pool.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.brironor.action.ActionStep;

final class MonsterKillAction implements ActionStep
{
	final Player boss;

	MonsterKillAction(Player boss) {
		this.boss = boss;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		this.boss.knockedBack = false;
		if(!GameContext.gameData.isVibrateOn()){
			// Position is (X + width/2, Y − height/2), e.g. a 60×40 trap at (100, 200) gives (130,
			// 180).
			BattleResultScreen.dropEffect.spawnIn(
					((TrapActor) actor).getX() + ((TrapActor) actor).getWidth() / 2,
					((TrapActor) actor).getY() - ((TrapActor) actor).getHeight() / 2,
					BattleResultScreen.groundLayer);
		}
		((TrapActor) actor).releaseToPool();
		return true;
	}
}
