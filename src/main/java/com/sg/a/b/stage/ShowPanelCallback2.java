/*
 * Action step that releases the host's guide effect when one exists, then places the current bonus
 * actor at the fixed point 711, 445.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ShowPanelCallback2 implements ActionStep {
   final Config host;

   ShowPanelCallback2(Config host) {
      this.host = host;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      if (this.host.guideEffect != null) {
         this.host.guideEffect.release();
      }

      this.host.currentBonus.setPosition(711.0F, 445.0F);
      return true;
   }
}
