/*
 * When the rank-list task finishes, the lottery pack is unloaded and the results screen switches
 * to GameMain.resultScreen before the base onFinish runs.
 */
package com.sg.a.b.stage;

import com.sg.brironor.GameMain;
import com.sg.a.a.reward.Assets;

final class SpinResultTask extends RankListScreen {
   final SpinButtonListener listener;

   SpinResultTask(SpinButtonListener listener) {
      this.listener = listener;
   }

   @Override
   public void onFinish() {
      Assets.unload("lottery.pack");
      listener.screen.switchTo(GameMain.resultScreen);
      super.onFinish();
   }
}
