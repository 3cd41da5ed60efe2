/*
 * alipay() checks the order string and reads its order number on the calling thread. It then runs
 * the blocking SDK call on a new thread and posts the sorted result to the main looper. The
 * listener is read only when the result is delivered, so it may be set before or after alipay(),
 * but with none set the result is dropped.
 */
package com.ixrara.runfast.shop.shopexpay;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ixrara.runfast.shop.shopexpay.client.PayResult;

import org.json.JSONObject;

import java.util.Map;

/**
 * Pays a server-signed Alipay order string through the Alipay SDK (off the main thread, as the SDK
 * requires) and reports the outcome on the main thread: 9000 paid, 8000 being confirmed, else failed.
 */
public class AliPayHandle {

    private final Activity activity;
    public int type;
    private PayResultListen payResultListen;

    public AliPayHandle(Activity activity) {
        this.activity = activity;
    }

    public void setPayResultListen(PayResultListen payResultListen) {
        this.payResultListen = payResultListen;
    }

    /**
     * Throws at once for a null or empty string; otherwise it returns immediately and the outcome
     * arrives later through the listener.
     */
    public void alipay(final String orderInfo) throws APliPaySetingInfoNullException {
        if (TextUtils.isEmpty(orderInfo)) {
            throw new APliPaySetingInfoNullException();
        }
        final String orderNo = orderNo(orderInfo);
        // Bound to the main looper whatever thread calls alipay(), so every listener callback runs
        // on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on its
                // own thread; true asks the SDK to show its loading indicator.
                Map<String, String> raw = new PayTask(activity).payV2(orderInfo, true);
                final PayResult payResult = new PayResult(raw);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (payResultListen == null) {
                            return;
                        }
                        if ("9000".equals(payResult.resultStatus)) {
                            payResultListen.paymentSuccess(orderNo, payResult);
                        } else if ("8000".equals(payResult.resultStatus)) {
                            payResultListen.paymentConfirmation(orderNo, payResult);
                        } else {
                            payResultListen.PaymentFailure(orderNo, payResult);
                        }
                    }
                });
            }
        }).start();
    }

    /** the order number (out_trade_no) in the order string's biz_content, "" when it has none */
    private static String orderNo(String orderInfo) {
        try {
            // The "?" makes Uri read the whole order string as a query, which also decodes each
            // value; e.g. biz_content=%7B%22out_trade_no%22%3A%22A1%22%7D gives
            // {"out_trade_no":"A1"} and so "A1", and optString gives "" when the key is absent.
            String bizContent = Uri.parse("?" + orderInfo).getQueryParameter("biz_content");
            return bizContent == null ? "" : new JSONObject(bizContent).optString("out_trade_no");
        } catch (Exception e) {
            // Malformed JSON or any other parse error only loses the order number; payment still
            // goes ahead.
            return "";
        }
    }

    public interface PayResultListen {
        void paymentSuccess(String orderNo, PayResult payResult);

        void PaymentFailure(String orderNo, PayResult payResult);

        void paymentConfirmation(String orderNo, PayResult payResult);
    }

    /** The order string to pay is missing. */
    public static class APliPaySetingInfoNullException extends Exception {
        public APliPaySetingInfoNullException() {
            super("支付宝订单信息为空");
        }
    }
}
