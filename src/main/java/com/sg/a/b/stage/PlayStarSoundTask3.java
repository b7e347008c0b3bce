/*
 * Action step that spawns a star particle at (357, 255) in the given group, then plays star1.ogg
 * followed by BattleResultScreen.playSound(3, 4). PlayStarSoundTask5 takes the same steps. The
 * delta and the actor the step runs on are not used.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticlePool;

final class PlayStarSoundTask3 implements ActionStep {
   final ParticlePool star;
   final BattleResultScreen screen;
   final Group group;

   PlayStarSoundTask3(BattleResultScreen screen, ParticlePool star, Group group) {
      this.screen = screen;
      this.star = star;
      this.group = group;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      this.star.spawnIn(357.0F, 255.0F, this.group);
      SoundPlayer.play("star1.ogg");
      BattleResultScreen.playSound(3, 4);
      return true;
   }
}
