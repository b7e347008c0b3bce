/*
 * Swaps a finished particle for a spawned effect and builds a randomized card panel in its place.
 * It releases the particle, spawns the effect at the marker's position into the group and keeps it
 * in the host's spawnEffect, which the exit step later releases. It then rolls the card's shared
 * Config values and hands the given follow-up action to the new panel.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.RandomUtil;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NameGenerator;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticleActor;

final class SpawnCallback implements ActionStep {
   final Config host;
   final ParticleActor particle;
   final ImageActor marker;
   final ClearableGroup group;
   final Action followAction;

   SpawnCallback(Config host, ParticleActor particle, ImageActor marker, ClearableGroup group, Action followAction) {
      this.host = host;
      this.particle = particle;
      this.marker = marker;
      this.group = group;
      this.followAction = followAction;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      this.particle.release();
      this.host.spawnEffect = this.host.itemSlotJ.spawn(this.marker.getX(), this.marker.getY(), this.group);
      Config.spawnType = RandomUtil.range(0, 2);
      // Math.random() falls in [0, 1), so each name list is picked about half the time.
      if (Math.random() > 0.5D) {
         Config.spawnPreset = NameGenerator.secondaryName();
      } else {
         Config.spawnPreset = NameGenerator.primaryName();
      }

      Config.spawnLevel = RandomUtil.range(1, 8);
      this.host.rightGlow.setVisible(true);
      // The two flags are drawn separately, each true with a chance of 0.6.
      Config.spawnFlag = Math.random() < 0.6D;
      boolean spawnExtra = Math.random() < 0.6D;
      // guide mode always turns both flags on
      if (Config.guideMode == 1) {
         Config.spawnFlag = true;
         spawnExtra = true;
      }

      Config.spawnedActor = Config.buildCenteredCardPanel(this.host, Config.spawnType, Config.spawnFlag, RandomUtil.range(0, 2), spawnExtra, RandomUtil.range(0, 22), Config.spawnPreset);
      // The follow-up action runs on the new panel, so the chain carries on there.
      Config.spawnedActor.addAction(this.followAction);
      return true;
   }
}
