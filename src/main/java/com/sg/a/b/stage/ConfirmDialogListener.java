/*
 * Handles a yes/no confirm popup: a press is claimed only when it lands on a ButtonActor, and a
 * release by the first pointer either leaves for the result screen or closes the popup.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.brironor.GameMain;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;

final class ConfirmDialogListener extends InputListener {
	final BattleResultScreen owner;
	final ClearableGroup popup;

	ConfirmDialogListener(BattleResultScreen owner, ClearableGroup popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning false for targets that are not buttons means touchUp is never delivered for
		// those presses.
		return event.getTarget() instanceof ButtonActor;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Only pointer 0 is handled, so a second finger cannot confirm or cancel.
		if(event.getPointer() == 0) {
			// Any name other than yes, including a cancel button, falls to the branch that removes
			// the popup from the top layer.
			if(event.getTarget().getName().equals("yes")) {
				BattleResultScreen.finalPhaseFlag = false;
				Config.retryCounter = 0;
				BattleResultScreen.paused = false;
				BattleResultScreen.setLayersVisible(false);
				// The current stage's info is looked up by stage number; the hide step runs for
				// every stage type except 23.
				if(((LevelInfo) GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).type != 23) {
					BattleResultScreen.hideStep(GameContext.gameData.getCurrentStage());
				}

				// Records are saved before setScreen, so they are written before the result screen
				// takes over.
				BattleResultScreen.saveRecords(this.owner);
				this.owner.setScreen(GameMain.resultScreen);
			}
			else {
				SceneManager.removeFromLayer(Layer.top, this.popup);
			}
		}
	}
}
