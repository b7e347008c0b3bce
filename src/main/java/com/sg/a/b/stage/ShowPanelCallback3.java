package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.ShapeGroup;

/**
 * Takes the panel off the top layer and then clears the top layer. The order of the two calls is
 * kept.
 */
final class ShowPanelCallback3 implements ActionStep {
    final Config screen;
    final ShapeGroup panel;

    ShowPanelCallback3(Config screen, ShapeGroup panel) {
        this.screen = screen;
        this.panel = panel;
    }

    @Override
    public boolean run(float interval, Actor target) {
        SceneManager.removeFromLayer(Layer.top, this.panel);
        SceneManager.clearLayer(Layer.top);
        return true;
    }
}
