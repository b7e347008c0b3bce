package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.ShapeGroup;

/**
 * Takes two actors off the top layer in turn, the panel first and then the group.
 */
final class ShowTwoPanelsCallback implements ActionStep {
    final Config screen;
    final ShapeGroup panel;
    final Group group;

    ShowTwoPanelsCallback(Config screen, ShapeGroup panel, Group group) {
        this.screen = screen;
        this.panel = panel;
        this.group = group;
    }

    @Override
    public boolean run(float interval, Actor target) {
        SceneManager.removeFromLayer(Layer.top, this.panel);
        SceneManager.removeFromLayer(Layer.top, this.group);
        return true;
    }
}
