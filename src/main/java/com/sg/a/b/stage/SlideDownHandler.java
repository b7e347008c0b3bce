/*
 * Button handler whose click moves the panel's slidePanel down 480 units over 0.2 seconds, with no
 * save and no layer change afterwards.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.belnerel.ButtonListener;

	final class SlideDownHandler extends ButtonListener {
		
		final Config panel;
		
		SlideDownHandler(Config panel){
			this.panel=panel;
		}
		
		@Override
		public final void onClick(InputEvent event) {
			panel.slidePanel.addAction(Actions.moveBy(0,-480f ,0.2f));
		}

		@Override
		public final boolean onPress() {
			return true;
		}

	}
