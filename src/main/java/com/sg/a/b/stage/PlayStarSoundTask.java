/*
 * Action step that plays the star3.ogg sound each time it runs, ignoring the delta and the actor
 * it receives.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

final class PlayStarSoundTask implements ActionStep {
   final BattleResultScreen screen;

   PlayStarSoundTask(BattleResultScreen screen) {
      this.screen = screen;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      SoundPlayer.play("star3.ogg");
      return true;
   }
}
