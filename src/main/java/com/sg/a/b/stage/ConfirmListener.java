/*
 * Handles the confirm button. On release it plays a sound, releases the dialog overlay, hides the
 * guide and removes the popup group. It also queues a ShowPanelStep on the game stage to run 0.3
 * seconds later.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.BlendGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

// 确认按钮监听
final class ConfirmListener extends InputListener {
	
	ConfirmListener(final OpenPanelCallback owner, final BlendGroup target) {
		this.owner = owner;
		this.target = target;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y,
			int pointer, int button) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent e, float x, float y, int pointer,
			int button) {
		SoundPlayer.playSound("u_buttom.ogg");
		owner.owner.screen.dialogOverlay.release();	
		// The 0.3 second delay gives the released overlay and the hidden guide time before
		// ShowPanelStep clears layers and shows the next panel.
		SequenceAction a = Actions.sequence(Actions.delay(0.3f), ConditionalAction
				.of(new ShowPanelStep(this)));
		
		Config.hideGuide(owner.owner.screen);
		
		owner.owner.screen.gameStage.addAction(a);
		SceneManager.removeFromLayer(Layer.ui, owner.owner.screen.popupGroup);
	}

	final OpenPanelCallback owner;
	/**
	 * ShakeListener reads this group through owner.owner.target and queues its overlay removal on
	 * it.
	 */
	final BlendGroup target;

}
