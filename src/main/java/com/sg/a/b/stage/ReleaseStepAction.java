/*
 * Runs after the release delay. It clears the map and sprite layers, prepares the reward on the
 * screen, and shows reward region "108" at 651,311 with a CoinBonusListener that grants the coin
 * bonus.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

// 延时结束后清理图层并弹出奖励对话框
final class ReleaseStepAction implements ActionStep {

	ReleaseStepAction(final ReleaseButtonListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean run(float delta, Actor actor) {
		// Map and sprite layers are cleared before prepareReward, so the reward is set up on an
		// empty scene.
		SceneManager.clearLayer(Layer.map);
		SceneManager.clearLayer(Layer.sprite);
		Config.prepareReward(owner.owner.owner.screen);
		CoinBonusListener cbl = new CoinBonusListener(this);
		Config.showGuide(owner.owner.owner.screen, owner.owner.owner.screen.rewardAtlas,
				"108", 651, 311, cbl);
		return true;
	}
	
	final ReleaseButtonListener owner;

}
