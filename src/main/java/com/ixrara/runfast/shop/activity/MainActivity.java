/*
 * Hosts three tab fragments. Each is added once and hidden, and afterwards only shown or hidden as
 * the RadioGroup selection changes, so each keeps its state. onCreate also starts SlientService
 * and a main-thread loop that, every DEFAULT_MIN_POLLING_INTERVAL, starts PollingService with its
 * check action; onDestroy stops that loop.
 */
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
import com.ixrara.runfast.shop.fragment.MemberFragment;
import com.ixrara.runfast.shop.fragment.RedPackageFragment;
import com.ixrara.runfast.shop.impl.PollingService;
import com.ixrara.runfast.shop.impl.SlientService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The home screen: hosts the tab fragments (shown and hidden, never replaced) and starts the
 * background work.
 */
public class MainActivity extends BaseActivity {

    /**
     * Bound to the main looper, so the poll runnable runs on the UI thread.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            startService(new Intent(MainActivity.this, PollingService.class).setAction(PollingService.ACTION_CHECK_CIRCLE_UPDATE));
            // Posts itself again, so polling continues until removeCallbacks in onDestroy.
            pollHandler.postDelayed(this, PollingService.DEFAULT_MIN_POLLING_INTERVAL);
        }
    };
    /** the tab fragments by the id of their button in rg_main */
    private final Map<Integer, Fragment> tabs = new LinkedHashMap<>();
    private RadioGroup rgMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rgMain = findViewById(R.id.rg_main);
        addTab(R.id.rb_member, new MemberFragment());
        // The coupon and red packet tabs both open StoreCouponActivity from their callback.
        addTab(R.id.rb_coupon, new CouponFragment(new CouponFragment.CommitFragment() {
            @Override
            public void commitFragment() {
                startActivity(new Intent(MainActivity.this, StoreCouponActivity.class));
            }
        }));
        addTab(R.id.rb_red_package, new RedPackageFragment(new RedPackageFragment.CommitFragment() {
            @Override
            public void commitFragment() {
                startActivity(new Intent(MainActivity.this, StoreCouponActivity.class));
            }
        }));
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // The listener is set before this check, so the check itself triggers showTab and the
        // member tab appears; in the other order, all tabs would stay hidden.
        rgMain.check(R.id.rb_member);
        // The first poll comes one interval after creation, not at once.
        pollHandler.postDelayed(pollRunnable, PollingService.DEFAULT_MIN_POLLING_INTERVAL);
        startService(new Intent(this, SlientService.class));
    }

    private void addTab(int buttonId, Fragment fragment) {
        tabs.put(buttonId, fragment);
        // commitNow adds the fragment synchronously, so it is present and hidden before any
        // showTab transaction runs.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_main, fragment).hide(fragment).commitNow();
    }

    /** shows the tab of this button and hides the others */
    private void showTab(int buttonId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Map.Entry<Integer, Fragment> tab : tabs.entrySet()) {
            // Unboxes the Integer key, so ids compare by value; a buttonId with no tab hides every
            // fragment.
            if (tab.getKey() == buttonId) {
                transaction.show(tab.getValue());
            } else {
                transaction.hide(tab.getValue());
            }
        }
        transaction.commitNow();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so no further poll is posted once the activity is gone.
        pollHandler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }
}
