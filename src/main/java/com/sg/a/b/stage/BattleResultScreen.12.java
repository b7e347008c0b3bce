package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.belnerel.BattleStage;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.ButtonActor;
import com.sg.brironor.boss.GameData;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.LevelData2;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.Player;
import com.sg.belnerel.PooledSprite;
import com.sg.brironor.boss.SegmentInfo;
import com.sg.belnerel.SteerAction;
import com.sg.belnerel.TrapActor;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.brironor.engine.reward.MathUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.engine.ui.ColorRect;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import java.util.ArrayList;

public final class BattleResultScreen extends BaseScreen {
   public static ImageActor frameImage;
   public static ImageActor frameSprite;
   public static ClearableGroup effectGroup;
   public static Player player;
   public static ParticlePool scoreEffect;
   public static ParticleActor aimEffect;
   public static ParticleActor sparkEffect;
   public static ParticleActor glowEffect;
   public static ParticleActor chargeEffect;
   public static ParticlePool dropEffect;
   private static boolean flashing;
   private static ParticlePool effectFactory;
   private static ParticlePool flyWideEffect;
   private static ParticlePool flyMediumEffect;
   private static ParticlePool flySmallEffect;
   private static ParticlePool chargePool;
   private static float dragStartX;
   private static float baseTileX;
   public static float scrollDistance;
   public static float scrollSpeed;
   private static int lastCharacter;
   public static BlendGroup effectLayer;
   public static BlendGroup groundLayer;
   public static int heroMode;
   public static TextureAtlas atlas2;
   public static int mode;
   public static BattleStage mapList;
   public static int battleMode;
   public static int overlayColor;
   public static NumberLabel distanceBar;
   public static ClearableGroup stageRoot;
   public static int heroX;
   public static LevelData2 levelData;
   public static int tickCounter;
   public static int distanceValue;
   public static boolean canContinue;
   public static float chargeTimer;
   public static float breakTimer;
   public static boolean attackReady;
   private static boolean comboActive;
   public static boolean bonusActive;
   public static int bonusPercent;
   public static boolean bonusActive2;
   private boolean active2;
   ButtonActor confirmButton;
   private int savedGold;
   private boolean savedFlag;
   private int savedCount;
   private int savedIndex;
   private boolean savedBoolA;
   private int savedLevel;
   private int savedStage;
   ClearableGroup overlayGroup;
   TextureAtlas atlas;
   private byte phase;
   boolean dirty = false;
   public boolean finished = false;
   int state = 0;
   int subStep = 0;
   private boolean collisionsPaused = false;
   int rewardMultiplier = 1;
   private boolean hasSavedLevel = false;
   private boolean hasSavedCount = false;
   private boolean hasSavedMode = false;
   int distanceTraveled = 0;
   ArrayList excludedRanges = new ArrayList();

   static {
      tickCounter = 0;
      distanceValue = 0;
      canContinue = true;
      chargeTimer = 0.0F;
      breakTimer = 0.0F;
      attackReady = false;
      comboActive = false;
      bonusActive = false;
      bonusPercent = 0;
      bonusActive2 = false;
   }

