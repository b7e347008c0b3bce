package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;

/**
 * Button listener that goes back to page 0.
 */
final class ResetPageAction extends ButtonListener {
   final GameConfig screen;

   ResetPageAction(GameConfig screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      GameConfig.goToPage(this.screen, 0);
   }

   @Override
   public final boolean onPress() {
      // Returns false, so the touch is not consumed.
      return false;
   }
}
