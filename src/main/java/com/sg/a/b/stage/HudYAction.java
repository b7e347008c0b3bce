/*
 * Button listener that calls showHudY on its Config screen when clicked; onPress plays no sound
 * and returns false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;

final class HudYAction extends ButtonListener {
   final Config screen;

   HudYAction(Config screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.screen.showHudY();
   }

   @Override
   public final boolean onPress() {
      return false;
   }
}
