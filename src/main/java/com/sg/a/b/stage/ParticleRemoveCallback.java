/*
 * Action step that clears the particle layer and returns true. ConfirmClickListener2 queues it
 * after its 0.3-second slide of the dialog group.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

	final class ParticleRemoveCallback implements ActionStep {

		final ConfirmClickListener2 owner;
		
		ParticleRemoveCallback(ConfirmClickListener2 owner){
			this.owner=owner;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			SceneManager.clearLayer(Layer.particle);
			return true;
		}
	}
