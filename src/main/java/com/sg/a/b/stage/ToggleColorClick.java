/*
 * Button that tints its number label light gray on press and plays the click sound. On click it
 * restores white and then lets the paged view handle the label click.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.NumberLabel;
import com.sg.a.a.reward.SoundPlayer;

final class ToggleColorClick extends ButtonListener {

    final PagedView level;
	final NumberLabel button;
    
    ToggleColorClick(PagedView level, NumberLabel button) {
        this.level = level;
        this.button = button;
    }
    @Override
    public final boolean onPress() {
    	SoundPlayer.play("u_btn_click.ogg");
    	button.setColor(Color.LIGHT_GRAY);
        return true;
    }
    @Override
    public final void onClick(InputEvent event) {
    	button.setColor(Color.WHITE);
        level.handleLabelClick();
    }
}
