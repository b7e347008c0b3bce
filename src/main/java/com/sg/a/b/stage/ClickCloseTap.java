/*
 * Click listener that plays the click sound and then asks the owning Config to close its dialog
 * before passing the click on to ClickListener.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.reward.SoundPlayer;

final class ClickCloseTap extends ClickListener {
	final Config owner;

	ClickCloseTap(Config owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x,
			float y) {
		SoundPlayer.playSound("u_btn_click.ogg");
		this.owner.closeDialog();
		super.clicked(event, x, y);
	}
}
