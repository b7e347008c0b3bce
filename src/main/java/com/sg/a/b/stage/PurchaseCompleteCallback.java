/*
 * Success step of a slot purchase. It adds a new BlendGroup to the most layer and spawns
 * chengJiuEffect into it at the light image. It then releases the light image, refreshes the
 * slots, clears and removes lockGroup, drops lockImage from buttonLayer, and finally puts the
 * passed actor on the top layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.BlendGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class PurchaseCompleteCallback implements ActionStep {
    
    final PurchaseClickListener owner;
    
    final Actor actor;
    
    PurchaseCompleteCallback (PurchaseClickListener owner, Actor actor) {
        this.owner = owner;
        this.actor = actor;
    }

    @Override
    public final boolean run (float dt, Actor stepActor) {
        
        BlendGroup temp = new BlendGroup ();
        
        SceneManager.addToLayer (Layer.most, temp);
        
        // x is lightImage's x plus foregroundGroup's x, while y is taken as is; e.g. 120 + 200
        // spawns at x 320.
        this.owner.owner.chengJiuEffect.spawn (this.owner.owner.lightImage.getX ()
                + this.owner.owner.foregroundGroup.getX (),
                this.owner.owner.lightImage.getY (), temp);
        
        owner.owner.lightImage.release ();
        
        this.owner.owner.refreshSlots ();
        
        this.owner.owner.lockGroup.clear ();
        
        this.owner.owner.lockGroup.remove ();
        
        this.owner.owner.buttonLayer.removeActor (this.owner.owner.lockImage);
        
        SceneManager.addToLayer (Layer.top, this.actor);
        
        return true;
    }
}
