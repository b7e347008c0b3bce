/*
 * On click, plays the button sound and slides the panel's map group to (-24, -480) over 0.3
 * seconds. A follow-up step then removes the handler and resets the panel. onPress returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;

final class SlideOutListener2 extends ButtonListener {
	
	final Config panel;
	final ShapeGroup handler;
	
	SlideOutListener2(Config panel, ShapeGroup handler)
	{
		this.panel=panel;
		this.handler=handler;
	}
		
	@Override
	public final void onClick(InputEvent event) {
		SoundPlayer.play("u_buttom.ogg");
		MoveToAction move=Actions.moveTo(-24, -480, 0.3f, Interpolation.pow5In);
		Action callback=ConditionalAction.of(new SlideOutEndListener(this));
		// The teardown step is chained after the move, so the panel stays intact until the slide
		// ends.
		panel.mapGroup.addAction(Actions.sequence(move, callback));
	}

	@Override
	public final boolean onPress() {
		return true;
	}
}
