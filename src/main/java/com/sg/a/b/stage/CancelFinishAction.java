package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

/**
 * Step that takes the overlay and dialog off the top layer.
 */
final class CancelFinishAction implements ActionStep {
    final CancelClickListener parent;

    CancelFinishAction(CancelClickListener listener) {
        this.parent = listener;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        SceneManager.removeFromLayer(Layer.top, parent.overlay);
        SceneManager.removeFromLayer(Layer.top, parent.dialog);
        // Returns true, so the step reports itself as finished after this run.
        return true;
    }
}
