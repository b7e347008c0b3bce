/*
 * Action step that sets the panel's animState to 1, then clears the particle layer through
 * SceneManager, and returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

	final class ParticleResetCallback implements ActionStep {
		

		final Config panel;
		
		ParticleResetCallback(Config panel){
			this.panel=panel;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			panel.animState=1;
			SceneManager.clearLayer(Layer.particle);
			return true;
		}
	}
