/*
 * Runnable that, unless the game is over, runs stomp, ground and collision checks on the player's
 * layers with one offset, then updates forward motion; once over, it cancels the player's actions.
 */
package com.sg.belnerel;

import com.sg.a.b.stage.BattleResultScreen;

final class BossStepRunnable implements Runnable
{
	final Player player;

	BossStepRunnable(Player player) { this.player = player; }

	@Override
	public final void run() {
		if(!Player.isGameOver()){
			// Offset is −(scroll distance + scroll speed), e.g. distance 100 and speed 5 give
			// −105.
			float offset = -BattleResultScreen.scrollDistance - BattleResultScreen.scrollSpeed;
			Player.checkMonsterStomp(this.player, this.player.layers, offset);
			Player.checkGround(this.player, this.player.layers, offset);
			Player.checkCollisions(this.player, this.player.layers, offset);
			Player.updateForward(this.player);
		}else{
			this.player.cancelActions();
		}
	}
}
