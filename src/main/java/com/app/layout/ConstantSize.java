/*
 * A size that returns the value given at construction, the same for every cell.
 */
package com.app.layout;

/**
 * 常量值
 */
public final class ConstantSize extends SizeValue {

	private final float value;

	public ConstantSize(float value) {
		this.value = value;
	}

	@Override
	public float getValue() {
		return value;
	}

	@Override
	public float getValueFor(Cell cell) {
		return value;
	}
}
