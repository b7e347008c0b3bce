package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

/**
 * Runs once the slide-down animation of the card panel has finished.
 */
final class CancelCallback implements ActionStep {

    final CancelClick owner;

    CancelCallback(CancelClick owner) {
        this.owner = owner;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        // Takes the panel off the ui layer only after the slide, so it stays visible while it
        // moves.
        SceneManager.removeFromLayer(Layer.ui, this.owner.owner.pkLayer);
        return true;
    }
}
