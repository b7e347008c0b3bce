/*
 * This action step scrolls the map layers through Config.scrollLayers for the stored index,
 * passing true when mode is 1 and false for any other mode.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ToggleCallback implements ActionStep {
   final Config ui;
   final int mode;
   final int index;

   ToggleCallback(Config ui, int mode, int index) {
      this.ui = ui;
      this.mode = mode;
      this.index = index;
   }

   public final boolean run(float delta, Actor source) {
      if(this.mode == 1) {
         Config.scrollLayers(this.ui, this.index, true);
      } else {
         Config.scrollLayers(this.ui, this.index, false);
      }

      return true;
   }
}
