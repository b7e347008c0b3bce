/*
 * Button listener that plays the u_buttom sound on press and, on click, sets the stage progress
 * index to 30; the owning Config is held but not used.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.a.a.reward.StageProgress;

final class ShowPanelTap extends ButtonListener {
	final Config owner;

	ShowPanelTap(Config owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.playSound("u_buttom.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		StageProgress.setIndex(30);
	}
}
