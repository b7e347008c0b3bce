/*
 * Closes the acting dialog and the cutscene's scene3Group, setting that field to null, then starts
 * the slide scene and returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class CloseDialogCallback implements ActionStep {
   final CutsceneScreen screen;

   CloseDialogCallback(CutsceneScreen screen) {
      this.screen = screen;
   }

   public boolean run(float delta, Actor actor) {
      actor.remove();
      actor.clear();
      screen.scene3Group.remove();
      screen.scene3Group.clear();
      screen.scene3Group = null;
      screen.showSlideScene();
      return true;
   }
}
