/*
 * Starts the 0.6-second entrance of the advance panel. The grade icon arcs into place, the skill
 * icon moves and shrinks into a grid slot, the bonus backgrounds and labels drift up and right,
 * and the mask fades to 0.6 alpha. Everything is queued at once and the step returns true
 * immediately.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.action.ActionStep;
import com.sg.brironor.action.ArcAction;

final class EnterAnimation implements ActionStep {

	final PagedView level;

	EnterAnimation(PagedView level) {
		this.level = level;
	}

	@Override
	public boolean run(float delta, Actor action) {
		ArcAction numberAction = ArcAction.arcTo(-36, 574, 220, 613, 0.6f, Interpolation.pow2Out);
		level.advanceGradeIcon.addAction(numberAction);
		// The slot is a two-column grid with 60px spacing: selectedIndex 3 gives x = 1*60+198 =
		// 258 and y = 114+60*1+480 = 654.
		level.advanceSkillIcon.addAction(Actions.parallel(
				Actions.moveTo(level.selectedIndex % 2 * 60 + 198, 114 + 60 * (level.selectedIndex / 2) + 480,
						0.6f, Interpolation.pow2Out),
				Actions.scaleTo(0.6375f, 0.6375f, 0.6f)));

		// Centred origins make the later scale-up in the exit animation grow around each actor's
		// middle, not its corner.
		level.statBonusBg.setOrigin(level.statBonusBg.getWidth() / 2, level.statBonusBg.getHeight() / 2);
		level.rewardBonusBg.setOrigin(level.rewardBonusBg.getWidth() / 2, level.rewardBonusBg.getHeight() / 2);
		level.statBonusLabel.setOrigin(level.statBonusLabel.getWidth() / 2, level.statBonusLabel.getHeight() / 2);
		level.rewardBonusLabel.setOrigin(level.rewardBonusLabel.getWidth() / 2, level.rewardBonusLabel.getHeight() / 2);

		level.statBonusBg.addAction(Actions.moveBy(36, 60, 0.6f, Interpolation.pow2Out));
		level.rewardBonusBg.addAction(Actions.moveBy(36, 51, 0.6f, Interpolation.pow2Out));
		level.statBonusLabel.addAction(Actions.moveBy(36, 60, 0.6f, Interpolation.pow2Out));
		level.rewardBonusLabel.addAction(Actions.moveBy(36, 51, 0.6f, Interpolation.pow2Out));
		level.mask.addAction(Actions.alpha(0.6f, 0.6f));
		return true;
	}
}
