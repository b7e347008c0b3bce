/*
 * Handles taps on the treasure boxes of the result screen. touchDown accepts a press only on an
 * actor named baoxiang1 to baoxiang3 or nobaoxiang1 to nobaoxiang3. On release by the first
 * pointer, a baoxiang box lowers chestLevel, plays its chest image sequence and is removed from
 * overlayGroup. A nobaoxiang box shows a fixed message instead. Once chestLevel reaches 0, both
 * buttons get their stored actions.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.ButtonActor;
import com.sg.a.a.reward.SoundPlayer;

final class TreasureBoxListener extends InputListener {
   final Action firstButtonAction;
   final ButtonActor firstButton;
   final Actor box1;
   final ButtonActor secondButton;
   final Action secondButtonAction;
   final Actor box2;
   final Actor box3;
   final BattleResultScreen screen;

   TreasureBoxListener(BattleResultScreen screen, Actor box1, Actor box2, Actor box3, ButtonActor firstButton, Action firstButtonAction, ButtonActor secondButton, Action secondButtonAction) {
      this.screen = screen;
      this.firstButtonAction = firstButtonAction;
      this.box1 = box1;
      this.box2 = box2;
      this.box3 = box3;
      this.firstButton = firstButton;
      this.secondButtonAction = secondButtonAction;
      this.secondButton = secondButton;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Only pointer 0 counts, so a release from a second finger does nothing.
      if(event.getPointer() == 0) {
         Actor target = event.getTarget();
         SoundPlayer.play("getbox.ogg");
         // The checks are separate ifs, but a name can match at most one of them.
         if(target.getName().equals("baoxiang1")) {
            // chestLevel is static, so every BattleResultScreen shares this count.
            BattleResultScreen.chestLevel--;
            BattleResultScreen.playImageSequence(this.screen, this.screen.chest1, 1);
            this.screen.overlayGroup.removeActor(this.box1);
         }

         if(target.getName().equals("baoxiang2")) {
            BattleResultScreen.chestLevel--;
            BattleResultScreen.playImageSequence(this.screen, this.screen.chest2, 2);
            this.screen.overlayGroup.removeActor(this.box2);
         }

         if(target.getName().equals("baoxiang3")) {
            BattleResultScreen.chestLevel--;
            BattleResultScreen.playImageSequence(this.screen, this.screen.chest3, 3);
            this.screen.overlayGroup.removeActor(this.box3);
         }

         if(target.getName().equals("nobaoxiang3") || target.getName().equals("nobaoxiang2") || target.getName().equals("nobaoxiang1")) {
            String message = "奔跑越远越有机会获得更好的宝箱！";
            Config.showMessage(message, Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
         }

         // every available box has been opened
         if(BattleResultScreen.chestLevel == 0) {
            this.firstButton.addAction(this.firstButtonAction);
            this.secondButton.addAction(this.secondButtonAction);
         }

      }
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      Actor target = event.getTarget();
      // The null check comes first because an unnamed actor returns null from getName. touchUp
      // only reaches this listener for presses accepted here, so it can call equals without that
      // check.
      return target.getName() != null && (target.getName().equals("baoxiang1") || target.getName().equals("baoxiang2") || target.getName().equals("baoxiang3") || target.getName().equals("nobaoxiang1") || target.getName().equals("nobaoxiang2") || target.getName().equals("nobaoxiang3"));
   }
}
