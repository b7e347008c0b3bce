/*
 * Button listener that plays the u_buttom sound on press; its click changes no state, and the
 * owning Config passed to the constructor is not used by either handler.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.core.reward.PlatformCallback;

final class UnusedItemTap extends ButtonListener {
	final Config owner;

	UnusedItemTap(Config owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.playSound("u_buttom.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		// The controller is read but not used
		PlatformCallback logic = GameMain.currentStage;
	}
}
