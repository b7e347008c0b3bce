/*
 * Click handler that ends the run from the result screen. It plays the button sound, resets the
 * stage, hides the layers, clears statics and stops the player's flight. Two sequences then run
 * side by side on different actors. The overlay group fades out over 0.3 seconds, then
 * HideTopAction removes it. The stage root waits 2 seconds, then StartGameFinishAction saves the
 * progress and moves on.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class StartGameListener extends ButtonListener {
    final BattleResultScreen screen;

    StartGameListener(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        SoundPlayer.play("u_buttom.ogg");
        screen.resetStage(false);
        BattleResultScreen.setLayersVisible(false);
        BattleResultScreen.clearStatics();

        BattleResultScreen.player.stopFly();

        AlphaAction fadeAction = Actions.alpha(0.0f, 0.3f);
        Action removeAction = ConditionalAction.of(new HideTopAction(this));
        screen.overlayGroup.addAction(Actions.sequence(fadeAction, removeAction));

        DelayAction delayAction = Actions.delay(2.0f);
        Action finishAction = ConditionalAction.of(new StartGameFinishAction(this));
        BattleResultScreen.stageRoot.addAction(Actions.sequence(delayAction, finishAction));
    }

    @Override
    public final boolean onPress() {
        return true;
    }
}
