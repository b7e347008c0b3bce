/*
 * Buys the prize in slot 0 to 3 when the first pointer lifts on an actor named buy0 to buy3. The
 * slot's buyCostN label holds the gem price. With enough gems the label and button leave the
 * group, an effect spawns, the gems are deducted and the items entry for that slot is granted.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.Prize;

import java.util.ArrayList;

final class BuyClickListener extends InputListener {
   final BattleResultScreen screen;

   final Group group;

   final ArrayList items;

   BuyClickListener(BattleResultScreen screen, Group group, ArrayList list) {
      this.screen = screen;
      this.group = group;
      this.items = list;
   }

   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      return true;
   }

   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // The sound plays on every touch up, before the pointer check.
      SoundPlayer.play("u_shoping.ogg");
      if(event.getPointer() == 0) {
         Actor target = event.getTarget();

         for(int i = 0; i < 4; ++i) {
            if(target.getName().equals("buy" + i)) {
               Actor costLabel = group.findActor("buyCost" + i);
               // Equal gems suffice: 5 gems buy an item costing 5, leaving 0.
               if(GameContext.gameData.getGems() >= ((NumberLabel)costLabel).getValue()) {
                  Actor shareButton = group.findActor("buyCost" + i);
                  // Removing both the cost label and the button keeps the slot from being bought
                  // twice.
                  group.removeActor(shareButton);
                  shareButton = group.findActor("buy" + i);
                  group.removeActor(shareButton);
                  screen.boxOpenPool.spawnIn(i * 130 + 215, 215.0F, BattleResultScreen.backdrop);
                  GameContext.gameData.setGems(GameContext.gameData.getGems() - ((NumberLabel)costLabel).getValue());
                  BattleResultScreen.grantReward((Prize)items.get(i));
               } else {
                  // When gems fall short, the exit dialog is shown with all three flags false and
                  // a toast appears.
                  screen.showExitDialog(false, false, false);
                  Config.showToast("\u94bb\u77f3\u4e0d\u8db3\uff01~", Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
               }
            }
         }

         super.touchUp(event, x, y, pointer, button);
      }
   }
}
