/*
 * Lets the user pay one order and shows how the payment ended. onCreate reads orderId, price and
 * orderCode from the launching intent and displays them. The pay button calls requestPay with
 * payWay 2 when Alipay is checked and 1 otherwise. requestPay fetches pay parameters from the
 * server and passes them to WeChatPayHandle or AliPayHandle. WeChat's outcome returns as a
 * WXPayCallbackEvent through EventBus, and Alipay's through this activity's listener methods; both
 * write into tvPayResult.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.ToolBarActivity;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.WXPayCallbackEvent;
import com.ixrara.runfast.shop.bean.WeiXinPayInfo;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.shopexpay.AliPayHandle;
import com.ixrara.runfast.shop.shopexpay.Contants;
import com.ixrara.runfast.shop.shopexpay.WeChatPayHandle;
import com.ixrara.runfast.shop.shopexpay.client.PayResult;
import com.ixrara.runfast.shop.shopexpay.http.WeiXinPayOutput;
import com.ixrara.runfast.shop.util.GsonUtil;
import com.ixrara.runfast.shop.util.ToastUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Pays an order: shows its number and amount, and pays it with WeChat (payWay 1) or Alipay
 * (payWay 2) using the parameters the server signs for it. The outcome is shown on the screen.
 */
public class PayChannelActivity extends ToolBarActivity implements AliPayHandle.PayResultListen {

    private int orderId;
    private RadioGroup rgPayChannel;
    private TextView tvPayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_channel);
        // An absent extra gives 0, and that 0 is still sent to the server as the order id.
        orderId = getIntent().getIntExtra("orderId", 0);
        TextView tvPrice = findViewById(R.id.tv_pay_price);
        TextView tvOrderCode = findViewById(R.id.tv_pay_order_code);
        rgPayChannel = findViewById(R.id.rg_pay_channel);
        tvPayResult = findViewById(R.id.tv_pay_result);
        // BigDecimal.valueOf goes through the double's decimal string, then rounds half up to two
        // places; 12.345 shows as "¥12.35", and a missing extra shows "¥0.00".
        tvPrice.setText("¥" + BigDecimal.valueOf(getIntent().getDoubleExtra("price", 0)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        tvOrderCode.setText("订单号：" + getIntent().getStringExtra("orderCode"));
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any checked id other than rb_alipay, including -1 when nothing is checked,
                // chooses WeChat.
                requestPay(rgPayChannel.getCheckedRadioButtonId() == R.id.rb_alipay ? 2 : 1);
            }
        });
        // Stays registered until onDestroy, so WXPayCallback receives WeChat results only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void requestPay(final int payWay) {
        CustomApplication.getRetrofitNew().getOrderPayParams(orderId, payWay).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A missing or non-boolean "success" counts as false, so the server's errorMsg
                    // is toasted and no payment starts.
                    if (!jsonObject.optBoolean("success")) {
                        ToastUtil.showToast(jsonObject.optString("errorMsg"));
                        return;
                    }
                    // For WeChat, data is parsed as a WeiXinPayInfo JSON; for Alipay, only its
                    // "orderInfo" string is used.
                    String data = jsonObject.optString("data");
                    if (payWay == 1) {
                        WeiXinPayInfo info = GsonUtil.fromJson(data, WeiXinPayInfo.class);
                        WeiXinPayOutput output = new WeiXinPayOutput();
                        // The prepay id, nonce, timestamp and sign come from the server's reply;
                        // the partner id is read from Contants.
                        output.setAppid(info.appid);
                        output.setPay_sign(info.sign);
                        output.setApi_key(Contants.WEI_XIN_SECRET);
                        output.setNonce_str(info.noncestr);
                        output.setTimestamp(info.timestamp);
                        output.setPartnerid(Contants.WEI_XIN_BUSINESS_ID);
                        output.setPrepayid(info.prepayid);
                        new WeChatPayHandle(PayChannelActivity.this).pay(output);
                    } else {
                        AliPayHandle aliPayHandle = new AliPayHandle(PayChannelActivity.this);
                        // The listener must be set before alipay(...) so the result reaches
                        // paymentSuccess, PaymentFailure or paymentConfirmation.
                        aliPayHandle.setPayResultListen(PayChannelActivity.this);
                        aliPayHandle.alipay(new JSONObject(data).optString("orderInfo"));
                    }
                } catch (JSONException | AliPayHandle.APliPaySetingInfoNullException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureResponse(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Both channels end here; the view becomes visible when the first result arrives.
     */
    private void showResult(boolean paid) {
        tvPayResult.setText(paid ? "支付成功" : "支付未完成，订单未支付");
        tvPayResult.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void WXPayCallback(WXPayCallbackEvent event) {
        // Only a state of exactly "0" counts as paid; any other value, including null, shows the
        // not-paid text.
        showResult("0".equals(event.state));
    }

    @Override
    public void paymentSuccess(String orderNo, PayResult payResult) {
        showResult(true);
    }

    @Override
    public void PaymentFailure(String orderNo, PayResult payResult) {
        showResult(false);
    }

    @Override
    public void paymentConfirmation(String orderNo, PayResult payResult) {
        // A pending Alipay result does not go through showResult, so it is reported as neither
        // paid nor failed.
        tvPayResult.setText("支付结果确认中");
        tvPayResult.setVisibility(View.VISIBLE);
    }
}
