/*
 * Shows a web page in a progress-bar web view, using the URL passed in the intent extra "url", and
 * lets the page talk back through a JavaScript bridge. A network check runs first, then settings
 * are applied, the page loads and the handlers are registered. The default handler only logs and
 * acknowledges. The "finishWeb" and "closeHtmk" handlers acknowledge and then leave the screen
 * through onBackPressed. onDestroy detaches and destroys the web view and tolerates the case where
 * it was never looked up.
 */
package com.ixrara.runfast.shop.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.util.CustomUtils;
import com.ixrara.runfast.shop.view.NewProgressWebView;

public class ProgressWebActivity extends ToolBarActivity {
    private Context context;
    private NewProgressWebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_web);
        initData();
    }

    private void initData() {
        // Offline, the screen shows a toast and closes without loading the page.
        if (!CustomUtils.isAvailable(this)) {
            Toast.makeText(this, "无法连接网络，请检查当前网络情况", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }
        // The view is looked up only after the network check passes, so on the offline path
        // webview stays null and onDestroy must check for that.
        webview=(NewProgressWebView)findViewById(R.id.new_progress_web_view);
        WebSettings webSettings = webview.getSettings();
        // JavaScript must be on for the page to call the bridge handlers below, and DOM storage
        // serves pages that use localStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        Log.e("ProgressWebActivity","跳转地址"+getIntent().getStringExtra("url"));
        webview.loadUrl(getIntent().getStringExtra("url"));
        // Receives bridge messages sent without a handler name and always answers with the same
        // fixed text.
        webview.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity", "DefaultHandler接收全部来自web的数据：" + data);
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }
        });
        // The page must call exactly this name, since the bridge matches handler names as plain
        // strings.
        webview.registerHandler("finishWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity", "指定Handler接收来自web的数据finishWeb：" + data);
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                // The reply is sent before leaving, so the page gets its callback while the view
                // is still alive.
                ProgressWebActivity.this.onBackPressed();
            }
        });
        // Behaves the same as finishWeb, only under another name the page may use.
        webview.registerHandler("closeHtmk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity", "指定Handler接收来自web的数据finishVerify：" + data);
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                ProgressWebActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            webview.removeAllViews();
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.setTag(null);
            webview.clearHistory();
            webview.destroy();
            webview = null;
        }
    }

}
