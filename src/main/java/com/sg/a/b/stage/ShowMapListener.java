/*
 * Action step that empties the map and sprite layers, then asks the Config reached through the
 * panel click listener to open the map view with true, finishing in one call.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ShowMapListener implements ActionStep {
	
	ShowMapListener(PanelClickListener par){
		owner=par;
	}
	
	final PanelClickListener owner;
	
	@Override
	public final boolean run(float dt,Actor curr) {
		SceneManager.clearLayer(Layer.map);
		SceneManager.clearLayer(Layer.sprite);
		owner.owner.openMapView(true);
        return true;
	}

}
