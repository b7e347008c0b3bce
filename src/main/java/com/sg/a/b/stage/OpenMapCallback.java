/*
 * Runs 0.3 seconds after the treasure button is released. It clears the map layer and then has
 * Config open the map for the screen.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class OpenMapCallback implements ActionStep {
    final PetTouchListener outer;

    OpenMapCallback(PetTouchListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean run(float interval, Actor target) {
        SceneManager.clearLayer(Layer.map);
        Config.openMap(this.outer.screen);
        return true;
    }
}
