/*
 * Receives payment requests as message 0, with the product level boxed in obj, and hands the level
 * to MainActivity.payment.onChange.
 */
package com.sg.branodor;

import android.os.Handler;
import android.os.Message;

final class OrderMessageHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            MainActivity.payment.onChange(((Integer) msg.obj).intValue());
        }
    }
}
