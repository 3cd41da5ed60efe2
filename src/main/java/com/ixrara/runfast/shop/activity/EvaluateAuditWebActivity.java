/*
 * Shows the review rules page in a JsBridge web view, tells the page it runs inside the app, and
 * tears the view down when the screen is destroyed. onCreate sets the layout and calls initViews,
 * which checks the network, configures the view, loads the page and registers the handlers. getApp
 * answers with a JSON object whose isApp is "1", and closeHtmk and callbackHome both finish the
 * screen, the latter after setting result code 999. onDestroy detaches and destroys the web view
 * and clears the field.
 */
package com.ixrara.runfast.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.example.supportv1.activity.BaseActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.JsonObject;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.util.CustomUtils;
import com.ixrara.runfast.shop.util.MyWebViewClient;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

public class EvaluateAuditWebActivity extends BaseActivity {

    private BridgeWebView webView;
    /**
     * Passed to MyWebViewClient together with the view.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, which finds bridge_web_view in this layout.
        setContentView(R.layout.activity_web_js_bridge);
        activity =  this;
        initViews();
    }

    private void initViews() {
        // finish() does not stop this method, so the rest of the setup still runs after the toast.
        if (!CustomUtils.isAvailable(this)){
            Toast.makeText(EvaluateAuditWebActivity.this,"无法连接网络，请检查当前网络情况",Toast.LENGTH_LONG).show();
            finish();
        }

        webView = (BridgeWebView) this.findViewById(R.id.bridge_web_view);
        String token = SharePreferenceUtil.getInstance().getStringValue("token");
        WebSettings webSetting = webView.getSettings();
        // Needed because the bridge handlers are reached through page scripts.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);   //本地存储
        webSetting.setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        String url = "https://redenvelopes.platform.example/pages/pingjiaRules/pingjiaRules";

        Log.e("url","url------"+url);
        MyWebViewClient client = new MyWebViewClient(webView,activity);
        webView.setWebViewClient(client);
        webView.loadUrl(url);
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity","DefaultHandler接收全部来自web的数据："+data);
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }
        });
        webView.registerHandler("getApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("web_getAppUrl","指定Handler接收来自web的数据finishVerify："+data);
                // Gson serializes this as {"isApp":"1"}, so the page reads the flag as the string
                // "1", not a number.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("isApp","1");
                function.onCallBack(jsonObject.toString());
                Log.e("JsonObject","webData---------"+jsonObject.toString());
            }
        });
        webView.registerHandler("closeHtmk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("closeHtmk", "指定Handler接收来自web的数据：" + data);
                finish();
            }
        });
        webView.registerHandler("callbackHome", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("closeHtmk", "指定Handler接收来自web的数据：" + data);
                // 999 lets the caller tell a return home from the plain close of closeHtmk, which
                // sets no result.
                setResult(999);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Children are dropped and the view is taken out of its parent before destroy(), which
            // is meant for a WebView already out of the view hierarchy.
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            // Clearing the field drops the reference to the destroyed view and makes any later
            // null check skip this block.
            webView = null;
        }
    }
}
