/*
 * Final step of the coin reward guide. The button sound plays on press. On release the listener
 * adds 100 coins, shows a message and marks guide flag 1 as 2. It then saves the record, refreshes
 * the HUD, clears particles, hides the reward, removes the guide group and closes the dialog.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

// 获得金币触摸监听
final class CoinRewardListener extends InputListener {
	
	CoinRewardListener(final ConfirmTouchListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y,
			int pointer, int button) {
		SoundPlayer.playSound("u_get_coin.ogg");
		return true;
	}

	@Override
	public final void touchUp(InputEvent e, float x, float y, int pointer,
			int button) {
		// The new total comes from the saved coins, not the old label value: 250 saved coins give
		// coinCount 350. The label and the saved data then both take that value.
		owner.owner.owner.screen.coinCount = GameContext.gameData.getCoins() + 100;
		owner.owner.owner.screen.coinLabel.setValue(owner.owner.owner.screen.coinCount);
		GameContext.gameData.setCoins(owner.owner.owner.screen.coinCount);
		Config.showMessage("恭喜获得100金币!", Config.font, new Color(1, 1, 1, 1), 60);	
		// The flag is set before saveRecord so the saved record already holds it.
		GameContext.gameData.getGuideFlags()[1] = 2;
		SaveManager.saveRecord(GameContext.gameData);
		Config.updateHud();
		SceneManager.clearLayer(Layer.particle);	
		Config.setRewardVisible(owner.owner.owner.screen, false);
		SceneManager.removeFromLayer(Layer.top, owner.owner.owner.screen.guideGroup);	
		Config.closeDialog(owner.owner.owner.screen);	
		// The guide is over: the back key works again.
		Config.resetPanel(owner.owner.owner.screen);
	}
	
	final ConfirmTouchListener owner;

}
