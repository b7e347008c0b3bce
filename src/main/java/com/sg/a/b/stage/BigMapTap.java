/*
 * Handles the button that leaves the main menu for the stage map, gated on unlock slot 7; while it
 * is zero, locked tip 8 is shown instead. Otherwise it frees the owner's confirm button and
 * challenge effect, clears the map layer, switches music to u_bgm.ogg, sets the shared mode to 2
 * and bigMapActive, then resets and shows the stage map.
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

final class BigMapTap extends ButtonListener {
	final Config owner;

	BigMapTap(Config owner) {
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
		if (GameContext.gameData.getUnlocks()[7] == 0) {
			this.owner.showLockedTip(8);
		} else {
			if (this.owner.confirmButton != null) {
				this.owner.confirmButton.release();
				// Each reference is nulled after release, so a later tap of this or a sibling
				// button skips it.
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
			Config.bigMapActive = true;
			if (GameContext.gameData.isMusicOn())
				SoundPlayer.playMusic();
			this.owner.resetStage();
			this.owner.showStageMap();
			this.owner.hideMainMenu();
		}
	}
}
