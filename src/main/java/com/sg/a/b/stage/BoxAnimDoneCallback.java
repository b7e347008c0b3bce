/*
 * Final step of the box shake: it detaches and empties the listener's group, then asks the results
 * screen to show the lottery result, returning false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class BoxAnimDoneCallback implements ActionStep {
   final BoxClickListener listener;

   BoxAnimDoneCallback(BoxClickListener listener) {
      this.listener = listener;
   }

   public boolean run(float delta, Actor actor) {
      listener.group.remove();
      listener.group.clear();
      BattleResultScreen.showLotteryResult(listener.screen);
      return false;
   }
}
