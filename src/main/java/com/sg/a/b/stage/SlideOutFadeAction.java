/*
 * Closes a popup from a button without a press sound: a click fades the background toward alpha
 * 0.1 while the panel slides down, and RemoveAfterFadeAction removes both once the slide ends.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.belnerel.ButtonListener;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.ui.widget.ShapeGroup;

final class SlideOutFadeAction extends ButtonListener {
	final Config owner;
	final ClearableGroup panel;
	final ShapeGroup background;

	SlideOutFadeAction(Config owner, ClearableGroup panel,
			ShapeGroup background) {
		this.owner = owner;
		this.panel = panel;
		this.background = background;
	}

	@Override
	public final boolean onPress() {
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		MoveToAction slideDown = Actions.moveTo(0.0F, -480.0F, 0.3F, Interpolation.pow3Out);
		Action removeAction = ConditionalAction.of(new RemoveAfterFadeAction(this));
		// Both animations last 0.3 s and run side by side because they sit on different actors;
		// only the panel's sequence triggers removal.
		this.background.addAction(Actions.alpha(0.1F, 0.3F));
		this.panel.addAction(Actions.sequence(slideDown, removeAction));
	}
}
