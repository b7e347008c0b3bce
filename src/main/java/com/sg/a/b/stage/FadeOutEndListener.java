/*
 * Finishing step queued after FadeOutListener's scale-out. It removes the dialog's group and panel
 * from the most layer and can re-arm the hand animation on reviveImage. It then decides from the
 * owner's flags whether to finish the steps, reopen the exit dialog or pause the steps.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class FadeOutEndListener implements ActionStep {

	final FadeOutListener owner;

	FadeOutEndListener(FadeOutListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean run(float arg0, Actor arg1) {
		SceneManager.removeActor(Layer.most, owner.group);
		SceneManager.removeActor(Layer.most, owner.panel);
		if (owner.resetActions) {
			owner.owner.reviveImage.clearActions();
			owner.owner.reviveImage
					.addAction(owner.owner.buildHandAction());
		}
		if (owner.keepOpen) {
			// With skipExitDialog set, the steps finish directly and no exit dialog is shown.
			if (Flags.skipExitDialog) {
				owner.owner.finishSteps();
			} else {
				// FadeOutListener always passes reopen as false, so this call is
				// showExitDialog(false, false, true).
				owner.owner.showExitDialog(false, owner.reopen,
						owner.keepOpen);
			}
		} else {

			if (owner.reopen) {
				owner.owner.pauseSteps();
			}
		}
		return true;
	}

}
