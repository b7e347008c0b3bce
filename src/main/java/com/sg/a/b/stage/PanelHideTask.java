/*
 * Each run calls updateHideAnim first, then resizes giftRelaySprite to giftRelayWidth. Its x is
 * the "092" region's x, and its y is the region's y minus the sprite height. When the width falls
 * to zero or below, the layers are hidden. The relay widgets and the driving actor are then
 * detached, cleared and taken off the top layer. GemPurchaseListener2 turns the state 4 set here
 * back to 0 after a paid revive.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

/**
 * Per-frame shrink of the crystal bar; at zero width it rebuilds the crystal widgets, switches to
 * mode 4 and sets state 4.
 */
final class PanelHideTask implements Runnable {
    final BattleResultScreen screen;
    final Actor actor;

    PanelHideTask(BattleResultScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public final void run() {
        BattleResultScreen.updateHideAnim(screen);
        screen.giftRelaySprite.setRectangle(BattleResultScreen.atlas2.findRegion("092").getRegionX(),
                BattleResultScreen.atlas2.findRegion("092").getRegionY() - screen.giftRelaySprite.getHeight(),
                screen.giftRelayWidth, screen.giftRelaySprite.getHeight());
        // The <= check also ends the shrink when the width overshoots below zero.
        if (screen.giftRelayWidth <= 0.0F) {
            BattleResultScreen.setLayersVisible(false);
            screen.giftRelay.clear();
            screen.giftRelay.remove();
            screen.giftRelaySprite.clear();
            screen.giftRelaySprite.remove();
            SceneManager.removeFromLayer(Layer.top, screen.giftRelay);
            SceneManager.removeFromLayer(Layer.top, screen.giftRelaySprite);
            actor.clear();
            SceneManager.removeFromLayer(Layer.top, actor);
            BattleResultScreen.setMode(4);
            screen.state = 4;
        }
    }
}
