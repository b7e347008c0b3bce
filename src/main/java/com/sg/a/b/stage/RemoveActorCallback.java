/*
 * This action step detaches its target image from the fade layer of the given Config when the
 * action sequence reaches it.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ActionStep;

final class RemoveActorCallback implements ActionStep {
   final Config ui;
   final ImageActor target;

   RemoveActorCallback(Config ui, ImageActor target) {
      this.ui = ui;
      this.target = target;
   }

   public final boolean run(float delta, Actor source) {
      this.ui.fadeLayer.removeActor(this.target);
      return true;
   }
}
