/*
 * Runs once the guide group has slid off screen. It resets the stage and boss, hides the guide,
 * sets dialogStep to 7 and removes the popup group. It then shows dialog "014" at 720,290 with a
 * HolyButtonListener.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

// 滑出动画结束后
// 弹出下一个对话框
final class SlideOutDoneStep implements ActionStep {
	
	SlideOutDoneStep(final SlideOutListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean run(float delta, Actor actor) {
		owner.owner.owner.owner.screen.resetStage();
		owner.owner.owner.owner.screen.resetBoss();
		Config.hideGuide(owner.owner.owner.owner.screen);
		// dialogStep becomes 7 before the next dialog is shown.
		owner.owner.owner.owner.screen.dialogStep = 7;
		SceneManager.removeFromLayer(Layer.ui, owner.owner.owner.owner.screen.popupGroup);
		HolyButtonListener holyButtonListener = new HolyButtonListener(this);
		Config.showGuide(owner.owner.owner.owner.screen, owner.owner.owner.owner.screen.dialogAtlas,
				"014", 720, 290, holyButtonListener);
		return true;
	}
	
	final SlideOutListener owner;

}