   /**
    * Runs once per frame and removes or pulls in map objects near the player. The steer flag
    * attaches a homing action to type-2 traps and stopSteer cancels it. Every removal inside the
    * loops steps the index back so the child that shifts into the freed slot is not skipped.
    */
   private static void updateRushObjects(boolean steer, boolean stopSteer) {
      // The screen-wide trap sweep runs only in game mode 1 and only on every fifth frame, so it
      // is cheaper than the per-frame checks below.
      if (GameGlobals.gameMode == 1 && GameGlobals.frameCount % 5 == 0) {
    	  //循环stageRoot的元素
         for(int index = 0; index < stageRoot.getChildren().size; ++index) {
        	 //得到循环内的元
            Actor actor = (Actor)stageRoot.getChildren().get(index);
            // The trap's box is its position plus bound offsets 0 and 1, with size from bounds 2
            // and 3. It is tested against a fixed 1696 x 480 area starting at the origin.
            if (actor instanceof TrapActor && MathUtil.overlaps(0.0F, 0.0F, 1696.0F, 480.0F, ((TrapActor)actor).getX() + ((TrapActor)actor).getBound(0), actor.getY() + ((TrapActor)actor).getBound(1), ((TrapActor)actor).getBound(2), ((TrapActor)actor).getBound(3))) {
            	//根据自己的type判断切出什么东西
               switch(((TrapActor)actor).getType()) {
               // Type 15 falls through into default's break. The decrement assumes releaseToPool
               // detaches the trap from stageRoot. If it does not, the next child is checked twice
               // rather than skipped.
               case 15:
                  ((TrapActor)actor).releaseToPool();
                  --index;
               default:
                  break;
               }
            }
         }
      }

      SnapshotArray children = mapList.getLayer(1).getChildren();

      for(int index = 0; index < children.size; ++index) {
         TrapActor trap = (TrapActor)children.get(index);
         // This is the trap's left edge in screen space: its local x, plus the map's scroll
         // offset, plus its bound offset.
         float mebiusSpeed = trap.getX() + mapList.getX() + trap.getBound(0);
         // Anything whose left edge is still past x 948 is ignored for this frame.
         if (!(mebiusSpeed > 948.0F)) {
            float boxY = trap.getY() + trap.getBound(1);
            float boxWidth = trap.getBound(2);
            float boxHeight = trap.getBound(3);
            //只处理玩家前方冲刺范围内的对象
            if (MathUtil.overlaps(player.getX(), 0.0F, 400.0F + scrollSpeed * 60.0F, 480.0F, mebiusSpeed, boxY, boxWidth, boxHeight)) {
               switch(trap.getType()) {
               case 2:
                  // Steering is attached only within the narrower fixed 400-wide window, and only
                  // if the trap has no running action, so repeated frames do not stack actions.
                  if (MathUtil.overlaps(player.getX(), 0.0F, 400.0F, 480.0F, mebiusSpeed, boxY, boxWidth, boxHeight) && steer && trap.getActions().size == 0) {
                     trap.addAction(SteerAction.create(player, 1200.0F, true));
                  }

                  if (MathUtil.overlaps(player.getX(), 0.0F, 400.0F, 480.0F, mebiusSpeed, boxY, boxWidth, boxHeight) && stopSteer) {
                     trap.clearActions();
                  }
                  break;
               case 3:
                  // Type 3 counts event 4 and then falls through to the same pickup handling as 12
                  // and 13.
                  Player.countEvent(4);
               case 12:
               case 13:
                  // The flying item is spawned before the trap is released, while its position is
                  // still valid.
                  spawnFlyingItem(trap, 760.0F);
                  if (!GameData.profile.isEffectsOff()) {
                     // Adding scrollDistance back converts the screen position into groundLayer
                     // coordinates.
                     dropEffect.spawnIn(trap.getX() + mapList.getX() + scrollDistance, trap.getY() - trap.getHeight() / 2.0F, groundLayer);
                  }

                  Player.showScoreBonus(trap, -scrollDistance);
                  trap.releaseToPool();
                  trap.clear();
                  --index;
                  break;
               case 4:
                  // Type 4 counts event 4 and then falls through to type 5's removal.
                  Player.countEvent(4);
               case 5:
                  if (!GameData.profile.isEffectsOff()) {
                     dropEffect.spawnIn(trap.getX() + mapList.getX() + scrollDistance, trap.getY() - trap.getHeight() / 2.0F, groundLayer);
                  }

                  trap.releaseToPool();
                  trap.clear();
                  --index;
                  break;
               case 6:
               case 15:
                  if (!GameData.profile.isEffectsOff()) {
                     dropEffect.spawnIn(trap.getX() + mapList.getX() + scrollDistance, trap.getY() - trap.getHeight() / 2.0F, groundLayer);
                  }

                  // Only type 6 advances the level goal, and only in game mode 1 on task type 7.
                  // Type 15 shares the effect and removal but not this step.
                  if (trap.getType() == 6 && GameGlobals.gameMode == 1 && levelData.getTaskType() == 7) {
                     handleLevelGoal(levelData);
                  }

                  if (trap.getType() == 6 && GameData.profile.hasPickupBonus()) {
                     // The pickup bonus is divided down by the combined percent and then
                     // truncated. For example, bonus 100 with 20 + 5 percent gives 100 / 1.25 =
                     // 80.
                     distanceValue += (int)((float)GameData.profile.getPickupBonus() / (1.0F + (float)(GameData.profile.getBonusPercent() + bonusPercent) / 100.0F));
                     scoreEffect.spawnIn(108.0F, 34.0F, stageRoot);
                  }

                  trap.releaseToPool();
                  trap.clear();
                  // There is no break here because this is the last case.
                  --index;
               }
            }
         }
      }

      children = mapList.getLayer(0).getChildren();

      for(int index = 0; index < children.size; ++index) {
         PooledSprite sprite = (PooledSprite)children.get(index);
         // Layer 0 uses the same screen-space left edge rule as the traps above.
         float left = sprite.getX() + mapList.getX() + sprite.getBound(0);
         if (!(left > 948.0F)) {
            float boxY = sprite.getY() + sprite.getBound(1);
            float boxWidth = sprite.getBound(2);
            float boxHeight = sprite.getBound(3);
            switch(sprite.getKind()) {
            // Only kind 1 reacts. It is removed when it enters the speed-scaled window ahead of
            // the player, with three effects at a quarter, half and three quarters of its height.
            case 1:
               if (MathUtil.overlaps(player.getX(), 0.0F, 400.0F + scrollSpeed * 60.0F, 480.0F, left, boxY, boxWidth, boxHeight)) {
                  if (!GameData.profile.isEffectsOff()) {
                     dropEffect.spawnIn(sprite.getX() + mapList.getX() + scrollDistance, sprite.getY() + sprite.getBound(3) / 4.0F, groundLayer);
                     dropEffect.spawnIn(sprite.getX() + mapList.getX() + scrollDistance, sprite.getY() + sprite.getBound(3) / 2.0F, groundLayer);
                     dropEffect.spawnIn(sprite.getX() + mapList.getX() + scrollDistance, sprite.getY() + sprite.getBound(3) / 4.0F * 3.0F, groundLayer);
                  }

                  sprite.remove();
                  --index;
               }
            }
         }
      }

      children = mapList.getLayer(2).getChildren();

      //进入范围的对象移到第0层并重新排序
      for(int index = 0; index < children.size; ++index) {
         PooledSprite sprite = (PooledSprite)children.get(index);
         // Layer 2 measures its box from getOffset rather than getBound for the position, but
         // still takes its size from bounds 2 and 3.
         float left = sprite.getX() + mapList.getX() + sprite.getOffset()[0];
         if (!(left > 948.0F) && MathUtil.overlaps(0.0F, 0.0F, 1100.0F, 480.0F, left, sprite.getY() + sprite.getOffset()[1], sprite.getBound(2), sprite.getBound(3))) {
            // addActor moves the sprite out of layer 2, which shrinks children, hence the
            // decrement. Layer 0 is re-sorted after every move so its x order holds.
            mapList.getLayer(0).addActor(sprite);
            --index;
            SceneManager.sortChildren(mapList.getLayer(0), new ActorXComparator());
         }
      }

   }

