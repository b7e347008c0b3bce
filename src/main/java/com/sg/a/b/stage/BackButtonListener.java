/*
 * Button listener for a group on the results screen: a click finishes the screen's pending steps
 * and then removes the group from the top layer, and each press plays the button sound.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonListener;

final class BackButtonListener extends ButtonListener {
   final BattleResultScreen screen;

   final Group group;

   BackButtonListener(BattleResultScreen screen, Group group) {
      this.screen = screen;
      this.group = group;
   }

   public void onClick(InputEvent event) {
      screen.finishSteps();
      SceneManager.remove(Layer.most, group);
   }

   @Override
   public boolean onPress() {
      SoundPlayer.play("u_buttom.ogg");
      return true;
   }
}
