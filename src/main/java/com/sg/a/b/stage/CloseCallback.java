package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Closing step for the non-panel claim flow. It only clears the top layer and applies no pending
 * reward.
 */
final class CloseCallback implements ActionStep {
    final GiftClaimListener outer;

    CloseCallback(GiftClaimListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean run(float interval, Actor target) {
        SceneManager.clearLayer(Layer.top);
        return true;
    }
}