   static void showFragmentReward(BattleResultScreen screen, int slot) {
      String label = null;
      String region;
      // The draw covers values 1 to 5, one per fragment type.
      switch(MathUtil.randomInt(1, 5)) {
      case 1:
         region = "86";
         label = "\u68a6\u6bd4\u4f18\u65af\u788e\u7247";
         // The amount granted grows with the slot: slot 1 gives 1, slot 2 gives 3, slot 3 gives 5.
         // It matches the number shown below.
         GameData.profile.setMebiusFragments(GameData.profile.getMebiusFragments() + (slot * 2 - 1));
         break;
      case 2:
         region = "89";
         label = "\u8d5b\u7f57\u788e\u7247";
         GameData.profile.setZeroFragments(GameData.profile.getZeroFragments() + (slot * 2 - 1));
         break;
      case 3:
         region = "90";
         label = "\u8d1d\u5229\u4e9a\u788e\u7247";
         GameData.profile.setBelialFragments(GameData.profile.getBelialFragments() + (slot * 2 - 1));
         break;
      case 4:
         region = "87";
         label = "\u827e\u7f8e\u62c9\u5a1c\u516c\u4e3b\u788e\u7247";
         GameData.profile.setPrincessFragments(GameData.profile.getPrincessFragments() + (slot * 2 - 1));
         break;
      case 5:
         region = "88";
         label = "\u94f6\u6cb3\u788e\u7247";
         GameData.profile.setGingaFragments(GameData.profile.getGingaFragments() + (slot * 2 - 1));
         break;
      default:
         region = null;
         break;
      }

      // The int Color constructor reads the value as RGBA8888.
      Label nameLabel = new Label(label, new Label.LabelStyle(GameGlobals.font, new Color(-3407617)));
      nameLabel.setOrigin(nameLabel.getWidth() / 2.0F, nameLabel.getHeight() / 2.0F);
      nameLabel.setFontScale(0.75F);
      // Columns are 260 apart, centred at 147, 407 and 667. The width is halved and scaled by 0.75
      // so the scaled label stays centred.
      nameLabel.setPosition((float)((slot - 1) * 260 + 147) - nameLabel.getWidth() / 2.0F * 0.75F, 302.0F);
      ImageActor icon = new ImageActor(GameGlobals.uiAtlas.findRegion(region), (float)((slot - 1) * 260 + 147), 353.0F, 4);
      // The count and the cross share x 191, which is 44 right of the icon in the same column.
      NumberLabel count = new NumberLabel(atlas2.findRegion("063"), (float)((slot - 1) * 260 + 191), 355.0F, 0, 0.0F, slot * 2 - 1);
      ImageActor cross = new ImageActor(screen.atlas.findRegion("x"), (float)((slot - 1) * 260 + 191), 355.0F, 2);
      screen.overlayGroup.addActor(count);
      screen.overlayGroup.addActor(icon);
      screen.overlayGroup.addActor(nameLabel);
      screen.overlayGroup.addActor(cross);
   }

