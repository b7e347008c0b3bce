/*
 * Ends the aim effect: restores the boss tint when a boss exists, releases the flash effect, nulls
 * its static field, then notifies the screen that aiming finished.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ClearAimCallback implements ActionStep {
	ClearAimCallback() {
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		if(BattleResultScreen.bossMoveAnim != null) {
			BattleResultScreen.bossMoveAnim.setColor(1f, 1f, 1f, 1f);
		}

		BattleResultScreen.flashEffect.release();
		BattleResultScreen.flashEffect = null;
		BattleResultScreen.onAimFinished();
		return true;
	}
}
