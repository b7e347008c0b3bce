/*
 * Finishing step queued after ScaleOutListener2's scale-out. It removes the group and panel from
 * the most layer and re-arms the hand animation when resetActions is set. With keepOpen it pauses
 * the steps, with only reopen it finishes them, and with neither it does nothing more.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ScaleOutEndListener2 implements ActionStep {

	final ScaleOutListener2 owner;

	ScaleOutEndListener2(ScaleOutListener2 owner) {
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
		// The roles differ from FadeOutEndListener: here keepOpen leads to pauseSteps, and
		// finishSteps needs reopen.
		if (!owner.keepOpen) {
			if (owner.reopen) {
				owner.owner.finishSteps();
			}
		} else {
			owner.owner.pauseSteps();
		}
		return true;
	}
}
