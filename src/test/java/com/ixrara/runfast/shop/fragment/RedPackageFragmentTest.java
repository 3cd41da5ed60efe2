/*
 * Robolectric tests of MainActivity's red packet tab, with StubServer started by setUp before each
 * test. openRedPackageTab builds the activity, clicks the tab's radio button, waits until the
 * entrance row is shown and returns the root view of the attached RedPackageFragment. The tests
 * check the sectioned packet list for logged-in user 1, the empty state when no user is logged in,
 * and that destroying the activity while its request is still pending does not throw.
 */
package com.ixrara.runfast.shop.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RedPackageFragmentTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    /** the red packet tab's view, picked as the user picks it */
    private View openRedPackageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_red_package).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.ll_available_entrance).isShown());
        // The first RedPackageFragment found is used; if none is attached, the helper fails with
        // an AssertionError rather than returning null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RedPackageFragment) return fragment.getView();
        }
        throw new AssertionError("no red packet tab");
    }

    @Test
    public void showsTheMembersRedPacketsBySection() {
        TestSupport.login(1, "token-user-1");
        View main = openRedPackageTab();
        RecyclerView list = main.findViewById(R.id.view_coupon_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates child views only once it is measured and laid out. A 1000 by 4000
        // box lets getChildAt reach the row at index 6.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // The counter matches the two usable packets that the usable section's title also counts.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_use_coupon_num)).getText().toString());
        // 会员红包 title + 1 packet on show, 可用红包 (2) + 2, 已失效红包 (1) + 1
        assertEquals(7, list.getAdapter().getItemCount());
        // Rows run 0 member title, 1 member packet, 2 usable header, 3 and 4 usable packets, 5
        // expired header, 6 expired packet, so index 2 is the usable header and index 6 the
        // expired packet.
        assertEquals("可用红包 (2)", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("已失效", ((TextView) list.getChildAt(6).findViewById(R.id.tv_get_coupon)).getText().toString());
    }

    @Test
    public void asksNothingWithoutAUser() {
        View main = openRedPackageTab();
        // Lets half a second of wall time pass, so any request the tab had started would have
        // answered before the checks.
        long until = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > until);
        // no request, so no refusal of the stand-in either
        assertEquals(0, ShadowToast.shownToastCount());
        // With no user the empty layout is visible and the list layout is gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_coupon).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_coupon).getVisibility());
    }

    @Test
    public void leavingWhilePacketsLoadIsQuiet() {
        TestSupport.login(1, "token-user-1");
        StubServer server = StubServer.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        synchronized (server) {  // the stand-in answers after the screen is gone
            main.get().findViewById(R.id.rb_red_package).performClick();
            // The activity is paused, stopped and destroyed while the server's monitor is held.
            // The test has no assertion: it passes as long as the late answer throws nothing.
            main.pause().stop().destroy();
        }
        long until = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > until);
    }
}
