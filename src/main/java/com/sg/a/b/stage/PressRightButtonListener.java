/*
 * Press feedback for the squat button: a press shrinks it slightly and greys it, and a release
 * restores full size and colour; in both cases its texture is chosen from the second atlas
 * according to the auto-fire setting.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.GameContext;

final class PressRightButtonListener extends InputListener {
	final BattleResultScreen owner;

	PressRightButtonListener(BattleResultScreen owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.owner.squatButton.setScale(0.99f);
		this.owner.squatButton.setColor(0.8f, 0.8f, 0.8f, 1f);
		// Press and release use the same pair of regions, so only the auto-fire setting, not the
		// pressed state, decides which image is shown.
		if(GameContext.gameData.isAutoFire()) {
			this.owner.squatButton.setRegion(BattleResultScreen.atlas2.findRegion("056"));
		} else {
			this.owner.squatButton.setRegion(BattleResultScreen.atlas2.findRegion("057"));
		}

		// Claiming the touch makes sure touchUp is delivered to undo the press styling.
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.owner.squatButton.setColor(1f, 1f, 1f, 1f);
		this.owner.squatButton.setScale(1f);
		if(GameContext.gameData.isAutoFire()) {
			this.owner.squatButton.setRegion(BattleResultScreen.atlas2.findRegion("056"));
		} else {
			this.owner.squatButton.setRegion(BattleResultScreen.atlas2.findRegion("057"));
		}
	}
}
