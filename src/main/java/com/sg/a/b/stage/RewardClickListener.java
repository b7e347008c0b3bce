/*
 * Claims one reward when its button is tapped, adding the amount to the saved coins or gems,
 * showing a toast, marking the reward claimed and saving. The host's dragging flag, set by the
 * scroll listener, turns a tap that ends a drag into no claim. After saving, the button is cleared
 * and removed so the reward cannot be claimed twice.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.boss.RewardItem;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;

final class RewardClickListener extends ButtonListener {
   final Config host;
   final RewardItem rewardData;
   final ImageActor iconImage;
   final ButtonActor rewardButton;

   RewardClickListener(Config host, RewardItem rewardData, ImageActor iconImage, ButtonActor rewardButton) {
      this.host = host;
      this.rewardData = rewardData;
      this.iconImage = iconImage;
      this.rewardButton = rewardButton;
   }

   @Override
   public final void onClick(InputEvent event) {
      // A drag just ended here, so only the flag is reset and the next real tap counts.
      if (this.host.dragging) {
         this.host.dragging = false;
      } else {
         SoundPlayer.play("u_get_coin.ogg");
         // Only types 0 and 1 add currency; any other type skips the switch but is still marked
         // claimed and saved below.
         switch(this.rewardData.getType()) {
         case 0:
            // The total comes from the saved data, not the host's cached count: 300 saved coins
            // and an amount of 50 give 350, which goes to both the label and the save.
            this.host.coinCount = GameContext.gameData.getCoins() + this.rewardData.getAmount();
            if (this.host.coinLabel != null) {
               this.host.coinLabel.setValue(this.host.coinCount);
            }

            GameContext.gameData.setCoins(this.host.coinCount);
            Config.showToast("恭喜获得" + this.rewardData.getAmount() + "金币!", Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 10.0F);
            break;
         case 1:
            this.host.gemCount = GameContext.gameData.getGems() + this.rewardData.getAmount();
            if (this.host.gemLabel != null) {
               this.host.gemLabel.setValue(this.host.gemCount);
            }

            GameContext.gameData.setGems(this.host.gemCount);
            Config.showToast("恭喜获得" + this.rewardData.getAmount() + "钻石!", Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 10.0F);
         }

         // 2 marks the reward as claimed
         GameContext.gameData.achievementStates()[this.rewardData.getIndex()] = 2;
         SaveManager.saveRecord(GameContext.gameData);
         this.iconImage.setRegion(this.host.uiAtlas.findRegion("01"));
         Config.updateRewardHint();
         this.rewardButton.clear();
         this.rewardButton.remove();
      }
   }

   @Override
   public final boolean onPress() {
      return true;
   }
}
