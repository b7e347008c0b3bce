/*
 * Button that disables the pet in the saved game data and then refreshes the view's level info
 * with the flag given at construction.
 */
package com.sg.a.b.stage;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class ResetClick extends ButtonListener {

	final PagedView level;

	/**
	 * Forwarded unchanged to updateLevelInfo on every click.
	 */
	final boolean refresh;

	ResetClick(PagedView level, boolean refresh) {
		this.level = level;
		this.refresh = refresh;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		return false;
	}

	@Override
	public final void onClick(InputEvent event) {
		GameContext.gameData.setPetEnabled(false);
		level.updateLevelInfo(refresh);

	}
}
