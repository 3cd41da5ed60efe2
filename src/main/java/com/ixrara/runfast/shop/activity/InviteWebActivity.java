/*
 * Hosts a web page for promoter invitations inside a bridged WebView and answers the page's named
 * bridge calls: sharing a WeChat mini-program card, closing, returning home, supplying invite data
 * and saving an image. Setup runs from onCreate: it builds the WeChat API object, requests storage
 * permission, registers with EventBus and then wires the WebView in initViews. Payment results
 * come back through EventBus, which pushes them into the page, and through AliPayHandle callbacks.
 * onDestroy tears down the WebView before unregistering from EventBus.
 */
package com.ixrara.runfast.shop.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.example.supportv1.utils.PermissionUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.JsonObject;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.WXPayCallbackEvent;
import com.ixrara.runfast.shop.bean.WeiXinPayInfo;
import com.ixrara.runfast.shop.shopexpay.AliPayHandle;
import com.ixrara.runfast.shop.shopexpay.Contants;
import com.ixrara.runfast.shop.shopexpay.WeChatPayHandle;
import com.ixrara.runfast.shop.shopexpay.client.PayResult;
import com.ixrara.runfast.shop.shopexpay.http.WeiXinPayOutput;
import com.ixrara.runfast.shop.util.CustomUtils;
import com.ixrara.runfast.shop.util.DonwloadSaveImg;
import com.ixrara.runfast.shop.util.MyWebViewClient;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each bridge handler is registered once in initViews and later runs when the page calls it by
 * name.
 */
public class InviteWebActivity extends com.example.supportv1.activity.BaseActivity implements AliPayHandle.PayResultListen {
    private BridgeWebView webView;
    private Activity activity;
    private IWXAPI wxapi;
    /*-----------------------权限申请-----------------------------------*/
    private static int REQUEST_PERMISSION_CODE = 1;

    /*--------分享结果回调------------*/
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A result for WEIXIN_FAVORITE shows no toast. Every other platform, WEIXIN included,
            // gets the same success toast.
            if (!share_media.name().equals("WEIXIN_FAVORITE")) {
                if (share_media.name().equals("WEIXIN")) {
                    Toast.makeText(InviteWebActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(InviteWebActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(InviteWebActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
            // The throwable can be null, so its message is logged only when present.
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(InviteWebActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_js_bridge);
        wxapi = WeChatPayHandle.createWXAPI(this, Contants.WEI_XIN_ID);
        activity = this;
        checkPermission();
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI so the share SDK can finish its flow when control returns
        // from the share target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        // finish() only schedules the close, so the rest of the setup still runs when there is no
        // network.
        if (!CustomUtils.isAvailable(this)) {
            Toast.makeText(this, "无法连接网络，请检查当前网络情况", Toast.LENGTH_LONG).show();
            finish();
        }
        webView = ((BridgeWebView) findViewById(R.id.bridge_web_view));
        // The token is read once here and captured by getInviteInfo, so the page gets the value
        // stored at setup, not a later one.
        String token = SharePreferenceUtil.getInstance().getStringValue("token");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        String url = "https://h5.example/pages/promoteQrCode/index";
        Log.e("url", "url------" + url);
        MyWebViewClient webViewClient = new MyWebViewClient(webView,activity);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {//当直接调用webviexiew.callHandler()函数时就走这里。
                Log.e("UserProtocolActivity", "DefaultHandler接收全部来自web的数据：" + data);
                // Any call the page makes without a handler name gets this fixed acknowledgement.
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }
        });
        /*-------分享好友事件------*/
        webView.registerHandler("sendFriend", new BridgeHandler() {
            @Override
            public void handler(final String data, final CallBackFunction function) {
                Log.e("UserProtocolActivity", "指定Handler接收来自web的数据：" + data);
                // The page gets its reply before sharing is tried, so the reply says nothing about
                // whether the share worked.
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                // Storage permission is checked here at share time because checkPermission in
                // onCreate does not wait for the user's answer.
                if (PermissionUtils.checkExternalStoragePermission(activity)) {
                    if (Utils.isWxAppInstalledAndSupported(activity)) {
                        // The thumbnail comes from Utils.GetandSaveCurrentImageView, which is why
                        // storage access is checked first.
                        UMImage thumbImage = new UMImage(activity, Utils.GetandSaveCurrentImageView(activity));
                        //创建小程序对象
                        UMMin umMin = new UMMin("http://mobile.umeng.com/social");
                        //过low的方法添加图片
                        umMin.setThumb(thumbImage);
                        //小程序消息标题
                        umMin.setTitle("星服务，全功能，快享受，十四亿");
                        // promoterId comes from the launching intent and falls back to 0 when
                        // absent, giving for example "...index?promoterId=0".
                        umMin.setPath("sub_pages/pages/isToLogin/index?promoterId=" + (InviteWebActivity.this.getIntent().getIntExtra("promoterId", 0)));
                        //小程序原始id,在微信平台查询
                        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                        new ShareAction(InviteWebActivity.this).withMedia(umMin)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener).share();
                    } else {
                        ToastUtil.showToast("未安装微信");
                    }
                } else {
                    ToastUtil.showToast("未开启文件访问权限");
                }
            }
        });


        /*-------关闭页面事件------*/
        webView.registerHandler("closeHtmk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("closeHtmk", "指定Handler接收来自web的数据：" + data);
                // Closes without setting a result, so the caller gets the default result code.
                InviteWebActivity.this.finish();
            }
        });

