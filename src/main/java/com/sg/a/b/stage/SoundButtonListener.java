/*
 * Closes a dialog: a press plays the click sound and a release calls closeDialog(false) on the
 * owning Config.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.SoundPlayer;

final class SoundButtonListener extends InputListener {
    
    final Config owner;
    
    SoundButtonListener (Config owner) {
        super ();
        this.owner = owner;
    }
    
    @Override
    public final boolean touchDown (InputEvent event, float x, float y,
            int pointer, int button) {
        
        SoundPlayer.play ("u_btn_click.ogg");
        
        // Claims every touch, which libGDX requires before it sends touchUp.
        return true;
    }
    
    @Override
    public final void touchUp (InputEvent event, float x, float y,
            int pointer, int button) {
        
        // No pointer or target check, so any release of a claimed touch closes the dialog.
        this.owner.closeDialog (false);
    }

}
