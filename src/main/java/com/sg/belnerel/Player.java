/*
 * Drives the runner character. Each frame act() rebuilds the hit box from the current animation
 * frame and places the vehicle. Static checks, called with the map layers and the scroll offset,
 * test that box against PooledSprite and TrapActor children to land, stomp, push back, collect or
 * end the run. Input handlers start scene2d action sequences and keep them in fields, so
 * cancelActions can remove them before a new movement begins. State is shared through the static
 * finished and jumping flags, the boxX–boxH scratch rectangle and static BattleResultScreen
 * fields. Y grows downward here: rises use negative moveBy values and falls move by +480.
 */
package com.sg.belnerel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.brironor.GameMain;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.a.b.stage.Config;
import com.sg.a.b.stage.LevelInfo;
import com.sg.brironor.action.ConditionalAction;
import com.sg.raltaria.actor.AnimatedActor;
import com.sg.raltaria.actor.Callback;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.ShapeDrawer;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.particle.ParticleActor;

/**
 * The code treats getName() as the id of the clip now playing, such as "move", "squat" or
 * "jump2_down", and getAnimName() as the character set those clips belong to. Most state decisions
 * in this class compare getName() against these literal ids.
 */
public class Player extends AnimatedActor
{
  /**
   * Static, so one flag serves every Player instance. The constructor resets it. Lethal
   * collisions, falling below the screen and setGameOver set it. act() calls stop() every frame
   * while it is true, and the input handlers ignore presses.
   */
  static boolean finished;

  /**
   * Static flag set when any jump starts. While it is set, jump() refuses to start a second jump.
   * The first checkGround pass that finds no landing clears it, and landings on platforms and
   * monsters clear it too.
   */
  static boolean jumping = false;
  public static boolean debugOverlay = false;
  /**
   * Scratch rectangle for the collision checks. Each check writes the parts it needs from the hit
   * box, then applyStateOffsets adds per-set amounts to all four. Parts a check does not write
   * keep whatever the previous check left in them.
   */
  float boxX;
  float boxY;
  float boxW;
  float boxH;
  /**
   * Static, and reassigned by every constructor. It holds the endless loop that runs
   * BossStepRunnable once per act.
   */
  private static Action idleAction;
  /**
   * Movement sequences are kept in fields so cancelActions and removeAction can remove exactly the
   * sequence that is running. Each new jump replaces the field's previous value.
   */
  Action jumpAction;
  private Action doubleJumpAction;
  private Action boostJumpAction;
  private Action spinJumpAction;
  Action dropAction;
  private Action flyAction;
  Action moveForwardAction;
  /**
   * Lets updateForward delay the first forward move by one second only once per Player, in mode 1.
   */
  boolean introPlayed;
  /**
   * Hit box as {x offset, y offset, width, height} relative to the actor position. The default
   * {-20, -72, 40, 72} spans 20 pixels either side of x and 72 pixels above y. act() replaces the
   * array every frame.
   */
  float[] hitBox;
  /**
   * Set by markDoubleJumpReady and cleared by every setAnimationWithMode call, so it holds only
   * for the clip during which it was set. updatePet and handleGlide read it before changing clips.
   */
  boolean doubleJumpReady;
  /**
   * When set by captureState, act() stops the actor each frame instead of refreshing the hit box.
   */
  private boolean paused;
  private Action fallAction;
  /**
   * Star-group tracking for type-2 traps in checkCollisions. The label and level identify the
   * group last touched. groupCount counts stars taken from it, and groupSpecialCount counts those
   * whose isPending() was true.
   */
  String lastGroupName;
  int lastGroupIndex;
  int groupCount;
  int groupSpecialCount;
  /**
   * Group bonus banner currently shown, if any. A newly completed group removes the old banner
   * before building a new one.
   */
  ClearableGroup bonusBanner;
  private boolean hasPet = true;
  /**
   * Re-attached on every animation change by setAnimationWithMode, so each new clip reports to the
   * same BossTriggerListener.
   */
  Callback listener = new BossTriggerListener(this);

  /**
   * Screen slot that the collected bao sprite flies to. The checks set it and keep it across
   * calls.
   */
  float targetX = 0.0F;
  float targetY = 0.0F;

  /**
   * Set when a stomp lands the player on a monster. While it is set, the next jump press clears
   * the flag instead of jumping, and a fall from the ground uses a linear 0.65 s move.
   */
  boolean knockedBack = false;

  public boolean flying = false;
  public boolean squatting = false;
  /**
   * Each allows one extra air jump per airtime. Landing on a kind 0 or 8 platform clears both.
   */
  boolean boostUsed = false;
  boolean spinUsed = false;

  /**
   * Captured once at construction from mapList layers 0 and 1. Later changes to mapList's layers
   * are not reflected here.
   */
  ClearableGroup[] layers = { BattleResultScreen.mapList.getLayer(0), 
    BattleResultScreen.mapList.getLayer(1) };

  public ImageActor pet;
  /**
   * May be null. act() and destroy() check for that before using it.
   */
  private ParticleActor vehicle;

  /**
   * Builds the player with the default feet-anchored hit box. It adds the pet image to the sprite
   * layer, starts the endless idle loop and keeps the vehicle particle actor.
   */
  public Player(String id, String animName, ParticleActor aVehicle)
  {
    super(id, animName);
    setHitBox(-20.0F, -72.0F, 40.0F, 72.0F);
    // finished is static, so a new player clears a game-over left by an earlier run.
    finished = false;
    this.hasPet = true;
    if ((this.hasPet) && (this.hasPet))
    {
      // The pet uses its centre as origin, so the scaling done in updatePet shrinks it around its
      // middle.
      TextureAtlas.AtlasRegion petRegion = BattleResultScreen.atlas2.findRegion("068");
      this.pet = new ImageActor(petRegion, getX(), getY(), 4);
      this.pet.setOrigin(this.pet.getWidth() / 2.0F, this.pet.getHeight() / 2.0F);
      SceneManager.addToLayer(Layer.sprite, this.pet);
    }

    // A repeat count of -1 makes the loop endless. It is stored in the static idleAction and added
    // to this actor.
    idleAction = Actions.repeat(-1, Actions.run(new BossStepRunnable(this)));
    addAction(idleAction);
    this.vehicle = aVehicle;
  }

  /**
   * Wraps a BossSpawnAction in a ConditionalAction, so the clip change happens as one step inside
   * a sequence, in order with the moves around it.
   */
  private Action createAnimation(String m, byte n) {
    return ConditionalAction.of(new BossSpawnAction(this, m, n));
  }

  /**
   * Allocates a new array on every call. A caller holding an earlier getHitBox() result keeps the
   * old values after the next act().
   */
  private void setHitBox(float x, float y, float width, float height)
  {
    this.hitBox = new float[] { x, y, width, height };
  }

  /**
   * dist is the rise in y (negative means up) over t seconds. after is true for bounces off
   * stomped monsters, and then the big-charge ground bounce is skipped. For example,
   * handleJumpInput passes -138 over 0.265 s.
   */
  private void jump(float dist, float t, boolean after)
  {
    if (!jumping)
    {
      // Removes any stored jump, fall or fly sequence first, so two moveBy actions do not add up
      // on the actor.
      cancelActions();
      jumping = true;

      // With a charge running and no bonus multiplier, a player-started jump makes nearby ground
      // pieces bob.
      if ((BattleResultScreen.chargeTimer > 0.0F) && (BattleResultScreen.bonusMultiplier <= 0.0F) && (!after))
      {
        bounceNearby();
      }
      // Sequence: switch to jump_up, rise by dist with sineOut, run BossResetAction, switch to
      // jump_down, then fall 480 over 0.55 s. The fall ends sooner only if checkGround lands the
      // player and cancels it.
      this.jumpAction = Actions.sequence(createAnimation("jump_up", (byte)0), 
        Actions.moveBy(0.0F, dist, t, Interpolation.sineOut), 
        ConditionalAction.of(new BossResetAction(this)), 
        createAnimation("jump_down", (byte)0), 
        Actions.moveBy(0.0F, 480.0F, 0.55F, Interpolation.sineIn));
      addAction(this.jumpAction);

      if ((BattleResultScreen.chargeTimer > 0.0F) && (BattleResultScreen.bonusMultiplier <= 0.0F))
        SoundPlayer.play("r_jump_big.ogg");
      else
        SoundPlayer.play("r_jump.ogg");
    }
  }

  /**
   * Shows the floating star and multiplier labels at a scored trap and adds its score. Types 3, 12
   * and 13 take the star value, plus 2 while bonusActive. Type 9 takes the bonus value, and any
   * other type scores 0. The score added is speed × numBonus × scale, with the product truncated
   * to int.
   */
  public static void showScoreBonus(TrapActor target, float playerX)
  {
    int numBonus = 0;
    switch (target.getType())
    {
    case 3:
    case 12:
    case 13:
      numBonus = GameContext.gameData.getStarValue();
      if (BattleResultScreen.bonusActive)
        numBonus += 2;
      break;
    case 9:
      numBonus = GameContext.gameData.getBonusValue();
    }

    // Scale doubles score only at slow level 2. For example, speed 3 with star value 2 and
    // bonusActive gives numBonus 4, and at scale 1 that adds 12.
    int scale = 1;
    if ((GameContext.gameData.isSlow()) && 
      (GameContext.gameData.getSlowLevel() == 2)) {
      scale = 2;
    }
    // One random vertical jitter is shared by all four labels, so they move together.
    int randomY = RandomUtil.range(-30, 30);

    // Every caller in this file passes the map offset as playerX, which turns the trap's map x
    // into a screen x.
    float targetX = target.getX() + playerX + target.getBound(0);
    float targetY = target.getY() + target.getBound(1);
    // During a break the labels are pinned at y 150 instead of following the trap.
    if (BattleResultScreen.breakTimer > 0.0F)
      targetY = 150.0F;
    ImageActor starImg = new ImageActor(BattleResultScreen.atlas2.findRegion("077"), 
      targetX + 22.0F, targetY - 50.0F - randomY, 0);
    NumberLabel starNum = new NumberLabel(BattleResultScreen.atlas2.findRegion("076")
      , targetX + 55.0F, targetY - 50.0F - randomY, 0, 0.0F, (int)target.getSpeed());
    ImageActor bonusImg = new ImageActor(BattleResultScreen.atlas2.findRegion("074"), 
      targetX + 102.0F, targetY - 48.0F - randomY, 0);
    NumberLabel bonusNum = new NumberLabel(BattleResultScreen.atlas2.findRegion("075"), 
      targetX + 115.0F, targetY - 49.0F - randomY, 0, 0.0F, numBonus);

    // The multiplier image and its number are added only when numBonus is above 1. The star image
    // and the speed number are always added.
    if (numBonus > 1)
    {
      BattleResultScreen.stageRoot.addActor(bonusImg);
      BattleResultScreen.stageRoot.addActor(bonusNum);
    }

    BattleResultScreen.stageRoot.addActor(starImg);
    BattleResultScreen.stageRoot.addActor(starNum);

    // Each alpha and delay is a separate instance, because a scene2d action runs on a single actor
    // at a time.
    DelayAction a1 = Actions.delay(0.4F);
    DelayAction a2 = Actions.delay(0.4F);
    AlphaAction a3 = Actions.alpha(0.0F, 0.4F);
    AlphaAction a4 = Actions.alpha(0.0F, 0.4F);
    AlphaAction a5 = Actions.alpha(0.0F, 0.4F);
    AlphaAction a6 = Actions.alpha(0.0F, 0.4F);

    // The labels wait 0.4 s, fade out together over 0.4 s, wait another 0.4 s, and are then
    // removed from the stage root.
    SequenceAction seq = Actions.sequence(a1, 
      ConditionalAction.of(
      new ParallelActions(starImg, 
      a3, starNum, a4, bonusImg, a5, 
      bonusNum, a6)), a2, 
      ConditionalAction.of(
      new RemoveActorsAction(bonusImg, bonusNum, starImg, starNum)));

    BattleResultScreen.stageRoot.addAction(seq);
    // The sum is cast to int, so fractional speeds lose their fraction. The labels show (int)speed
    // while the score uses the float speed.
    BattleResultScreen.distanceValue = ((int)(BattleResultScreen.distanceValue + target.getSpeed() * numBonus * scale));
  }

