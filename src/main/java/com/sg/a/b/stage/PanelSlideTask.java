package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.Player;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Per-frame slide step for the left panel image; once the width reaches zero or the game ends, the
 * panels are rebuilt on the ui layer.
 */
final class PanelSlideTask implements Runnable {
    final BattleResultScreen screen;
    final Actor actor;

    PanelSlideTask(BattleResultScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public final void run() {
        BattleResultScreen.updateFlyingItems(screen);
        // The width follows panelOffset, so the image shrinks as the offset drops toward zero.
        screen.panelImage.setRectangle(
                BattleResultScreen.atlas2.findRegion("092").getRegionX(),
                BattleResultScreen.atlas2.findRegion("092").getRegionY() - screen.panelImage.getHeight(),
                screen.panelOffset, screen.panelImage.getHeight());
        // The game-over check ends the slide early even while the offset is still positive.
        if (screen.panelOffset <= 0.0F || Player.isGameOver()) {
            screen.leftPanel.clear();
            screen.panelImage.clear();
            actor.clear();
            SceneManager.addActor(Layer.ui, screen.leftPanel);
            SceneManager.addActor(Layer.ui, screen.panelImage);
            SceneManager.addActor(Layer.ui, screen.panelFrame);
            SceneManager.addActor(Layer.ui, actor);
        }
    }
}
