/*
 * Final step after the item panel fades. If finalPhaseFlag is set, it saves records and shows the
 * lottery boxes. Otherwise it hides the layers, saves records, resets sceneMode to 0 and switches
 * to the result screen. Both paths then unload the statistics atlas and detach and clear
 * itemGroup.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.GameMain;
import com.sg.a.a.reward.Assets;
import com.sg.brironor.action.ActionStep;

final class ShakeFinishTask implements ActionStep {
   final ShakeClickListener listener;

   ShakeFinishTask(ShakeClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      if(BattleResultScreen.finalPhaseFlag) {
         BattleResultScreen.saveRecords(this.listener.screen);
         BattleResultScreen.showLotteryBoxes(this.listener.screen);
      } else {
         BattleResultScreen.setLayersVisible(false);
         BattleResultScreen.saveRecords(this.listener.screen);
         Config.sceneMode = 0;
         this.listener.screen.setScreen(GameMain.resultScreen);
         BattleResultScreen.finalPhaseFlag = false;
      }

      Assets.unloadAtlas("statistics.pack");
      this.listener.screen.itemGroup.remove();
      this.listener.screen.itemGroup.clear();
      return true;
   }
}
