package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonListener;
import com.sg.brironor.engine.reward.GameStage;

/**
 * Button listener whose onTouch only reads the current stage and does nothing with it.
 */
final class EmptyTouchAction extends ButtonListener {
   final GameConfig screen;

   EmptyTouchAction(GameConfig screen) {
      this.screen = screen;
   }

   @Override
   public final void onTouch(InputEvent event) {
      GameStage stage = GameMain.currentStage;
   }

   @Override
   public final boolean consume() {
      // Returns false, so the touch is not consumed.
      return false;
   }
}
