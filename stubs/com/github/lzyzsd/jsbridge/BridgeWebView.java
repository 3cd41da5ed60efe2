/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry serves: a WebView that
 * keeps the app's handlers and hands a page's call to the handler it names, or to the default handler,
 * with the handler's answer back to the page. A call from the app to the page is sent as a javascript: URL.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> pageAnswers = new HashMap<>();
    private BridgeHandler defaultHandler;
    private int nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Here the page reaches the app through this JavaScript interface. JsBridge itself passes
        // messages through loaded URLs that its BridgeWebViewClient catches.
        addJavascriptInterface(this, "WebViewJavascriptBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** The page calls the app: the named handler (or the default one) answers through the callback. */
    @JavascriptInterface
    public void callHandlerFromPage(String handlerName, String data, CallBackFunction answer) {
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(data, answer);
        }
    }

    /** The app calls the page; the page's answer comes back through {@link #answerFromPage}. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "cb_" + (++nextCallbackId);
        if (callBack != null) {
            pageAnswers.put(callbackId, callBack);
        }
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            message.put("callbackId", callbackId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");");
    }

    /** The page answers a call of the app. */
    @JavascriptInterface
    public void answerFromPage(String callbackId, String data) {
        CallBackFunction callBack = pageAnswers.remove(callbackId);
        if (callBack != null) {
            callBack.onCallBack(data);
        }
    }
}
