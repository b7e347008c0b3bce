// Stand-in for the China Mobile analytics SDK (com.chinaMobile.MobileAgent), which can't be had here:
// the members the game calls, each written to the Android log.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public final class MobileAgent {
    private static final String TAG = "MobileAgent";

    private MobileAgent() {
    }

    public static void setAutoListenCrash(boolean listen) {
        Log.i(TAG, "setAutoListenCrash " + listen);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }
}
