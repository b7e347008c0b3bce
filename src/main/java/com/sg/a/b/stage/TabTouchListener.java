/*
 * Touch listener on a rank list tab that splits the rank change across two number labels. Half a
 * second after release it starts the given slide action on the left label, and it then removes
 * every listener from the dialog.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.belnerel.NumberLabel;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.widget.ShapeGroup;

 final class TabTouchListener extends InputListener {

	 final RankListScreen screen;
	 final NumberLabel leftPanel;
	 final NumberLabel rightPanel;
		final Action slideAction;
		final ShapeGroup dialog;


		 TabTouchListener(
				RankListScreen screen, NumberLabel leftPanel, NumberLabel rightPanel,
				Action slideAction,
				ShapeGroup dialog) {
			this.screen = screen;
			this.leftPanel = leftPanel;
			this.rightPanel = rightPanel;
			this.slideAction = slideAction;
			this.dialog = dialog;
		}

		@Override
		public final boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			SoundPlayer.play("u_btn_click.ogg");
			// Returning true lets libGDX deliver touchUp to this listener.
			return true;
		}

		@Override
		public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// 先清空两个面板上的旧动画
			leftPanel.clearActions();
			rightPanel.clearActions();

			// The two values add up to previousRank: with previousRank 10 and visibleRank 3, the
			// left label shows 6 and the right shows 4.
			leftPanel.setValue(screen.previousRank - screen.visibleRank - 1);
			rightPanel.setValue(screen.visibleRank + 1);

			// 延迟 0.5s 后执行滑动
			leftPanel.addAction(Actions.delay(0.5f, slideAction));

			dialog.clearListeners();
		}
	}
