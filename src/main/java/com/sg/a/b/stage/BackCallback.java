/*
 * Action step that calls SceneManager.clearAll and then leaves the screen: back to the map through
 * Config.returnToMap when Config.openedFromMap is set, otherwise to the intro screen.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.GameMain;
import com.sg.brironor.action.ActionStep;

final class BackCallback implements ActionStep {
   final Config host;

   BackCallback(Config host) {
      this.host = host;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      SceneManager.clearAll();
      if (Config.openedFromMap) {
         Config.returnToMap(this.host);
      } else {
         this.host.setScreen(GameMain.introScreen);
      }

      return true;
   }
}
