/*
 * Once loading finishes, this stops the music, clears the UI layer and has the owning cutscene
 * screen switch to the result screen held by GameMain.
 */
package com.sg.a.b.stage;

import com.sg.brironor.GameMain;
import com.sg.brironor.engine.reward.LoadCallback;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

final class BackToMenuCallback extends LoadCallback {
   final CutsceneScreen owner;

   BackToMenuCallback(CutsceneScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void onLoaded() {
      SoundPlayer.stopMusic();
      SceneManager.clearLayer(Layer.ui);
      this.owner.switchTo(GameMain.resultScreen);
   }
}
