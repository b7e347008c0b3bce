/*
 * Gesture listener that pages a horizontal strip of 848-wide pages by moving the group and nudging
 * a page indicator box. It also spawns the screen's stageD effect over the page button when a
 * touch ends on the second page.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ImageActor;

final class PageFlingListener extends ActorGestureListener {
   final Config owner;
   final Group group;
   final ImageActor pageBox;
   final ButtonActor pageButton;

   PageFlingListener(Config owner, Group group, ImageActor pageBox, ButtonActor pageButton) {
      this.owner = owner;
      this.group = group;
      this.pageBox = pageBox;
      this.pageButton = pageButton;
   }

   /**
    * Any fling advances one page, whatever its direction or speed. The group moves only in whole
    * steps of 848, so the exact x test matches; pageBox moves 20 per page, hence -40 when wrapping
    * from page three.
    */
   @Override
   public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
      // On the last page, jump back to the first one
      if(this.group.getX() == -1696.0F) {
         this.group.moveBy(1696.0F, 0.0F);
         this.pageBox.moveBy(-40.0F, 0.0F);
      } else {
         this.group.moveBy(-848.0F, 0.0F);
         this.pageBox.moveBy(20.0F, 0.0F);
      }

      super.fling(event, velocityX, velocityY, button);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // The effect is spawned at pageButton's centre inside the group; once clickEffect is
      // non-null, no further spawn happens.
      if(this.group.getX() == -848.0F && this.owner.clickEffect == null) {
         this.owner.clickEffect = this.owner.stageD.spawnIn(this.pageButton.getX() + this.pageButton.getWidth() / 2.0F, this.pageButton.getY() + this.pageButton.getHeight() / 2.0F, this.group);
      }

      super.touchUp(event, x, y, pointer, button);
   }
}
