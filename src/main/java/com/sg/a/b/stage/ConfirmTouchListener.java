/*
 * Handles the tap on the guide shown for panel type 1. It removes that guide and releases its
 * overlay effect, then shows the next guide step on the top layer, whose tap goes to
 * CoinRewardListener.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

final class ConfirmTouchListener extends InputListener {

    final OpenPanelCallback owner;

    ConfirmTouchListener(OpenPanelCallback owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Accepts every touch wherever it lands, so any tap on the guide moves it on.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        SceneManager.removeFromLayer(Layer.ui, this.owner.owner.owner.guideGroup);
        this.owner.owner.owner.dialogOverlay.release();
        SoundPlayer.play("u_btn_click.ogg");
        Config.setDialogVisible(this.owner.owner.owner, true);
        CoinRewardListener rewardListener = new CoinRewardListener(this);
        // The same guideGroup field is taken off the ui layer before this call and put on the top
        // layer after it.
        Config.showGuide(this.owner.owner.owner, this.owner.owner.owner.atlasD, "03", 699f, 173f, rewardListener);
        SceneManager.addToLayer(Layer.top, this.owner.owner.owner.guideGroup);
    }
}
