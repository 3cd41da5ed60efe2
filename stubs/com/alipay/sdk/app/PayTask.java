/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), a payment service that cannot run
 * here: no payment is made, and the answer is Alipay's "not paid" (6001, the user left the payment).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
