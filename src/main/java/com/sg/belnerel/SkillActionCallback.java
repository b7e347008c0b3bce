/*
 * Step that switches a boss's animation name while keeping its current animation set, with loop
 * always false.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class SkillActionCallback implements ActionStep {
   final BossActor owner;
   final String animation;
   final byte mode;
   final boolean loop;


   SkillActionCallback(BossActor owner, String animation, byte mode) {
      this.owner = owner;
      this.animation = animation;
      this.mode = mode;
      this.loop = false;
   }

   @Override
   public final boolean run(float deltaTime, Actor actor) {
      // The boss is taken from the acting actor rather than the stored owner.
      BossActor boss = (BossActor)actor;
      boss.setAnimationWithMode(boss.getAnimName(), this.animation, this.mode, this.loop);
      return true;
   }
}
