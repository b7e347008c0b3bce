/*
 * Button handler that plays the button sound on press and, on click, opens the screen's pack
 * dialog through the static showPackDialog with flags true and false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class ShopClickListener2 extends ButtonListener {
    final BattleResultScreen screen;

    ShopClickListener2(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        BattleResultScreen.showPackDialog(screen, true, false);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
