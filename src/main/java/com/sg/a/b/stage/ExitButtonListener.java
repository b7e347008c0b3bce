/*
 * Exit button for the rank list: on click it tears the screen down through a RankListCallback,
 * either straight away or after the row group slides down out of view.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

 final class ExitButtonListener extends ButtonListener {

	 final RankListScreen screen;
	 final boolean slideOut;

		 ExitButtonListener(RankListScreen screen, boolean slideOut) {
			this.screen = screen;
			this.slideOut = slideOut;
		}
		
		@Override
		public final boolean onPress() {
			SoundPlayer.play("u_btn_click.ogg");
			// Unlike ButtonClickListener, this returns false from onPress.
			return false;
		}
		
		@Override
		public final void onClick(InputEvent e) {
			// A fresh RankListCallback step is built per click; since it unloads the rank list
			// packs and finishes the screen, it has to be the last thing run.
			Action callback = ConditionalAction.of(
					new RankListCallback(this));

			if(slideOut) {
				// 先向下滑出，再执行回调
				Action slideAction = Actions.sequence(Actions.moveBy(0, -500, 0.2f), callback);
				screen.rowGroup.addAction(slideAction);
			} else {
				screen.rowGroup.addAction(callback);
			}
		}
	}
