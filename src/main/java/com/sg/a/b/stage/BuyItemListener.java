/*
 * Purchases the role selected in the paged view, priced by a StageConfig built from the role,
 * level and stage. Lacking gems opens the recharge screen. Otherwise the purchase is wrapped in
 * beginPurchase and finishPurchase: role 1 or 2 is unlocked and saved and may advance the guide,
 * and the view's role and buttons are refreshed.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.StageConfig;

final class BuyItemListener extends ButtonListener {
   final PagedView view;

   final boolean flag;

   BuyItemListener(PagedView view, boolean flag) {
      this.view = view;
      this.flag = flag;
   }

   public void onClick(InputEvent event) {
      StageConfig config = new StageConfig(view.selectedRole, view.currentLevel, view.stage);
      SoundPlayer.play("u_buttom.ogg");
      if(GameContext.gameData.getGems() < config.getCost()) {
         Config.instance.showRecharge(1);
      } else {
         Config.instance.beginPurchase(config);
         if(view.selectedRole == 1) {
            GameContext.gameData.unlockSecondHero();
            Config.addTaskProgress(14, 1);
            SaveManager.saveRecord(GameContext.gameData);
            // The guide advances only at its matching step: step 2 for role 1 and step 4 for role
            // 2.
            if(Config.guideStep == 2) {
               Config.instance.advanceGuide();
            }
         } else if(view.selectedRole == 2) {
            GameContext.gameData.unlockThirdHero();
            Config.addTaskProgress(16, 1);
            SaveManager.saveRecord(GameContext.gameData);
            if(Config.guideStep == 4) {
               Config.instance.advanceGuide();
            }
         }

         Config.instance.finishPurchase(config);
         PagedView.refreshRole(view, flag);
         PagedView.refreshButtons(view, flag);
      }
   }

   @Override
   public boolean onPress() {
      SoundPlayer.play("u_btn_click.ogg");
      return false;
   }
}
