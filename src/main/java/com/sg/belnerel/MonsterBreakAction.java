/*
 * Step that, with vibration off, spawns a drop effect by the target trap, then pools the trap and
 * plays the break sound.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

final class MonsterBreakAction implements ActionStep
{
	final Player boss;
	final float offsetX;

	MonsterBreakAction(Player boss, float offsetX) {
		this.boss = boss;
		this.offsetX = offsetX;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		if(!GameContext.gameData.isVibrateOn()){
			// Y is trap Y minus half the hit-box height, e.g. Y 200 with bound 3 of 40 gives 180;
			// X adds offsetX and the scroll distance.
			BattleResultScreen.dropEffect.spawnIn(((TrapActor) actor).getX() + this.offsetX + BattleResultScreen.scrollDistance, ((TrapActor) actor).getY() - ((TrapActor) actor).getBound(3) / 2.0F, BattleResultScreen.groundLayer);
		}
		((TrapActor) actor).releaseToPool();
		SoundPlayer.playSound("r_monster_break.ogg");
		return true;
	}
}
