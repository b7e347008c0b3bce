/*
 * Handles the button that opens the travel map, gated on unlock slot 6; while it is zero, locked
 * tip 7 is shown. Otherwise it frees the owner's confirm button and challenge effect, clears the
 * map layer, switches music to u_bgm.ogg, sets the shared mode to 2, resets the stage, then builds
 * the travel map before showing it and hiding the main menu. Unlike BigMapTap it leaves
 * bigMapActive untouched.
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

final class MapTravelTap extends ButtonListener {
	final Config owner;

	MapTravelTap(Config owner) {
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
		if (GameContext.gameData.getUnlocks()[6] == 0) {
			this.owner.showLockedTip(7);
		} else {
			if (this.owner.confirmButton != null) {
				this.owner.confirmButton.release();
				this.owner.confirmButton = null;
			}
			if (this.owner.challengeEffect != null) {
				this.owner.challengeEffect.release();
				this.owner.challengeEffect = null;
			}
			SceneManager.clearLayer(Layer.map);
			SoundPlayer.loadMusic("u_bgm.ogg");
			SoundPlayer.prepareMusic();
			Config.mode = 2;
			if (GameContext.gameData.isMusicOn())
				SoundPlayer.playMusic();
			this.owner.resetStage();
			this.owner.buildTravelMap();
			this.owner.showTravelMap();
			this.owner.hideMainMenu();
		}
	}
}
