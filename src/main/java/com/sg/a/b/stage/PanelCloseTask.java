/*
 * Per-frame task for the soul bar. After updateCloseAnim advances dropOffset, it resizes
 * giftSoulSprite at the "092" region's x. The sprite's y is the region's y minus the sprite's
 * height. Once the width is zero or less, it clears the soul widgets and the driving actor, takes
 * them off the top layer, switches to mode 4 and sets subStep 4.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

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
        // The bar's width is taken from dropOffset, which updateCloseAnim changes each frame.
        screen.giftSoulSprite.setRectangle(BattleResultScreen.atlas2.findRegion("092").getRegionX(),
                BattleResultScreen.atlas2.findRegion("092").getRegionY() - screen.giftSoulSprite.getHeight(),
                screen.dropOffset, screen.giftSoulSprite.getHeight());
        // The <= test also catches a step that overshoots below zero; a later paid revive in
        // GemPurchaseListener2 turns subStep 4 back into 0.
        if (screen.dropOffset <= 0.0F) {
            screen.giftSoul.clear();
            screen.giftSoulSprite.clear();
            BattleResultScreen.setLayersVisible(false);
            SceneManager.removeFromLayer(Layer.top, screen.giftSoul);
            SceneManager.removeFromLayer(Layer.top, screen.giftSoulSprite);
            actor.clear();
            SceneManager.removeFromLayer(Layer.top, actor);
            BattleResultScreen.setMode(4);
            screen.subStep = 4;
        }
    }
}
