/*
 * One-shot step that StartGameListener queues after its 0.3-second fade: it takes the screen's
 * overlay group off the top layer, detaches it and clears it.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class HideTopAction implements ActionStep {
    final StartGameListener listener;

    HideTopAction(StartGameListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        SceneManager.removeFromLayer(Layer.top, listener.screen.overlayGroup);
        listener.screen.overlayGroup.remove();
        listener.screen.overlayGroup.clear();
        return true;
    }
}
