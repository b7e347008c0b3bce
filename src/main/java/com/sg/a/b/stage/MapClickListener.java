/*
 * Action step that empties the map layer and returns true, so it finishes after a single call.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class MapClickListener implements ActionStep{
	MapClickListener(Config par){
		owner=par;
	}
	
	final Config owner;
	
	@Override
	public final boolean run(float dt,Actor curr) {
		SceneManager.clearLayer(Layer.map);
		return true;
	}
}