  // Checks whether the player lands on a monster (types 12 and 13) and crushes it.
  static void checkMonsterStomp(Player player, ClearableGroup[] groups, float offset)
  {
    // Only the first overlapping monster is handled: the method returns as soon as one overlaps,
    // whether or not it reacts.
    if (groups != null)
    {
      // Foot strip: it starts at the hit box's top-left corner and is 20 narrower than the box.
      // Its height is the box height over 5, capped at 5. For example, height 72 gives 14.4,
      // capped to 5.
      float left = player.getX() + player.hitBox[0];
      float bottom = player.getY() + player.hitBox[1];
      float width = player.hitBox[2] - 20.0F;
      float footHeight = Math.min(player.hitBox[3] / 5.0F, 5.0F);
      for (int i = 0; i < groups.length; i++)
      {
        if (groups[i] != null)
        {
          SnapshotArray<Actor> children = groups[i].getChildren();
          for (int k = 0; k < children.size; k++)
          {
            // Children whose screen x is 424 or more are skipped as not yet reached. getClass()
            // equality means TrapActor subclasses are not matched.
            if (!(children.get(k).getX() + offset >= 424.0F)
              && children.get(k).getClass() == TrapActor.class)
            {
              TrapActor trap = (TrapActor)children.get(k);
              switch (trap.getType())
              {
              case 12:
              case 13:
              {
                // Only boxY and boxH are set here. The overlap test below uses left and width
                // directly, so the offsets added to boxX and boxW have no effect on it.
                player.boxY = bottom;
                player.boxH = footHeight;
                // For the plain character sets, boxY moves 10 up and boxH grows by 10, so a 5-high
                // strip becomes 15. Larger sets get up to 40.
                player.applyStateOffsets(new float[] { 0.0F, -10.0F, 0.0F, 10.0F }, 
                  new float[] { 0.0F, -20.0F, 0.0F, 20.0F }, 
                  new float[] { 0.0F, -30.0F, 0.0F, 30.0F }, 
                  new float[] { 0.0F, -40.0F, 0.0F, 40.0F }, 
                  new float[] { 0.0F, -40.0F, 0.0F, 40.0F });
                float trapX = trap.getX() + offset + trap.getBound(0);
                float trapY = trap.getY() + trap.getBound(1);
                float trapW = trap.getBound(2);
                float trapH = trap.getBound(3);
                if (RandomUtil.overlaps(left, player.boxY, width, player.boxH, trapX, trapY, trapW, trapH))
                {
                  // Puts the player on top of the crushed monster: its y minus its box height
                  // minus 4 pixels of clearance.
                  float landY = trap.getY() - trapH - 4.0F;
                  // While knockedBack is set, a second contact does nothing except end the scan.
                  if (!player.knockedBack)
                  {
                    SoundPlayer.play("r_monster_break.ogg");
                    // The player is moved onto the monster, its current actions are dropped and
                    // the clip becomes "move". Squat, fly and jump state are all cleared so the
                    // next checkGround treats it as grounded.
                    player.setY(landY);
                    player.cancelActions();
                    player.knockedBack = true;
                    player.setAnimationWithMode(player.getAnimName(), "move", (byte)2, false);
                    player.squatting = false;
                    player.flying = false;
                    jumping = false;
                    BattleResultScreen.spawnFlyingItem(trap, 760.0F);
                    showScoreBonus(trap, offset);
                    // The trap is shifted down by its height minus 20 with its y origin at its
                    // height, then scaled. Its bounds are zeroed first, so it cannot collide again
                    // while MonsterKillAction is pending.
                    trap.setPosition(trap.getX(), trap.getY() + trap.getHeight() - 20.0F);
                    trap.setOriginY(trap.getHeight());
                    trap.setBounds3(0.0F, 0.0F, 0.0F, 0.0F);
                    trap.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.2F, 0.07F, 
                      Interpolation.swingOut), ConditionalAction.of(new MonsterKillAction(player))));
                  }
                  return;
                }
                break;
              }
              default:
                break;
              }
            }
          }
        }
      }
    }
  }

  /**
   * Each argument is {x, y, width, height}, added to boxX, boxY, boxW and boxH when getAnimName()
   * is in its group: plain sets, vehicle1 sets, vehicle2 sets, lion sets and baozi sets. The
   * literals in the groups are all distinct, so at most one group applies per call. A name in none
   * of them leaves the box unchanged. Each array needs at least four entries.
   */
  final void applyStateOffsets(float[] mebiusAOffset, float[] mebiusBOffset, float[] mebiusCOffset, float[] mebiusDOffset, float[] extraOffset)
  {
    if ((getAnimName().equals("mebius")) || (getAnimName().equals("zero")) || 
      (getAnimName().equals("belial")) || (getAnimName().equals("Ginga")) || 
      (getAnimName().equals("princess")))
    {
      this.boxX += mebiusAOffset[0];
      this.boxY += mebiusAOffset[1];
      this.boxW += mebiusAOffset[2];
      this.boxH += mebiusAOffset[3];
    }
    if ((getAnimName().equals("mebiusvehicle1")) || (getAnimName().equals("belialvehicle1")) || (getAnimName().equals("vehicle1")) || (getAnimName().equals("Gingavehicle1")) || (getAnimName().equals("princessvehicle1")))
    {
      this.boxX += mebiusBOffset[0];
      this.boxY += mebiusBOffset[1];
      this.boxW += mebiusBOffset[2];
      this.boxH += mebiusBOffset[3];
    }
    if ((getAnimName().equals("mebiusvehicle2")) || (getAnimName().equals("belialvehicle2")) || (getAnimName().equals("vehicle2")) || (getAnimName().equals("Gingavehicle2")) || (getAnimName().equals("princessvehicle2")))
    {
      this.boxX += mebiusCOffset[0];
      this.boxY += mebiusCOffset[1];
      this.boxW += mebiusCOffset[2];
      this.boxH += mebiusCOffset[3];
    }
    if ((getAnimName().equals("mebiuslion")) || (getAnimName().equals("beliallion")) || 
      (getAnimName().equals("lion")) || (getAnimName().equals("Gingalion")) || 
      (getAnimName().equals("princesslion")))
    {
      this.boxX += mebiusDOffset[0];
      this.boxY += mebiusDOffset[1];
      this.boxW += mebiusDOffset[2];
      this.boxH += mebiusDOffset[3];
    }
    if ((getAnimName().equals("belialbaozi")) || (getAnimName().equals("gingabaozi")) || (getAnimName().equals("mebiusbaozi")) || (getAnimName().equals("princessbaozi")) || (getAnimName().equals("zerobaozi")))
    {
      this.boxX += extraOffset[0];
      this.boxY += extraOffset[1];
      this.boxW += extraOffset[2];
      this.boxH += extraOffset[3];
    }
  }

  /**
   * Returns false when a kind-1 PooledSprite overlaps a probe box that starts 30 above the hit
   * box. With flag false only the right half of the box is probed; for example, box
   * {-20,-72,40,72} at x 200 probes x 200 to 220. With a null group or a running charge it returns
   * true without checking.
   */
  private boolean isPathClear(ClearableGroup group, float offset, boolean flag)
  {
    boolean clear = true;
    if ((group != null) && (!(BattleResultScreen.chargeTimer > 0.0F)))
    {
      float boxLeft = getX() + this.hitBox[0];
      float boxTop = getY() + this.hitBox[1] - 30.0F;

      float boxWidth = this.hitBox[2];
      float boxHeight = this.hitBox[3];

      if (!flag)
      {
        boxLeft = getX() + this.hitBox[0] + this.hitBox[2] / 2.0F;
        boxWidth = this.hitBox[2] / 2.0F;
      }

      SnapshotArray<Actor> items = group.getChildren();

      for (int i = 0; i < items.size; i++)
      {
        if (items.get(i).getClass() == PooledSprite.class)
        {
          PooledSprite sprite = (PooledSprite)items.get(i);

          switch (sprite.getKind())
          {
          case 1:
            // Kind-1 sprite boxes use the sprite's own x and y, but box values 2 and 3 for width
            // and height.
            float itemLeft = sprite.getX() + offset;
            float itemTop = sprite.getY();
            float itemWidth = sprite.getBoxValue(2);
            float itemHeight = sprite.getBoxValue(3);

            if (RandomUtil.overlaps(boxLeft, boxTop, boxWidth, boxHeight, itemLeft, 
              itemTop, itemWidth, itemHeight)) {
              return false;
            }
            break;
          }
        }
      }
    }
    return clear;
  }

  /**
   * Sets the flag on the given player. The return value is always true.
   */
  static boolean markDoubleJumpReady(Player player)
  {
    player.doubleJumpReady = true;
    return true;
  }

  // Resolves landing on platforms, stomping monsters and springs; starts a fall when nothing is underfoot.
  static void checkGround(Player player, ClearableGroup[] groups, float offset)
  {
    // Per group, children are scanned in order. A landing on a platform, a spring or a jump_down
    // landing returns at once. Stomps keep scanning, and a type-3 stomp only records snapY for its
    // group. If no return happens, the end of the method either clears jumping or starts a fall.
    if (groups != null)
    {
      // With ground disabled, nothing is tested. A grounded, non-flying, non-squatting player
      // starts a jump2_down fall with circleIn.
      if (BattleResultScreen.groundDisabled)
      {
        if ((player.getName().equals("move") || player.getName().equals("squat")) && !player.flying && !player.squatting)
        {
          player.addAction(Actions.sequence(player.createAnimation("jump2_down", (byte)0), 
            Actions.moveBy(0.0F, 480.0F, 0.55F, Interpolation.circleIn)));
        }
      }
      else
      {
        for (int i = 0; i < groups.length; i++)
        {
          if (groups[i] != null)
          {
            SnapshotArray<Actor> children = groups[i].getChildren();
            // Holds the y from the last type-3 stomp in this group, applied after the group's
            // scan. A computed value of exactly 0 is treated as no snap.
            float snapY = 0.0F;
            for (int k = 0; k < children.size; k++)
            {
              if (!(children.get(k).getX() + offset >= 424.0F))
              {
                // Rebuilt for every child because setY and setPosition inside the loop can move
                // the player between children.
                float left = player.getX() + player.hitBox[0];
                // The ground probe is 5 lower, 5 narrower and 5 shorter than the hit box, like the
                // blue debug rectangle in draw().
                float bottom = player.getY() + player.hitBox[1] + 5.0F;
                float width = player.hitBox[2] - 5.0F;
                float height = player.hitBox[3] - 5.0F;
                float reach;
                // While rising, the probe is 20 shorter than its height, otherwise 20 taller. For
                // example, height 67 gives 47 when rising and 87 otherwise, so a rising player
                // does not catch ledges as easily.
                if (!player.getName().equals("jump_up") && !player.getName().equals("jump2_up"))
                  reach = height + 20.0F;
                else
                  reach = height - 20.0F;
                if (children.get(k).getClass() == PooledSprite.class)
                {
                  PooledSprite sprite = (PooledSprite)children.get(k);
                  switch (sprite.getKind())
                  {
                  // Kinds 0 and 8 are the sprites the player can stand on.
                  case 0:
                  case 8:
                  {
                    float spriteX = sprite.getX() + offset;
                    float spriteY = sprite.getY();
                    float spriteW = sprite.getBoxValue(2);
                    float spriteH = sprite.getBoxValue(3);
                    // boxW starts at the probe width and is widened per set, for example by 25 for
                    // lion sets. The test then takes 15 off it.
                    player.boxW = width;
                    player.applyStateOffsets(new float[] { 0.0F, 0.0F, 5.0F, 0.0F }, 
                      new float[] { 0.0F, 0.0F, 8.0F, 0.0F }, 
                      new float[] { 0.0F, 0.0F, 10.0F, 0.0F }, 
                      new float[] { 0.0F, 0.0F, 25.0F, 0.0F }, 
                      new float[] { 0.0F, 0.0F, 25.0F, 0.0F });
                    if (!(BattleResultScreen.breakTimer > 0.0F)
                      && RandomUtil.overlaps(left, bottom, player.boxW - 15.0F, reach, spriteX, spriteY, spriteW, spriteH))
                    {
                      // The feet are snapped to the sprite top. Any landing here also clears both
                      // air-jump allowances.
                      player.setY(sprite.getY());
                      BattleResultScreen.isActive = true;
                      player.boostUsed = false;
                      player.spinUsed = false;
                      // Landing from jump_down while the static jumping flag is still set returns
                      // without landing, so a jump started on this frame keeps its actions.
                      if (player.getName().equals("jump_down"))
                      {
                        if (jumping)
                          return;
                        player.setAnimationWithMode(player.getAnimName(), "move", (byte)2, false);
                        // Landing dust is spawned only when isVibrateOn() is false. The scroll
                        // distance is added to turn the screen x back into ground-layer
                        // coordinates.
                        if (!GameContext.gameData.isVibrateOn())
                          BattleResultScreen.dropEffect.spawn(player.getX() + BattleResultScreen.scrollDistance, 
                            player.getY(), BattleResultScreen.groundLayer);
                        player.cancelActions();
                        if ((BattleResultScreen.chargeTimer > 0.0F) && (BattleResultScreen.bonusMultiplier <= 0.0F))
                          bounceNearby();
                        if ((BattleResultScreen.chargeTimer > 0.0F) && (BattleResultScreen.bonusMultiplier <= 0.0F))
                          SoundPlayer.play("r_landing_big.ogg");
                        else
                          SoundPlayer.play("r_landing.ogg");
                      }
                      else if (!player.getName().equals("jump2_down") && !player.getName().equals("glide"))
                      {
                        if (player.getName().equals("squat") && player.squatting)
                          player.removeAction(player.dropAction);
                      }
                      else
                      {
                        // Landing from a double jump or a glide cancels the movement and plays
                        // "roll" once. updatePet switches roll back to move.
                        player.cancelActions();
                        player.setAnimationWithMode(player.getAnimName(), "roll", (byte)0, false);
                        BattleResultScreen.dropEffect.spawn(player.getX() + BattleResultScreen.scrollDistance, 
                          player.getY(), BattleResultScreen.groundLayer);
                        if ((BattleResultScreen.chargeTimer > 0.0F) && (BattleResultScreen.bonusMultiplier <= 0.0F))
                          bounceNearby();
                        if ((BattleResultScreen.chargeTimer > 0.0F) && (BattleResultScreen.bonusMultiplier <= 0.0F))
                          SoundPlayer.play("r_landing_big.ogg");
                        else
                          SoundPlayer.play("r_landing.ogg");
                      }
                      player.squatting = false;
                      jumping = false;
                      return;
                    }
                    break;
                  }
                  default:
                    break;
                  }
                }
                else if (children.get(k).getClass() == TrapActor.class)
                {
                  TrapActor trap = (TrapActor)children.get(k);
                  switch (trap.getType())
                  {
                  // Type 3 is stomped from above. The probe is extended 5 to the left, widened by
                  // the set offset plus 5 and made 15 taller than reach.
                  case 3:
                  {
                    player.boxW = width;
                    player.applyStateOffsets(new float[] { 0.0F, 0.0F, 10.0F, 0.0F }, 
                      new float[] { 0.0F, 0.0F, 20.0F, 0.0F }, 
                      new float[] { 0.0F, 0.0F, 30.0F, 0.0F }, 
                      new float[] { 0.0F, 0.0F, 40.0F, 0.0F }, 
                      new float[] { 0.0F, 0.0F, 40.0F, 0.0F });
                    float trapX = trap.getX() + offset + trap.getBound(0);
                    float trapY = trap.getY() + trap.getBound(1);
                    float trapW = trap.getBound(2);
                    float trapH = trap.getBound(3);
                    if (RandomUtil.overlaps(left - 5.0F, bottom, 5.0F + player.boxW, reach + 15.0F, trapX, trapY, 
                      trapW, trapH))
                    {
                      BattleResultScreen.isActive = true;
                      // The landing height is the trap top minus 10. It is kept in snapY and
                      // applied only after the whole group has been scanned.
                      snapY = trap.getY() - trap.getBound(3) - 10.0F;
                      if (!GameContext.gameData.isVibrateOn())
                        BattleResultScreen.dropEffect.spawn(trap.getX() + offset + BattleResultScreen.scrollDistance, 
                          trap.getY() - trap.getBound(3) / 2.0F, BattleResultScreen.groundLayer);
                      BattleResultScreen.spawnFlyingItem(trap, 760.0F);
                      showScoreBonus(trap, offset);
                      trap.releaseToPool();
                      // releaseToPool takes the trap out of this group, so k is moved back one to avoid
                      // skipping the next child.
                      k--;
                      countEvent(4);
                      // Without a charge the player bounces with a small jump of -75 over 0.166 s.
                      // With a charge and no break it is lifted 30 instead.
                      if (BattleResultScreen.chargeTimer <= 0.0F)
                        player.jump(-75.0F, 0.166F, true);
                      else if (BattleResultScreen.breakTimer <= 0.0F)
                        player.setPosition(player.getX(), player.getY() - 30.0F);
                      SoundPlayer.play("r_monster_break.ogg");
                    }
                    break;
                  }
                  // Type 7 is a spring. Its probe is 10 narrower than the ground probe, and a
                  // break disables it.
                  case 7:
                  {
                    float trapX = trap.getX() + offset + trap.getBound(0);
                    float trapY = trap.getY() + trap.getBound(1);
                    float trapW = trap.getBound(2);
                    float trapH = trap.getBound(3);
                    if (!(BattleResultScreen.breakTimer > 0.0F)
                      && RandomUtil.overlaps(left, bottom, width - 10.0F, reach, trapX, trapY, trapW, trapH))
                    {
                      BattleResultScreen.isActive = true;
                      // The feet are put on the spring top. springUsed is set even while flying,
                      // but only a non-flying player is launched.
                      player.setY(trap.getY() - trap.getBound(3));
                      BattleResultScreen.springUsed = true;
                      if (!player.flying)
                      {
                        player.cancelActions();
                        // Launch: rise 170 over 0.32 s with pow3Out, then fall 480 over 0.7 s.
                        // This is higher and slower than a normal jump.
                        player.jumpAction = Actions.sequence(player.createAnimation("jump_up", (byte)0), 
                          Actions.moveBy(0.0F, -170.0F, 0.32F, Interpolation.pow3Out), 
                          player.createAnimation("jump_down", (byte)0), 
                          Actions.moveBy(0.0F, 480.0F, 0.7F, Interpolation.sineIn));
                        player.addAction(player.jumpAction);
                        if ((BattleResultScreen.chargeTimer > 0.0F) && (BattleResultScreen.bonusMultiplier <= 0.0F))
                          SoundPlayer.play("r_jump_big.ogg");
                        else
                          SoundPlayer.play("r_jump.ogg");
                      }
                      SoundPlayer.play("r_spring.ogg");
                      return;
                    }
                    break;
                  }
                  // Monsters can be stomped only outside a break. The probe starts 25 lower and is
                  // 25 shorter and 20 narrower than the widened box, so only the lower part of the
                  // player counts.
                  case 12:
                  case 13:
                    if (!(BattleResultScreen.breakTimer > 0.0F))
                    {
                      player.boxW = width;
                      player.applyStateOffsets(new float[] { 0.0F, 0.0F, 5.0F, 0.0F }, 
                        new float[] { 0.0F, 0.0F, 10.0F, 0.0F }, 
                        new float[] { 0.0F, 0.0F, 15.0F, 0.0F }, 
                        new float[] { 0.0F, 0.0F, 20.0F, 0.0F }, 
                        new float[] { 0.0F, 0.0F, 20.0F, 0.0F });
                      float trapX = trap.getX() + offset + trap.getBound(0);
                      float trapY = trap.getY() + trap.getBound(1);
                      float trapW = trap.getBound(2);
                      float trapH = trap.getBound(3);
                      if (RandomUtil.overlaps(left, bottom + 25.0F, player.boxW - 20.0F, reach - 25.0F, trapX, trapY, 
                        trapW, trapH))
                      {
                        BattleResultScreen.isActive = true;
                        BattleResultScreen.spawnFlyingItem(trap, 760.0F);
                        showScoreBonus(trap, offset);
                        // The trap is moved down by its height and squashed to 0.8 in y over 0.07
                        // s before MonsterBreakAction runs. It is not released here, so k is left
                        // unchanged.
                        trap.setPosition(trap.getX(), trap.getY() + trap.getHeight());
                        trap.setOriginY(trap.getHeight());
                        trap.addAction(Actions.sequence(Actions.scaleTo(1.0F, 0.8F, 0.07F, 
                          Interpolation.swingOut), ConditionalAction.of(new MonsterBreakAction(player, offset))));
                        player.jump(-50.0F, 0.166F, true);
                        SoundPlayer.play("r_monster_break.ogg");
                      }
                    }
                    break;
                  default:
                    break;
                  }
                }
              }
            }
            // Applied after the group loop, so the last type-3 stomp in the group wins.
            if (snapY != 0.0F)
              player.setY(snapY);
          }
        }
        // Reached only when nothing landed. A jump started since the last pass just has its flag
        // cleared; otherwise a grounded player with nothing underfoot begins to fall.
        if (jumping)
        {
          jumping = false;
        }
        else if ((player.getName().equals("move") || player.getName().equals("squat") 
          || player.getName().equals("roll")) && !player.flying && !player.squatting)
        {
          player.cancelActions();
          Action action;
          // A squatting-clip player keeps the squat clip while falling and is marked squatting, so
          // landing later removes dropAction instead of playing a landing.
          if (player.getName().equals("squat"))
          {
            action = player.createAnimation("squat", (byte)2);
            player.squatting = true;
          }
          else
          {
            action = player.createAnimation("jump_down", (byte)0);
          }
          // A knocked-back player falls linearly over 0.65 s, and others fall with sineIn over
          // 0.55 s. The action is kept in dropAction so landings can remove it.
          player.dropAction = Actions.sequence(action, 
            player.knockedBack ? Actions.moveBy(0.0F, 480.0F, 0.65000004F) 
            : Actions.moveBy(0.0F, 480.0F, 0.55F, Interpolation.sineIn));
          player.addAction(player.dropAction);
        }
      }
    }
  }

  /**
   * Counts game events by id toward the stage's bonus and goal counters. Id 9 counts for stage
   * kind 10, id 4 for kind 16 and id 3 for kind 22. Each of these adds 1 to bonusCounter.
   */
  public static void countEvent(int id)
  {
    if ((id == 9) && (((LevelInfo)GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).getKind() == 10))
      BattleResultScreen.bonusCounter += 1;
    if ((id == 4) && (((LevelInfo)GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).getKind() == 16))
      BattleResultScreen.bonusCounter += 1;
    else if ((id == 3) && (((LevelInfo)GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).getKind() == 22))
    {
      BattleResultScreen.bonusCounter += 1;
    }
    // Event 7 with penalty on adds penaltyTime / (1 + (totalCount + bonusPercent) / 100),
    // truncated. For example, 300 with 20 + 30 gives 300 / 1.5 = 200.
    if ((id == 7) && (GameContext.gameData.isPenalty()))
    {
      BattleResultScreen.distanceValue += 
        (int)(GameContext.gameData.getPenaltyTime() / (1.0F + (
        GameContext.gameData.getTotalCount() + BattleResultScreen.bonusPercent) / 100.0F));
      BattleResultScreen.bonusScoreEffect.spawn(108.0F, 34.0F, BattleResultScreen.stageRoot);
    }
    // Outside mode 2, an id equal to the level's target id increments heroX and pushes it to the
    // goal counter display.
    if ((Config.mode != 2) && (BattleResultScreen.levelData.level == id))
    {
      (BattleResultScreen.heroX)++;
      BattleResultScreen.goalCounter.setValue(BattleResultScreen.heroX);
    }
  }

  // Handles side collisions: walls, obstacles, stars, items, monsters and stage pieces.
  static void checkCollisions(Player player, ClearableGroup[] groups, float offset)
  {
    // Side collisions use the full hit-box width and a height 5 shorter. Lethal contacts, pickups
    // of special items and most breakages return, which ends the scan of all remaining children
    // and groups for this call.
    if (groups != null)
    {
      for (int i = 0; i < groups.length; i++)
      {
        if (groups[i] != null)
        {
          SnapshotArray<Actor> children = groups[i].getChildren();
          for (int k = 0; k < children.size; k++)
          {
            // As in the other checks, children at screen x 424 or more are ignored.
            if (!(children.get(k).getX() + offset >= 424.0F))
            {
              float left = player.getX() + player.hitBox[0];
              float bottom = player.getY() + player.hitBox[1];
              float width = player.hitBox[2];
              float height = player.hitBox[3] - 5.0F;
              if (children.get(k).getClass() == PooledSprite.class)
              {
                PooledSprite sprite = (PooledSprite)children.get(k);
                int kind = sprite.getKind();
                float spriteX = sprite.getX() + offset;
                float spriteY = sprite.getY();
                float spriteW = sprite.getBoxValue(2);
                float spriteH = sprite.getBoxValue(3);
                switch (kind)
                {
                // Kind 0 acts as a wall. While falling, the probe shrinks by 10, or by 30 when
                // charging, so a platform being landed on is not taken for a wall.
                case 0:
                {
                  player.boxW = width;
                  player.applyStateOffsets(new float[] { 0.0F, 0.0F, 10.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 20.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 30.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 40.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 40.0F, 0.0F });
                  float reach = !player.getName().equals("jump2_down") 
                    && !player.getName().equals("jump_down") ? height 
                    : BattleResultScreen.chargeTimer > 0.0F ? height - 30.0F : height - 10.0F;
                  if (!BattleResultScreen.groundDisabled && !(BattleResultScreen.breakTimer > 0.0F)
                    && RandomUtil.overlaps(left, bottom, player.boxW, reach - 10.0F, spriteX, spriteY, spriteW, spriteH))
                  {
                    // Pushes the player left until the widened box's right edge meets the sprite.
                    // For example, sprite x 300, offset -100, boxW 45 and hitBox[0] -20 give x =
                    // 300 - 100 - 45 + 20 = 175.
                    player.setX(sprite.getX() + offset - player.boxW - player.hitBox[0]);
                  }
                  break;
                }
                // Kind 1 blocks normally. With a charge running or a break active, it is broken
                // instead.
                case 1:
                  if (RandomUtil.overlaps(left, bottom, width, height, spriteX, spriteY, spriteW, spriteH))
                  {
                    if (BattleResultScreen.chargeTimer <= 0.0F && BattleResultScreen.breakTimer <= 0.0F)
                    {
                      // Pushes the player back so the hit box's right edge meets the sprite, and
                      // stops handling this child.
                      player.setX(sprite.getX() + offset - player.hitBox[2] - player.hitBox[0]);
                      break;
                    }
                    if (BattleResultScreen.breakTimer <= 0.0F)
                      player.setPosition(Math.max(player.getX() - 10.0F, 120.0F), player.getY());
                    if (!GameContext.gameData.isVibrateOn())
                    {
                      // Three dust puffs are spawned down the sprite at a quarter, a half and
                      // three quarters of its height.
                      BattleResultScreen.dropEffect.spawn(sprite.getX() + BattleResultScreen.mapList.getX() 
                        + BattleResultScreen.scrollDistance, sprite.getY() + sprite.getBoxValue(3) / 4.0F, 
                        BattleResultScreen.groundLayer);
                      BattleResultScreen.dropEffect.spawn(sprite.getX() + BattleResultScreen.mapList.getX() 
                        + BattleResultScreen.scrollDistance, sprite.getY() + sprite.getBoxValue(3) / 2.0F, 
                        BattleResultScreen.groundLayer);
                      BattleResultScreen.dropEffect.spawn(sprite.getX() + BattleResultScreen.mapList.getX() 
                        + BattleResultScreen.scrollDistance, sprite.getY() + sprite.getBoxValue(3) / 4.0F * 3.0F, 
                        BattleResultScreen.groundLayer);
                    }
                    // The sprite leaves the group, so k steps back to keep the next child from
                    // being skipped.
                    sprite.remove();
                    sprite.clear();
                    k--;
                    SoundPlayer.play("r_monster_break.ogg");
                  }
                  break;
                // Kind 99 sends the bonus banner and label off: each moves by (-400, -300) over 3
                // s while spinning -720° and shrinking to 0.1 within 0.5 s. Two sets of actions
                // are built because each actor needs its own.
                case 99:
                  if (RandomUtil.overlaps(left, bottom, width, height, spriteX, spriteY, spriteW, spriteH))
                  {
                    MoveByAction foreMove = Actions.moveBy(-400.0F, -300.0F, 3.0F, Interpolation.pow2Out);
                    RotateByAction foreSpin = Actions.rotateBy(-720.0F, 0.5F, Interpolation.pow3Out);
                    MoveByAction backMove = Actions.moveBy(-400.0F, -300.0F, 3.0F, Interpolation.pow2Out);
                    RotateByAction backSpin = Actions.rotateBy(-720.0F, 0.5F, Interpolation.pow3Out);
                    ScaleToAction foreShrink = Actions.scaleTo(0.1F, 0.1F, 0.5F);
                    ScaleToAction backShrink = Actions.scaleTo(0.1F, 0.1F, 0.5F);
                    ParallelAction foreAction = Actions.parallel(foreMove, foreSpin, foreShrink);
                    ParallelAction backAction = Actions.parallel(backMove, backSpin, backShrink);
                    BattleResultScreen.mapList.getBonusBanner().addAction(foreAction);
                    BattleResultScreen.mapList.getBonusLabel().addAction(backAction);
                    sprite.release();
                    i--;
                  }
                  break;
                // Kind 100 moves the bao sprite from map space into the stage root by subtracting
                // the scroll distance.
                case 100:
                  if (RandomUtil.overlaps(left, bottom, width, height, spriteX, spriteY, spriteW, spriteH))
                  {
                    BattleResultScreen.mapList.getBaoSprite().setPosition(
                      BattleResultScreen.mapList.getBaoSprite().getX() - BattleResultScreen.scrollDistance, 
                      BattleResultScreen.mapList.getBaoSprite().getY());
                    BattleResultScreen.stageRoot.addActor(BattleResultScreen.mapList.getBaoSprite());
                    // Bao 3 is checked first, then 2, then 1, so the highest one shown picks the
                    // slot and which bonus boxes are visible. If none is shown, targetX and
                    // targetY keep their earlier values.
                    if (BattleResultScreen.mapList.isBao3Shown())
                    {
                      player.targetX = 721.0F;
                      player.targetY = 12.0F;
                      BattleResultScreen.bonusBoxA.setVisible(true);
                      BattleResultScreen.bonusBoxB.setVisible(true);
                      BattleResultScreen.bonusBoxC.setVisible(true);
                      BattleResultScreen.bonusArrowEffect.setVisible(false);
                    }
                    else if (BattleResultScreen.mapList.isBao2Shown())
                    {
                      player.targetX = 641.0F;
                      player.targetY = 12.0F;
                      BattleResultScreen.bonusBoxA.setVisible(true);
                      BattleResultScreen.bonusBoxB.setVisible(true);
                      BattleResultScreen.bonusBoxC.setVisible(false);
                      // The arrow is centred on the next box that is still hidden.
                      BattleResultScreen.bonusArrowEffect.setPosition(
                        BattleResultScreen.bonusBoxC.getX() + BattleResultScreen.bonusBoxC.getWidth() / 2.0F, 
                        BattleResultScreen.bonusBoxC.getY() + BattleResultScreen.bonusBoxC.getHeight() / 2.0F);
                    }
                    else if (BattleResultScreen.mapList.isBao1Shown())
                    {
                      player.targetX = 558.0F;
                      player.targetY = 18.0F;
                      BattleResultScreen.bonusBoxA.setVisible(true);
                      BattleResultScreen.bonusBoxB.setVisible(false);
                      BattleResultScreen.bonusBoxC.setVisible(false);
                      BattleResultScreen.bonusArrowEffect.setPosition(
                        BattleResultScreen.bonusBoxB.getX() + BattleResultScreen.bonusBoxB.getWidth() / 2.0F, 
                        BattleResultScreen.bonusBoxB.getY() + BattleResultScreen.bonusBoxB.getHeight() / 2.0F);
                    }
                    // The bao flies to its slot in 0.3 s while scaling to 0.296, then
                    // BossAimAction runs. chestLevel rises by one per bao collected.
                    MoveToAction flyToSlot = Actions.moveTo(player.targetX, player.targetY, 0.3F, Interpolation.sineIn);
                    ScaleToAction shrink = Actions.scaleTo(0.296F, 0.296F, 0.3F, Interpolation.sineIn);
                    Action collected = ConditionalAction.of(new BossAimAction(player));
                    BattleResultScreen.mapList.getBaoSprite()
                      .addAction(Actions.sequence(Actions.parallel(flyToSlot, shrink), collected));
                    sprite.release();
                    BattleResultScreen.chestLevel++;
                    i--;
                  }
                  break;
                default:
                  break;
                }
              }
              else if (children.get(k).getClass() == TrapActor.class)
              {
                TrapActor trap = (TrapActor)children.get(k);
                switch (trap.getType())
                {
                // Types 2 and 9 are stars. The pickup box grows per set; for example, plain sets
                // get x-20, y-20, w+40 and h+20. A charge or a break adds another 20 on top and
                // height.
                case 2:
                case 9:
                {
                  player.boxX = left;
                  player.boxY = bottom;
                  player.boxW = width;
                  player.boxH = height;
                  player.applyStateOffsets(new float[] { -20.0F, -20.0F, 40.0F, 20.0F }, 
                    new float[] { -30.0F, -20.0F, 60.0F, 20.0F }, 
                    new float[] { -40.0F, -30.0F, 80.0F, 30.0F }, 
                    new float[] { -50.0F, -50.0F, 110.0F, 50.0F }, 
                    new float[] { -50.0F, -50.0F, 110.0F, 50.0F });
                  float trapX = trap.getX() + offset + trap.getBound(0);
                  float trapY = trap.getY() + trap.getBound(1);
                  float trapW = trap.getBound(2);
                  float trapH = trap.getBound(3);
                  if (RandomUtil.overlaps(player.boxX, 
                    !(BattleResultScreen.chargeTimer > 0.0F) && !(BattleResultScreen.breakTimer > 0.0F) ? player.boxY : player.boxY - 20.0F, 
                    player.boxW, 
                    !(BattleResultScreen.chargeTimer > 0.0F) && !(BattleResultScreen.breakTimer > 0.0F) ? player.boxH : player.boxH + 20.0F, 
                    trapX, trapY, trapW, trapH))
                  {
                    if (trap.getType() == 2)
                    {
                      // Touching a star from a different group level resets both counts. The first
                      // star ever taken never resets, because lastGroupName starts null.
                      if (player.lastGroupName != null && trap.getLevel() != player.lastGroupIndex)
                      {
                        player.groupCount = 0;
                        player.groupSpecialCount = 0;
                      }
                      player.lastGroupName = trap.getLabel();
                      player.lastGroupIndex = trap.getLevel();
                      player.groupCount++;
                      if (trap.isPending())
                        player.groupSpecialCount++;
                      // A whole star group was collected: show and add the group bonus.
                      if (player.groupCount == ((AnimationData)GameContext.composites.get(trap.getLabel())).parts.length)
                      {
                        float ratio = 1.0F + (float)player.groupSpecialCount / player.groupCount;
                        int groupBonus = (int)(((AnimationData)GameContext.composites.get(trap.getLabel())).baseBonus * ratio);
                        // Two separate Math.random draws pick the voice. The first line has a 40%
                        // chance, the second 0.6 × 0.6 = 36%, and the third the remaining 24%.
                        // Bonuses below 7 play no voice.
                        if (groupBonus > 6 && groupBonus < 10)
                        {
                          if (Math.random() > 0.6)
                            SoundPlayer.play("nice.ogg");
                          else if (Math.random() > 0.4)
                            SoundPlayer.play("cool.ogg");
                          else
                            SoundPlayer.play("zan.ogg");
                        }
                        else if (groupBonus > 9)
                        {
                          if (Math.random() > 0.6)
                            SoundPlayer.play("haobang.ogg");
                          else if (Math.random() > 0.4)
                            SoundPlayer.play("chaozan.ogg");
                          else
                            SoundPlayer.play("shuaidaile.ogg");
                        }
                        int scale;
                        if (GameContext.gameData.isSlow() && GameContext.gameData.getSlowLevel() == 2)
                          scale = 2;
                        else
                          scale = 1;
                        // Any banner still on screen is taken out of the map layer and cleared
                        // before the new one is built.
                        if (player.bonusBanner != null)
                        {
                          MoveToAction hide = Actions.moveTo(0.0F, 0.0F, 0.1F);
                          player.bonusBanner.addAction(hide);
                          SceneManager.removeFromLayer(Layer.map, player.bonusBanner);
                          player.bonusBanner.remove();
                          player.bonusBanner.clear();
                        }
                        SoundPlayer.play("r_bonus.ogg");
                        player.bonusBanner = new ClearableGroup();
                        ImageActor starImg = new ImageActor(BattleResultScreen.atlas2.findRegion("077"), 7.0F, 80.0F, 0);
                        ImageActor bonusImg = new ImageActor(BattleResultScreen.atlas2.findRegion("bonus"), -60.0F, 80.0F, 0, 
                          true);
                        NumberLabel bonusNum = new NumberLabel(BattleResultScreen.atlas2.findRegion("076"), 30.0F, 80.0F, 0, 0.0F, 
                          groupBonus);
                        // The multiplier parts shift right by 23 px per ten in the bonus, using
                        // integer division. Bonus 8 puts the image at 55, and bonus 12 puts it at
                        // 78.
                        ImageActor timesImg = new ImageActor(BattleResultScreen.atlas2.findRegion("074"), groupBonus / 10 * 23 + 55, 
                          82.0F, 0);
                        NumberLabel timesNum = new NumberLabel(BattleResultScreen.atlas2.findRegion("075"), groupBonus / 10 * 23 + 67, 
                          81.0F, 0, 0.0F, GameContext.gameData.getScoreBoostLevel());
                        player.bonusBanner.addActor(starImg);
                        player.bonusBanner.addActor(bonusImg);
                        player.bonusBanner.addActor(bonusNum);
                        // The times image and the boost level number are shown only with score
                        // boost on.
                        if (GameContext.gameData.isScoreBoost())
                        {
                          player.bonusBanner.addActor(timesImg);
                          player.bonusBanner.addActor(timesNum);
                        }
                        SceneManager.addToLayer(Layer.map, player.bonusBanner);
                        // The banner slides to x 100 in 0.1 s, holds for 2 s, slides back to 0,
                        // then ClearEffectAction runs.
                        SequenceAction show = Actions.sequence(Actions.moveTo(100.0F, 0.0F, 0.1F), 
                          Actions.delay(2.0F), Actions.moveTo(0.0F, 0.0F, 0.1F), 
                          ConditionalAction.of(new ClearEffectAction(player)));
                        player.bonusBanner.addAction(show);
                        if (Config.mode == 1 && BattleResultScreen.levelData.level == 5)
                        {
                          (BattleResultScreen.heroX)++;
                          BattleResultScreen.goalCounter.setValue(BattleResultScreen.heroX);
                        }
                        // groupCount restarts after a completed group. With score boost, the bonus
                        // is also multiplied by the boost level. For example, level 2, bonus 8 and
                        // scale 1 add 16.
                        player.groupCount = 0;
                        if (GameContext.gameData.isScoreBoost())
                          BattleResultScreen.distanceValue += GameContext.gameData.getScoreBoostLevel() * groupBonus * scale;
                        else
                          BattleResultScreen.distanceValue += groupBonus * scale;
                      }
                    }
                    // The effect position adds the scroll distance to turn screen x into
                    // ground-layer x.
                    float effectX = trap.getX() + offset + BattleResultScreen.scrollDistance;
                    float effectY = trap.getY();
                    if (!GameContext.gameData.isVibrateOn())
                      BattleResultScreen.coinPickupEffect.spawn(effectX, effectY, BattleResultScreen.groundLayer);
                    if (BattleResultScreen.battleMode == 0)
                      BattleResultScreen.tickCounter++;
                    // Type 2 adds its speed to the score and plays a sound keyed on speeds 1 to 6,
                    // with a separate sound for any other speed. Speeds above 9 count event 2, and
                    // speeds 3 and 6 count events 1 and 12.
                    if (trap.getType() != 9)
                    {
                      BattleResultScreen.distanceValue = (int)(BattleResultScreen.distanceValue + trap.getSpeed());
                      if (trap.getSpeed() == 1.0F)
                        SoundPlayer.play("r_get_star_01.ogg");
                      else if (trap.getSpeed() == 2.0F)
                        SoundPlayer.play("r_get_star_02.ogg");
                      else if (trap.getSpeed() == 3.0F)
                        SoundPlayer.play("r_get_star_03.ogg");
                      else if (trap.getSpeed() == 4.0F)
                        SoundPlayer.play("r_get_star_04.ogg");
                      else if (trap.getSpeed() == 5.0F)
                        SoundPlayer.play("r_get_star_05.ogg");
                      else if (trap.getSpeed() == 6.0F)
                        SoundPlayer.play("r_get_star_06.ogg");
                      else
                        SoundPlayer.play("r_get_star_pet.ogg");
                      if (trap.getSpeed() > 9.0F)
                      {
                        countEvent(2);
                      }
                      else if (trap.getSpeed() == 3.0F || trap.getSpeed() == 6.0F)
                      {
                        countEvent(1);
                        countEvent(12);
                      }
                      trap.releaseToPool();
                      k--;
                      break;
                    }
                    // Type 9 is collected only once isDone() is true. Until then the overlap only
                    // spawns the pickup effect and counts ticks.
                    if (trap.isDone())
                    {
                      showScoreBonus(trap, offset);
                      SoundPlayer.play("r_get_flystar.ogg");
                      countEvent(3);
                      trap.releaseToPool();
                      k--;
                      BattleResultScreen.pendingCoins++;
                    }
                  }
                  break;
                }
                // Type 3 from the side: without a bonus multiplier, contact is lethal unless a
                // charge or autoPlay absorbs it. With a positive multiplier, the overlap is
                // ignored and scanning goes on.
                case 3:
                {
                  player.boxW = width;
                  player.applyStateOffsets(new float[] { 0.0F, 0.0F, 10.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 20.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 30.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 0.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 0.0F, 0.0F });
                  float trapX = trap.getX() + offset + trap.getBound(0);
                  float trapY = trap.getY() + trap.getBound(1);
                  float trapW = trap.getBound(2);
                  float trapH = trap.getBound(3);
                  if (RandomUtil.overlaps(left, bottom, player.boxW, height - 13.0F, trapX, trapY, trapW, trapH)
                    && BattleResultScreen.bonusMultiplier <= 0.0F)
                  {
                    // No charge and no autoPlay ends the run at once.
                    if (BattleResultScreen.chargeTimer <= 0.0F && !BattleResultScreen.autoPlay)
                    {
                      finished = true;
                      return;
                    }
                    // autoPlay absorbs one hit: it is used up, the trap is broken and
                    // bonusMultiplier becomes 2.5.
                    if (BattleResultScreen.chargeTimer <= 0.0F && BattleResultScreen.autoPlay)
                    {
                      if (!GameContext.gameData.isVibrateOn())
                        BattleResultScreen.dropEffect.spawn(trap.getX() + offset + BattleResultScreen.scrollDistance, 
                          trap.getY() - trap.getBound(3) / 2.0F, BattleResultScreen.groundLayer);
                      BattleResultScreen.spawnFlyingItem(trap, 760.0F);
                      showScoreBonus(trap, offset);
                      trap.releaseToPool();
                      countEvent(4);
                      BattleResultScreen.autoPlay = false;
                      BattleResultScreen.bonusMultiplier = 2.5F;
                      SoundPlayer.play("r_monster_break.ogg");
                      return;
                    }
                    // With a charge running, the trap is broken, and the player is knocked back 10
                    // px (not past 120) unless a break is active.
                    if (BattleResultScreen.breakTimer <= 0.0F)
                      player.setPosition(Math.max(player.getX() - 10.0F, 120.0F), player.getY());
                    if (!GameContext.gameData.isVibrateOn())
                      BattleResultScreen.dropEffect.spawn(trap.getX() + offset + BattleResultScreen.scrollDistance, 
                        trap.getY() - trap.getBound(3) / 2.0F, BattleResultScreen.groundLayer);
                    BattleResultScreen.spawnFlyingItem(trap, 760.0F);
                    showScoreBonus(trap, offset);
                    trap.releaseToPool();
                    countEvent(4);
                    SoundPlayer.play("r_monster_break.ogg");
                    return;
                  }
                  break;
                }
                // Type 4: the probe starts 15 in from the left. With a charge it starts 30 higher
                // at full height; without one it is 30 shorter. During a break the case returns at
                // once, which ends the scan.
                case 4:
                  if (!(BattleResultScreen.breakTimer > 0.0F))
                  {
                    float trapX = trap.getX() + offset + trap.getBound(0);
                    float trapY = trap.getY() + trap.getBound(1);
                    float trapW = trap.getBound(2);
                    float trapH = trap.getBound(3);
                    if (RandomUtil.overlaps(15.0F + left, BattleResultScreen.chargeTimer > 0.0F ? bottom - 30.0F : bottom, 
                      width - 15.0F, BattleResultScreen.chargeTimer > 0.0F ? height : height - 30.0F, 
                      trapX, trapY, trapW, trapH))
                    {
                      // Same order as type 3: lethal without a charge or autoPlay, autoPlay
                      // absorbs the hit, and a charge breaks the trap. With a positive multiplier
                      // the overlap returns with no effect.
                      if (BattleResultScreen.bonusMultiplier <= 0.0F)
                      {
                        if (BattleResultScreen.chargeTimer <= 0.0F && !BattleResultScreen.autoPlay)
                        {
                          finished = true;
                          return;
                        }
                        if (BattleResultScreen.chargeTimer <= 0.0F && BattleResultScreen.autoPlay)
                        {
                          if (!GameContext.gameData.isVibrateOn())
                            BattleResultScreen.dropEffect.spawn(trap.getX() + offset + BattleResultScreen.scrollDistance, 
                              trap.getY() - trap.getBound(3) / 2.0F, BattleResultScreen.groundLayer);
                          countEvent(4);
                          trap.releaseToPool();
                          SoundPlayer.play("r_monster_break.ogg");
                          BattleResultScreen.autoPlay = false;
                          BattleResultScreen.bonusMultiplier = 2.5F;
                          return;
                        }
                        if (BattleResultScreen.breakTimer <= 0.0F)
                          player.setPosition(Math.max(player.getX() - 10.0F, 120.0F), player.getY());
                        if (!GameContext.gameData.isVibrateOn())
                          BattleResultScreen.dropEffect.spawn(trap.getX() + offset + BattleResultScreen.scrollDistance, 
                            trap.getY() - trap.getBound(3) / 2.0F, BattleResultScreen.groundLayer);
                        trap.releaseToPool();
                        countEvent(4);
                        SoundPlayer.play("r_monster_break.ogg");
                      }
                      return;
                    }
                    break;
                  }
                  return;
                // Type 5 changes its clip by the last character of its name. "…0" becomes "…1"
                // once it is within 400 px ahead of the player, and "…1" becomes "…2" once
                // isTriggered() is true.
                case 5:
                {
                  float trapX = trap.getX() + offset + trap.getBound(0);
                  float trapY = trap.getY() + trap.getBound(1);
                  float trapW = trap.getBound(2);
                  float trapH = trap.getBound(3);
                  // Advances the trap's animation stage once it comes into view.
                  if (trapX <= player.getX() + 400.0F)
                  {
                    String name = trap.getName();
                    String stage = name.substring(name.length() - 1, name.length());
                    String baseName = name.substring(0, name.length() - 1);
                    if (stage.equals("0"))
                      trap.setAnimationWithMode(trap.getAnimName(), baseName + "1", (byte)0, false);
                    else if (stage.equals("1") && trap.isTriggered())
                      trap.setAnimationWithMode(trap.getAnimName(), baseName + "2", (byte)0, false);
                  }
                  // The hazard probe starts 15 lower and is 15 narrower and 20 shorter than the
                  // base box. Outcomes follow the type 3 order, but no event is counted.
                  if (RandomUtil.overlaps(left, bottom + 15.0F, width - 15.0F, height - 20.0F, trapX, trapY, trapW, 
                    trapH))
                  {
                    if (BattleResultScreen.bonusMultiplier <= 0.0F)
                    {
                      if (BattleResultScreen.chargeTimer <= 0.0F && !BattleResultScreen.autoPlay)
                      {
                        finished = true;
                        return;
                      }
                      if (BattleResultScreen.chargeTimer <= 0.0F && BattleResultScreen.autoPlay)
                      {
                        if (!GameContext.gameData.isVibrateOn())
                          BattleResultScreen.dropEffect.spawn(trap.getX() + offset + BattleResultScreen.scrollDistance, 
                            trap.getY() - trap.getBound(3) / 2.0F, BattleResultScreen.groundLayer);
                        trap.releaseToPool();
                        BattleResultScreen.autoPlay = false;
                        BattleResultScreen.bonusMultiplier = 2.5F;
                        SoundPlayer.play("r_monster_break.ogg");
                        return;
                      }
                      if (BattleResultScreen.breakTimer <= 0.0F)
                        player.setPosition(Math.max(player.getX() - 10.0F, 120.0F), player.getY());
                      if (!GameContext.gameData.isVibrateOn())
                        BattleResultScreen.dropEffect.spawn(trap.getX() + offset + BattleResultScreen.scrollDistance, 
                          trap.getY() - trap.getBound(3) / 2.0F, BattleResultScreen.groundLayer);
                      trap.releaseToPool();
                      SoundPlayer.play("r_monster_break.ogg");
                    }
                    return;
                  }
                  break;
                }
                // Types 6 and 15 use the same probe as type 4 and the same outcome order, with
                // their own sound. Only type 6 counts event 7, which can add the penalty score in
                // countEvent.
                case 6:
                case 15:
                  if (!(BattleResultScreen.breakTimer > 0.0F))
                  {
                    if (RandomUtil.overlaps(15.0F + left, bottom, width - 15.0F, height - 30.0F, 
                      trap.getX() + offset + trap.getBound(0), trap.getY() + trap.getBound(1), trap.getBound(2), 
                      trap.getBound(3)))
                    {
                      if (BattleResultScreen.bonusMultiplier <= 0.0F)
                      {
                        if (BattleResultScreen.chargeTimer <= 0.0F && !BattleResultScreen.autoPlay)
                        {
                          finished = true;
                          // On a lethal hit the trap's own actions are cleared, so it stops where
                          // it struck.
                          trap.clearActions();
                          return;
                        }
                        if (BattleResultScreen.chargeTimer <= 0.0F && BattleResultScreen.autoPlay)
                        {
                          if (!GameContext.gameData.isVibrateOn())
                            BattleResultScreen.dropEffect.spawn(trap.getX() + offset + BattleResultScreen.scrollDistance, 
                              trap.getY() - trap.getBound(3) / 2.0F, BattleResultScreen.groundLayer);
                          if (trap.getType() == 6)
                            countEvent(7);
                          trap.releaseToPool();
                          BattleResultScreen.autoPlay = false;
                          BattleResultScreen.bonusMultiplier = 2.5F;
                          SoundPlayer.play("r_meteor_break.ogg");
                          return;
                        }
                        if (BattleResultScreen.breakTimer <= 0.0F)
                          player.setPosition(Math.max(player.getX() - 10.0F, 120.0F), player.getY());
                        trap.getX();
                        trap.getBound(0);
                        if (!GameContext.gameData.isVibrateOn())
                          BattleResultScreen.dropEffect.spawn(trap.getX() + offset + BattleResultScreen.scrollDistance, 
                            trap.getY() - trap.getBound(3) / 2.0F, BattleResultScreen.groundLayer);
                        if (trap.getType() == 6)
                          countEvent(7);
                        trap.releaseToPool();
                        SoundPlayer.play("r_meteor_break.ogg");
                      }
                      return;
                    }
                    break;
                  }
                  return;
                // Type 7 is solid from the side. The player is pushed left until the unwidened box
                // meets the trap's left bound.
                case 7:
                {
                  player.boxW = width;
                  player.applyStateOffsets(new float[] { 0.0F, 0.0F, 10.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 20.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 30.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 40.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 40.0F, 0.0F });
                  trap.getX();
                  trap.getBound(0);
                  trap.getY();
                  trap.getBound(1);
                  trap.getBound(2);
                  trap.getBound(3);
                  float trapX = trap.getX() + offset + trap.getBound(0);
                  float trapY = trap.getY() + trap.getBound(1);
                  float trapW = trap.getBound(2);
                  float trapH = trap.getBound(3);
                  if (RandomUtil.overlaps(left, bottom, player.boxW, height - 15.0F, trapX, trapY, trapW, trapH))
                    player.setX(trap.getX() + offset + trap.getBound(0) - width - player.hitBox[0]);
                  break;
                }
                // Type 10 items use a box grown per set, plus 20 up and in height during a charge.
                // They are ignored once the level is finished.
                case 10:
                {
                  player.boxX = left;
                  player.boxY = bottom;
                  player.boxW = width;
                  player.boxH = height;
                  player.applyStateOffsets(new float[] { -10.0F, -10.0F, 20.0F, 10.0F }, 
                    new float[] { -20.0F, -10.0F, 40.0F, 10.0F }, 
                    new float[] { -30.0F, -30.0F, 60.0F, 30.0F }, 
                    new float[] { -50.0F, -50.0F, 100.0F, 50.0F }, 
                    new float[] { -50.0F, -50.0F, 100.0F, 50.0F });
                  float trapX = trap.getX() + offset + trap.getBound(0);
                  float trapY = trap.getY() + trap.getBound(1);
                  float trapW = trap.getBound(2);
                  float trapH = trap.getBound(3);
                  if (RandomUtil.overlaps(player.boxX, BattleResultScreen.chargeTimer > 0.0F ? player.boxY - 20.0F : player.boxY, 
                    player.boxW, BattleResultScreen.chargeTimer > 0.0F ? player.boxH + 20.0F : player.boxH, 
                    trapX, trapY, trapW, trapH) && !BattleResultScreen.levelFinished)
                  {
                    countEvent(9);
                    // Only one item flash exists at a time: the previous one is released before a
                    // new one is spawned at the hit box centre.
                    if (BattleResultScreen.flashEffect != null)
                      BattleResultScreen.flashEffect.release();
                    BattleResultScreen.showItemLabel(1, trap);
                    BattleResultScreen.flashEffect = BattleResultScreen.eatItemEffect.spawn(player.hitBox[0] + player.hitBox[2] / 2.0F, 
                      player.hitBox[1] + player.hitBox[3] / 2.0F, BattleResultScreen.effectLayer);
                    // The item name chooses the effect. Each matched name releases the trap and
                    // returns, and a name matching none of these leaves the trap in place.
                    if (trap.getName().equals("item1"))
                    {
                      trap.releaseToPool();
                      BattleResultScreen.showStep(0);
                      return;
                    }
                    if (trap.getName().equals("item2"))
                    {
                      trap.releaseToPool();
                      BattleResultScreen.showStep(1);
                      return;
                    }
                    if (trap.getName().equals("item3"))
                    {
                      BattleResultScreen.triggerMagnet();
                      trap.releaseToPool();
                      return;
                    }
                    if (trap.getName().equals("item4"))
                    {
                      BattleResultScreen.refreshRemaining();
                      trap.releaseToPool();
                      return;
                    }
                    if (trap.getName().equals("item5"))
                    {
                      BattleResultScreen.triggerJelly();
                      trap.releaseToPool();
                      return;
                    }
                    if (trap.getName().equals("item6"))
                    {
                      BattleResultScreen.triggerHeart();
                      trap.releaseToPool();
                      return;
                    }
                    if (trap.getName().equals("item7"))
                    {
                      BattleResultScreen.fireShot(0, false);
                      trap.releaseToPool();
                      return;
                    }
                  }
                  break;
                }
                // Type 11 flying items work like type 10 but are collectable only once isDone() is
                // true, and they also play the item sound.
                case 11:
                {
                  player.boxX = left;
                  player.boxY = bottom;
                  player.boxW = width;
                  player.boxH = height;
                  player.applyStateOffsets(new float[] { -10.0F, -10.0F, 20.0F, 10.0F }, 
                    new float[] { -20.0F, -10.0F, 40.0F, 10.0F }, 
                    new float[] { -30.0F, -30.0F, 60.0F, 30.0F }, 
                    new float[] { -50.0F, -50.0F, 100.0F, 50.0F }, 
                    new float[] { -50.0F, -50.0F, 100.0F, 50.0F });
                  float trapX = trap.getX() + offset + trap.getBound(0);
                  float trapY = trap.getY() + trap.getBound(1);
                  float trapW = trap.getBound(2);
                  float trapH = trap.getBound(3);
                  if (RandomUtil.overlaps(player.boxX, BattleResultScreen.chargeTimer > 0.0F ? player.boxY - 20.0F : player.boxY, 
                    player.boxW, BattleResultScreen.chargeTimer > 0.0F ? player.boxH + 20.0F : player.boxH, 
                    trapX, trapY, trapW, trapH) && !BattleResultScreen.levelFinished 
                    && trap.isDone())
                  {
                    countEvent(9);
                    BattleResultScreen.showItemLabel(1, trap);
                    if (BattleResultScreen.flashEffect != null)
                      BattleResultScreen.flashEffect.release();
                    BattleResultScreen.flashEffect = BattleResultScreen.eatItemEffect.spawn(player.hitBox[0] + player.hitBox[2] / 2.0F, 
                      player.hitBox[1] + player.hitBox[3] / 2.0F, BattleResultScreen.effectLayer);
                    SoundPlayer.play("r_get_item.ogg");
                    if (trap.getName().equals("flyitem1"))
                    {
                      BattleResultScreen.showStep(0);
                      trap.releaseToPool();
                      return;
                    }
                    if (trap.getName().equals("flyitem2"))
                    {
                      BattleResultScreen.showStep(1);
                      trap.releaseToPool();
                      return;
                    }
                    if (trap.getName().equals("flyitem3"))
                    {
                      BattleResultScreen.triggerMagnet();
                      trap.releaseToPool();
                      return;
                    }
                    if (trap.getName().equals("flyitem4"))
                    {
                      BattleResultScreen.refreshRemaining();
                      trap.releaseToPool();
                      return;
                    }
                    if (trap.getName().equals("flyitem5"))
                    {
                      BattleResultScreen.triggerJelly();
                      trap.releaseToPool();
                      return;
                    }
                    if (trap.getName().equals("flyitem6"))
                    {
                      BattleResultScreen.triggerHeart();
                      trap.releaseToPool();
                      return;
                    }
                    if (trap.getName().equals("flyitem7"))
                    {
                      BattleResultScreen.fireShot(0, false);
                      trap.releaseToPool();
                      return;
                    }
                  }
                  break;
                }
                // Monsters from the side: with a charge the probe keeps its full top and is 15
                // shorter; without one it starts 20 lower and is 40 shorter. For example, height
                // 67 gives 52 or 27.
                case 12:
                case 13:
                {
                  player.boxW = width;
                  player.applyStateOffsets(new float[] { 0.0F, 0.0F, 10.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 20.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 30.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 40.0F, 0.0F }, 
                    new float[] { 0.0F, 0.0F, 40.0F, 0.0F });
                  float trapX = trap.getX() + offset + trap.getBound(0);
                  float trapY = trap.getY() + trap.getBound(1);
                  float trapW = trap.getBound(2);
                  float trapH = trap.getBound(3);
                  if (RandomUtil.overlaps(left, BattleResultScreen.chargeTimer > 0.0F ? bottom : bottom + 20.0F, player.boxW, 
                    BattleResultScreen.chargeTimer > 0.0F ? height - 15.0F : height - 40.0F, trapX, trapY, trapW, trapH))
                  {
                    // Without a charge or a break, the player is pushed left against the trap's x,
                    // which is not shifted by bound 0, and the child is left alone.
                    if (BattleResultScreen.chargeTimer <= 0.0F && BattleResultScreen.breakTimer <= 0.0F)
                    {
                      player.setX(trap.getX() + offset - player.hitBox[2] - player.hitBox[0]);
                      break;
                    }
                    if (BattleResultScreen.breakTimer <= 0.0F)
                      player.setPosition(Math.max(player.getX() - 10.0F, 120.0F), player.getY());
                    if (!GameContext.gameData.isVibrateOn())
                    {
                      BattleResultScreen.dropEffect.spawn(trap.getX() + BattleResultScreen.mapList.getX() 
                        + BattleResultScreen.scrollDistance, trap.getY() + trap.getBound(3) / 4.0F, 
                        BattleResultScreen.groundLayer);
                      BattleResultScreen.dropEffect.spawn(trap.getX() + BattleResultScreen.mapList.getX() 
                        + BattleResultScreen.scrollDistance, trap.getY() + trap.getBound(3) / 2.0F, 
                        BattleResultScreen.groundLayer);
                      BattleResultScreen.dropEffect.spawn(trap.getX() + BattleResultScreen.mapList.getX() 
                        + BattleResultScreen.scrollDistance, trap.getY() + trap.getBound(3) / 4.0F * 3.0F, 
                        BattleResultScreen.groundLayer);
                    }
                    // Broken monsters leave the group, so k steps back to keep the next child from
                    // being skipped.
                    trap.releaseToPool();
                    k--;
                    SoundPlayer.play("r_monster_break.ogg");
                  }
                  break;
                }
                // Type 16 items use the same grown box as type 10. item8 launches three orbs, and
                // item9 starts the flash sequence.
                case 16:
                {
                  player.boxX = left;
                  player.boxY = bottom;
                  player.boxW = width;
                  player.boxH = height;
                  player.applyStateOffsets(new float[] { -10.0F, -10.0F, 20.0F, 10.0F }, 
                    new float[] { -20.0F, -10.0F, 40.0F, 10.0F }, 
                    new float[] { -30.0F, -30.0F, 60.0F, 30.0F }, 
                    new float[] { -50.0F, -50.0F, 100.0F, 50.0F }, 
                    new float[] { -50.0F, -50.0F, 100.0F, 50.0F });
                  float trapX = trap.getX() + offset + trap.getBound(0);
                  float trapY = trap.getY() + trap.getBound(1);
                  float trapW = trap.getBound(2);
                  float trapH = trap.getBound(3);
                  if (RandomUtil.overlaps(player.boxX, BattleResultScreen.chargeTimer > 0.0F ? player.boxY - 20.0F : player.boxY, 
                    player.boxW, BattleResultScreen.chargeTimer > 0.0F ? player.boxH + 20.0F : player.boxH, 
                    trapX, trapY, trapW, trapH) && !BattleResultScreen.levelFinished)
                  {
                    if (BattleResultScreen.flashEffect != null)
                      BattleResultScreen.flashEffect.release();
                    BattleResultScreen.flashEffect = BattleResultScreen.eatItemEffect.spawn(player.hitBox[0] + player.hitBox[2] / 2.0F, 
                      player.hitBox[1] + player.hitBox[3] / 2.0F, BattleResultScreen.effectLayer);
                    BattleResultScreen.showItemLabel(1, trap);
                    if (trap.getName().equals("item8"))
                    {
                      // While orbs are already active, a new item8 is simply consumed.
                      if (BattleResultScreen.orbsActive)
                      {
                        trap.releaseToPool();
                        return;
                      }
                      // Three orbs fly from the player to the target one after another.
                      ParticleActor firstOrb = BattleResultScreen.ultramanFireballEffect.spawn(player.getX(), 
                        player.getY() - player.getHeight() / 2.0F, BattleResultScreen.effectTarget);
                      ParticleActor secondOrb = BattleResultScreen.ultramanFireballEffect.spawn(player.getX(), 
                        player.getY() - player.getHeight() / 2.0F, BattleResultScreen.effectTarget);
                      ParticleActor thirdOrb = BattleResultScreen.ultramanFireballEffect.spawn(player.getX(), 
                        player.getY() - player.getHeight() / 2.0F, BattleResultScreen.effectTarget);
                      DelayAction firstDelay = Actions.delay(0.2F);
                      DelayAction secondDelay = Actions.delay(0.2F);
                      DelayAction thirdDelay = Actions.delay(0.2F);
                      Action firstDone = ConditionalAction.of(new BossFlashAction(player, firstOrb));
                      Action secondDone = ConditionalAction.of(new BossHurtAction(player, secondOrb));
                      Action thirdDone = ConditionalAction.of(new BossRecoverAction(player, thirdOrb));
                      // The three orbs steer toward bossMoveAnim with 600, 500 and 400 as the
                      // SteerAction argument. Each then runs its arrival callback, waits 0.2 s and
                      // runs its done callback.
                      SteerAction homing500 = SteerAction.create(BattleResultScreen.bossMoveAnim, 500.0F, false);
                      SteerAction homing400 = SteerAction.create(BattleResultScreen.bossMoveAnim, 400.0F, false);
                      SteerAction homing600 = SteerAction.create(BattleResultScreen.bossMoveAnim, 600.0F, false);
                      Action firstArrived = ConditionalAction.of(new BossWarnAction(player, firstOrb));
                      Action secondArrived = ConditionalAction.of(new BossAlarmAction(player, secondOrb));
                      Action thirdArrived = ConditionalAction.of(new FlashHighlight(player, thirdOrb));
                      firstOrb.addAction(Actions.sequence(homing600, firstArrived, firstDelay, firstDone));
                      secondOrb.addAction(Actions.sequence(homing500, secondArrived, secondDelay, secondDone));
                      thirdOrb.addAction(Actions.sequence(homing400, thirdArrived, thirdDelay, thirdDone));
                      trap.releaseToPool();
                      return;
                    }
                    if (trap.getName().equals("item9"))
                    {
                      BattleResultScreen.playFlashSequence();
                      trap.releaseToPool();
                      return;
                    }
                  }
                  break;
                }
                default:
                  break;
                }
              }
            }
          }
        }
      }
    }
  }

  // Moves the player forward up to x = 220 and ends the run when it falls off the screen.
  static void updateForward(Player player)
  {
    // steadyPace moves 1 px per call; otherwise half of scrollSpeed. moveBy without a duration
    // finishes in a single act, so each call adds one step. Nothing moves once the level is
    // finished or during a break.
    float step = 1.0F;
    if (!BattleResultScreen.levelFinished && !(BattleResultScreen.breakTimer > 0.0F))
    {
      if (player.getX() < 220.0F && !player.getName().equals("fly") && !finished)
      {
        DelayAction wait = Actions.delay(1.0F);
        player.moveForwardAction = Actions.moveBy(!BattleResultScreen.steadyPace ? BattleResultScreen.scrollSpeed / 2.0F : step, 0.0F);
        // In mode 1, unless steadyPace or skipIntro is set, the very first forward step waits 1 s.
        if (Config.mode == 1 && !BattleResultScreen.steadyPace && !BattleResultScreen.skipIntro && !player.introPlayed)
        {
          player.addAction(Actions.sequence(wait, player.moveForwardAction));
          player.introPlayed = true;
        }
        else
        {
          player.addAction(player.moveForwardAction);
        }
      }
      // x is clamped at 220, and the latest forward move is removed so it does not push past the
      // clamp this frame.
      if (player.getX() > 220.0F)
      {
        player.setX(220.0F);
        player.cancelMoveForward();
      }
      // The run ends once y reaches 480 plus the hit-box height, for example 552 for height 72,
      // and y is held there.
      if (player.getY() >= player.hitBox[3] + 480.0F)
      {
        finished = true;
        player.setY(player.hitBox[3] + 480.0F);
      }
    }
  }

  public static void setGameOver()
  {
    finished = true;
  }

  public static boolean isGameOver()
  {
    return finished;
  }

  /**
   * Clears the static flag. The return value is always false.
   */
  static boolean resetJumping()
  {
    jumping = false;
    return false;
  }

  /**
   * Needs canContinue. It rises 81 over 0.21 s, runs BossResetActionB, then falls 480 over 0.58 s.
   * Unlike jump(), it runs even while jumping is already set.
   */
  private void doubleJump()
  {
    if (!BattleResultScreen.canContinue)
      return;
    jumping = true;

    if (!GameContext.gameData.isVibrateOn())
      BattleResultScreen.jumpEffect.spawn(getX() + BattleResultScreen.scrollDistance, getY(), 
        BattleResultScreen.groundLayer);
    cancelActions();

    this.doubleJumpAction = Actions.sequence(createAnimation("jump2_up", (byte)0), 
      Actions.moveBy(0.0F, -81.0F, 0.21F, Interpolation.sineOut), 
      ConditionalAction.of(new BossResetActionB(this)), createAnimation("jump2_down", (byte)0), 
      Actions.moveBy(0.0F, 480.0F, 0.58F, Interpolation.sineIn));
    addAction(this.doubleJumpAction);

    if ((BattleResultScreen.chargeTimer > 0.0F) && (BattleResultScreen.bonusMultiplier <= 0.0F))
      SoundPlayer.play("r_second_jump_girl.ogg");
    else
      SoundPlayer.play("r_second_jump_boy.ogg");
  }

  /**
   * Every child of layer 0 is cast to PooledSprite, so that layer must hold only PooledSprites.
   * Kind-0 pieces whose boxes overlap x -100 to 3400 and y 0 to 480 shift 7 in y and back over 0.2
   * s.
   */
  static void bounceNearby()
  {
    SnapshotArray<Actor> groundItems = BattleResultScreen.mapList.getLayer(0).getChildren();
    for (int i = 0; i < groundItems.size; i++)
    {
      PooledSprite sprite = (PooledSprite)groundItems.get(i);

      switch (sprite.getKind())
      {
      case 0:
        float x = sprite.getX() + BattleResultScreen.mapList.getX() + sprite.getBoxValue(0);
        float y = sprite.getY() + sprite.getBoxValue(1);
        float w = sprite.getBoxValue(2);
        float h = sprite.getBoxValue(3);

        if (RandomUtil.overlaps(-100.0F, 0.0F, 3500.0F, 480.0F, x, y, w, h))
        {
          sprite.addAction(Actions.sequence(Actions.moveBy(0.0F, 7.0F, 0.1F), 
            Actions.moveBy(0.0F, -7.0F, 0.1F)));
        }

        break;
      }
    }
  }

  /**
   * First finishes pending clip changes: jump2_up moves on to jump2_down when ready and cardIndex
   * is 0 or less, and roll returns to move. Then the pet follows the player. Its scale shrinks
   * with vertical distance, and its y snaps to the ground piece under it.
   */
  public final void updatePet(BattleStage map)
  {
    if (!finished)
    {
      if ((getName().equals("jump2_up")) && (this.doubleJumpReady))
      {
        if (BattleResultScreen.cardIndex <= 0) {
          setAnimationWithMode(getAnimName(), "jump2_down", (byte)0, false);
        }
      }
      else if ((getName().equals("roll")) && (this.doubleJumpReady))
      {
        setAnimationWithMode(getAnimName(), "move", (byte)2, false);
      }
    }

    if (this.hasPet)
    {
      // d = max(100 - 0.3·|dy|, 70) / 100. For example, dy 50 gives 0.85, and dy 200 gives 40,
      // which is raised to the floor of 0.7.
      float d = Math.max(100.0F - Math.abs(getY() - this.pet.getY()) * 0.3F, 70.0F) / 100.0F;
      // s is 0.8 for a 64-wide player and grows with width. It applies only to the x scale.
      float s = getWidth() / 64.0F * 0.8F;

      this.pet.setScale(s * d, d);
      this.pet.setX(getX());

      // As in bounceNearby, every child of layer 0 is cast to PooledSprite. The first sprite whose
      // span strictly contains the pet's x sets its y.
      SnapshotArray<Actor> groundItems = map.getLayer(0).getChildren();
      for (int i = 0; i < groundItems.size; i++)
      {
        PooledSprite sprite = (PooledSprite)groundItems.get(i);
        float x = sprite.getX() + map.getX();
        float w = sprite.getBoxValue(2);

        if ((this.pet.getX() > x) && (this.pet.getX() < x + w))
        {
          this.pet.setY(sprite.getY());
          return;
        }
      }

      // With no ground under it, the pet is parked at y -100.
      this.pet.setY(-100.0F);
    }
  }

  /**
   * Every clip change re-attaches the listener and clears doubleJumpReady, so the ready flag only
   * lasts for the clip during which it was set.
   */
  @Override
  public final void setAnimationWithMode(String name, String id, byte n, boolean aReverse)
  {
    super.setAnimationWithMode(name, id, n, aReverse);
    setListener(this.listener);
    this.doubleJumpReady = false;
  }

  public final void resetHitBox(float[] newHitBox)
  {
    // Without frame data, the box becomes the actor's full size at offset 0,0.
    if (newHitBox == null)
      setHitBox(0.0F, 0.0F, getWidth(), getHeight());
    else
    {
      // While charging and not in break, a frame box grows 1.5 times, e.g. 20 becomes 30.
      float s = (BattleResultScreen.chargeTimer > 0.0F) && (BattleResultScreen.breakTimer <= 0.0F) ? 1.5F : 1.0F;
      setHitBox(newHitBox[0] * s, newHitBox[1] * s, newHitBox[2] * s, newHitBox[3] * s);
    }
  }

  @Override
  public void act(float delta)
  {
    // The frame box is refreshed before super.act runs this frame's actions, so checks use the box
    // of the clip that was active when the frame began.
    if ((finished) || (this.paused))
      stop();
    else
    {
      resetHitBox(getFrameHitBox());
    }

    // Vehicle offsets apply only in mode 1. The vehicle is hidden during jump2_up. vehicle2 and
    // other vehicles use separate offset tables, with larger offsets while charging.
    if ((this.vehicle != null) && (BattleResultScreen.mode == 1))
    {
      if (getName().equals("jump2_up"))
        this.vehicle.setVisible(false);
      else {
        this.vehicle.setVisible(true);
      }
      // With a null vehicle name, only the visibility above is updated.
      if (this.vehicle.getName() != null)
      {
        if (this.vehicle.getName().equals("vehicle2"))
        {
          if (BattleResultScreen.chargeTimer > 0.0F)
          {
            if (getName().equals("squat"))
              this.vehicle.setPosition(-82.0F, -76.0F);
            else if (getName().equals("fly"))
              this.vehicle.setPosition(-70.0F, -130.0F);
            else {
              this.vehicle.setPosition(-78.0F, -126.0F);
            }
          }
          else if (getName().equals("squat"))
            this.vehicle.setPosition(-57.0F, -51.0F);
          else if (getName().equals("fly"))
            this.vehicle.setPosition(-48.0F, -80.0F);
          else if (getName().equals("jump_up"))
            this.vehicle.setPosition(-56.0F, -71.0F);
          else if ((getName().equals("jump_down")) || (getName().equals("jump2_down")))
            this.vehicle.setPosition(-55.0F, -67.0F);
          else if (getName().equals("fly"))
            this.vehicle.setPosition(-50.0F, -81.0F);
          else {
            this.vehicle.setPosition(-52.0F, -76.0F);
          }
        }
        else if (BattleResultScreen.chargeTimer > 0.0F)
        {
          if (getName().equals("squat"))
            this.vehicle.setPosition(-35.0F, -30.0F);
          else if (getName().equals("fly"))
            this.vehicle.setPosition(-75.0F, -40.0F);
          else {
            this.vehicle.setPosition(-72.0F, -31.0F);
          }
        }
        else if (getName().equals("squat"))
          this.vehicle.setPosition(-27.0F, -18.0F);
        else if (getName().equals("fly"))
          this.vehicle.setPosition(-47.0F, -25.0F);
        else if ((getName().equals("jump_up")) || (getName().equals("jump_down")) || 
          (getName().equals("jump2_down")))
          this.vehicle.setPosition(-43.0F, -11.0F);
        else
          this.vehicle.setPosition(-45.0F, -20.0F);
      }
    }
    super.act(delta);
  }

  /**
   * id must be 0 to 3: x offset, y offset, width or height.
   */
  public final float getHitBoxValue(int id)
  {
    return this.hitBox[id];
  }

  @Override
  public void draw(Batch gss, float parentAlpha)
  {
    super.draw(gss, parentAlpha);
    // Debug boxes: green is the full hit box; orange is its right part, at most 80 wide; blue is
    // the ground probe of checkGround; red is a foot strip 15 narrower and at most 5 tall.
    if (GameMain.debug)
    {
      ShapeDrawer.drawRect(gss, Color.GREEN, 
        getX() + this.hitBox[0], getY() + this.hitBox[1], this.hitBox[2], this.hitBox[3]);

      float boxWidth = Math.min(this.hitBox[2], 80.0F);
      float boxLeft = getX() + this.hitBox[0] + this.hitBox[2] - boxWidth;
      float boxTop = getY() + this.hitBox[1];
      float boxHeight = this.hitBox[3] - 5.0F;
      ShapeDrawer.drawRect(gss, Color.ORANGE, boxLeft, boxTop, boxWidth, boxHeight);
      boxLeft = getX() + this.hitBox[0];
      boxTop = getY() + this.hitBox[1] + 5.0F;
      boxWidth = this.hitBox[2] - 5.0F;
      boxHeight = this.hitBox[3] - 5.0F;
      ShapeDrawer.drawRect(gss, Color.BLUE, boxLeft, boxTop, boxWidth, boxHeight);
      float acc = getX() + this.hitBox[0];
      float rtt = getY() + this.hitBox[1];
      float vel = this.hitBox[2] - 15.0F;
      float d = Math.min(this.hitBox[3] / 5.0F, 5.0F);
      ShapeDrawer.drawRect(gss, Color.RED, acc, rtt, vel, d);
    }
  }

  /**
   * Pauses the player: from then on act() calls stop() each frame instead of refreshing the hit
   * box.
   */
  public final void captureState()
  {
    this.paused = true;
  }

  /**
   * Returns the live array. setHitBox replaces it on every act(), so a kept reference holds that
   * frame's values.
   */
  public final float[] getHitBox()
  {
    return this.hitBox;
  }

  /**
   * Drops this actor's actions and listeners and detaches it from its parent. It then releases the
   * vehicle and nulls the field, so a second call skips the release.
   */
  public final void destroy()
  {
    clear();
    remove();
    if (this.vehicle != null)
    {
      this.vehicle.release();
      this.vehicle = null;
    }
  }

  public final void handleJumpInput()
  {
    // During a break or a knock-back the press is spent: it only clears knockedBack. Otherwise it
    // acts only when the right half of the hit box has 30 px of clear headroom.
    if (!finished)
      if (!(BattleResultScreen.breakTimer > 0.0F) && !this.knockedBack)
      {
        boolean ok = isPathClear(BattleResultScreen.mapList.getLayer(0), 
          BattleResultScreen.mapList.getX(), false);

        if (ok)
          if ((getName().equals("move")) || (getName().equals("squat")) || (getName().equals("roll")))
          {
            // On the ground, a squatting player double-jumps; any other grounded player makes a
            // normal jump of -138 over 0.265 s.
            if (this.squatting) {
              doubleJump();
            }
            else {
              jump(-138.0F, 0.265F, false);
            }
          }
          else if ((!getName().equals("jump_up")) && (!getName().equals("jump_down")))
          {
            // In a double-jump clip, the magnet perk grants one extra jump per airtime, and after
            // it is used the speed-boost perk grants another. Each rises 65 over 0.25 s, and
            // landing on a platform restores both.
            if ((GameContext.gameData.isMagnet()) && 
              (!this.boostUsed))
            {
              if (((getName().equals("jump2_up")) || (getName().equals("jump2_down"))) && 
                (BattleResultScreen.canContinue))
              {
                jumping = true;

                if (!GameContext.gameData.isVibrateOn())
                  BattleResultScreen.jumpEffect.spawn(getX() + BattleResultScreen.scrollDistance, getY(), 
                    BattleResultScreen.groundLayer);
                cancelActions();
                this.boostUsed = true;

                this.boostJumpAction = Actions.sequence(createAnimation("jump2_up", (byte)0)
                  , Actions.moveBy(0.0F, -65.0F, 0.25F, Interpolation.sineOut), 
                  ConditionalAction.of(new BossResetActionC(this)), 
                  createAnimation("jump2_down", (byte)0), 
                  Actions.moveBy(0.0F, 480.0F, 0.55F, Interpolation.sineIn));
                addAction(this.boostJumpAction);

                if ((BattleResultScreen.chargeTimer > 0.0F) && 
                  (BattleResultScreen.bonusMultiplier <= 0.0F))
                  SoundPlayer.play("r_second_jump_girl.ogg");
                else
                  SoundPlayer.play("r_second_jump_boy.ogg");
              }
            }
            else if ((GameContext.gameData.isSpeedBoost()) &&
              (!this.spinUsed))
            {
              if (((getName().equals("jump2_up")) || (getName().equals("jump2_down"))) && 
                (BattleResultScreen.canContinue))
              {
                jumping = true;

                if (!GameContext.gameData.isVibrateOn())
                  BattleResultScreen.jumpEffect.spawn(getX() + BattleResultScreen.scrollDistance, getY(), 
                    BattleResultScreen.groundLayer);
                cancelActions();
                this.spinUsed = true;

                this.spinJumpAction = Actions.sequence(createAnimation("jump2_up", (byte)0)
                  , Actions.moveBy(0.0F, -65.0F, 0.25F, Interpolation.sineOut), 
                  ConditionalAction.of(new BossResetActionD(this)), 
                  createAnimation("jump2_down", (byte)0), 
                  Actions.moveBy(0.0F, 480.0F, 0.55F, Interpolation.sineIn));
                addAction(this.spinJumpAction);

                if ((BattleResultScreen.chargeTimer > 0.0F) && 
                  (BattleResultScreen.bonusMultiplier <= 0.0F))
                  SoundPlayer.play("r_second_jump_girl.ogg");
                else
                  SoundPlayer.play("r_second_jump_boy.ogg");
              }
            }
          }
          else doubleJump();
      }
      else
        this.knockedBack = false;
  }

  /**
   * Only move and roll can become squat. This method does not set the squatting flag.
   */
  public final void startSquat()
  {
    if ((!finished) && (!(BattleResultScreen.breakTimer > 0.0F)))
    {
      if (getName().equals("fly"))
        return;
      if ((getName().equals("move")) || (getName().equals("roll")))
        setAnimationWithMode(getAnimName(), "squat", (byte)2, false);
    }
  }

  /**
   * From jump2_up after ready, or from jump2_down, it drops the fall and starts the glide clip.
   * Each call then lowers the player 0.5 px, so sixty calls sink it 30 px.
   */
  public final void handleGlide()
  {
    if ((!finished) && (!(BattleResultScreen.breakTimer > 0.0F))) {
      if (((getName().equals("jump2_up")) && (this.doubleJumpReady)) || (getName().equals("jump2_down")))
      {
        cancelActions();
        addAction(createAnimation("glide", (byte)0));
        setPosition(getX(), getY() + 0.5F); } else {
        if (getName().equals("glide"))
          setPosition(getX(), getY() + 0.5F);
      }
    }
  }

  /**
   * Unlike drops detected by checkGround, this fall uses circleIn and does not check the ground
   * state.
   */
  public final void startFall()
  {
    if (!finished)
    {
      cancelActions();
      this.fallAction = Actions.sequence(createAnimation("jump2_down", (byte)0), 
        Actions.moveBy(0.0F, 480.0F, 0.55F, Interpolation.circleIn));
      addAction(this.fallAction);
    }
  }

  public final void endSquat()
  {
    if ((!finished) && 
      (!(BattleResultScreen.breakTimer > 0.0F)))
    {
      // Standing up from a squat needs the whole hit-box width clear 30 px above. If it is not
      // clear, the player stays squatting.
      if (getName().equals("squat"))
      {
        boolean ok = isPathClear(BattleResultScreen.mapList.getLayer(0), 
          BattleResultScreen.mapList.getX(), true);

        if (ok)
        {
          setAnimationWithMode(getAnimName(), "move", (byte)2, false);
          this.squatting = false;
        }
      }
    }
  }

  /**
   * Flies to (220, 175) in 0.15 s, then loops forever. The loop moves up 40, back, down 40 and
   * back, 0.4 s each, for a 1.6 s cycle with no net drift.
   */
  public final void startFly()
  {
    if (!finished)
    {
      cancelActions();
      this.flying = true;
      this.squatting = false;

      cancelActions();

      this.flyAction = Actions.sequence(createAnimation("jump_up", (byte)0), 
        Actions.moveTo(220.0F, 175.0F, 0.15F, Interpolation.pow2Out), 
        createAnimation("fly", (byte)2), 
        Actions.repeat(-1, 
        Actions.sequence(Actions.moveBy(0.0F, -40.0F, 0.4F, Interpolation.sineOut), 
        Actions.moveBy(0.0F, 40.0F, 0.4F, Interpolation.sineIn), 
        Actions.moveBy(0.0F, 40.0F, 0.4F, Interpolation.sineOut), 
        Actions.moveBy(0.0F, -40.0F, 0.4F, Interpolation.sineIn))));
      addAction(this.flyAction);
    }
  }

  /**
   * Removes the fly loop and returns to "move" whether or not the run is over. The player stays at
   * its flight height until checkGround starts a fall.
   */
  public final void stopFly()
  {
    this.flying = false;
    removeAction(this.flyAction);
    setAnimationWithMode(getAnimName(), "move", (byte)2, false);
  }

  /**
   * Removes every stored movement sequence. moveForwardAction and idleAction are not touched, so
   * forward motion and the idle loop survive.
   */
  public final void cancelActions()
  {
    removeAction(this.flyAction);
    removeAction(this.dropAction);
    removeAction(this.jumpAction);
    removeAction(this.doubleJumpAction);
    removeAction(this.boostJumpAction);
    removeAction(this.spinJumpAction);
    removeAction(this.fallAction);
  }

  /**
   * Only the latest forward move is referenced, because updateForward overwrites the field on each
   * call.
   */
  public final void cancelMoveForward() {
    removeAction(this.moveForwardAction);
  }
}
