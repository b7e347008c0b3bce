package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.Loader;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.belnerel.BackgroundScene;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.BossActor;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.LevelData2;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.Player;
import com.sg.brironor.play.RangeEntry;
import com.sg.belnerel.TrapActor;

public final class BattleResultScreen extends BaseScreen {
   public static int tickCounter = 0;

   public static float dropTimer = 0.0F;
   public static float chargeTimer = 0.0F;
   public static float heartTimer = 0.0F;
   public static boolean autoPlay = false;
   public static int bonusCounter;
   public static int distanceValue = 0;

   public static Player player;
   public static BossActor bossMoveAnim;
   public static int battleMode;
   public static int distanceOffset;
   public static float pitchRate;

   public static int baseScore = 0;
   public static boolean bossDefeated = false;

   private static boolean dropLocked = false;
   private static boolean heartFlag = false;

   int touchCount;
   boolean inputLocked = false;

   public static ParticleActor jellyTrail;
   private static ParticlePool jellyEffectPool;
   private static ParticlePool glowSecondaryPool;
   private static ParticlePool glowSecondaryAltPool;
   private static ParticlePool jellyTrailEmitter;
   private static ParticlePool magnetEffect;
   private static ParticlePool magnetEmitterB;
   private static ParticleActor nameLabel;
   private static ParticleActor glowEffect2;
   public static float scrollSpeed;
   public static BlendGroup effectLayer;
   public static BlendGroup groundLayer;
   public static int heroMode;
   public static int mode;
   public static int overlayColor;
   public static int heroX;
   public static LevelData2 levelData;
   private boolean initialized;
   private ClearableGroup mapGroup;
   public static float breakTimer = 0.0F;
   public static float bombTimer = 0.0F;
   ParticleActor resultEffect;
   ClearableGroup battleLayer;
   ParticlePool actorBuilder;
   static BackgroundScene bossAttackGroup;
   static ParticleActor flashEffect;
   public static ParticleActor sparkEffect;
   public static ParticleActor bonusFont;
   static int stunTimer;
   float animSpeed = 0.5F;
   private static boolean flashing;
   private static int lastCharacter;
   TextureAtlas atlas;
   public static TextureAtlas atlas2;
   public static NumberLabel distanceBar;
   public static NumberLabel gemList;
   TrapActor giftSoul;
   TrapActor giftRelay;
   ImageActor giftSoulSprite;
   ImageActor giftRelaySprite;
   float dropOffset;
   float giftRelayWidth;
   Actor giftSoulArea;
   Actor giftRelayArea;
   private String[] mapIds;

   // Updates the progress counter of the given stage task from the current run.
   public static void hideStep(int stepIndex) {
      // Pulls the task definition for this step and starts from its stored progress. Most branches
      // only raise that value, so progress never drops below what was saved.
      StageInfo stage = (StageInfo)GameContext.stageInfos.get(stepIndex);
      int currentCount = GameContext.gameData.getBonusCount();
      // Types not listed below write the stored count back unchanged.
      switch (stage.type) {
         case 2:
            if (GameContext.gameData.isBonusActive()) {
               currentCount = 1;
            }
            break;
         case 4:
            if (!GameContext.gameData.isBonusActive() && !GameContext.gameData.isRushing()) {
               currentCount = 1;
            }
            break;
         case 7:
            // Distance tasks count only in game mode 1, and only when this run's total (baseScore
            // + distanceOffset) beats the stored best. For example, 900 + 150 = 1050 replaces a
            // stored 1000.
            if (GameConfig.gameMode == 1 && baseScore + distanceOffset > currentCount) {
               currentCount = baseScore + distanceOffset;
            }
            break;
         case 8:
            // Same distance rule as type 7, but for game mode 2, and only while the intro has not
            // been seen.
            if (GameConfig.gameMode == 2 && !GameConfig.introSeen && baseScore + distanceOffset > currentCount) {
               currentCount = baseScore + distanceOffset;
            }
            break;
         case 10:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 12:
            if (GameConfig.gameMode == 2 && !GameConfig.introSeen) {
               currentCount = 1;
            }
            break;
         case 13:
            // Each call adds one, so calling this twice for the same run counts twice.
            ++currentCount;
            break;
         case 14:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 15:
            // Completes only when the boss fell in mode 1 on the exact level the task names in
            // stage.value.
            if (GameConfig.gameMode == 1 && bossDefeated && GameConfig.currentLevel == stage.value) {
               currentCount = 1;
            }
            break;
         case 16:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 17:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 18:
            // Overwrites progress with heroX rather than keeping the larger value, so a lower
            // heroX can reduce the count.
            if (GameConfig.gameMode == 1 && levelData.getType() == 8) {
               currentCount = heroX;
            }
            break;
         case 21:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 22:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
            break;
         case 23:
            // currentLevel is treated as 1-based here: level 1 reads star slot 0. Progress is 1
            // only for exactly three stars, otherwise reset to 0.
            currentCount = GameContext.gameData.getStageStars()[GameConfig.currentLevel - 1] == 3 ? 1 : 0;
            break;
         case 24:
            if (bonusCounter > currentCount) {
               currentCount = bonusCounter;
            }
      }

      GameContext.gameData.setBonusCount(currentCount);
   }

