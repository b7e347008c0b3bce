/*
 * Closing step for the rank list exit button: it frees the rank list asset packs, resets the page
 * flag to the first page, clears the top layer and tells the screen it is finished.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class RankListCallback implements ActionStep{

	 final ExitButtonListener listener;

	RankListCallback(ExitButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		// 卸载 rankList.pack 与 changeRankList.pack
		Assets.unload("rankList.pack");
		Assets.unload("changeRankList.pack");

		RankListScreen.firstPage = true;
		SceneManager.clearLayer(Layer.top);
		// The screen is reached through the listener that created this step.
		listener.screen.onFinish();
		return true;
	}
}
