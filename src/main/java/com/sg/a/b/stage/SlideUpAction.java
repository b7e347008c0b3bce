/*
 * One-shot step that shifts the advance icons, bonus backgrounds and labels 480px up at once. It
 * then queues a zero-duration move of the advance group 480px down, which applies when that group
 * next acts.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.action.ActionStep;

final class SlideUpAction implements ActionStep {

	final PagedView level;

	SlideUpAction(PagedView level) {
		this.level = level;
	}

	@Override
	public boolean run(float delta, Actor action) {
		level.advanceSkillIcon.moveBy(0, 480);
		level.advanceGradeIcon.moveBy(0, 480);
		level.statBonusBg.moveBy(0, 480);
		level.rewardBonusBg.moveBy(0, 480);
		level.statBonusLabel.moveBy(0, 480);
		level.rewardBonusLabel.moveBy(0, 480);
		level.advanceGroup.addAction(Actions.moveBy(0, -480));
		return true;
	}
}
