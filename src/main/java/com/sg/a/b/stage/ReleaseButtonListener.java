/*
 * Handles the release button. On release it plays the button sound, releases both particle actors,
 * hides the guide and removes the popup group. It also queues a ReleaseStepAction on the game
 * stage to run after 0.3 seconds.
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
import com.sg.ui.particle.ParticleActor;

// 释放两个粒子后延时继续
final class ReleaseButtonListener extends InputListener {
	
	ReleaseButtonListener(final OpenPanelCallback owner, final ParticleActor first,
			final ParticleActor second, final BlendGroup target) {
		this.owner = owner;
		this.first = first;
		this.second = second;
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
		// The sound plays on release, not in touchDown as in some sibling listeners.
		SoundPlayer.playSound("u_buttom.ogg");
		// Both particles are released at once, before the delay starts.
		first.release();
		second.release();
		
		SequenceAction a = Actions.sequence(
				Actions.delay(0.3f),
				ConditionalAction
						.of(new ReleaseStepAction(this)));
		
		// hideGuide runs before the action is queued, and the popup group goes after it.
		Config.hideGuide(owner.owner.screen);
		
		owner.owner.screen.gameStage.addAction(a);
		SceneManager.removeFromLayer(Layer.ui, owner.owner.screen.popupGroup);	
	}

	final OpenPanelCallback owner;
	/**
	 * CoinBonusListener later queues its blocker removal on this group through owner.owner.target.
	 */
	final BlendGroup target;
	final ParticleActor first;
	final ParticleActor second;

}
