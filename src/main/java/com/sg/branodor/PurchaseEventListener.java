/*
 * Receives the purchase SDK's callbacks and turns their status codes into result text for the log.
 * A billing result of 102, 104 or 1001 applies the reward; any other code finishes the step
 * without one. Only the init result reaches the UI, as message 10000 to InitToastHandler; the
 * billing and query messages are obtained but not sent. The four download and apply hooks do
 * nothing.
 */
package com.sg.branodor;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import com.sg.a.a.reward.StageProgress;

public final class PurchaseEventListener implements OnPurchaseListener {
    private final String tag = "IAPListener";
    private MainActivity activity;
    private InitToastHandler handler;

    public PurchaseEventListener(Context ctx, InitToastHandler h) {
        this.activity = (MainActivity) ctx;
        this.handler = h;
    }

    @Override
    public final void onAfterApply() {
    }

    @Override
    public final void onAfterDownload() {
    }

    @Override
    public final void onBeforeApply() {
    }

    @Override
    public final void onBeforeDownload() {
    }

    @Override
    public final void onBillingFinish(int code, HashMap h) {
        String msg;
        String reason;
        Log.d(tag, "billing finish, status code = " + code);
        Message message = this.handler.obtainMessage(10001);
        // These three codes count as success; the map's fields only add detail to the logged text.
        if (code == 102 || code == 104 || code == 1001) {
            if (h != null) {
                reason = (String) h.get("LeftDay");
                // Each optional field is appended only when it is present and not blank. For
                // example, with no LeftDay and an OrderId of "A1", the text is the plain success
                // line followed by the OrderID part with "A1".
                if (reason == null || reason.trim().length() == 0) {
                    msg = "订购结果：订购成功";
                } else {
                    msg = "订购结果：订购成功,剩余时间 ： " + reason;
                }
                String orderId = (String) h.get("OrderId");
                if (!(orderId == null || orderId.trim().length() == 0)) {
                    msg = msg + ",OrderID ： " + orderId;
                }
                String payCode = (String) h.get("Paycode");
                if (!(payCode == null || payCode.trim().length() == 0)) {
                    msg = msg + ",Paycode:" + payCode;
                }
                String tradeId = (String) h.get("TradeID");
                if (!(tradeId == null || tradeId.trim().length() == 0)) {
                    msg = msg + ",tradeID:" + tradeId;
                }
                String orderType = (String) h.get("OrderType");
                if (!(orderType == null || orderType.trim().length() == 0)) {
                    msg = msg + ",ORDERTYPE:" + orderType;
                }
            } else {
                msg = "订购结果：订购成功";
            }
            // The reward is applied for any success code, even when the map is null.
            StageProgress.applyReward();
        } else {
            // Purchase.getReason supplies the SDK's text for the code.
            reason = Purchase.getReason(code);
            msg = "订购结果：" + reason;
            // Any other code ends the step without a reward.
            StageProgress.finishStep();
        }
        System.out.println(msg);
    }

    @Override
    public final void onInitFinish(int code) {
        Log.d(tag, "Init finish, status code = " + code);
        String msg = "初始化结果：" + Purchase.getReason(code);
        Message iniFinish = this.handler.obtainMessage(10000);
        // The result text rides in obj, which InitToastHandler casts back to a String.
        iniFinish.obj = msg;
        iniFinish.sendToTarget();
    }

    @Override
    public final void onQueryFinish(int code, HashMap h) {
        Log.d(tag, "license finish, status code = " + code);
        Message iniFinish = this.handler.obtainMessage(10002);
        String str = "查询成功,该商品已购买";
        // Only 101 builds the already-purchased text with its optional fields.
        if (code == 101) {
            String leftDay = (String) h.get("LeftDay");
            if (!(leftDay == null || leftDay.trim().length() == 0)) {
                str = str + ",剩余时间 ： " + leftDay;
            }
            String orderId = (String) h.get("OrderId");
            if (!(orderId == null || orderId.trim().length() == 0)) {
                str = str + ",OrderID ： " + orderId;
            }
            String payCode = (String) h.get("Paycode");
            if (!(payCode == null || payCode.trim().length() == 0)) {
                str = str + ",Paycode:" + payCode;
            }
        } else {
            // Any other code replaces the whole text with the SDK's reason.
            str = "查询结果：" + Purchase.getReason(code);
        }
        System.out.println(str);
    }

    @Override
    public final void onUnsubscribeFinish(int code) {
        // Only logged; no state changes.
        String unsubscribeResult = "退订结果：" + Purchase.getReason(code);
        System.out.println(unsubscribeResult);
    }
}
