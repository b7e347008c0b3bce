/*
 * Callback tied to one BossActor; invoke sets that boss's finished flag to true.
 */
package com.sg.belnerel;

import com.sg.raltaria.actor.Callback;

final class ActionEndListener implements Callback {
   final BossActor owner;


   ActionEndListener(BossActor owner) {
      this.owner = owner;
   }

   @Override
   public final void invoke() {
      this.owner.finished = true;
   }
}
