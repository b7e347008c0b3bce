/*
 * Step run after the shop panel slides away: it returns the host to state 0 in mode 0 or state 1
 * in mode 1, leaves the state as it is in any other mode, then clears the particle layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ShopPanelCloseCallback implements ActionStep {
   final ShopPanelListener listener;

   ShopPanelCloseCallback(ShopPanelListener host) {
      this.listener = host;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      if (Config.mode == 0) {
         this.listener.host.state = 0;
      } else if (Config.mode == 1) {
         this.listener.host.state = 1;
      }

      SceneManager.clearLayer(Layer.particle);
      return true;
   }
}
