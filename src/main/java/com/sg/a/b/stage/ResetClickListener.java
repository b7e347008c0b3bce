/*
 * Button listener that accepts a press silently, returning true without a sound, and on click
 * opens the battle result screen's service dialog.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;

final class ResetClickListener extends ButtonListener {
   final BattleResultScreen screen;

   ResetClickListener(BattleResultScreen screen) {
      this.screen = screen;
   }

   @Override
   public final boolean onPress() {
      return true;
   }

   @Override
   public final void onClick(InputEvent event) {
      BattleResultScreen.showServiceDialog(this.screen);
   }
}
