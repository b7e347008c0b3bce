/*
 * Action step that spawns a star particle at (432, 240) in the given group, then plays star2.ogg
 * and BattleResultScreen.playSound(3, 7). PlayStarSoundTask6 matches it step for step. The delta
 * and the actor passed in are not used.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticlePool;

final class PlayStarSoundTask4 implements ActionStep {
   final ParticlePool star;
   final BattleResultScreen screen;
   final Group group;

   PlayStarSoundTask4(BattleResultScreen screen, ParticlePool star, Group group) {
      this.screen = screen;
      this.star = star;
      this.group = group;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      this.star.spawnIn(432.0F, 240.0F, this.group);
      SoundPlayer.play("star2.ogg");
      BattleResultScreen.playSound(3, 7);
      return true;
   }
}
