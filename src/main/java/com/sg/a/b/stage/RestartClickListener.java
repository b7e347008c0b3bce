/*
 * Button listener that plays the button sound on press and returns false. A click opens the
 * screen's tip dialog with 0 for all three arguments after the screen.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class RestartClickListener extends ButtonListener {
   final BattleResultScreen screen;

   RestartClickListener(BattleResultScreen screen) {
      this.screen = screen;
   }

   @Override
   public final boolean onPress() {
      SoundPlayer.play("u_buttom.ogg");
      return false;
   }

   @Override
   public final void onClick(InputEvent event) {
      BattleResultScreen.showTipDialog(this.screen, 0, 0, 0);
   }
}