   /**
    * When unload is set, only the animation for the current character, and its mount if mounted,
    * is unloaded. Unknown character or mount values unload nothing. The fields reset afterwards
    * either way.
    */
   private void resetStage(boolean unload) {
      if (unload) {
         switch(GameData.profile.getCharacter()) {
         case 0:
            if (GameData.profile.isMounted()) {
               switch(GameData.profile.getMountType()) {
               case 0:
                  AnimationCache.unloadAnimation("mebiusvehicle1");
                  break;
               case 1:
                  AnimationCache.unloadAnimation("mebiusvehicle2");
                  break;
               case 2:
                  AnimationCache.unloadAnimation("mebiuslion");
                  break;
               case 3:
                  AnimationCache.unloadAnimation("mebiusbaozi");
               }
            } else {
               AnimationCache.unloadAnimation("mebius");
            }
            break;
         case 1:
            if (GameData.profile.isMounted()) {
               switch(GameData.profile.getMountType()) {
               case 0:
                  AnimationCache.unloadAnimation("vehicle1");
                  break;
               case 1:
                  AnimationCache.unloadAnimation("vehicle2");
                  break;
               case 2:
                  AnimationCache.unloadAnimation("lion");
                  break;
               case 3:
                  AnimationCache.unloadAnimation("zerobaozi");
               }
            } else {
               AnimationCache.unloadAnimation("zero");
            }
            break;
         case 2:
            if (GameData.profile.isMounted()) {
               switch(GameData.profile.getMountType()) {
               case 0:
                  AnimationCache.unloadAnimation("belialvehicle1");
                  break;
               case 1:
                  AnimationCache.unloadAnimation("belialvehicle2");
                  break;
               case 2:
                  AnimationCache.unloadAnimation("beliallion");
                  break;
               case 3:
                  AnimationCache.unloadAnimation("belialbaozi");
               }
            } else {
               AnimationCache.unloadAnimation("belial");
            }
            break;
         case 3:
            if (GameData.profile.isMounted()) {
               switch(GameData.profile.getMountType()) {
               case 0:
                  AnimationCache.unloadAnimation("princessvehicle1");
                  break;
               case 1:
                  AnimationCache.unloadAnimation("princessvehicle2");
                  break;
               case 2:
                  AnimationCache.unloadAnimation("princesslion");
                  break;
               case 3:
                  AnimationCache.unloadAnimation("princessbaozi");
               }
            } else {
               AnimationCache.unloadAnimation("princess");
            }
            break;
         case 4:
            if (GameData.profile.isMounted()) {
               switch(GameData.profile.getMountType()) {
               case 0:
                  AnimationCache.unloadAnimation("Gingavehicle1");
                  break;
               case 1:
                  AnimationCache.unloadAnimation("Gingavehicle2");
                  break;
               case 2:
                  AnimationCache.unloadAnimation("Gingalion");
                  break;
               case 3:
                  AnimationCache.unloadAnimation("gingabaozi");
               }
            } else {
               AnimationCache.unloadAnimation("Ginga");
            }
         }
      }

      this.phase = 0;
      this.state = 0;
      this.subStep = 0;
      this.collisionsPaused = false;
      this.rewardMultiplier = 1;
      comboActive = false;
      bonusActive = false;
      bonusPercent = 0;
      this.distanceTraveled = 0;
      bonusActive2 = false;
      //恢复之前保存的数据
      if (this.hasSavedLevel) {
         GameData.profile.setGold(this.savedGold);
         GameData.profile.setGoldFlag(this.savedFlag);
         this.hasSavedLevel = false;
      }

      if (this.hasSavedCount) {
         // Only mount types 1 and 2 have a saved index to restore. The count and flag are restored
         // for every type.
         switch(GameData.profile.getMountType()) {
         case 1:
            GameData.profile.setMountIndex1(this.savedIndex);
            break;
         case 2:
            GameData.profile.setMountIndex2(this.savedIndex);
         }

         GameData.profile.setMountCount(this.savedCount);
         GameData.profile.setMountFlag(this.savedBoolA);
         this.hasSavedCount = false;
      }

      if (this.hasSavedMode || this.state == 3) {
         switch(GameData.profile.getCharacter()) {
         // Only characters 1 and 2 have a per-character stage restored. The current level is
         // restored for all of them.
         case 1:
            GameData.profile.setZeroStage(this.savedStage);
            break;
         case 2:
            GameData.profile.setBelialStage(this.savedStage);
         }

         GameData.profile.setCurrentLevel(this.savedLevel);
         this.hasSavedMode = false;
      }

   }

