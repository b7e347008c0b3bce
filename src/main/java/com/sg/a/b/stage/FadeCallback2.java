package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

/**
 * One fade tick. Once alpha reaches 1 the fade is hidden. The colour is still set and updateFade
 * still runs on that same tick.
 */
final class FadeCallback2 implements ActionStep {
    final GameConfig screen;

    FadeCallback2(GameConfig screen) {
        this.screen = screen;
    }

    @Override
    public boolean run(float interval, Actor target) {
        if (GameConfig.fadeAlpha >= 1.0F) {
            GameConfig.hideFade();
        }

        GameConfig.fadeActor.setColor(1.0F, 1.0F, 1.0F, GameConfig.fadeAlpha);
        GameConfig.updateFade();
        return true;
    }
}
