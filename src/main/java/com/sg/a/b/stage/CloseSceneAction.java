/*
 * Final step of a slide-out: removes the panel and its companion group from the top layer, resumes
 * the underlying screen unless Flags.skipResume is set, then clears the panel.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class CloseSceneAction implements ActionStep {
	final SlideOutListener3 screen;

	CloseSceneAction(SlideOutListener3 screen) {
		this.screen = screen;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		SceneManager.remove(Layer.top, this.screen.panel);
		SceneManager.remove(Layer.top, this.screen.group);
		if (!Flags.skipResume)
			this.screen.screen.resume();
		this.screen.panel.clear();
		return true;
	}
}
