/*
 * Shows the purchase SDK's init result text as a long toast. PurchaseEventListener sends that text
 * with message code 10000; any other code is ignored.
 */
package com.sg.branodor;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public final class InitToastHandler extends Handler {
    private MainActivity activity;

    public InitToastHandler(Activity activity) {
        // The cast throws ClassCastException unless the given activity is a MainActivity.
        this.activity = (MainActivity) activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        String info;
        switch (msg.what) {
            case 10000:
                info = (String) msg.obj;
                Toast.makeText(activity, "初始化：" + info, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
