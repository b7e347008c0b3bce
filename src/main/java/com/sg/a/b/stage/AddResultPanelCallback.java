/*
 * Action step whose run adds the panel's tenDrawGroup to the given layer and returns true,
 * ignoring its delta and actor arguments.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.brironor.action.ActionStep;

	final class AddResultPanelCallback implements ActionStep {
		
		final Config panel;
		final ClearableGroup layer;
		
		AddResultPanelCallback(Config panel,
				ClearableGroup layer){
			this.panel=panel;
			this.layer=layer;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			layer.addActor(panel.tenDrawGroup);
			return true;
		}
	}
