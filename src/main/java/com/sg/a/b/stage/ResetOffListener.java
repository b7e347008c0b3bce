/*
 * Touch listener that moves the rank list off its first page and rebuilds the rows, animated or
 * not as set at construction.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.SoundPlayer;

 final class ResetOffListener extends InputListener {

	 final RankListScreen screen;
	 final boolean animate;
	

		 ResetOffListener(
				 RankListScreen screen,
				boolean animate) {
			this.screen = screen;
			this.animate = animate;
		}

		@Override
		public final boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			SoundPlayer.play("u_btn_click.ogg");
			// Returning true claims the touch, which libGDX needs before it delivers touchUp to
			// this listener.
			return true;
		}

		@Override
		public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			RankListScreen.firstPage = false;
			// Old rows are cleared first, so rebuildRows starts from an empty group.
			screen.rowGroup.clear();
			screen.rebuildRows(animate);
		}
	}
