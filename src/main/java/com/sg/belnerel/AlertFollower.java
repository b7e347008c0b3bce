/*
 * Runnable that, in mode 1 with a platform effect present, places the platform at actor X + 50 +
 * map list X and actor Y − 13.
 */
package com.sg.belnerel;

import com.sg.a.b.stage.BattleResultScreen;

final class AlertFollower implements Runnable
{
	final TrapActor actor;

	AlertFollower(TrapActor actor) { this.actor = actor; }

	@Override
	public final void run() {
		if(this.actor.platform != null && BattleResultScreen.mode == 1){
			this.actor.platform.setPosition(this.actor.getX() + 50 + BattleResultScreen.mapList.getX(), this.actor.getY() - 13);
		}
	}
}
