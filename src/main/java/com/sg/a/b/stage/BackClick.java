/*
 * Plays a button sound when the button is pressed and, on click, passes the owning Config screen
 * to the static Config.backToRooms.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class BackClick extends ButtonListener {

    final Config owner;

    BackClick(Config owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        Config.backToRooms(this.owner);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return false;
    }
}
