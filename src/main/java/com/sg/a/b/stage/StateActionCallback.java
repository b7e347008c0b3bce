/*
 * Step that clears the map layer and then shows the screen matching Config's state; for state 1 it
 * chooses the detail view when pendingIndex is nonzero and the map otherwise.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class StateActionCallback implements ActionStep {
    
    final Config owner;
    
    StateActionCallback (Config owner) {
        this.owner = owner;
    }
    
   public final boolean run (float dt, Actor actor) {
        
        SceneManager.clearLayer (Layer.map);
       
        // reopen the screen that was active before
        switch (this.owner.state) {
        // States 0 and 7 both show the home scene and then the main menu.
        case 0:
           this.owner.showHomeScene ();
           this.owner.showMainMenu ();
           break;
           
        case 1:
            // pendingIndex is passed on to showDetail, so 0 always selects the map instead.
            if (Config.pendingIndex != 0) {
                this.owner.showDetail (Config.pendingIndex);
            } else {
               this.owner.showMap ();
            }
            
            break;
           
        case 2:
           this.owner.showCarScreen ();
           break;
           
        case 3:
           this.owner.showCharacterScreen ();
           break;
           
        case 4:
           this.owner.showPetScreen (true);
           break;
      
        case 7:
           this.owner.showHomeScene ();
           this.owner.showMainMenu ();
           break;
           
        case 8:
           this.owner.showSettings (false);
           break;
       
        case 9:
           this.owner.showBonusPanel ();
           break;
       
        // States 5 and 6, and any other value, match no case, so only the map layer is cleared.
        case 10:
           this.owner.showExtraPanel ();
           break;
        }
        
        return true;
    }
}
