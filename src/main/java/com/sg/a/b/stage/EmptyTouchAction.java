/*
 * Button listener kept with its Config screen. A click reads GameMain.currentStage into a local
 * variable, and onPress returns false without playing a sound.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonListener;
import com.sg.brironor.core.reward.PlatformCallback;

final class EmptyTouchAction extends ButtonListener {
   final Config screen;

   EmptyTouchAction(Config screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      PlatformCallback stage = GameMain.currentStage;
   }

   @Override
   public final boolean onPress() {
      return false;
   }
}
