/*
 * Action step that starts a 0.25-second fade of one image to full transparency and shows the
 * fragment reward for the stored index.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ActionStep;

final class FadeOutTask implements ActionStep {
   final int index;
   final ImageActor image;
   final BattleResultScreen screen;

   FadeOutTask(BattleResultScreen screen, ImageActor image, int index) {
      this.screen = screen;
      this.image = image;
      this.index = index;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      AlphaAction fade = Actions.alpha(0.0F, 0.25F);
      this.image.addAction(fade);
      // addAction only queues the fade, so the reward is shown at once rather than after the image
      // has faded.
      BattleResultScreen.showFragmentReward(this.screen, this.index);
      return true;
   }
}
