/*
 * Callback that passes its stored player to Player.markDoubleJumpReady on every invoke.
 */
package com.sg.belnerel;

import com.sg.raltaria.actor.Callback;

final class BossTriggerListener implements Callback
{
	final Player boss;

	BossTriggerListener(Player boss) {
		this.boss = boss;
	}

	@Override
	public final void invoke() {
		Player.markDoubleJumpReady(this.boss);
	}
}
