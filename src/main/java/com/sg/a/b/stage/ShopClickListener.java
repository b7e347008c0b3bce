/*
 * Handles taps on the shop screen, chosen by the name of the touched actor: "shop" and "begin"
 * leave the shop, "buy1" and "buy3" to "buy6" buy an item, and "libao1" and "libao2" set the stage
 * progress index. Each purchase passes an unlock or mode gate and a coin check, deducts the price
 * from GameContext.gameData, adds one item, updates the host's labels and icons, grants 5
 * experience and saves the record. The host's dragging flag, shared with the scroll listener,
 * cancels the tap that ends a drag. Delayed follow-ups run through ShopMapCallback and
 * ShopResumeCallback.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.a.a.reward.StageProgress;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.brironor.GameMain;
import com.sg.brironor.action.ConditionalAction;

final class ShopClickListener extends InputListener {
   final Config host;
   final NumberLabel itemPriceLabel;
   final ClearableGroup panels;
   final NumberLabel shopItemCount;
   final ImageActor ownedIcon;
   final NumberLabel shopCostLabel;

   ShopClickListener(Config host, NumberLabel itemPriceLabel, ClearableGroup panels, NumberLabel shopItemCount, ImageActor ownedIcon, NumberLabel shopCostLabel) {
      this.host = host;
      this.itemPriceLabel = itemPriceLabel;
      this.panels = panels;
      this.shopItemCount = shopItemCount;
      this.ownedIcon = ownedIcon;
      this.shopCostLabel = shopCostLabel;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      Actor source = event.getTarget();
      // Returning true is what makes the stage deliver touchUp for this touch; a target that is
      // neither one of the four named actors nor a ButtonActor is refused here, so touchUp never
      // sees it.
      return source.getName() != null && (source.getName().equals("gift") || source.getName().equals("car") || source.getName().equals("pet") || source.getName().equals("character")) || source instanceof ButtonActor;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // A drag ended this touch, so the tap is dropped and the flag is reset for the next one.
      if (this.host.dragging) {
         this.host.dragging = false;
      } else if (event.getPointer() == 0) {
         Actor source = event.getTarget();
         // The name checks are separate ifs, not else-ifs; an actor has one name, so at most one
         // branch runs per tap.
         if (source.getName().equals("shop")) {
            SoundPlayer.play("u_buttom.ogg");
            // The map switch waits 0.3 seconds on the game stage, after the menus are closed and
            // the shop is cleared.
            SequenceAction action = Actions.sequence(Actions.delay(0.3F), ConditionalAction.of(new ShopMapCallback(this)));
            this.host.closeMenus();
            this.host.clearShop();
            Config.gameStage.addAction(action);
         }

         if (source.getName().equals("begin")) {
            Config.startStage(this.host, false);
         }

         if (source.getName().equals("buy1")) {
            // While unlock slot 3 is 0 the item is not sold and dialog 4 opens instead; buy4, buy5
            // and buy6 share this gate.
            if (GameContext.gameData.getUnlocks()[3] == 0) {
               Config.openDialog(this.host, 4);
            } else if (GameContext.gameData.getCoins() >= this.itemPriceLabel.getValue()) {
               SoundPlayer.play("u_holy.ogg");
               this.host.exitButton.spawn(534.0F, 440.0F, this.host.rightPanel);
               // Coins and the stat are charged at the old price before the label is raised below;
               // reversing the order would charge the next price.
               GameContext.gameData.setCoins(GameContext.gameData.getCoins() - this.itemPriceLabel.getValue());
               Config.recordStat(8, this.itemPriceLabel.getValue());
               // Mode 1 and the other modes keep separate buy counts, so each has its own price
               // ladder.
               if (Config.mode == 1) {
                  ++this.host.holyBuysModeOne;
               } else {
                  ++this.host.holyBuysOther;
               }

               // The price is 400 plus 200 per buy in the current mode, capped at 1000: 600 after
               // one buy, 800 after two, 1000 after three or more.
               this.itemPriceLabel.setValue(Config.mode == 1 ? Math.min(1000, this.host.holyBuysModeOne * 200 + 400) : Math.min(1000, this.host.holyBuysOther * 200 + 400));
               this.host.coinCount = GameContext.gameData.getCoins();
               this.host.coinLabel.setValue(this.host.coinCount);
               // After 0.3 seconds the shop is refreshed through ShopResumeCallback.
               SequenceAction action = Actions.sequence(Actions.delay(0.3F), ConditionalAction.of(new ShopResumeCallback(this)));
               this.host.rightPanel.addAction(action);
               // the 5 experience added below crosses the next hundred, so the level goes up
               if (GameContext.gameData.getExp() % 100 == 95) {
                  GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
               }

               GameContext.gameData.setExp(GameContext.gameData.getExp() + 5);
               // Saved only once coins, count, level and experience have all changed, so the
               // record holds the whole purchase.
               SaveManager.saveRecord(GameContext.gameData);
               // An event named after the item is logged on the current stage only when
               // Flags.reportEnabled is set.
               if (Flags.reportEnabled) {
                  GameMain.currentStage.logEvent("奥特之光");
               }
            } else {
               SoundPlayer.play("u_buttom.ogg");
               // Too few coins: the recharge panel opens instead and nothing is charged.
               this.host.showRecharge(0);
            }
         }

         if (source.getName().equals("buy3")) {
            // buy3 is gated by mode, not by unlock: in mode 1 dialog 3 opens and nothing is sold.
            if (Config.mode == 1) {
               Config.openDialog(this.host, 3);
            } else if (GameContext.gameData.getCoins() >= 200) {
               Config.showToast("购买究极神翼成功!", Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
               SoundPlayer.play("u_shoping.ogg");
               // The effect's y adds the panel group's current y so it lands on the row after
               // scrolling; with the panels at -100 it sits at 196.
               this.host.costA.spawn(467.0F, 296.0F + this.panels.getY(), this.host.rightPanel);
               // The label is set to the count plus one before the save field is, so both show the
               // same new count.
               this.shopItemCount.setValue(GameContext.gameData.getWings() + 1);
               GameContext.gameData.setWings(GameContext.gameData.getWings() + 1);
               this.ownedIcon.setVisible(true);
               this.shopItemCount.setVisible(true);
               GameContext.gameData.setCoins(GameContext.gameData.getCoins() - 200);
               Config.recordStat(8, 200);
               this.host.coinCount = GameContext.gameData.getCoins();
               this.host.coinLabel.setValue(this.host.coinCount);
               // Same level step as buy1: experience ending in 95 plus 5 crosses a hundred, so 195
               // becomes 200 and the level rises by one.
               if (GameContext.gameData.getExp() % 100 == 95) {
                  GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
               }

               GameContext.gameData.setExp(GameContext.gameData.getExp() + 5);
               SaveManager.saveRecord(GameContext.gameData);
               if (Flags.reportEnabled) {
                  GameMain.currentStage.logEvent("究极神翼");
               }
            } else {
               SoundPlayer.play("u_buttom.ogg");
               this.host.showRecharge(0);
            }
         }

         if (source.getName().equals("buy4")) {
            if (GameContext.gameData.getUnlocks()[3] == 0) {
               Config.openDialog(this.host, 4);
            } else if (GameContext.gameData.getCoins() >= 800) {
               Config.showToast("购买防护盾成功!", Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
               SoundPlayer.play("u_shoping.ogg");
               this.host.costA.spawn(467.0F, 370.0F + this.panels.getY(), this.host.rightPanel);
               this.host.shieldCount.setValue(GameContext.gameData.getShields() + 1);
               GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
               this.host.shieldIcon.setVisible(true);
               this.host.shieldCount.setVisible(true);
               GameContext.gameData.setCoins(GameContext.gameData.getCoins() - 800);
               Config.recordStat(8, 800);
               this.host.coinCount = GameContext.gameData.getCoins();
               this.host.coinLabel.setValue(this.host.coinCount);
               if (GameContext.gameData.getExp() % 100 == 95) {
                  GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
               }

               GameContext.gameData.setExp(GameContext.gameData.getExp() + 5);
               SaveManager.saveRecord(GameContext.gameData);
               if (Flags.reportEnabled) {
                  GameMain.currentStage.logEvent("防护盾");
               }
            } else {
               SoundPlayer.play("u_buttom.ogg");
               this.host.showRecharge(0);
            }
         }

         if (source.getName().equals("buy5")) {
            if (GameContext.gameData.getUnlocks()[3] == 0) {
               Config.openDialog(this.host, 4);
            } else if (GameContext.gameData.getCoins() >= 500) {
               Config.showToast("购买灵魂燃烧成功!", Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
               SoundPlayer.play("u_shoping.ogg");
               this.host.costA.spawn(467.0F, 443.0F + this.panels.getY(), this.host.rightPanel);
               this.host.firstLabel.setValue(GameContext.gameData.getSoulBurns() + 1);
               GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 1);
               this.host.itemBCover.setVisible(true);
               this.host.firstLabel.setVisible(true);
               GameContext.gameData.setCoins(GameContext.gameData.getCoins() - 500);
               Config.recordStat(8, 500);
               this.host.coinCount = GameContext.gameData.getCoins();
               this.host.coinLabel.setValue(this.host.coinCount);
               if (GameContext.gameData.getExp() % 100 == 95) {
                  GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
               }

               GameContext.gameData.setExp(GameContext.gameData.getExp() + 5);
               SaveManager.saveRecord(GameContext.gameData);
               if (Flags.reportEnabled) {
                  GameMain.currentStage.logEvent("灵魂燃烧");
               }
            } else {
               SoundPlayer.play("u_buttom.ogg");
               this.host.showRecharge(0);
            }
         }

         if (source.getName().equals("buy6")) {
            if (GameContext.gameData.getUnlocks()[3] == 0) {
               Config.openDialog(this.host, 4);
            } else if (GameContext.gameData.getCoins() >= this.shopCostLabel.getValue()) {
               Config.showToast("购买生命接力成功!", Config.font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
               SoundPlayer.play("u_shoping.ogg");
               this.host.costA.spawn(467.0F, 222.0F + this.panels.getY(), this.host.rightPanel);
               // itemCPrice shows the life relay count here and is set to the new total before the
               // save field.
               this.host.itemCPrice.setValue(GameContext.gameData.getLifeRelays() + 1);
               GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 1);
               this.host.itemCPrice.setVisible(true);
               this.host.bottomBanner.setVisible(true);
               // The same label value is used for the check, the deduction and the stat, so all
               // three agree.
               GameContext.gameData.setCoins(GameContext.gameData.getCoins() - this.shopCostLabel.getValue());
               Config.recordStat(8, this.shopCostLabel.getValue());
               this.host.coinCount = GameContext.gameData.getCoins();
               this.host.coinLabel.setValue(this.host.coinCount);
               if (GameContext.gameData.getExp() % 100 == 95) {
                  GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
               }

               GameContext.gameData.setExp(GameContext.gameData.getExp() + 5);
               SaveManager.saveRecord(GameContext.gameData);
               if (Flags.reportEnabled) {
                  GameMain.currentStage.logEvent("生命接力");
               }
            } else {
               SoundPlayer.play("u_buttom.ogg");
               this.host.showRecharge(0);
            }
         }

         if (source.getName().equals("libao1")) {
            // These two names only set the stage progress index; no coins are checked or charged.
            StageProgress.setIndex(7);
         }

         if (source.getName().equals("libao2")) {
            StageProgress.setIndex(8);
         }

      }
   }
}
