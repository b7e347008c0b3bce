/*
 * Runs after the splash delay: sets introDone, which SplashScreen.update checks before changing
 * screens, and clears the splash root group.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class SplashDismissAction implements ActionStep {
	final SplashScreen screen;

	SplashDismissAction(SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		this.screen.introDone = true;
		this.screen.root.clear();
		return true;
	}
}
