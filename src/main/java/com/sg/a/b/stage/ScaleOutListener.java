/*
 * Closes a popup with an animation: a click shrinks the group to zero scale over 0.3 seconds. Only
 * after that does a follow-up step remove the group and its handler from the top layer. onPress
 * plays the cancel sound and returns false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;

final class ScaleOutListener extends ButtonListener {

    final Config panel;
    final Group group;
    final ShapeGroup handler;

    ScaleOutListener(Config panel, Group group, ShapeGroup handler) {
        this.panel = panel;
        this.group = group;
        this.handler = handler;
    }

    @Override
    public final void onClick(InputEvent event) {
        ScaleToAction scale = Actions.scaleTo(0.0f, 0.0f, 0.3f, Interpolation.pow5In);
        Action callback = ConditionalAction.of(new ScaleOutEndListener(this));
        // The sequence holds back the removal until the scale-down has finished.
        group.addAction(Actions.sequence(scale, callback));
    }

    @Override
    public final boolean onPress() {
		SoundPlayer.play("u_cancel.ogg");
		return false;
	}
}
