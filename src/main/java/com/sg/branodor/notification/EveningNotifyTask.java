/*
 * Posts the evening notification with the service as Context; the NotificationSender constructor
 * does all the work.
 */
package com.sg.branodor.notification;

final class EveningNotifyTask implements NotifyTask{
	final BgService service;
	EveningNotifyTask(BgService service1){
		service=service1;
	}
	public final void execute(){
		@SuppressWarnings("unused")
		NotificationSender noti_sender =new NotificationSender(this.service,"酷跑超人（奥特曼）","酷跑超人（奥特曼）","奥特女神给您送来了免费能量，邀您一起打怪兽！",
						System.currentTimeMillis());
	}
}
