/*
 * A table whose toolkit starts as the shared LayoutToolkit instance.
 */
package com.app.layout;

/**
 * 表格
 */
public class Table {

	public LayoutToolkit toolkit = LayoutToolkit.instance;
}
