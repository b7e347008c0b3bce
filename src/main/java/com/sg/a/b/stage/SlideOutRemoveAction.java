/*
 * Closes a popup by sliding only the panel: a click moves it to y -480 over 0.3 s, then
 * RemoveAfterSlideAction removes panel and background. The background keeps its alpha until it is
 * removed.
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

final class SlideOutRemoveAction extends ButtonListener {
	final Config owner;
	final ClearableGroup panel;
	final ShapeGroup background;

	SlideOutRemoveAction(Config owner, ClearableGroup panel,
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
		// Removal is placed after the move in one sequence, so the panel stays visible for the
		// whole slide.
		Action removeAction = ConditionalAction.of(new RemoveAfterSlideAction(this));
		this.panel.addAction(Actions.sequence(slideDown, removeAction));
	}
}
