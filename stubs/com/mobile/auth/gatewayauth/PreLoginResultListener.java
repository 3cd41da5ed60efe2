/* Stand-in for the one-key sign-in SDK (com.mobile.auth.gatewayauth). See PhoneNumberAuthHelper. */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
