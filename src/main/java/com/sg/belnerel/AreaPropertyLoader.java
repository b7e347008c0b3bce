/*
 * On each animation frame, reads the area rectangle from the frame data and copies it onto the
 * player's hit box or onto a trap's or boss's bounds; a frame without an area changes nothing.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.actor.AnimatedActor;
import com.sg.raltaria.actor.FrameListener;

public final class AreaPropertyLoader implements FrameListener {
	@Override
	public final void onFrame(Actor actor, String[][] frameData) {
		float[] rect = AnimatedActor.findArea(frameData);
		if (rect == null) {
			return;
		}
		// The classes are compared exactly, so subclasses of these actors are ignored.
		if (actor.getClass() == Player.class) {
			Player player = (Player) actor;
			player.resetHitBox(rect);
		} else if (actor.getClass() == TrapActor.class) {
			TrapActor trap = (TrapActor) actor;
			trap.setBoundsFrom(rect);
		} else if (actor.getClass() == BossActor.class) {
			BossActor boss = (BossActor) actor;
			boss.setBoundsFrom(rect);
		}
	}
}
