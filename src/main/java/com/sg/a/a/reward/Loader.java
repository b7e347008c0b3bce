package com.sg.a.a.reward;

import com.sg.brironor.engine.reward.LoadCallback;

/**
 * Keeps the current screen's BACK-key action; BaseScreen.onKeyDown runs it.
 */
public final class Loader {

	static LoadCallback backAction;

	/** The ids are not used. */
	public static void load(int[] ids, LoadCallback callback) {
		backAction = callback;
	}
}
