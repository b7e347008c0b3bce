/*
 * Button listener that closes a dialog with an animation. A click releases the particle dialog,
 * shrinks the group to zero scale and then runs FadeOutEndListener, which reads this listener's
 * fields to finish the close. Only keepOpen and refresh come from the caller; resetActions and
 * reopen are fixed to false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;

final class FadeOutListener extends ButtonListener {

	final BattleResultScreen owner;
	final ParticleActor dialog;
	final Group group;
	final ShapeGroup panel;
	final boolean resetActions;
	final boolean keepOpen;
	final boolean refresh;
	final boolean reopen;

	FadeOutListener(BattleResultScreen owner, ParticleActor dialog,
			Group group, ShapeGroup panel, boolean keepOpen, boolean refresh) {
		super();
		this.owner = owner;
		this.dialog = dialog;
		this.group = group;
		this.panel = panel;
		// Fixed to false, so FadeOutEndListener never re-arms the hand animation when it runs for
		// this listener.
		this.resetActions = false;
		this.keepOpen = keepOpen;
		this.refresh = refresh;
		this.reopen = false;
	}

	@Override
	public void onClick(InputEvent event) {
		dialog.release();
		// Shrinks to zero over 0.3 seconds, easing out with a cubic curve.
		ScaleToAction outAction = Actions.scaleTo(0.0f, 0.0f, 0.3f,
				Interpolation.pow3Out);
		// Wraps the end step as an action so it can run inside the sequence.
		Action s = ConditionalAction
				.of(new FadeOutEndListener(this));
		SequenceAction sa = Actions.sequence(outAction, s);
		// Removal happens only when the sequence reaches the end step, so the group stays on the
		// layer during the 0.3-second shrink.
		group.addAction(sa);

	}

	@Override
	public boolean onPress() {
		SoundPlayer.playSound("u_buttom.ogg");
		// The press only plays the click sound.
		return false;
	}

}
