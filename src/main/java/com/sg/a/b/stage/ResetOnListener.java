/*
 * Touch listener that returns the rank list to its first page and rebuilds the rows, with a click
 * sound on both press and release.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.SoundPlayer;

 final class ResetOnListener extends InputListener {

	 final RankListScreen screen;
	 final boolean animate;
	

		 ResetOnListener(
				 RankListScreen screen,
				boolean animate) {
			this.screen = screen;
			this.animate = animate;
		}

		@Override
		public final boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			SoundPlayer.play("u_btn_click.ogg");
			// libGDX sends the matching touchUp here only because this returns true.
			return true;
		}

		@Override
		public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			RankListScreen.firstPage = true;
			// Clearing first leaves rebuildRows an empty row group.
			screen.rowGroup.clear();
			screen.rebuildRows(animate);
			SoundPlayer.play("u_btn_click.ogg");
		}
	}
