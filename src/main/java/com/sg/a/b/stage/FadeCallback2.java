/*
 * Each run copies the current fade alpha into the message group's color and then advances the
 * fade. Once the alpha reaches 1, the fade is hidden first.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class FadeCallback2 implements ActionStep {
    final Config screen;

    FadeCallback2(Config screen) {
        this.screen = screen;
    }

    @Override
    public boolean run(float interval, Actor target) {
        if (Config.fadeAlpha >= 1.0F) {
            Config.hideFade();
        }

        Config.messageGroup.setColor(1.0F, 1.0F, 1.0F, Config.fadeAlpha);
        Config.updateFade();
        return true;
    }
}
