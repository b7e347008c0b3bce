/*
 * Builds and posts a notification entirely in the constructor. It registers the "daily" channel,
 * wraps a launcher intent for MainActivity in a PendingIntent, and shows the notification under id
 * 0. Creating the object is its whole use.
 */
package com.sg.branodor.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sg.branodor.MainActivity;

public final class NotificationSender {
	private Context context;
	public NotificationSender(Context context1, String statusBarTitle, String title,
			String text, Long statusBarTime) {
		this.context = context1;
		System.out.println(context1);
		NotificationManager notificationmanager = (NotificationManager) context1
				.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println(notificationmanager);
		// Android 8 shows a notification only through a channel.
		notificationmanager.createNotificationChannel(new NotificationChannel("daily", statusBarTitle,
				NotificationManager.IMPORTANCE_DEFAULT));
		Intent notification_intent = new Intent(this.context,
				MainActivity.class);
		notification_intent.setAction("android.intent.action.MAIN");
		notification_intent.addCategory("android.intent.category.LAUNCHER");
		// NEW_TASK is required when the context is a service rather than an activity.
		// RESET_TASK_IF_NEEDED, together with the launcher action, brings an existing app task
		// forward, as a home-screen tap would.
		notification_intent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code 0 means every call matches and reuses the same PendingIntent; Android 12
		// asks for the mutability flag.
		PendingIntent pendingIntent = PendingIntent.getActivity(this.context,
				0, notification_intent, PendingIntent.FLAG_IMMUTABLE);
		// statusBarTime is unboxed for setWhen, so a null value throws NullPointerException.
		Notification notification = new Notification.Builder(this.context, "daily")
				.setSmallIcon(android.R.drawable.ic_popup_reminder)// 下拉栏里显示的图标
				.setTicker(statusBarTitle).setWhen(statusBarTime)
				.setContentTitle(title).setContentText(text)// 在系统下拉栏可见信息
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)// 点击后自动清除
				.build();
		// The fixed id 0 makes each new notification replace the previous one instead of stacking.
		notificationmanager.notify(0, notification);
	}
}
