package com.sg.branodor.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sg.branodor.MainActivity;

/**
 * Builds and posts a notification entirely inside the constructor.
 */
public final class NotificationSender {
	private Context context;
	public NotificationSender(Context context1, String statusBarTitle, String title,
			String text, Long statusBarTime) {
		this.context = context1;
		System.out.println(context1);
		NotificationManager notificationmanager = (NotificationManager) context1
				.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println(notificationmanager);
		Notification notification = new Notification(
				android.R.drawable.ic_popup_reminder,// 下拉栏里显示的图标
				statusBarTitle, statusBarTime);
		// 16 is Notification.FLAG_AUTO_CANCEL.
		notification.flags = 16;// 点击后自动清除
		Intent notification_intent = new Intent(this.context,
				MainActivity.class);
		// MAIN plus LAUNCHER with RESET_TASK_IF_NEEDED brings an existing task forward the way the
		// launcher icon would.
		notification_intent.setAction("android.intent.action.MAIN");
		notification_intent.addCategory("android.intent.category.LAUNCHER");
		notification_intent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code 0 and flags 0 mean every call matches and reuses the same PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this.context,
				0, notification_intent, 0);
		notification.setLatestEventInfo(this.context, title,// 在系统下拉栏可见信息
				text, pendingIntent);
		// Fixed id 0, so each new notification replaces the previous one instead of stacking.
		notificationmanager.notify(0, notification);
	}
}
