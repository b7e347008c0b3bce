/*
 * Button listener that quits on click: Gdx.app.exit asks libGDX to shut down and System.exit(0)
 * then ends the JVM at once; onPress returns false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;

final class ExitListener2 extends ButtonListener {

    @Override
    public final void onClick (InputEvent event) {
        Gdx.app.exit ();
        System.exit (0);
    }

    @Override
    public final boolean onPress() {
        
        return false;
    }
}
