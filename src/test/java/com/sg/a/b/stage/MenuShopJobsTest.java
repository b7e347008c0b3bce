package com.sg.a.b.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.GameSave;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.Player;
import com.sg.belnerel.StageConfig;
import com.sg.belnerel.StageInfo;
import com.sg.talrolor.game.StagePoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MenuShopJobsTest {

    /** Starts the game and takes the day's login award, as a player does, to reach the menu. */
    private static Phone menu() throws Exception {
        // a cold start's menu: the main map, no run mode left over from an earlier test in this JVM
        Config.mode = 0;
        Config.pkMode = Config.teachMode = false;
        Phone phone = Phone.start();
        assertTrue(phone.waitFor(Config.class, 3000));
        phone.frames(60);
        // a first start asks for a head icon and a name: both pages close by the button at the same place
        for (int i = 0; i < 2 && shown("no_head") != null; i++) {
            press(phone, "no_head");
            phone.frames(60);
        }
        if (shown("getAward") != null) {
            press(phone, "getAward");
            phone.frames(60);
        }
        return closePopups(phone);
    }

    /** The actor of this name that is on screen, the topmost if several, or null. */
    public static Actor shown(String name) {
        return shown(SceneManager.getStage().getRoot(), name);
    }

    private static Actor shown(Group group, String name) {
        for (int i = group.getChildren().size - 1; i >= 0; i--) {
            Actor a = group.getChildren().get(i);
            if (!a.isVisible()) {
                continue;
            }
            Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
            if (name.equals(a.getName()) && p.x > 0 && p.x < Phone.WIDTH && p.y > 0 && p.y < Phone.HEIGHT) {
                return a;
            }
            Actor found = a instanceof Group ? shown((Group) a, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A later start on the same day shows the more-games page over the new-year popup, whose claim opens
     * the gift popup: each is closed (or, the new-year one, claimed) as a user does.
     */
    static Phone closePopups(Phone phone) {
        for (Actor a; (a = shown(shown("no") != null ? "no" : "yes")) != null; ) {
            Actor tapped = a;
            press(phone, a.getName());
            assertTrue(phone.until(() -> tapped.getStage() == null
                    && !Layer.top.getGroup().getChildren().select(Actor::hasActions).iterator().hasNext(), 1200));
        }
        return phone;
    }

    /** Taps the on-screen actor of this name where it takes the touch, once it is there and at rest (at most 600 frames). */
    static void press(Phone phone, String name) {
        ready(phone, () -> shown(name));
        Actor a = shown(name);
        assertNotNull(name, a);
        Vector2 p = touchPoint(a);
        if (p == null) throw new AssertionError(name + " is covered");
        phone.tap(Math.round(p.x), Math.round(p.y));
    }

    /** Where the actor takes the touch (placeholder images may lie over part of it), or null. */
    private static Vector2 touchPoint(Actor a) {
        for (int y = 2; y < a.getHeight(); y += 4) {
            for (int x = 2; x < a.getWidth(); x += 4) {
                Vector2 p = a.localToStageCoordinates(new Vector2(x, y));
                if (SceneManager.getStage().hit(p.x, p.y, true) == a) return p;
            }
        }
        return null;
    }

    /** Runs frames until the actor is on screen, (nearly) at rest and takes the touch, at most 600: as a player waits to tap it. */
    public static boolean ready(Phone phone, java.util.function.Supplier<Actor> actor) {
        Vector2[] last = {null};
        return phone.until(() -> {
            Actor a = actor.get();
            Vector2 p = a == null ? null : touchPoint(a), was = last[0];
            last[0] = p;
            return p != null && was != null && p.dst(was) < 2 && p.x > 0 && p.x < Phone.WIDTH && p.y > 0 && p.y < Phone.HEIGHT;
        }, 600);
    }

    private static GameSave save() {
        return GameContext.gameData;
    }

    /** A finger drag from (x1, y1) to (x2, y2) in five moves. */
    private static void drag(Phone phone, int x1, int y1, int x2, int y2) {
        phone.down(x1, y1);
        for (int i = 1; i <= 5; i++) {
            long t = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5f, y1 + (y2 - y1) * i / 5f, 0);
            ((AndroidGraphics) Gdx.graphics).getView().dispatchTouchEvent(e);
            e.recycle();
            phone.frames(1);
        }
        phone.up(x2, y2);
    }

    /** Taps stage n (from 1) of the level map where the map shows it now. */
    private static void tapStage(Phone phone, int n) {
        StagePoint point = GameContext.stagePoints.get(n * 2 - 1);
        Vector2 p = Config.game.buttonLayer.localToStageCoordinates(new Vector2(point.getX() + 36, point.getY() + 26));
        phone.tap(Math.round(p.x), Math.round(p.y));
        phone.frames(30);
    }

    @Test
    public void levelMap() throws Exception {
        Phone phone = menu();
        press(phone, "storyMode");
        ready(phone, () -> RunJobsTest.stageButton(SceneManager.getStage().getRoot(), 1));
        Config map = Config.game;
        assertEquals(1, save().getStageClears()[0]);
        assertEquals(0, save().getStageClears()[1]);
        assertNotNull(map.buttonLayer.getStage());
        // the frontier is stage 1, near the start: the map is at its left bound, a drag right keeps it there
        drag(phone, 300, 240, 500, 240);
        phone.frames(40);
        assertEquals(0f, map.buttonLayer.getX(), 0.01f);
        drag(phone, 600, 240, 300, 240);
        phone.frames(40);
        float x = map.buttonLayer.getX();
        assertTrue(x < 0 && x >= -(map.hitArea.getWidth() - 848));
        drag(phone, 100, 240, 800, 240);
        phone.frames(40);
        assertEquals(0f, map.buttonLayer.getX(), 0.01f);
        // a locked stage doesn't open
        tapStage(phone, 3);
        assertNull(shown("begin"));
        // too little stamina: the lack dialog, no level info
        save().setEnergy(0);
        tapStage(phone, 1);
        assertNull(shown("begin"));
        press(phone, "no");
        phone.frames(60);
        save().setEnergy(5);
        tapStage(phone, 1);
        phone.frames(30);
        press(phone, "begin");
        assertEquals(4, save().getEnergy());
        assertTrue(phone.waitFor(BattleResultScreen.class, 300));
        phone.frames(30);
    }

    @Test
    public void storyCutscene() throws Exception {
        Phone phone = menu();
        press(phone, "helpButton");
        phone.frames(40);
        press(phone, "story");
        assertTrue(phone.waitFor(CutsceneScreen.class, 60));
        CutsceneScreen cg = (CutsceneScreen) phone.screen();
        cg.atlas2 = cg.atlas3 = cg.atlas4 = null;
        // the four scenes follow one another, then the second loading screen leads back to the menu
        assertTrue(phone.waitFor(LoadingScreen2.class, 3000));
        assertTrue(cg.atlas2 != null && cg.atlas3 != null && cg.atlas4 != null);
        assertTrue(phone.waitFor(Config.class, 3000));
        // story mode while the map is locked plays it too; BACK skips it
        phone.frames(60);
        save().getStageClears()[0] = 0;
        press(phone, "storyMode");
        save().getStageClears()[0] = 1;
        assertTrue(phone.waitFor(CutsceneScreen.class, 60));
        phone.frames(30);
        phone.back();
        assertTrue(phone.waitFor(LoadingScreen2.class, 5));
        assertTrue(phone.waitFor(Config.class, 3000));
    }

    @Test
    public void tutorial() throws Exception {
        Phone phone = menu();
        press(phone, "helpButton");
        phone.frames(40);
        press(phone, "teach");
        assertTrue(phone.waitFor(BattleResultScreen.class, 60));
        BattleResultScreen run = (BattleResultScreen) phone.screen();
        assertTrue(Config.teachMode);
        assertEquals(2, Config.mode);
        // the run opens with the first teach overlay over it
        for (int i = 0; i < 100 && (run.introActor == null || run.introActor.getStage() == null); i++) {
            phone.frames(10);
        }
        assertNotNull(run.introActor.getStage());
        // closed, the run goes on; each lesson stops it until its button (squat, then jump) is touched, up to the end
        phone.tap(424, 240);
        lesson(phone, "02");
        phone.tap(85, 425);
        lesson(phone, "03");
        phone.tap(760, 425);
        lesson(phone, "03");
        phone.tap(760, 425);
        lesson(phone, "04");
        phone.tap(760, 425);
        lesson(phone, "3");
        assertFalse(Player.isGameOver());
        assertNotNull(shown("actor1"));
    }

    /** Waits until the teach overlay of this picture is shown. */
    private static void lesson(Phone phone, String picture) {
        TextureRegion region = Assets.getAtlas("teach.pack").findRegion(picture);
        Group root = BattleResultScreen.stageRoot;
        assertTrue(picture, phone.until(() -> {
            for (int i = 0; i < root.getChildren().size; i++) {
                if (root.getChildren().get(i) instanceof ImageActor && ((ImageActor) root.getChildren().get(i)).getRegion() == region) {
                    return true;
                }
            }
            return false;
        }, 3000));
    }

    /** The story map's menu, with roles, mounts and pets opened by the progress they need. */
    private static Phone storyMenu() throws Exception {
        Phone phone = menu();
        save().getUnlockFlags()[2] = 1;
        save().getUnlockFlags()[5] = 1;
        press(phone, "storyMode");
        ready(phone, () -> RunJobsTest.stageButton(SceneManager.getStage().getRoot(), 1));
        return phone;
    }

    @Test
    public void rolesAndMounts() throws Exception {
        Phone phone = storyMenu();
        save().unlockSecondHero();
        save().unlockFirstPet();
        press(phone, "character");
        phone.frames(60);
        PagedView view = PagedView.instance;
        // the right arrow pages to the next role, the left one back
        phone.tap(400, 250);
        phone.frames(90);
        assertEquals(1, view.selectedRole);
        phone.tap(20, 250);
        phone.frames(90);
        assertEquals(0, view.selectedRole);
        phone.tap(400, 250);
        phone.frames(90);
        // select it: saved
        phone.tap(310, 377);
        phone.frames(30);
        assertEquals(1, save().getSelectedHero());
        // upgrade: refused without the coins, with the lack message and offer
        save().setCoins(0);
        press(phone, "upButton");
        phone.frames(30);
        assertEquals(1, save().getSecondHeroLevel());
        press(phone, "no");
        phone.frames(60);
        save().setCoins(10000);
        press(phone, "upButton");
        phone.frames(30);
        assertEquals(2, save().getSecondHeroLevel());
        assertEquals(10000 - new StageConfig(1, 1, 0).getCost(), save().getCoins());
        // advance: refused without the fragments (the popup telling where to get them), done with them
        press(phone, "evolveButton");
        phone.frames(30);
        press(phone, "advance");
        phone.frames(30);
        assertEquals(0, save().getSecondHeroRank());
        assertEquals(1, PagedView.mode);
        press(phone, "no");
        phone.frames(30);
        press(phone, "no");
        phone.frames(30);
        save().setSecondHeroExp(view.debrisTarget + 3);
        int coins = save().getCoins();
        press(phone, "evolveButton");
        phone.frames(30);
        press(phone, "advance");
        phone.until(() -> save().getSecondHeroRank() == 1, 600);
        assertEquals(1, save().getSecondHeroRank());
        assertEquals(3, save().getSecondHeroExp());
        assertEquals(coins - GameContext.petRoles.get(1).getAdvanceCosts()[1], save().getCoins());

        // back to the menu; mounts: ride one (saved), upgrade it, get off
        press(phone, "back");
        phone.frames(60);
        press(phone, "car");
        phone.frames(60);
        view = PagedView.instance;
        phone.tap(310, 377);
        phone.frames(30);
        assertTrue(save().isPetEnabled());
        assertNotNull(shown("acttack"));
        assertEquals(0, save().getSelectedPet());
        coins = save().getCoins();
        press(phone, "upButton");
        phone.frames(30);
        assertEquals(2, save().getFirstPetLevel());
        assertEquals(coins - new StageInfo(0, 1).getBonusCoins(), save().getCoins());
        press(phone, "acttack");
        phone.frames(30);
        assertFalse(save().isPetEnabled());
        assertNull(shown("acttack"));
    }

    @Test
    public void pets() throws Exception {
        Phone phone = storyMenu();
        press(phone, "pet");
        phone.frames(60);
        Config screen = Config.game;
        // the strip scrolls by drag
        float x = screen.panelB.getX();
        drag(phone, 150, 390, 400, 390);
        phone.frames(60);
        assertTrue(screen.panelB.getX() > x && screen.panelB.getX() <= 0);
        // buying a pet with too few gems: refused with the lack dialog
        int owned = save().getOwnedIds().size();
        save().setGems(10);
        press(phone, "buyPet2");
        phone.frames(60);
        assertEquals(owned, save().getOwnedIds().size());
        assertEquals(10, save().getGems());
        assertNotNull(shown("no"));
        press(phone, "no");
        phone.frames(60);
        // with the gems: the pet is bought, revealed, and "yes" on its card selects it (saved)
        save().setGems(100);
        press(phone, "buyPet2");
        phone.until(() -> save().getOwnedIds().size() == owned + 1, 600);
        assertEquals(owned + 1, save().getOwnedIds().size());
        assertEquals(50, save().getGems());
        int pet = save().getOwnedIds().get(owned);
        press(phone, "yes");
        phone.frames(60);
        assertEquals(pet, save().getSelectedBoss());
        assertTrue(save().isBossEquipped());
        // the panel comes back with the new pet at the front; tapping another pet shows it, the strip stays
        int slots = screen.panelB.getChildren().size;
        press(phone, "pet1");
        phone.frames(30);
        assertEquals("pet1", screen.selector.getName());
        assertEquals(slots, screen.panelB.getChildren().size);

        // the gift box of the menu: opening it shows a reward, claiming it lands in the save; a second
        // tap while the panel shrinks away claims nothing more
        save().setRemaining(2);
        phone = storyMenu();
        press(phone, "gift");
        phone.frames(60);
        press(phone, "openGift");
        phone.frames(90);
        int before = save().getCoins() / 1000 + save().getShields() + save().getLifeRelays() + save().getWings() + save().getSoulBurns();
        ready(phone, () -> shown("getGift"));
        Vector2 claim = touchPoint(shown("getGift"));
        phone.tap(Math.round(claim.x), Math.round(claim.y));
        phone.tap(Math.round(claim.x), Math.round(claim.y));
        phone.frames(60);
        assertTrue(save().getCoins() / 1000 + save().getShields() + save().getLifeRelays() + save().getWings() + save().getSoulBurns() > before);
        assertEquals(1, save().getGiftCount());
    }

    /** What the draws can give, counted together. */
    private static int drawn() {
        GameSave s = save();
        return s.getShields() + s.getSoulBurns() + s.getLifeRelays() + s.getWings() + s.getEnergy() + s.getGems()
                + s.getOwnedBossIds().size() + s.getCoins();
    }

    @Test
    public void lottery() throws Exception {
        Phone phone = storyMenu();
        press(phone, "xunbao");
        phone.frames(60);
        assertEquals(10, Config.game.state);
        // too few diamonds, coins to spare: refused with the diamond lack message and dialog
        save().setGems(10);
        save().setCoins(1000);
        press(phone, "xunbao1");
        phone.frames(30);
        assertEquals(10, save().getGems());
        assertEquals(1000, save().getCoins());
        assertNotNull(MenuJobsTest.label("钻石不足"));
        press(phone, "no");
        phone.frames(60);
        // a single draw costs 30 and its item lands in the save
        save().setGems(1000);
        int before = drawn();
        press(phone, "xunbao1");
        phone.until(() -> shown("one") != null, 600);
        assertTrue(drawn() > before - 30);
        assertNotNull(shown("one"));
        press(phone, "no");
        phone.frames(60);
        assertNull(shown("one"));
        // ten draws cost 270; their rare pet is one not owned yet: all of the rare pets but the last are owned
        save().getOwnedBossIds().clear();
        for (int id = 45; id < 116; id++) save().getOwnedBossIds().add(id);
        before = drawn();
        press(phone, "xunbao2");
        ready(phone, () -> shown("ten"));
        assertTrue(drawn() > before - 270 + 9);
        assertTrue(save().getOwnedBossIds().contains(116));
        assertEquals(save().getOwnedBossIds().size(), new java.util.HashSet<>(save().getOwnedBossIds()).size());
        // "ten" again from the result, with too few diamonds: refused
        save().setGems(100);
        before = drawn();
        press(phone, "ten");
        phone.frames(60);
        assertEquals(before, drawn());
    }

    /** The challenge (endless) menu, open as after the progress that unlocks it. */
    private static Phone challengeMenu() throws Exception {
        Phone phone = menu();
        save().getUnlocks()[6] = 1;
        press(phone, "challengeMode");
        phone.frames(90);
        return phone;
    }

    @Test
    public void shop() throws Exception {
        Phone phone = challengeMenu();
        // too few coins: refused with the recharge offer
        save().setCoins(100);
        int wings = save().getWings();
        press(phone, "buy3");
        phone.frames(30);
        assertEquals(wings, save().getWings());
        assertEquals(100, save().getCoins());
        press(phone, "no");
        phone.frames(60);
        // bought: the coins go, the item comes
        save().setCoins(1000);
        press(phone, "buy3");
        phone.frames(30);
        assertEquals(wings + 1, save().getWings());
        assertEquals(800, save().getCoins());
    }

    /** Taps the side panel's boss icon and waits for the boss popup to open. */
    static void bossPopup(Phone phone) {
        Config screen = Config.game;
        screen.bossAura = null;
        phone.tap(57, 246);
        assertTrue(phone.until(() -> screen.bossAura != null && screen.bossAura.getStage() != null
                && screen.bossAura.getParent().getScaleX() == 1, 300));
    }

    @Test
    public void dailyBossChallenge() throws Exception {
        Phone phone = menu();
        // the popup shows the boss and, beside the gem icon, its price
        bossPopup(phone);
        int price = Config.dailyTaskState == 4 ? 240 : 320;
        assertEquals(price, Config.game.sideOffset);
        assertTrue(RunJobsTest.labelShowing(SceneManager.getStage().getRoot(), price));
        // one gem short: refused with the lack offer, nothing taken
        save().setGems(price - 1);
        phone.tap(388, 370);
        assertTrue(phone.until(() -> shown("no") != null, 300));
        assertEquals(price - 1, save().getGems());
        closePopups(phone);
        // its button takes the shown price
        bossPopup(phone);
        save().setGems(price + 10);
        phone.tap(388, 370);
        assertTrue(phone.until(() -> save().getGems() == 10, 300));
    }

    @Test
    public void chapterUnlock() throws Exception {
        // stage 10 won, stage 11 waits behind the chapter lock; paid from the map, 5 diamonds a missing star
        Phone phone = RunJobsTest.menu();
        for (int i = 0; i < 11; i++) save().getStageClears()[i] = 1;
        press(phone, "storyMode");
        ready(phone, () -> RunJobsTest.stageButton(SceneManager.getStage().getRoot(), 11));
        phone.tap(RunJobsTest.stageButton(SceneManager.getStage().getRoot(), 11));
        ready(phone, () -> shown("yes"));
        int price = Config.game.priceLabel.getValue();
        assertEquals((24 - Config.game.currentCount) * 5, price);
        // a diamond short, coins to spare: refused with the diamond lack message, nothing taken
        save().setGems(price - 1);
        save().setCoins(10000);
        press(phone, "yes");
        assertTrue(phone.until(() -> MenuJobsTest.label("钻石不足") != null, 300));
        assertEquals(price - 1, save().getGems());
        assertEquals(10000, save().getCoins());
        ready(phone, () -> shown("no"));
        closePopups(phone);
        // paid: the lock goes, stage 11 then opens its level info, not the dialog
        phone.tap(RunJobsTest.stageButton(SceneManager.getStage().getRoot(), 11));
        save().setGems(price + 5);
        press(phone, "yes");
        assertTrue(phone.until(() -> Config.game.lockGroup.getStage() == null && Layer.top.getGroup().getChildren().size == 0, 600));
        assertEquals(5, save().getGems());
        assertEquals(1, save().getChapterStars()[1]);
        phone.tap(RunJobsTest.stageButton(SceneManager.getStage().getRoot(), 11));
        press(phone, "begin");
        assertTrue(phone.waitFor(BattleResultScreen.class, 600));
    }

    @Test
    public void endlessAndPk() throws Exception {
        // endless: role, mount and pet are chosen from the menu, each chooser goes back to it, then the run starts
        Phone phone = challengeMenu();
        save().getUnlockFlags()[2] = 1;
        save().getUnlockFlags()[5] = 1;
        press(phone, "role");
        phone.frames(60);
        assertTrue(PagedView.instance.roleMode);
        press(phone, "back");
        phone.frames(60);
        press(phone, "sit");
        phone.frames(60);
        assertFalse(PagedView.instance.roleMode);
        press(phone, "back");
        phone.frames(60);
        press(phone, "pet");
        phone.frames(60);
        assertEquals(4, Config.game.state);
        press(phone, "back");
        phone.frames(60);
        press(phone, "begin");
        assertTrue(phone.waitFor(BattleResultScreen.class, 200));
        assertFalse(Config.pkMode);

        // PK: a room refuses without its fee; with it, its fee and one stamina are taken and a versus run starts
        phone = menu();
        save().getUnlocks()[7] = 1;
        press(phone, "pk");
        phone.frames(90);
        save().setGems(5);
        press(phone, "room2");
        phone.frames(60);
        assertEquals(5, save().getGems());
        press(phone, "no");
        phone.frames(60);
        save().setGems(100);
        save().setEnergy(5);
        press(phone, "room2");
        phone.frames(90);
        press(phone, "begin");
        assertTrue(phone.waitFor(BattleResultScreen.class, 600));
        assertTrue(Config.pkMode);
        assertEquals(80, save().getGems());
        assertEquals(4, save().getEnergy());

        // the PK record list: a finished record is claimed once, its reward lands in the save
        phone = menu();
        save().getItemRecords().add(new ItemRecord("rival", true, 1, 500, 10, 30, true, 30, 0, 0, 0, 0, 0, 0, 3600));
        save().getItemRecords().add(new ItemRecord("rival2", true, 1, 500, 10, 30, true, 30, 0, 0, 0, 0, 0, 0, 3600));
        save().setItemRecordCount(save().getItemRecords().size());
        press(phone, "pk");
        phone.frames(90);
        press(phone, "pkTitle");
        phone.frames(60);
        int gems = save().getGems();
        // two records: while a result is open no claim button of the list answers; each pays once
        for (int claimed = 1; claimed <= 2; claimed++) {
            press(phone, "no");
            phone.frames(60);
            assertNull(shown("no"));
            press(phone, "queding");
            phone.frames(60);
            assertEquals(gems + claimed * Config.roomReward, save().getGems());
        }
        assertEquals(0, save().getItemRecords().size());
        assertNull(shown("queding"));
        assertNull(shown("no"));
        // the result's background and atlas are released with it
        assertFalse(Assets.isLoaded(AssetPaths.resolve("12.jpg")));
        assertFalse(Assets.isLoaded(AssetPaths.resolve("statistics.pack")));

        // six records scroll by whole rows: a drag up past 30 percent of a row rests on the next row, a
        // smaller one (either way) springs back to it, and none goes past the top
        phone = menu();
        for (int i = 0; i < 6; i++) {
            save().getItemRecords().add(new ItemRecord("rival" + i, true, 1, 500, 10, 30, false, 30, 0, 0, 0, 0, 0, 0, 3600));
        }
        save().setItemRecordCount(6);
        press(phone, "pk");
        phone.frames(90);
        press(phone, "pkTitle");
        Group list = (Group) ((Group) Config.instance.pkLayer.getChildren().get(1)).getChildren().get(0);
        phone.until(() -> !Config.instance.pkLayer.hasActions(), 120);
        for (int move : new int[] {-40, -10, 10}) {
            // each record adds six actors, the first its row background: the third row's is dragged
            Vector2 p = touchPoint(list.getChildren().get(12));
            drag(phone, Math.round(p.x), Math.round(p.y), Math.round(p.x), Math.round(p.y) + move);
            phone.until(() -> !list.hasActions(), 120);
            assertEquals(-78, list.getY(), 0.5f);
        }
    }
}
