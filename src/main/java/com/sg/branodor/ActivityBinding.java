/*
 * Wraps the main activity as the ActivityHook that MainActivity stores in Config.activityHook.
 */
package com.sg.branodor;

import com.sg.brironor.boss.ActivityHook;

final class ActivityBinding implements ActivityHook {
    final MainActivity activity;

    ActivityBinding(MainActivity activity2) {
        this.activity = activity2;
    }
}
