/*
 * Starts BgService on any broadcast it receives, and that service schedules the daily notification
 * timers.
 */
package com.sg.branodor.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 当手机开机时自启
 */
public class AutoBootBroadcast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("zl", "开机自启");
		Intent intent_service=new Intent(context, BgService.class);
		context.startService(intent_service);
	}


}
