/*
 * Delayed step for the set button: calls clearLayer on the sprite layer only, leaving the map
 * layer alone, then showSettings(false), and returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class SetCallback implements ActionStep {
    
    final PanelClickListener owner;
    
    SetCallback (PanelClickListener owner) {
        this.owner = owner;
    }
    
   public final boolean run (float dt, Actor actor) {
       
       SceneManager.clearLayer (Layer.sprite);
       
       this.owner.owner.showSettings (false);
       
       return true;
   }
}
