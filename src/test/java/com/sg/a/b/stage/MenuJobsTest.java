package com.sg.a.b.stage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.a.a.reward.StageProgress;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.GameSave;
import com.sg.belnerel.ImageActor;
import java.lang.reflect.Field;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import phone.Phone;

/** The menu's features from the start, one test per job, each reached by taps from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    /** Starts the game to the main map: a first start asks for a head icon and a name, a new day brings the award. */
    private static Phone menu() throws Exception {
        Phone phone = Phone.start();
        assertTrue(phone.waitFor(Config.class, 3000));
        phone.frames(60);
        for (int i = 0; i < 2 && shown("no_head") != null; i++) {
            phone.tap(shown("no_head"));
            phone.frames(60);
        }
        if (shown("getAward") != null) {
            phone.tap(shown("getAward"));
            phone.frames(60);
        }
        // the game left on the story map opens there again: BACK leads to the main map
        if (Config.mode != 0) {
            phone.back();
            phone.frames(60);
        }
        return phone;
    }

    /** A cold start: a new process has none of the statics the last one filled, so the menu reads the save file again. */
    private static Phone restart() throws Exception {
        return MenuShopJobsTest.closePopups(reopen());
    }

    /** The game started again on the same day, its popups still shown. */
    private static Phone reopen() throws Exception {
        Config.effectsLoaded = false;
        GameContext.achievements.clear();
        SoundPlayer.playOn();
        Config.instance.dropped = false;
        Config.mode = 0;
        return menu();
    }

    /** From the main map to the story map with its top bar. */
    private static void storyMap(Phone phone) {
        phone.tap(phone.find("storyMode"));
        phone.frames(400);
    }

    /** The actor of this name that is on screen, or null. */
    static Actor shown(String name) {
        return shown(SceneManager.getStage().getRoot(), name);
    }

    private static Actor shown(Group group, String name) {
        for (Actor a : group.getChildren()) {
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

    /** Taps a button at (x, y) within it: where the badges beside it leave it uncovered. */
    private static void tapAt(Phone phone, Actor button, float x, float y) {
        Vector2 p = button.localToStageCoordinates(new Vector2(x, y));
        phone.tap(Math.round(p.x), Math.round(p.y));
    }

    /** The top bar's touch area of this name: added after its "+" button, it is the one a finger reaches. */
    static Actor area(String name) {
        Actor found = null;
        for (Actor a : Config.gameStage.getChildren()) {
            if (name.equals(a.getName())) {
                found = a;
            }
        }
        return found;
    }

    /** The label on stage whose text starts with this, or null. */
    static Label label(Group group, String text) {
        for (Actor a : group.getChildren()) {
            if (a instanceof Label && ((Label) a).getText().toString().startsWith(text)) {
                return (Label) a;
            }
            Label found = a instanceof Group ? label((Group) a, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Label label(String text) {
        return label(SceneManager.getStage().getRoot(), text);
    }

    private static GameSave save() {
        return GameContext.gameData;
    }

    /** The region the settings panel's left control mark shows. */
    private static String controlMark() {
        for (Actor a : Config.instance.bottomPanel2.getChildren()) {
            if (a instanceof ImageActor && a.getX() == 352 && a.getY() == 308) {
                return ((AtlasRegion) ((ImageActor) a).getRegion()).name;
            }
        }
        return null;
    }

    /** Sets the save's energy time stamp to this many seconds ago, with a full interval left on the saved countdown. */
    private static void stampEnergy(int secondsAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.SECOND, -secondsAgo);
        save().setLastYear(c.get(Calendar.YEAR));
        save().setLastMonth(c.get(Calendar.MONTH) + 1);
        save().setLastDay(c.get(Calendar.DAY_OF_MONTH));
        save().setBonusHour(c.get(Calendar.HOUR_OF_DAY));
        save().setBonusMinute(c.get(Calendar.MINUTE));
        save().setBonusSecond(c.get(Calendar.SECOND));
        save().setTimerMinute(10);
        save().setTimerSecond(0);
        SaveManager.saveRecord(save());
    }

    /** Taps the offer's buy button: the platform is asked to pay (unpaid: its failure toast) and nothing is granted. */
    private static void buyUnpaid(Phone phone, int index) {
        int toasts = ShadowToast.shownToastCount();
        int gems = save().getGems();
        int coins = save().getCoins();
        phone.tap(shown("yes"));
        phone.frames(10);
        assertEquals(index, StageProgress.index);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("\u652f\u4ed8\u5931\u8d25", ShadowToast.getTextOfLatestToast());
        assertEquals(gems, save().getGems());
        assertEquals(coins, save().getCoins());
        phone.tap(shown("no"));
        phone.frames(40);
        assertNull(shown("no"));
    }

    @Test
    public void dailyLoginAward() throws Exception {
        menu();
        // last login yesterday on day 1 of the streak: today's first entry offers day 2, 30 gems
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        save().setLoginYear(yesterday.get(Calendar.YEAR));
        save().setLoginMonth(yesterday.get(Calendar.MONTH) + 1);
        save().setLoginDay(yesterday.get(Calendar.DAY_OF_MONTH));
        save().setLoginStreak(1);
        int gems = save().getGems();
        Phone phone = Phone.start();
        assertTrue(phone.waitFor(Config.class, 3000));
        phone.until(() -> shown("getAward") != null, 600);
        assertNotNull(shown("getAward"));
        assertEquals(2, save().getLoginStreak());
        assertEquals(gems + 30, save().getGems());
        phone.tap(shown("getAward"));
        phone.until(() -> shown("getAward") == null, 600);
        assertNull(shown("getAward"));
        assertNotNull(shown("storyMode"));
        // the same day again: no award
        phone = Phone.start();
        assertTrue(phone.waitFor(Config.class, 3000));
        phone.frames(60);
        assertNull(shown("getAward"));
        assertEquals(gems + 30, save().getGems());
    }

    @Test
    public void topBar() throws Exception {
        Phone phone = menu();
        storyMap(phone);
        Config menu = Config.instance;
        assertEquals(save().getEnergy(), menu.limitNumber.getValue());
        assertEquals(save().getCoins(), menu.coinLabel.getValue());
        assertEquals(save().getGems(), menu.gemLabel.getValue());
        // each "+" opens the offer over the shop's page of its currency: energy, gold, gems
        String[] plus = {"poweradd", "goldadd", "diamonddd"};
        float[] page = {0, -390, -780};
        for (int i = 0; i < plus.length; i++) {
            phone.tap(area(plus[i]));
            phone.frames(60);
            assertNotNull(shown("yes"));
            assertEquals(page[i], menu.pageGroup.getX(), 0.01f);
            phone.tap(shown("no"));
            phone.frames(40);
            assertNull(shown("no"));
        }
    }

    @Test
    public void energy() throws Exception {
        menu();
        // 25 minutes away with 1 energy: two whole 10-minute intervals
        save().setEnergy(1);
        stampEnergy(25 * 60);
        Phone phone = restart();
        assertEquals(3, save().getEnergy());
        storyMap(phone);
        assertEquals(3, Config.instance.limitNumber.getValue());
        int minutes = Config.playerData.getClock().getMinutes();
        assertTrue(minutes == 4 || minutes == 5);
        // 25 minutes away with 2 minutes left on the countdown: three intervals, 7 minutes left of the next
        save().setEnergy(1);
        stampEnergy(25 * 60);
        save().setTimerMinute(2);
        SaveManager.saveRecord(save());
        restart();
        assertEquals(4, save().getEnergy());
        minutes = Config.playerData.getClock().getMinutes();
        assertTrue(minutes == 6 || minutes == 7);
        // thirty days away: capped at 5, the countdown stops and the bar shows MAX
        stampEnergy(30 * 86400);
        phone = restart();
        assertEquals(5, save().getEnergy());
        storyMap(phone);
        assertEquals(5, Config.instance.limitNumber.getValue());
        assertTrue(Config.instance.completeIcon.isVisible());
    }

    @Test
    public void settings() throws Exception {
        Phone phone = menu();
        phone.tap(phone.find("setUpMode"));
        MenuShopJobsTest.ready(phone, () -> shown("caozuo"));
        boolean sound = save().isSoundOn(), hints = save().isHintsOn(), vibrate = save().isVibrateOn(),
                music = save().isMusicOn(), auto = save().isAutoFire();
        String mark = controlMark();
        for (String button : new String[] {"button1", "button2", "button3", "button4", "caozuo"}) {
            phone.tap(shown(button));
            phone.frames(5);
        }
        assertEquals(!sound, save().isSoundOn());
        assertEquals(!sound, soundPlayerOn());
        assertEquals(!hints, save().isHintsOn());
        assertEquals(!vibrate, save().isVibrateOn());
        assertEquals(!music, save().isMusicOn());
        assertEquals(!auto, save().isAutoFire());
        String toggledMark = controlMark();
        assertFalse(mark.equals(toggledMark));
        float[] knobs = {shown("button1").getX(), shown("button2").getX(), shown("button3").getX(), shown("button4").getX()};
        phone.tap(shown("yes"));
        phone.until(() -> shown("caozuo") == null, 600);
        assertNull(shown("caozuo"));
        assertNotNull(shown("storyMode"));
        // the choices are found again after a restart
        phone = restart();
        assertEquals(!sound, save().isSoundOn());
        assertEquals(!sound, soundPlayerOn());
        assertEquals(!hints, save().isHintsOn());
        assertEquals(!vibrate, save().isVibrateOn());
        assertEquals(!music, save().isMusicOn());
        assertEquals(!auto, save().isAutoFire());
        phone.tap(phone.find("setUpMode"));
        MenuShopJobsTest.ready(phone, () -> shown("caozuo"));
        assertArrayEquals(knobs, new float[] {shown("button1").getX(), shown("button2").getX(), shown("button3").getX(),
                shown("button4").getX()}, 0.01f);
        assertEquals(toggledMark, controlMark());
        // and switched back
        for (String button : new String[] {"button1", "button2", "button3", "button4", "caozuo"}) {
            phone.tap(shown(button));
            phone.frames(5);
        }
        assertEquals(sound, save().isSoundOn());
        assertEquals(sound, soundPlayerOn());
        assertEquals(music, save().isMusicOn());
        assertEquals(mark, controlMark());
        phone.tap(shown("yes"));
        phone.frames(40);
    }

    private static boolean soundPlayerOn() throws Exception {
        Field f = SoundPlayer.class.getDeclaredField("soundOn");
        f.setAccessible(true);
        return f.getBoolean(null);
    }

    @Test
    public void helpAndMoreGames() throws Exception {
        Phone phone = menu();
        phone.tap(phone.find("helpButton"));
        MenuShopJobsTest.ready(phone, () -> shown("about"));
        // the help page first; the tabs swap it for the about page and back
        Label help = label("\u4e0b\u94f2");
        assertTrue(help.isVisible());
        assertNull(shown("help"));
        phone.tap(shown("about"));
        phone.frames(5);
        assertFalse(help.isVisible());
        assertNull(shown("about"));
        phone.tap(shown("help"));
        phone.frames(5);
        assertTrue(help.isVisible());
        phone.tap(shown("back"));
        phone.until(() -> shown("about") == null, 600);
        assertNull(shown("about"));
        // the more-games pages: they show on entering the menu once the day's award is taken
        // (each test has its own files: the save this process holds is written for the next one)
        SaveManager.saveRecord(save());
        phone = reopen();
        Group pages = Config.instance.morePages;
        Actor next = ((Group) pages.getParent()).findActor("yes");
        for (float x : new float[] {-848, -1696, 0}) {
            phone.tap(next);
            phone.frames(5);
            assertEquals(x, pages.getX(), 0.01f);
        }
        phone.tap(((Group) pages.getParent()).findActor("no"));
        phone.until(() -> pages.getStage() == null, 600);
        assertNull(pages.getStage());
        MenuShopJobsTest.closePopups(phone);
        // the new-year reward was claimed there: a later start pays it no more
        int coins = save().getCoins();
        phone = restart();
        assertEquals(coins, save().getCoins());
        phone.tap(phone.find("helpButton"));
        MenuShopJobsTest.ready(phone, () -> shown("about"));
        assertNotNull(shown("about"));
        phone.tap(shown("back"));
        phone.frames(40);
    }

    @Test
    public void activationCode() throws Exception {
        Phone phone = menu();
        int[] unlocks = save().getUnlocks().clone();
        phone.tap(phone.find("codeButton"));
        phone.frames(5);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        EditText input = edit(prompt.getWindow().getDecorView());
        input.setText("WRONG-CODE");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.frames(5);
        assertNotNull(label("\u6fc0\u6d3b\u7801\u4e0d\u6b63\u786e"));
        assertArrayEquals(unlocks, save().getUnlocks());
    }

    private static EditText edit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void rankList() throws Exception {
        Phone phone = menu();
        phone.tap(phone.find("listButton"));
        MenuShopJobsTest.ready(phone, () -> shown("quit"));
        for (String name : Config.namesA) {
            assertNotNull(label(name));
        }
        assertNotNull(label(save().getPlayerName()));
        phone.tap(shown("quit"));
        phone.until(() -> shown("quit") == null, 600);
        assertNull(shown("quit"));
        assertNotNull(shown("storyMode"));
    }

    @Test
    public void tasksAndAchievements() throws Exception {
        Phone phone = menu();
        storyMap(phone);
        // the task: run 1100 m; not done, its button refuses the claim
        phone.tap(area("mainQuset"));
        phone.frames(40);
        int coins = save().getCoins(), shields = save().getShields();
        int quest = RewardPanel.instance.currentLevel;
        ButtonActor get = (ButtonActor) shown("getButton");
        assertEquals(Touchable.disabled, get.getTouchable());
        phone.tap(get);
        phone.frames(200);
        assertEquals(coins, save().getCoins());
        assertEquals(quest, RewardPanel.instance.currentLevel);
        phone.tap(shown("goButton"));
        phone.frames(40);
        assertNull(shown("getButton"));
        // ... done after a run of 1100 m: claimed once, 100 gold and 5 shields
        Field distance = GameSave.class.getDeclaredField("distance");
        distance.setAccessible(true);
        distance.setInt(save(), 1100);
        phone.tap(area("mainQuset"));
        phone.frames(40);
        get = (ButtonActor) shown("getButton");
        assertEquals(Touchable.enabled, get.getTouchable());
        phone.tap(get);
        phone.frames(200);
        assertEquals(coins + 100, save().getCoins());
        assertEquals(shields + 5, save().getShields());
        assertEquals(quest + 1, save().getCurrentStage());
        assertEquals(Touchable.disabled, shown("getButton").getTouchable());
        phone.tap(shown("goButton"));
        phone.frames(40);
        phone.back();
        phone.frames(60);
        // achievements, open once a stage is cleared: five logins reach "Goal 12", not yet "Goal 41" (20); stat 12 "Goal 13"
        save().getUnlocks()[1] = 1;
        save().getAchievementStats()[11] = 5;
        save().getAchievementStats()[12] = 5;
        phone = Phone.start();
        assertTrue(phone.waitFor(Config.class, 3000));
        phone.frames(60);
        tapAt(phone, phone.find("achievementMode"), 10, 18);
        phone.frames(40);
        assertTrue(claimable().contains(12));
        assertFalse(claimable().contains(41));
        assertNotNull(label("\u5b8c\u6210\u5ea6:25%"));
        int gems = save().getGems();
        coins = save().getCoins();
        phone.tap(claimButton(12));
        phone.frames(10);
        assertEquals(2, save().achievementStates()[12]);
        assertFalse(claimable().contains(12));
        assertEquals(gems + 10, save().getGems());
        assertTrue(phone.until(() -> !Config.instance.detailLayer.hasActions(), 300));
        phone.tap(claimButton(13));
        phone.frames(10);
        assertEquals(coins + 100, save().getCoins());
        assertEquals(gems + 10, save().getGems());
        phone.tap(shown("back"));
        phone.frames(40);
        tapAt(phone, phone.find("achievementMode"), 10, 18);
        phone.frames(40);
        assertFalse(claimable().contains(12) || claimable().contains(13));
        assertEquals(1, save().achievementStates()[41]);
        phone.tap(shown("back"));
        phone.frames(40);
    }

    /** The claim buttons the achievement list shows, by achievement id. */
    private static java.util.Map<Integer, ButtonActor> claims() {
        java.util.Map<Integer, ButtonActor> claims = new java.util.HashMap<>();
        for (Actor a : Config.instance.detailLayer.getChildren()) {
            for (Object l : a.getListeners()) {
                if (l instanceof RewardClickListener) {
                    claims.put(((RewardClickListener) l).rewardData.getIndex(), (ButtonActor) a);
                }
            }
        }
        return claims;
    }

    private static java.util.Set<Integer> claimable() {
        return claims().keySet();
    }

    /** The achievement's claim button, the list scrolled to bring it into view as a drag would. */
    private static ButtonActor claimButton(int id) {
        ButtonActor claim = claims().get(id);
        Config.instance.detailLayer.setY(300 - claim.getY());
        return claim;
    }

    @Test
    public void offers() throws Exception {
        Phone phone = menu();
        // the key shop on the main map (no keys): the offer popup
        assertEquals(0, save().getKeys());
        tapAt(phone, phone.find("activeValueMode"), 45, 4);
        phone.frames(40);
        buyUnpaid(phone, 11);
        storyMap(phone);
        // the luxury pack
        phone.tap(shown("haohualibao"));
        phone.frames(60);
        buyUnpaid(phone, 8);
        assertNotNull(shown("haohualibao"));
        // the trial pack
        phone.tap(shown("tiyanlibao"));
        phone.frames(60);
        buyUnpaid(phone, 28);
        assertNotNull(shown("tiyanlibao"));
        assertNotNull(shown("haohualibao"));
        // the "+" offer, and the gift card of the shop under it
        phone.tap(area("poweradd"));
        phone.frames(60);
        buyUnpaid(phone, 7);
        int toasts = ShadowToast.shownToastCount();
        for (Actor a : Config.instance.backGroup.getChildren()) {
            if (a instanceof ButtonActor && "yes0".equals(a.getName())) {
                phone.tap(a);
            }
        }
        phone.frames(10);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(7, StageProgress.index);
    }

    /** Whether an image of this group shows the region of this name. */
    private static boolean showsRegion(Group group, String name) {
        for (Actor a : group.getChildren())
            if (a instanceof ImageActor && ((ImageActor) a).getRegion() instanceof AtlasRegion
                    && name.equals(((AtlasRegion) ((ImageActor) a).getRegion()).name)
                    || a instanceof Group && showsRegion((Group) a, name)) return true;
        return false;
    }

    @Test
    public void sideOffer() throws Exception {
        // the side offer bought with gems is revealed, marked bought and not offered again
        Phone phone = RunJobsTest.menu();
        int offer = Config.dailyTaskState, price = offer == 4 ? 240 : 320, other = 560 - price;
        MenuShopJobsTest.bossPopup(phone);
        save().setGems(639);
        phone.tap(388, 370);
        assertTrue(phone.until(() -> showsRegion(SceneManager.getStage().getRoot(), offer == 4 ? "beiliyaImg" : "lionImg"), 300));
        assertEquals(639 - price, save().getGems());
        assertTrue(offer == 4 ? save().isOfferFourBought() : save().isOfferFiveBought());
        assertTrue(offer == 4 ? save().isThirdHeroUnlocked() : save().isThirdPetUnlocked());
        assertEquals(0, Config.dailyTaskState);
        // the next start offers the other one; a gem short, nothing is taken or unlocked
        phone = restart();
        assertEquals(9 - offer, Config.dailyTaskState);
        MenuShopJobsTest.bossPopup(phone);
        save().setGems(other - 1);
        phone.tap(388, 370);
        assertTrue(phone.until(() -> shown("no") != null, 300));
        assertEquals(other - 1, save().getGems());
        assertFalse(offer == 4 ? save().isOfferFiveBought() : save().isOfferFourBought());
        assertFalse(offer == 4 ? save().isThirdPetUnlocked() : save().isThirdHeroUnlocked());
        // the bought role or mount shows unlocked in its panel: its upgrade, no buy button
        phone = restart();
        save().getUnlockFlags()[2] = 1;
        MenuShopJobsTest.press(phone, "storyMode");
        MenuShopJobsTest.press(phone, offer == 4 ? "character" : "car");
        for (int role = 0; role <= 2; role++) {
            int r = role;
            boolean owned = role == 2;
            assertTrue(phone.until(() -> PagedView.instance != null && PagedView.instance.selectedRole == r
                    && Math.abs(PagedView.instance.roleGroup.getX()) < 1 && !PagedView.instance.roleGroup.hasActions()
                    && SceneManager.getStage().hit(400, 250, true) != null
                    && SceneManager.getStage().hit(400, 250, true).getParent() == PagedView.instance.roleGroup
                    && (r == 0 || (shown("buyButton") == null) == owned && (shown("upButton") != null) == owned), 600));
            // the right arrow, once it takes touches, pages to the next one
            phone.tap(400, 250);
        }
    }

    /** Whether the button of this name is on screen in its full size (its dialog has opened). */
    private static boolean settled(String name) {
        return shown(name) != null && shown(name).getParent().getScaleX() == 1;
    }

    /** Waits for a guide other than the last one to show, taps its button and gives its group. */
    static Group nextGuide(Phone phone, Group last) {
        assertTrue(phone.until(() -> Config.instance.guideGroup != last
                && Config.instance.guideGroup.getStage() == SceneManager.getStage(), 300));
        Group guide = Config.instance.guideGroup;
        phone.tap(guide.findActor("button"));
        return guide;
    }

    @Test
    public void unlockGuides() throws Exception {
        // after a restart, stage 11 won: back on the map it tells of the PK mode unlocked and guides to it
        Phone phone = RunJobsTest.menu();
        for (int i = 0; i < 11; i++) save().getStageClears()[i] = 1;
        save().getChapterStars()[1] = 1;
        save().setBoostCount(1);
        ((BattleResultScreen) com.sg.brironor.GameMain.introScreen).distanceTraveled = 110;
        RunJobsTest.enterLevel(phone, 11);
        assertTrue(phone.until(() -> settled("queding"), 6000));
        MenuShopJobsTest.press(phone, "queding");
        assertTrue(phone.until(() -> shown("box1") != null, 600));
        MenuShopJobsTest.press(phone, "box1");
        assertTrue(phone.until(() -> shown("sure") != null, 600));
        MenuShopJobsTest.press(phone, "sure");
        assertTrue(phone.waitFor(Config.class, 3000));
        assertTrue(phone.until(() -> settled("yes"), 1200));
        assertEquals(1, save().getUnlocks()[7]);
        Group guide = Config.instance.guideGroup;
        phone.tap(shown("yes"));
        // the PK guide, the reward it leads to, then the map's "more games" pages
        nextGuide(phone, nextGuide(phone, nextGuide(phone, guide)));
        assertTrue(phone.until(() -> Config.instance.morePages != null && Config.instance.morePages.getStage() != null
                && shown("no") != null, 300));
        // closed, they leave the main map free: its PK button takes the touch
        phone.tap(shown("no"));
        assertTrue(phone.until(() -> Config.instance.morePages.getStage() == null, 300));
        Actor pk = shown("pk");
        Vector2 p = pk.localToStageCoordinates(new Vector2(pk.getWidth() / 2, pk.getHeight() / 2));
        assertEquals(pk, SceneManager.getStage().hit(p.x, p.y, true));
        // the tests after this one start from a new player's save, as a cold start reads it
        Config.effectsLoaded = false;
    }

    @Test
    public void unlockGuidesOfEachStage() throws Exception {
        // per stage won: the guides its unlock notice leads through, then the button it unlocked and the state it opens
        int[][] stages = {{1, 2, 6}, {2, 2, 3}, {3, 4, 0}, {5, 2, 4}, {6, 2, 0}};
        String[] buttons = {"achievement", "character", null, "pet", null};
        for (int s = 0; s < stages.length; s++) {
            int[] stage = stages[s];
            Phone phone = RunJobsTest.menu();
            for (int i = 0; i < stage[0]; i++) save().getStageClears()[i] = 1;
            save().setBoostCount(1);
            ((BattleResultScreen) com.sg.brironor.GameMain.introScreen).distanceTraveled = 110;
            RunJobsTest.enterLevel(phone, stage[0]);
            // stage 5's boss falls at once, the hero runs on to the level's end
            if (BattleResultScreen.bossMoveAnim != null) BattleResultScreen.bossMoveAnim.setHp(0);
            for (int f = 0; f < 20000 && shown("queding") == null; f++) RunJobsTest.run(phone, 1);
            assertTrue(phone.until(() -> settled("queding"), 600));
            MenuShopJobsTest.press(phone, "queding");
            MenuShopJobsTest.press(phone, "box1");
            MenuShopJobsTest.press(phone, "sure");
            assertTrue(phone.waitFor(Config.class, 3000));
            assertTrue(phone.until(() -> settled("yes"), 1200));
            Group guide = Config.instance.guideGroup;
            phone.tap(shown("yes"));
            for (int i = 0; i < stage[1]; i++) guide = nextGuide(phone, guide);
            // the last guide is taken off a free menu, or the run it leads to starts
            Group last = guide;
            assertTrue(phone.until(() -> phone.screen() instanceof BattleResultScreen || last.getStage() == null, 600));
            if (buttons[s] != null) {
                if (Config.instance.state != 1) MenuShopJobsTest.press(phone, "back");
                assertTrue(phone.until(() -> Config.instance.state == 1, 600));
                MenuShopJobsTest.press(phone, buttons[s]);
                assertTrue(phone.until(() -> Config.instance.state == stage[2], 600));
            }
        }
        // the runs of the item and challenge guides over: the challenge mode's shop sells its first item
        Phone phone = RunJobsTest.menu();
        int coins = save().getCoins();
        MenuShopJobsTest.press(phone, "challengeMode");
        MenuShopJobsTest.press(phone, "buy1");
        assertTrue(phone.until(() -> save().getCoins() < coins, 300));
        // the tests after this one start on the main map with a new player's save, as a cold start has them
        Config.mode = 0;
        Config.effectsLoaded = false;
    }

    @Test
    public void backKey() throws Exception {
        Phone phone = menu();
        storyMap(phone);
        save().getUnlocks()[1] = 1;
        // BACK closes the open panel: the achievement list over the story map
        tapAt(phone, shown("achievement"), 10, 18);
        phone.frames(40);
        assertEquals(6, Config.instance.state);
        phone.back();
        phone.until(() -> Config.instance.bottomBanner2.getStage() == null, 600);
        assertNull(Config.instance.bottomBanner2.getStage());
        assertEquals(1, Config.instance.state);
        // then from the story map to the main map
        phone.back();
        MenuShopJobsTest.ready(phone, () -> shown("storyMode"));
        assertEquals(0, Config.instance.state);
        assertNotNull(shown("storyMode"));
        // on the main map it asks the platform to quit
        phone.back();
        phone.frames(5);
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.dismiss();
    }
}
