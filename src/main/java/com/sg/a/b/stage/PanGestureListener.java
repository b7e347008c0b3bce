package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.sg.a.a.reward.SoundPlayer;

/**
 * Turns a horizontal swipe on the role group into a page turn, based on the sign of the last pan
 * delta.
 */
final class PanGestureListener extends ActorGestureListener {
   final PagedView view;

   float panX;

   final boolean reverse;

   PanGestureListener(PagedView view, boolean reverse) {
      this.view = view;
      this.reverse = reverse;
   }

   /**
    * Only the latest delta is kept, so the direction comes from the final movement, not from the
    * total drag.
    */
   public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
      this.panX = deltaX;
      super.pan(event, x, y, deltaX, deltaY);
   }

   public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.panX = 0.0F;
      SoundPlayer.play("u_btn_click.ogg");
      super.touchDown(event, x, y, pointer, button);
   }

   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Zero, as in a tap with no pan, turns no page. panX is reset on touch down, so a later tap
      // with no pan does not reuse the previous direction.
      if(this.panX > 0.0F) {
         Action action = PagedView.prevPageAction(view, view.roleButtons, reverse);
         view.roleGroup.addAction(action);
      } else if(this.panX < 0.0F) {
         Action action = PagedView.nextPageAction(view, view.roleButtons, reverse);
         view.roleGroup.addAction(action);
      }

      super.touchUp(event, x, y, pointer, button);
   }
}
