/*
 * Per-frame task for the gift bubble on the ui layer. After updateFlyingItems advances the screen,
 * the bubble is resized at the "092" region's origin. The tear-down runs once the width reaches
 * zero or the game is over. It clears the gift animation, the bubble and the driving actor, and
 * takes them and the gift hint off the ui layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.Player;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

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
        // The width follows giftBubbleWidth, so the image shrinks as the offset drops toward zero.
        screen.giftBubble.setRectangle(
                BattleResultScreen.atlas2.findRegion("092").getRegionX(),
                BattleResultScreen.atlas2.findRegion("092").getRegionY() - screen.giftBubble.getHeight(),
                screen.giftBubbleWidth, screen.giftBubble.getHeight());
        // The game-over check ends the bubble early even while some width is left.
        if (screen.giftBubbleWidth <= 0.0F || Player.isGameOver()) {
            screen.giftAnimation.clear();
            screen.giftBubble.clear();
            actor.clear();
            SceneManager.removeFromLayer(Layer.ui, screen.giftAnimation);
            SceneManager.removeFromLayer(Layer.ui, screen.giftBubble);
            SceneManager.removeFromLayer(Layer.ui, screen.giftHint);
            SceneManager.removeFromLayer(Layer.ui, actor);
        }
    }
}
