/*
 * Button listener that pages the same 848-wide strip on each click, wrapping after the last page,
 * and spawns the stageD effect over the page button on arrival at the second page.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.ImageActor;

final class PageSwipeAction extends ButtonListener {
   final Config owner;
   final Group group;
   final ImageActor pageBox;
   final ButtonActor pageButton;

   PageSwipeAction(Config owner, Group group, ImageActor pageBox, ButtonActor pageButton) {
      this.owner = owner;
      this.group = group;
      this.pageBox = pageBox;
      this.pageButton = pageButton;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The last page is two pages past the first, or three with Flags.bigLayout. For example,
      // with bigLayout the wrap happens at x -2544, moving the group back 2544 and pageBox back
      // 60.
      int lastPage = 2;
      if(Flags.bigLayout) {
         lastPage = 3;
      }

      // On the last page, jump back to the first one
      if(this.group.getX() == (float)(lastPage * -848)) {
         this.group.moveBy((float)(lastPage * 848), 0.0F);
         this.pageBox.moveBy((float)(lastPage * -20), 0.0F);
      } else {
         this.group.moveBy(-848.0F, 0.0F);
         this.pageBox.moveBy(20.0F, 0.0F);
      }

      // Checked after the move, so landing on the second page spawns the effect straight away, and
      // only while clickEffect is still null.
      if(this.group.getX() == -848.0F && this.owner.clickEffect == null) {
         this.owner.clickEffect = this.owner.stageD.spawnIn(this.pageButton.getX() + this.pageButton.getWidth() / 2.0F, this.pageButton.getY() + this.pageButton.getHeight() / 2.0F, this.group);
      }

   }

   @Override
   public final boolean onPress() {
      return false;
   }
}
