/*
 * Action step that takes the actor running it off its parent, then has the cutscene screen show
 * its kick scene.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ActorRemoveCallback implements ActionStep {
   final CutsceneScreen screen;

   ActorRemoveCallback(CutsceneScreen host) {
      this.screen = host;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      actor.remove();
      this.screen.showKickScene();
      return true;
   }
}
