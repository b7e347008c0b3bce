/*
 * Runs 0.5 seconds after the coin bonus tap. It closes the dialog on the screen reached through
 * the owner chain and removes the blocking actor t from the top layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

// 移除临时遮罩
final class RemoveActorStep implements ActionStep {
	

	RemoveActorStep(final CoinBonusListener owner, final Actor t) {
		this.owner = owner;
		this.t = t;
	}
	
	@Override
	public final boolean run(float delta, Actor actor) {
		Config.closeDialog(owner.owner.owner.owner.owner.screen);
		// t is the same actor CoinBonusListener added to the top layer, so removing it lets
		// touches through again.
		SceneManager.removeFromLayer(Layer.top, t);
		return true;
	}

	final CoinBonusListener owner;
	final Actor t;

}
