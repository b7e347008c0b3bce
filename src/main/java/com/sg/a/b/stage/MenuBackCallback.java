/*
 * Final step of the menu's back slide: once the move has ended it clears the top layer, and it
 * returns true each time it runs.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class MenuBackCallback implements ActionStep {
	final MenuButtonListener owner;

	MenuBackCallback(MenuButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean run(float dt, Actor actor) {
		SceneManager.clearLayer(Layer.top);
		return true;
	}
}
