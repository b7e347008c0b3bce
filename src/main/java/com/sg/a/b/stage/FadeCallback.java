/*
 * Action step that tints the message group with the shared fade alpha and then advances it,
 * calling resetFade first once the alpha has reached 1.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class FadeCallback implements ActionStep {
   @Override
   public final boolean run(float delta, Actor actor) {
      if (Config.fadeAlpha >= 1.0F) {
         Config.resetFade();
      }

      Config.messageGroup.setColor(1.0F, 1.0F, 1.0F, Config.fadeAlpha);
      Config.stepFade();
      return true;
   }
}
