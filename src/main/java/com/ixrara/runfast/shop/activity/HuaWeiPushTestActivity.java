/*
 * Forwards a notification-click launch straight to LauncherActivity and closes itself; message
 * bodies delivered through the Umeng base class are only logged.
 */
package com.ixrara.runfast.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.UmengNotifyClickActivity;

public class HuaWeiPushTestActivity extends UmengNotifyClickActivity {
    private static String TAG = HuaWeiPushTestActivity.class.getName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, LauncherActivity.class);
        startActivity(intent);

        // Finishing right after the launch keeps this screen off the back stack.
        finish();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // Reads the "body" extra of the delivered message intent and logs it.
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);

    }
}
