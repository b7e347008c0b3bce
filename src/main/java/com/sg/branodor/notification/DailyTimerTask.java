/*
 * Timer callback for one DailyScheduler. Each run logs that scheduler's construction time and
 * executes the static NotifyTask.
 */
package com.sg.branodor.notification;

import java.util.TimerTask;

final class DailyTimerTask extends TimerTask {
	final DailyScheduler scheduler;

	DailyTimerTask(DailyScheduler scheduler1) {
		this.scheduler = scheduler1;
	}

	public final void run() {
		System.out.println("calendarNow:" + scheduler.calendarNow.getTime());
		DailyScheduler.task.execute();
	}
}
