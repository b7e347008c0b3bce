package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

/**
 * Action step that shows the sprite layer and opens tab 2 on the owner's owner; it returns true,
 * so it finishes in one call.
 */
final class HideSpriteListener implements ActionStep {
	
	HideSpriteListener(PanelClickListener par){
		owner=par;
	}
	
	final PanelClickListener owner;
	
	@Override
	public final boolean run(float dt,Actor curr) {
		SceneManager.show(Layer.sprite);
		owner.owner.openTab(2);
        return true;
	}

}
