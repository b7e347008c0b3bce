package com.sg.a.b.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.Player;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class RunJobsTest {

    @Test
    public void runJumpsSquatsAndScores() throws Exception {
        Phone phone = menu();
        enterLevel(phone, 1);
        Player hero = BattleResultScreen.player;
        runTo(phone, 1);
        phone.down(600, 300);
        phone.frames(2);
        assertEquals("squat", hero.getName());
        phone.up(600, 300);
        phone.frames(2);
        assertEquals("move", hero.getName());
        phone.tap(200, 300);
        assertEquals("jump_up", hero.getName());
        phone.frames(3);
        assertTrue(hero.getY() < 440);
        phone.tap(200, 300);
        assertTrue(hero.getName().startsWith("jump2"));
        for (int i = 0; i < 120 && !hero.getName().equals("move"); i++) phone.frames(1);
        assertEquals(440, hero.getY(), 1);
        int score = BattleResultScreen.distanceBar.getValue();
        // a jump over the stone keeps the run going
        runTo(phone, 360);
        phone.tap(200, 300);
        runTo(phone, 800);
        assertTrue(!Player.isGameOver());
        // the stars picked up on the way: score and the star gauge
        assertTrue(BattleResultScreen.distanceValue > 0 && BattleResultScreen.tickCounter > 0);
        assertTrue(BattleResultScreen.distanceBar.getValue() > score);
    }

    @Test
    public void glideSkillHoldsADoubleJumpUpForTwoSeconds() throws Exception {
        // the first role has the glide skill: each jump held after its double jump glides, half a pixel down a frame
        Phone phone = menu();
        enterLevel(phone, 1);
        Player hero = BattleResultScreen.player;
        runTo(phone, 1);
        for (int k = 0; k < 2; k++) {
            run(phone, 30);
            phone.tap(200, 300);
            phone.frames(10);
            phone.down(200, 300);
            assertTrue(phone.until(() -> hero.getName().equals("glide"), 60));
            float y = hero.getY();
            run(phone, 60);
            assertEquals(y + 30, hero.getY(), 1);
            // its 2 s from the jump are up: it drops, and lands
            for (int f = 0; f < 120 && hero.getName().equals("glide"); f++) run(phone, 1);
            assertEquals("jump2_down", hero.getName());
            phone.up(200, 300);
            assertTrue(phone.until(() -> hero.getName().equals("move") || hero.getName().equals("roll"), 120));
        }
        // a role without it drops at once
        phone = menu();
        GameContext.gameData.setSelectedHero(1);
        enterLevel(phone, 1);
        Player other = BattleResultScreen.player;
        runTo(phone, 1);
        phone.tap(200, 300);
        phone.frames(10);
        phone.down(200, 300);
        assertTrue(phone.until(() -> other.getName().equals("jump2_down"), 60));
        assertTrue(!phone.until(() -> other.getName().equals("glide"), 60));
    }

    @Test
    public void deathOffersReviveForGems() throws Exception {
        // a China Mobile SIM: the operator's payment is there to buy gems with
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSubscriberId("460001234567890");
        Phone phone = menu();
        enterLevel(phone, 1);
        dieAndWaitRevive(phone);
        // checked: too few gems -> the offer to buy the revive, nothing taken
        GameContext.gameData.setGems(0);
        phone.tap(phone.find("revive"));
        MenuShopJobsTest.ready(phone, () -> phone.find("no"));
        assertEquals(0, GameContext.gameData.getGems());
        assertTrue(phone.find("yes").getListeners().first() instanceof CloseDialogListener2);
        phone.tap(phone.find("no"));
        phone.frames(30);
        // declining: BACK on the revive panel offers to give up; giving up ends the level run on the menu
        phone.back();
        MenuShopJobsTest.ready(phone, () -> last(SceneManager.getStage().getRoot(), "yes"));
        assertTrue(last(SceneManager.getStage().getRoot(), "yes").getListeners().first() instanceof BackButtonListener);
        phone.tap(last(SceneManager.getStage().getRoot(), "yes"));
        assertTrue(phone.waitFor(Config.class, 600));
        // reviving with gems: the revive is paid and the run goes on
        enterLevel(phone, 1);
        dieAndWaitRevive(phone);
        GameContext.gameData.setGems(100);
        phone.tap(phone.find("revive"));
        phone.until(() -> phone.find("revive") == null && BattleResultScreen.mode == 1, 600);
        assertEquals(80, GameContext.gameData.getGems());
        assertEquals(null, phone.find("revive"));
        assertEquals(1, BattleResultScreen.mode);
        assertTrue(!Player.isGameOver());
        float d = BattleResultScreen.scrollDistance;
        phone.frames(60);
        assertTrue(BattleResultScreen.scrollDistance > d);
    }

    @Test
    public void pauseStopsResumesAndLeaves() throws Exception {
        Phone phone = menu();
        enterLevel(phone, 1);
        runTo(phone, 20);
        // BACK: the quit dialog stops the run; "no" turns it into the pause panel
        phone.back();
        float x = BattleResultScreen.mapList.getX();
        phone.frames(30);
        assertEquals(x, BattleResultScreen.mapList.getX(), 0.01f);
        MenuShopJobsTest.press(phone, "no");
        MenuShopJobsTest.ready(phone, () -> MenuShopJobsTest.shown("goAgain"));
        assertTrue(MenuShopJobsTest.shown("goAgain") != null);
        // resume: a 3 s countdown, then the run goes on
        MenuShopJobsTest.press(phone, "goAgain");
        phone.frames(60);
        assertEquals(x, BattleResultScreen.mapList.getX(), 0.01f);
        for (int i = 0; i < 600 && BattleResultScreen.mapList.getX() >= x; i++) phone.frames(1);
        assertEquals(1, BattleResultScreen.mode);
        assertTrue(BattleResultScreen.mapList.getX() < x);
        // the pause button: the run stops under the pause panel
        MenuShopJobsTest.press(phone, "pause");
        assertEquals(3, BattleResultScreen.mode);
        x = BattleResultScreen.mapList.getX();
        phone.frames(60);
        assertEquals(x, BattleResultScreen.mapList.getX(), 0.01f);
        // menu: confirm, then the run is left for the menu
        MenuShopJobsTest.press(phone, "goMenu");
        phone.frames(10);
        MenuShopJobsTest.press(phone, "yes");
        assertTrue(phone.waitFor(Config.class, 600));
    }

    @Test
    public void powerUpsStartAndEnd() throws Exception {
        Phone phone = menu();
        enterLevel(phone, 1);
        float speed = BattleResultScreen.scrollSpeed;
        // rush (item1) and dash (item2): the hero flies at rush speed, then lands and the run goes on at its speed
        for (String rush : new String[] {"item1", "item2"}) {
            pickUp(phone, rush);
            assertTrue(BattleResultScreen.breakTimer > 0);
            assertEquals(14f, BattleResultScreen.scrollSpeed, 0.01f);
            BattleResultScreen.breakTimer = 0.05f; // its time is up
            run(phone, 10);
            assertEquals(0f, BattleResultScreen.breakTimer, 0f);
            assertEquals(speed, BattleResultScreen.scrollSpeed, 0.01f);
        }
        // giant (item7): the hero grows, then shrinks back and runs on
        pickUp(phone, "item7");
        assertTrue(BattleResultScreen.chargeTimer > 0);
        run(phone, 20);
        assertEquals(1.5f, BattleResultScreen.player.getScaleX(), 0.01f);
        BattleResultScreen.chargeTimer = 0.05f;
        run(phone, 10);
        assertEquals(1f, BattleResultScreen.player.getScaleX(), 0.01f);
        // heart (item6): its timer starts and runs out
        pickUp(phone, "item6");
        assertEquals(6f, BattleResultScreen.heartTimer, 0.1f);
        BattleResultScreen.heartTimer = 0.05f;
        run(phone, 10);
        assertEquals(0f, BattleResultScreen.heartTimer, 0f);
        // stairs (item4): the overlay's steps come down for its time
        pickUp(phone, "item4");
        assertTrue(BattleResultScreen.bombTimer > 0);
        BattleResultScreen.bombTimer = 0.05f;
        run(phone, 10);
        assertEquals(0f, BattleResultScreen.bombTimer, 0f);
        assertTrue(!Player.isGameOver());
        // shield (item5): it takes the next hit for the hero and is gone
        pickUp(phone, "item5");
        assertTrue(BattleResultScreen.autoPlay);
        BattleResultScreen.bonusMultiplier = 0;
        com.sg.belnerel.TrapActor stone = com.sg.belnerel.TrapActor.createWithBounds("mapObjects", "stone", BattleResultScreen.scrollDistance + 500, 440, null, 4);
        BattleResultScreen.mapList.getLayer(1).addActor(stone);
        for (int f = 0; f < 120 && BattleResultScreen.autoPlay; f++) phone.frames(1);
        assertTrue(!BattleResultScreen.autoPlay);
        assertEquals(2.5f, BattleResultScreen.bonusMultiplier, 0.1f);
        assertTrue(!Player.isGameOver());
        // magnet (item3), on a new save: it pulls for the magnet's time, then stops
        pickUp(phone, "item3");
        assertTrue(BattleResultScreen.dropTimer > 0);
        assertEquals(GameContext.gameData.getMagnetTime(), BattleResultScreen.dropTimer, 0.5f);
        for (int f = 0; f < GameContext.gameData.getMagnetTime() * 60 + 120 && BattleResultScreen.dropTimer > 0; f++) run(phone, 1);
        assertEquals(0f, BattleResultScreen.dropTimer, 0f);
    }

    /** Runs n frames on a road cleared of enemies and traps, jumping over the pits as a player would. */
    public static void run(Phone phone, int n) {
        for (int f = 0; f < n; f++) {
            for (Actor a : BattleResultScreen.mapList.getLayer(1).getChildren().toArray()) {
                int type = ((com.sg.belnerel.TrapActor) a).getType();
                if (type >= 3 && type <= 7 || type == 12 || type == 13 || type == 15) a.remove();
            }
            autoRun(phone, 1);
        }
    }

    /** Puts an item on the ground ahead and runs the hero into it. */
    public static void pickUp(Phone phone, String name) {
        // a jump over a pit may carry the hero over it: then it is laid out again
        for (int attempt = 0; attempt < 3; attempt++) {
            com.sg.belnerel.TrapActor item = placeItem(name);
            for (int f = 0; f < 300 && item.getParent() != null && name.equals(item.getName())
                    && item.getX() + BattleResultScreen.mapList.getX() > BattleResultScreen.player.getX() - 100; f++) run(phone, 1);
            if (item.getParent() == null || !name.equals(item.getName())) break;
            item.remove();
        }
        phone.frames(2);
    }

    @Test
    public void endlessResultRollsTheScoreAndSavesTheRewards() throws Exception {
        Phone phone = menu();
        enterEndless(phone);
        // the run starts on ground, and its score comes from the way run
        phone.frames(30);
        assertTrue(!Player.isGameOver());
        assertEquals(440, BattleResultScreen.player.getY(), 1);
        int coinTotal = GameContext.gameData.getCoinTotal();
        GameContext.gameData.setBossScore(0);
        run(phone, 60);
        for (int i = 0; i < 3000 && phone.find("revive") == null; i++) phone.frames(1);
        // declining the revive: BACK, give up
        phone.back();
        MenuShopJobsTest.ready(phone, () -> last(SceneManager.getStage().getRoot(), "yes"));
        Actor giveUp = last(SceneManager.getStage().getRoot(), "yes");
        assertTrue(giveUp.getListeners().first() instanceof BackButtonListener);
        phone.tap(giveUp);
        BattleResultScreen run = (BattleResultScreen) phone.screen();
        phone.until(() -> run.bonusA > 0, 600);
        assertTrue(run.bonusA > 0);
        assertTrue(labelShowing(SceneManager.getStage().getRoot(), 0));
        phone.until(() -> labelShowing(SceneManager.getStage().getRoot(), run.bonusA), 600);
        assertTrue(labelShowing(SceneManager.getStage().getRoot(), run.bonusA));
        assertEquals(run.bonusA, GameContext.gameData.getBossScore());
        assertEquals(coinTotal + run.damageBonus, GameContext.gameData.getCoinTotal());
        phone.frames(60);
        MenuShopJobsTest.press(phone, "return");
        assertTrue(phone.waitFor(Config.class, 3000));
    }

    /** Whether a number on stage shows this value. */
    static boolean labelShowing(Group g, int value) {
        for (Actor a : g.getChildren())
            if (a instanceof com.sg.belnerel.NumberLabel && ((com.sg.belnerel.NumberLabel) a).getValue() == value
                    || a instanceof Group && labelShowing((Group) a, value)) return true;
        return false;
    }

    @Test
    public void versusRunLeavesARecordThatPaysOnceOnItsClaim() throws Exception {
        Phone phone = menu();
        GameContext.gameData.getUnlocks()[7] = 1;
        GameContext.gameData.setCoins(1000);
        GameContext.gameData.setEnergy(5);
        MenuShopJobsTest.press(phone, "pk");
        versusRun(phone, "room0");
        // the run left an unsettled record of its match (the opponent and the room's reward) and paid nothing yet
        assertEquals(1000 - 588, GameContext.gameData.getCoins());
        assertEquals(1, GameContext.gameData.getItemRecords().size());
        ItemRecord record = GameContext.gameData.getItemRecords().get(0);
        assertTrue(!record.isFinished() && record.getStake() == 1000 && record.getName().equals(Config.spawnPreset));
        // a year on (the record's date is read with the save's year) the PK page settles it: the list shows it
        // with its claim, which pays once and takes it off
        phone = menu();
        GameContext.gameData.setLastYear(GameContext.gameData.getLastYear() - 1);
        MenuShopJobsTest.press(phone, "pk");
        MenuShopJobsTest.press(phone, "pkTitle");
        assertTrue(MenuShopJobsTest.ready(phone, () -> MenuShopJobsTest.shown("no")));
        assertTrue(MenuJobsTest.label(record.getName()) != null);
        int coins = GameContext.gameData.getCoins();
        MenuShopJobsTest.press(phone, "no");
        MenuShopJobsTest.press(phone, "queding");
        assertTrue(phone.until(() -> MenuJobsTest.label("\u6682\u65e0PK") != null, 600));
        assertEquals(coins + (record.isWin() ? Config.roomReward : 0), GameContext.gameData.getCoins());
        assertEquals(0, GameContext.gameData.getItemRecords().size());
        assertEquals(null, MenuShopJobsTest.shown("no"));
    }

    @Test
    public void afterAVersusRunTheMenuIsWholeAndItsBackLeadsToTheNext() throws Exception {
        Phone phone = menu();
        GameContext.gameData.getUnlocks()[7] = 1;
        GameContext.gameData.setCoins(5000);
        GameContext.gameData.setEnergy(5);
        MenuShopJobsTest.press(phone, "pk");
        versusRun(phone, "room0");
        // the menu is whole (its panels slid in, at rest and answering) and no longer in a versus
        assertTrue(MenuShopJobsTest.ready(phone, () -> MenuShopJobsTest.shown("begin")));
        assertTrue(MenuShopJobsTest.ready(phone, () -> MenuShopJobsTest.shown("role")));
        assertTrue(!Config.pkMode);
        // its back leads to the main map, and from there a second versus run starts without a restart
        MenuShopJobsTest.press(phone, "back");
        MenuShopJobsTest.press(phone, "pk");
        versusRun(phone, "room0");
        assertEquals(5000 - 2 * 588, GameContext.gameData.getCoins());
        assertEquals(2, GameContext.gameData.getItemRecords().size());
    }

    /** From the PK page: a room, its match, the run to its end (no revive), its score, back on the menu. */
    static void versusRun(Phone phone, String room) {
        MenuShopJobsTest.press(phone, room);
        MenuShopJobsTest.press(phone, "begin");
        assertTrue(phone.waitFor(BattleResultScreen.class, 900));
        assertTrue(Config.pkMode && Config.playerAvatar != null && Config.spawnedActor != null);
        phone.until(RunJobsTest::running, 600);
        run(phone, 60);
        for (int i = 0; i < 3000 && !Player.isGameOver(); i++) phone.frames(1);
        MenuShopJobsTest.ready(phone, () -> MenuShopJobsTest.shown("queding"));
        assertEquals(null, phone.find("revive"));
        assertTrue(labelShowing(SceneManager.getStage().getRoot(), ((BattleResultScreen) phone.screen()).bonusA));
        MenuShopJobsTest.press(phone, "queding");
        assertTrue(phone.waitFor(Config.class, 3000));
    }

    @Test
    public void bossComesInTakesHitsAndItsDefeatWinsTheLevel() throws Exception {
        Phone phone = menu();
        // stages 1 to 5 open: the frontier is the boss stage 5
        for (int i = 0; i < 5; i++) GameContext.gameData.getStageClears()[i] = 1;
        enterLevel(phone, 5);
        com.sg.belnerel.BossActor boss = BattleResultScreen.bossMoveAnim;
        assertTrue(boss != null && boss.getStage() != null);
        assertEquals(50, boss.getHp());
        // a hero under a long shield who takes every item the boss drops (each brought onto his path),
        // at 60 frames a second as on the phone: the boss's actions run on the clock. The items are
        // brought only while he runs on ground with no pit for 1500 px: the boss's fall stops the world
        // for 0.4 s with no landing, and a hero in the air then falls through the floor
        long start = System.nanoTime();
        for (int f = 0; f < 15000 && !BattleResultScreen.bossDefeated && BattleResultScreen.mode != 2; f++) {
            BattleResultScreen.bonusMultiplier = 1000;
            boolean safe = BattleResultScreen.player.getName().equals("move");
            for (int dx = 0; dx <= 1500; dx += 50) safe &= groundAt(BattleResultScreen.player.getX() + dx);
            for (Actor a : BattleResultScreen.mapList.getLayer(1).getChildren())
                if (safe && ((com.sg.belnerel.TrapActor) a).getType() == 16) a.setY(BattleResultScreen.player.getY() - 20);
            run(phone, 1);
            Thread.sleep(Math.max(0, (start + f * 16_666_667L - System.nanoTime()) / 1_000_000));
        }
        assertTrue(boss.getHp() <= 0);
        assertTrue(BattleResultScreen.bossDefeated);
        // the boss leaves while the hero runs on, jumping the pits as a player does
        for (int f = 0; f < 120 && boss.getStage() != null; f++) run(phone, 1);
        assertTrue(boss.getStage() == null);
        for (int f = 0; f < 15000 && BattleResultScreen.mode != 2; f++) run(phone, 1);
        assertTrue(phone.until(() -> MenuShopJobsTest.shown("queding") != null, 600));
        assertEquals(1, ((BattleResultScreen) phone.screen()).hitCounts[0]);
    }

    @Test
    public void levelResultSavesStarsOpensTheNextStageAndReturns() throws Exception {
        Phone phone = menu();
        BattleResultScreen run = finishLevel1(phone);
        assertEquals(1, run.hitCounts[0]);
        int coinTotal = GameContext.gameData.getCoinTotal();
        MenuShopJobsTest.press(phone, "queding");
        phone.until(() -> GameContext.gameData.getStageScores()[0] == run.bonusA, 600);
        assertEquals(run.bonusA, GameContext.gameData.getStageScores()[0]);
        assertEquals(coinTotal + run.damageBonus, GameContext.gameData.getCoinTotal());
        // the lottery: one box is picked, then leaving saves the stars and opens stage 2
        MenuShopJobsTest.press(phone, "box1");
        phone.frames(120);
        MenuShopJobsTest.press(phone, "sure");
        assertEquals(1, GameContext.gameData.getStageClears()[1]);
        assertEquals(run.completedCount, GameContext.gameData.getStageStars()[0]);
        assertTrue(phone.waitFor(LoadingScreen2.class, 60));
        assertTrue(phone.waitFor(Config.class, 3000));
        // the map tells of the stage just opened
        assertTrue(MenuShopJobsTest.ready(phone, () -> MenuShopJobsTest.shown("yes")));
        Group guide = Config.instance.guideGroup;
        int coins = GameContext.gameData.getCoins();
        MenuShopJobsTest.press(phone, "yes");
        // and guides to the achievements unlocked with it: their first reward, 100 coins
        MenuJobsTest.nextGuide(phone, MenuJobsTest.nextGuide(phone, guide));
        assertTrue(phone.until(() -> GameContext.gameData.getCoins() == coins + 100, 300));
        MenuShopJobsTest.ready(phone, () -> stageButton(SceneManager.getStage().getRoot(), 2));
        phone.tap(stageButton(SceneManager.getStage().getRoot(), 2));
        phone.until(() -> MenuShopJobsTest.shown("begin") != null, 600);
        assertTrue(MenuShopJobsTest.shown("begin") != null);
        // level 2 played next saves its own stars, not added to level 1's
        GameContext.gameData.setBoostCount(1);
        run.distanceTraveled = 110;
        MenuShopJobsTest.press(phone, "begin");
        assertTrue(phone.waitFor(BattleResultScreen.class, 600));
        assertTrue(phone.until(() -> MenuShopJobsTest.shown("queding") != null, 6000));
        phone.frames(120);
        MenuShopJobsTest.press(phone, "queding");
        assertTrue(phone.until(() -> MenuShopJobsTest.shown("box1") != null, 600));
        phone.frames(30);
        MenuShopJobsTest.press(phone, "box1");
        assertTrue(phone.until(() -> MenuShopJobsTest.shown("sure") != null, 600));
        phone.frames(30);
        MenuShopJobsTest.press(phone, "sure");
        assertEquals(run.hitCounts[0] + run.hitCounts[1] + run.hitCounts[2], GameContext.gameData.getStageStars()[1]);
    }

    @Test
    public void progressIsKeptAcrossARestart() throws Exception {
        Phone phone = menu();
        finishLevel1(phone);
        MenuShopJobsTest.press(phone, "queding");
        phone.frames(60);
        MenuShopJobsTest.press(phone, "box2");
        phone.frames(120);
        MenuShopJobsTest.press(phone, "sure");
        assertTrue(phone.waitFor(Config.class, 3000));
        com.sg.belnerel.GameSave before = GameContext.gameData;
        // a new start of the activity, as a new process reads the save files again
        GameContext.achievements.clear();
        Config.instance.dropped = false;
        menu();
        assertTrue(GameContext.gameData != before);
        // plus the new-year popup's 1888 coins and 20 gems, claimed on this later start
        assertEquals(before.getCoins() + 1888, GameContext.gameData.getCoins());
        assertEquals(before.getGems() + 20, GameContext.gameData.getGems());
        assertEquals(1, GameContext.gameData.getStageClears()[1]);
        assertEquals(before.getStageStars()[0], GameContext.gameData.getStageStars()[0]);
        assertEquals(before.getStageScores()[0], GameContext.gameData.getStageScores()[0]);
    }

    /** Level 1 played to its result panel; a start rush bought for the run carries the hero to the end. */
    static BattleResultScreen finishLevel1(Phone phone) {
        GameContext.gameData.setBoostCount(1);
        ((BattleResultScreen) com.sg.brironor.GameMain.introScreen).distanceTraveled = 110;
        enterLevel(phone, 1);
        for (int i = 0; i < 100 && BattleResultScreen.mode != 2; i++) phone.frames(30);
        MenuShopJobsTest.ready(phone, () -> MenuShopJobsTest.shown("queding"));
        assertTrue(MenuShopJobsTest.shown("queding") != null);
        return (BattleResultScreen) phone.screen();
    }

    /** An item of the map's own kind, lying on the ground in front of the hero. */
    public static com.sg.belnerel.TrapActor placeItem(String name) {
        com.sg.ui.particle.ParticleActor bubble = BattleResultScreen.bubbleEffect.spawn(0, 0, BattleResultScreen.effectTarget);
        com.sg.belnerel.TrapActor item = com.sg.belnerel.TrapActor.createWithPlatform("mapObjects", name, BattleResultScreen.scrollDistance + 450, 420, 10, bubble);
        BattleResultScreen.mapList.getLayer(1).addActor(item);
        return item;
    }

    /** Plays as a player would: a tap to jump whenever an obstacle comes up in front of the hero on the ground. */
    public static void autoRun(Phone phone, int frames) {
        for (int f = 0; f < frames; f++) {
            Player hero = BattleResultScreen.player;
            boolean ahead = false;
            for (Actor a : BattleResultScreen.mapList.getLayer(1).getChildren()) {
                int type = ((com.sg.belnerel.TrapActor) a).getType();
                float dx = a.getX() + BattleResultScreen.mapList.getX() - hero.getX();
                ahead |= (type >= 3 && type <= 5 || type == 12 || type == 13) && dx > 30 && dx < 110;
            }
            boolean ground = groundAt(hero.getX() + 60);
            if ((ahead || !ground) && (hero.getName().equals("move") || hero.getName().equals("roll"))) phone.tap(200, 300);
            else phone.frames(1);
        }
    }

    /** Whether the map has ground at this screen x. */
    private static boolean groundAt(float x) {
        float ax = x - BattleResultScreen.mapList.getX();
        boolean ground = false;
        for (Actor a : BattleResultScreen.mapList.getLayer(0).getChildren())
            ground |= a instanceof com.sg.belnerel.PooledSprite && ((com.sg.belnerel.PooledSprite) a).getKind() == 0 && a.getX() <= ax && ax < a.getX() + a.getWidth();
        return ground;
    }

    static void dieAndWaitRevive(Phone phone) {
        for (int i = 0; i < 3000 && !Player.isGameOver(); i++) phone.frames(1);
        assertTrue(Player.isGameOver());
        for (int i = 0; i < 600 && phone.find("revive") == null; i++) phone.frames(1);
        assertEquals(2, BattleResultScreen.mode);
        MenuShopJobsTest.ready(phone, () -> phone.find("revive"));
    }

    static void runTo(Phone phone, float distance) {
        for (int i = 0; i < 2000 && BattleResultScreen.scrollDistance < distance; i++) phone.frames(1);
    }

    public static Phone menu() throws Exception {
        Config.mode = 0;
        Config.pkMode = Config.teachMode = false;
        Config.effectsLoaded = false;
        BattleResultScreen.bossDefeated = false; // as a new process starts, whatever run a test left open
        ((BattleResultScreen) com.sg.brironor.GameMain.introScreen).bonusA = 0; // and no run's score left on it
        Phone phone = Phone.start();
        assertTrue(phone.waitFor(Config.class, 3000));
        phone.frames(60);
        for (int i = 0; i < 2 && MenuShopJobsTest.shown("no_head") != null; i++) {
            MenuShopJobsTest.press(phone, "no_head");
            phone.frames(60);
        }
        if (MenuShopJobsTest.shown("getAward") != null) {
            MenuShopJobsTest.press(phone, "getAward");
            phone.frames(60);
        }
        return MenuShopJobsTest.closePopups(phone);
    }

    /** From the menu (or the level map it comes back to): story map, stage, begin. */
    public static void enterLevel(Phone phone, int level) {
        if (MenuShopJobsTest.shown("storyMode") != null) {
            MenuShopJobsTest.press(phone, "storyMode");
        }
        MenuShopJobsTest.ready(phone, () -> stageButton(SceneManager.getStage().getRoot(), level));
        phone.tap(stageButton(SceneManager.getStage().getRoot(), level));
        MenuShopJobsTest.press(phone, "begin");
        assertTrue(phone.waitFor(BattleResultScreen.class, 600));
        assertTrue(phone.until(RunJobsTest::running, 600));
    }

    /** From the menu: the challenge (endless) map, begin. */
    public static void enterEndless(Phone phone) {
        GameContext.gameData.getUnlocks()[6] = 1;
        MenuShopJobsTest.press(phone, "challengeMode");
        MenuShopJobsTest.press(phone, "begin");
        assertTrue(phone.waitFor(BattleResultScreen.class, 600));
        assertTrue(phone.until(RunJobsTest::running, 600));
    }

    /** The run's start is over: the hero has landed (or fallen). */
    static boolean running() {
        return BattleResultScreen.mode != 0 && (!BattleResultScreen.player.getName().startsWith("jump") || Player.isGameOver());
    }

    static Actor stageButton(Group g, int level) {
        for (Actor a : g.getChildren()) {
            for (EventListener l : a.getListeners())
                if (l instanceof LevelButtonListener && ((LevelButtonListener) l).level == level) return a;
            if (a instanceof Group) {
                Actor f = stageButton((Group) a, level);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The actor of that name drawn last (the newest dialog's button). */
    static Actor last(Group g, String name) {
        Actor found = null;
        for (Actor a : g.getChildren()) {
            if (name.equals(a.getName()) && a.isVisible()) found = a;
            if (a instanceof Group) {
                Actor f = last((Group) a, name);
                if (f != null) found = f;
            }
        }
        return found;
    }
}
