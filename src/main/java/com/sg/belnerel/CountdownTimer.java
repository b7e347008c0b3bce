/*
 * Runs on its own thread, counting a tick total down from the clock's start value and writing the
 * remaining time back into the clock after each tick. Precise clocks tick every 10 ms in
 * hundredths. Other clocks tick every second and, on reaching zero, restart from resetValue and
 * add energy. Pausing skips the decrement, but the thread keeps sleeping and looping.
 */
package com.sg.belnerel;

import com.sg.a.b.stage.Config;

public final class CountdownTimer implements Runnable {
	private Clock clock;
	private int tickMillis;
	private boolean paused;
	private long remaining;
	private long resetValue;

	public CountdownTimer(Clock clock, long resetValue) {
		this.clock = clock;
		if (!this.clock.isPrecise()) {
			// Whole seconds, e.g. 2:05 gives 125 ticks.
			this.remaining = clock.getMinutes() * 60 + clock.getSeconds();
			this.tickMillis = 1000;
		} else {
			// Hundredths, e.g. 1:30.00 gives 9000 ticks.
			this.remaining = clock.getMinutes() * 60 * 100 + clock.getSeconds() * 100 + clock.getHundredths();
			this.tickMillis = 10;
		}
		this.paused = false;
		this.resetValue = resetValue;
	}

	public final Clock getClock() {
		return this.clock;
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	@Override
	public final void run() {
		// The loop has no exit, so run never returns once started.
		while (true) {
			try {
				Thread.sleep(this.tickMillis);
				if (this.paused) {
					continue;
				}
				--this.remaining;
				if (this.clock.isPrecise()) {
					// E.g. 8999 ticks left show 1:29.99, and minutes wrap past 59.
					this.clock.setMinutes((int) (this.remaining / 100L / 60L) % 60);
					this.clock.setSeconds((int) this.remaining / 100 % 60);
					this.clock.setHundredths((int) this.remaining % 100);
					if (this.remaining <= 0L) {
						// resetValue is in seconds, so it is scaled here to hundredths.
						this.remaining = this.resetValue * 100L;
					}
				} else {
					this.clock.setMinutes((int) (this.remaining / 60L) % 60);
					this.clock.setSeconds((int) this.remaining % 60);
					if (this.remaining <= 0L) {
						this.remaining = this.resetValue;
						// Energy is counted up at each timeout but stops at 5.
						if (GameContext.gameData.getEnergy() < 5) {
							GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 1);
						}
						// Set on every timeout in second mode, even when energy is already at 5.
						Config.needsRefresh = true;
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
