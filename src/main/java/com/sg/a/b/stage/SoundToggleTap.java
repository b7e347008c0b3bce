/*
 * Button listener whose click sets the stage progress index from the flag fixed at construction:
 * 28 when sound is true, 0 when false. Pressing plays nothing.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.StageProgress;

final class SoundToggleTap extends ButtonListener {
	final Config owner;
	final boolean sound;

	SoundToggleTap(Config owner, boolean sound) {
		this.owner = owner;
		this.sound = sound;
	}

	@Override
	public final boolean onPress() {
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		if (this.sound)
			StageProgress.setIndex(28);
		else
			StageProgress.setIndex(0);
	}
}
