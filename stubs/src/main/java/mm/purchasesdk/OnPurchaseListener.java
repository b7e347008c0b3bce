// Stand-in for the operator billing SDK's listener (mm.purchasesdk), which can't be had here:
// only the callbacks that com.sg.branodor.PurchaseEventListener implements.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onAfterApply();

    void onAfterDownload();

    void onBeforeApply();

    void onBeforeDownload();

    void onBillingFinish(int code, HashMap h);

    void onInitFinish(int code);

    void onQueryFinish(int code, HashMap h);

    void onUnsubscribeFinish(int code);
}
