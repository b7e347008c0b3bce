/*
 * Action step that detaches the actor it runs on from its parent and clears it, then calls the
 * cutscene's buildSlScene with scene3Group.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class RemoveActorTask implements ActionStep {
   final CutsceneScreen cutscene;

   RemoveActorTask(CutsceneScreen cutscene) {
      this.cutscene = cutscene;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      actor.remove();
      actor.clear();
      this.cutscene.buildSlScene(this.cutscene.scene3Group);
      return true;
   }
}
