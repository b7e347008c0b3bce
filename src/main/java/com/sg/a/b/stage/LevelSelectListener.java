/*
 * Opens a tip dialog on the battle result screen for the level number this button was built with.
 * Pressing plays the button sound and returns false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class LevelSelectListener extends ButtonListener {
   final int level;
   final BattleResultScreen screen;

   LevelSelectListener(BattleResultScreen screen, int level) {
      this.screen = screen;
      this.level = level;
   }

   @Override
   public final boolean onPress() {
      SoundPlayer.play("u_buttom.ogg");
      return false;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Levels 6 and 11 pass 1 and 1 as the first two arguments, and levels 1 to 5, 7 to 10 and 12
      // pass 0 and 0. Any other level, such as 0 or 13, opens nothing. For example, level 7 calls
      // showTipDialog(screen, 0, 0, 7).
      switch(this.level) {
      case 1:
         BattleResultScreen.showTipDialog(this.screen, 0, 0, this.level);
         break;
      case 2:
         BattleResultScreen.showTipDialog(this.screen, 0, 0, this.level);
         break;
      case 3:
      case 7:
         BattleResultScreen.showTipDialog(this.screen, 0, 0, this.level);
         break;
      case 4:
         BattleResultScreen.showTipDialog(this.screen, 0, 0, this.level);
         break;
      case 5:
         BattleResultScreen.showTipDialog(this.screen, 0, 0, this.level);
         break;
      case 6:
      case 11:
         BattleResultScreen.showTipDialog(this.screen, 1, 1, this.level);
         break;
      case 8:
         BattleResultScreen.showTipDialog(this.screen, 0, 0, this.level);
         break;
      case 9:
         BattleResultScreen.showTipDialog(this.screen, 0, 0, this.level);
         break;
      case 10:
         BattleResultScreen.showTipDialog(this.screen, 0, 0, this.level);
         break;
      case 12:
         BattleResultScreen.showTipDialog(this.screen, 0, 0, this.level);
      }

   }
}
