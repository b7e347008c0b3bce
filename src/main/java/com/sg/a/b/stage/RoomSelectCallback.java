/*
 * Runs 0.3 seconds after a room is chosen. It releases effects A and B if present, takes the room
 * group off the map layer and resets the screen to phase 0 before refreshing it.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class RoomSelectCallback implements ActionStep {

    final RoomSelectClick owner;

    RoomSelectCallback(RoomSelectClick owner) {
        this.owner = owner;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        // Each effect is released before Config clears it.
        if(this.owner.owner.effectA != null) {
            this.owner.owner.effectA.release();
            Config.clearEffectA(this.owner.owner);
        }

        if(this.owner.owner.effectB != null) {
            this.owner.owner.effectB.release();
            Config.clearEffectB(this.owner.owner);
        }

        SceneManager.removeFromLayer(Layer.map, this.owner.actor);
        this.owner.owner.phase = 0;
        this.owner.owner.refreshView();
        this.owner.owner.resetState();
        return true;
    }
}
