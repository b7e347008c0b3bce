/*
 * Confirms the chosen entry on click. It plays the click sound, stores owner.selectedRole as the
 * hero when enabled is true or as the pet otherwise, and then calls PagedView.toggleMode with the
 * same flag.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.SoundPlayer;

final class ToggleClickListener extends ClickListener {
    final PagedView owner;
    final boolean enabled;
	
	ToggleClickListener(PagedView owner, boolean enabled) {
		this.owner = owner;
		this.enabled = enabled;
	}

	public final void clicked(final InputEvent inputevent, final float f, final float f1) {
        SoundPlayer.playSound("u_btn_click.ogg");
        if(enabled)
        {
            GameContext.gameData.setSelectedHero(owner.selectedRole);
        }
        else
        {
            // Only a mount choice marks the data as changed; a role choice leaves that flag untouched.
            GameContext.gameData.setSelectedPet(owner.selectedRole);
            // Choosing a pet always turns pets on, whatever their earlier state.
            GameContext.gameData.setPetEnabled(true);
            GameContext.gameData.setChanged(true);
        }
        PagedView.toggleMode(owner, enabled);
		super.clicked(inputevent, f, f1);
	}
	
}
