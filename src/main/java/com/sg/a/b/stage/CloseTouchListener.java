/*
 * Closes a confirm dialog group when a touch ends on one of its buttons: the group shrinks to
 * nothing, then ConfirmCallback acts on which button was touched.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonActor;
import com.sg.brironor.action.ConditionalAction;

final class CloseTouchListener extends InputListener {

    final Group group;
    final Config owner;

    CloseTouchListener(Config owner, Group group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only touches that start on a ButtonActor are accepted, so touchUp is delivered only for
        // those and touches elsewhere on the group are ignored.
        return event.getTarget() instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only pointer 0 starts the close, so a second finger cannot queue another one.
        if(event.getPointer() == 0) {
            Actor target = event.getTarget();
            // The target is captured now because ConfirmCallback runs 0.3 seconds later, after the
            // scale-down, and reads its name then.
            SequenceAction action = Actions.sequence(Actions.scaleTo(0f, 0f, 0.3f, Interpolation.pow2In), ConditionalAction.of(new ConfirmCallback(this, target)));
            this.group.addAction(action);
        }
    }
}
