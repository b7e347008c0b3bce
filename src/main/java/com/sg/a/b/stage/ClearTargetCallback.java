/*
 * Removes the acting actor, detaches and empties the owner's second scene group, drops the owner's
 * reference to it, and then shows the bet scene.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ClearTargetCallback implements ActionStep {
	final CutsceneScreen owner;

	ClearTargetCallback(CutsceneScreen owner) {
		this.owner = owner;
	}

	@Override
	public final boolean run(float delta, Actor target) {
		target.remove();
		this.owner.scene2Group.remove();
		this.owner.scene2Group.clear();
		this.owner.scene2Group = null;
		this.owner.showBetScene();
		return true;
	}
}
