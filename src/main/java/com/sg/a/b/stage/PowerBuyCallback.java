/*
 * Runs after MenuClickListener's delay for the power button: clears the map and sprite layers,
 * then calls openShop(2) (gold uses 0, diamond 1) and returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class PowerBuyCallback  implements ActionStep {
    
    final MenuClickListener owner;
    
    PowerBuyCallback (MenuClickListener owner) {
        this.owner = owner;
    }
    
    @Override
   public final boolean run (float dt, Actor actor) {
        
       SceneManager.clearLayer (Layer.map);
       SceneManager.clearLayer (Layer.sprite);
       this.owner.owner.openShop (2);
       
       return true;
   }
}
