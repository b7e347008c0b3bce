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
		level.portrait.moveBy(0, 480);
		level.numberIcon.moveBy(0, 480);
		level.barLeft.moveBy(0, 480);
		level.barRight.moveBy(0, 480);
		level.progressLeft.moveBy(0, 480);
		level.progressRight.moveBy(0, 480);
		level.advanceGroup.addAction(Actions.moveBy(0, -480));
		return true;
	}
}
