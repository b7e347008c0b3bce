/*
 * Runs a screen's reward and bonus logic on top of the shared game data. pickReward turns a random
 * roll into a reward by searching the global reward groups, credits it to Global.gameData,
 * refreshes the on-screen counters and saves. Two static bonuses add gold, diamonds or energy and
 * announce the gain through showFloatText, which keeps a single floating message group on the
 * topmost layer. The static fields uiAtlas, font and gameStage are shared by all of these and must
 * be set before they run, since the message builder reads a region from uiAtlas.
 */
package com.sg.brironor.logic.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.brironor.engine.anim.actions.ActionFactory;
import com.sg.brironor.engine.component.effect.EffectActor;
import com.sg.a.a.reward.BaseScreen;
import com.sg.brironor.engine.core.GameGroup;
import com.sg.a.a.reward.Layer;
import com.sg.brironor.engine.core.LayerManager;
import com.sg.brironor.engine.core.MathUtil;
import com.sg.a.a.reward.SaveManager;
import com.sg.brironor.logic.AnchoredImage;
import com.sg.brironor.logic.BossInfo;
import com.sg.brironor.logic.Global;
import com.sg.belnerel.NumberLabel;
import com.sg.brironor.logic.RewardGroup;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class GameConfig extends BaseScreen {
   public static GameGroup overlay;
   /**
    * Shown on the ui layer; a type 4 reward takes it off that layer before buildTopPanel runs.
    */
   public static GameGroup gameStage;
   /**
    * Holds the one floating message currently shown; each call to showFloatText discards the
    * previous group before building a new one.
    */
   static GameGroup messageGroup;
   /**
    * Must be loaded before showFloatText runs, because that method looks up a region in it.
    */
   public static TextureAtlas uiAtlas;
   public static BitmapFont font;
   public static boolean active2 = true;
   public static String[] labelTexts = new String[7];
   public static int[] values = new int[7];
   /**
    * Display of gold; pickReward sets it from coinCount after a type 5 reward, so it must exist
    * before such a reward is rolled.
    */
   NumberLabel coinLabel;

   NumberLabel gemLabel;

   /**
    * Mirrors the diamond total after a type 6 reward and feeds gemLabel.
    */
   int countdown;

   EffectActor effectLayer;
   /**
    * Mirrors the gold total after a type 5 reward.
    */
   public int coinCount;
   float posX;
   float posY;
   boolean dropped = false;

   /**
    * Builds a label and an AnchoredImage, animates them and adds them to Layer.most; f_offset
    * shifts the whole group vertically.
    */
   public static void showFloatText(String text, BitmapFont fnt, Color color, float f_offset) {
      if (messageGroup != null) {
         messageGroup.clear();
         messageGroup.remove();
      }

      messageGroup = new GameGroup();
      messageGroup.setOrigin(424.0F, 110.0F);
      LabelStyle labelStyle = new LabelStyle(fnt, color);
      Label msgLabel = new Label(text, labelStyle);
      // Centres the label on x = 424 and puts its centre 220 below y = 240; a label 30 high lands
      // at y = 240 - 15 - 220 = 5.
      msgLabel.setPosition(424.0F - msgLabel.getWidth() / 2.0F, 240.0F - msgLabel.getHeight() / 2.0F - 220.0F);
      AnchoredImage coinEffect = new AnchoredImage(uiAtlas.findRegion("017"), 424.0F, 23.0F, 4);
      messageGroup.setPosition(0.0F, f_offset);
      // The coin callback fires at once, then there is a 2 s hold, then eleven fade callbacks 0.04
      // s apart (about 0.44 s), then the remove callback for both actors.
      SequenceAction sequence = Actions.sequence(ActionFactory.callback(new CoinFlyCallback(coinEffect)),
         Actions.delay(2.0F),
         Actions.repeat(11, Actions.sequence(ActionFactory.callback(new FadeCallback()), Actions.delay(0.04F))),
         ActionFactory.callback(new RemoveItemCallback(coinEffect, msgLabel))
      );
      messageGroup.addAction(sequence);
      messageGroup.addActor(coinEffect);
      messageGroup.addActor(msgLabel);
      LayerManager.addToLayer(Layer.most, messageGroup);
   }

   /**
    * Toggles the seven game layers together; Layer.most is not touched, so a floating message
    * stays active.
    */
   public static void setLayersVisible(boolean visible) {
      LayerManager.getLayer(Layer.sprite).setActive(visible);
      LayerManager.getLayer(Layer.bottom).setActive(visible);
      LayerManager.getLayer(Layer.button).setActive(visible);
      LayerManager.getLayer(Layer.map).setActive(visible);
      LayerManager.getLayer(Layer.ui).setActive(visible);
      LayerManager.getLayer(Layer.particle).setActive(visible);
      LayerManager.getLayer(Layer.top).setActive(visible);
   }

   // Rolls a reward from the reward table, applies it to the game data and returns {type, amount or boss id}.
   private int[] pickReward(int roll, int minRoll, int quality) {
      // Runs at most once. It breaks unless the owned bosses of grade 4 or higher number exactly
      // 72; otherwise it sets roll to a draw in 0..1100, quality to 750 and minRoll to 0, which
      // ends the loop and enters the next check.
      while (quality == 1470) {
         int highGradeCount = 0;

         for (int index = 0; index < Global.gameData.getOwnedBossIds().size(); ++index) {
            if (((BossInfo) Global.bosses.get(Global.gameData.getOwnedBossIds().get(index))).getGrade() >= 4) {
               ++highGradeCount;
            }
         }

         if (highGradeCount != 72) {
            break;
         }

         roll = MathUtil.randomInt(0, 1100);
         quality = 750;
         minRoll = 0;
      }

      // With quality 750, if the owned bosses below grade 4 number 45 (44 when unlock flag 5 is
      // not 1), roll is redrawn in 0..950.
      if (quality == 750) {
         int lowGradeCount = 0;

         int expectedCount;
         for (int index = 0; index < Global.gameData.getOwnedBossIds().size(); ++index) {
            if (((BossInfo) Global.bosses.get(Global.gameData.getOwnedBossIds().get(index))).getGrade() < 4) {
               ++lowGradeCount;
            }
         }

         if (Global.gameData.getUnlockFlags()[5] == 1) {
            expectedCount = 45;
         } else {
            expectedCount = 44;
         }

         if (lowGradeCount == expectedCount) {
            roll = MathUtil.randomInt(0, 950);
         }
      }

      // Separately, owning exactly 117 bosses (116 without unlock flag 5) also redraws roll in
      // 0..950.
      if (Global.gameData.getOwnedBossIds().size() == (Global.gameData.getUnlockFlags()[5] == 1 ? 117 : 116)) {
         roll = MathUtil.randomInt(0, 950);
      }

      int rewardType = 0;
      int groupIndex = 0;

      // Takes the first group whose height..count range holds roll and uses its width as the
      // reward type. When no group matches, type and group stay 0, so group 0's regions decide a
      // first-material amount.
      for (int index = 0; index < Global.levels.size(); ++index) {
         if (roll >= ((RewardGroup) Global.levels.get(index)).height && roll <= ((RewardGroup) Global.levels.get(index)).count) {
            rewardType = ((RewardGroup) Global.levels.get(index)).width;
            groupIndex = index;
            break;
         }
      }

      int[] result = new int[2];
      int amount;
      int bossId;
      switch (rewardType) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6: {
            // A pick that falls in no region leaves amount at 0 and result at {0, 0}.
            int pick = MathUtil.randomInt(0, 1000);
            amount = 0;

            for (int region = 0; region < ((RewardGroup) Global.levels.get(groupIndex)).regions.length; ++region) {
               if (pick >= ((RewardGroup) Global.levels.get(groupIndex)).regions[region].low && pick <= ((RewardGroup) Global.levels.get(groupIndex)).regions[region].high) {
                  amount = ((RewardGroup) Global.levels.get(groupIndex)).regions[region].amount;
                  result[0] = rewardType;
                  result[1] = amount;
                  break;
               }
            }

            bossId = 0;
            break;
         }
         case 7:
            bossId = 0;
            // Re-roll until a boss that is not owned yet comes up.
            do {
               // Boss picks use the minRoll..quality range, so the quality rewrite above narrows
               // which regions can be hit. A pick outside every region keeps the previous bossId
               // for the loop test.
               int pick = MathUtil.randomInt(minRoll, quality);

               for (int region = 0; region < ((RewardGroup) Global.levels.get(groupIndex)).regions.length; ++region) {
                  if (pick >= ((RewardGroup) Global.levels.get(groupIndex)).regions[region].low && pick <= ((RewardGroup) Global.levels.get(groupIndex)).regions[region].high) {
                     bossId = ((RewardGroup) Global.levels.get(groupIndex)).regions[region].itemId;
                     result[0] = rewardType;
                     result[1] = bossId;
                     break;
                  }
               }
            } while (hasOwnedGift(bossId));

            amount = 0;
            break;
         default:
            amount = 0;
            bossId = 0;
      }

      // Credits the reward; the new totals for types 5 and 6 are also copied into the fields and
      // labels.
      switch (rewardType) {
         case 0:
            Global.gameData.setFirstMaterial(amount + Global.gameData.getFirstMaterial());
            break;
         case 1:
            Global.gameData.setSecondMaterial(amount + Global.gameData.getSecondMaterial());
            break;
         case 2:
            Global.gameData.setThirdMaterial(amount + Global.gameData.getThirdMaterial());
            break;
         case 3:
            Global.gameData.setFourthMaterial(amount + Global.gameData.getFourthMaterial());
            break;
         case 4:
            Global.gameData.setEnergy(Global.gameData.getEnergy() + amount);
            // For energy, the panel is removed and rebuilt, then applyGameUpdate receives code 9
            // with the amount.
            LayerManager.removeFromLayer(Layer.ui, gameStage);
            buildTopPanel();
            applyGameUpdate(9, amount);
            break;
         case 5:
            Global.gameData.setGold(amount + Global.gameData.getGold());
            coinCount = Global.gameData.getGold();
            coinLabel.setValue(coinCount);
            break;
         case 6:
            Global.gameData.setDiamonds(amount + Global.gameData.getDiamonds());
            countdown = Global.gameData.getDiamonds();
            gemLabel.setValue(countdown);
            break;
         case 7:
            Global.gameData.setObtainCount(Global.gameData.getObtainCount() + 1);
            // The list is appended to in place and then passed back through its setter. The newest
            // boss id is recorded before update code 25 is sent.
            Global.gameData.getOwnedBossIds().add(bossId);
            Global.gameData.setOwnedBossIds(Global.gameData.getOwnedBossIds());
            Global.gameData.setLatestBossId(bossId);
            applyGameUpdate(25, 0);
            break;
      }

      // Saves on every path, including when no region matched and nothing changed.
      SaveManager.save(Global.gameData);
      return result;
   }

   /**
    * Static, so it changes only the stored totals; coinCount, countdown and their labels keep
    * their old values.
    */
   private static void grantCoinAndDiamondBonus() {
      Global.gameData.setGold(Global.gameData.getGold() + 3000);
      Global.gameData.setDiamonds(Global.gameData.getDiamonds() + 100);
      showFloatText("\u83b7\u5f973000\u91d1\u5e01\u3001\u94bb\u77f3X100", font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   // Grants 5 energy once per day inside each of the bonus time windows.
   private static void grantTimeBonus() {
      // Skips all work once both flags are set.
      if (!Global.gameData.isNoonBonusClaimed() || !Global.gameData.isEveningBonusClaimed()) {
         String[] periods = new String[]{"12:00-14:00", "18:00-20:00"};

         for(int period = 0; period < periods.length; ++period) {
            if (period != 0 || !Global.gameData.isNoonBonusClaimed()) {
               if (period != 1 || !Global.gameData.isEveningBonusClaimed()) {
                  SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                  String nowText = format.format(new Date());
                  String[] bounds = periods[period].split("-");

                  try {
                     // Now and both bounds pass through HH:mm, so they share one day and compare
                     // only by time of day. after and before are strict, so at exactly 12:00
                     // nothing is granted; the first eligible minute is 12:01 and the last is
                     // 13:59.
                     Date now = format.parse(nowText);
                     Date start = format.parse(bounds[0]);
                     Date end = format.parse(bounds[1]);
                     if (now.after(start) && now.before(end)) {
                        Global.gameData.setEnergy(Global.gameData.getEnergy() + 5);
                        showFloatText("\u83b7\u5f975\u80fd\u91cf\uff01", font, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
                        if (period == 0) {
                           Global.gameData.setNoonBonusClaimed(true);
                        }

                        if (period == 1) {
                           Global.gameData.setEveningBonusClaimed(true);
                        }

                        // Each grant saves at once, so the claimed flag is stored together with
                        // the added energy.
                        SaveManager.save(Global.gameData);
                     }
                  } catch (ParseException e) {
                     // A bad period string is only logged; that period is skipped and the loop
                     // goes on.
                     e.printStackTrace();
                  }
               }
            }
         }
      }

   }
}
