package com.ixrara.runfast.shop.shopexpay;

import android.app.Activity;
import android.content.Context;

import com.ixrara.runfast.shop.bean.WXPayCallbackEvent;
import com.ixrara.runfast.shop.shopexpay.http.WeiXinPayOutput;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends a WeChat payment request through the WeChat SDK. WeChat answers the screen through a
 * WXPayCallbackEvent; when the request cannot be sent (WeChat is not installed) the payment stays
 * unpaid and the same event tells so with WeChat's error code.
 */
public class WeChatPayHandle {

    private final Activity activity;

    public WeChatPayHandle(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call creates and registers a new API object; the third argument turns on the SDK's
     * signature check.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    public void pay(WeiXinPayOutput output) {
        IWXAPI api = createWXAPI(activity, output.getAppid());
        PayReq req = new PayReq();
        req.appId = output.getAppid();
        req.partnerId = output.getPartnerid();
        req.prepayId = output.getPrepayid();
        // Fixed package value for app payments; it is part of what the server signed.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = output.getNonce_str();
        req.timeStamp = output.getTimestamp();
        req.sign = output.getPay_sign();
        // sendReq is tried only when WeChat is installed; a false from either check takes the
        // failure path.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            ToastUtil.showToast("未安装微信，无法完成支付");
            // Posts the same event WeChat's answer would, so the waiting screen handles this like
            // any other failure.
            EventBus.getDefault().post(new WXPayCallbackEvent(String.valueOf(BaseResp.ErrCode.ERR_COMM)));
        }
    }
}
