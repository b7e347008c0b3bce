/*
 * Per-frame countdown for the revive offer: decreaseFadeTimer lowers fadeTimer, which also sets
 * the revive bar's width. When it runs out, the image stops taking touches and is cleared. Then
 * either finishSteps runs or the confirm dialog opens with an optional hand hint. Any fire effect
 * is also released.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Touchable;

final class TimerUpdateTask implements Runnable {
    final BattleResultScreen screen;

    TimerUpdateTask(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        BattleResultScreen.decreaseFadeTimer(screen);

        // Once fadeTimer reaches zero this block runs on every later frame too, unless
        // decreaseFadeTimer changes that.
        if (screen.fadeTimer <= 0.0F) {
            screen.reviveImage.setTouchable(Touchable.disabled);
            screen.reviveImage.clear();
            if (Flags.autoFinishEnabled) {
                screen.finishSteps();
            } else {
                screen.showConfirmDialog(false, true);
                if (Flags.handGuideEnabled) {
                    screen.showHand();
                }
            }

            if (screen.fireEffect != null) {
                screen.fireEffect.release();
                BattleResultScreen.clearEffect(screen);
            }
        }

        // The bar is resized after the expiry check on every run, so once fadeTimer is at or below
        // zero its width is zero or negative.
        screen.reviveImage.setRectangle(
                screen.battleAtlas.findRegion("3").getRegionX(),
                screen.battleAtlas.findRegion("3").getRegionY() - screen.reviveImage.getHeight(),
                screen.fadeTimer,
                screen.reviveImage.getHeight());
    }
}
