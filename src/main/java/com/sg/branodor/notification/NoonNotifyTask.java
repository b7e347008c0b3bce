/*
 * Posts the noon notification; the object is discarded because the NotificationSender constructor
 * already builds and shows it.
 */
package com.sg.branodor.notification;

final class NoonNotifyTask implements NotifyTask{
	final BgService service;
	NoonNotifyTask(BgService service1){
		service=service1;
	}
	public final void execute(){
		@SuppressWarnings("unused")
		NotificationSender noti_sender =new NotificationSender(this.service,"酷跑超人（奥特曼）","酷跑超人（奥特曼）","奥特女神给您送来了免费能量，邀您一起打怪兽！",
						System.currentTimeMillis());
	}
}
