/*
 * Shows a remote page in a ProgressWebView with JavaScript and DOM storage enabled, and lets the
 * page end this screen through JsBridge handlers. The "finishWeb" handler replies to the page and
 * goes back; "finishVerify" replies, sets RESULT_OK with an "isFourCode" extra of "1", and then
 * goes back. Before loading, a network check shows a toast and calls finish when no connection is
 * available. onDestroy detaches and destroys the web view.
 */
package com.ixrara.runfast.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.util.CustomUtils;
import com.ixrara.runfast.shop.view.ProgressWebView;

public class VerificationActivity extends ToolBarActivity {

    private ProgressWebView webView;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.progress_web_view before initData runs, because initData
        // looks that view up immediately.
        setContentView(R.layout.activity_verification);
        initData();
    }

    private void initData()
    {
        // CustomUtils.isAvailable decides whether a network is reachable; when it returns false, a
        // long toast with the connection-error message is shown and finish is called.
        if (!CustomUtils.isAvailable(this)) {
            Toast.makeText(this, "无法连接网络，请检查当前网络情况", Toast.LENGTH_LONG).show();
            finish();
        }
        webView = (ProgressWebView) findViewById(R.id.progress_web_view);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the JsBridge handlers registered below to receive any calls
        // from the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl("https://h5.shop.example/h5/index.html#/aliyuncode");
        // Takes any message the page sends without naming a handler: it logs the data and answers
        // with a fixed acknowledgement string.
        webView.setDefaultHandler(new BridgeHandler() {

            @Override

            public void handler(String data, CallBackFunction function)
            {
                Log.e("UserProtocolActivity", "DefaultHandler接收全部来自web的数据：" + data);
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }
        });
        webView.registerHandler(
                "finishWeb",
                new BridgeHandler()
                {
                    public void handler(String data, CallBackFunction function)
                    {
                        Log.e("UserProtocolActivity", "指定Handler接收来自web的数据finishWeb：" + data);
                        function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                        // Goes back without calling setResult, so the caller sees whatever result
                        // was already in place, RESULT_CANCELED by default.
                        onBackPressed();
                    }
                });
        webView.registerHandler(
                "finishVerify",
                new BridgeHandler() {
                    public void handler(String data, CallBackFunction function) {
                        Log.e("UserProtocolActivity", "指定Handler接收来自web的数据finishVerify：" + data);
                        function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("isFourCode", "1");
                        // The result is set before onBackPressed, because an activity delivers its
                        // result when it finishes.
                        setResult(RESULT_OK, resultIntent);
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Before destroying the web view it is emptied of child views and removed from its parent,
        // which must be a ViewGroup for the cast to succeed; the field is then nulled so later
        // code sees no web view.
        if (webView != null)
        {
            webView.removeAllViews();              // clear webview从父布局中移除
            ((ViewGroup)this.webView.getParent()).removeView(this.webView);
            this.webView.setTag(null);
            this.webView.clearHistory();
            this.webView.destroy();
            this.webView = null;
        }
    }
}