   static void addExcludedRange(BattleResultScreen screen, int index) {
      SegmentInfo segment = (SegmentInfo)GameData.segments.get(index);
      // Each excluded range is stored as a two-element array holding the segment's start and end.
      screen.excludedRanges.add(new int[]{segment.getStart(), segment.getEnd()});
   }

   public static void setMode(int value) {
      mode = value;
   }

   static void showConfirmDialog(BattleResultScreen screen) {
      ClearableGroup dialog = new ClearableGroup();
      ColorRect mask = new ColorRect();
      // The mask covers the whole 848 x 480 view so input behind the dialog is dimmed.
      mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
      mask.setColor(GameGlobals.dimColor);
      ImageActor panel = new ImageActor(GameGlobals.uiAtlas.findRegion("1"), 424.0F, 240.0F, 4);
      ImageActor message = new ImageActor(GameGlobals.uiAtlas.findRegion("1b"), 374.0F, 205.0F, 4);
      ButtonActor noButton = new ButtonActor(GameGlobals.buttonAtlas.findRegion("2"), GameGlobals.buttonAtlas.findRegion("2"), 276.0F, 263.0F, "no", 0);
      ButtonActor yesButton = new ButtonActor(GameGlobals.buttonAtlas.findRegion("3"), GameGlobals.buttonAtlas.findRegion("3"), 472.0F, 263.0F, "yes", 0);
      dialog.addActor(mask);
      dialog.addActor(panel);
      dialog.addActor(message);
      dialog.addActor(noButton);
      dialog.addActor(yesButton);
      // The listener goes on the dialog group, which receives both buttons' events. The group
      // itself is handed over so the listener can remove it.
      SceneManager.addToLayer(Layer.top, dialog);
      dialog.addListener(new ConfirmDialogListener(screen, dialog));
   }

