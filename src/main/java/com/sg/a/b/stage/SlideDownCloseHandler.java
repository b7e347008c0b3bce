/*
 * Button handler that saves the game data on click. It then moves the panel's slidePanel down 480
 * units over 0.2 seconds, after which BringToTopAfterSlideCallback puts it on the top layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.reward.SaveManager;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;
import com.sg.brironor.action.ConditionalAction;

	final class SlideDownCloseHandler extends ButtonListener {
		
		final Config panel;
		
		SlideDownCloseHandler(Config panel){
			this.panel=panel;
		}
		
		@Override
		public final void onClick(InputEvent event) {
			SaveManager.saveRecord(GameContext.gameData);
			Action a1=Actions.moveBy(0,-480f ,0.2f);
			// The callback receives this handler and reaches slidePanel through its panel field,
			// so both act on the same actor.
			Action a2=ConditionalAction.of(new BringToTopAfterSlideCallback(this));
			Action sa=Actions.sequence(a1,a2);
			panel.slidePanel.addAction(sa);
		}

		@Override
		public final boolean onPress() {
			return true;
		}
	}
