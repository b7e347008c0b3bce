/*
 * Runs after SlideOutClickListener's shrink animation. It removes the dialog group and target from
 * the most layer, pauses the screen's steps if pauseOnClose is set, and restarts the hand action
 * on reviveImage if restoreHint is set.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class SlideOutTask implements ActionStep {
   final SlideOutClickListener listener;

   SlideOutTask(SlideOutClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      SceneManager.removeFromLayer(Layer.most, this.listener.group);
      SceneManager.removeFromLayer(Layer.most, this.listener.target);
      if(this.listener.pauseOnClose) {
         this.listener.screen.pauseSteps();
      }

      if(this.listener.restoreHint) {
         // Clearing first keeps the new hand action from running alongside any earlier one.
         this.listener.screen.reviveImage.clearActions();
         this.listener.screen.reviveImage.addAction(this.listener.screen.buildHandAction());
      }

      return true;
   }
}
