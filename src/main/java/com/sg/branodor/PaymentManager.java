/*
 * Connects the game's purchase requests to the SMS purchase SDK. At startup onExit finds the SIM's
 * operator group and initializes the SDK only for group 0. onEnter then sets feature flags from
 * the channel id. Each request reaches onChange with a product level, which does one of three
 * things. It fails at once; or it starts an SDK order plus a thread that records the product as
 * pending when the SDK's send flag changes; or it posts the failure toast. onReset opens the
 * nickname dialog.
 */
package com.sg.branodor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.sg.a.b.stage.Flags;
import com.sg.a.b.stage.StateListener;
import com.sg.a.a.reward.StageProgress;
import com.tendcloud.tenddata.TCAgent;

import java.lang.reflect.Field;
import java.util.Iterator;

import mm.purchasesdk.Purchase;

public final class PaymentManager implements StateListener {
    private static Class payClass;
    public static Purchase purchase;
    /**
     * Product codes by level: onChange appends productCodes[level] to the app id, so level 1
     * orders "03". PendingItemStore maps a saved code back to its first matching index, so the
     * order of entries matters.
     */
    public static String[] productCodes = new String[]{"08", "03", "04", "05", "06", "", "", "02", "01", "02", "01", "02", "01", "08", "08", "08", "08", "08", "08", "08", "09", "09", "09", "03", "04", "05", "06", "08", "08", "08", "07", "02"};
    private PurchaseEventListener purchaseListener;
    /**
     * Last seen value of the SDK send flag, shared with SimStatePollThread. Once it is true, later
     * poll threads return without polling.
     */
    static boolean simReady = false;
    /**
     * The SDK's static boolean field that SimStatePollThread reads; it stays null until the
     * reflective lookup succeeds.
     */
    static Field sendField = null;
    /**
     * Operator group from findSimOperator: -1 for none, otherwise 0, 1 or 2. onExit and each
     * onChange overwrite it.
     */
    int payState;
    Thread orderThread;
    /**
     * Built from MainActivity.instance, so the activity must be set before this object is created.
     */
    InitToastHandler messageHandler = new InitToastHandler(MainActivity.instance);
    Handler uiHandler = new Handler();
    public Context context;

    public PaymentManager(Context context) {
        this.context = context;
    }

    // Returns the operator group of the SIM's IMSI prefix, or -1 if none matches or no SIM is ready.
    private int findSimOperator() {
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
        // 5 is TelephonyManager.SIM_STATE_READY; any other state means there is no usable SIM.
        if (telephonyManager.getSimState() != 5) {
            return -1;
        }
        String imsi = telephonyManager.getSubscriberId();
        if (imsi == null) {
            return -1;
        }
        // Groups are checked in order and the first prefix match wins. For example an IMSI
        // starting 46002 gives 0, and one starting 46001 gives 2.
        String[][] opIds = new String[][]{new String[]{"46000", "46002", "46007", "898600"}, new String[]{"46003", "46005"}, new String[]{"46001", "46006"}};
        for (int i = 0; i < opIds.length; i++) {
            for (String id : opIds[i]) {
                if (imsi.startsWith(id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public final void onEnter() {
        // Both flags are set before the channel is read, so they hold for every channel.
        Flags.smsEnabled = true;
        Flags.billingEnabled = true;
        ChannelConfig.loadChannelConfig();
        switch (ChannelConfig.getChannelId()) {
            // Channel 8 also turns on the extra feature and extra reward flags.
            case 8:
                Flags.extraEnabled = true;
                Flags.extraRewards = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onChange(int level) {
        // The SIM is checked again on each request, because it can change after startup.
        this.payState = findSimOperator();
        if (this.payState < 0) {
            Toast.makeText(MainActivity.instance, "支付失败", Toast.LENGTH_LONG).show();
            // With no usable SIM the request ends here, with a toast and a finished step and no
            // order.
            StageProgress.finishStep();
        } else if (this.payState == 0) {
            boolean exists = false;
            Context context = this.context;
            String packageName = context.getApplicationInfo().packageName;
            // Searches the installed packages, with signature info (64 is GET_SIGNATURES), for the
            // app's own package name. If it is not found, the step is finished without an order.
            Iterator it = ((Activity) context).getPackageManager().getInstalledPackages(64).iterator();
            while (it.hasNext()) {
                if (((PackageInfo) it.next()).packageName.equals(packageName)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                StageProgress.finishStep();
                return;
            }
            try {
                // Looks up the SDK's internal static flag by reflection so SimStatePollThread can
                // watch it. A failure only prints the trace and leaves sendField as it was.
                Class cls = Class.forName("mm.sms.purchasesdk.e");
                payClass = cls;
                Field localField = cls.getDeclaredField("b");
                sendField = localField;
                localField.setAccessible(true);
                System.out.println("sendField" + sendField);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The pay code is the app id string followed by productCodes[level]. For example
                // level 2 appends "04". Results arrive in purchaseListener.
                purchase.order(MainActivity.instance, "YOUR_APP_ID" + productCodes[level], this.purchaseListener);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Each request starts its own poll thread for its level.
            this.orderThread = new SimStatePollThread(this, level);
            this.orderThread.start();
        } else {
            // Operator groups 1 and 2 have no SDK path here; the failure toast task goes to the
            // main handler.
            MainActivity.handler.post(new OrderFailToastTask(this));
        }
    }

    @Override
    public final void onExit() {
        // Loads the saved items first, because addPendingItem and flushPendingItems depend on the
        // prefs set here.
        PendingItemStore.loadPendingItems(MainActivity.instance);
        this.payState = findSimOperator();
        switch (this.payState) {
            case 0:
                // Only group 0 enables purchase and turns trial off; the other groups leave both
                // flags unchanged.
                Flags.purchaseEnabled = true;
                Flags.trialEnabled = false;
                this.purchaseListener = new PurchaseEventListener(MainActivity.instance, this.messageHandler);
                purchase = Purchase.getInstance();
                try {
                    // Each SDK call is caught on its own, so init still runs if setAppInfo throws.
                    purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    purchase.init(MainActivity.instance, this.purchaseListener);
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }
            default:
                break;
        }
        // Runs for every operator group, including when there is no SIM.
        TCAgent.init(MainActivity.instance);
    }

    @Override
    public final void onReset() {
        // uiHandler was bound to the thread that built this manager, onCreate's thread, so the
        // dialog is built there.
        this.uiHandler.post(new NameDialogTask(this));
    }
}
