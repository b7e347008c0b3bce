/*
 * Works out the next clock time at a given hour and minute, then runs the static NotifyTask shared
 * by all instances at that time and every 24 hours after, on its own Timer thread. Create it, set
 * the task, then call start once.
 */
package com.sg.branodor.notification;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public final class DailyScheduler {
	private Timer timer = new Timer();
	Calendar calendarNow;
	private Calendar calendarOrder;

	private TimerTask timerTask = new DailyTimerTask(this);
	private Date time;
	static NotifyTask task;

	public static void setTask(NotifyTask task1) {
		task = task1;
	}

	public DailyScheduler(int hour, int minute) {
		this.calendarNow = Calendar.getInstance();
		calendarOrder = (Calendar) calendarNow.clone();
		calendarOrder.set(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH),
				calendarNow.get(Calendar.DATE), hour, minute, 0);

		if (calendarNow.after(calendarOrder)) {// 如果当前时间已经过了notifyTime,让 time 是明天的同一时间
			// For example, built at 20:05 for 19:28: today's 19:28 has passed, so the first run is
			// tomorrow at 19:28. Built at 11:00 for 12:00, it stays today.
			calendarOrder.add(Calendar.DATE, 1);
		}

		this.time = calendarOrder.getTime();// 被通知的时间
		System.out.println("calendarNow:" + calendarNow.getTime());
		System.out.println("calendarOrder:" + calendarOrder.getTime());
		System.out.println("time:" + time);
	}

	public final void start() {// 启动定时任务
		System.out.println("begin schedule");
		// A TimerTask can be scheduled only once, so a second start on the same instance throws
		// IllegalStateException.
		timer.schedule(timerTask, time, 1000 * 60 * 60 * 24);// 以24小时为周期
	}
}
