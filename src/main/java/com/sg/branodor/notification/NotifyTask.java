/*
 * The single action a DailyScheduler runs each time its timer fires.
 */
package com.sg.branodor.notification;

public interface NotifyTask {
	void execute();
}
