/*
 * All the work happens in touchDown, which returns true to claim the touch, so touchUp is left
 * empty. Hiding the layers, taking the relay, refreshing the HUD and cancelling pending actions
 * all come before the new state and step. On a stage of type 21 the bonus counter rises, and every
 * touch adds one bonus coin.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Crystal counterpart of SwitchPanelListener: spends one crystal, marks state 3 and shows
 * step 1.
 */
final class SwitchPanelAltListener extends InputListener {
    final BattleResultScreen screen;

    SwitchPanelAltListener(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer,
            int button) {
        // The tear-down then removes both the relay widgets and the soul widgets, with their touch
        // areas, from the top layer. The soul widgets are null-checked before clear and remove,
        // but their removeFromLayer calls run either way.
        BattleResultScreen.setLayersVisible(false);
        GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() - 1);
        BattleResultScreen.refreshHud(screen);
        screen.cancelActions();
        screen.state = 3;
        if (((LevelInfo) GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).type == 21) {
            BattleResultScreen.bonusCounter = BattleResultScreen.bonusCounter + 1;
        }
        BattleResultScreen.showStep(1);
        screen.giftRelay.clear();
        screen.giftRelay.remove();
        screen.giftRelaySprite.clear();
        screen.giftRelaySprite.remove();
        SceneManager.removeFromLayer(Layer.top, screen.giftRelay);
        SceneManager.removeFromLayer(Layer.top, screen.giftRelaySprite);
        if (screen.giftSoulSprite != null) {
            screen.giftSoulSprite.clear();
            screen.giftSoulSprite.remove();
        }
        if (screen.giftSoul != null) {
            screen.giftSoul.clear();
            screen.giftSoul.remove();
        }
        SceneManager.removeFromLayer(Layer.top, screen.giftSoul);
        SceneManager.removeFromLayer(Layer.top, screen.giftSoulSprite);
        BattleResultScreen.bonusCoins = BattleResultScreen.bonusCoins + 1;
        SceneManager.removeFromLayer(Layer.top, screen.giftRelayArea);
        SceneManager.removeFromLayer(Layer.top, screen.giftSoulArea);
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
            int button) {
    }
}
