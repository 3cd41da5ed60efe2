package com.ixrara.runfast.shop.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.supportv1.activity.BaseActivity;

/**
 * The launcher entry: opens the advertisement screen and closes.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing at once keeps this entry off the back stack, so Back from the advertisement
        // does not return here.
        startActivity(new Intent(this, AdvertiseActivity.class));
        finish();
    }
}
