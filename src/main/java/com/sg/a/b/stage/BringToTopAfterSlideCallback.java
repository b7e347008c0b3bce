/*
 * Action step that puts the owning SlideDownCloseHandler's slidePanel on the top layer and returns
 * true. The handler runs it after its slide-down move ends.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

	final class BringToTopAfterSlideCallback implements ActionStep {
		
		final SlideDownCloseHandler owner;
		
		BringToTopAfterSlideCallback(SlideDownCloseHandler owner){
			this.owner=owner;
		}
		
		@Override
		public final boolean run(float delta, Actor actor) {
			SceneManager.addToLayer(Layer.top, owner.panel.slidePanel);
			return true;
		}
	}
