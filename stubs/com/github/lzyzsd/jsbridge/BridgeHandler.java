/* Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): see BridgeWebView. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
