package com.sg.a.a.reward;

/**
 * 每帧更新的对象 (registered through SceneManager.register).
 */
public interface Updatable {

	/** Runs once per frame; returning true drops the updater. */
	boolean update();
}
