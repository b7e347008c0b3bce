/*
 * Starts the game: it turns on crash reporting, launches GameMain under libGDX, installs the
 * bridge and hook the game calls back into, starts a background service and runs payment setup.
 * The static instance, payment and handler fields are shared by the other classes here. instance
 * and payment must be set in onCreate before any dialog, order or bridge call runs.
 */
package com.sg.branodor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chinaMobile.MobileAgent;
import com.sg.branodor.notification.BgService;
import com.sg.brironor.GameMain;
import com.sg.a.b.stage.Config;
import com.sg.a.b.stage.StateListener;
import com.tendcloud.tenddata.TCAgent;

public class MainActivity extends AndroidApplication {
    static MainActivity instance;
    static StateListener payment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.setReportUncaughtExceptions(true);
        MobileAgent.setAutoListenCrash(true);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Must be set before PaymentManager is built, because its constructor creates a toast
        // handler from MainActivity.instance.
        instance = this;
        initialize(new GameMain(), config);
        GameMain.currentStage = new PlatformBridge(instance);
        Config.activityHook = new ActivityBinding(this);
        startService(new Intent(instance, BgService.class));
        payment = new PaymentManager(instance);
        // onExit runs first: it loads pending items, picks the SIM operator group and initializes
        // billing. onEnter then sets feature flags from the channel config.
        payment.onExit();
        payment.onEnter();
    }

    @Override
    protected void onPause() {
        TCAgent.onPause(instance);
        super.onPause();
        MobileAgent.onPause(instance);
    }

    @Override
    protected void onResume() {
        TCAgent.onResume(instance);
        super.onResume();
        MobileAgent.onResume(instance);
    }

    /**
     * Every payment request from the game arrives here as message 0 and is passed on to
     * payment.onChange.
     */
    public static Handler handler = new OrderMessageHandler();
}
