package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Tap listener of a ButtonActor. onPress runs on touch down; when it returns true the button shows
 * its pressed look. onClick runs when the touch is released over the button, whatever onPress
 * returned.
 */
public abstract class ButtonListener extends InputListener {

	public abstract void onClick(InputEvent event);

	public abstract boolean onPress();

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (onPress() && event.getListenerActor() instanceof ButtonActor)
			((ButtonActor) event.getListenerActor()).press();
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		Actor actor = event.getListenerActor();
		if (actor instanceof ButtonActor)
			((ButtonActor) actor).release();
		if (actor.hit(x, y, false) != null)
			onClick(event);
	}
}
