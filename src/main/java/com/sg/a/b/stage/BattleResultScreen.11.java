package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.talrolor.game.AnimationActor;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.BossData;
import com.sg.talrolor.game.Button;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.Player;
import com.sg.belnerel.Prize;
import com.sg.belnerel.StageConfig;
import com.sg.belnerel.StageInfo;

public final class BattleResultScreen extends BaseScreen {
    public static int tickCounter = 0;
    public static int baseScore = 0;
    public static boolean canContinue = true;
    public static boolean autoPlay = false;
    public static boolean attackReady = false;

    public static ImageActor frameSprite;
    public static BlendGroup effectLayer;
    public static TextureAtlas atlas2;
    public static int mode;
    public static int battleMode;
    public static int cardIndex;
    public static ClearableGroup stageRoot;
    public static ClearableGroup effectGroup;
    public static Player player;
    public static int distanceOffset;
    public static NumberLabel distanceBar;

    public static ParticleActor sparkEffect;
    public static ParticlePool jumpEffect;
    public static ParticlePool moveFogEffect;
    public static ParticleActor chargeEffect;
    private static int lastCharacter;
    public static ParticlePool diamondIcon;
    public static ParticleActor glowEffect;
    private int chosenCharacter;
    private byte phase;
    private ImageActor characterBadge;
    private NumberLabel bossHealthBar;
    private ParticlePool vehicleFactoryA;
    private ParticlePool vehicleFactoryB;
    private int lastPhaseTick;
    BitmapFont font;

    boolean ready;
    TextureAtlas atlas;
    private InputListener inputListener = new PressStartListener(this);
    Prize overlay = null;
    int bonusA;
    int bonusB;
    int bonusC;
    boolean critHit;
    ParticleActor vehicle = null;
    private NumberLabel gaugeA;
    private ImageActor gaugeIconA;
    private NumberLabel gaugeB;
    private ImageActor gaugeIconB;
    private String soundName = null;
    private float gaugeValueA = 40.0F;
    private float gaugeValueB = 30.0F;
    private ImageActor gaugeMarker;

    int state = 0;
    boolean inputLocked = false;

