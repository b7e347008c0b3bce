/*
 * Runs last in the holy guide timeline. It closes the dialog, clears all layers and switches the
 * screen to the intro screen.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.GameMain;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

// 动画结束返回首页
final class ReturnHomeStep implements ActionStep {

	ReturnHomeStep(final MoveActorListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean run(float delta, Actor actor) {
		Config.closeDialog(owner.owner.owner.owner.owner.owner.owner.owner.screen);
		// clearAll runs before changeScreen, so nothing from this scene is still on a layer when
		// the intro screen takes over.
		SceneManager.clearAll();
		owner.owner.owner.owner.owner.owner.owner.owner.screen
				.changeScreen(GameMain.introScreen);
		return true;
	}
	
	final MoveActorListener owner;

}
