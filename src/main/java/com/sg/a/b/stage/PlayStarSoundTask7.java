/*
 * Action step that spawns a star particle at (505, 255) in the given group, then plays star3.ogg
 * and BattleResultScreen.playSound(3, 10). Its spot and both sounds differ from those of the other
 * star steps. The delta is not used.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticlePool;

final class PlayStarSoundTask7 implements ActionStep {
   final ParticlePool star;
   final BattleResultScreen screen;
   final Group group;

   PlayStarSoundTask7(BattleResultScreen screen, ParticlePool star, Group group) {
      this.screen = screen;
      this.star = star;
      this.group = group;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      this.star.spawnIn(505.0F, 255.0F, this.group);
      SoundPlayer.play("star3.ogg");
      BattleResultScreen.playSound(3, 10);
      return true;
   }
}
