/*
 * A click stores the paged view's selected role as the chosen pet when flag is set, or as the
 * chosen hero otherwise. It then marks the game data changed and refreshes the role display.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;

final class ToggleChoiceListener extends ButtonListener {
   final PagedView view;

   final boolean flag;

   ToggleChoiceListener(PagedView view, boolean flag) {
      this.view = view;
      this.flag = flag;
   }

   public void onClick(InputEvent event) {
      if(flag) {
         GameContext.gameData.setSelectedPet(view.selectedRole);
      } else {
         GameContext.gameData.setSelectedHero(view.selectedRole);
      }

      GameContext.gameData.setChanged(true);
      PagedView.refreshRole(view, flag);
   }

   @Override
   public boolean onPress() {
      SoundPlayer.play("u_btn_click.ogg");
      return false;
   }
}
