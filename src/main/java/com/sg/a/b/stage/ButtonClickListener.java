/*
 * Button listener that plays a click sound on press and, on click, picks a stage progress index
 * from the static Config.mode.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.a.a.reward.StageProgress;

 final class ButtonClickListener extends ButtonListener {

	 final Config screen;

		 ButtonClickListener(final Config screen) {
			this.screen = screen;
		}
		
		/** 
		 * 根据当前模式设置进度索引
		 */
		@Override
		public final void onClick(InputEvent e) {
			// Modes 1 and 2 share index 7; every other mode value, including 0, gets 11.
			if(Config.mode == 1 || Config.mode == 2) {
				StageProgress.setIndex(7);
			} else {
				StageProgress.setIndex(11);
			}
		}
		
		// 播放音效
		@Override
		public final boolean onPress() {
			SoundPlayer.play("u_buttom.ogg");
			return true;
		}
	}
