package com.sg.a.b.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.Player;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        System.out.println("landed at " + BattleResultScreen.scrollDistance);
        int score = BattleResultScreen.distanceBar.getValue();
        runTo(phone, 360);
        phone.tap(200, 300);
        runTo(phone, 800);
        System.out.println("at " + BattleResultScreen.scrollDistance + " " + Player.isGameOver() + " " + hero.getY() + " " + hero.getName() + " " + BattleResultScreen.breakTimer);
        assertTrue(BattleResultScreen.distanceValue > 0);
        assertTrue(BattleResultScreen.distanceBar.getValue() > score);
    }

    @Test
    public void deathOffersReviveForGems() throws Exception {
        Phone phone = menu();
        enterLevel(phone, 1);
        dieAndWaitRevive(phone);
        // checked: too few gems -> the offer to buy, nothing taken
        GameContext.gameData.setGems(0);
        phone.tap(phone.find("revive"));
        phone.frames(30);
        assertEquals(0, GameContext.gameData.getGems());
        assertTrue(phone.find("yes").getListeners().first() instanceof CloseWithOptionsListener);
        phone.tap(phone.find("no"));
        phone.frames(30);
        // declining: BACK on the revive panel offers to give up; giving up ends the level run on the menu
        phone.back();
        phone.frames(20);
        assertTrue(last(SceneManager.getStage().getRoot(), "yes").getListeners().first() instanceof BackButtonListener);
        phone.tap(last(SceneManager.getStage().getRoot(), "yes"));
        assertTrue(phone.waitFor(Config.class, 600));
        // reviving with gems: the revive is paid and the run goes on
        enterLevel(phone, 1);
        dieAndWaitRevive(phone);
        GameContext.gameData.setGems(100);
        phone.tap(phone.find("revive"));
        phone.frames(30);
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
        phone.frames(10);
        assertTrue(MenuShopJobsTest.shown("goAgain") != null);
        // resume: a 3 s countdown, then the run goes on
        MenuShopJobsTest.press(phone, "goAgain");
        phone.frames(60);
        assertEquals(x, BattleResultScreen.mapList.getX(), 0.01f);
        phone.frames(150);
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

    /** An item of the map's own kind, lying on the ground in front of the hero. */
    static com.sg.belnerel.TrapActor placeItem(String name) {
        com.sg.ui.particle.ParticleActor bubble = BattleResultScreen.bubbleEffect.spawn(0, 0, BattleResultScreen.effectTarget);
        com.sg.belnerel.TrapActor item = com.sg.belnerel.TrapActor.createWithPlatform("mapObjects", name, BattleResultScreen.scrollDistance + 500, 420, 10, bubble);
        BattleResultScreen.mapList.getLayer(1).addActor(item);
        return item;
    }

    /** Plays as a player would: a tap to jump whenever an obstacle comes up in front of the hero on the ground. */
    static void autoRun(Phone phone, int frames) {
        for (int f = 0; f < frames; f++) {
            Player hero = BattleResultScreen.player;
            boolean ahead = false;
            for (Actor a : BattleResultScreen.mapList.getLayer(1).getChildren()) {
                int type = ((com.sg.belnerel.TrapActor) a).getType();
                float dx = a.getX() + BattleResultScreen.mapList.getX() - hero.getX();
                ahead |= (type >= 3 && type <= 5 || type == 7 || type == 12 || type == 13) && dx > 30 && dx < 110;
            }
            if (ahead && (hero.getName().equals("move") || hero.getName().equals("roll"))) phone.tap(200, 300);
            else phone.frames(1);
        }
    }

    static void dieAndWaitRevive(Phone phone) {
        for (int i = 0; i < 3000 && !Player.isGameOver(); i++) phone.frames(1);
        assertTrue(Player.isGameOver());
        for (int i = 0; i < 600 && phone.find("revive") == null; i++) phone.frames(1);
        assertEquals(2, BattleResultScreen.mode);
        phone.frames(20);
    }

    static void runTo(Phone phone, float distance) {
        for (int i = 0; i < 2000 && BattleResultScreen.scrollDistance < distance; i++) phone.frames(1);
    }

    static Phone menu() throws Exception {
        Config.mode = 0;
        Config.pkMode = Config.teachMode = false;
        Config.effectsLoaded = false;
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
        return phone;
    }

    /** From the menu (or the level map it comes back to): story map, stage, begin. */
    static void enterLevel(Phone phone, int level) {
        if (MenuShopJobsTest.shown("storyMode") != null) {
            MenuShopJobsTest.press(phone, "storyMode");
        }
        phone.frames(400);
        phone.tap(stageButton(SceneManager.getStage().getRoot(), level));
        phone.frames(60);
        MenuShopJobsTest.press(phone, "begin");
        assertTrue(phone.waitFor(BattleResultScreen.class, 600));
        phone.frames(150);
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

    static String count(Group g) {
        int[] c = new int[2];
        java.util.Map<String, Integer> m = new java.util.TreeMap<>();
        count(g, c, m);
        return c[0] + "/" + c[1] + " " + m;
    }

    static void count(Group g, int[] c, java.util.Map<String, Integer> m) {
        for (Actor a : g.getChildren()) {
            c[0]++;
            c[1] += a.getActions().size;
            if (a.getActions().size > 2) m.merge(a.getClass().getSimpleName() + ":" + a.getActions().size, 1, Integer::sum);
            if (a instanceof Group) count((Group) a, c, m);
        }
    }

    static void dump(Group g, String ind) {
        for (Actor a : g.getChildren()) {
            if (!a.isVisible()) continue;
            Vector2 v = a.localToStageCoordinates(new Vector2());
            System.out.println(ind + a.getClass().getSimpleName() + " '" + a.getName() + "' @" + (int) v.x + "," + (int) v.y + " " + (int) a.getWidth() + "x" + (int) a.getHeight()
                + (a.getListeners().size > 0 ? " L:" + a.getListeners().first().getClass().getSimpleName() : ""));
            if (a instanceof Group) dump((Group) a, ind + "  ");
        }
    }
}
