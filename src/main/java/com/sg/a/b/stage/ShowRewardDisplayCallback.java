/*
 * Action step that sets the panel's specialItemEffect visible when run and returns true, without
 * using delta or actor.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

	final class ShowRewardDisplayCallback implements ActionStep {
		

		final Config panel;
		
		ShowRewardDisplayCallback(Config panel){
			this.panel=panel;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			panel.specialItemEffect.setVisible(true);
			return true;
		}
	}
