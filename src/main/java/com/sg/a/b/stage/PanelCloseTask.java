package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Per-frame shrink of the shield bar; at zero width it resets the shield widgets, switches to mode
 * 4 and sets subStep 4.
 */
final class PanelCloseTask implements Runnable {
    final BattleResultScreen screen;
    final Actor actor;

    PanelCloseTask(BattleResultScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public final void run() {
        BattleResultScreen.updateCloseAnim(screen);
        // The bar's width is taken from shieldBarWidth, which updateCloseAnim changes each frame.
        screen.shieldBar.setRectangle(BattleResultScreen.atlas2.findRegion("092").getRegionX(),
                BattleResultScreen.atlas2.findRegion("092").getRegionY() - screen.shieldBar.getHeight(),
                screen.shieldBarWidth, screen.shieldBar.getHeight());
        // The <= test also catches a width that overshoots below zero.
        if (screen.shieldBarWidth <= 0.0F) {
            screen.shieldPanel.clear();
            screen.shieldBar.clear();
            BattleResultScreen.setLayersVisible(false);
            SceneManager.addActor(Layer.top, screen.shieldPanel);
            SceneManager.addActor(Layer.top, screen.shieldBar);
            actor.clear();
            SceneManager.addActor(Layer.top, actor);
            BattleResultScreen.setMode(4);
            screen.subStep = 4;
        }
    }
}
