package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Touch handler that spends one shield, marks subStep 3 and moves the shield and crystal widgets
 * back onto the top layer.
 */
final class SwitchPanelListener extends InputListener {
    final BattleResultScreen screen;

    SwitchPanelListener(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer,
            int button) {
        // The shield count is lowered with no floor check, so it can go below zero.
        GameContext.gameData.setShieldCount(GameContext.gameData.getShieldCount() - 1);
        screen.subStep = 3;
        screen.cancelActions();
        if (((LevelInfo) GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getStageId()))).type == 21) {
            BattleResultScreen.bonusCounter = BattleResultScreen.bonusCounter + 1;
        }
        // Jumps to whatever step the screen has stored in nextStep rather than a fixed step.
        BattleResultScreen.showStep(screen.nextStep);
        screen.shieldBar.clear();
        screen.shieldBar.remove();
        screen.shieldPanel.clear();
        screen.shieldPanel.remove();
        SceneManager.addActor(Layer.top, screen.shieldPanel);
        SceneManager.addActor(Layer.top, screen.shieldBar);
        // The crystal widgets may be absent, so clearing and removing them is null-guarded; the
        // later addActor calls are not.
        if (screen.crystalPanel != null) {
            screen.crystalPanel.clear();
            screen.crystalPanel.remove();
        }
        if (screen.crystalBar != null) {
            screen.crystalBar.clear();
            screen.crystalBar.remove();
        }
        SceneManager.addActor(Layer.top, screen.crystalPanel);
        SceneManager.addActor(Layer.top, screen.crystalBar);
        BattleResultScreen.bonusCoins = BattleResultScreen.bonusCoins + 1;
        BattleResultScreen.setLayersVisible(false);
        SceneManager.addActor(Layer.top, screen.topActor);
        SceneManager.addActor(Layer.top, screen.topExtraActor);
        // Returns true to consume the touch; touchUp does nothing.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
            int button) {
    }
}
