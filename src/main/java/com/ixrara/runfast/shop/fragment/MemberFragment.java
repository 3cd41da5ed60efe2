/*
 * Hosts the membership web page in a JS-bridge WebView and lets the page trigger native actions.
 * onCreateView binds the view, creates the WeChat API object, registers with EventBus and calls
 * initViews. initViews picks the page from the stored memberType, loads it and registers named
 * bridge handlers. Through these handlers the page asks for user data with getMemberInfo, opens a
 * shop with toBusinessDetail, and starts WeChat or Alipay payment with web_PayParams. Payment
 * outcomes return through WXPayCallback and the Alipay listener methods, and each one calls the
 * page's backMemberDetail function. onDestroyView destroys the WebView, unbinds the views and
 * unregisters from EventBus.
 */
package com.ixrara.runfast.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.JsonObject;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.BusinessNewActivity;
import com.ixrara.runfast.shop.bean.WXPayCallbackEvent;
import com.ixrara.runfast.shop.bean.WeiXinPayInfo;
import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.shopexpay.AliPayHandle;
import com.ixrara.runfast.shop.shopexpay.Contants;
import com.ixrara.runfast.shop.shopexpay.WeChatPayHandle;
import com.ixrara.runfast.shop.shopexpay.client.PayResult;
import com.ixrara.runfast.shop.shopexpay.http.WeiXinPayOutput;
import com.ixrara.runfast.shop.util.CustomUtils;
import com.ixrara.runfast.shop.util.GsonUtil;
import com.ixrara.runfast.shop.util.MyWebViewClient;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import crossoverone.statuslib.StatusUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberFragment extends Fragment implements AliPayHandle.PayResultListen {

    /**
     * Cached in onCreateView and used by the bridge handlers and the payment helpers.
     */
    private Activity activity;
    @BindView(R.id.bridge_web_view)
    BridgeWebView webView;
    Unbinder unbinder;
    private IWXAPI wxapi;
    /**
     * Set once in initViews from the stored user and left empty when there is no stored user.
     */
    private String avatarUrl;
    private UserInfo userInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_js_bridge, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        wxapi = WeChatPayHandle.createWXAPI(activity, Contants.WEI_XIN_ID);
        // Paired with the unregister in onDestroyView, so WXPayCallback events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
        initViews();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        // Being offline only triggers a warning toast; the page is still loaded.
        if (!CustomUtils.isAvailable(activity)) {
            Toast.makeText(activity, "无法连接网络，请检查当前网络情况", Toast.LENGTH_LONG).show();
        }
        userInfo = UserService.getUserInfo(getActivity());
        if (userInfo == null) {
            avatarUrl = "";
        } else {
            avatarUrl = userInfo.pic;
        }
        // The token, latitude and longitude are read once here and captured by the handlers, so
        // later changes are not seen until initViews runs again.
        String token = SharePreferenceUtil.getInstance().getStringValue("token");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        String lat = SharePreferenceUtil.getInstance().getStringValue("pointLat");
        String lng = SharePreferenceUtil.getInstance().getStringValue("pointLon");
        String url;
        // memberType 0 opens the member home page, 1 opens the package page, and any other value
        // opens the renewal page.
        if (SharePreferenceUtil.getInstance().getIntValue("memberType") == 0) {
            url = "https://member.example";
        } else if (SharePreferenceUtil.getInstance().getIntValue("memberType") == 1) {
            url = "https://member.example/pages/morePackage/morePackage";
        } else {
            url = "https://member.example/pages/renewMember/renewMember";
        }

        Log.e("url", "url------" + url);
        MyWebViewClient webViewClient = new MyWebViewClient(webView, activity);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
        // Messages sent without a registered handler name arrive here; they are logged and
        // acknowledged.
        webView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity", "DefaultHandler接收全部来自web的数据：" + data);
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }

        });

        webView.registerHandler("webUseLocalPhoto", new BridgeHandler() {
            // data web传的json数据
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity", "指定Handler接收来自web的数据：" + data);
                // 回调js中的调用后方法
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                try {
                    JSONObject dataobj = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

        webView.registerHandler("toBusinessDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity", "指定Handler接收来自web的数据：" + data);
                // 回调js中的调用后方法
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                try {
                    JSONObject dataObject = new JSONObject(data);
                    // optInt returns 0 when businessId is missing, and the shop page is still
                    // opened with that value.
                    int businessId = dataObject.optInt("businessId");
                    Log.e("toBusinessDetail", "-----------" + businessId);
                    Intent intent = new Intent(activity, BusinessNewActivity.class);
                    intent.putExtra("businessId",businessId);
                    // The activity starts the shop page, not the fragment, so the result with code
                    // 8888 goes to the activity.
                    activity.startActivityForResult(intent, 8888);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });


        // closeHtmk and callbackHome only log the data and never call function, so the page gets
        // no reply.
        webView.registerHandler("closeHtmk", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("closeHtmk", "指定Handler接收来自web的数据：" + data);
            }

        });

        webView.registerHandler("callbackHome", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("closeHtmk", "指定Handler接收来自web的数据：" + data);
            }

        });

        webView.registerHandler("getMemberInfo", new BridgeHandler() {
            // 把会员页需要的用户信息回传给web
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("web_getAppUrl", "指定Handler接收来自web的数据finishVerify：" + data);
                JsonObject object = new JsonObject();
                object.addProperty("agentId", SharePreferenceUtil.getInstance().getStringValue("agentId"));
                // A relative avatar path gets the image host prepended, e.g. "a/b.jpg" becomes
                // that host followed by "a/b.jpg"; a value containing "http" is passed through
                // unchanged.
                if (avatarUrl != null && !avatarUrl.isEmpty()) {
                    object.addProperty("avatarUrl", avatarUrl.contains("http") ? avatarUrl : "https://image.example/" + avatarUrl);
                }
                // Coordinates are passed to the page as strings, exactly as stored.
                object.addProperty("userLng", "" + lng);
                object.addProperty("userLat", "" + lat);
                object.addProperty("isAPP", "1");
                // The token is added only when the page now shown is https with the same host and
                // port as the member URL chosen above; otherwise the reply has no token.
                if (webView != null && isSameOrigin(webView.getUrl(), url)) {
                    object.addProperty("token", token);
                }
                function.onCallBack(object.toString());
                Log.e("JsonObject", "webData---------sent");
            }

        });

        webView.registerHandler("web_PayParams", new BridgeHandler() {
            // data web传的json数据
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("web_PayParams", "指定Handler接收来自web的数据：" + data);
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                // 注册 微信支付 回调 支付宝支付回调 调起支付
                try {
                    JSONObject dataobj = new JSONObject(data);
                    // The page's "params" field is itself a JSON string holding the pay form, so
                    // it is parsed a second time.
                    String params = dataobj.optString("params");
                    JSONObject payForm = new  JSONObject(params);
                    // payWay 1 selects WeChat; any other value goes to Alipay, including a missing
                    // field, which optInt reads as 0.
                    if (payForm.optInt("payWay") == 1) { // 1为微信支付
                        // The WeChat flag is saved to preferences before the payment starts.
                        SharePreferenceUtil.getInstance().putIntValue("weixinPay",1);
                        WeiXinPayInfo weiXinPayInfo = GsonUtil.fromJson(params, WeiXinPayInfo.class);
                        wechatPay(weiXinPayInfo);
                    } else { // 2 === 支付宝
                        AliPayHandle aliPayHandle = new AliPayHandle(activity);
                        aliPayHandle.type = 1;
                        aliPayHandle.setPayResultListen(MemberFragment.this);
                        try {
                            // The Alipay order string is another "params" field nested inside the
                            // pay form.
                            String orderInfo = payForm.optString("params");//对支付宝的订单处理代码

                            aliPayHandle.alipay(orderInfo);
                            Log.d("devon", "orderInfo-----" + orderInfo);

                        } catch (AliPayHandle.APliPaySetingInfoNullException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private boolean isSameOrigin(String pageUrl, String baseUrl) {
        if (pageUrl == null || baseUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(baseUrl);
        String baseHost = base.getHost();
        return "https".equalsIgnoreCase(page.getScheme())
                && baseHost != null
                && baseHost.equalsIgnoreCase(page.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * Combines the appid, sign, nonce, timestamp and prepay id sent by the page with the key and
     * partner id from Contants, then passes the request to WeChatPayHandle.
     */
    private void wechatPay(WeiXinPayInfo weiXinPayInfo) {
        WeChatPayHandle weChatPayHandle = new WeChatPayHandle(activity);

        WeiXinPayOutput weiXinPayOutput = new WeiXinPayOutput();
        // 微信appid
        weiXinPayOutput.setAppid(weiXinPayInfo.appid);
        // 微信paysign
        weiXinPayOutput.setPay_sign(weiXinPayInfo.sign);
        // 微信secret
        weiXinPayOutput.setApi_key(Contants.WEI_XIN_SECRET);
        // 微信unnoncestre
        weiXinPayOutput.setNonce_str(weiXinPayInfo.noncestr);
        // 微信timestamp
        weiXinPayOutput.setTimestamp(weiXinPayInfo.timestamp);
        // 微信paarterid
        weiXinPayOutput.setPartnerid(Contants.WEI_XIN_BUSINESS_ID);
        // 微信prepayid
        weiXinPayOutput.setPrepayid(weiXinPayInfo.prepayid);
        weChatPayHandle.pay(weiXinPayOutput);
    }

    @Subscribe
    public void WXPayCallback(WXPayCallbackEvent event) {
        Log.e("backMemberDetail", "webData---------" + event.state);
        webView.loadUrl("javascript:backMemberDetail('" + event.state + "')");
    }

    @Override
    public void paymentSuccess(String orderNo, PayResult payResult) {
        Log.e("paymentSuccess", "支付宝成功回调-" + orderNo);
        webView.loadUrl("javascript:backMemberDetail('" + orderNo + "')");
    }

    @Override
    public void paymentConfirmation(String orderNo, PayResult payResult) {
        Log.e("paymentConfirmation", "支付宝成功回调-" + orderNo);
        webView.loadUrl("javascript:backMemberDetail('" + orderNo + "')");
    }

    @Override
    public void PaymentFailure(String orderNo, PayResult payResult) {
        Log.e("PaymentFailure", "支付宝成功回调-" + orderNo);
        webView.loadUrl("javascript:backMemberDetail('" + orderNo + "')");
    }

    @Override
    public void onResume() {
        super.onResume();
        isHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusUtil.setSystemStatus(getActivity(), false, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is detached from its parent before it is destroyed, and the field is nulled
        // afterwards.
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        unbinder.unbind();
        // The isRegistered check means unregister runs only when this fragment is actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
