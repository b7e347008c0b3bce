/*
 * An action step that adds the screen's reveal effect and then the image to the group. Because the
 * image is added later, scene2d draws it above the effect.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.brironor.action.ActionStep;
import com.sg.belnerel.ImageActor;

final class AddActorsCallback implements ActionStep {
    final Config screen;
    final Group group;
    final ImageActor image;

    AddActorsCallback(Config screen, Group group, ImageActor image) {
        this.screen = screen;
        this.group = group;
        this.image = image;
    }

    @Override
    public boolean run(float interval, Actor target) {
        this.group.addActor(this.screen.revealEffect);
        this.group.addActor(this.image);
        return true;
    }
}