   // Returns the range entry whose bounds contain the value, or null if none does.
   static RangeEntry findRange(int value) {
      for (int index = 0; index < GameContext.levelRanges.size(); ++index) {
         // Entries are fetched with keys 1 through size(), not 0 through size() - 1.
         RangeEntry range = (RangeEntry)GameContext.levelRanges.get(index + 1);
         // Both bounds are inclusive. The first matching entry in key order wins when ranges
         // overlap.
         if (value >= range.getMin() && value <= range.getMax()) {
            return range;
         }
      }

      return null;
   }

   static void showGiveUpDialog(BattleResultScreen screen) {
      Group group = new Group();
      ShapeGroup mask = new ShapeGroup();
      mask.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
      mask.setColor(GameConfig.overlayColor);
      ImageActor frame = new ImageActor(GameConfig.uiAtlas.findRegion("1"), 424.0F, 240.0F, 4);
      ImageActor title = new ImageActor(GameConfig.uiAtlas.findRegion("giveup"), 374.0F, 205.0F, 4);
      ButtonActor noButton = new ButtonActor(GameConfig.buttonAtlas.findRegion("052"), GameConfig.buttonAtlas.findRegion("052"), 276.0F, 263.0F, "no", 0);
      ButtonActor yesButton = new ButtonActor(GameConfig.buttonAtlas.findRegion("051"), GameConfig.buttonAtlas.findRegion("051"), 472.0F, 263.0F, "yes", 0);
      group.addActor(mask);
      group.addActor(frame);
      group.addActor(title);
      group.addActor(noButton);
      group.addActor(yesButton);
      SceneManager.add(Layer.most, group);
      yesButton.setClickListener(new GiveUpConfirmListener(screen, group));
      noButton.setClickListener(new GiveUpCancelListener(screen, group));
   }

   private void showOverlay(int index) {
      if (bossAttackGroup != null) {
         if (battleMode == 0) {
            // In battle mode 0 the scene dims to 0.1 alpha over 0.4 s. The callback then switches
            // the level while it is dim, and it fades back to full alpha over 0.8 s, so the swap
            // is hidden.
            AlphaAction sequence = Actions.alpha(0.1F, 0.4F);
            Action cond = ConditionalAction.of(new SelectIndexCallback(this, index));
            AlphaAction sequence1 = Actions.alpha(1.0F, 0.8F);
            bossAttackGroup.addAction(Actions.sequence(sequence, cond, sequence1));
         } else {
            // Other modes rebuild the level at once, without a transition.
            bossAttackGroup.clearAndRemove();
            bossAttackGroup.buildLevel(index);
         }
      } else {
         // The first call creates the scene and places it on the map layer. Later calls reuse it.
         bossAttackGroup = new BackgroundScene();
         bossAttackGroup.loadAtlases();
         bossAttackGroup.buildLevel(index);
         bossAttackGroup.setPosition(0.0F, 0.0F);
         SceneManager.add(Layer.map, bossAttackGroup);
      }
   }

