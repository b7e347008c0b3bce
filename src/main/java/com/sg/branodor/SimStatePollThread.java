/*
 * Runs once per order and watches the purchase SDK's static send flag through
 * PaymentManager.sendField. It polls every 2 ms until PaymentManager.simReady becomes true.
 */
package com.sg.branodor;

import android.telephony.TelephonyManager;

final class SimStatePollThread extends Thread {
    final PaymentManager manager;
    final int productIndex;

    SimStatePollThread(PaymentManager manager2, int productIndex2) {
        this.manager = manager2;
        this.productIndex = productIndex2;
    }

    // Watches the purchase SDK's send flag and records the product as pending once it changes.
    @Override
    public final void run() {
        try {
            while (!PaymentManager.simReady) {
                // sendField is static, so get takes null. A null sendField or a non-Boolean value
                // throws, and the catch below ends the thread.
                boolean currentReady = ((Boolean) PaymentManager.sendField.get((Object) null)).booleanValue();
                // Acts only when the value changes, so a product is recorded at most once per
                // change.
                if (PaymentManager.simReady != currentReady) {
                    PaymentManager.simReady = currentReady;
                    // The product is saved only while the SIM is ready; otherwise the change is
                    // noted and nothing is stored.
                    if (((TelephonyManager) this.manager.context.getSystemService("phone")).getSimState() == 5) {
                        PendingItemStore.addPendingItem(PaymentManager.productCodes[this.productIndex]);
                    }
                }
                // The short sleep keeps the loop from running the CPU flat out between polls.
                Thread.sleep(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
