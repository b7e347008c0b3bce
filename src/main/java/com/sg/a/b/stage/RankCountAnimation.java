/*
 * Action step that rolls a rank number over two seconds, playing a tick sound on each frame until
 * it lands on the final value.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.NumberLabel;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

 final class RankCountAnimation implements ActionStep {

	 final RankListScreen screen;
	 final int fromValue;
	 final int toValue;
	 final float duration;
	 final NumberLabel rankLabel;
		int delta;
		float elapsed;

		
		 RankCountAnimation(RankListScreen screen,
				int fromValue,
				int toValue,
				NumberLabel rankLabel) {
			this.screen = screen;
			this.fromValue = fromValue;
			this.toValue = toValue;
			this.duration = 2;
			this.rankLabel = rankLabel;
			// delta is fromValue minus toValue, so it is negative when the count rises.
			delta = fromValue - toValue;
		}

		@Override
		public final boolean run(float dt, Actor actor) {
			elapsed += dt;

			boolean finished = false;
			// Clamping at or past duration makes the last frame show exactly fromValue, whatever
			// the frame timing.
			if(elapsed >= duration) {
				// 当达到或超过动画总时间后，数字停在 fromValue 值
				rankLabel.setValue(fromValue);
				finished = true;
			} else {
				// 数字由 toValue 线性滚动到 fromValue
				int value = (int)(toValue + delta * elapsed / duration);
				rankLabel.setValue(value);
				// rank 变化时，每一步都需要播放的声音
				SoundPlayer.play("rankup.ogg");
				// 音量 0.2
				SoundPlayer.setVolume(0.2f);
				finished = false;
			}
			return finished;
		}
	}
