package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonListener;

/**
 * OK of the versus score panel: rolls the outcome and the bonuses, then shows the win or lose
 * result.
 */
final class ScoreConfirmListener extends ButtonListener {
   final BattleResultScreen screen;

   ScoreConfirmListener(BattleResultScreen screen) {
      this.screen = screen;
   }

   public void onClick(InputEvent event) {
      BattleResultScreen.rollReward(screen);
      BattleResultScreen.showResult(screen);
   }

   @Override
   public boolean onPress() {
      SoundPlayer.play("u_buttom.ogg");
      return true;
   }
}