   private void buildGiftObjects(int type) {
      switch (type) {
         case 0:
            this.giftSoul = TrapActor.createWithBounds("mapObjects", "giftsoul1", 324.0F, 240.0F, null, 0);
            this.giftSoulSprite = new ImageActor(atlas2.findRegion("092"), 277.0F, 276.0F, 0, true);
            this.dropOffset = this.giftSoulSprite.getWidth();
            this.giftSoulArea = new Actor();
            // Repeat count -1 makes the runnable fire every frame for as long as the sprite lives.
            this.giftSoulSprite.addAction(Actions.repeat(-1, Actions.run(new PanelCloseTask(this, this.giftSoulArea))));
            SceneManager.add(Layer.top, this.giftSoul);
            SceneManager.add(Layer.top, this.giftSoulSprite);
            SceneManager.add(Layer.top, this.giftSoulArea);
            // Bounds are set after adding. The 107 x 108 touch area starts 52 and 55 units left of
            // and below the trap position, so it roughly centres on it.
            this.giftSoulArea.setBounds(this.giftSoul.getX() - 52.0F, this.giftSoul.getY() - 55.0F, 107.0F, 108.0F);
            this.giftSoulArea.addListener(new SwitchPanelListener(this));
            break;
         case 1:
            this.giftRelay = TrapActor.createWithBounds("mapObjects", "giftrelay1", 524.0F, 240.0F, null, 0);
            this.giftRelaySprite = new ImageActor(atlas2.findRegion("092"), 477.0F, 276.0F, 0, true);
            this.giftRelayWidth = this.giftRelaySprite.getWidth();
            this.giftRelayArea = new Actor();
            // Same per-frame repeating runnable as the soul gift, bound to the relay's touch area.
            this.giftRelaySprite.addAction(Actions.repeat(-1, Actions.run(new PanelHideTask(this, this.giftRelayArea))));
            SceneManager.add(Layer.top, this.giftRelay);
            SceneManager.add(Layer.top, this.giftRelaySprite);
            SceneManager.add(Layer.top, this.giftRelayArea);
            // Uses the same 107 x 108 box offset as the soul gift, here around the trap placed at
            // x 524.
            this.giftRelayArea.setBounds(this.giftRelay.getX() - 52.0F, this.giftRelay.getY() - 55.0F, 107.0F, 108.0F);
            this.giftRelayArea.addListener(new SwitchPanelAltListener(this));
      }

   }

   private static void setPitchRate(int index) {
      // Indexes outside 0 to 8 leave pitchRate at its previous value.
      switch (index) {
         case 0:
            pitchRate = 2.168F;
            break;
         case 1:
            pitchRate = 2.22F;
            break;
         case 2:
            pitchRate = 2.716F;
            break;
         case 3:
            pitchRate = 1.541F;
            break;
         case 4:
            pitchRate = 1.75F;
            break;
         case 5:
            pitchRate = 2.847F;
            break;
         case 6:
            pitchRate = 4.127F;
            break;
         case 7:
            pitchRate = 4.754F;
            break;
         case 8:
            pitchRate = 3.395F;
      }

   }

   private ButtonActor createAdjustButton(int index) {
      ButtonActor button = new ButtonActor(this.atlas.findRegion("52"), this.atlas.findRegion("52"), 573.0F, 353.0F, "gonglv2", 0);
      button.setClickListener(new LevelSelectListener(this, index));
      return button;
   }

   public static void triggerMagnet() {
      SoundPlayer.play("i_magnet.ogg");
      if (chargeTimer > 0.0F) {
         // The drop lock is set only if a charge was active when the magnet was picked up.
         dropLocked = true;
      }

      dropTimer = GameContext.gameData.getBestDistance();
      // Earlier magnet effects are released first, so at most one pair exists even if pickups
      // overlap.
      if (nameLabel != null) {
         nameLabel.release();
         nameLabel = null;
      }

      if (glowEffect2 != null) {
         glowEffect2.release();
         glowEffect2 = null;
      }

      // The effect spawns at the centre of the player's hit box, given as x, y, width, height. For
      // example, a box of (100, 50, 40, 60) gives (120, 80).
      nameLabel = magnetEffect.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
      updateLabelPositions();
      // The second emitter is placed after the label positions update, so it starts where the
      // first effect ended up.
      glowEffect2 = magnetEmitterB.spawnIn(nameLabel.getX(), nameLabel.getY(), effectLayer);
   }

