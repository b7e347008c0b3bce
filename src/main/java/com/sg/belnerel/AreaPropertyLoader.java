package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.RandomUtil;
import com.sg.raltaria.actor.FrameListener;
import com.sg.a.b.stage.BattleResultScreen;

/**
 * Reads "area" entries of a frame as four comma-separated integers and applies them as the bounds
 * of a player, trap or boss.
 */
public final class AreaPropertyLoader implements FrameListener {
	@Override
	public final void onFrame(Actor actor, String[][] frameData) {
		for (int i = 0; i < frameData.length; ++i) {
			String[] entry = frameData[i];
			// entry[0] is read before any length check, so a non-null entry needs at least one
			// element, and "area" entries need two.
			if (entry != null && entry[0].equals("area")) {
				String[] coords = RandomUtil.split(entry[1], ",");
				// Anything other than exactly four values is skipped.
				if (coords.length != 4) {
					continue;
				}
				float[] rect = new float[coords.length];
				for (int j = 0; j < coords.length; ++j) {
					rect[j] = Integer.parseInt(coords[j]);
				}
				// Exact class comparison, so subclasses of these actors are not matched.
				if (actor.getClass() == Player.class) {
					Player player = (Player) actor;
					// While charging and not in break, the player hit box grows 1.5 times, e.g. 20
					// becomes 30.
					if (BattleResultScreen.chargeTimer > 0.0f && BattleResultScreen.breakTimer <= 0.0f) {
						for (int k = 0; k < rect.length; ++k) {
							rect[k] = (float) (rect[k] * 1.5);
						}
					}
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
	}
}
