package com.ixrara.runfast.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.supportv1.activity.BaseActivity;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.fragment.CouponFragment;
import com.ixrara.runfast.shop.fragment.RedPackageFragment;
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

    private Fragment shownTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initTabs();
        pollHandler.postDelayed(pollRunnable, PollingService.DEFAULT_MIN_POLLING_INTERVAL);
        startService(new Intent(this, SlientService.class));
    }

    /**
     * The tabs are added hidden and then shown and hidden as they are picked: the fragments load
     * their data when shown (onHiddenChanged(false)).
     */
    private void initTabs() {
        final Fragment couponFragment = new CouponFragment();
        final Fragment redPackageFragment = new RedPackageFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main, couponFragment).hide(couponFragment)
                .add(R.id.fl_main, redPackageFragment).hide(redPackageFragment)
                .commitNow();
        RadioGroup rgMain = findViewById(R.id.rg_main);
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId == R.id.rb_red_package ? redPackageFragment : couponFragment);
            }
        });
        rgMain.check(rgMain.getChildAt(0).getId());
    }

    private void showTab(Fragment tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shownTab != null) {
            transaction.hide(shownTab);
        }
        transaction.show(tab).commit();
        shownTab = tab;
    }

    @Override
    protected void onDestroy() {
        pollHandler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }
}
