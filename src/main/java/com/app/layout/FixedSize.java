/*
 * A size whose plain value and per-cell value are both zero.
 */
package com.app.layout;

final class FixedSize extends SizeValue {

	@Override
	public float getValue() {
		return 0;
	}

	@Override
	public float getValueFor(Cell cell) {
		return 0;
	}
}
