/*
 * First step of a reward claim: it spawns the panel's claimParticle at the background image's
 * position inside the panel group, then adds the click action's extra actor to the top layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class RewardEffectCallback implements ActionStep {
   final RewardClickAction action;

   RewardEffectCallback(RewardClickAction action) {
      this.action = action;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      this.action.owner.claimParticle.spawnIn(this.action.page.getX(), this.action.page.getY(), this.action.group);
      SceneManager.addToLayer(Layer.top, this.action.actor);
      return true;
   }
}
