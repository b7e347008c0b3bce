/*
 * Runnable that, in mode 1 or 6 with a platform effect present, centres the platform on the actor,
 * adding the map list's X to the horizontal position.
 */
package com.sg.belnerel;

import com.sg.a.b.stage.BattleResultScreen;

final class PlatformFollower implements Runnable
{
	final TrapActor actor;

	PlatformFollower(TrapActor actor) {
		this.actor = actor;
	}

	@Override
	public final void run() {
		if(this.actor.platform != null){
			if(BattleResultScreen.mode == 1 || BattleResultScreen.mode == 6)
				this.actor.platform.setPosition(this.actor.getX() + this.actor.getWidth() / 2 + BattleResultScreen.mapList.getX(), this.actor.getY() + this.actor.getHeight() / 2);
		}
	}
}
