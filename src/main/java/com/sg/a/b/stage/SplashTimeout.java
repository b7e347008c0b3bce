/*
 * One-shot action step that marks the splash screen finished; the screen's next update then
 * switches to the game screen.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

 final class SplashTimeout implements ActionStep {

	 final SplashScreen2 screen;

		 SplashTimeout(SplashScreen2 screen) {
			this.screen = screen;
		}

		@Override
		public final boolean run(float delta, Actor actor) {
			// 3 秒已过，通知启动画面可以切换场景
			screen.finished = true;
			return true;
		}
	}
