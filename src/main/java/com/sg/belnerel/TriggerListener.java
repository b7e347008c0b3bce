/*
 * Callback that sets its actor's triggered flag to true each time it is invoked.
 */
package com.sg.belnerel;

import com.sg.raltaria.actor.Callback;

final class TriggerListener implements Callback
{
	final TrapActor actor;

	TriggerListener(TrapActor actor) {
		this.actor = actor;
	}

	@Override
	public final void invoke() {
		this.actor.triggered = true;
	}
}
