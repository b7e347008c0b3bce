/*
 * Branches on the name of the touched button once the confirm dialog has finished closing. A
 * button named "yes" clears every scene, marks Config as confirmed and switches to the intro
 * screen. Any other target clears the top layer, resets the panel and start state, sets the first
 * guide flag and saves the record.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.GameMain;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

final class ConfirmCallback implements ActionStep {

    final CloseTouchListener owner;
    final Actor target;

    ConfirmCallback(CloseTouchListener owner, Actor target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        // The selection is cleared on both paths, before the branch.
        GameContext.gameData.clearSelection();
        if(this.target.getName().equals("yes")) {
            SoundPlayer.play("u_btn_click.ogg");
            SceneManager.clearScenes();
            Config.confirmed = true;
            Config.pendingAction = 2;
            this.owner.owner.setScreen(GameMain.introScreen);
        }
        else {
            SoundPlayer.play("u_cancel.ogg");
            SceneManager.clearLayer(Layer.top);
            Config.pendingAction = 1;
            Config.pendingIndex = 1;
            Config.resetPanelState(this.owner.owner, 1);
            Config.closeStartPanel(this.owner.owner);
            // Guide flag 0 is set before the save so the stored record keeps it.
            GameContext.gameData.getGuideFlags()[0] = 1;
            Config.updateLayout(0, 0);
            SaveManager.saveRecord(GameContext.gameData);
        }

        return true;
    }
}
