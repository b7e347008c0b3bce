/*
 * Runs a game screen that rewards the player, animates panels and builds hero and role displays.
 * The static reward helpers add fixed bundles to GameData and show a white message, and
 * applyGameUpdate changes saved values by a numeric type code. The static slide and map helpers
 * take the screen as a parameter and act on its groups and its gameState field. buildCardPanel and
 * showHeroInfo read images from the static atlases and from GameContext tables, and place actors
 * and pooled particles on SceneManager layers or on headerLayer. The atlases, fonts and particle
 * pools must be assigned before any of these methods run, because none of them checks for null.
 */
package com.sg.brironor.boss.stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.BossData;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.GameContext.GameData;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.PetRole;
import com.sg.belnerel.StageData;
import com.sg.belnerel.TrapActor;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.ui.widget.BitmapNumber;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class GameConfig extends BaseScreen {
   public static int activeCount;
   public static int loginDays;
   /**
    * Atlas for the role, pet, mount and hero images; region names are built from each record's
    * image key plus a suffix.
    */
   public static TextureAtlas bgAtlas;
   /**
    * The particle actor most recently spawned for role 0 by buildCardPanel; each new role-0 panel
    * replaces the reference.
    */
   private static ParticleActor bgSprite1;
   private static ParticleActor bgSprite2;
   private static ParticleActor bgSprite3;
   /**
    * Atlas that supplies the "027" digit region used for every stat number in showHeroInfo.
    */
   public static TextureAtlas uiAtlas;
   /**
    * Font used for every reward message the gift helpers show.
    */
   public static BitmapFont font;
   public static BitmapFont smallFont;
   public static String[] labelTexts = new String[7];
   public static int[] values = new int[7];
   /**
    * Pool whose particle becomes duelHotspot in showHeroInfo; the other three pools are used for
    * roles 0, 1 and 2 in buildCardPanel.
    */
   private ParticlePool frameLeft;
   private ParticlePool belialFlashEffect;
   private ParticlePool helpButton;
   private ParticlePool roleEffect;
   /**
    * Holds the most recent paged view opened by openMapView or openScreenMapView; each call
    * replaces the reference.
    */
   PagedView gameState;
   TextureAtlas iconAtlas2;
   /**
    * Group that receives every actor built by showHeroInfo, including the select button and the
    * duel particle.
    */
   ClearableGroup headerLayer;
   ClearableGroup pageGroup;
   Group backGroup;
   ParticleActor duelHotspot;
   protected TextureAtlas mainAtlas;
   ClearableGroup dialogLayer;
   ClearableGroup rightCard;
   protected TextureAtlas highlightAtlas;

   /**
    * Adds a fixed bundle of diamonds, shields and life relays, then shows a white message at size
    * 60. Repeated calls stack, because each value is read and written again.
    */
   static void grantDiamond10Gift() {
      GameData.setDiamonds(GameData.getDiamonds() + 10);
      GameData.setShields(GameData.getShields() + 1);
      GameData.setLifeRelays(GameData.getLifeRelays() + 1);
      showMessage("\u83b7\u5f97\uff1a\u94bb\u77f3x10,\u62a4\u76fex1,\u751f\u547d\u63a5\u529bx1", font,
         new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Starts 0.3 s pow3In moves that accelerate dialogLayer to x = -848 and rightCard to x = 400.
    * The groups stay attached to the stage; only their positions change.
    */
   static void slideOutCards(GameConfig screen) {
      MoveToAction action = Actions.moveTo(-848.0F, 0.0F, 0.3F, Interpolation.pow3In);
      MoveToAction action1 = Actions.moveTo(400.0F, 0.0F, 0.3F, Interpolation.pow3In);
      screen.dialogLayer.addAction(action);
      screen.rightCard.addAction(action1);
   }

   /**
    * Adds 1000 shards to each of the five role shard counters, so one call raises the total by
    * 5000.
    */
   static void grantShards1000Gift() {
      GameData.setFirstRoleShards(GameData.getFirstRoleShards() + 1000);
      GameData.setSecondRoleShards(GameData.getSecondRoleShards() + 1000);
      GameData.setThirdRoleShards(GameData.getThirdRoleShards() + 1000);
      GameData.setFourthRoleShards(GameData.getFourthRoleShards() + 1000);
      GameData.setFifthRoleShards(GameData.getFifthRoleShards() + 1000);
      showMessage("\u83b7\u5f97\u6240\u6709\u89d2\u8272\u788e\u7247\u54041000\u4e2a", font, new Color(1.0F, 1.0F, 1.0F, 1.0F),
         60.0F);
   }

   static void grantShards2Gold888Gift() {
      GameData.setFirstRoleShards(GameData.getFirstRoleShards() + 2);
      GameData.setSecondRoleShards(GameData.getSecondRoleShards() + 2);
      GameData.setThirdRoleShards(GameData.getThirdRoleShards() + 2);
      GameData.setFourthRoleShards(GameData.getFourthRoleShards() + 2);
      GameData.setFifthRoleShards(GameData.getFifthRoleShards() + 2);
      GameData.setGold(GameData.getGold() + 888);
      showMessage("\u83b7\u5f97\u6240\u6709\u89d2\u8272\u788e\u7247\u54042\u4e2a\uff0c888\u91d1\u5e01", font,
         new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Moves backGroup left to x = -848 and pageGroup right to x = 848 at the same moment, so the
    * two groups leave in opposite directions.
    */
   static void slideOutPages(GameConfig screen) {
      MoveToAction action = Actions.moveTo(-848.0F, 0.0F, 0.3F, Interpolation.pow3In);
      MoveToAction action1 = Actions.moveTo(848.0F, 0.0F, 0.3F, Interpolation.pow3In);
      screen.backGroup.addAction(action);
      screen.pageGroup.addAction(action1);
   }

   static void grantGold1888Gift() {
      GameData.setGold(GameData.getGold() + 1888);
      GameData.setShields(GameData.getShields() + 1);
      GameData.setSoulBurns(GameData.getSoulBurns() + 1);
      showMessage("\u83b7\u5f971888\u91d1\u5e01\u3001\u62a4\u76feX1\u3001\u7075\u9b42\u71c3\u70e7X1", font,
         new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Builds a plain PagedView with setup(false) and adds it to the map layer. Any view stored
    * earlier in gameState is not removed here.
    */
   static void openMapView(GameConfig screen) {
      screen.gameState = new PagedView();
      screen.gameState.setup(false);
      SceneManager.addToLayer(Layer.map, screen.gameState);
   }

   static void grantGold2888Gift() {
      GameData.setGold(GameData.getGold() + 2888);
      GameData.setShields(GameData.getShields() + 1);
      GameData.setLifeRelays(GameData.getLifeRelays() + 1);
      showMessage("\u83b7\u5f972888\u91d1\u5e01\u3001\u62a4\u76feX1\u3001\u751f\u547d\u63a5\u529bX1", font,
         new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   /**
    * Same as openMapView, but uses ScreenPagedView, which receives this screen, and calls
    * setup(true).
    */
   static void openScreenMapView(GameConfig screen) {
      screen.gameState = new ScreenPagedView(screen);
      screen.gameState.setup(true);
      SceneManager.addToLayer(Layer.map, screen.gameState);
   }

   static void grantGold3888Gift() {
      GameData.setGold(GameData.getGold() + 3888);
      GameData.setShields(GameData.getShields() + 2);
      GameData.setSoulBurns(GameData.getSoulBurns() + 1);
      showMessage("\u83b7\u5f973888\u91d1\u5e01\u3001\u62a4\u76feX2\u3001\u7075\u9b42\u71c3\u70e7X1", font,
         new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
   }

   // Returns the seconds from the first timestamp to the second, never negative.
   private static int getDays(String date1, String date2) {
      int timeDiff = 0;
      // The pattern requires both strings to hold a full date and time, for example "2020-01-02
      // 03:04:05"; any other shape throws ParseException.
      DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      try {
         Date d1 = df.parse(date1);
         Date d2 = df.parse(date2);
         long diff = d1.getTime();
         // This is the difference in milliseconds, cast to int before the division by 1000.
         timeDiff = (int)(d2.getTime() - diff);
      } catch (ParseException e) {
         // On a parse failure the stack trace is printed and timeDiff stays 0, so the method
         // returns 0.
         e.printStackTrace();
      }

      return Math.max(0, timeDiff / 1000);
   }

   // Rough day count since the given date; 100 once it lies two or more months back.
   private static int getDays(Calendar date, int year, int month, int day) {
      // The Calendar field constants 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
      // zero-based, so 1 is added to compare it with the one-based month argument.
      int yearDiff = date.get(1);
      int monthDiff = date.get(2) + 1;
      int dayDiff = date.get(5);
      if (yearDiff - year < 2) {
         // Worked example: the argument date is 20 April and the calendar is 5 May of the same
         // year. monthDiff = 0*12 + 5 - 4 = 1, so April takes the 30-day branch and the result is
         // 1*30 + 5 - 20 = 15.
         monthDiff = (yearDiff - year) * 12 + monthDiff - month;
         if (monthDiff < 2) {
            // Month length is picked from the argument's month: 31 for the first list, 30 for the
            // second, and 28 for any month in neither list. A calendar earlier in the same month
            // as the argument gives a negative count.
            return month != 1 && month != 3 && month != 5 && month != 7 && month != 8 && month != 10 && month != 12
               ? (month != 4 && month != 6 && month != 8 && month != 9 && month != 11 ? monthDiff * 28 + dayDiff - day : monthDiff * 30 + dayDiff - day)
               : monthDiff * 31 + dayDiff - day;
         }
      }

      return 100;
   }

   /**
    * Builds a panel with a role image, an optional mount with its trap effect, and an optional
    * bobbing pet, places it at (x, -20) on the UI layer and returns it. The add order sets the
    * draw order: mount behind, then role, then role particle, then pet, then title on top.
    */
   final ClearableGroup buildCardPanel(int roleId, boolean withMount, int mountId, boolean withPet, int petId, float x, String title) {
      ClearableGroup panel = new ClearableGroup();
      ImageActor roleImage = new ImageActor(
         bgAtlas.findRegion(((PetRole)GameContext.petRoles.get(Integer.valueOf(roleId))).getImageKey() + "Img"), 230.0F, 245.0F, 4, true
      );
      roleImage.setOrigin(0.0F, 100.0F);
      ImageActor petImage;
      if (withPet) {
         petImage = new ImageActor(bgAtlas.findRegion(((BossData)GameContext.bossData.get(Integer.valueOf(petId))).getImageKey() + "1"), 315.0F, 356.0F, 5, true);
         petImage.setOrigin(petImage.getWidth() / 2.0F, petImage.getHeight());
         // Each scale is applied only when it is below 1, and a later setScale overrides an
         // earlier one. For a 264x183 pet, scaleX is 0.5 and scaleY is about 0.667, so the final
         // scale is about 0.667.
         float scaleX = 132.0F / petImage.getWidth();
         float scaleY = 122.0F / petImage.getHeight();
         if (scaleX < 1.0F) {
            petImage.setScale(scaleX);
         }

         if (scaleY < 1.0F) {
            petImage.setScale(scaleY);
         }

         // Four one-second moves of -5, +5, +5 and -5 sum to zero, so the pet dips and rises
         // around its start point. A repeat count of -1 makes the four-second cycle run forever.
         petImage.addAction(
            Actions.repeat(
               -1,
               Actions.sequence(
                  Actions.moveBy(0.0F, -5.0F, 1.0F, Interpolation.sineOut),
                  Actions.moveBy(0.0F, 5.0F, 1.0F, Interpolation.sineIn),
                  Actions.moveBy(0.0F, 5.0F, 1.0F, Interpolation.sineOut),
                  Actions.moveBy(0.0F, -5.0F, 1.0F, Interpolation.sineIn)
               )
            )
         );
      } else {
         petImage = null;
      }

      ImageActor mountImage;
      TrapActor mountEffect;
      if (withMount) {
         mountImage = new ImageActor(
            bgAtlas.findRegion(((StageData)GameContext.stageData.get(Integer.valueOf(mountId))).getImageKey() + "Img"), 110.0F, 360.0F, 5, true
         );
         // The trap effect is placed at the mount image's integer position, so the two move
         // together only because they share the same panel.
         mountEffect = TrapActor.createWithBounds("zuoji", "g_" + mountId, (int)mountImage.getX(), (int)mountImage.getY(), null, 4);
      } else {
         mountEffect = null;
         mountImage = null;
      }

      if (mountImage != null) {
         panel.addActor(mountImage);
         panel.addActor(mountEffect);
      }

      panel.addActor(roleImage);
      // Only roles 0 to 2 get a pooled particle, spawned at the role image's position inside the
      // panel; any other role id gets none.
      switch(roleId) {
         case 0:
            bgSprite1 = this.helpButton.spawnIn(roleImage.getX(), roleImage.getY(), panel);
            break;
         case 1:
            bgSprite2 = this.roleEffect.spawnIn(roleImage.getX(), roleImage.getY(), panel);
            break;
         case 2:
            bgSprite3 = this.belialFlashEffect.spawnIn(roleImage.getX(), roleImage.getY(), panel);
            break;
         default:
            break;
      }

      if (petImage != null) {
         panel.addActor(petImage);
      }

      // The font is loaded each time a panel is built. libGDX Color clamps components to the 0 to
      // 1 range, so the 255 values give white.
      BitmapFont titleFont = Assets.loadFont("english.fnt");
      Label titleLabel = new Label(title, new Label.LabelStyle(titleFont, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
      // Centres the title on the point (200, 383) inside the panel by subtracting half its
      // measured size.
      titleLabel.setPosition(200.0F - titleLabel.getWidth() / 2.0F, 383.0F - titleLabel.getHeight() / 2.0F);
      panel.addActor(titleLabel);
      panel.setPosition(x, -20.0F);
      SceneManager.addToLayer(Layer.ui, panel);
      return panel;
   }

   static ClearableGroup buildCenteredCardPanel(GameConfig screen, int roleId, boolean withMount, int mountId, boolean withPet, int petId, String title) {
      // Builds the same panel with its x position fixed at 440.
      return screen.buildCardPanel(roleId, withMount, mountId, withPet, petId, 440.0F, title);
   }

   /**
    * Applies one change to GameData, chosen by type, then always runs checkAchievements and
    * updateBadge, even for an unknown type. Types 2, 3, 4, 7, 8, 11, 12 and 24 add amount; types
    * 5, 6, 26 and 28 store amount directly; every other type ignores amount.
    */
   public static void applyGameUpdate(int type, int amount) {
      switch(type) {
         case 0:
            GameData.resetProgress();
            break;
         case 1:
            // Counts the levels that have exactly 3 stars. For star levels [3, 1, 0, 3],
            // perfectCount is 2.
            int perfectCount = 0;

            for(int i = 0; i < GameData.getStarLevels().length; ++i) {
               if (GameData.getStarLevels()[i] == 3) {
                  ++perfectCount;
               }
            }

            GameData.setPerfectCount(perfectCount);
            break;
         case 2:
            GameData.setGems(GameData.getGems() + amount);
            break;
         case 3:
            GameData.setEnergy(GameData.getEnergy() + amount);
            break;
         case 4:
            GameData.setCrystals(GameData.getCrystals() + amount);
            break;
         case 5:
            GameData.setSkillPoints(amount);
            break;
         case 6:
            GameData.setKeyCount(amount);
            break;
         case 7:
            GameData.setTickets(GameData.getTickets() + amount);
            break;
         case 8:
            GameData.setShards(GameData.getShards() + amount);
            break;
         case 9:
            // Types 9, 13, 15, 17, 19, 21 and 23 read the current value and pass it back through
            // its setter unchanged.
            GameData.setBonus(GameData.getBonus());
            break;
         case 10:
            GameData.clearBonus();
            break;
         case 11:
            GameData.setStamina(GameData.getStamina() + amount);
            break;
         case 12:
            GameData.setBoost(GameData.getBoost() + amount);
            break;
         case 13:
            GameData.setRank(GameData.getRank());
            break;
         case 14:
            GameData.resetRank();
            break;
         case 15:
            GameData.setStreak(GameData.getStreak());
            break;
         case 16:
            GameData.resetStreak();
            break;
         case 17:
            GameData.setMedals(GameData.getMedals());
            break;
         case 18:
            GameData.resetMedals();
            break;
         case 19:
            GameData.setTrophies(GameData.getTrophies());
            break;
         case 20:
            GameData.resetTrophies();
            break;
         case 21:
            GameData.setRelics(GameData.getRelics());
            break;
         case 22:
            GameData.resetRelics();
            break;
         case 23:
            GameData.setAchievementCount(GameData.getAchievementCount());
            break;
         case 24:
            GameData.setHealth(GameData.getHealth() + amount);
            break;
         case 25:
            // The stored count comes from the current size of the owned-items collection, not from
            // amount.
            GameData.setOwnedItemCount(GameData.getOwnedItems().size());
            break;
         case 26:
            GameData.setOwnedFlag(amount);
            break;
         case 27:
            // Counts every level with a non-zero star value. For [3, 1, 0, 3] the result is 3.
            int unlockedCount = 0;

            for(int i = 0; i < GameData.getStarLevels().length; ++i) {
               if (GameData.getStarLevels()[i] != 0) {
                  ++unlockedCount;
               }
            }

            GameData.setUnlockedCount(unlockedCount);
            break;
         case 28:
            GameData.setSeen(amount);
            break;
         default:
            break;
      }

      checkAchievements();
      updateBadge();
   }

   /**
    * Fills headerLayer with a hero's portrait, name image, slot icons, optional pet icon and duel
    * particle. Unlocked heroes also get stat rows and a select button; locked heroes get a single
    * placeholder image and a black silhouette.
    */
   private void showHeroInfo(int heroId, boolean unlocked) {
      int statCount = 0;
      Group statGroup = new Group();
      ImageActor heroImage = new ImageActor(bgAtlas.findRegion(((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getImageKey() + "1"), 166.0F, 225.0F, 4);
      if (!unlocked) {
         // Setting the tint to black with full alpha draws a locked hero as a dark silhouette.
         heroImage.setColor(0.0F, 0.0F, 0.0F, 1.0F);
      }

      heroImage.setOrigin(heroImage.getWidth() / 2.0F, heroImage.getHeight() / 2.0F);
      // Shrinks only portraits taller than 162 pixels. A 324-pixel-tall image is scaled to 0.5
      // about its centre.
      float scale = 162.0F / heroImage.getHeight();
      if (scale < 1.0F) {
         heroImage.setScale(scale);
      }

      ImageActor nameImage = new ImageActor(iconAtlas2.findRegion("b" + ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getImageKey()), 172.0F, 296.0F, 4, true);
      if (unlocked) {
         // Each non-zero stat adds one row: an icon at x = 312 and y = statCount*25 + 175, with
         // its number starting 18 pixels before the icon's right edge. statCount then grows, so
         // the next row sits 25 pixels higher.
         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getAttackBonus() != 0) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getAttackBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("f"), 312.0F, 175.0F, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, 175.0F);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getDefenseBonus() != 0) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getDefenseBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("d"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getSpeedBonus() != 0.0F) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getSpeedBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("b"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getBonusLevel() != 0) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getBonusLevel() + 1 + "00", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("c"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getHpBonus() != 0.0F) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getHpBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("g"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getCritBonus() != 0.0F) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getCritBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("a"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            statGroup.addActor(value);
            statGroup.addActor(icon);
            ++statCount;
         }

         if (((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getDodgeBonus() != 0.0F) {
            BitmapNumber value = new BitmapNumber(
               uiAtlas.findRegion("027"), ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getDodgeBonus() + "", ".", -7, 6
            );
            ImageActor icon = new ImageActor(iconAtlas2.findRegion("e"), 312.0F, statCount * 25 + 175, 0, true);
            value.setPosition(icon.getX() + icon.getWidth() - 18.0F, statCount * 25 + 175);
            // Here the icon is added before its number, so the number is drawn over the icon, the
            // reverse of the other rows.
            statGroup.addActor(icon);
            statGroup.addActor(value);
            ++statCount;
         }

         // Rows start at y = 175 and grow upward, so sets of two or three rows are raised by 30 or
         // 15 pixels. Any other row count keeps its offset of 0.
         if (statCount == 2) {
            statGroup.setPosition(0.0F, 30.0F);
         }

         if (statCount == 3) {
            statGroup.setPosition(0.0F, 15.0F);
         }

         ImageActor selectButton = new ImageActor(this.mainAtlas.findRegion("r083"), 320.0F, 272.0F, 0, true);
         selectButton.addListener(new SelectToggleListener(this, selectButton, heroId));
         // The button shows the highlight region only when a hero is selected and it is this hero;
         // in every other case it shows r083.
         if (GameData.hasSelectedHero()) {
            if (GameData.getSelectedHeroId() == heroId) {
               selectButton.setRegion(this.highlightAtlas.findRegion("063"));
            } else {
               selectButton.setRegion(this.mainAtlas.findRegion("r083"));
            }
         } else {
            selectButton.setRegion(this.mainAtlas.findRegion("r083"));
         }

         this.headerLayer.addActor(selectButton);
      } else {
         statGroup.addActor(new ImageActor(iconAtlas2.findRegion("013"), 392.0F, 235.0F, 4));
      }

      // Slot icon i sits at x = 395 - slotCount*15 + i*30, so the row stays centred on x = 380.
      // With 3 slots, the icons are at 350, 380 and 410.
      for(int i = 0; i < ((BossData)GameContext.bossData.get(heroId)).getSlotCount(); ++i) {
         statGroup.addActor(
            new ImageActor(
               iconAtlas2.findRegion("005"),
               395 - ((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getSlotCount() * 15 + i * 30,
               146.0F,
               0,
               true
            )
         );
      }

      this.headerLayer.addActor(statGroup);
      // The duel particle is spawned before the portrait is added, so the portrait and name image
      // are drawn over it.
      this.duelHotspot = this.frameLeft.spawnIn(260.0F, 179.0F, this.headerLayer);
      this.headerLayer.addActor(heroImage);
      this.headerLayer.addActor(nameImage);
      if (((BossData)GameContext.bossData.get(heroId)).getPetType() > 0) {
         // The pet type is cast to int to build the region name, and the icon's left edge sits at
         // the name image's horizontal centre.
         ImageActor petIcon = new ImageActor(
            iconAtlas2.findRegion("chongwu" + (int)((BossData)GameContext.bossData.get(Integer.valueOf(heroId))).getPetType()),
            nameImage.getX() + nameImage.getWidth() / 2.0F,
            283.0F,
            0,
            true
         );
         this.headerLayer.addActor(petIcon);
      }

      // The duel particle is visible only when a selected hero exists and matches heroId;
      // otherwise it stays hidden.
      if (GameData.hasSelectedHero()) {
         if (GameData.getSelectedHeroId() == heroId) {
            this.duelHotspot.setVisible(true);
         } else {
            this.duelHotspot.setVisible(false);
         }
      } else {
         this.duelHotspot.setVisible(false);
      }
   }
}
