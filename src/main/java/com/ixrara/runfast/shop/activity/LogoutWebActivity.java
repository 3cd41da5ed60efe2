/*
 * Hosts the account-deletion web page in a bridged WebView and answers the page's named bridge
 * calls. initViews loads the page and registers handlers that close the screen, log the user out
 * and supply the account data the page needs. The logout handler clears stored credentials, opens
 * the login screen and then finishes this screen with RESULT_OK.
 */
package com.ixrara.runfast.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.JsonObject;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.CustomUtils;
import com.ixrara.runfast.shop.util.MyWebViewClient;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.SystemUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutWebActivity extends com.example.supportv1.activity.BaseActivity {
    private BridgeWebView webView;
    private Activity activity;
    private IWXAPI wxapi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_js_bridge);
        activity = this;
        initViews();
    }


    private void initViews() {
        // finish() only schedules the close, so setup continues even when there is no network.
        if (!CustomUtils.isAvailable(this)) {
            Toast.makeText(this, "无法连接网络，请检查当前网络情况", Toast.LENGTH_LONG).show();
            finish();
        }
        webView = ((BridgeWebView) findViewById(R.id.bridge_web_view));
        // The token is read once here and captured by getLogoutList, so the page gets the value
        // stored when the screen was set up.
        String token = SharePreferenceUtil.getInstance().getStringValue("token");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        String url = "https://h5.example/pages/logoutAccount/logoutAccount";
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

        /*-------使用本地图片------*/
        webView.registerHandler("webUseLocalPhoto", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("UserProtocolActivity", "指定Handler接收来自web的数据：" + data);
                // Replies with a fixed acknowledgement before parsing. A parse error is only
                // printed.
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
                try {
                    new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        /*-------关闭页面事件------*/
        webView.registerHandler("closeHtmk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("closeHtmk", "指定Handler接收来自web的数据：" + data);
                // Closes without setting a result, so the caller gets the default result code
                // rather than RESULT_OK.
                LogoutWebActivity.this.finish();
            }
        });

        /*-------登出事件------*/
        webView.registerHandler("goLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("goLogin", "指定Handler接收来自web的数据：" + data);
                // Stored user info is cleared and the password, third-party login id, token and
                // third-party login type are set to empty strings before the login screen opens.
                UserService.clearUserInfo();
                SharePreferenceUtil.getInstance().putStringValue("password", "");
                SharePreferenceUtil.getInstance().putStringValue("thirdLoginId", "");
                SharePreferenceUtil.getInstance().putStringValue("token", "");
                SharePreferenceUtil.getInstance().putStringValue("thirdLoginType", "");
                Intent intent = new Intent(activity, OneKeyLoginActivity.class);
                // isRelogin true tells the login screen it was opened by a logout.
                intent.putExtra("isRelogin", true);
                activity.startActivity(intent);
                // RESULT_OK tells the caller the account is gone and its own
                // screens should close too.
                LogoutWebActivity.this.setResult(RESULT_OK);
                LogoutWebActivity.this.finish();
            }
        });

        webView.registerHandler("getLogoutList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("web_getAppUrl", "指定Handler接收来自web的数据finishVerify：" + data);

                // Phone and token go back together with the device id from SystemUtil.getIMEI
                // under the key "alias".
                String mobile= UserService.getUserInfo(activity).mobile;
                JsonObject webData = new JsonObject();
                webData.addProperty("phone", mobile);
                webData.addProperty("token", token);
                webData.addProperty("alias", SystemUtil.getIMEI(activity));
                function.onCallBack(webData.toString());
            }
        });

    }


}