   public static void triggerHeart() {
      if (chargeTimer > 0.0F) {
         heartFlag = true;
      }

      // Each heart pickup resets the timer to 6 seconds; it does not add to the remaining time.
      heartTimer = 6.0F;
      SoundPlayer.play("i_cosume_heart.ogg");
   }

   public static void triggerJelly() {
      SoundPlayer.play("jelly.ogg");
      // The counter rises on every pickup, including pickups that arrive while autoPlay is already
      // on.
      ++bonusCounter;
      // Effects start only on the first pickup, and not after game over. Later pickups only add a
      // trail at the existing spark.
      if (!autoPlay && !Player.isGameOver()) {
         autoPlay = true;
         // Old spark and trail effects are released before new ones replace the static references.
         if (sparkEffect != null) {
            sparkEffect.release();
            sparkEffect = null;
         }

         if (jellyTrail != null) {
            jellyTrail.release();
            jellyTrail = null;
         }

         // While breakTimer runs, the choice is the secondary glow, or its alternate for character
         // types 2 and 3 while rushing. Otherwise rushing types 2 and 3 get the secondary glow and
         // everyone else the jelly effect.
         if (breakTimer > 0.0F) {
            if (GameContext.gameData.isRushing() && (GameContext.gameData.getCharacterType() == 2 || GameContext.gameData.getCharacterType() == 3)) {
               sparkEffect = glowSecondaryAltPool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            } else {
               sparkEffect = glowSecondaryPool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
            }
         } else if (GameContext.gameData.isRushing() && (GameContext.gameData.getCharacterType() == 2 || GameContext.gameData.getCharacterType() == 3)) {
            sparkEffect = glowSecondaryPool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
         } else {
            sparkEffect = jellyEffectPool.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2.0F, player.getHitBox()[1] + player.getHitBox()[3] / 2.0F, effectLayer);
         }

         updateLabelPositions();
         jellyTrail = jellyTrailEmitter.spawnIn(sparkEffect.getX(), sparkEffect.getY(), effectLayer);
      } else if (sparkEffect != null) {
         jellyTrail = jellyTrailEmitter.spawnIn(sparkEffect.getX(), sparkEffect.getY(), effectLayer);
      }

   }

   public static void refreshRemaining() {
      SoundPlayer.play("i_magnet.ogg");
      if (!Player.isGameOver()) {
         // Refills the timer with the full magnet time, but not once the game is over.
         bombTimer = GameContext.gameData.getMagnetTime();
      }

   }

   public static void playFlashSequence() {
      // Runs only while the boss is alive and no stun time remains.
      if (!bossDefeated && stunTimer <= 0) {
         flashing = true;
         stunTimer = 0;
         if (flashEffect != null) {
            flashEffect.release();
            flashEffect = null;
         }

         // The boss scene dims to half alpha over 0.5 s, holds 1.3 s and returns over 0.5 s, 2.3 s
         // in all, before the cleanup callback runs.
         AlphaAction fadeout = Actions.alpha(0.5F, 0.5F);
         DelayAction pause = Actions.delay(1.3F);
         AlphaAction fadein = Actions.alpha(1.0F, 0.5F);
         Action cleanup = ConditionalAction.of(new ClearAimCallback());
         bossAttackGroup.addAction(Actions.sequence(fadeout, pause, fadein, cleanup));
         showStep(5);
         if (flashing) {
            // The sound and pitch follow the last character. Character 1 picks one of two clips at
            // random, and characters other than 0 to 2 play no sound.
            switch (lastCharacter) {
               case 0:
                  SoundPlayer.play("m6.ogg");
                  setPitchRate(2);
                  break;
               case 1:
                  if (Math.random() > 0.5) {
                     SoundPlayer.play("s10.ogg");
                     setPitchRate(3);
                  } else {
                     SoundPlayer.play("s11.ogg");
                     setPitchRate(4);
                  }
                  break;
               case 2:
                  SoundPlayer.play("b17.ogg");
                  setPitchRate(8);
            }

            flashing = false;
         }

         float px = player.getX();
         float py = player.getY() - player.getHeight() / 2.0F;
         float bx = bossMoveAnim.getX();
         // Both points use the vertical middle of the actor, half its height below its y.
         float by = bossMoveAnim.getY() - bossMoveAnim.getHeight() / 2.0F;
         float dx = bx - px;
         float dy = py - by;
         // dist is 0 when the player and boss centres coincide, and acos(dx / 0) then gives NaN.
         float dist = (float)Math.sqrt(dx * dx + dy * dy);
         float angle = (float)Math.acos(dx / dist);
         RunnableAction aimUpdate = Actions.run(new AimUpdateRunnable());
         Action conal = ConditionalAction.of(new SpawnEffectCallback(aimUpdate));
         player.addAction(Actions.sequence(conal));
      }
   }

   // Reads the map configuration and builds the loading scene.
   @Override
   public final void load() {
      String dataStr = readTextFile(AssetPaths.read("upDateMap.ini"));
      String[] lines = splitLines(dataStr, "\n");

      // Each line is read as "key value". mapName takes a comma-separated list and curScorllSpeed
      // takes a float. Other keys are ignored.
      for (int i = 0; i < lines.length; ++i) {
         String[] parts = splitLines(lines[i], " ");
         if (parts[0].equals("mapName")) {
            String[] mapNames = splitLines(parts[1], ",");
            this.mapIds = new String[mapNames.length];

            for (int j = 0; j < this.mapIds.length; ++j) {
               this.mapIds[j] = mapNames[j];
            }
         } else if (parts[0].equals("curScorllSpeed")) {
            scrollSpeed = Float.parseFloat(parts[1]);
         }
      }

      // The map object atlas and animations are loaded only before the screen is initialized, and
      // the shared atlas2 is reused afterwards.
      if (!this.initialized) {
         atlas2 = Assets.loadAtlas("mapObjects.pack");
         AnimationCache.loadAnimation("mapObjects");
      }

      mode = 0;
      this.mapGroup = new ClearableGroup();

      // Eleven 80-unit tiles span x 0 to 880, wider than the 848-unit screen.
      for (int i = 0; i < 11; ++i) {
         ImageActor mapImage = new ImageActor(atlas2.findRegion("083"), i * 80, 150.0F, 0);
         this.mapGroup.addActor(mapImage);
      }

      TrapActor cloud = TrapActor.createSimple("mapObjects", "82t", 0.0F, 240.0F, 59);
      // The cloud eases in to x 400 over 0.5 s, waits 1 s, then leaves to x 1000 over 0.5 s, 2 s
      // in total.
      Action sequence = Actions.sequence(Actions.moveTo(400.0F, 240.0F, 0.5F, Interpolation.pow3Out), Actions.delay(1.0F),
            Actions.moveTo(1000.0F, 240.0F, 0.5F, Interpolation.pow3Out));
      cloud.addAction(sequence);
      this.mapGroup.addActor(cloud);
      SceneManager.add(Layer.ui, this.mapGroup);
      new ParticlePool("cg.p", "particle.pack", 5, 20).spawn(424.0F, 240.0F);
      this.mapGroup.addActor(LoadingScreen.createTipLabel());
      Loader.load(new int[0], new PauseCheckTask(this));
   }

   public final void showExitDialog(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
      int offsetY;
      int confirmY;
      int confirmX;
      int closeY;
      int closeX;
      String closeRegion;
      String confirmRegion;
      int offsetX;
      // The standard layout applies unless the screen is widescreen or compact. Each branch sets
      // its own button positions and art.
      if (!Settings.widescreen && !Settings.compact) {
         offsetY = -20;
         confirmY = 312;
         confirmX = 329;
         closeY = 40;
         closeX = 690;
         closeRegion = "close";
         confirmRegion = "045";
         offsetX = -20;
      } else {
         offsetY = -50;
         confirmY = 302;
         confirmX = 474;
         closeY = 302;
         closeX = 174;
         closeRegion = "close1";
         confirmRegion = "050";
         offsetX = -24;
      }

      ButtonActor confirmButton = new ButtonActor(GameConfig.buttonAtlas.findRegion(confirmRegion), GameConfig.buttonAtlas.findRegion(confirmRegion), confirmX, confirmY, "yes", 0);
      Group group = new Group();
      ShapeGroup mask = new ShapeGroup();
      mask.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
      mask.setColor(GameConfig.overlayColor);
      ImageActor giftImage = new ImageActor(GameConfig.uiAtlas.findRegion("hhlb1"), offsetX + 404, offsetY + 206, 4);
      ImageActor giftOpenImage = new ImageActor(GameConfig.uiAtlas.findRegion("hhlb2"), offsetX + 516, offsetY + 226, 4);
      ImageActor chargeImage = new ImageActor(GameConfig.uiAtlas.findRegion("czlb2"), offsetX + 579, offsetY + 206, 4);
      ImageActor relayImage = new ImageActor(GameConfig.uiAtlas.findRegion("hhlb4"), offsetX + 579, offsetY + 206, 4);
      ButtonActor closeButton = new ButtonActor(GameConfig.uiAtlas.findRegion(closeRegion), GameConfig.uiAtlas.findRegion(closeRegion), closeX, closeY, "no", 0);
      group.addActor(giftImage);
      String tagRegion = "099";
      // The extended setting always shows the open gift and lifts the close button by 48.
      // Otherwise the image shows the first missing purchase, soul then relay.
      if (Settings.extended) {
         group.addActor(giftOpenImage);
         closeButton.setPosition(closeButton.getX(), closeButton.getY() + 48.0F);
      } else if (!GameContext.gameData.hasGiftSoul()) {
         group.addActor(chargeImage);
      } else if (!GameContext.gameData.hasGiftRelay()) {
         group.addActor(relayImage);
      } else {
         group.addActor(giftOpenImage);
         tagRegion = "099a";
         // When both gifts are owned, the close button shifts in the standard layout and the
         // confirm button shifts left by 20 in the others.
         if (!Settings.widescreen && !Settings.compact) {
            closeButton.setPosition(closeButton.getX() - 40.0F, closeButton.getY() + 48.0F);
         } else {
            confirmButton.setPosition(confirmX - 20, confirmY);
         }
      }

      ImageActor tagImage = new ImageActor(GameConfig.uiAtlas.findRegion(tagRegion), 225.0F, 203.0F, 4);
      // The tag image is created in every layout but only added for widescreen or compact.
      if (Settings.widescreen || Settings.compact) {
         group.addActor(tagImage);
      }

      group.addActor(confirmButton);
      // The effect is spawned after the confirm button is added and before the close button, so it
      // draws over confirm and under close.
      this.resultEffect = GameConfig.resultPool.spawnIn(confirmButton.getX() + confirmButton.getWidth() / 2.0F, confirmButton.getY() + confirmButton.getHeight() / 2.0F, group);
      group.addActor(closeButton);
      BlendGroup effectGroup = new BlendGroup();
      SceneManager.add(Layer.most, effectGroup);
      ParticleActor glow = this.actorBuilder.spawnIn(316.0F, 218.0F, effectGroup);
      // The mask goes onto the layer before the group, so it sits beneath the dialog rather than
      // scaling with it.
      SceneManager.add(Layer.most, mask);
      // The group grows from the screen centre (424, 240), scaling from 0 to full size over 0.3 s.
      group.setOrigin(424.0F, 240.0F);
      group.setScale(0.0F, 0.0F);
      group.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out));
      SceneManager.add(Layer.most, group);
      // Both listeners receive the glow, group and mask, plus the three flags as they were passed
      // in, so either button can take down the whole dialog.
      closeButton.setClickListener(new ScaleOutListener2(this, glow, group, mask, firstFlag, secondFlag, thirdFlag));
      confirmButton.setClickListener(new CloseWithOptionsListener(this, glow, group, mask, firstFlag, secondFlag, thirdFlag));
   }
}
