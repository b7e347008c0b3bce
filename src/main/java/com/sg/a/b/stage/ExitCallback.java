/*
 * Action step that tears this stage down and returns to the intro screen: it calls
 * SceneManager.clearAll, unloads the 12.jpg asset and releases each effect the host still holds
 * before switching screens.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.GameMain;
import com.sg.brironor.action.ActionStep;

final class ExitCallback implements ActionStep {
   final Config host;

   ExitCallback(Config host) {
      this.host = host;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      SceneManager.clearAll();
      Assets.unload("12.jpg");
      // Each effect is released only if present, and its reference is then cleared, so a later
      // exit does not release the same effect a second time.
      if (this.host.firstEffect != null) {
         this.host.firstEffect.release();
         Config.clearFirstEffect(this.host);
      }

      if (this.host.secondEffect != null) {
         this.host.secondEffect.release();
         Config.clearSecondEffect(this.host);
      }

      if (this.host.thirdEffect != null) {
         this.host.thirdEffect.release();
         Config.clearThirdEffect(this.host);
      }

      if (this.host.spawnEffect != null) {
         this.host.spawnEffect.release();
         this.host.spawnEffect = null;
      }

      this.host.setScreen(GameMain.introScreen);
      return true;
   }
}
