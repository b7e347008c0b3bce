/*
 * Runs after the start button's short delay: it empties the map and sprite layers, then passes the
 * screen to Config.enterRoom, the same steps NextCallback takes.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class StartCallback implements ActionStep {

    final StartClick owner;

    StartCallback(StartClick owner) {
        this.owner = owner;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        SceneManager.clearLayer(Layer.map);
        SceneManager.clearLayer(Layer.sprite);
        Config.enterRoom(this.owner.owner);
        return true;
    }
}
