/*
 * Leaves for the intro screen on release: hides the layers, clears every scene layer, sets mode 1
 * and switches screens; touchDown claims every press so the release is always delivered.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.brironor.GameMain;
import com.sg.a.a.reward.SceneManager;

final class ToMenuListener extends InputListener {
	final BattleResultScreen owner;

	ToMenuListener(BattleResultScreen owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		BattleResultScreen.setLayersVisible(false);
		SceneManager.clearLayers();
		BattleResultScreen.setMode(1);
		this.owner.setScreen(GameMain.introScreen);
	}
}
