/*
 * Touch listener for a sprint control. A press plays the click sound. On release the touch is
 * ignored during the final phase, in mode 6 or 2, or while breakTimer is nonzero. Otherwise a
 * first launch shows the intro and clears the flag. Later touches start step 7 when at least 10
 * gems are held, or pause the game and offer the exit dialog with a toast.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.brironor.GameMain;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.SoundPlayer;

final class StoneTouchListener extends InputListener {

	final BattleResultScreen owner;

	StoneTouchListener(BattleResultScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		SoundPlayer.playSound("u_buttom.ogg");
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (BattleResultScreen.finalPhaseFlag) {
			return;
		}
		if (BattleResultScreen.mode == 6
				|| BattleResultScreen.mode == 2) {
			return;
		}
		if (BattleResultScreen.breakTimer != 0) {
			return;
		}
		if (GameContext.gameData.isFirstLaunch()) {
			owner.showIntro();
			// Clearing the flag sends every later touch to the gem check.
			GameContext.gameData.clearFirstLaunch();
		} else {
			// Example: 10 gems reaches showStep(7), 9 gems takes the dialog path.
			if (GameContext.gameData.getGems() >= 10) {
				BattleResultScreen.showStep(7);
				if (Flags.analyticsEnabled)
					GameMain.currentStage.logEvent("关卡冲刺");
			} else {
				BattleResultScreen.paused = true;
				BattleResultScreen.setLayersVisible(true);
				// paused was set just above, so mode 3 is always entered here.
				if (BattleResultScreen.paused) {
					BattleResultScreen.setMode(3);
				}
				owner.showExitDialog(false, true, false);
				Config.showToast("钻石不足！~", Config.font, new Color(1.0f,
						1.0f, 1.0f, 1.0f), 60.0f);
			}
		}
	}
}
