/*
 * Runs after MenuClickListener's delay for the diamond button: clears the map and sprite layers,
 * then calls openShop(1) (gold uses 0, power 2) and returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class DiamondBuyCallback  implements ActionStep {
    
    final MenuClickListener owner;
    
    DiamondBuyCallback (MenuClickListener owner) {
        this.owner = owner;
    }
    
    @Override
   public final boolean run (float dt, Actor actor) {
        
       SceneManager.clearLayer (Layer.map);
       SceneManager.clearLayer (Layer.sprite);
       this.owner.owner.openShop (1);
       
       return true;
   }
}
