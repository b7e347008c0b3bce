/*
 * Button listener kept with its Config screen. A click sets StageProgress's index to 31, and
 * onPress plays nothing and returns false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.StageProgress;

final class EffectPlayAction extends ButtonListener {
   final Config screen;

   EffectPlayAction(Config screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      StageProgress.setIndex(31);
   }

   @Override
   public final boolean onPress() {
      return false;
   }
}
