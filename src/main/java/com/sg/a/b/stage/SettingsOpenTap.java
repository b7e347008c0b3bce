/*
 * Button listener that plays the click sound on press and, on click, calls showSettings(true) on
 * the owning Config.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class SettingsOpenTap extends ButtonListener {
	final Config owner;

	SettingsOpenTap(Config owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.playSound("u_btn_click.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		this.owner.showSettings(true);
	}
}
