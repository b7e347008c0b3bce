/*
 * Handles release of the "back" button on the exit panel. It plays a cancel sound and hides the
 * panel. It then waits 0.4 seconds among the exit panel's actions and runs one of two callbacks,
 * picked by the animated flag.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonActor;

final class BackDelayListener extends InputListener {
	final Config screen;
	/**
	 * True picks FinishBackCallback, which also resets panels and may start a pending level; false
	 * picks ReturnTopCallback, which only clears the top layer.
	 */
	final boolean animated;

	BackDelayListener(Config screen, boolean animated) {
		this.screen = screen;
		this.animated = animated;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Returning true only for ButtonActor targets is what lets touchUp run for this touch;
		// touches on anything else are not claimed.
		return event.getTarget() instanceof ButtonActor;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// Releases from any pointer other than the first are dropped.
		if (event.getPointer() == 0) {
			Actor target = event.getTarget();
			if(target.getName().equals("back")) {
				SoundPlayer.play("u_cancel.ogg");
				screen.hideExitPanel();
				final DelayAction delay = Actions.delay(0.4f);
				final SequenceAction callback = Actions.sequence(delay,
						ConditionalAction.of(new FinishBackCallback(this)));
				final Action returnTop = ConditionalAction
						.of(new ReturnTopCallback(this));
				if (animated) {
					screen.exitPanel.addAction(callback);
				} else {
					screen.exitPanel.addAction(Actions.sequence(delay,
							returnTop));
				}
			}
		}
	}
}
