/*
 * Handles the paid revive button on the battle result screen. onPress nudges the button down and
 * left, and onClick moves it back. If the player holds enough gems for the current cost, the gems
 * are deducted and the battle layer and any fire effect are removed. The revive count then grows,
 * and a state or subStep of 4 is reset to 0 before step 4 is shown. Otherwise the revive image's
 * actions are stopped, the revive offer or the exit dialog opens, and a not-enough-gems message
 * appears.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

final class GemPurchaseListener2 extends ButtonListener {
    final BattleResultScreen screen;
    final ButtonActor button;

    GemPurchaseListener2(BattleResultScreen screen, ButtonActor button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        SoundPlayer.play("u_buttom.ogg");
        // Shifts the button back by (2, 1), undoing the pressed look of onPress.
        button.setPosition(button.getX() + 2.0f, button.getY() + 1.0f);

        // Revive cost grows by 20 gems per revive, capped at 100
        if (GameContext.gameData.getGems() >= Math.min(100, (screen.reviveCount + 1) * 20)) {
            // Worked cost: with reviveCount 2 the price is min(100, 3 × 20) = 60 gems; from
            // reviveCount 4 onward it stays at 100.
            GameContext.gameData.setGems(GameContext.gameData.getGems() - Math.min(100, (screen.reviveCount + 1) * 20));
            SceneManager.removeFromLayer(Layer.top, screen.battleLayer);
            if (screen.fireEffect != null) {
                screen.fireEffect.release();
                BattleResultScreen.clearEffect(screen);
            }
            BattleResultScreen.setLayersVisible(false);
            // The count rises only after the gems are taken, so the next check sees the higher
            // price.
            screen.reviveCount++;
            BattleResultScreen.refreshHud(screen);
            screen.cancelActions();

            if (screen.state == 4) {
                screen.state = 0;
            }
            if (screen.subStep == 4) {
                screen.subStep = 0;
            }

            BattleResultScreen.playSound(4, 1);
            BattleResultScreen.showStep(4);

            if (Flags.reviveTextEnabled) {
                GameMain.currentStage.logEvent("复活");
            }
        } else {
            screen.reviveImage.clearActions();
            if (Flags.purchaseEnabled && Flags.reviveOfferEnabled) {
                BattleResultScreen.applyState(screen);
            } else {
                screen.showExitDialog(true, false, false);
            }
            Config.showMessage("钻石不足！~", Config.font, new Color(1.0f, 1.0f, 1.0f, 1.0f), 60.0f);
        }
    }

    @Override
    public final boolean onPress() {
        button.setPosition(button.getX() - 2.0f, button.getY() - 1.0f);
        return true;
    }
}
