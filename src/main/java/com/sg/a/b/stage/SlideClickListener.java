/*
 * Arrow listener for the paged role view. Touch down plays the click sound; touch up queues the
 * next-page action when upward is set, or else the previous-page action, on roleGroup for the
 * given items.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.reward.SoundPlayer;

final class SlideClickListener extends ClickListener {
   final PagedView view;

   final boolean upward;

   final Array items;

   final boolean animate;

   SlideClickListener(PagedView view, boolean upward, Array items, boolean animate) {
      this.view = view;
      this.upward = upward;
      this.items = items;
      this.animate = animate;
   }

   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundPlayer.play("u_btn_click.ogg");
      // Returning true claims the touch, so touchUp is delivered to this listener.
      return true;
   }

   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Disabling touches on roleGroup first stops another tap from queuing a second slide while
      // this one runs.
      view.roleGroup.setTouchable(Touchable.disabled);
      if(upward) {
         Action action = PagedView.nextPageAction(view, items, animate);
         view.roleGroup.addAction(action);
      } else {
         Action action = PagedView.prevPageAction(view, items, animate);
         view.roleGroup.addAction(action);
      }
   }
}
