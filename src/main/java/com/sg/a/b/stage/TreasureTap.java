/*
 * Handles the treasure button by key count: zero keys open the key shop with false, a positive
 * count plays the open sound and opens the treasure, and a negative count does nothing.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.SoundPlayer;

final class TreasureTap extends ButtonListener {
	final Config owner;

	TreasureTap(Config owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.playSound("u_btn_click.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		if (GameContext.gameData.getKeys() == 0) {
			this.owner.showKeyShop(false);
		} else if (GameContext.gameData.getKeys() > 0) {
			SoundPlayer.playSound("u_open_treasure.ogg");
			this.owner.openTreasure(false);
		}
	}
}
