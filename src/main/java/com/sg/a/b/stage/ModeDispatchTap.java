/*
 * Sets the stage progress index from the shared mode: 8 when mode is 1 or 2, 12 for any other
 * value, so mode 0 gives 12. Pressing plays no sound.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.StageProgress;

final class ModeDispatchTap extends ButtonListener {
	final Config owner;

	ModeDispatchTap(Config owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPress() {
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		if (Config.mode != 1 && Config.mode != 2)
			StageProgress.setIndex(12);
		else
			StageProgress.setIndex(8);
	}
}
