/*
 * Grants a one-time reward from a popup button and then slides the popup away. A click adds the
 * items to the shared game data, shows a toast, syncs and saves the record, then moves the panel
 * down and hands removal of panel and background to RewardRemoveAction.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.widget.ShapeGroup;

final class RewardAndSlideOutAction extends ButtonListener {
	final Config owner;
	final ClearableGroup panel;
	final ShapeGroup background;
	/**
	 * Per-listener guard that starts false, so a new listener for a new popup starts unclaimed.
	 */
	private boolean claimed;

	RewardAndSlideOutAction(Config owner, ClearableGroup panel,
			ShapeGroup background) {
		this.owner = owner;
		this.panel = panel;
		this.background = background;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.playSound("u_buttom.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		// The first tap adds 1888 gold, 20 diamonds, 1 shield and 1 death dash and marks the reward
		// claimed, so the popup is not shown again; later taps while the panel is still sliding
		// are ignored.
		if (this.claimed) {
			return;
		}
		this.claimed = true;
		// Each total is read and rewritten, so 500 coins become 2388 and 3 gems become 23.
		GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 1888);
		GameContext.gameData.setGems(GameContext.gameData.getGems() + 20);
		GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
		GameContext.gameData.setDeathDashes(GameContext.gameData.getDeathDashes() + 1);
		GameContext.gameData.setNewYearRewardClaimed(true);
		SoundPlayer.playSound("u_shoping.ogg");
		Config.showToast("\u83b7\u5f971888\u91d1\u5e01\uff0c20\u94bb\u77f3\uff0c1\u62a4\u76fe\uff0c1\u6b7b\u4ea1\u51b2\u523a",
				Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
		// Items are synced and the record saved before the slide starts, so saving does not wait
		// on the animation.
		GameContext.gameData.syncItems();
		SaveManager.saveRecord(GameContext.gameData);
		// Moves to absolute y -480 over 0.3 s; removal runs only after the move because both sit
		// in one sequence.
		MoveToAction slideDown = Actions.moveTo(0.0F, -480.0F, 0.3F, Interpolation.pow3Out);
		Action removeAction = ConditionalAction.of(new RewardRemoveAction(this));
		this.panel.addAction(Actions.sequence(slideDown, removeAction));
	}
}
