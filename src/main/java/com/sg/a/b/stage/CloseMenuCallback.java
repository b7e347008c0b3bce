/*
 * Step that calls closeMenu on the Config it was built with and always returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class CloseMenuCallback implements ActionStep {
    
    final Config owner;
    
    CloseMenuCallback (Config owner) {
        this.owner = owner;
    }
    
    public final boolean run (float dt, Actor actor) { 
        
       this.owner.closeMenu ();
        
        return true;
    }
}
