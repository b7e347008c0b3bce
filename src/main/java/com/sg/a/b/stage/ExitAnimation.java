/*
 * Plays the finish of the advance panel: three effects spawn into the advance group at once, and
 * after a 1.3-second delay the bonus backgrounds, labels and mask fade out over 0.2 seconds. The
 * step queues everything and returns true immediately.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.action.ActionStep;

final class ExitAnimation implements ActionStep {

	final PagedView level;

	ExitAnimation(PagedView level) {
		this.level = level;
	}

	@Override
	public boolean run(float delta, Actor action) {
		level.gradeEffect.spawnIn(-4, 600, level.advanceGroup);
		// The skill effect follows wherever the entrance moved the skill icon, offset 24px on each
		// axis.
		level.skillEffect.spawnIn(level.advanceSkillIcon.getX() + 24, level.advanceSkillIcon.getY() + 24, level.advanceGroup);
		level.numberEffect.spawnIn(466, 836, level.advanceGroup);

		// The scale to 1.5 and the fade to zero run in parallel, so each piece swells as it
		// vanishes, ending 1.5 seconds after this call.
		level.statBonusBg.addAction(
				Actions.sequence(Actions.delay(1.3f), Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.alpha(0, 0.2f))));
		level.rewardBonusBg.addAction(
				Actions.sequence(Actions.delay(1.3f), Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.alpha(0, 0.2f))));
		level.statBonusLabel.addAction(
				Actions.sequence(Actions.delay(1.3f), Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.alpha(0, 0.2f))));
		level.rewardBonusLabel.addAction(
				Actions.sequence(Actions.delay(1.3f), Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.alpha(0, 0.2f))));

		level.mask.addAction(Actions.sequence(Actions.delay(1.3f), Actions.alpha(0, 0.2f)));

		level.mask.addAction(Actions.sequence(Actions.delay(1.3f), Actions.alpha(0, 0.2f)));

		return true;
	}
}
