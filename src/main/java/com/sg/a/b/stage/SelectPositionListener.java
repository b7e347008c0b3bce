/*
 * A click spawns the stat-up effect 55 units right of the upgrade arrow inside roleGroup, keeps it
 * in Config.statUpEffect, and upgrades the selected role.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonListener;

final class SelectPositionListener extends ButtonListener {
   final PagedView view;

   SelectPositionListener(PagedView view) {
      this.view = view;
   }

   public void onClick(InputEvent event) {
      Config.statUpEffect = Config.itemSlotF.spawnIn(view.upgradeArrow.getX() + (float)55, view.upgradeArrow.getY(), view.roleGroup);
      view.upgradeRole(view.selectedRole);
   }

   @Override
   public boolean onPress() {
      SoundPlayer.play("u_btn_click.ogg");
      return false;
   }
}