   public static void showStep(int type) {
      // A new rush starts only when no timer is running and the game is not over. Otherwise only
      // type 5 acts, raising a shorter remaining timer back up to 2 seconds.
      if (breakTimer == 0.0F && !Player.isGameOver()) {
         if (GameGlobals.gameMode == 1 && levelData.getTaskType() == 6) {
            dragStartX = scrollDistance;
            // dragStartX has just been set to scrollDistance, so the difference is 0 and baseTileX
            // equals heroX.
            baseTileX = (float)heroX + (scrollDistance - dragStartX) / 50.0F;
         }

         player.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         SoundPlayer.playSound("i_rush.ogg");
         // Voice lines play only when not flashing, and only for characters 0 to 2.
         if (!flashing) {
            switch(lastCharacter) {
            case 0:
               if (Math.random() > 0.5D) {
                  SoundPlayer.playSound("m3.ogg");
                  setPitchRate(0);
               } else {
                  SoundPlayer.playSound("m5.ogg");
                  setPitchRate(1);
               }
               break;
            case 1:
               SoundPlayer.playSound("s12.ogg");
               setPitchRate(5);
               break;
            case 2:
               if (Math.random() > 0.5D) {
                  SoundPlayer.playSound("b15.ogg");
                  setPitchRate(6);
               } else {
                  SoundPlayer.playSound("b16.ogg");
                  setPitchRate(7);
               }
            }
         }

         if (GameData.profile.hasRushBonus()) {
            distanceValue += (int)((float)GameData.profile.getRushBonus() / (1.0F + (float)(GameData.profile.getBonusPercent() + bonusPercent) / 100.0F));
            scoreEffect.spawnIn(108.0F, 34.0F, stageRoot);
         }

         // Each type sets its own duration. Types 0 and 1 add profile time to a 1.5 second base.
         // Type 3 acts only while bonusActive2 is set and leaves the timer at 0 otherwise. Type 7
         // also costs 10 energy.
         if (type == 0) {
            breakTimer = 1.5F + GameData.profile.getRushTime();
         } else if (type == 1) {
            breakTimer = 1.5F + GameData.profile.getDashTime();
         } else if (type == 2) {
            breakTimer = 5.0F;
            attackReady = true;
         } else if (type == 3 && bonusActive2) {
            breakTimer = 100.0F;
         } else if (type == 4) {
            breakTimer = 5.0F;
         } else if (type == 5) {
            breakTimer = 2.0F;
         } else if (type == 6) {
            breakTimer = 0.5F;
         } else if (type == 7) {
            breakTimer = 5.0F;
            GameData.profile.setEnergy(GameData.profile.getEnergy() - 10);
         }

         // Earlier effects are released before new ones are spawned, so repeated rushes never
         // leave orphaned pooled particles.
         if (chargeEffect != null) {
            chargeEffect.release();
            chargeEffect = null;
         }

         // While charging, the charge effect sits at the hitbox top rather than its centre.
         if (chargeTimer > 0.0F) {
            chargeEffect = chargePool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1], effectLayer);
         } else {
            chargeEffect = chargePool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
         }

