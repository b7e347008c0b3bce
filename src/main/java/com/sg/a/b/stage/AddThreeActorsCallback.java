/*
 * Action step that, when run, adds three stored buttons to a layer in the order first, second,
 * third and returns true. The delta and actor arguments play no part.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.belnerel.ButtonActor;
import com.sg.brironor.action.ActionStep;

	final class AddThreeActorsCallback implements ActionStep {
		
		final Config panel;
		final ClearableGroup layer;
		final ButtonActor first;
		final ButtonActor second;
		final ButtonActor third;
		
		/**
		 * Only stores references; nothing is added to the layer until a sequence runs this step.
		 */
		AddThreeActorsCallback(Config panel,
				ClearableGroup layer, 
				ButtonActor first, 
				ButtonActor second, 
				ButtonActor third){
			this.panel=panel;
			this.layer=layer;
			this.first=first;
			this.second=second;
			this.third=third;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			layer.addActor(first);
			layer.addActor(second);
			layer.addActor(third);
			return true;
		}
	}
