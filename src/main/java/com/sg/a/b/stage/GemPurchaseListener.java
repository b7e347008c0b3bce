/*
 * Handles the confirm button of a gem-priced offer. If the stored gem count covers the panel's
 * sideOffset price, it deducts the price, caches the new balance, applies the panel's pending
 * action and refreshes the display. Otherwise it shows a toast and calls the panel's
 * insufficient-gems handler. Either way the popup group and its handler are then removed from the
 * top layer.
 */
package com.sg.a.b.stage;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.widget.ShapeGroup;

final class GemPurchaseListener extends ButtonListener {

    final Config panel;
    final Group group;
    final ShapeGroup handler;

    GemPurchaseListener(Config panel, Group group, ShapeGroup handler) {
        this.panel = panel;
        this.group = group;
        this.handler = handler;
    }

    @Override
    public final void onClick(InputEvent event) {
        boolean success = false;

        // A balance equal to the price is enough; only a strictly smaller one fails.
        if (GameContext.gameData.getGems() < panel.sideOffset) {
            Config.showToast(
                    "钻石不足！~",
                    Config.font,
                    new Color(1f, 1f, 1f, 1f),
                    60f);
            panel.onInsufficientGems();
        } else {
            // The balance is read again after the write, so the cache gets the stored value; the
            // paid offer is then granted and saved.
            GameContext.gameData.setGems(GameContext.gameData.getGems() - panel.sideOffset);
            panel.cachedGems = GameContext.gameData.getGems();
            panel.applyPendingAction();
            success = true;
        }

        if (success) {
            panel.refreshDisplay();
        }

        // Runs on both outcomes, so the popup closes even when the purchase fails.
        SceneManager.removeFromLayer(Layer.top, group);
        SceneManager.removeFromLayer(Layer.top, handler);
    }

    @Override
    public final boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		return false;
	}
}
