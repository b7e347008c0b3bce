package com.sg.a.b.stage;

import com.sg.brironor.engine.reward.PeriodicTask;

/**
 * Periodic check that runs auto-play and the optional hand hint only while updates are not paused.
 */
final class PauseCheckTask extends PeriodicTask {
    final BattleResultScreen screen;

    PauseCheckTask(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        if (!Flags.updatePaused) {
            BattleResultScreen.updateAutoPlay(screen);
            if (Flags.handGuideEnabled) {
                screen.showHand();
            }
        }
    }
}
