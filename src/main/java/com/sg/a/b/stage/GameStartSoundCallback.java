/*
 * Action step that plays the game start sound when the action sequence reaches it, returning true
 * on each call.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

final class GameStartSoundCallback implements ActionStep {
   final Config host;

   GameStartSoundCallback(Config host) {
      this.host = host;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      SoundPlayer.play("gamestart.ogg");
      return true;
   }
}
