/*
 * Action step that spawns a coin effect into the shared message group at the source image's
 * position, read when the step runs rather than when it is built.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ActionStep;

final class CoinFlyCallback implements ActionStep {
   final ImageActor source;

   CoinFlyCallback(ImageActor actor) {
      this.source = actor;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      Config.coinEffects.spawn(this.source.getX(), this.source.getY(), Config.messageGroup);
      return true;
   }
}
