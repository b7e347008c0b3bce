/*
 * Step run after the purchase panel's 0.3 second shrink: calls clearLayer on the top layer and
 * returns true; it holds its PurchaseClickListener but does not read it.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ShopCloseCallback implements ActionStep {
    
    final PurchaseClickListener owner;
    
    ShopCloseCallback (PurchaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean run (float dt, Actor actor) {
       
        SceneManager.clearLayer (Layer.top);
        
        return true;
    }
}
