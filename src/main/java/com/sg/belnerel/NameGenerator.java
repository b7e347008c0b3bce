package com.sg.belnerel;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random player names for the rename prompt, the ranking rows and generated opponents, in two
 * styles: a word pair ("SwiftFox") and a name with a number ("Runner27"), letters and digits only and
 * at most 11 characters, as the name dialog takes them.
 */
public final class NameGenerator {
	private static final String[] FIRST = { "Swift", "Brave", "Lucky", "Happy", "Silent", "Little", "Mighty", "Red",
			"Blue", "Golden" };
	private static final String[] SECOND = { "Fox", "Tiger", "Star", "Cloud", "Wolf", "Hawk", "Bear", "Moon", "Wind",
			"Stone" };
	private static final String[] NAMES = { "Runner", "Hero", "Jumper", "Rider", "Ace", "Dash", "Comet", "Rocket" };

	public static String primaryName() {
		return FIRST[MathUtils.random(FIRST.length - 1)] + SECOND[MathUtils.random(SECOND.length - 1)];
	}

	public static String secondaryName() {
		return NAMES[MathUtils.random(NAMES.length - 1)] + MathUtils.random(1, 99);
	}

	public static String randomName() {
		return MathUtils.randomBoolean() ? primaryName() : secondaryName();
	}
}
