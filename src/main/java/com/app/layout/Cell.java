/*
 * Holds one table cell's layout settings and its computed bounds. Each setting is a nullable
 * wrapper, so null means unset: reset clears them, setDefaults fills them, and copyFrom overlays
 * only another cell's non-null settings, which lets a defaults cell be layered over a fresh one.
 * The bounds x, y, width and height are written by setBounds and setY and read back through the
 * getters, separately from the settings. Fluent setters such as pad return the cell for chaining.
 * detach works through the owning table's toolkit, so a table must be set first.
 */
package com.app.layout;

/**
 * <p>
 * 表格的单元格
 * <p>
 * 用来操作表格内每一个单元格的属性与动作
 * 
 */
public final class Cell {

	// 以下属性设定值
	SizeValue minWidth, minHeight;
	SizeValue prefWidth, prefHeight;
	SizeValue maxWidth, maxHeight;
	SizeValue spaceTop, spaceLeft, spaceBottom, spaceRight;
	SizeValue padTop, padLeft, padBottom, padRight;
	/**
	 * Scale factors: setDefaults sets both to 0 and setScaleOne sets both to 1.
	 */
	Float scaleX, scaleY;
	Integer colspan;
	/**
	 * Expand weights stored as integers: setDefaults gives 0 and setExpandOne gives 1.
	 */
	Integer expandX, expandY;
	Boolean ignored;
	Integer rowspan;
	Boolean disabled;
	Boolean hidden;
	/**
	 * Owning table, set by setTable and dropped by clear; detach dereferences it.
	 */
	private Table table;
	Object userObject;

	/**
	 * Computed placement, not settings: reset and copyFrom leave these untouched.
	 */
	float x, y, width, height;
	
	/**
	 * 得到表格Layout中的坐标
	 * @return
	 */
	public final float getX(){
		return x;
	}
	
	/**
	 * 得到表格Layout中的坐标
	 * @return
	 */
	public final float getY(){
		return y;
	}
	
	/**
	 * 得到表格Layout中的宽度
	 * @return
	 */
	public final float getWidth(){
		return width;
	}
	
	/**
	 * 得到表格Layout中的高度
	 * @return
	 */
	public final float getHeight(){
		return height;
	}
	
	boolean dirty;
	float tpad2, lpad2, bpad2, rpad2;

	/** 单元格所在表格下的行索引 */
	int row;
	/** 单元格所在表格下的列索引 */
	int column;
	
	/** 在表格中单元格的索引序列 */
	int cellIndex = -1;

	/**
	 * 重置单元格的属性设定值为空
	 */
	public final void reset () {
		prefWidth = null;
		prefHeight = null;
		minWidth = null;
		minHeight = null;
		maxWidth = null;
		maxHeight = null;
		spaceTop = null;
		spaceLeft = null;
		spaceBottom = null;
		spaceRight = null;
		padTop = null;
		padLeft = null;
		padBottom = null;
		padRight = null;
		scaleX = null;
		scaleY = null;
		colspan = null;
		expandX = null;
		expandY = null;
		ignored = null;
		rowspan = null;
		disabled = null;
		hidden = null;
	}

	/**
	 * 清空单元格
	 */
	public final void clear () {
		// Drops the table link, the user object and the index but keeps every setting and the
		// bounds, the opposite split from reset. The index goes back to its initial -1.
		userObject = null;
		table = null;
		dirty = false;
		cellIndex = -1;
	}

	/**
	 * 设置单元格的所在的表格
	 * @param table2
	 */
	public final void setTable (Table table2) {
		table = table2;
	}

