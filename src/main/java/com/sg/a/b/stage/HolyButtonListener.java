/*
 * Handles the holy button. The button sound plays on press. On release the listener plays the holy
 * sound, spawns the exit button effect at 534,440 in the right panel, and queues a ShowDialogStep
 * 0.3 seconds later. It then adds 5 experience, levelling up when that reaches a multiple of 100,
 * and saves.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

// 播放圣光特效并增加经验
final class HolyButtonListener extends InputListener {
	
	HolyButtonListener(final SlideOutDoneStep owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y,
			int pointer, int button) {
		SoundPlayer.playSound("u_buttom.ogg");
		return true;
	}

	@Override
	public final void touchUp(InputEvent e, float x, float y, int pointer,
			int button) {
		SoundPlayer.playSound("u_holy.ogg");
		owner.owner.owner.owner.owner.screen.exitButton.spawn(534, 440,
				owner.owner.owner.owner.owner.screen.rightPanel);
		SequenceAction a = Actions.sequence(
				Actions
						.delay(0.3f),
				ConditionalAction
						.of(new ShowDialogStep(this)));
		// The delay runs on rightPanel, the same group the effect was spawned into.
		owner.owner.owner.owner.owner.screen.rightPanel.addAction(a);
		// 经验每满100升一级
		if(GameContext.gameData.getExp() % 100 == 95) {
			GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
		}
		// The check runs before the add. Exp 195 gives 195 % 100 == 95, so the level rises and exp
		// becomes 200. Exp 190 only becomes 195.
		GameContext.gameData.setExp(GameContext.gameData.getExp() + 5);
		SaveManager.saveRecord(GameContext.gameData);
	}
	
	final SlideOutDoneStep owner;

}
