/*
 * Soul-side partner of SwitchPanelAltListener. All the work happens in touchDown, which returns
 * true to claim the touch, and touchUp is empty. The soul-burn count drops, subStep becomes 3 and
 * pending actions are cancelled, then a step is shown. On a stage of type 21 the bonus counter
 * rises first. After the widgets are torn down, one bonus coin is added and the layers are hidden.
 * Both touch areas come off the top layer last.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Touch handler that spends one shield, marks subStep 3 and takes the shield and crystal widgets
 * off the top layer.
 */
final class SwitchPanelListener extends InputListener {
    final BattleResultScreen screen;

    SwitchPanelListener(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer,
            int button) {
        GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() - 1);
        screen.subStep = 3;
        screen.cancelActions();
        if (((LevelInfo) GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).type == 21) {
            BattleResultScreen.bonusCounter = BattleResultScreen.bonusCounter + 1;
        }
        // Unlike the crystal listener, which always shows step 1, the step shown here is taken
        // from the screen's pendingShowStep field.
        BattleResultScreen.showStep(screen.pendingShowStep);
        screen.giftSoulSprite.clear();
        screen.giftSoulSprite.remove();
        screen.giftSoul.clear();
        screen.giftSoul.remove();
        SceneManager.removeFromLayer(Layer.top, screen.giftSoul);
        SceneManager.removeFromLayer(Layer.top, screen.giftSoulSprite);
        // The crystal widgets may be absent, so clearing and removing them is null-guarded; the
        // later removeFromLayer calls are not.
        if (screen.giftRelay != null) {
            screen.giftRelay.clear();
            screen.giftRelay.remove();
        }
        if (screen.giftRelaySprite != null) {
            screen.giftRelaySprite.clear();
            screen.giftRelaySprite.remove();
        }
        SceneManager.removeFromLayer(Layer.top, screen.giftRelay);
        SceneManager.removeFromLayer(Layer.top, screen.giftRelaySprite);
        BattleResultScreen.bonusCoins = BattleResultScreen.bonusCoins + 1;
        BattleResultScreen.setLayersVisible(false);
        SceneManager.removeFromLayer(Layer.top, screen.giftSoulArea);
        SceneManager.removeFromLayer(Layer.top, screen.giftRelayArea);
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
            int button) {
    }
}
