package com.sg.brironor.core.reward;

/**
 * 平台回调: what the game asks of the Android side (GameMain.currentStage).
 */
public interface PlatformCallback {

	void showExitDialog();

	void requestPayment(int level);

	void flushPendingItems();

	void logEvent(String eventId);

	void showNameDialog();
}
