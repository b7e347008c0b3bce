package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

/**
 * Action step that opens tab 2 (the luxury pack offer) over the menu, which stays as it is; it
 * returns true, so it finishes in one call.
 */
final class HideSpriteListener implements ActionStep {
	
	HideSpriteListener(PanelClickListener par){
		owner=par;
	}
	
	final PanelClickListener owner;
	
	@Override
	public final boolean run(float dt,Actor curr) {
		owner.owner.openTab(2);
        return true;
	}

}
