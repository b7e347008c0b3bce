package com.sg.raltaria.actor;

/** 动画数据的结构体 */
final class AnimationData {
	/** 动画包的名称 */
	String packName;
	/** 动画的名称 */
	String name;
	/** 动画的X坐标原点 */
	float originX;
	/** 动画的Y坐标原点 */
	float originY;
	/** 动画的宽度 */
	float width;
	/** 动画的高度 */
	float height;
	/** 动画的脚本 */
	String[][] scripts;
	/** 动画的帧数据 */
	Frame[] frames;
	/** 动画部件的数据 */
	FramePose[][] elements;

	/**
	 * <p>
	 * 确定动画的数据结构
	 * 
	 * @param packName 动画包的名称
	 * @param name 动画的名称
	 * @param originX 动画的X坐标原点
	 * @param originY 动画的Y坐标原点
	 * @param w 动画的宽度
	 * @param h 动画的高度
	 * @param scripts 动画的脚本
	 * @param frames 动画的帧数据
	 * @param elements 动画部件的数据
	 */
	public AnimationData(String packName, String name, float originX, float originY, float w, float h, String[][] scripts, Frame[] frames,
			FramePose[][] elements) {
		this.packName = packName;
		this.name = name;
		this.originX = originX;
		this.originY = originY;
		this.width = w;
		this.height = h;
		this.scripts = scripts;
		this.frames = frames;
		this.elements = elements;
	}
}
