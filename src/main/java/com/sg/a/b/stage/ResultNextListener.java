/*
 * Leaves the battle result screen with a reward. A click unloads the statistics atlas and
 * background texture, credits the reward to the room's currency and unloads one result animation.
 * It then either shows a rank list or switches to the result screen. Pressing returns false and
 * plays no sound.
 */
package com.sg.a.b.stage;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonListener;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class ResultNextListener extends ButtonListener {
   final int reward;
   final BattleResultScreen screen;

   ResultNextListener(BattleResultScreen screen, int reward) {
      this.screen = screen;
      this.reward = reward;
   }

   @Override
   public final boolean onPress() {
      return false;
   }

   @Override
   public final void onClick(InputEvent event) {
      Assets.unloadAtlas("statistics.pack");
      Assets.unloadTexture("12.jpg");
      // The room's currency: 0 credits the primary currency and 1 the secondary; any other value credits
      // nothing.
      switch(Config.roomType) {
      case 0:
         // For example, with 100 coins and a reward of 25, the player is left with 125.
         GameContext.gameData.setCoins(GameContext.gameData.getCoins() + this.reward);
         break;
      case 1:
         GameContext.gameData.setGems(GameContext.gameData.getGems() + this.reward);
      }

      if(this.screen.critHit) {
         AnimationCache.unloadAnimation("win");
      } else {
         AnimationCache.unloadAnimation("lost");
      }

      // When scoreUpdated is set, the screen change waits for ResultNextTask.onFinish.
      if(BattleResultScreen.scoreUpdated) {
         ResultNextTask rankList = new ResultNextTask(this);
         rankList.loadAssets();
         SceneManager.addToLayer(Layer.top, rankList);
      } else {
         this.screen.setScreen(GameMain.resultScreen);
      }
   }
}
