/*
 * This action step swaps the target's picture for a named region of the main atlas and moves the
 * single award marker onto it.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ActionStep;

final class SetRegionAndAnchorCallback implements ActionStep {
   final Config ui;
   final ImageActor target;
   final String regionName;

   SetRegionAndAnchorCallback(Config ui, ImageActor target, String regionName) {
      this.ui = ui;
      this.target = target;
      this.regionName = regionName;
   }

   public final boolean run(float delta, Actor source) {
      this.target.setRegion(this.ui.mainAtlas.findRegion(this.regionName));
      // Only one award marker exists at a time: the old one is released before the new handle is
      // stored for the next run.
      if(this.ui.awardEffect != null) {
         this.ui.awardEffect.release();
         this.ui.awardEffect = null;
      }

      // The marker is placed 10 units below the target's centre, in the ground group.
      this.ui.awardEffect = this.ui.bonusMarker.spawn(this.target.getX() + this.target.getWidth() / 2.0F, this.target.getY() + this.target.getHeight() / 2.0F - 10.0F, this.ui.groundGroup);
      return true;
   }
}
