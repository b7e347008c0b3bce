/*
 * Press handler that hides hideButton and offLabel, shows showButton and onLabel, then plays the
 * click sound. Its constructor takes hideButton before showButton and onLabel before offLabel.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class ToggleOnClick extends ButtonListener {
	final Config screen;
	final ButtonActor hideButton;
	final ButtonActor showButton;
	final Label onLabel;
	final Label offLabel;

	ToggleOnClick(Config screen, ButtonActor hideButton,
			ButtonActor showButton, Label onLabel, Label offLabel) {
		this.screen = screen;
		this.hideButton = hideButton;
		this.showButton = showButton;
		this.onLabel = onLabel;
		this.offLabel = offLabel;
	}

	@Override
	public void onClick(InputEvent event) {
	}

	@Override
	public boolean onPress() {
		hideButton.setVisible(false);
		showButton.setVisible(true);
		onLabel.setVisible(true);
		offLabel.setVisible(false);
		SoundPlayer.play("u_btn_click.ogg");
		// Returns false on every press.
		return false;
	}
}
