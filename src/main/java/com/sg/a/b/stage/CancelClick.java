/*
 * Closes a sliding panel when its cancel button is clicked: the mask card leaves the ui layer at
 * once, while the screen's pkLayer slides down and is removed by CancelCallback once the move
 * finishes. Pressing plays the cancel sound.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;

final class CancelClick extends ButtonListener {

    final Config owner;
    final ShapeGroup card;

    CancelClick(Config owner, ShapeGroup card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The mask is taken off the ui layer at once; the panel itself waits until the slide ends.
        SceneManager.removeFromLayer(Layer.ui, this.card);
        // Moves the panel down to y = -480 over 0.3 seconds, fast at first and then easing out.
        MoveToAction moveAction = Actions.moveTo(0f, -480f, 0.3f, Interpolation.pow3Out);
        Action closeAction = ConditionalAction.of(new CancelCallback(this));
        Actor panel = this.owner.pkLayer;
        // The sequence runs the callback only after the move completes, so the removal never cuts
        // the slide short.
        Action sequence = Actions.sequence(moveAction, closeAction);
        panel.addAction(sequence);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_cancel.ogg");
        return false;
    }
}
