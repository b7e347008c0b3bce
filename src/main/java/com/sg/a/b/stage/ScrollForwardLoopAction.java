/*
 * Per-frame action that steps the level buttons forward: angle gains angleStep plus 2, and the
 * buttons are laid out again.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.belnerel.ImageActor;

final class ScrollForwardLoopAction extends Action {
   final PagedView view;

   ScrollForwardLoopAction(PagedView view) {
      this.view = view;
   }

   public boolean act(float delta) {
      view.angle += view.angleStep + 2;
      PagedView owner = view;
      owner.initialAngle += -2;
      PagedView.layoutButtons(view, (ImageActor)view.levelButtons.get(0), view.levelButtons, -1.0F);
      view.snapOffset = view.angle % view.angleUnit;
      // Completes once initialAngle drops to zero and restores it to angleUnit; from 10 this takes
      // 5 frames, since delta is unused.
      if(view.initialAngle <= 0) {
         view.initialAngle = view.angleUnit;
         return true;
      } else {
         return false;
      }
   }
}
