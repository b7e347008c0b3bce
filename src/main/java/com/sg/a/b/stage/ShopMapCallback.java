/*
 * Delayed step of the shop's "shop" tap: it empties the map layer, then moves the host, reached
 * through the listener, to state 3.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ShopMapCallback implements ActionStep {
   final ShopClickListener listener;

   ShopMapCallback(ShopClickListener host) {
      this.listener = host;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      SceneManager.clearLayer(Layer.map);
      this.listener.host.changeState(3);
      return true;
   }
}
