/*
 * Action step that adds the image, then the panel's rewardIcon, rewardCount and timesIcon, to the
 * given layer each time it is run, and returns true. The delta and actor arguments are ignored.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ActionStep;

	final class AddActorsCallback2 implements ActionStep {
		
		final Config panel;
		final ClearableGroup layer;
		final ImageActor image;
		
		AddActorsCallback2(Config panel,
				ClearableGroup layer, 
				ImageActor image){
			this.panel=panel;
			this.layer=layer;
			this.image=image;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			layer.addActor(image);
			layer.addActor(panel.rewardIcon);
			layer.addActor(panel.rewardCount);
			layer.addActor(panel.timesIcon);
			return true;
		}
	}
