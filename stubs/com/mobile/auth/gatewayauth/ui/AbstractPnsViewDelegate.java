/* Stand-in for the one-key sign-in SDK (com.mobile.auth.gatewayauth): told when the app's own layout of the auth page is shown. */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
