/*
 * Closes the popup on press through the static Config.closePopup, so nothing waits for the click,
 * whose handler is empty.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;

final class EmptyCloseTap extends ButtonListener {
	final Config owner;

	EmptyCloseTap(Config owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPress() {
		Config.closePopup();
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
	}
}
