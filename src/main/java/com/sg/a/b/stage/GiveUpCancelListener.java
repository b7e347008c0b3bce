package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonListener;

/**
 * "No" of the give-up dialog: takes the dialog off the most layer and leaves the run as it was.
 */
final class GiveUpCancelListener extends ButtonListener {
   final BattleResultScreen screen;

   final Group group;

   GiveUpCancelListener(BattleResultScreen screen, Group group) {
      this.screen = screen;
      this.group = group;
   }

   public void onClick(InputEvent event) {
      SceneManager.removeFromLayer(Layer.most, group);
   }

   @Override
   public boolean onPress() {
      SoundPlayer.play("u_buttom.ogg");
      return true;
   }
}
