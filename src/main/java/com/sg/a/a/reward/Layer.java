/*
 * Names the stage layers in their declared order, from bottom to the topmost layer, and configures
 * the group each one is handed.
 */
package com.sg.a.a.reward;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.Comparator;

/**
 * 	舞台类--控制渲染顺序
 */
public enum Layer {
	/** 背景层或底板层 */
	bottom("bottom", Touchable.enabled), 
	/** 地图层 */
	map("map", Touchable.enabled),
	/** 动态精灵层 */
	sprite("sprite", Touchable.enabled),
	/** 非动态精灵层 */
	button("button", Touchable.enabled),
	/** UI层 */
	ui("ui", Touchable.enabled),
	/** 粒子层 */
	particle("particle", Touchable.enabled), 
	/** 顶层 */
	top("top", Touchable.enabled), 
	/** 触摸到最外层 */
	most("most", Touchable.enabled);
	
	private String layerName;
	private Comparator depthComparator;
	private PausableGroup group;
	private Touchable touchable;
	
	private Layer(String layerName, Touchable touchable){
		this.layerName = layerName;
		this.touchable = touchable;
	}

	public final PausableGroup getGroup() {
		return group;
	}

	/**
	 * Must be called before getGroup returns anything but null. Names the group after the layer,
	 * applies the touchable setting (enabled for every constant) and turns off transform; because
	 * the switch lists every constant, depthComparator ends up null for each layer.
	 */
	public final void setGroup(final PausableGroup group) {
		this.group = group;
		group.setName(layerName);
		group.setTouchable(touchable);
		group.setTransform(false);	//禁止transform渲染顺序变换提高性能
		DepthComparator temp = new DepthComparator(this);
		switch (this) {
		case bottom:
		case map:
		case top:
		case sprite:
		case button:
		case particle:
		case ui:
		case most:
			temp = null;
			break;
		default:
			break;
		}
		this.depthComparator = temp;
	}
}
