/*
 * Each run, while a boss is present, turns the flash effect toward the boss and advances a run
 * counter kept in static fields on the screen; on a fixed rhythm of that counter it tints the
 * boss, replaces the beam effect, takes boss HP and plays a hurt sound.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.reward.SoundPlayer;

final class AimUpdateRunnable implements Runnable {
	AimUpdateRunnable() {
	}

	@Override
	public final void run() {
		if(BattleResultScreen.bossMoveAnim != null) {
			++BattleResultScreen.stunTimer;
			float playerX = BattleResultScreen.player.getX();
			float playerY = BattleResultScreen.player.getY() - BattleResultScreen.player.getHeight() / 2f;
			float bossX = BattleResultScreen.bossMoveAnim.getX();
			float bossY = BattleResultScreen.bossMoveAnim.getY() - BattleResultScreen.bossMoveAnim.getHeight();
			// angle from the player to the boss, converted from radians to degrees
			float angle = (float)(Math.acos((bossX - playerX) / (float)Math.sqrt((playerX - bossX) * (playerX - bossX) + (playerY - bossY) * (playerY - bossY)))
					* 57.2957763671875);
			// acos alone only yields 0 to 180 degrees, so the sign is flipped when the boss is
			// higher; e.g. player (0,0) and boss (3,4) give acos(3/5), about 53.13, negated to
			// -53.13, and the effect rotates to 53.13.
			if(bossY > playerY) {
				angle = -angle;
			}

			if(BattleResultScreen.flashEffect.getRotation() != angle) {
				BattleResultScreen.flashEffect.addAction(Actions.rotateTo(-angle, 0.1f));
			}

			// Every 15th run tints the boss red and costs 1 HP; every 30th run then resets to
			// white in the same call, so the boss shows red after 15, 45, 75 and white after 30,
			// 60.
			if(BattleResultScreen.stunTimer % 15 == 0) {
				BattleResultScreen.bossMoveAnim.setColor(1f, 0f, 0f, 1f);
				// The previous beam is released before a new one spawns, so at most one beam is
				// held at a time.
				if(BattleResultScreen.bossBeam != null) {
					BattleResultScreen.bossBeam.release();
					BattleResultScreen.bossBeam = null;
				}

				BattleResultScreen.bossBeam = BattleResultScreen.bossBeamEffect.spawnIn(BattleResultScreen.bossMoveAnim.getX(), BattleResultScreen.bossMoveAnim.getY() - BattleResultScreen.bossMoveAnim.getHeight(), BattleResultScreen.effectTarget);
				BattleResultScreen.bossMoveAnim.setHp(BattleResultScreen.bossMoveAnim.getHp() - 1);
			}

			// The hurt sound plays only on the run where the counter equals exactly 15.
			if(BattleResultScreen.stunTimer == 15) {
				SoundPlayer.playSound("bosshurt.ogg");
			}

			if(BattleResultScreen.stunTimer % 30 == 0) {
				BattleResultScreen.bossMoveAnim.setColor(1f, 1f, 1f, 1f);
			}
		}
	}
}
