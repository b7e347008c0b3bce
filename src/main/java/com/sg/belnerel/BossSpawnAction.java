/*
 * Step that casts its target to Player and calls setAnimationWithMode with the target's current
 * animation name, the stored name and mode byte, and looping off.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class BossSpawnAction implements ActionStep
{
	final Player boss;
	final String name;
	final byte kind;

	BossSpawnAction(Player boss, String name, byte kind) {
		this.boss = boss;
		this.name = name;
		this.kind = kind;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		Player player = (Player) actor;
		player.setAnimationWithMode(player.getAnimName(), this.name, this.kind, false);
		return true;
	}
}
