/*
 * Action step that spawns a star particle at (357, 255) in the given group and then plays
 * BattleResultScreen.playSound(3, 4) and star1.ogg. PlayStarSoundTask3 and PlayStarSoundTask5 use
 * the same spot and sounds but play the two sounds in the other order.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticlePool;

final class PlayStarSoundTask2 implements ActionStep {
   final ParticlePool star;
   final BattleResultScreen screen;
   final Group group;

   PlayStarSoundTask2(BattleResultScreen screen, ParticlePool star, Group group) {
      this.screen = screen;
      this.star = star;
      this.group = group;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      this.star.spawnIn(357.0F, 255.0F, this.group);
      BattleResultScreen.playSound(3, 4);
      SoundPlayer.play("star1.ogg");
      return true;
   }
}
