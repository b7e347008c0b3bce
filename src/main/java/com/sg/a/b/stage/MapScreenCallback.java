/*
 * Load callback that, once loading ends, sets up the map according to the static Config.mode: a
 * fresh init for mode 0, a reload for modes 1 and 2, and nothing otherwise.
 */
package com.sg.a.b.stage;

import com.sg.brironor.engine.reward.LoadCallback;

 final class MapScreenCallback extends LoadCallback {

	 final Config screen;

		 MapScreenCallback(Config screen) {
			this.screen = screen;
		}

		@Override
		public final void onLoaded() {
			switch(Config.mode) {
			case 0:
				Config.initMap();
				break;
			case 1:
			case 2:
				screen.reloadMap();
				break;
			default: break;
			}
		}
	}
