/*
 * This action step plays an appear effect in the ground group at the centre of a target image: the
 * blue effect when visible is false, and the boss effect when it is true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ActionStep;

final class MoveTargetCallback implements ActionStep {
   final Config ui;
   final boolean visible;
   final ImageActor target;

   MoveTargetCallback(Config ui, boolean visible, ImageActor target) {
      this.ui = ui;
      this.visible = visible;
      this.target = target;
   }

   public final boolean run(float delta, Actor source) {
      if(!this.visible) {
         // Example: a 40 by 60 target at (100, 200) spawns the effect at (120, 230).
         this.ui.blueAppearEffect.spawn(this.target.getX() + this.target.getWidth() / 2.0F, this.target.getY() + this.target.getHeight() / 2.0F, this.ui.groundGroup);
      } else {
         this.ui.bossAppearEffect.spawn(this.target.getX() + this.target.getWidth() / 2.0F, this.target.getY() + this.target.getHeight() / 2.0F, this.ui.groundGroup);
      }

      return true;
   }
}
