/*
 * Builds and shows an exit prompt with two choices, the forum and quit, each handled by its own
 * listener. PlatformBridge posts it to MainActivity.handler.
 */
package com.sg.branodor;

import android.app.AlertDialog;

final class ExitDialogTask implements Runnable {
    final PlatformBridge bridge;

    ExitDialogTask(PlatformBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.instance);
        // Not cancelable, so back presses and outside taps cannot dismiss it; the user has to pick
        // a button.
        builder.setCancelable(false);
        builder.setMessage("是否退出游戏？");
        builder.setPositiveButton("进入论坛", new ForumExitClickListener(this));
        builder.setNegativeButton("退出游戏", new ExitConfirmClickListener(this));
        builder.create().show();
    }
}
