/*
 * Last step of the success sequence in PurchaseClickListener: 2.5 seconds after
 * PurchaseCompleteCallback, it calls clearLayer on the top layer and returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class PurchaseCancelCallback implements ActionStep {
    
    final PurchaseClickListener owner;
    
    PurchaseCancelCallback (PurchaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean run (float dt, Actor actor) {
       
        SceneManager.clearLayer (Layer.top);
        
        return true;
    }
}
