/*
 * An action step that only starts the cutscene screen's shake when the sequence reaches it.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class StatusRefreshCallback implements ActionStep {
    final CutsceneScreen screen;

    StatusRefreshCallback(CutsceneScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean run(float interval, Actor target) {
        this.screen.startShake();
        return true;
    }
}
