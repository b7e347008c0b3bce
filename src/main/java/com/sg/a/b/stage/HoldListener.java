/*
 * Holds heroMode at 1 while a touch is down and sets it back to 0 when the touch is released.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class HoldListener extends InputListener {
	final BattleResultScreen owner;

	HoldListener(BattleResultScreen owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean handled = true;
		// When canContinue is false the press is refused, so touchUp is not delivered and heroMode
		// stays as it was.
		if(!BattleResultScreen.canContinue) {
			handled = false;
		} else {
			BattleResultScreen.heroMode = 1;
		}

		return handled;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		BattleResultScreen.heroMode = 0;
	}
}
