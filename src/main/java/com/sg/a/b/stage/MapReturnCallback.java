/*
 * Action step that clears the map layer and then shows the stage map on the owning Config, drawing
 * it onto an emptied layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class MapReturnCallback implements ActionStep {
	final Config owner;

	MapReturnCallback(Config owner) {
		this.owner = owner;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		SceneManager.clearLayer(Layer.map);
		this.owner.showStageMap();
		return true;
	}
}
