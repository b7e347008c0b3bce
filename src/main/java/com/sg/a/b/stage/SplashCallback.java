/*
 * Load callback for SplashScreen2's Loader.load call; its onLoaded does nothing.
 */
package com.sg.a.b.stage;

import com.sg.brironor.engine.reward.LoadCallback;

final class SplashCallback extends LoadCallback {

	 final SplashScreen2 screen;

		SplashCallback(SplashScreen2 screen) {
			this.screen = screen;
		}

		@Override
		public final void onLoaded() {}
	}
