/*
 * Button handler that plays the button sound on press and, on click, opens the screen's confirm
 * dialog with both flags false; TimerUpdateTask opens the same dialog with its second flag true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class OptionClickListener extends ButtonListener {
    final BattleResultScreen screen;

    OptionClickListener(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        screen.showConfirmDialog(false, false);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
