/*
 * Action step that tears down the battle layer and clears the battle. When Config.mode is 2 it
 * rebuilds the layout in place, saves records and may show the guide hand. In any other mode it
 * resets state, hides the layers, saves records and game data, then switches to the menu screen.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.GameMain;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.SaveManager;
import com.sg.brironor.action.ActionStep;

final class RestartListener implements ActionStep {

	final BattleResultScreen owner;

	RestartListener(BattleResultScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean run(float delta, Actor actor) {
		owner.battleLayer.remove();
		// clearBattle runs after the battle layer is detached.
		BattleResultScreen.clearBattle(owner);
		if (Config.mode == 2) {
			owner.buildLayout();
			BattleResultScreen.saveRecords(owner);
			if (Flags.guideEnabled)
				owner.showHand();
		} else {
			Config.battleState = 0;
			BattleResultScreen.setLayersVisible(false);
			owner.resetStage(false);
			// Looks up the level entry for the current stage to read its type.
			LevelInfo levelInfo = (LevelInfo) GameContext.stageInfos.get(GameContext.gameData.getCurrentStage());
			if (levelInfo.type != 23) {
				// Stages of type 23 skip the hideStep call; all other types run it.
				BattleResultScreen.hideStep(GameContext.gameData.getCurrentStage());
			}
			BattleResultScreen.saveRecords(owner);
			// Game data is written before leaving for the menu screen.
			SaveManager.saveRecord(GameContext.gameData);
			owner.setScreen(GameMain.menuScreen);
		}
		return true;
	}
}