         if (sparkEffect != null) {
            sparkEffect.release();
            sparkEffect = null;
         }

         if (glowEffect != null) {
            glowEffect.release();
            glowEffect = null;
         }

         if (chargeTimer > 0.0F) {
            // Mount types 2 and 3 use the medium trail while charging. Every other case uses the
            // wide trail.
            if (GameData.profile.isMounted() && (GameData.profile.getMountType() == 2 || GameData.profile.getMountType() == 3)) {
               sparkEffect = flyMediumEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            } else {
               sparkEffect = flyWideEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            }
         } else {
            sparkEffect = effectFactory.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
         }

         glowEffect = flySmallEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
         player.startFly();
         // The boost is three times larger, 42 against 14, while bonusActive2 is set.
         if (bonusActive2) {
            applySpeedBoost(42.0F, false, false);
         } else {
            applySpeedBoost(14.0F, false, false);
         }
      } else if (type == 5 && breakTimer <= 2.0F) {
         breakTimer = 2.0F;
      }

   }

   static void showServiceDialog(BattleResultScreen screen) {
      ColorRect mask = new ColorRect();
      mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
      mask.setColor(GameGlobals.dimColor);
      SceneManager.addToLayer(Layer.top, mask);
      Group group = new Group();
      ImageActor panel = new ImageActor(GameGlobals.uiAtlas.findRegion("011"), 424.0F, 240.0F, 4);
      ImageActor title = new ImageActor(GameGlobals.uiAtlas.findRegion("004"), 424.0F, 82.0F, 4);
      Label label = new Label("\u5982\u6709\u9047\u5230\u4efb\u4f55\u8ba1\u8d39\u6216\u6e38\u620f\u4e2d\u7684\u9519\u8bef\u8bf7\u8054\u7cfb\n\u5ba2\u670d\uff0c\u6211\u4eec\u4f1a\u5e2e\u60a8\u89e3\u51b3\u3002\n\n\u5ba2\u670d\u7535\u8bdd\uff1a010-55501234\n\u5ba2\u670d\u90ae\u7bb1\uff1ahelpdesk@mail.example\n\u5ba2\u670dQQ\uff1a123456789\n\u5ba2\u670d\u77ed\u4fe1\uff1a13800000000\n\u5ba2\u670d\u5fae\u4fe1\uff1ahelpdesk",
            new Label.LabelStyle(GameGlobals.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
      label.setPosition(424.0F - label.getWidth() / 2.0F, 130.0F);
      ImageActor decoration = new ImageActor(GameGlobals.uiAtlas.findRegion("037"), 710.0F, 280.0F, 4);
      ButtonActor okButton = new ButtonActor(GameGlobals.buttonAtlas.findRegion("001"), GameGlobals.buttonAtlas.findRegion("001"), 356.0F, 366.0F, "yes", 0);
      group.addActor(panel);
      group.addActor(label);
      group.addActor(title);
      group.addActor(okButton);
      group.addActor(decoration);
      SceneManager.addToLayer(Layer.top, group);
      //弹出时从小放大
      ScaleToAction action = Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out);
      group.setOrigin(424.0F, 240.0F);
      group.setScale(0.3F, 0.3F);
      group.addAction(action);
      // The mask and the group are added separately, so the close listener receives both in order
      // to remove them.
      okButton.setClickListener(new ServiceDialogCloseListener(screen, group, mask));
   }

}
