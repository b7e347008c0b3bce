/*
 * Action step queued after the pet button's delay: it empties the map layer, then has the owning
 * Config open the pet panel with true, finishing in one call.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ToggleMapListener implements ActionStep {
	ToggleMapListener(PetButtonListener par){
		owner=par;
	}
	
	final PetButtonListener owner;
	@Override
	public final boolean run(float dt,Actor curr) {
		SceneManager.clearLayer(Layer.map);
		owner.owner.openPetPanel(true);
        return true;
	}
}
