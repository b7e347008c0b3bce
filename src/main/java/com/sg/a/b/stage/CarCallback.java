/*
 * Deferred step for the car button: clears the map and sprite layers, then shows the car screen
 * through the panel listener's Config, and always returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class CarCallback implements ActionStep {

    final PanelClickListener owner;

    CarCallback(PanelClickListener owner) {
        this.owner = owner;

    }

    public final boolean run(float dt, Actor actor) {

        SceneManager.clearLayer(Layer.map);

        SceneManager.clearLayer(Layer.sprite);

        this.owner.owner.showCarScreen();

        return true;
    }
}
