/*
 * Press handler that shows showButton and onLabel, hides hideButton and offLabel, then plays the
 * click sound.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class ToggleOffClick extends ButtonListener {
	final Config screen;
	final ButtonActor showButton;
	final ButtonActor hideButton;
	final Label offLabel;
	final Label onLabel;

	ToggleOffClick(Config screen, ButtonActor showButton,
			ButtonActor hideButton, Label offLabel, Label onLabel) {
		this.screen = screen;
		this.showButton = showButton;
		this.hideButton = hideButton;
		this.offLabel = offLabel;
		this.onLabel = onLabel;
	}

	/**
	 * Empty: all visible work happens in onPress.
	 */
	@Override
	public void onClick(InputEvent event) {
	}

	@Override
	public boolean onPress() {
		showButton.setVisible(true);
		hideButton.setVisible(false);
		offLabel.setVisible(false);
		onLabel.setVisible(true);
		SoundPlayer.play("u_btn_click.ogg");
		// Returns false on every press; what that value means is decided by ButtonListener.
		return false;
	}
}
