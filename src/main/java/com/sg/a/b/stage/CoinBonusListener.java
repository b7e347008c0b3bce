/*
 * On release, adds 100 coins to the saved total, refreshes page 0 of the paged view and removes
 * the guide group from the UI layer. It then lays a full-screen blocking actor on the top layer.
 * After 0.5 seconds a RemoveActorStep closes the dialog and takes that blocker away.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ConditionalAction;

// 领取100金币,设置临时遮罩
final class CoinBonusListener extends InputListener {

	CoinBonusListener(final ReleaseStepAction owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y,
			int pointer, int button) {
		// Returning true claims the touch, so scene2d delivers the matching touchUp to this
		// listener.
		return true;
	}

	@Override
	public final void touchUp(InputEvent e, float x, float y, int pointer,
			int button) {
		GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 100);
		PagedView.instance.refresh(0);
		
		SceneManager.removeFromLayer(Layer.ui, owner.owner.owner.owner.screen.guideGroup);
		
		// 全屏遮罩,阻止触摸
		final Actor t = new Actor();
		// 848 by 480 is the full area that the blockers in this package use, so no touch reaches
		// the layers below until the step removes it.
		t.setBounds(0, 0, 848, 480);
		SceneManager.addToLayer(Layer.top, t);
		
		Action a = Actions.sequence(
				Actions.delay(0.5f),
				ConditionalAction
						.of(new RemoveActorStep(this, t)));
		// The timer is queued on the target group held by the ReleaseButtonListener at the start
		// of this chain, not on the blocker.
		owner.owner.target.addAction(a);
	}

	final ReleaseStepAction owner;

}
