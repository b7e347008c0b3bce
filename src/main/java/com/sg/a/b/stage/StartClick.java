/*
 * Plays a button sound when the start button is pressed. A click closes the start panel at once
 * and runs StartCallback 0.2 seconds later.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class StartClick extends ButtonListener {

    final Config owner;

    StartClick(Config owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        Config.closeStartPanel(this.owner);
        SequenceAction action = Actions.sequence(Actions.delay(0.2f), ConditionalAction.of(new StartCallback(this)));
        // The delay is queued on the static Config.gameStage, whereas NextClick queues its delay
        // on panelGroup.
        Config.gameStage.addAction(action);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return false;
    }
}
