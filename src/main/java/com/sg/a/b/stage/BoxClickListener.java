/*
 * Opens one of four prize boxes when the first pointer lifts on an actor named box0 to box3. The
 * screen's excluded ranges are reset, a primary prize may be granted, and three more prizes are
 * drawn into overlay, prize2 and prize3. Each drawn value is added to the excluded ranges before
 * the next draw. An opening effect then spawns at the box, the box shakes, and BoxAnimDoneCallback
 * takes over.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.GameContext;

final class BoxClickListener extends InputListener {
   final BattleResultScreen screen;

   final Group group;

   BoxClickListener(BattleResultScreen screen, Group group) {
      this.screen = screen;
      this.group = group;
   }

   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      return true;
   }

   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Only the first pointer opens a box; other pointers skip the sound and the call to super.
      if(event.getPointer() == 0) {
         Actor target = event.getTarget();
         SoundPlayer.play("u_getitem.ogg");

         for(int i = 0; i < 4; ++i) {
            if(target.getName().equals("box" + i)) {
               screen.excludedRanges.clear();
               // The chosen box index, 0 to 3, is kept in the static dayCounter.
               BattleResultScreen.dayCounter = i;
               // The primary prize is granted only when the 1..100 roll exceeds the level's
               // fragment chance; otherwise primaryButtonAction keeps its earlier value.
               if(RandomUtil.range(1, 100) > BattleResultScreen.levelData.getFragmentChance()) {
                  int prizeId = BattleResultScreen.pickFreeNumber(screen);
                  if(prizeId >= 0) {
                     screen.primaryButtonAction = BattleResultScreen.findRange(prizeId);
                     BattleResultScreen.addExcludedRange(screen, screen.primaryButtonAction.getValue());
                  }
                  if(screen.primaryButtonAction.getType() == 6 && screen.primaryButtonAction.getId() == 25) {
                     Config.addTaskProgress(10, 0);
                  }
                  BattleResultScreen.grantReward(screen.primaryButtonAction);
               }

               int overlayId = BattleResultScreen.pickFreeNumber(screen);
               if(overlayId >= 0) {
                  screen.overlay = BattleResultScreen.findRange(overlayId);
                  BattleResultScreen.addExcludedRange(screen, screen.overlay.getValue());
               }

               int secondId = BattleResultScreen.pickFreeNumber(screen);
               if(secondId >= 0) {
                  screen.prize2 = BattleResultScreen.findRange(secondId);
                  BattleResultScreen.addExcludedRange(screen, screen.prize2.getValue());
               }

               int thirdId = BattleResultScreen.pickFreeNumber(screen);
               // With fewer than 5 diamonds the third prize is forced to an id in 1001..1004,
               // whatever pickFreeNumber returned.
               if(GameContext.gameData.getGems() < 5) {
                  thirdId = RandomUtil.range(1001, 1004);
               }

               if(thirdId >= 0) {
                  screen.prize3 = BattleResultScreen.findRange(thirdId);
                  BattleResultScreen.addExcludedRange(screen, screen.prize3.getValue());
               }

               // Effect x is 215 plus 130 per box, so box 2 gets 475.
               screen.boxOpenPool.spawnIn(i * 130 + 215, 215.0F, BattleResultScreen.backdrop);
               Action action = ConditionalAction.of(new BoxAnimDoneCallback(this));
               // Centring the origin makes the rotations pivot on the middle of the box.
               target.setOrigin(target.getWidth() / 2.0F, target.getHeight() / 2.0F);
               // Each shake cycle rotates +15, -15, -15 and +15 degrees at 0.03 s a step and ends
               // at the start angle; two cycles plus the delay take 0.27 s before the callback
               // runs.
               target.addAction(Actions.sequence(new Action[]{Actions.repeat(2, Actions.sequence(new Action[]{Actions.rotateBy(15.0F, 0.03F), Actions.rotateBy(-15.0F, 0.03F), Actions.rotateBy(-15.0F, 0.03F), Actions.rotateBy(15.0F, 0.03F)})), Actions.delay(0.03F), action}));
            }
         }

         super.touchUp(event, x, y, pointer, button);
      }
   }
}
