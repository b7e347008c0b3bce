package com.sg.raltaria.actor;

/**
 * The absolute value of delay is the number of ticks this frame repeats; a delay of zero or less
 * marks the frame as negative.
 */
final class Frame {

	/** 每帧延迟的时间 */
	public int delay;

	/** 每帧的脚本 */
	public String[][] scripts;

	/**
	 * <p>
	 * 确定帧数据的结构
	 * 
	 * @param delay 每帧延迟的时间
	 * @param scripts 每帧的脚本
	 */
	public Frame(int delay, String[][] scripts) {
		this.delay = delay;
		this.scripts = scripts;
	}

}
