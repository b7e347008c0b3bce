/*
 * Button listener whose click sends its Config screen to page 0 through Config.goToPage; onPress
 * plays no sound and returns false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;

final class ResetPageAction extends ButtonListener {
   final Config screen;

   ResetPageAction(Config screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      Config.goToPage(this.screen, 0);
   }

   @Override
   public final boolean onPress() {
      return false;
   }
}
