package com.sg.brironor.engine.reward;

/**
 * The action given to Loader.load; the screen's BACK key runs it.
 */
public abstract class LoadCallback {

	public abstract void onLoaded();
}
