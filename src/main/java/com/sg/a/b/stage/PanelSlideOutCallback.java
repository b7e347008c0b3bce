/*
 * Finishes the slide-out: it empties the top layer and restores the HUD when Flags.hudEnabled is
 * set. It then detaches and clears the panel, and, when busy2 is set, calls prepareNextStage
 * before sending Config.instance a StageConfig(3, 1, 0) event.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.StageConfig;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class PanelSlideOutCallback implements ActionStep {
   final PanelSlideOutAction action;

   PanelSlideOutCallback(PanelSlideOutAction action) {
      this.action = action;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      SceneManager.removeFromLayer(Layer.top, this.action.button);
      // Clearing the whole top layer after removing the button also drops anything else placed
      // there.
      SceneManager.clearLayer(Layer.top);
      if(Flags.hudEnabled) {
         Config.setHudVisible(this.action.screen, true);
      }

      this.action.panel.remove();
      this.action.panel.clear();
      if(this.action.screen.busy2) {
         Config.prepareNextStage(this.action.screen);
         Config.instance.handleEvent(new StageConfig(3, 1, 0));
      }

      return true;
   }
}
