/*
 * Click handler for a cancel button. A click plays the cancel sound, then shrinks the overlay
 * group to 30% scale over 0.3 seconds with a pow2In ease, and then runs a CancelFinishAction step.
 * That step gets this listener, so it reaches the listener's overlay and dialog fields.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;

final class CancelClickListener extends ButtonListener {
    final BattleResultScreen screen;
    final Group overlay;
    final ShapeGroup dialog;

    CancelClickListener(BattleResultScreen target, Group overlay, ShapeGroup dialog) {
        this.screen = target;
        this.overlay = overlay;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        SoundPlayer.play("u_cancel.ogg");
        // Actions.sequence runs its parts in order, so the finish step starts only once the shrink
        // has completed.
        SequenceAction action = Actions.sequence(
                Actions.scaleTo(0.3f, 0.3f, 0.3f, Interpolation.pow2In),
                ConditionalAction.of(new CancelFinishAction(this)));
        overlay.addAction(action);
    }

    @Override
    public final boolean onPress() {
        return true;
    }
}
