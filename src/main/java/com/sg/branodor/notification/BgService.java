/*
 * Runs in the background and, on its first start in a process, creates two DailyScheduler timers
 * set for 12:00 and 19:28. The schedulers sit in static fields, so a destroyed and recreated
 * service in the same process does not schedule them twice. When destroyed, the service at once
 * asks to be started again.
 */
package com.sg.branodor.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class BgService extends Service {
	private static DailyScheduler noonScheduler;
	private static DailyScheduler eveningScheduler;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	public void onCreate(){
		super.onCreate();
		Log.i("zl","启动bgservice");
	}
	
	public void onDestroy(){
		super.onDestroy();
		Log.i("zl", "serv destory");
		Intent localIntent = new Intent();
		localIntent.setClass(this, BgService.class);// 销毁时重新启动Service
		this.startService(localIntent);
	}
	
	public void onLowMemory(){
		super.onLowMemory();
		System.out.println("onLowMemory");
	}
	
	public int onStartCommand(Intent intent, int flags, int startId){
		// 晚上7点28分和中午12点各通知一次
		if(eveningScheduler==null){
			eveningScheduler=new DailyScheduler(19,28);
			// setTask writes one static field shared by every scheduler, so the NoonNotifyTask set
			// below replaces this task for both timers.
			DailyScheduler.setTask(new EveningNotifyTask(this));
			eveningScheduler.start();
		}
		if(noonScheduler==null){
			noonScheduler=new DailyScheduler(12,00);
			noonScheduler.setTask(new NoonNotifyTask(this));
			noonScheduler.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	
}
