/*
 * Handles the bag button: a press plays the click sound, and a click calls openBag(true) on the
 * owning Config only once unlock slot 1 is nonzero, otherwise locked tip 1.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.SoundPlayer;

final class BagTap extends ButtonListener {
	final Config owner;

	BagTap(Config owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.playSound("u_btn_click.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		if (GameContext.gameData.getUnlocks()[1] == 0) {
			this.owner.showLockedTip(1);
		} else {
			this.owner.openBag(true);
		}
	}
}
