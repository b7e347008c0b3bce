package com.sg.a.a.reward;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;

import java.util.regex.Pattern;

/**
 * 随机数与几何工具
 */
public final class RandomUtil {

	/** A random int from min to max, both included. */
	public static int range(int min, int max) {
		return MathUtils.random(min, max);
	}

	public static int between(int min, int max) {
		return range(min, max);
	}

	public static int random(int min, int max) {
		return range(min, max);
	}

	public static int randomInt(int min, int max) {
		return range(min, max);
	}

	public static int nextInt(int min, int max) {
		return range(min, max);
	}

	public static int randomBetween(int min, int max) {
		return range(min, max);
	}

	/** A random int from 0 to n, both included. */
	public static int nextInt(int n) {
		return MathUtils.random(n);
	}

	public static int nextIndex(int n) {
		return nextInt(n);
	}

	/** Whether two rectangles (x, y, width, height) overlap. */
	public static boolean overlaps(float x1, float y1, float w1, float h1,
			float x2, float y2, float w2, float h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	public static boolean rectsOverlap(float x1, float y1, float w1, float h1,
			float x2, float y2, float w2, float h2) {
		return overlaps(x1, y1, w1, h1, x2, y2, w2, h2);
	}

	/** Whether the rectangle overlaps the 848x480 screen grown by margin on each side. */
	public static boolean isInView(float x, float y, float w, float h, int margin) {
		return overlaps(-margin, -margin, 848 + 2 * margin, 480 + 2 * margin, x, y, w, h);
	}

	/** Drawn x for an anchor code 0..8: align / 3 is 0, 1 or 2 for none, half or full width. */
	public static float alignX(float x, float width, int align) {
		return x - width * (align / 3) / 2;
	}

	/** Drawn y for an anchor code 0..8: align % 3 is 0, 1 or 2 for none, half or full height. */
	public static float alignY(float y, float height, int align) {
		return y - height * (align % 3) / 2;
	}

	/** Angle in degrees from (x, y) to (tx, ty). */
	public static float angleTo(float x, float y, float tx, float ty) {
		return MathUtils.atan2(ty - y, tx - x) * MathUtils.radDeg;
	}

	/** Splits text at each occurrence of the literal separator. */
	public static String[] split(String text, String separator) {
		return text.split(Pattern.quote(separator));
	}

	/** The strings of a JSON array, or null when the node is missing or null. */
	public static String[] parseList(JsonValue node) {
		if (node == null || node.isNull())
			return null;
		return node.asStringArray();
	}
}
