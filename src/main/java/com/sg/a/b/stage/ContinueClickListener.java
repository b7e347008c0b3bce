/*
 * Button listener for a continue control, ignored while the static mode is 6, 2 or 3. A press in
 * any other mode sets paused. The following click shows the layers, switches to mode 3 and builds
 * the result panel.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class ContinueClickListener extends ButtonListener {

	final BattleResultScreen owner;

	ContinueClickListener(BattleResultScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(InputEvent event) {
		// Same guard as onPress, so a click in these modes neither pauses nor builds the panel.
		if (BattleResultScreen.mode == 6 || BattleResultScreen.mode == 2
				|| BattleResultScreen.mode == 3) {
			return;
		}
		// paused was set to true in onPress, so layers become visible and the mode switches to
		// 3.
		BattleResultScreen.setLayersVisible(BattleResultScreen.paused);
		if (BattleResultScreen.paused) {
			BattleResultScreen.setMode(3);
		}
		// Runs whether or not paused was set.
		owner.buildResultPanel();
		SoundPlayer.playSound("u_buttom.ogg");
	}

	@Override
	public boolean onPress() {
		if (BattleResultScreen.mode == 6 || BattleResultScreen.mode == 2
				|| BattleResultScreen.mode == 3) {
			return false;
		}
		BattleResultScreen.paused = true;
		return true;
	}
}
