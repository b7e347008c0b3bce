/*
 * Handles entry to the world map. A press plays the start sound; a click with the map unlocked
 * switches music to bigmap.ogg, clears the map layer, hides the main menu, builds and shows the
 * world map, then frees the owner's confirm button and challenge effect. Without the unlock it
 * switches straight to the play screen.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.core.reward.PlatformCallback;

final class MapEnterTap extends ButtonListener {
	final Config owner;

	MapEnterTap(Config owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.playSound("gamestart.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		if (Flags.trackStage) {
			PlatformCallback logic = GameMain.currentStage;
		}
		// Set before the branch, so mode is 1 even when the play screen is chosen.
		Config.mode = 1;
		if (GameContext.gameData.isMapUnlocked()) {
			SoundPlayer.loadMusic("bigmap.ogg");
			SoundPlayer.prepareMusic();
			if (GameContext.gameData.isMusicOn())
				SoundPlayer.playMusic();
			SceneManager.clearLayer(Layer.map);
			this.owner.hideMainMenu();
			this.owner.buildWorldMap();
			this.owner.showWorldMap();
			if (this.owner.confirmButton != null) {
				this.owner.confirmButton.release();
				this.owner.confirmButton = null;
			}
			if (this.owner.challengeEffect != null) {
				this.owner.challengeEffect.release();
				this.owner.challengeEffect = null;
			}
		} else {
			this.owner.setScreen(GameMain.playScreen);
		}
	}
}
