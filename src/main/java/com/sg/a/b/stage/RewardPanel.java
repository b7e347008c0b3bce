/*
 * Builds the reward panel for the current stage and keeps the saved progress up to date. init
 * creates the particle pools, font and an 848 by 960 backdrop. Then refresh reads the stage's
 * LevelInfo, recomputes and saves progress, and lays out the progress bar, two reward slots,
 * description, and get and go buttons. The get button is enabled, with a glow effect, only when
 * canUpgrade finds the count reaches the goal; its click runs the claim sequence through
 * RewardClickAction.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.SaveManager;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.BitmapNumber;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticlePool;

public final class RewardPanel extends Group {
   /**
    * Set by init, so it holds whichever panel was initialised last, and is null until then.
    */
   public static RewardPanel instance;
   int currentLevel;
   private BitmapFont font;
   private ParticlePool lightParticle;
   /**
    * Package-private so RewardEffectCallback can spawn the claim effect from it.
    */
   ParticlePool claimParticle;

   /**
    * Despite its parameter, the progress is worked out from game data chosen by the stage info's
    * type, and that value is then stored as the task's progress and saved.
    */
   private static void applyResourceBonus(int value) {
      byte index = 0;
      // The argument only picks the LevelInfo, clamped so 0 or negative stages read entry 1; it is
      // overwritten on the next line.
      LevelInfo info = (LevelInfo)GameContext.stageInfos.get(Math.max(1, value));
      // getCount is the result for any type not handled below and the starting floor for the max
      // cases 5 and 6.
      value = GameContext.gameData.getCount();
      switch(info.type) {
      case 1:
         // Here info.value serves as an index into the level values, not as a goal.
         value = GameContext.gameData.getLevelValues()[info.value];
         break;
      case 3:
         value = GameContext.gameData.getDistance();
         break;
      case 5:
         // Type 5 keeps the largest of count and five best records; for example count 4, best
         // score 10 and max combo 12 give 12.
         if(GameContext.gameData.getBestScore() > value) {
            value = GameContext.gameData.getBestScore();
         }

         if(GameContext.gameData.getMaxCombo() > value) {
            value = GameContext.gameData.getMaxCombo();
         }

         if(GameContext.gameData.getBestTime() > value) {
            value = GameContext.gameData.getBestTime();
         }

         if(GameContext.gameData.getBestDistance() > value) {
            value = GameContext.gameData.getBestDistance();
         }

         if(GameContext.gameData.getBestChain() > value) {
            value = GameContext.gameData.getBestChain();
         }
         break;
      case 6:
         // Type 6 takes the largest of count and the four counters in the same way.
         if(GameContext.gameData.getCountA() > value) {
            value = GameContext.gameData.getCountA();
         }

         if(GameContext.gameData.getCountB() > value) {
            value = GameContext.gameData.getCountB();
         }

         if(GameContext.gameData.getCountC() > value) {
            value = GameContext.gameData.getCountC();
         }

         if(GameContext.gameData.getCountD() > value) {
            value = GameContext.gameData.getCountD();
         }
         break;
      case 11:
         // Type 11 ignores count and sums every collected-by-type entry, so an empty array gives
         // 0.
         value = 0;

         for(index = 0; index < GameContext.gameData.getCollectedByType().length; ++index) {
            value += GameContext.gameData.getCollectedByType()[index];
         }
         break;
      case 19:
         // Type 19 is a flag: 1 when completed, else 0.
         value = GameContext.gameData.isCompleted()?1:0;
         break;
      case 20:
         value = GameContext.gameData.getPoints();
         break;
      default:
         break;
      }

      // Stored and saved on every call, even when the value is unchanged, so each refresh or
      // canUpgrade writes the record.
      GameContext.gameData.setRewardProgress(value);
      SaveManager.saveRecord(GameContext.gameData);
   }

   /**
    * Also calls applyResourceBonus, so checking whether an upgrade is possible updates the saved
    * progress first.
    */
   public static boolean canUpgrade() {
      // Called with the clamped current stage, so progress is saved before the check.
      applyResourceBonus(Math.max(1, GameContext.gameData.getCurrentStage()));
      LevelInfo info = (LevelInfo)GameContext.stageInfos.get(Math.max(1, GameContext.gameData.getCurrentStage()));
      int goal = info.value;
      int count = GameContext.gameData.getCount();
      switch(info.type) {
      case 1:
      case 15:
         // Types 1 and 15 need a count of one; every other type uses info.value as the goal.
         goal = 1;
         break;
      default:
         break;
      }

      // Integer division gives at least 1 exactly when count reaches a positive goal. Count 7 with
      // goal 10 gives 0 and false; count 10 gives 1 and true.
      goal = count / goal;
      boolean result;
      if(goal > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static void reset() {
   }

   public final void init() {
      // Created before refresh, which spawns lightParticle on an enabled get button.
      this.lightParticle = new ParticlePool("ui_anniu_lingqu.p", "particle.pack", 5, 20);
      this.claimParticle = new ParticlePool("UI_renwushuaxin.p", "particle.pack", 5, 20);
      instance = this;
      // Must be loaded before refresh, whose description Label uses this font.
      this.font = AssetPaths.loadFont("medal.fnt");
      ShapeGroup backdrop = new ShapeGroup();
      backdrop.setRectangle(0.0F, 0.0F, 848.0F, 960.0F);
      backdrop.setColor(Config.backgroundColor);
      // Added first, so every panel built by refresh is drawn above it.
      this.addActor(backdrop);
      this.refresh();
   }

   public final void refresh() {
      // Stages below 1 are read as stage 1, matching canUpgrade.
      this.currentLevel = Math.max(1, GameContext.gameData.getCurrentStage());
      // Progress is recomputed and saved before the LevelInfo is read for layout.
      applyResourceBonus(this.currentLevel);
      LevelInfo info = (LevelInfo)GameContext.stageInfos.get(this.currentLevel);
      int iconId = info.iconId;
      int rewardCount = info.rewardCount;
      int secondRewardCount = info.secondRewardCount;
      int value = info.value;
      int count = GameContext.gameData.getCount();
      int goal;
      // Same goal rule as canUpgrade, so the bar and the button state agree.
      switch(info.type) {
      case 1:
      case 15:
         goal = 1;
         break;
      default:
         goal = value;
         break;
      }

      Group panel = new Group();
      // Every later part is placed by offsets from this background's position.
      ImageActor background = new ImageActor(Config.instance.atlas2.findRegion("1"), 424.0F, 240.0F, 4);
      ImageActor header = new ImageActor(Config.instance.atlas2.findRegion("2"), background.getX() - 200.0F, background.getY() - 137.0F, 0);
      ImageActor descriptionBox = new ImageActor(Config.instance.atlas2.findRegion("3"), background.getX() - 190.0F, background.getY() - 72.0F, 0);
      ImageActor progressBox = new ImageActor(Config.instance.atlas2.findRegion("4"), background.getX() - 190.0F, background.getY() + 33.0F, 0);
      // Shows the raw count over the goal, for example "3/10", with no cap, so it can read
      // "15/10".
      BitmapNumber progressText = new BitmapNumber(Config.instance.atlas2.findRegion("12"), count + "/" + goal, "/", 0, 0);
      progressText.setPosition(background.getX() - 184.0F, background.getY() + 82.0F);
      ImageActor progressBack = new ImageActor(Config.instance.atlas2.findRegion("10"), background.getX() - 184.0F, background.getY() + 103.0F, 0);
      ImageActor progressBar = new ImageActor(Config.instance.atlas2.findRegion("11"), background.getX() - 184.0F, background.getY() + 103.0F, 0);
      int regionX = Config.instance.atlas2.findRegion("11").getRegionX();
      int regionHeight = Config.instance.atlas2.findRegion("11").getRegionHeight();
      int regionY = Config.instance.atlas2.findRegion("11").getRegionY();
      int regionWidth = Config.instance.atlas2.findRegion("11").getRegionWidth();
      // Crop the bar to the share of the goal already reached
      progressBar.setRectangle(regionX, regionY - regionHeight, Math.min(regionWidth, regionWidth * count / goal), regionHeight);
      ImageActor rewardTitle = new ImageActor(Config.instance.atlas2.findRegion("5"), background.getX() + 12.0F, background.getY() - 72.0F, 0);
      ImageActor decoration = new ImageActor(Config.instance.atlas2.findRegion("8"), background.getX() - 6.0F, background.getY() + 30.0F, 4);
      ImageActor firstSlot = new ImageActor(Config.instance.atlas2.findRegion("9"), background.getX() + 14.0F, background.getY() - 24.0F, 0);
      ImageActor secondSlot = new ImageActor(Config.instance.atlas2.findRegion("9"), background.getX() + 88.0F, background.getY() - 24.0F, 0);
      // The first reward always uses icon region "20", whatever the stage.
      ImageActor firstIcon = new ImageActor(Config.instance.iconAtlas.findRegion("20"), firstSlot.getX() + firstSlot.getWidth() / 2.0F + 12.0F, secondSlot.getY() + 40.0F, 4);
      BitmapNumber firstAmount = new BitmapNumber(Config.instance.atlas2.findRegion("13"), "x" + rewardCount, "x", 0, 4);
      firstAmount.setPosition(firstSlot.getX() + firstSlot.getWidth() / 2.0F - 1.0F, firstSlot.getY() + 60.0F);
      String text = "20";
      String iconName;
      // Icon ids 1 to 5 pick their own regions; any other id falls back to "20", the initial value
      // of text.
      switch(info.iconId) {
      case 1:
         iconName = "21";
         break;
      case 2:
         iconName = "19";
         break;
      case 3:
         iconName = "16";
         break;
      case 4:
         iconName = "22";
         break;
      case 5:
         iconName = "18";
         break;
      default:
         iconName = text;
      }

      ImageActor secondIcon = new ImageActor(Config.instance.iconAtlas.findRegion(iconName), secondSlot.getX() + secondSlot.getWidth() / 2.0F + 15.0F, secondSlot.getY() + 40.0F, 4);
      BitmapNumber secondAmount = new BitmapNumber(Config.instance.atlas2.findRegion("13"), "x" + secondRewardCount, "x", 0, 4);
      secondAmount.setPosition(secondSlot.getX() + secondSlot.getWidth() / 2.0F - 1.0F, secondSlot.getY() + 60.0F);
      text = info.description;
      // Breaks the description after its ninth character. A 12-character text becomes 9
      // characters, a newline and 3; a text of exactly 9 ends in a newline.
      if(text.length() >= 9) {
         text = text.substring(0, 9) + "\n" + text.substring(9);
      }

      Label descriptionLabel = new Label(text, new LabelStyle(this.font, new Color(-214529)));
      descriptionLabel.setPosition(descriptionBox.getX() + 8.0F, descriptionBox.getY() + 40.0F);
      ButtonActor getButton = new ButtonActor(Config.instance.atlas2.findRegion("6"), Config.instance.atlas2.findRegion("6"), background.getX() + 33.0F, background.getY() + 75.0F, "getButton", 0);
      ButtonActor goButton = new ButtonActor(Config.buttonAtlas.findRegion("039"), Config.buttonAtlas.findRegion("039"), background.getX() + 145.0F, background.getY() - 138.0F, "goButton", 0);
      // Children are drawn in add order, so decoration lies over the slots and icons, and the
      // buttons are on top.
      panel.addActor(background);
      panel.addActor(header);
      panel.addActor(descriptionBox);
      panel.addActor(descriptionLabel);
      panel.addActor(progressBox);
      panel.addActor(progressText);
      panel.addActor(progressBack);
      panel.addActor(progressBar);
      panel.addActor(rewardTitle);
      panel.addActor(firstSlot);
      panel.addActor(secondSlot);
      firstIcon.setScale(0.7F);
      secondIcon.setScale(0.7F);
      panel.addActor(firstIcon);
      panel.addActor(firstAmount);
      panel.addActor(secondIcon);
      panel.addActor(secondAmount);
      panel.addActor(decoration);
      panel.addActor(getButton);
      panel.addActor(goButton);
      // canUpgrade runs the progress update and save again. When it fails, the get button shows
      // region "7" and ignores touches; otherwise a glow particle is spawned at the button's
      // centre.
      if(!canUpgrade()) {
         getButton.setRegion(Config.instance.atlas2.findRegion("7"));
         getButton.setTouchable(Touchable.disabled);
      } else {
         this.lightParticle.spawnIn(getButton.getX() + getButton.getWidth() / 2.0F, getButton.getY() + getButton.getHeight() / 2.0F, panel);
      }

      this.addActor(panel);
      // Not added here; RewardEffectCallback puts it on the top layer when a claim starts.
      Actor blocker = new Actor();
      blocker.setBounds(0.0F, 0.0F, 848.0F, 480.0F);
      getButton.setListener(new RewardClickAction(this, background, panel, blocker, iconId, secondRewardCount, rewardCount));
      goButton.setListener(new ResultPanelListener(this));
   }

   public final void slideOut() {
      // Slides the whole reward panel down 500 over 0.2 s, then runs ExitClickListener's step with
      // this panel.
      this.addAction(Actions.sequence(Actions.sequence(Actions.moveBy(0.0F, -500.0F, 0.2F)), ConditionalAction.of(new ExitClickListener(this))));
   }
}
