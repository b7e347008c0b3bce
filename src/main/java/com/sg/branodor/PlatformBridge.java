/*
 * Implements the game's PlatformCallback by sending each request to the Android side. Exit and
 * payment requests go through MainActivity.handler, and pending items go to PendingItemStore.
 * Events go to both analytics agents, and the name dialog to the payment manager's onReset.
 */
package com.sg.branodor;

import android.content.Context;

import com.chinaMobile.MobileAgent;
import com.sg.brironor.core.reward.PlatformCallback;
import com.tendcloud.tenddata.TCAgent;

public final class PlatformBridge implements PlatformCallback {
    public Context context;

    public PlatformBridge(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void showExitDialog() {
        MainActivity.handler.post(new ExitDialogTask(this));
    }

    @Override
    public final void requestPayment(int level) {
        // The level travels as the obj of message 0, which OrderMessageHandler unboxes and passes
        // to onChange.
        MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(0, Integer.valueOf(level)));
    }

    @Override
    public final void flushPendingItems() {
        PendingItemStore.flushPendingItems();
    }

    @Override
    public final void logEvent(String eventId) {
        TCAgent.onEvent(MainActivity.instance, eventId);
        MobileAgent.onEvent(MainActivity.instance, eventId);
    }

    @Override
    public final void showNameDialog() {
        MainActivity.payment.onReset();
    }
}
