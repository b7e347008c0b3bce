/*
 * Action step that tints the stored label opaque red.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.widget.ShapeGroup;

final class RedTintListener implements ActionStep {

	final BattleResultScreen owner;
	final ShapeGroup label;

	RedTintListener(BattleResultScreen owner, ShapeGroup label) {
		this.owner = owner;
		this.label = label;
	}

	@Override
	public boolean run(float delta, Actor actor) {
		// Full red, alpha 1; WhiteTintListener sets the same kind of label back to opaque white.
		label.setColor(1.0f, 0.0f, 0.0f, 1.0f);
		return true;
	}
}
