/*
 * Runs after a slide finishes and refreshes the view's role display, then its buttons, using the
 * stored animate flag; it returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class SlideEndCallback implements ActionStep {
   final PagedView view;

   final boolean animate;

   SlideEndCallback(PagedView view, boolean animate) {
      this.view = view;
      this.animate = animate;
   }

   public boolean run(float delta, Actor actor) {
      PagedView.refreshRole(view, animate);
      PagedView.refreshButtons(view, animate);
      return true;
   }
}
