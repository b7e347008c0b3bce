/*
 * Closes a dialog on click. The dialog's group and shape are taken off the most layer, the
 * listener's three flags are copied into the screen's restartPending, exitPending and
 * continuePending fields, and stage progress moves to index 21. Pressing plays the button sound
 * and returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.a.a.reward.StageProgress;
import com.sg.ui.widget.ShapeGroup;

final class CloseDialogListener2 extends ButtonListener {
   final Group group;
   final ShapeGroup shape;
   final boolean restoreHint;
   final boolean pauseOnClose;
   final boolean closeAll;
   final BattleResultScreen screen;

   CloseDialogListener2(BattleResultScreen screen, Group group, ShapeGroup shape, boolean restoreHint, boolean closeAll) {
      this.screen = screen;
      this.group = group;
      this.shape = shape;
      this.restoreHint = restoreHint;
      // pauseOnClose is fixed to false here, so every click clears the screen's exitPending.
      this.pauseOnClose = false;
      this.closeAll = closeAll;
   }

   @Override
   public final boolean onPress() {
      SoundPlayer.play("u_buttom.ogg");
      return true;
   }

   @Override
   public final void onClick(InputEvent event) {
      SceneManager.removeFromLayer(Layer.most, this.group);
      SceneManager.removeFromLayer(Layer.most, this.shape);
      this.screen.restartPending = this.restoreHint;
      this.screen.exitPending = this.pauseOnClose;
      this.screen.continuePending = this.closeAll;
      StageProgress.setIndex(21);
   }
}
