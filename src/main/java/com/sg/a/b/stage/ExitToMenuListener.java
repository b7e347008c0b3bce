/*
 * Leaves the battle result screen. Pressing plays the button sound. A click unloads the statistics
 * atlas and background texture and releases the drop effect if one exists, then either shows a
 * rank list or switches straight to the result screen.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

final class ExitToMenuListener extends ButtonListener {
   final BattleResultScreen screen;

   ExitToMenuListener(BattleResultScreen screen) {
      this.screen = screen;
   }

   @Override
   public final boolean onPress() {
      SoundPlayer.play("u_buttom.ogg");
      return false;
   }

   @Override
   public final void onClick(InputEvent event) {
      Assets.unloadAtlas("statistics.pack");
      Assets.unloadTexture("12.jpg");
      if(this.screen.dropEffect2 != null) {
         this.screen.dropEffect2.release();
         // Clearing the reference after the release lets a later click skip the release.
         this.screen.dropEffect2 = null;
      }

      if(BattleResultScreen.scoreUpdated) {
         ExitToMenuTask rankList = new ExitToMenuTask(this);
         rankList.loadAssets();
         SceneManager.addToLayer(Layer.top, rankList);
      } else {
         this.screen.setScreen(GameMain.resultScreen);
      }
   }
}
