/*
 * Hosts a bridged web page that needs a logged-in user, passing the user id and server version in
 * the page URL and answering calls from the page. onCreate binds the views and runs initData. With
 * no stored user, initData opens login instead, and onResume either reloads the page once a user
 * exists or closes the screen when the user returns without logging in. Page messages on
 * jsCall_go_back either close the screen or share a link through the WeChat SDK.
 */
package com.ixrara.runfast.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.ixrara.runfast.shop.shopexpay.Contants;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.config.UserService;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class FarmActivity extends Activity {

    BridgeWebView webView;
    private Context context;
    private String webViewHeaderKey = "id";
    private String webViewHeaderValue = "1877144";
    /**
     * Set once initData has opened login; together with isFirst, it lets onResume tell a return
     * from login apart from the first resume.
     */
    private boolean isClick = false;
    /**
     * False until the first onResume with no user, which runs right after onCreate, so only later
     * resumes can close the screen.
     */
    private boolean isFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm);
        ButterKnife.bind(this);
        context = this;
        initViews();
        initData();

    }

    private void initWebSetting(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the view from its parent before destroy detaches it from the window, and
        // nulling the field stops later use of a destroyed view.
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs initData on every resume with a stored user, including the resume right after
        // onCreate, so the page loads again each time the screen returns.
        if (UserService.getUserInfo(context) != null){
            initData();
        }else {
            // Trace: no user at create, so login opens and isClick is true; the first resume sets
            // isFirst; returning without logging in, the next resume sees both flags and finishes.
            if (isClick&&isFirst){
                finish();
            }
            isFirst = true;
        }

    }
    private void initViews() {
        webView =  findViewById(R.id.bridgeWebView);

    }

    private void initData() {
        if (UserService.getUserInfo(context) == null){
            context.startActivity(new Intent(context , LoginQucikActivity.class).putExtra("isRelogin",true));
            isClick = true;
        }else {
            final int userId = UserService.getUserInfo(this).id;
            // A null server version becomes an empty string, so the URL never carries the text
            // null for it.
            String accessServerVersion = UserService.getUserInfo(this).accessServerVersion != null ? UserService.getUserInfo(this).accessServerVersion : "";
            String link_url = getIntent().getStringExtra("link_url" );
            Map<String, String> headersMap = new HashMap<String, String>();
            headersMap.put(webViewHeaderKey, webViewHeaderValue);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // 设置出现js支出框
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }

            });

            // Example: link_url X, id 42 and an empty version give X/?id=42&accessServerVersion=;
            // a missing link_url extra is null and concatenates as the text null.
            webView.loadUrl(link_url + "/?id=" + userId + "&accessServerVersion=" + accessServerVersion );

            // Answers with a fixed string any message from the page that names no registered
            // handler.
            webView.setDefaultHandler(new BridgeHandler() {

                @Override
                public void handler(String data, CallBackFunction function) {
                    Log.e("UserProtocolActivity", "DefaultHandler接收全部来自web的数据：" + data);
                    function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
                }

            });
            webView.registerHandler("jsCall_go_back", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    Log.e("UserProtocolActivity", "指定Handler接收来自web的数据：" + data);
                    function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                    // btnBack is tested first, so data holding both btnBack and a share keyword
                    // only closes the screen.
                    if (data != null && data.indexOf("btnBack") != -1) {
                        FarmActivity.this.finish();
                        return;
                    }
                    if (data != null) {

                        IWXAPI api = WXAPIFactory.createWXAPI(context, Contants.WEI_XIN_ID);
                        // Without the app installed, only a toast is shown and nothing is sent.
                        if (!api.isWXAppInstalled()) {
                            ToastUtils.showShortToast(context, "您还没有安装微信");
                            return;
                        }

                        WXWebpageObject webpageObject = new WXWebpageObject();
                        // The shared link carries the user id as name, plus the server version,
                        // rather than the link_url the page was loaded from.
                        webpageObject.webpageUrl = "https://farm.example/?name=" + userId + "&accessServerVersion=" + accessServerVersion;

                        WXMediaMessage msg = new WXMediaMessage(webpageObject);

                        msg.title = "跑腿农场";
                        msg.description = "玩跑腿农场做场主赚红包";
                        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_farm_share);
                        msg.setThumbImage(bmp);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "webpage";
                        req.message = msg;
                        // friend is checked before group, so data holding both goes to a chat;
                        // data holding neither builds the message but sends nothing.
                        if (data.indexOf("friend") != -1) {
                            // 发到朋友
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                        } else if (data.indexOf("group") != -1) {
                            // 发到朋友圈
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);
                        }
                    }

                }
            });
            // Calls the page's testJavascriptHandler with empty data and only logs its reply.
            webView.callHandler("testJavascriptHandler", "", new CallBackFunction() {

                @Override
                public void onCallBack(String data) {
                    Log.e("UserProtocolActivity", "来自web的回传数据：" + data);
                }

            });
        }

    }

}
