/*
 * Handles the exit dialog's forum button: it opens a web page in whatever activity handles the
 * view intent, then ends the process.
 */
package com.sg.branodor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ForumExitClickListener implements DialogInterface.OnClickListener {
    final ExitDialogTask exitTask;

    ForumExitClickListener(ExitDialogTask task) {
        this.exitTask = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // ACTION_VIEW on an http Uri lets the system choose a browser to show the page.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://bbs.anzhi.com"));
        MainActivity.instance.startActivity(intent);
        System.exit(0);
        dialog.dismiss();
    }
}
