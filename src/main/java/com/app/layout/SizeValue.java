package com.app.layout;

/**
 * 值运算符
 */
public abstract class SizeValue {

	/** 空值 */
	public static final SizeValue NONE = new NoneSize();

	/** 自动值 */
	public static SizeValue AUTO = new AutoSize();

	/** 最小值 */
	public static SizeValue MIN = new MinSize();

	/** 最大值 */
	public static SizeValue MAX = new MaxSize();

	/** 首选值 */
	public static SizeValue PREF = new PrefSize();

	/** 填充值 */
	public static SizeValue FILL = new FillSize();

	/** 固定值 */
	public static SizeValue FIXED = new FixedSize();

	/**
	 * All constants except NONE are non-final static fields, so they can be reassigned.
	 */
	public SizeValue() {
	}

	/**
	 * 返回内容竞争布局的值
	 */
	public abstract float getValue();

	/**
	 * 给定一个单元格，返回内容竞争布局的值
	 * 
	 * @param cell
	 * @return the value
	 */
	public abstract float getValueFor(Cell cell);

	/**
	 * 返回内容竞争的宽度
	 * 
	 * @see #getValue()
	 */
	public final float getWidth() {
		// Raw values go through the shared LayoutToolkit, which converts them to width or height.
		return LayoutToolkit.instance.width(getValue());
	}

	/**
	 * 返回内容应该获得的宽度
	 * 
	 * @see #getValueFor(Cell)
	 */
	public final float getWidthFor(Cell cell) {
		return LayoutToolkit.instance.width(getValueFor(cell));
	}

	/**
	 * 返回内容应该获得的高度
	 * 
	 * @see #getValue()
	 */
	public final float getHeight() {
		return LayoutToolkit.instance.height(getValue());
	}

	/**
	 * 返回内容应该获得的高度
	 * 
	 * @param cell
	 * @see #getValueFor(Cell)
	 */
	public final float getHeightFor(Cell cell) {
		return LayoutToolkit.instance.height(getValueFor(cell));
	}
}
