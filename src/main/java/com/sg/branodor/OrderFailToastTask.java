/*
 * Shows a payment failure toast and finishes the step when the manager's payState is 1 or 2, an
 * operator group other than the first. Any other state does nothing.
 */
package com.sg.branodor;

import android.widget.Toast;

import com.sg.a.a.reward.StageProgress;

final class OrderFailToastTask implements Runnable {
    final PaymentManager manager;

    OrderFailToastTask(PaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // payState is read when the task runs, not when it was posted, so a later onChange can
        // change the outcome.
        switch (this.manager.payState) {
            case 1:
                Toast.makeText(MainActivity.instance, "支付失败", Toast.LENGTH_LONG).show();
                StageProgress.finishStep();
                return;
            case 2:
                Toast.makeText(MainActivity.instance, "支付失败", Toast.LENGTH_LONG).show();
                StageProgress.finishStep();
                return;
            default:
                return;
        }
    }
}
