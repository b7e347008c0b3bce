/*
 * Delay action whose length is drawn anew between a minimum and a maximum each time it restarts.
 */
package com.sg.belnerel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

public class RandomDelayAction extends DelayAction {
	float minDelay;

	float maxDelay;

	public static RandomDelayAction create(float min, float max) {
		RandomDelayAction delay = (RandomDelayAction) Actions.action(RandomDelayAction.class);
		delay.minDelay = min;
		delay.maxDelay = max;
		// The 3 second duration applies until restart first runs.
		delay.setDuration(3.0f);
		return delay;
	}

	@Override
	public void restart() {
		super.restart();
		// Drawn after super.restart, so each run gets a new random length.
		setDuration(MathUtils.random(this.minDelay, this.maxDelay));
	}
}
