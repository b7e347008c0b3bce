/*
 * Load callback tied to a LoadingScreen whose onLoaded does nothing.
 */
package com.sg.a.b.stage;

import com.sg.brironor.engine.reward.LoadCallback;

 final class EmptyCallback extends LoadCallback {

	 final LoadingScreen screen;

		 EmptyCallback(LoadingScreen screen) {
			this.screen = screen;
		}

		@Override
		public final void onLoaded() {}
	}
