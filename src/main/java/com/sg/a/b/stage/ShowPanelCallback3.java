package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.ShapeGroup;

/**
 * Pushes the panel onto the top layer and then pushes the top layer again with no actor. The order
 * of the two pushes is kept.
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
