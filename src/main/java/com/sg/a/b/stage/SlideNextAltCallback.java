/*
 * Slides the paged view forward one role. The next item starts 200 to the right and transparent,
 * then slides left while fading in, as the current item slides left fading out and then jumps
 * back.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.sg.brironor.action.ActionStep;
import com.sg.belnerel.ImageActor;

final class SlideNextAltCallback implements ActionStep {
   final PagedView view;

   final Array items;

   SlideNextAltCallback(PagedView view, Array items) {
      this.view = view;
      this.items = items;
   }

   public boolean run(float delta, Actor actor) {
      // Wraps past the last role to 0, so with roleCount 3 and role 2 selected the next role is 0.
      int i = view.selectedRole + 1;
      if(i > view.roleCount - 1) {
         i = 0;
      }

      ((ImageActor)items.get(i)).setVisible(true);
      ((ImageActor)items.get(i)).moveBy(200.0F, 0.0F);
      ((ImageActor)items.get(i)).addAction(Actions.alpha(0.0F));
      ((ImageActor)items.get(view.selectedRole)).addAction(Actions.sequence(new Action[]{Actions.parallel(new Action[]{Actions.moveBy(-200.0F, 0.0F, 0.3F), Actions.alpha(0.0F, 0.3F)}), Actions.moveBy(200.0F, 0.0F)}));
      ((ImageActor)items.get(i)).addAction(Actions.parallel(new Action[]{Actions.moveBy(-200.0F, 0.0F, 0.3F), Actions.alpha(1.0F, 0.3F)}));
      // selectedRole changes only after both animations are queued, because the outgoing item is
      // picked by the old index.
      view.selectedRole = i;
      return true;
   }
}
