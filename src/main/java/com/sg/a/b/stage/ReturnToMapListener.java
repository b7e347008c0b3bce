package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Handles the return button on the map panel; the true flag is passed to the second helper.
 */
final class ReturnToMapListener extends InputListener {
   final FadeOutCallback parent;

   ReturnToMapListener(FadeOutCallback parent) {
      this.parent = parent;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      return true;
   }

   /**
    * The first helper is called before the second; keep this order.
    */
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.parent.parent.parent.owner.owner.ui.buildMapScene();
      this.parent.parent.parent.owner.owner.ui.setPopupVisible(true);
   }
}
