/*
 * Final step of the popup close animation: it removes the popup group and its handler from the top
 * layer, using the fields of the ScaleOutListener that created it.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ScaleOutEndListener implements ActionStep {
	final ScaleOutListener owner;

	ScaleOutEndListener(ScaleOutListener par) {
		owner = par;
	}

	@Override
	public final boolean run(float dt, Actor curr) {
		SceneManager.removeFromLayer(Layer.top, owner.group);
		SceneManager.removeFromLayer(Layer.top, owner.handler);
		return true;
	}

}
