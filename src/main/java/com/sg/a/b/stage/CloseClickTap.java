/*
 * Click listener that plays the click sound and then shows locked tip 0 on the owning Config,
 * passing the click on to ClickListener afterwards.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.reward.SoundPlayer;

final class CloseClickTap extends ClickListener {
	final Config owner;

	CloseClickTap(Config owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x,
			float y) {
		SoundPlayer.playSound("u_btn_click.ogg");
		this.owner.showLockedTip(0);
		super.clicked(event, x, y);
	}
}
