package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.GameContext;

/**
 * Jump input from touch. It is ignored while the break timer runs, after the owner finishes, or
 * while an attack is ready.
 */
final class PressStartListener extends InputListener {
	final BattleResultScreen owner;

	PressStartListener(BattleResultScreen owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean handled;
		// Returning false when blocked means touchUp is not delivered for this touch.
		if(!(BattleResultScreen.breakTimer > 0f) && !this.owner.finished && !BattleResultScreen.attackReady) {
			BattleResultScreen.player.handleJumpInput();
			if(((LevelInfo) GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).type == 14) {
				// Stage type 14 counts each accepted tap as a bonus.
				BattleResultScreen.bonusCounter++;
			}

			if(GameContext.gameData.isSpeedBoost()) {
				++BattleResultScreen.cardIndex;
				// With the glide skill, the elapsed time starts at 2 only on a press while active (on ground).
				if(this.owner.elapsedTime == 0 && BattleResultScreen.isActive) {
					this.owner.elapsedTime = 2;
				}
			}
			handled = true;
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Releasing with the glide skill resets the card index and active flag. A glide player also loses
		// glideReady.
		if(GameContext.gameData.isSpeedBoost()) {
			BattleResultScreen.cardIndex = 0;
			BattleResultScreen.isActive = false;
		}

		if(BattleResultScreen.player.getName().equals("glide")) {
			this.owner.glideReady = false;
		}
	}
}
