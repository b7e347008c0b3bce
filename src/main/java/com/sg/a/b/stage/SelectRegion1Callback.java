/*
 * Action step that opens a box image. It spawns the panel's boxOpenEffect and boxOpen2Effect on
 * the layer at the image's position and stores them as burstInstance and shineInstance. It then
 * swaps the image to atlas region "1", sizes it to that region and lowers it by 26 units.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ActionStep;

	final class SelectRegion1Callback implements ActionStep {
		
		final Config panel;
		final ImageActor image;
		final ClearableGroup layer;
		
		SelectRegion1Callback(Config panel,
				ImageActor image, 
				ClearableGroup layer){
			this.panel=panel;
			this.image=image;
			this.layer=layer;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			panel.burstInstance=panel.boxOpenEffect.spawn(image.getX(),image.getY(),layer);
			panel.shineInstance=panel.boxOpen2Effect.spawn(image.getX(),image.getY(),layer);
			image.setRegion(Config.backgroundAtlas.findRegion("1"));
			image.setWidth(Config.backgroundAtlas.findRegion("1").getRegionWidth());
			image.setHeight(Config.backgroundAtlas.findRegion("1").getRegionHeight());
			image.setPosition(image.getX(), image.getY()-26);
			return true;
		}
	}
