/*
 * Final step of the reward popup's slide: removes panel and background from the top layer, clears
 * the panel, and opens the gift panel on the Config only when Flags.autoShowGift is set.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class RewardRemoveAction implements ActionStep {
	final RewardAndSlideOutAction owner;

	RewardRemoveAction(RewardAndSlideOutAction owner) {
		this.owner = owner;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		SceneManager.remove(Layer.top, this.owner.panel);
		SceneManager.remove(Layer.top, this.owner.background);
		this.owner.panel.clear();
		if (Flags.autoShowGift)
			this.owner.owner.showGiftPanel(true);
		return true;
	}
}
