/*
 * Runs 0.3 seconds after the holy tap. It sets the screen to happy and removes the popup group. It
 * then shows dialog "017" at 602,413 with a MoveActorListener that starts the crystal flight.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

// 特效结束后
// 弹出下一个对话框
final class ShowDialogStep implements ActionStep {
	
	ShowDialogStep(final HolyButtonListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean run(float delta, Actor actor) {
		Config.setHappy(owner.owner.owner.owner.owner.owner.screen, true);
		SceneManager.removeFromLayer(Layer.ui, owner.owner.owner.owner.owner.owner.screen.popupGroup);
		MoveActorListener moveActorListener = new MoveActorListener(this);
		// Same region and position as the dialog ExitListener shows, but with MoveActorListener as
		// the touch handler.
		Config.showGuide(owner.owner.owner.owner.owner.owner.screen,
				owner.owner.owner.owner.owner.owner.screen.dialogAtlas, "017", 602,
				413, moveActorListener);
		return true;
	}
	final HolyButtonListener owner;

}
