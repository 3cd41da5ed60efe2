package com.ixrara.runfast.shop.shopexpay.client;

import java.util.Map;

/** Alipay's answer to a payment: resultStatus 9000 paid, 8000 being confirmed, anything else not paid. */
public class PayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, which AliPayHandle reports as a failure.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }
}
