package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.widget.ShapeGroup;

	/**
	 * Sequence step that adds the given actor to the top layer and then clears that layer.
	 */
	final class BringToTopCallback implements ActionStep {
		
		final Config panel;
		final ShapeGroup actor;
		
		BringToTopCallback(Config panel,
				ShapeGroup actor){
			this.panel=panel;
			this.actor=actor;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			// The stored actor is used, not the actor running the action.
			SceneManager.addToLayer(Layer.top, this.actor);
			SceneManager.clearLayer(Layer.top);
			return true;
		}
	}
