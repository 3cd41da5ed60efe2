/* Stand-in for the one-key sign-in SDK (com.mobile.auth.gatewayauth): its log switch. */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        // Only stored; the stub logs nothing, unlike the real SDK.
        loggerEnable = enable;
    }
}
