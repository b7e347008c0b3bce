package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Crystal counterpart of SwitchPanelListener: spends one crystal, marks crystalStep 3 and shows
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
        BattleResultScreen.setLayersVisible(false);
        // The crystal count is lowered without a floor check.
        GameContext.gameData.setCrystalCount(GameContext.gameData.getCrystalCount() - 1);
        BattleResultScreen.refreshPanels(screen);
        screen.cancelActions();
        screen.crystalStep = 3;
        if (((LevelInfo) GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getStageId()))).type == 21) {
            BattleResultScreen.bonusCounter = BattleResultScreen.bonusCounter + 1;
        }
        BattleResultScreen.showStep(1);
        screen.crystalPanel.clear();
        screen.crystalPanel.remove();
        screen.crystalBar.clear();
        screen.crystalBar.remove();
        SceneManager.addActor(Layer.top, screen.crystalPanel);
        SceneManager.addActor(Layer.top, screen.crystalBar);
        // Only the shield widgets are null-guarded here, because the crystal widgets were already
        // used above.
        if (screen.shieldBar != null) {
            screen.shieldBar.clear();
            screen.shieldBar.remove();
        }
        if (screen.shieldPanel != null) {
            screen.shieldPanel.clear();
            screen.shieldPanel.remove();
        }
        SceneManager.addActor(Layer.top, screen.shieldPanel);
        SceneManager.addActor(Layer.top, screen.shieldBar);
        BattleResultScreen.bonusCoins = BattleResultScreen.bonusCoins + 1;
        // The top actors are added in the reverse order from SwitchPanelListener.
        SceneManager.addActor(Layer.top, screen.topExtraActor);
        SceneManager.addActor(Layer.top, screen.topActor);
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
            int button) {
    }
}
