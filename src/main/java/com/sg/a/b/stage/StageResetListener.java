/*
 * Touch listener that works on release. It spends one death dash, resets the stage and sets
 * bonusActive2. On a stage of type 21 it also raises the bonus counter. It then shows step 3 and
 * clears the gift animation, bubble and given root, and takes them and the gift hint off the ui
 * layer. Last, it adds one bonus coin.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class StageResetListener extends InputListener {
    final BattleResultScreen screen;
    final Actor root;

    StageResetListener(BattleResultScreen screen, Actor root) {
        this.screen = screen;
        this.root = root;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer,
            int button) {
        // Returning true claims the touch; scene2d only sends touchUp to a listener whose
        // touchDown returned true.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameContext.gameData.setDeathDashes(GameContext.gameData.getDeathDashes() - 1);
        screen.resetStage(false);
        BattleResultScreen.bonusActive2 = true;

        if (((LevelInfo) GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).type == 21) {
            BattleResultScreen.bonusCounter = BattleResultScreen.bonusCounter + 1;
        }
        BattleResultScreen.showStep(3);
        screen.giftAnimation.clear();
        screen.giftBubble.clear();
        root.clear();
        SceneManager.removeFromLayer(Layer.ui, screen.giftAnimation);
        SceneManager.removeFromLayer(Layer.ui, screen.giftBubble);
        SceneManager.removeFromLayer(Layer.ui, screen.giftHint);
        SceneManager.removeFromLayer(Layer.ui, root);
        BattleResultScreen.bonusCoins = BattleResultScreen.bonusCoins + 1;
    }
}
