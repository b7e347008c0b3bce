package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

	/**
	 * Clears the map layer and slides the pet panel in again.
	 */
	final class ShowMapCallback implements ActionStep {
		

		final Config panel;
		
		ShowMapCallback(Config panel){
			this.panel=panel;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			SceneManager.clearLayer(Layer.map);
			panel.setTouchable(true);
			return true;
		}
	}
