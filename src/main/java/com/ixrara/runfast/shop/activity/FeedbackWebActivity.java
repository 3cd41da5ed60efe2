/*
 * Shows the suggestion feedback page in a JsBridge web view and, on request, hands the page the
 * user's phone number and saved login token. initViews checks the network, configures the view,
 * loads the page and registers the handlers. setNewcomer replies only while the view still shows a
 * page with the same scheme, host and port as the loaded URL, as checked by isSameOrigin, so a
 * page reached by navigating elsewhere gets no reply at all. closeHtmk simply finishes the screen.
 */
package com.ixrara.runfast.shop.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.example.supportv1.activity.BaseActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.JsonObject;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.CustomUtils;
import com.ixrara.runfast.shop.util.MyWebViewClient;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 问题反馈界面
 */
public class FeedbackWebActivity extends BaseActivity {

    private BridgeWebView webView;
    private Activity activity;
    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_js_bridge);
        activity =  this;
        initViews();
    }

    private void initViews() {
        if (!CustomUtils.isAvailable(this)){
            Toast.makeText(FeedbackWebActivity.this,"无法连接网络，请检查当前网络情况",Toast.LENGTH_LONG).show();
            finish();
        }

        webView = (BridgeWebView) this.findViewById(R.id.bridge_web_view);
        // Read once here; setNewcomer sends this captured value, so a token saved later reaches
        // the page only after the screen is created again.
        String token = SharePreferenceUtil.getInstance().getStringValue("token");
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);   //本地存储
        webSetting.setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The anonymous handlers capture url, so it must stay effectively final; it is also the
        // base origin that setNewcomer checks against.
        String url = "https://redenvelopes.platform.example/pages/suggestionFeedback/index";
        Log.e("url","url------"+url);
        MyWebViewClient client = new MyWebViewClient(webView,activity);
        webView.setWebViewClient(client);
        webView.loadUrl(url);
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity","DefaultHandler接收全部来自web的数据："+data);
                // Replies with fixed text whatever the page sends.
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }
        });

        webView.registerHandler("closeHtmk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("closeHtmk", "指定Handler接收来自web的数据：" + data);
                finish();
            }
        });
        // get app token
        webView.registerHandler("setNewcomer", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("web_getAppUrl","指定Handler接收来自web的数据finishVerify："+data);
                // getUrl() gives the page shown now, which can differ from url after navigation;
                // on a mismatch the callback is never called, so the page's request goes
                // unanswered.
                if (webView == null || !isSameOrigin(webView.getUrl(), url)) {
                    return;
                }
                // A null phone or token is stored by addProperty as a JSON null, not as a missing
                // key.
                String phone = UserService.getUserInfo(activity).mobile;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone",phone);
                jsonObject.addProperty("token",token);
                function.onCallBack(jsonObject.toString());
            }
        });

    }

    private static boolean isSameOrigin(String pageUrl, String baseUrl) {
        if (pageUrl == null || baseUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(baseUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

}
