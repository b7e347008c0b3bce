package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

	/**
	 * Touch listener whose release moves the panel's slidePanel up over 0.2 seconds.
	 */
	final class SlideUpListener extends InputListener {
		
		final Config panel;
		
		SlideUpListener(Config panel){
			this.panel=panel;
		}
		
		@Override
		public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return true;
		}

		@Override
		public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// 800-320 gives a 480-unit rise, the same distance the slide-down handlers move.
			panel.slidePanel.addAction(Actions.moveBy(0, 800f-320f,0.2f));
		}
	}
