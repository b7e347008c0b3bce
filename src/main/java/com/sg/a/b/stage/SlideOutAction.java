/*
 * One-shot step that moves the screen away: the detail group goes right and the role group left by
 * 848px over 0.3 seconds, while the popup group and the clip panel drop 480px over 0.2 seconds.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.action.ActionStep;

final class SlideOutAction implements ActionStep {
	final TouchClickListener listener;

	SlideOutAction(TouchClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean run(float delta, Actor action) {
		listener.level.detailGroup.addAction(Actions.moveBy(848, 0, 0.3f));
		listener.level.roleGroup.addAction(Actions.moveBy(-848, 0, 0.3f));
		listener.level.popupGroup.addAction(Actions.moveBy(0, -480, 0.2f));
		listener.panel.addAction(Actions.moveBy(0, -480, 0.2f));
		return true;
	}
}
