// Stand-in for the operator billing SDK (mm.purchasesdk.Purchase), which can't be had here.
// It answers unpaid: init reports its result, every order ends in a failure code; it never sends
// a success code (102, 104, 1001). Only the members that com.sg.branodor.PaymentManager and
// PurchaseEventListener call.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
    public static final int INIT_OK = 100;
    public static final int BILLING_UNAVAILABLE = 401;
    public static final int NOT_INITIALIZED = 402;

    private static Purchase instance;
    private String appId;
    private boolean initialized;

    protected Purchase() {
    }

    public static Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    public void setAppInfo(String appId, String appKey, int type) {
        this.appId = appId;
    }

    public void init(Context context, OnPurchaseListener listener) {
        initialized = appId != null;
        listener.onInitFinish(initialized ? INIT_OK : NOT_INITIALIZED);
    }

    public String order(Context context, String payCode, OnPurchaseListener listener) {
        listener.onBillingFinish(initialized ? BILLING_UNAVAILABLE : NOT_INITIALIZED, null);
        return null;
    }

    public static String getReason(int code) {
        switch (code) {
            case INIT_OK:
                return "billing ready";
            case BILLING_UNAVAILABLE:
                return "payment not completed: billing is not available";
            case NOT_INITIALIZED:
                return "payment not completed: billing not initialised";
            default:
                return "unknown result " + code;
        }
    }
}
