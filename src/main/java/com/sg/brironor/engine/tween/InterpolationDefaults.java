/*
 * Keeps one static default Interpolation, linear at start, which setDefault replaces for the whole
 * program.
 */
package com.sg.brironor.engine.tween;

import com.badlogic.gdx.math.Interpolation;

/**
 * 默认插值
 */
public final class InterpolationDefaults {

	private static Interpolation defaultInterpolation = Interpolation.linear;

	public static void setDefault(Interpolation interpolation) {
		defaultInterpolation = interpolation;
	}
}