        /*-------回到首页事件------*/
        webView.registerHandler("callbackHome", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("closeHtmk", "指定Handler接收来自web的数据：" + data);
                // Result 999 lets the caller tell "go home" apart from the plain close done by
                // closeHtmk.
                InviteWebActivity.this.setResult(999);

                InviteWebActivity.this.finish();
            }
        });

        webView.registerHandler("getInviteInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("web_getAppUrl", "指定Handler接收来自web的数据finishVerify：" + data);

                JsonObject webData = new JsonObject();
                webData.addProperty("agentId", SharePreferenceUtil.getInstance().getStringValue("agentId"));
                // The avatar is picked in three cases. A null or empty extra gives the default
                // image. A value containing "https" is used as is. Anything else is treated as a
                // path on the image host, so "upload/a.png" becomes that host followed by
                // "upload/a.png".
                if (InviteWebActivity.this.getIntent().getStringExtra("avatarUrl") == null || InviteWebActivity.this.getIntent().getStringExtra("avatarUrl").isEmpty()) {
                    webData.addProperty("userHeadImg", "https://img.example/upload/business163921805711612895.png");
                } else if (InviteWebActivity.this.getIntent().getStringExtra("avatarUrl").contains("https")) {
                    webData.addProperty("userHeadImg", InviteWebActivity.this.getIntent().getStringExtra("avatarUrl"));
                } else {
                    webData.addProperty("userHeadImg", "https://img.example/" + InviteWebActivity.this.getIntent().getStringExtra("avatarUrl"));
                }
                webData.addProperty("userId", InviteWebActivity.this.getIntent().getStringExtra("userId"));
                // isAPP "1" and the token go with the user data so the page knows it is running in
                // the app.
                webData.addProperty("isAPP", "1");
                webData.addProperty("token", token);
                function.onCallBack(webData.toString());
            }
        });

        /*--------下载图片-------*/
        webView.registerHandler("webDownloadIMG", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                Log.e("webDownloadBook", "指定Handler接收来自web的数据：" + data);
                try {
                    JSONObject object = new JSONObject(data);
                    // When img is missing or empty, only a log line is written and the page gets
                    // no reply.
                    if (object.optString("img") != null && !object.optString("img").isEmpty()) {
                        new DonwloadSaveImg().donwloadImg(activity, new DonwloadSaveImg.SaveImgCallBack() {
                            @Override
                            public void callBack(String s) {
                                Log.e("callBack", "============='" + s);
                                // The outcome is known only by whether the callback text contains
                                // the save-success phrase. Status 1 means saved and 0 means
                                // anything else.
                                if (s.contains("保存成功")) {
                                    // runOnUiThread keeps the bridge reply on the main thread,
                                    // which WebView calls need, whatever thread the download
                                    // callback arrives on.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            function.onCallBack("{\"status\":1}");
                                        }
                                    });
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            function.onCallBack("{\"status\":0}");
                                        }
                                    });
                                }
                            }
                        }, object.optString("img"));
                    } else {
                        Log.e("webDownloadIMG", "错误：" + data);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the page gets no reply.
                    e.printStackTrace();
                }
            }
        });
    }

    private void checkPermission() {
        // Asks for WRITE_EXTERNAL_STORAGE only when it is not yet granted, with a toast first if
        // the system says a rationale should be shown.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_CODE);
        } else {
            Log.e("aaaaa", "checkPermission: 已经授权！");
        }
    }


    /*--------------微信支付------------------*/
    private void wechatPay(WeiXinPayInfo info) {
        // Builds the payment request from the prepay fields in info. The partner id and key come
        // from Contants, not from info.
        WeChatPayHandle weChatPayHandle = new WeChatPayHandle(this);
        WeiXinPayOutput weiXinPayOutput = new WeiXinPayOutput();
        weiXinPayOutput.setAppid(info.appid);
        weiXinPayOutput.setPay_sign(info.sign);
        weiXinPayOutput.setApi_key(Contants.WEI_XIN_SECRET);
        weiXinPayOutput.setNonce_str(info.noncestr);
        weiXinPayOutput.setTimestamp(info.timestamp);
        weiXinPayOutput.setPartnerid(Contants.WEI_XIN_BUSINESS_ID);
        weiXinPayOutput.setPrepayid(info.prepayid);
        weChatPayHandle.pay(weiXinPayOutput);
    }

    @Subscribe
    public void WXPayCallback(WXPayCallbackEvent event) {
        Log.e("backMemberDetail", "webData---------" + event.state);
        webView.loadUrl("javascript:backMemberDetail('" + event.state + "')");
    }

    //关闭，销毁webView
    private void close() {
        if (webView != null) {
            // The view is detached from its parent before destroy().
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            // The field is set to null so later calls in this class see no WebView.
            webView = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        close();
        // Unregistering ends WXPayCallback delivery, which would otherwise reach a webView that
        // close() has already set to null.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void paymentSuccess(String orderNo, PayResult resultObj) {
        Log.e("paymentSuccess", "支付宝成功回调-");
        finish();
    }

    @Override
    public void PaymentFailure(String orderNo, PayResult resultObj) {

    }

    @Override
    public void paymentConfirmation(String orderNo, PayResult resultObj) {

    }

}
