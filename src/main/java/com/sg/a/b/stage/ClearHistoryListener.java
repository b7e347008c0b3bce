/*
 * Action step that empties the shared effectGroup and reports itself finished.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ClearHistoryListener implements ActionStep {

	@Override
	public boolean run(float arg0,Actor arg1) {
		BattleResultScreen.effectGroup.clear();
		return true;
	}
}
