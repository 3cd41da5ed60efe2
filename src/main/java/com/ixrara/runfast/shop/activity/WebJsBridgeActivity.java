/*
 * Hosts a fixed web page in a BridgeWebView and answers the page's JavaScript bridge calls. Setup
 * enables JavaScript and DOM storage, installs MyWebViewClient, and loads the home URL. It then
 * registers named handlers that close the screen, return the login token, return the url Intent
 * extra, and report whether Alipay and WeChat are installed. The token is read once during setup
 * and is handed out only while the shown page has the home URL's origin. onDestroy detaches and
 * destroys the WebView.
 */
package com.ixrara.runfast.shop.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.JsonObject;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.WeiXinPayInfo;
import com.ixrara.runfast.shop.shopexpay.Contants;
import com.ixrara.runfast.shop.shopexpay.WeChatPayHandle;
import com.ixrara.runfast.shop.shopexpay.http.WeiXinPayOutput;
import com.ixrara.runfast.shop.util.CustomUtils;
import com.ixrara.runfast.shop.util.MyWebViewClient;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsBridgeActivity extends com.example.supportv1.activity.BaseActivity {

  private BridgeWebView webView;
  private Activity activity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_js_bridge);
    activity = this;
    initViews();
  }

  private void initViews() {
    // With no network the user is told and finish() is called; finish() does not leave this
    // method, so the setup below still runs before the activity closes.
    if (!CustomUtils.isAvailable(this)) {
      Toast.makeText(this, "无法连接网络，请检查当前网络情况", Toast.LENGTH_LONG).show();
      finish();
    }
    webView = (BridgeWebView) findViewById(R.id.bridge_web_view);
    // Read once here; tokenInfo is built from this value, so a token saved later is not seen by
    // web_getAppTokenInfo.
    String token = SharePreferenceUtil.getInstance().getStringValue("token");
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDefaultTextEncodingName("UTF-8");
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    String homeUrl = "https://m-shop.example/#/pages/tiaozhuanlogin/tiaozhuanlogin";
    Log.e("url", "url------" + homeUrl);
    Log.e("url", "url------" + getIntent().getStringExtra("url"));
    MyWebViewClient webViewClient = new MyWebViewClient(webView, activity);
    webView.setWebViewClient(webViewClient);
    webView.loadUrl(homeUrl);

    // Messages sent without a handler name reach this default handler, which only logs them and
    // replies with a fixed acknowledgement.
    webView.setDefaultHandler(new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {
        Log.e("UserProtocolActivity", "DefaultHandler接收全部来自web的数据：" + data);

        function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
      }

    });

    webView.registerHandler("webUseLocalPhoto", new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {
        Log.e("UserProtocolActivity", "指定Handler接收来自web的数据：" + data);

        // The acknowledgement is sent first, whatever the data contains.
        function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
        try {
          new JSONObject(data);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

    });

    webView.registerHandler("closeHtmk", new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {
        Log.e("closeHtmk", "指定Handler接收来自web的数据：" + data);
        // Closes the screen without calling back to the page.
        finish();
      }

    });
    // Built once from the token read above, with isApp=true, and reused for every
    // web_getAppTokenInfo reply.
    JsonObject tokenInfo = new JsonObject();
    tokenInfo.addProperty("token", token);
    tokenInfo.addProperty("isApp", true);
    webView.registerHandler("web_getAppTokenInfo", new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {
        Log.e("web_getAppTokenInfo", "指定Handler接收来自web的数据finishVerify：" + data);
        if (webView != null && isSameOrigin(webView.getUrl(), homeUrl)) {
          function.onCallBack(tokenInfo.toString());
        } else {
          JsonObject appInfo = new JsonObject();
          appInfo.addProperty("isApp", true);
          function.onCallBack(appInfo.toString());
        }
      }

    });
    webView.registerHandler("web_getAppUrl", new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {
        Log.e("web_getAppUrl", "指定Handler接收来自web的数据finishVerify：" + data);
        JsonObject object = new JsonObject();
        // Returns the url extra from the Intent that started this activity, not the address of the
        // page being shown.
        object.addProperty("url", getIntent().getStringExtra("url"));
        function.onCallBack(object.toString());
        Log.e("JsonObject", "webData---------" + object.toString());
      }

    });
    webView.registerHandler("checkAliPayAndWxApp", new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {
        Log.e("checkAliPayAndWxApp", "指定Handler接收来自web的数据finishVerify：" + data);
        JsonObject object = new JsonObject();
        object.addProperty("isApp", true);
        object.addProperty("AliPay", Utils.checkAliPayInstalled(activity));
        object.addProperty("WxApp", Utils.isWxAppInstalledAndSupported(activity));
        function.onCallBack(object.toString());
        Log.e("JsonObject", "webData---------" + object.toString());
      }

    });
  }

  private boolean isSameOrigin(String url, String expected) {
    if (url == null) {
      return false;
    }
    Uri actual = Uri.parse(url);
    Uri base = Uri.parse(expected);
    return base.getScheme().equalsIgnoreCase(String.valueOf(actual.getScheme()))
        && base.getHost().equalsIgnoreCase(String.valueOf(actual.getHost()))
        && base.getPort() == actual.getPort();
  }

  private void wechatPay(WeiXinPayInfo weiXinPayInfo) {
    WeChatPayHandle weChatPayHandle = new WeChatPayHandle(this);
    WeiXinPayOutput weiXinPayOutput = new WeiXinPayOutput();
    weiXinPayOutput.setAppid(weiXinPayInfo.appid);
    weiXinPayOutput.setPay_sign(weiXinPayInfo.sign);
    weiXinPayOutput.setApi_key(Contants.WEI_XIN_SECRET);
    weiXinPayOutput.setNonce_str(weiXinPayInfo.noncestr);
    weiXinPayOutput.setTimestamp(weiXinPayInfo.timestamp);
    weiXinPayOutput.setPartnerid(Contants.WEI_XIN_BUSINESS_ID);
    weiXinPayOutput.setPrepayid(weiXinPayInfo.prepayid);
    weChatPayHandle.pay(weiXinPayOutput);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (webView != null) {
      // The WebView is emptied and removed from its parent before destroy(). The field is then
      // nulled, so a later web_getAppTokenInfo call fails its null check and gets no token.
      webView.removeAllViews();
      ((ViewGroup) webView.getParent()).removeView(webView);
      webView.setTag(null);
      webView.clearHistory();
      webView.destroy();
      webView = null;
    }
    // Guarded by isRegistered, so the unregister call is skipped when this activity was never
    // registered.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
