package com.sg.belnerel;

import com.sg.a.b.stage.BattleResultScreen;

final class BossStepRunnable implements Runnable
{
	final Player player;

	BossStepRunnable(Player player) { this.player = player; }

	@Override
	public final void run() {
		if(!Player.isGameOver()){
			// All three layers get the same offset each frame; once the game is over, the actions
			// are cancelled instead.
			float offset = -BattleResultScreen.scrollDistance - BattleResultScreen.scrollSpeed;
			Player.scrollLayer(this.player, this.player.layers, offset);
			Player.scrollLayerB(this.player, this.player.layers, offset);
			Player.scrollLayerC(this.player, this.player.layers, offset);
			Player.updateFrame(this.player);
		}else{
			this.player.cancelActions();
		}
	}
}
