/*
 * Rank list shown by ExitToMenuListener; once it finishes, it switches that listener's screen to
 * the result screen.
 */
package com.sg.a.b.stage;

import com.sg.brironor.GameMain;

final class ExitToMenuTask extends RankListScreen {
   final ExitToMenuListener listener;

   ExitToMenuTask(ExitToMenuListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onFinish() {
      super.onFinish();
      this.listener.screen.setScreen(GameMain.resultScreen);
   }
}
