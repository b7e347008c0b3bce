/*
 * This action step tears down a marker display in one go: it clears the shared marker effect,
 * detaches the given actor from the top layer and drops the panel from the button layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.ImageActor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ClearAndRemoveCallback implements ActionStep {
   final Config ui;
   final Actor actor;
   final ImageActor panel;

   ClearAndRemoveCallback(Config ui, Actor actor, ImageActor panel) {
      this.ui = ui;
      this.actor = actor;
      this.panel = panel;
   }

   public final boolean run(float delta, Actor source) {
      this.ui.markerEffect.clear();
      SceneManager.removeFromLayer(Layer.top, this.actor);
      this.ui.buttonLayer.removeActor(this.panel);
      return true;
   }
}
