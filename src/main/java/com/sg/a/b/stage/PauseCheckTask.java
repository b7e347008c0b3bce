package com.sg.a.b.stage;

import com.sg.brironor.engine.reward.LoadCallback;

/**
 * The battle's BACK action: opens the pause dialog (on the revive panel the give-up dialog) and
 * the optional hand hint only while updates are not paused.
 */
final class PauseCheckTask extends LoadCallback {
    final BattleResultScreen screen;

    PauseCheckTask(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onLoaded() {
        if (!Flags.updatePaused) {
            // On the revive panel the back key offers to give up the run instead.
            if (BattleResultScreen.mode == 2 && screen.battleLayer != null && screen.battleLayer.hasParent()) {
                BattleResultScreen.showGiveUpDialog(screen);
            } else {
                BattleResultScreen.showPauseDialog(screen);
            }
            if (Flags.handGuideEnabled) {
                screen.showHand();
            }
        }
    }
}
