/*
 * Checks that a save written by SaveManager comes back through a new loadSave, and that the game's
 * data tables load into GameContext with the row counts and atlas regions the game looks up. start
 * runs before each test: it brings up libGDX with no game, deletes the local save file so loadSave
 * begins from a new save, and loads the role, mount and pet tables. The last test works out a
 * run's total count from the first hero's level plus the bonus of an equipped boss.
 */
package com.sg.belnerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.SaveManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Before
    public void start() throws Exception {
        // Phone.blank gives Gdx.files a running backend, which the delete on the next line needs.
        Phone.blank();
        // With no save file, each test's first loadSave yields a new save, so the assertFalse on
        // the second hero holds whatever other tests saved.
        Gdx.files.local("sg_game_branodor0").delete();
        // The table test checks petRoles, mountDefs and bossData without loading them itself, and
        // getTotalCount reads petRoles and bossData, so these calls must fill them before every
        // test.
        GameContext.initRoleData("roleData");
        GameContext.initMountData("mountData");
        GameContext.initPetData("petData");
    }

    @Test
    public void progressSavedByTheGameComesBackOnTheNextStart() {
        // loadSave replaces GameContext.gameData, so the save is read from that field after each
        // call.
        GameContext.loadSave();
        GameSave save = GameContext.gameData;
        assertFalse(save.isSecondHeroUnlocked());
        save.setCoins(4321);
        save.setGems(77);
        save.setMaxStage(3);
        // Stages 0 to 2 are marked cleared with 3 - i stars, that is 3, 2 and 1, so index 2 ends
        // with one star and index 3 stays untouched.
        for (int i = 0; i < 3; i++) {
            save.getStageClears()[i] = 1;
            save.getStageStars()[i] = 3 - i;
        }
        save.unlockSecondHero();
        save.unlockFifthHero();
        save.setFifthHeroLevel(12);
        // The second loadSave must build a new object from the file; assertNotSame proves the
        // values below are not just read back from the instance that was saved.
        SaveManager.saveRecord(save);

        GameContext.loadSave();
        GameSave read = GameContext.gameData;
        assertNotSame(save, read);
        assertEquals(4321, read.getCoins());
        assertEquals(77, read.getGems());
        assertEquals(3, read.getMaxStage());
        assertEquals(1, read.getStageClears()[2]);
        // Index 3 was never set, so it must still read 0 after the round trip.
        assertEquals(0, read.getStageClears()[3]);
        assertEquals(1, read.getStageStars()[2]);
        assertTrue(read.isSecondHeroUnlocked() && read.isFifthHeroUnlocked());
        // Only the second and fifth heroes were unlocked, so the third and fourth must read
        // locked.
        assertFalse(read.isThirdHeroUnlocked() || read.isFourthHeroUnlocked());
        assertEquals(12, read.getFifthHeroLevel());
    }

    @Test
    public void everyTableLoadsIntoTheRowsTheGameReads() {
        // Each check reads the last row (4, 3, 116) of its table, so a short or cut-off load fails
        // the region lookup as well as the count.
        assertEquals(5, GameContext.petRoles.size());
        assertNotNull(Assets.loadAtlas("petRole.pack").findRegion(GameContext.petRoles.get(4).getName() + "Img"));
        assertEquals(4, GameContext.mountDefs.size());
        assertNotNull(Assets.loadAtlas("petRole.pack").findRegion(GameContext.mountDefs.get(3).getImageKey() + "Img"));
        assertEquals(117, GameContext.bossData.size());
        assertNotNull(Assets.loadAtlas("petRole.pack").findRegion(GameContext.bossData.get(116).getName() + "1"));

        GameContext.initBigMapPlace("bigMapPlace");
        assertEquals(120, GameContext.stagePoints.size());
        assertNotNull(Assets.loadAtlas("bigMap.pack").findRegion(GameContext.stagePoints.get(118).getRegionName()));
        GameContext.loadLevelData(0);
        GameContext.loadLevelData(1);
        assertEquals(60, GameContext.levels.size());
        GameContext.loadMainQuests("mainQuest");
        assertEquals(60, GameContext.stageInfos.size());
        // stageInfos holds 60 entries yet get(60) finds one, so it is looked up by key rather than
        // by a 0-based index.
        assertTrue(GameContext.stageInfos.get(60).rewardCount > 0);
        GameContext.loadSceneData("bg");
        assertEquals(10, GameContext.scenes.size());
        assertNotNull(Assets.loadAtlas("bg8.pack").findRegion(GameContext.scenes.get(9).frames[0].imagePath));
        GameContext.loadDropRanks("dropRankID");
        assertEquals(1000, GameContext.levelRanges.get(6).getMax());
        assertNotNull(Assets.loadAtlas("public.pack").findRegion(GameContext.levelRanges.get(1).getIconName()));
        // Each loadAchievement call adds one entry, so the list is cleared first to make the size
        // equal the 137 calls; index 136 then holds id 137.
        GameContext.achievements.clear();
        for (int id = 1; id <= 137; id++) {
            GameContext.loadAchievement(String.valueOf(id));
        }
        assertEquals(137, GameContext.achievements.size());
        assertEquals(137, GameContext.achievements.get(136).getId());
        GameContext.loadRoleSkills("roleSkill");
        assertNotNull(Assets.loadAtlas("roleSkill.pack").findRegion(GameContext.skills.get(36).getIconName() + "c"));
        GameContext.loadLuck("luck");
        assertEquals(8, GameContext.luck.size());
        assertTrue(GameContext.luck.get(0).regions.length > 0);
        GameContext.initMedal("medal");
        GameContext.initOpenWish("openWish");
        GameContext.loadTasks("task");
        GameContext.loadAssets("lottery");
        assertTrue(GameContext.medals.isArray() && GameContext.lottery.isArray());

        // every map a level or the endless run names loads, with its object types
        for (LevelData2 level : GameContext.levels.values()) {
            // Loads every map that a level names, so the object types all of them use end up in
            // objectTypes.
            for (String name : level.getMapNames()) {
                GameContext.loadMap(name);
            }
        }
        for (String name : new String[] {"EmptyMap_16", "EmptyMap_17", "EmptyMap_18", "EmptyMap_19"}) {
            GameContext.loadMap(name);
        }
        GameContext.loadMaps(new String[] {"teachMap", "teachMap2"});
        assertEquals(8100, GameContext.layersByIndex.get(1).width);
        assertTrue(GameContext.layersByName.get("EmptyMap_19").rows.length > 0);
        // objectTypes gathers the distinct types over every map loaded above, 14 in all.
        assertEquals(14, GameContext.objectTypes.size());
        assertEquals(5, GameContext.composites.get("stars5").parts.length);
    }

    @Test
    public void aRunScoresWithTheRoleLevelPlusTheEquippedPetsBonus() {
        GameContext.loadSave();
        GameSave save = GameContext.gameData;
        save.setFirstHeroLevel(10);
        // With no boss equipped the total is the role's count alone.
        int roleOnly = save.getTotalCount();
        // The stage table row is the level minus one: level 10 reads row 9, column 1.
        assertEquals((int) GameContext.petRoles.get(0).getStageTable()[9][1], roleOnly);

        save.setSelectedBoss(5);
        save.setBossEquipped(true);
        // Equipping boss 5 adds that row's count bonus on top of the role count.
        assertEquals(roleOnly + GameContext.bossData.get(5).getCountBonus(), save.getTotalCount());
        save.setBossEquipped(false);
        // Unequipping drops the bonus even though boss 5 stays selected.
        assertEquals(roleOnly, save.getTotalCount());
    }
}
