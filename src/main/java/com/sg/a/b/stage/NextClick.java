/*
 * Plays a button sound when the next button is pressed. A click calls Config.startRoomEnter at
 * once and then, 0.3 seconds later, runs NextCallback through an action on panelGroup.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class NextClick extends ButtonListener {

    final Config owner;

    NextClick(Config owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        Config.startRoomEnter(this.owner);
        // The delay is queued on panelGroup's actions, so the callback fires only while that group
        // is on a stage and being acted.
        SequenceAction action = Actions.sequence(Actions.delay(0.3f), ConditionalAction.of(new NextCallback(this)));
        this.owner.panelGroup.addAction(action);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return false;
    }
}
