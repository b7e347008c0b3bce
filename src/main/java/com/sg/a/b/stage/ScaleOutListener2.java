/*
 * Button listener that closes a dialog with an animation, with all three flags from the caller. A
 * click releases the particle dialog, shrinks the group to zero scale and then runs
 * ScaleOutEndListener2, which reads these fields to remove the parts and choose the follow-up.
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

final class ScaleOutListener2 extends ButtonListener {

	final BattleResultScreen owner;
	final ParticleActor dialog;
	final Group group;
	final ShapeGroup panel;
	final boolean resetActions;
	final boolean keepOpen;
	final boolean reopen;

	ScaleOutListener2(BattleResultScreen owner, ParticleActor dialog,
			Group group, ShapeGroup panel, boolean reset, boolean keep,
			boolean reopen) {
		super();
		this.owner = owner;
		this.dialog = dialog;
		this.panel = panel;
		this.group = group;
		this.resetActions = reset;
		this.keepOpen = keep;
		this.reopen = reopen;
	}

	@Override
	public void onClick(InputEvent event) {
		// The particle dialog is released at once, before the group starts shrinking.
		dialog.release();
		// Shrinks to zero over 0.3 seconds, easing out with a cubic curve.
		ScaleToAction outAction = Actions.scaleTo(0.0f, 0.0f, 0.3f,
				Interpolation.pow3Out);
		// The end step holds this listener and reads its group, panel and flags.
		Action s = ConditionalAction.of(new ScaleOutEndListener2(this));
		SequenceAction sa = Actions.sequence(outAction, s);
		// Removal waits for the sequence to reach the end step, so the group stays on the layer
		// during the shrink.
		group.addAction(sa);
	}

	@Override
	public boolean onPress() {
		SoundPlayer.playSound("u_buttom.ogg");
		// The press only plays the click sound.
		return false;
	}

}
