/*
 * Only when visible is false, this action step shows the lock on the target image for the item and
 * passes the item's value to Config.applyGameUpdate with 2 as the first argument; when visible is
 * true it does nothing.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.brironor.action.ActionStep;

final class UnlockItemCallback implements ActionStep {
   final Config ui;
   final boolean visible;
   final ImageActor target;
   final NumberLabel item;

   UnlockItemCallback(Config ui, boolean visible, ImageActor target, NumberLabel item) {
      this.ui = ui;
      this.visible = visible;
      this.target = target;
      this.item = item;
   }

   public final boolean run(float delta, Actor source) {
      if(!this.visible) {
         this.ui.showLock(this.target, this.item);
         Config.applyGameUpdate(2, this.item.getValue());
      }

      return true;
   }
}
