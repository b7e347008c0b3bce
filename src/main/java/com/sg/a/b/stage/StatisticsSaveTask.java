/*
 * Rank list screen made by StartGameFinishAction; after its parent's onFinish work, it moves the
 * result screen to GameMain.resultScreen.
 */
package com.sg.a.b.stage;

import com.sg.brironor.GameMain;

final class StatisticsSaveTask extends RankListScreen {
    final StartGameFinishAction action;

    StatisticsSaveTask(StartGameFinishAction action) {
        this.action = action;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        action.listener.screen.setScreen(GameMain.resultScreen);
    }
}
