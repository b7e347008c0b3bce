/*
 * Action step that spawns the panel's two box-open effects at the image's position on the layer
 * and keeps them as burstInstance and shineInstance. It then shows region "4" at that region's
 * size.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ActionStep;

	final class SelectRegion4Callback implements ActionStep {
		
		final Config panel;
		final ImageActor image;
		final ClearableGroup layer;
		
		SelectRegion4Callback(Config panel,
				ImageActor image, 
				ClearableGroup layer){
			this.panel=panel;
			this.image=image;
			this.layer=layer;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			panel.burstInstance=panel.boxOpenEffect.spawn(image.getX(),image.getY(),layer);
			panel.shineInstance=panel.boxOpen2Effect.spawn(image.getX(), image.getY(),layer);
			image.setRegion(Config.backgroundAtlas.findRegion("4"));
			image.setWidth(Config.backgroundAtlas.findRegion("4").getRegionWidth());
			image.setHeight(Config.backgroundAtlas.findRegion("4").getRegionHeight());
			// The 26-unit drop comes after both spawns, so the effects keep the image's earlier
			// position.
			image.setPosition(image.getX(), image.getY()-26);
			return true;
		}
	}