	/**
	 * 从另一个单元格复制单元格的属性值
	 * 
	 * @param defaults
	 */
	final void copyFrom (Cell defaults) {
		// A null defaults is a no-op, and a null field in defaults keeps this cell's value, so
		// unset entries never erase settings. userObject, table and bounds are not copied.
		if (defaults == null) return;
		if (defaults.prefWidth != null) prefWidth = defaults.prefWidth;
		if (defaults.prefHeight != null) prefHeight = defaults.prefHeight;
		if (defaults.minWidth != null) minWidth = defaults.minWidth;
		if (defaults.minHeight != null) minHeight = defaults.minHeight;
		if (defaults.maxWidth != null) maxWidth = defaults.maxWidth;
		if (defaults.maxHeight != null) maxHeight = defaults.maxHeight;
		if (defaults.spaceTop != null) spaceTop = defaults.spaceTop;
		if (defaults.spaceLeft != null) spaceLeft = defaults.spaceLeft;
		if (defaults.spaceBottom != null) spaceBottom = defaults.spaceBottom;
		if (defaults.spaceRight != null) spaceRight = defaults.spaceRight;
		if (defaults.padTop != null) padTop = defaults.padTop;
		if (defaults.padLeft != null) padLeft = defaults.padLeft;
		if (defaults.padBottom != null) padBottom = defaults.padBottom;
		if (defaults.padRight != null) padRight = defaults.padRight;
		if (defaults.scaleX != null) scaleX = defaults.scaleX;
		if (defaults.scaleY != null) scaleY = defaults.scaleY;
		if (defaults.colspan != null) colspan = defaults.colspan;
		if (defaults.expandX != null) expandX = defaults.expandX;
		if (defaults.expandY != null) expandY = defaults.expandY;
		if (defaults.ignored != null) ignored = defaults.ignored;
		if (defaults.rowspan != null) rowspan = defaults.rowspan;
		if (defaults.disabled != null) disabled = defaults.disabled;
		if (defaults.hidden != null) hidden = defaults.hidden;
	}

	/**
	 * 将表格中此单元格的部件设为空
	 */
	public final Cell detach () {
		// Throws NullPointerException when no table is set, for example right after clear.
		table.toolkit.setWidget(table, this, null);
		return this;
	}

	public final Cell pad (float pad) {
		// Rejects negative padding; zero is allowed. All four sides then share one ConstantSize
		// instance.
		if (pad < 0) throw new IllegalArgumentException("space cannot be < 0.");
		ConstantSize value = new ConstantSize(pad);
		// Only the pad fields change, never the space fields.
		padTop = value;
		padLeft = value;
		padBottom = value;
		padRight = value;
		return this;
	}


	public final void setBounds (float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public final Object getUserObject () {
		return userObject;
	}

	public final void setY (float y) {
		this.y = y;
	}

	public final Cell setScaleOne () {
		scaleX = 1f;
		scaleY = 1f;
		return this;
	}

	public final Cell setExpandOne () {
		expandX = 1;
		expandY = 1;
		return this;
	}

	/** Returns true if ignored is set and true. */
	public final boolean isIgnored () {
		return ignored != null && ignored;
	}

	/**
	 * 设置单元格的属性为默认值
	 */
	final void setDefaults () {
		// Every setting except disabled and hidden gets a non-null value. Spans start at 1, and
		// scale and expand start at 0.
		minWidth = SizeValue.AUTO;
		minHeight = SizeValue.MIN;
		prefWidth = SizeValue.MAX;
		prefHeight = SizeValue.PREF;
		maxWidth = SizeValue.FILL;
		maxHeight = SizeValue.FIXED;
		spaceTop = SizeValue.NONE;
		spaceLeft = SizeValue.NONE;
		spaceBottom = SizeValue.NONE;
		spaceRight = SizeValue.NONE;
		padTop = SizeValue.NONE;
		padLeft = SizeValue.NONE;
		padBottom = SizeValue.NONE;
		padRight = SizeValue.NONE;
		scaleX = 0f;
		scaleY = 0f;
		colspan = 1;
		expandX = 0;
		expandY = 0;
		ignored = false;
		rowspan = 1;
		disabled = null;
		hidden = null;
	}

}
