package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.ImageActor;

/**
 * Ends the fade overlay: hides it, detaches it with the image and label, then takes the message
 * group off the most layer.
 */
final class RemoveCallback implements ActionStep {
    final Config screen;
    final ImageActor image;
    final Label label;

    RemoveCallback(Config screen, ImageActor image, Label label) {
        this.screen = screen;
        this.image = image;
        this.label = label;
    }

    @Override
    public boolean run(float interval, Actor target) {
        Config.hideFade();
        Config.messageGroup.remove();
        this.image.remove();
        this.label.remove();
        SceneManager.removeFromLayer(Layer.most, Config.messageGroup);
        return true;
    }
}
