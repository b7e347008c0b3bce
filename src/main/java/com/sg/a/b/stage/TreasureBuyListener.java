package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

/**
 * Handles the buy dialog: "no" closes it, "one" buys a treasure for 30 diamonds, "ten" buys a rare
 * treasure for 270 diamonds.
 */
final class TreasureBuyListener extends InputListener {
   final ClearableGroup target;
   final Config owner;

   TreasureBuyListener(Config owner, ClearableGroup target) {
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // Claiming the touch only for ButtonActor targets means touchUp only fires for presses that
      // began on a button.
      if(event.getTarget() instanceof ButtonActor) {
         SoundPlayer.play("u_btn_click.ogg");
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Only the first pointer counts, so a second finger cannot trigger a second purchase.
      if(event.getPointer() == 0) {
         Actor touched = event.getTarget();
         if(touched.getName().equals("no")) {
            SceneManager.removeFromLayer(Layer.top, this.target);
         }

         if(touched.getName().equals("one")) {
            // The dialog is taken off the top layer before the diamond check, so it closes whether or
            // not the purchase succeeds.
            SceneManager.removeFromLayer(Layer.top, this.target);
            // Exactly 30 diamonds are enough; the balance never goes negative here.
            if(GameContext.gameData.getGems() >= 30) {
               GameContext.gameData.setGems(GameContext.gameData.getGems() - 30);
               // The screen's cached diamonds and its label are refreshed from the game data, so both
               // show the new balance.
               this.owner.countdown = GameContext.gameData.getGems();
               this.owner.gemLabel.setValue(this.owner.countdown);
               // The record is saved before the treasure is applied, so the spent diamonds are stored
               // even if applying fails.
               SaveManager.saveRecord(GameContext.gameData);
               Config.showSingleDraw(this.owner);
               if(Flags.showToast) {
                  GameMain.currentStage.logEvent("宝藏");
               }
            } else {
               this.owner.showLackDialog(1);
            }
         }

         if(touched.getName().equals("ten")) {
            SceneManager.removeFromLayer(Layer.top, this.target);
            // Exactly 270 is enough; for example 300 diamonds leave 30.
            if(GameContext.gameData.getGems() >= 270) {
               GameContext.gameData.setGems(GameContext.gameData.getGems() - 270);
               this.owner.countdown = GameContext.gameData.getGems();
               this.owner.gemLabel.setValue(this.owner.countdown);
               SaveManager.saveRecord(GameContext.gameData);
               Config.showTenDraw(this.owner);
               if(Flags.showToast) {
                  GameMain.currentStage.logEvent("稀有宝藏");
               }
            } else {
               this.owner.showLackDialog(1);
            }
         }
      }

   }
}
