package com.ixrara.runfast.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.example.supportv1.activity.BaseActivity;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.impl.PollingService;
import com.ixrara.runfast.shop.impl.SlientService;

/**
 * The home screen: hosts the tab fragments (shown and hidden, never replaced) and starts the
 * background work.
 */
public class MainActivity extends BaseActivity {

    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            startService(new Intent(MainActivity.this, PollingService.class).setAction(PollingService.ACTION_CHECK_CIRCLE_UPDATE));
            pollHandler.postDelayed(this, PollingService.DEFAULT_MIN_POLLING_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pollHandler.postDelayed(pollRunnable, PollingService.DEFAULT_MIN_POLLING_INTERVAL);
        startService(new Intent(this, SlientService.class));
    }

    @Override
    protected void onDestroy() {
        pollHandler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }
}
