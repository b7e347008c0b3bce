/*
 * Closes a popup like SlideOutFadeAction but plays the u_buttom sound on press and, through
 * RemoveAfterFadePanelsAction, also clears the Config's popup content and popup root once the
 * panel is gone.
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
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.widget.ShapeGroup;

final class SlideOutFadeWithSoundAction extends ButtonListener {
	final Config owner;
	final ClearableGroup panel;
	final ShapeGroup background;

	SlideOutFadeWithSoundAction(Config owner, ClearableGroup panel,
			ShapeGroup background) {
		this.owner = owner;
		this.panel = panel;
		this.background = background;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.playSound("u_buttom.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		// The panel moves to absolute y -480 over 0.3 s with pow3Out easing, fast at first and
		// slow at the end, while the background fades to alpha 0.1 over the same 0.3 s.
		MoveToAction slideDown = Actions.moveTo(0.0F, -480.0F, 0.3F, Interpolation.pow3Out);
		Action removeAction = ConditionalAction.of(new RemoveAfterFadePanelsAction(this));
		this.background.addAction(Actions.alpha(0.1F, 0.3F));
		this.panel.addAction(Actions.sequence(slideDown, removeAction));
	}
}
