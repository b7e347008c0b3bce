/*
 * Click handler that quits: it asks libGDX to exit the application, then System.exit(0) ends the
 * JVM at once; pressing only returns false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;

final class ExitClickListener2 extends ButtonListener {
    final BattleResultScreen screen;

    ExitClickListener2(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        Gdx.app.exit();
        System.exit(0);
    }

    @Override
    public final boolean onPress() {
        return false;
    }
}
