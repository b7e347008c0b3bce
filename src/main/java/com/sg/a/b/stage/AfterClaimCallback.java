package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Runs after the panel has shrunk in the panel flow. It clears the top layer and, in reward mode 1
 * with a non-zero level, applies that reward and refreshes the screen.
 */
final class AfterClaimCallback implements ActionStep {
    final GiftClaimListener outer;

    AfterClaimCallback(GiftClaimListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean run(float interval, Actor target) {
        SceneManager.clearLayer(Layer.top);
        if (Config.rewardMode == 1 && Config.rewardLevel != 0) {
            Config.applyReward(this.outer.owner.outer.owner, Config.rewardLevel);
            this.outer.owner.outer.owner.refresh();
        }

        return true;
    }
}
