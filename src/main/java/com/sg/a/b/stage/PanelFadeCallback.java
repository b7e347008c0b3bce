package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.GameMain;
import com.sg.brironor.core.reward.PlatformCallback;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

/**
 * Runs after the panel has slid out and takes the mask and panel off the top layer.
 */
final class PanelFadeCallback implements ActionStep {
   final PanelFadeAction action;

   PanelFadeCallback(PanelFadeAction action) {
      this.action = action;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      // The current stage is read here but not used.
      if(Flags.hintsEnabled && Flags.tutorialEnabled) {
         PlatformCallback stage = GameMain.currentStage;
      }

      SceneManager.removeFromLayer(Layer.top, this.action.button);
      SceneManager.removeFromLayer(Layer.top, this.action.panel);
      return true;
   }
}
