package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.SceneManager;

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
      // The guide's masks are taken down with the rest before the main map is built.
      SceneManager.resetLayers();
      this.parent.parent.parent.owner.owner.ui.buildMapScene();
      this.parent.parent.parent.owner.owner.ui.setPopupVisible(true);
      // The guide is over: the back key works again.
      Config.resetPanel(this.parent.parent.parent.owner.owner.ui);
   }
}
