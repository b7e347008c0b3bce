/*
 * Plays the cancel sound when a panel's open button is clicked, fades the card to 40 percent alpha
 * and shrinks the group to 30 percent scale. OpenPanelCallback then acts on panelType.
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

final class OpenPanelClick extends ButtonListener {

    final Config owner;
    /**
     * The screen again, under the names the panel listeners built from OpenPanelCallback read it.
     */
    final Config ui, screen;
    final int panelType;
    final Group group;
    final ShapeGroup card;

    OpenPanelClick(Config owner, int panelType, Group group, ShapeGroup card) {
        this.owner = owner;
        this.ui = this.screen = owner;
        this.panelType = panelType;
        this.group = group;
        this.card = card;
    }

    @Override
    public final void onClick(InputEvent event) {
        SoundPlayer.play("u_cancel.ogg");
        // The group shrinks over 0.3 seconds, speeding up as it goes, and the callback runs once
        // that finishes.
        SequenceAction action = Actions.sequence(Actions.scaleTo(0.3f, 0.3f, 0.3f, Interpolation.pow2In), ConditionalAction.of(new OpenPanelCallback(this)));
        // The card fade runs on its own for 0.4 seconds, so it outlasts the scale-down by 0.1
        // seconds.
        this.card.addAction(Actions.alpha(0.4f, 0.4f, Interpolation.pow2Out));
        this.group.addAction(action);
    }

    @Override
    public final boolean onPress() {
        return true;
    }
}
