/*
 * Action step that empties the map layer, clears the host's scene, resets its HUD and sets its
 * state to 7, in that order.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ToMapCallback implements ActionStep {
   final Config host;

   ToMapCallback(Config host) {
      this.host = host;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      SceneManager.clearLayer(Layer.map);
      this.host.clearScene();
      this.host.resetHud();
      this.host.state = 7;
      return true;
   }
}
