/*
 * Runs after the next button's short delay: it empties the map and sprite layers, then passes the
 * screen to Config.enterRoom.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class NextCallback implements ActionStep {

    final NextClick owner;

    NextCallback(NextClick owner) {
        this.owner = owner;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        // Clearing comes first, so enterRoom runs with both layers empty.
        SceneManager.clearLayer(Layer.map);
        SceneManager.clearLayer(Layer.sprite);
        Config.enterRoom(this.owner.owner);
        return true;
    }
}
