/*
 * Step queued 0.3 seconds after a "buy1" purchase; it calls Config.refreshShop on the listener's
 * host with false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ShopResumeCallback implements ActionStep {
   final ShopClickListener listener;

   ShopResumeCallback(ShopClickListener host) {
      this.listener = host;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      Config.refreshShop(this.listener.host, false);
      return true;
   }
}
