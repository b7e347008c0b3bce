/*
 * Input listener that, on release, asks the current stage to show its name dialog and then closes
 * the panel.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.brironor.GameMain;

	final class CloseListener2 extends InputListener {
		
		final Config panel;
		
		CloseListener2(Config panel){
			this.panel=panel;
		}
		
		@Override
		public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Claiming the touch here is what lets scene2d deliver the matching touchUp.
			return true;
		}

		@Override
		public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			GameMain.currentStage.showNameDialog();
			panel.close();
		}
	}
