/*
 * One-shot action step that detaches the acting actor and clears it, then builds the help scene
 * into the cutscene screen's scene3Group; returning true ends the step.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ActorRemoveAction implements ActionStep {
    final CutsceneScreen target;

    ActorRemoveAction(CutsceneScreen screen) {
        this.target = screen;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        actor.remove();
        actor.clear();
        target.buildHelpScene(target.scene3Group);
        return true;
    }
}
