/*
 * Drives the whole game under Robolectric through a Phone and checks its Android jobs: the exit
 * dialog on back, the name dialog with its checks and save, an order sent to the billing Purchase
 * object, purchases left pending in the "zx" preferences, the background service and its daily
 * notification, the channel read from config.ini, and events written under both analytics log
 * tags. Most tests begin with freshStart, which runs frames until the Config screen shows;
 * toMainMap then clears a new player's menus. Static game state (Flags, PaymentManager.purchase,
 * the security manager) is shared by the tests, so tests that change it put it back in finally
 * blocks.
 */
package com.sg.branodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.StageProgress;
import com.sg.a.b.stage.Config;
import com.sg.a.b.stage.Flags;
import com.sg.a.b.stage.MenuShopJobsTest;
import com.sg.belnerel.GameContext;
import com.sg.branodor.notification.BgService;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {

    @Test
    public void backOnTheMainMapOpensTheExitDialog() throws Exception {
        Phone phone = freshStart();
        // NoExit refuses System.exit and counts the calls, so the dialog's buttons can end the app
        // without stopping the test's JVM.
        NoExit exits = new NoExit();
        System.setSecurityManager(exits);
        try {
            phone.back();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog's message and both button texts are compared literally.
            assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
            assertEquals("进入论坛", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
            assertEquals("退出游戏", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
            // The positive button must both open the URI below and call System.exit, which makes
            // the count 1.
            click(phone, dialog, AlertDialog.BUTTON_POSITIVE);
            assertEquals(Uri.parse("http://bbs.anzhi.com"), shadowOf(phone.activity()).getNextStartedActivity().getData());
            assertEquals(1, exits.count);
            // The refused exit leaves the game running, so a second back builds a new dialog
            // instead of showing the old one.
            phone.back();
            AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
            assertNotEquals(dialog, again);
            // The negative button exits too: the count reaches 2 and the activity is finishing.
            click(phone, again, AlertDialog.BUTTON_NEGATIVE);
            assertEquals(2, exits.count);
            assertTrue(phone.activity().isFinishing());
        } finally {
            // Put back even when an assertion fails, so later tests are not run with exits
            // refused.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void nameFrameOpensTheNameDialogWhichChecksAndSavesTheName() throws Exception {
        Phone phone = freshStart();
        phone.tap(phone.find("no_head")); // first page of the name menu: on to the name page
        MenuShopJobsTest.ready(phone, () -> MenuShopJobsTest.shown("no_head"));
        // The name frame's screen pixel on the 848x480 surface, y from the top.
        phone.tap(424, 315); // the name frame
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        // The dialog opens filled in with the name held in the save.
        assertEquals(GameContext.gameData.getPlayerName(), input.getText().toString());
        // Each row pairs a refused input with the toast text it must raise: an empty name, one
        // with a space, and a 12-letter name.
        String[][] refused = {{"", "请输入名称"}, {"ab c", "名称不合法"}, {"abcdefghijkl", "名称过长。"}};
        for (String[] name : refused) {
            input.setText(name[0]);
            click(phone, dialog, AlertDialog.BUTTON_POSITIVE);
            assertEquals(name[1], ShadowToast.getTextOfLatestToast());
            // After a refused name the dialog is still attached to its window, so the player can
            // try again.
            assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());
        }
        click(phone, dialog, AlertDialog.BUTTON_NEGATIVE); // random name
        String name = input.getText().toString();
        // The random name must have replaced the last refused text in the field.
        assertNotEquals("abcdefghijkl", name);
        click(phone, dialog, AlertDialog.BUTTON_POSITIVE);
        // An accepted name closes the dialog.
        assertFalse(dialog.getWindow().getDecorView().isAttachedToWindow());
        assertEquals(name, GameContext.gameData.getPlayerName());
        File save = new File(phone.activity().getFilesDir(), "sg_game_branodor0");
        // ISO-8859-1 maps every byte to one char, so the whole save file decodes without error
        // before it is searched for the name.
        assertTrue(new String(Files.readAllBytes(save.toPath()), StandardCharsets.ISO_8859_1).contains(name));
        // The new name must also show as a Label somewhere in the stage's actor tree.
        assertNotNull(label(SceneManager.getStage().getRoot(), name));
    }

    @Test
    public void buyingAnOfferAsksThePlatformToPay() throws Exception {
        // The shadowed TelephonyManager lets the test set the subscriber id and SIM state that the
        // game reads before it orders.
        TelephonyManager sim = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(sim).setSubscriberId("460001234567890"); // China Mobile
        Phone phone = toMainMap(freshStart());
        int gems = GameContext.gameData.getGems();
        phone.tap(765, 415); // the treasure button ("activeValueMode"), without keys: the key offer
        MenuShopJobsTest.ready(phone, () -> phone.find("yes"));
        // The default Purchase answers BILLING_UNAVAILABLE once initialised, and the IAPListener
        // tag logs that status code.
        buy(phone); // the billing stand-in answers unpaid
        assertTrue(ShadowLog.getLogsForTag("IAPListener").stream()
                .anyMatch(l -> l.msg.equals("billing finish, status code = " + Purchase.BILLING_UNAVAILABLE)));
        // With no SIM the order is refused with exactly one toast.
        shadowOf(sim).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        int toasts = ShadowToast.shownToastCount();
        buy(phone);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        shadowOf(sim).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(sim).setSubscriberId("460031234567890"); // another operator
        buy(phone);
        // A second subscriber id also ends in a toast, with the failure text checked below, and
        // the gems stay as they were.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(gems, GameContext.gameData.getGems());
        shadowOf(sim).setSubscriberId("460001234567890");
        // PaidPurchase answers with code 102 at once; the default instance is restored in finally
        // so the other tests order against it again.
        PaymentManager.purchase = new PaidPurchase();
        try {
            buy(phone);
        } finally {
            PaymentManager.purchase = Purchase.getInstance();
        }
        // The reward text must start with the gems gained, worked out as a difference: going from
        // 0 to 20 gives a text that starts with 20 and the unit.
        assertTrue(StageProgress.rewardTexts[StageProgress.index].startsWith(GameContext.gameData.getGems() - gems + "钻"));
    }

    @Test
    public void pendingPurchasesAreGrantedOnceOnEnteringTheMenu() throws Exception {
        SharedPreferences zx = RuntimeEnvironment.getApplication().getSharedPreferences("zx", 0);
        zx.edit().putString("item0", "03").commit(); // 20 diamonds, paid while the game was not running
        // The first start must grant the pending item once and empty the preferences.
        freshStart();
        assertEquals(20, GameContext.gameData.getGems());
        assertTrue(zx.getAll().isEmpty());
        // A second start finds nothing pending, so the gems stay at 20 instead of being granted
        // again.
        freshStart();
        assertEquals(20, GameContext.gameData.getGems());
    }

    @Test
    public void theServiceStartedByTheGamePostsTheDailyNotification() throws Exception {
        Phone phone = Phone.start();
        // The game starts BgService when it launches; this is the intent it used.
        Intent start = shadowOf(phone.activity()).getNextStartedService();
        assertEquals(BgService.class.getName(), start.getComponent().getClassName());
        // Building the service with that intent and running onStartCommand is what sets up its two
        // schedulers, read by reflection below.
        BgService service = Robolectric.buildService(BgService.class, start).create().startCommand(0, 1).get();
        Object noon = field(service, BgService.class, "noonScheduler");
        assertRunsDailyAt(12, 0, noon);
        // The evening scheduler is a static field, so it is read with a null owner.
        assertRunsDailyAt(19, 28, field(null, BgService.class, "eveningScheduler"));
        ((TimerTask) field(noon, noon.getClass(), "timerTask")).run(); // the noon run fires
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(nm).getNotification(0);
        assertFalse(note.tickerText.toString().isEmpty()); // the game's title, as ticker and as title
        assertEquals(note.tickerText.toString(), shadowOf(note).getContentTitle().toString());
        assertTrue(shadowOf(note).getContentText().toString().contains("免费能量"));
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
        // After boot completes the service must be started again; idling the main looper delivers
        // the broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BgService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void channelEightFromConfigIniTurnsOnTheExtras() throws Exception {
        Phone.start();
        // With the shipped config.ini the channel is 0 and both extra flags stay off.
        assertEquals(0, ChannelConfig.getChannelId()); // the shipped config.ini
        assertFalse(Flags.extraEnabled || Flags.extraRewards);
        // A temporary APK that holds only assets/data/config.ini with channel=8.
        File apk = File.createTempFile("channel8", ".apk"); // a build whose config.ini says channel 8
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/data/config.ini"));
            zip.write("channel=8\n".getBytes(StandardCharsets.US_ASCII));
        }
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        // The current APK assets are kept through the hidden AssetManager methods so finally can
        // restore them; adding the temporary APK's path makes the next start read channel=8.
        Object shipped = AssetManager.class.getMethod("getApkAssets").invoke(assets);
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        try {
            Phone.start();
            assertEquals(8, ChannelConfig.getChannelId());
            assertTrue(Flags.extraEnabled && Flags.extraRewards);
        } finally {
            // Restores the original asset set and clears both flags, which are static and would
            // otherwise carry into other tests.
            AssetManager.class.getMethod("setApkAssets", shipped.getClass(), boolean.class).invoke(assets, shipped, true);
            Flags.extraEnabled = Flags.extraRewards = false;
        }
    }

    @Test
    public void loggedEventsReachBothAnalyticsSdks() throws Exception {
        // A pending 20-diamond item, so the start logs a grant event under both tags.
        RuntimeEnvironment.getApplication().getSharedPreferences("zx", 0).edit().putString("item0", "03").commit();
        freshStart();
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The login slot of the hour: before 6 is 0, 21 and later is 6, otherwise 1 + (hour - 6) /
        // 3, so hour 14 gives 1 + 8 / 3 = 3.
        int slot = hour < 6 ? 0 : hour < 21 ? 1 + (hour - 6) / 3 : 6;
        for (String tag : new String[] {"TCAgent", "MobileAgent"}) {
            assertTrue(tag, ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals("onEvent 钻石x20")));
            // On a slot's first minute the start may have fallen in the slot before, so the slot
            // event is only required at other times.
            assertTrue(tag, now.matches("(00|06|09|12|15|18|21):00") || ShadowLog.getLogsForTag(tag).stream()
                    .anyMatch(l -> l.msg.equals("onEvent 登录时间段" + slot)));
        }
    }

    /** The game started as a new process on a new install: the menu's first entry reads the (empty) save. */
    private static Phone freshStart() throws Exception {
        // The flag is static, so it is cleared before each start so that this start loads again as
        // a new process would.
        Config.effectsLoaded = false;
        Phone phone = Phone.start();
        // Up to 3000 frames, 50 s of device time, to reach the Config screen, then 30 frames for
        // the menu's first entry.
        assertTrue(phone.waitFor(Config.class, 3000));
        phone.frames(30);
        return phone;
    }

    /** Closes the name menu and takes the daily award that a new player's first entry shows. */
    private static Phone toMainMap(Phone phone) {
        phone.tap(phone.find("no_head"));
        MenuShopJobsTest.ready(phone, () -> MenuShopJobsTest.shown("no_head"));
        phone.tap(397, 388); // the name page's close button
        MenuShopJobsTest.ready(phone, () -> phone.find("getAward"));
        // A new player's first entry shows the daily award, which has to be taken before the main
        // map's storyMode button appears.
        phone.tap(phone.find("getAward"));
        MenuShopJobsTest.ready(phone, () -> phone.find("storyMode"));
        return phone;
    }

    private static void buy(Phone phone) {
        phone.tap(phone.find("yes"));
        // Five frames let the order and its listener callback run before the check.
        phone.frames(5);
        // StageProgress.ready must hold after each order, whether it was paid or not.
        assertTrue(StageProgress.ready);
    }

    private static void click(Phone phone, AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // A frame after the click lets the game act on the button; when that calls System.exit,
        // NoExit's SecurityException comes out of this frame.
        try {
            phone.frames(1);
        } catch (SecurityException e) {
            phone.frames(1); // System.exit refused: the app ends here on a phone
        }
    }

    private static void assertRunsDailyAt(int hour, int minute, Object scheduler) throws Exception {
        TimerTask task = (TimerTask) field(scheduler, scheduler.getClass(), "timerTask");
        Calendar next = Calendar.getInstance();
        // scheduledExecutionTime is the task's latest scheduled run, and one day later is its next
        // run: 12:00 today gives 12:00 tomorrow, which must lie after now.
        next.setTimeInMillis(task.scheduledExecutionTime() + 24 * 60 * 60 * 1000L);
        assertEquals(hour, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, next.get(Calendar.MINUTE));
        assertTrue(next.getTimeInMillis() > System.currentTimeMillis());
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        // Reads a private field by reflection; owner is null for a static field.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static Label label(Group group, String text) {
        for (Actor a : group.getChildren()) {
            // Depth-first search: a matching Label is returned at once, otherwise a Group is
            // searched, so the first match in child order wins.
            Label found = a instanceof Label && ((Label) a).getText().toString().equals(text) ? (Label) a
                    : a instanceof Group ? label((Group) a, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Stands in for the phone's process end: System.exit is refused and counted. */
    private static final class NoExit extends SecurityManager {
        /**
         * How many times System.exit was called while this manager was installed.
         */
        int count;

        /**
         * Allows every other permission, including the setSecurityManager(null) that ends each
         * test that installs it.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // Counts and then throws, so the exit never happens and the status shows in the
            // exception message.
            count++;
            throw new SecurityException("exit " + status);
        }
    }

    /** The billing SDK as it answers a paid order; only this test puts it in place. */
    private static final class PaidPurchase extends Purchase {
        @Override
        public String order(Context context, String payCode, OnPurchaseListener listener) {
            // Answers code 102, which the Purchase class lists among its success codes, with an
            // empty map, whether or not init ran.
            listener.onBillingFinish(102, new HashMap());
            return null;
        }
    }
}
