/*
 * This button handler closes a pause menu: on click it unpauses, clears the static menu-open flag
 * and removes the menu group it was built with from Layer.most.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class HideMenuListener extends ButtonListener {
   final ClearableGroup callback;

   HideMenuListener(ClearableGroup callback) {
      this.callback = callback;
   }

   @Override
   public final void onClick(InputEvent event) {
      Config.setPaused(false);
      Config.menuOpen = false;
      SceneManager.removeFromLayer(Layer.most, this.callback);
   }

   @Override
   public final boolean onPress() {
      return false;
   }
}
