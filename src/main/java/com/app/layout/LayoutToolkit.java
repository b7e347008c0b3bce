package com.app.layout;

/**
 * 布局工具: converts raw size values and binds widgets to cells.
 */
public class LayoutToolkit {

	public static LayoutToolkit instance = new LayoutToolkit();

	public float width(float value) {
		return value;
	}

	public float height(float value) {
		return value;
	}

	/** Stores the widget as the cell's user object. */
	public void setWidget(Table table, Cell cell, Object widget) {
		cell.userObject = widget;
	}
}
