/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which cannot run on this host (see README): no push
 * channel is registered, so the registration id is empty.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public String getRegistrationId() {
        return "";
    }
}
