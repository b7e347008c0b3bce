/*
 * When the sequence reaches it, this action step replaces the target's image with the region of
 * that name from the item atlas, leaving its position and any effects as they are.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ActionStep;

final class SetRegionCallback implements ActionStep {
   final Config ui;
   final ImageActor target;
   final String regionName;

   SetRegionCallback(Config ui, ImageActor target, String regionName) {
      this.ui = ui;
      this.target = target;
      this.regionName = regionName;
   }

   public final boolean run(float delta, Actor source) {
      this.target.setRegion(this.ui.itemAtlas.findRegion(this.regionName));
      return true;
   }
}