   // Builds the end-of-run result panel and puts it on the map layer.
   static void showResult(BattleResultScreen screen) {
      Group group = new Group();
      Assets.loadTexture("12.jpg");
      ImageActor background = new ImageActor("12.jpg", 0.0F, 0.0F, 0);
      group.addActor(background);
      ImageActor titleIcon = new ImageActor(screen.atlas.findRegion("37"), 424.0F, 326.0F, 4);
      NumberLabel bonusALabel = new NumberLabel(screen.atlas.findRegion("45"), 424.0F, 289.0F, 4, 0.0F, screen.bonusA);
      ImageActor scoreIcon = new ImageActor(screen.atlas.findRegion("41"), 360.0F, 310.0F, 0);
      TextureAtlas.AtlasRegion scoreDigits = screen.atlas.findRegion("46");
      NumberLabel scoreLabel = new NumberLabel(scoreDigits, scoreIcon.getX() + scoreIcon.getWidth() / 2.0F, 311.0F, 0, 0.0F, baseScore + distanceOffset);
      // Centres the score row on x = 424. The label is built first only so its digit width can be
      // measured, then the icon is moved left by half its own width and half the number width.
      scoreIcon.setPosition(424.0F - scoreIcon.getWidth() / 2.0F - scoreLabel.getNumberWidth() / 2.0F, scoreIcon.getY());
      // The label is re-placed after the icon moves, so the digits always start at the icon's
      // right edge.
      scoreLabel.setPosition(scoreIcon.getX() + scoreIcon.getWidth(), 311.0F);
      ImageActor rewardIcon = new ImageActor(screen.atlas.findRegion("42"), 366.0F, 334.0F, 0);
      ImageActor currencyIcon;
      switch (GameConfig.iconVariant) {
      case 0:
         currencyIcon = new ImageActor(GameConfig.iconAtlas.findRegion("032"), 431.0F, 335.0F, 0);
         break;
      case 1:
         currencyIcon = new ImageActor(GameConfig.iconAtlas.findRegion("042"), 431.0F, 335.0F, 0);
         break;
      default:
         currencyIcon = null;
         break;
      }
      int reward;
      AnimationActor resultAnimation;
      // A crit hit marks the run as won: it loads the "win" animation and grants
      // GameConfig.winReward. Otherwise the "lost" animation plays and the reward is 0, which is
      // also the amount passed to the confirm listener.
      if (screen.critHit) {
         AnimationCache.loadAnimation("win");
         resultAnimation = AnimationActor.create("win", "win", 424.0F, 245.0F, null, 0);
         reward = GameConfig.winReward;
      } else {
         AnimationCache.loadAnimation("lost");
         resultAnimation = AnimationActor.create("lost", "lost", 424.0F, 245.0F, null, 0);
         reward = 0;
      }
      NumberLabel rewardLabel = new NumberLabel(screen.atlas.findRegion("47"), 447.0F, 336.0F, 0, 0.0F, reward);
      // Centres the reward row on x = 424: the icon starts half of the combined icon, currency and
      // number width left of centre. For example, widths 40, 30 and 50 put the icon at 424 - 20 -
      // 15 - 25 = 364.
      rewardIcon.setPosition(424.0F - rewardIcon.getWidth() / 2.0F - currencyIcon.getWidth() / 2.0F - rewardLabel.getNumberWidth() / 2.0F, rewardIcon.getY());
      // The currency icon and reward number are chained to the right edge of the element before
      // them, so this order has to follow the reward icon's move.
      currencyIcon.setPosition(rewardIcon.getX() + rewardIcon.getWidth(), currencyIcon.getY());
      rewardLabel.setPosition(currencyIcon.getX() + currencyIcon.getWidth(), rewardLabel.getY());
      ImageActor nameFrame = new ImageActor(screen.atlas.findRegion("40"), 424.0F, 244.0F, 4);
      BitmapFont font = Assets.loadFont("english.fnt");
      Label nameLabel = new Label(GameContext.gameData.getDisplayName(), new Label.LabelStyle(font, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
      nameLabel.setPosition(424.0F - nameLabel.getWidth() / 2.0F, 236.0F);
      Label stageLabel = new Label(GameConfig.stageName, new Label.LabelStyle(font, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
      stageLabel.setPosition(638.0F - stageLabel.getWidth() / 2.0F, 215.0F);
      stageLabel.setScale(0.8F);
      NumberLabel bonusBLabel = new NumberLabel(screen.atlas.findRegion("48"), 638.0F, 244.0F, 4, 0.0F, screen.bonusB);
      ImageActor bonusCIcon = new ImageActor(screen.atlas.findRegion("41"), 360.0F, 255.0F, 0);
      TextureAtlas.AtlasRegion bonusCDigits = screen.atlas.findRegion("46");
      NumberLabel bonusCLabel = new NumberLabel(bonusCDigits, scoreIcon.getX() + scoreIcon.getWidth() / 2.0F, 256.0F, 0, 0.0F, screen.bonusC);
      // Centres the bonus C row on x = 638, the right-hand column, using the same icon-plus-digits
      // rule as the score row.
      bonusCIcon.setPosition(638.0F - bonusCIcon.getWidth() / 2.0F - bonusCLabel.getNumberWidth() / 2.0F, bonusCIcon.getY());
      bonusCLabel.setPosition(bonusCIcon.getX() + bonusCIcon.getWidth(), 256.0F);
      ImageActor badgeFrame = new ImageActor(atlas2.findRegion("130"), 638.0F, 169.0F, 4);
      // Badge regions are named "b1", "b2" and so on, one above the zero-based rank index.
      ImageActor badge = new ImageActor(GameConfig.badgeAtlas.findRegion("b" + (GameContext.gameData.getRankIndex() + 1)), 636.0F, 174.0F, 4);
      ImageActor winStamp = new ImageActor(screen.atlas.findRegion("44"), 360.0F, 255.0F, 0);
      ImageActor loseStamp = new ImageActor(screen.atlas.findRegion("43"), 360.0F, 255.0F, 0);
      // The stamp of the outcome sits large on the left, the other one small and tilted on the right.
      if (screen.critHit) {
         winStamp.setPosition(245.0F, 45.0F);
         loseStamp.setRotation(60.0F);
         loseStamp.setScale(0.5F);
         loseStamp.setPosition(680.0F, 145.0F);
      } else {
         loseStamp.setPosition(245.0F, 45.0F);
         winStamp.setRotation(60.0F);
         winStamp.setScale(0.5F);
         winStamp.setPosition(680.0F, 145.0F);
      }
      TextureAtlas.AtlasRegion buttonUp = GameConfig.buttonAtlas.findRegion("001");
      TextureAtlas.AtlasRegion buttonDown = GameConfig.buttonAtlas.findRegion("001");
      Button confirmButton = new Button(buttonUp, buttonDown, 356.0F, 400.0F, "queding", 0);
      // The listener receives the same reward value that is shown here, so the number displayed
      // and the amount handled on confirm stay the same.
      confirmButton.addClickListener(new ResultConfirmListener(screen, reward));
      group.addActor(background);
      // The backdrop effect is spawned straight into the group after the background, so it draws
      // behind every actor added later.
      GameConfig.resultBackdropEffect.spawnIn(424.0F, 177.0F, group);
      group.addActor(resultAnimation);
      group.addActor(titleIcon);
      group.addActor(bonusALabel);
      group.addActor(scoreIcon);
      group.addActor(scoreLabel);
      group.addActor(rewardIcon);
      group.addActor(currencyIcon);
      group.addActor(rewardLabel);
      group.addActor(nameFrame);
      group.addActor(nameLabel);
      group.addActor(stageLabel);
      group.addActor(bonusCIcon);
      group.addActor(bonusCLabel);
      group.addActor(bonusBLabel);
      group.addActor(badgeFrame);
      group.addActor(badge);
      group.addActor(winStamp);
      group.addActor(loseStamp);
      // The spark and glow are centred on the win stamp's position as it is after the earlier
      // setPosition, which places them on the large stamp at the left.
      if (screen.critHit) {
         GameConfig.winSparkEffect.spawnIn(winStamp.getX() + winStamp.getWidth() / 2.0F, winStamp.getY() + winStamp.getHeight() / 2.0F, group);
         GameConfig.winGlowEffect.spawnIn(winStamp.getX() + winStamp.getWidth() / 2.0F, winStamp.getY() + winStamp.getHeight() / 2.0F, group);
      }
      // The confirm button is added last so it draws above, and is hit-tested before, every other
      // actor in the panel.
      group.addActor(confirmButton);
      SceneManager.addToLayer(Layer.map, group);
   }

    // Picks the character for the next run, rebuilds its gauges and creates the player sprite.
    private void refreshCharacter(boolean useCurrent) {
        int charId;
        // In phase 1 the character from the previous call is reused, whatever useCurrent says.
        if(this.phase == 1) {
           charId = BattleResultScreen.lastCharacter;
        } else {
           if(useCurrent) {
              charId = GameContext.gameData.getCurrentCharacter();
           } else if(this.state == 3) {
              charId = this.chosenCharacter;
           } else {
              // Draws from 0 to 4 until the result differs from the current character, so the new
              // run always uses another character. This assumes RandomUtil.randomInt can return a
              // value different from the current one.
              do {
                 charId = RandomUtil.randomInt(0, 4);
              } while(charId == GameContext.gameData.getCurrentCharacter());
              this.chosenCharacter = charId;
           }
        }
        // Stored statically so that a later call in phase 1 can restore this choice.
        BattleResultScreen.lastCharacter = charId;

        // The badge is removed every time in play mode 2, but only character 3 gets a new one.
        if(GameConfig.playMode == 2) {
           if(this.characterBadge != null) {
              stageRoot.removeActor(this.characterBadge);
              this.characterBadge.remove();
              this.characterBadge.clear();
           }
           if(charId == 3) {
              this.characterBadge = new ImageActor(atlas2.findRegion("200"), 496.0F, 400.0F, 0);
              stageRoot.addActor(this.characterBadge);
           }
        }

        // Old gauges are always torn down before any are rebuilt, so repeated calls never stack
        // duplicate actors on stageRoot.
        if(this.gaugeIconA != null) {
           stageRoot.removeActor(this.gaugeIconA);
           this.gaugeIconA.remove();
           this.gaugeIconA.clear();
           this.gaugeIconA = null;
        }

        if(this.gaugeA != null) {
           stageRoot.removeActor(this.gaugeA);
           this.gaugeA.remove();
           this.gaugeA.clear();
           this.gaugeA = null;
        }

        if(this.gaugeIconB != null) {
           stageRoot.removeActor(this.gaugeIconB);
           this.gaugeIconB.remove();
           this.gaugeIconB.clear();
           this.gaugeIconB = null;
        }

        if(this.gaugeB != null) {
           stageRoot.removeActor(this.gaugeB);
           this.gaugeB.remove();
           this.gaugeB.clear();
           this.gaugeB = null;
        }

        // Gauge A appears only for character 4. Its value is truncated to int for display, so the
        // default of 40.0 shows as 40.
        if(charId == 4) {
           this.gaugeIconA = new ImageActor(atlas2.findRegion("201"), 10.0F, 110.0F, 0);
           this.gaugeA = new NumberLabel(atlas2.findRegion("34"), 47.0F, 143.0F, 4, 0.0F, (int)this.gaugeValueA);
           stageRoot.addActor(this.gaugeIconA);
           stageRoot.addActor(this.gaugeA);
        }

        // Gauge B appears only with vehicle type 3. Its default position is the same spot as gauge
        // A.
        if(GameContext.gameData.hasVehicle() && GameContext.gameData.getVehicleType() == 3) {
           this.gaugeIconB = new ImageActor(atlas2.findRegion("202"), 10.0F, 110.0F, 0);
           this.gaugeB = new NumberLabel(atlas2.findRegion("34"), 47.0F, 143.0F, 4, 0.0F, (int)this.gaugeValueB);
           stageRoot.addActor(this.gaugeIconB);
           stageRoot.addActor(this.gaugeB);
        }

        // When both gauges exist, which is character 4 with vehicle type 3, gauge B moves right to
        // x = 100 and x = 135 so the two do not overlap.
        if(this.gaugeIconB != null && this.gaugeB != null) {
           if(charId == 4) {
              this.gaugeIconB.setPosition(100.0F, 110.0F);
              this.gaugeB.setPosition(135.0F, 143.0F);
           } else {
              this.gaugeIconB.setPosition(10.0F, 110.0F);
              this.gaugeB.setPosition(47.0F, 143.0F);
           }
        }

        // The stage info is passed only with a vehicle and when noStageInfo is off. Boss data is
        // looked up by the boss id and is null when there is no boss.
        GameContext.gameData.startStage(new StageConfig(charId, GameContext.gameData.getCost(charId), GameContext.gameData.getReward(charId)), GameContext.gameData.hasVehicle() && !GameConfig.noStageInfo?new StageInfo(GameContext.gameData.getVehicleType(), GameContext.gameData.getStageNumber()):null, GameContext.gameData.hasBoss()?(BossData)GameContext.bossMap.get(Integer.valueOf(GameContext.gameData.getBossId())):null);
        // The animation name used for the sound depends on the character and the vehicle type.
        // Only vehicle types 0 and 1 spawn a vehicle particle actor. Types 2 and 3 are ridden
        // forms with no separate vehicle actor, so vehicle keeps its earlier value for them.
        switch(charId) {
        case 0:
           if(GameContext.gameData.hasVehicle()) {
              switch(GameContext.gameData.getVehicleType()) {
              case 0:
                 this.vehicle = this.vehicleFactoryA.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle1");
                 this.soundName = "mebiusvehicle1";
                 AnimationCache.loadAnimation("mebiusvehicle1");
                 break;
              case 1:
                 this.vehicle = this.vehicleFactoryB.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle2");
                 this.soundName = "mebiusvehicle2";
                 AnimationCache.loadAnimation("mebiusvehicle2");
                 break;
              case 2:
                 this.soundName = "mebiuslion";
                 AnimationCache.loadAnimation("mebiuslion");
                 break;
              case 3:
                 this.soundName = "mebiusbaozi";
                 AnimationCache.loadAnimation("mebiusbaozi");
              }
           } else {
              this.soundName = "mebius";
              AnimationCache.loadAnimation("mebius");
           }
           break;
        case 1:
           if(GameContext.gameData.hasVehicle()) {
              switch(GameContext.gameData.getVehicleType()) {
              case 0:
                 this.vehicle = this.vehicleFactoryA.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle1");
                 this.soundName = "vehicle1";
                 AnimationCache.loadAnimation("vehicle1");
                 break;
              case 1:
                 this.vehicle = this.vehicleFactoryB.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle2");
                 this.soundName = "vehicle2";
                 AnimationCache.loadAnimation("vehicle2");
                 break;
              case 2:
                 this.soundName = "lion";
                 AnimationCache.loadAnimation("lion");
                 break;
              case 3:
                 this.soundName = "zerobaozi";
                 AnimationCache.loadAnimation("zerobaozi");
              }
           } else {
              this.soundName = "zero";
              AnimationCache.loadAnimation("zero");
           }
           break;
        case 2:
           if(GameContext.gameData.hasVehicle()) {
              switch(GameContext.gameData.getVehicleType()) {
              case 0:
                 this.vehicle = this.vehicleFactoryA.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle1");
                 this.soundName = "belialvehicle1";
                 AnimationCache.loadAnimation("belialvehicle1");
                 break;
              case 1:
                 this.vehicle = this.vehicleFactoryB.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle2");
                 this.soundName = "belialvehicle2";
                 AnimationCache.loadAnimation("belialvehicle2");
                 break;
              case 2:
                 this.soundName = "beliallion";
                 AnimationCache.loadAnimation("beliallion");
                 break;
              case 3:
                 this.soundName = "belialbaozi";
                 AnimationCache.loadAnimation("belialbaozi");
              }
           } else {
              this.soundName = "belial";
              AnimationCache.loadAnimation("belial");
           }
           break;
        case 3:
           if(GameContext.gameData.hasVehicle()) {
              switch(GameContext.gameData.getVehicleType()) {
              case 0:
                 this.vehicle = this.vehicleFactoryA.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle1");
                 this.soundName = "princessvehicle1";
                 AnimationCache.loadAnimation("princessvehicle1");
                 break;
              case 1:
                 this.vehicle = this.vehicleFactoryB.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle2");
                 this.soundName = "princessvehicle2";
                 AnimationCache.loadAnimation("princessvehicle2");
                 break;
              case 2:
                 this.soundName = "princesslion";
                 AnimationCache.loadAnimation("princesslion");
                 break;
              case 3:
                 this.soundName = "princessbaozi";
                 AnimationCache.loadAnimation("princessbaozi");
              }
           } else {
              this.soundName = "princess";
              AnimationCache.loadAnimation("princess");
           }
           break;
        case 4:
           if(GameContext.gameData.hasVehicle()) {
              switch(GameContext.gameData.getVehicleType()) {
              case 0:
                 this.vehicle = this.vehicleFactoryA.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle1");
                 this.soundName = "Gingavehicle1";
                 AnimationCache.loadAnimation("Gingavehicle1");
                 break;
              case 1:
                 this.vehicle = this.vehicleFactoryB.spawnIn(0.0F, 0.0F, effectLayer);
                 this.vehicle.setName("vehicle2");
                 this.soundName = "Gingavehicle2";
                 AnimationCache.loadAnimation("Gingavehicle2");
                 break;
              case 2:
                 this.soundName = "Gingalion";
                 AnimationCache.loadAnimation("Gingalion");
                 break;
              case 3:
                 this.soundName = "gingabaozi";
                 AnimationCache.loadAnimation("gingabaozi");
              }
           } else {
              this.soundName = "Ginga";
              AnimationCache.loadAnimation("Ginga");
           }
        }

        // The player is built from the chosen animation name and from whatever vehicle actor is
        // currently held, which may be null.
        player = new Player(this.soundName, "move", this.vehicle);
        if(this.vehicle != null) {
           // The vehicle's emitters are detached after it is handed to the player.
           this.vehicle.setEmittersAttached(false);
        }

        // The player starts just off the left edge, at x = -10, on the sprite layer.
        player.setPosition(-10.0F, 333.0F);
        SceneManager.addToLayer(Layer.sprite, player);
     }
}
