/*
 * Action step that makes the panel's rarePetEffect visible and returns true, ignoring its
 * arguments.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

	final class ShowHintCallback implements ActionStep {
		

		final Config panel;
		
		ShowHintCallback(Config panel){
			this.panel=panel;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			panel.rarePetEffect.setVisible(true);
			return true;
		}
	}
