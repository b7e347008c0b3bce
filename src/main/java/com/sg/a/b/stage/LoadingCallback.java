/*
 * Load callback passed by LoadingScreen2 to Loader.load; its onLoaded does nothing.
 */
package com.sg.a.b.stage;

import com.sg.brironor.engine.reward.LoadCallback;

 final class LoadingCallback extends LoadCallback {
	 final LoadingScreen2 screen;
		 LoadingCallback(LoadingScreen2 screen) {
			this.screen = screen;
		}

		@Override
		public final void onLoaded() {}
	}
