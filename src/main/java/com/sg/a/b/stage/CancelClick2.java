/*
 * Button listener that plays the click sound on press, returning true, and on click asks the paged
 * view to show its unlock popup.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class CancelClick2 extends ButtonListener {

	final PagedView level;

	CancelClick2(PagedView level) {
		this.level = level;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		level.showUnlockPopup();
	}
}
