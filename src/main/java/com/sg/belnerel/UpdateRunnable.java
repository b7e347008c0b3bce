/*
 * Per-frame boss update: collects items when the boss is not flipped or is dormant, runs platform
 * following for mode 0 or the intro for mode 1, then always calls advance, which checks its own
 * conditions.
 */
package com.sg.belnerel;

import com.sg.a.b.stage.BattleResultScreen;

final class UpdateRunnable implements Runnable {
   final BossActor owner;


   UpdateRunnable(BossActor owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if(!this.owner.flipped || this.owner.dormant) {
         float offsetX = BattleResultScreen.mapList.getX();
         this.owner.collectItems(BattleResultScreen.mapList.getLayer(1), offsetX);
      }

      switch(this.owner.mode) {
      case 0:
         this.owner.followPlatforms();
         break;
      case 1:
         this.owner.playIntro();
         break;
      default:
         break;
      }

      this.owner.advance();
   }
}
