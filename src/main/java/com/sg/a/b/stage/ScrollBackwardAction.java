/*
 * Per-frame action that turns the level buttons back: angle grows by angleStep minus 2, and the
 * buttons are laid out again.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.belnerel.ImageActor;

final class ScrollBackwardAction extends Action {
   final PagedView view;

   ScrollBackwardAction(PagedView view) {
      this.view = view;
   }

   public boolean act(float delta) {
      view.angle += view.angleStep - 2;
      PagedView owner = view;
      owner.initialAngle += -2;
      PagedView.layoutButtons(view, (ImageActor)view.levelButtons.get(0), view.levelButtons, -1.0F);
      view.snapOffset = view.angle % view.angleUnit;
      // Finishes when initialAngle reaches zero and resets it to angleUnit; from 10 this takes 5
      // frames, whatever delta is.
      if(view.initialAngle <= 0) {
         view.initialAngle = view.angleUnit;
         return true;
      } else {
         return false;
      }
   }
}
