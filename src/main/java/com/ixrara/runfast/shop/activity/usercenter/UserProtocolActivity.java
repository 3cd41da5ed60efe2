/*
 * Shows a web page in a BridgeWebView and exchanges messages with it through a JavaScript bridge.
 * onCreate sets the layout and calls initViews. initViews loads the page, installs a default
 * handler and one named handler that closes the activity, and sends one message to the page.
 * onDestroy tears the web view down and drops the reference to it.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ixrara.runfast.shop.R;

public class UserProtocolActivity extends Activity {

    private Context context;

    BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
       ButterKnife.bind(this);
        context = this;
        initViews();

    }

    private void initWebSetting() {
        WebSettings webSettings = webView.getSettings();
        //设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否允许webview使用JavaScript
        webSettings.setJavaScriptEnabled(true);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the web view from its parent and clears its history before destroy(), then sets
        // the field to null so the finished activity no longer refers to it.
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    private   void initViews() {
        webView = (BridgeWebView) findViewById(R.id.bridgeWebView);
        String pcUrl="https://platform.example/rulesPlatform/index_2.html?uc=1";
        webView.loadUrl(pcUrl);
        // Receives messages that the page sends without naming a handler, logs the data and
        // replies with a fixed string.
        webView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity","DefaultHandler接收全部来自web的数据："+data);
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }

        });

        // Lets the page close this screen: the reply is sent first, then finish() is called.
        webView.registerHandler("jsCall_go_back", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity","指定Handler接收来自web的数据："+data);
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                finish();
            }

        });


        // Sends a fixed string to the page's testJavascriptHandler and only logs whatever the page
        // answers.
        webView.callHandler("testJavascriptHandler", "发送数据给web指定接收", new CallBackFunction() {



            @Override
            public void onCallBack(String data) {
                Log.e("UserProtocolActivity","来自web的回传数据："+data);
            }

        });

    }





}
