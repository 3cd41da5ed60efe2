/*
 * Shows a fixed rules page from the platform in a JsBridge web view and lets the page close the
 * screen. onCreate sets the layout and then calls initViews, which checks the network, configures
 * the view, attaches MyWebViewClient, loads the page and registers the bridge handlers. Of the
 * handlers, closeHtmk finishes with no result set, while callbackHome sets result code 999 before
 * finishing, so the caller can tell the two exits apart.
 */
package com.ixrara.runfast.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.example.supportv1.activity.BaseActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.util.CustomUtils;
import com.ixrara.runfast.shop.util.MyWebViewClient;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议
 */
public class DocumentWebActivity extends BaseActivity {

    private BridgeWebView webView;
    /**
     * Held so that MyWebViewClient receives this screen as its activity.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, because its findViewById looks up bridge_web_view in this
        // layout.
        setContentView(R.layout.activity_web_js_bridge);
        activity =  this;
        initViews();
    }

    private void initViews() {
        // finish() only asks for the screen to close, and the method keeps going, so the web view
        // is still set up and loaded.
        if (!CustomUtils.isAvailable(this)){
            Toast.makeText(DocumentWebActivity.this,"无法连接网络，请检查当前网络情况",Toast.LENGTH_LONG).show();
            finish();
        }

        webView = (BridgeWebView) this.findViewById(R.id.bridge_web_view);
        String token = SharePreferenceUtil.getInstance().getStringValue("token");
        WebSettings webSetting = webView.getSettings();
        // The bridge works through page scripts, so JavaScript must be on for any handler below to
        // be reached.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);   //本地存储
        webSetting.setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        String pointLat = SharePreferenceUtil.getInstance().getStringValue("pointLat");
        String pointLon = SharePreferenceUtil.getInstance().getStringValue("pointLon");
        String url = "https://nw.platform.example/rulesPlatform/informationId.html?uc=1";
        Log.e("url","url------"+url);
        MyWebViewClient client = new MyWebViewClient(webView,activity);
        webView.setWebViewClient(client);
        webView.loadUrl(url);
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity","DefaultHandler接收全部来自web的数据："+data);
                // Replies with the same fixed text whatever the page sends.
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }
        });
        webView.registerHandler("webUseLocalPhoto", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity","指定Handler接收来自web的数据："+data);
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                try {
                    // Malformed data throws JSONException, which is caught and printed here so it
                    // does not leave the handler; the reply has already been sent by then.
                    JSONObject jsonObject = new JSONObject(data);
                }catch (JSONException e){
                    e.printStackTrace();
                }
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
                // Result code 999 marks a return home, while closeHtmk leaves the default result,
                // so a caller checking for 999 treats only this path as going home.
                setResult(999);
                finish();
            }
        });
    }



}
