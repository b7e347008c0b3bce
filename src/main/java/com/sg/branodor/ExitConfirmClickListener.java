/*
 * Handles the exit dialog's quit button by closing the dialog, then the libGDX application, then
 * the whole process.
 */
package com.sg.branodor;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final ExitDialogTask exitTask;

    ExitConfirmClickListener(ExitDialogTask task) {
        this.exitTask = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Gdx.app.exit();
        // System.exit stops the VM at once instead of waiting for the libGDX lifecycle to wind
        // down.
        System.exit(0);
    }
}
