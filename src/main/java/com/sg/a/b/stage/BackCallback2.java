package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Back step: clears the top layer first and then dismisses the screen's panel.
 */
final class BackCallback2 implements ActionStep {
    final Config screen;

    BackCallback2(Config screen) {
        this.screen = screen;
    }

    @Override
    public boolean run(float interval, Actor target) {
        SceneManager.clearLayer(Layer.top);
        this.screen.dismissPanel();
        return true;
    }
}
