/*
 * Handles the buttons of a dialog held in a group on the top layer. Section and index are both
 * fixed at construction and pick what a click does. Pressing plays the button sound and returns
 * false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.a.a.reward.StageProgress;

final class MenuSectionListener extends ButtonListener {
   final int index;
   final Group group;
   final int section;
   final BattleResultScreen screen;

   MenuSectionListener(BattleResultScreen screen, int section, Group group, int index) {
      this.screen = screen;
      this.section = section;
      this.group = group;
      this.index = index;
   }

   @Override
   public final boolean onPress() {
      SoundPlayer.play("u_buttom.ogg");
      return false;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The font is unloaded on every click, before the section is checked, so a section or index
      // that does nothing else still unloads it.
      Assets.unloadFont("gonglue.fnt");
      switch(this.section) {
      case 0:
         SceneManager.removeFromLayer(Layer.top, this.group);
         return;
      case 1:
         switch(this.index) {
         case 0:
            SceneManager.removeFromLayer(Layer.top, this.group);
            // Progress index 19 is set only while levelRequirementMet is false.
            if(!this.screen.levelRequirementMet) {
               StageProgress.setIndex(19);
            }

            return;
         case 1:
            SceneManager.removeFromLayer(Layer.top, this.group);
            // The dialog is taken off the top layer before the confirm dialog opens.
            this.screen.showConfirmDialog(false, false);
            return;
         default:
            return;
         }
      default:
      }
   }
}
