/*
 * Tests that PollingService, once MainActivity schedules it, posts the user's most recent order on
 * the default EventBus and keeps the hiddenHome preference in step. The test object registers
 * itself in setUp and unregisters in tearDown, and onOrder stores each posted RecentlyOrderInfo.
 * poll advances the main looper past the minimum interval, picks the PollingService intent out of
 * the started services, runs it directly and waits for a post.
 */
package com.ixrara.runfast.shop.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.activity.MainActivity;
import com.ixrara.runfast.shop.bean.RecentlyOrderInfo;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {

    /**
     * Null until the first post arrives, which is the condition poll waits on.
     */
    public RecentlyOrderInfo posted;

    /**
     * EventBus calls this for each RecentlyOrderInfo posted while this test object is registered.
     * EventBus needs subscriber methods to be public.
     */
    @Subscribe
    public void onOrder(RecentlyOrderInfo info) {
        posted = info;
    }

    @Before
    public void setUp() {
        StubServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, the default bus would keep each finished test's object registered.
        EventBus.getDefault().unregister(this);
    }

    /** MainActivity's schedule starts the poll; the service runs the intent it was given */
    private void poll() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Moves the looper clock by the minimum polling interval, so MainActivity's scheduled
        // start of the service becomes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PollingService.DEFAULT_MIN_POLLING_INTERVAL));
        Intent intent;
        do { // MainActivity also starts the keep-alive service
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!PollingService.class.getName().equals(intent.getComponent().getClassName()));
        assertEquals(PollingService.ACTION_CHECK_CIRCLE_UPDATE, intent.getAction());
        // Runs the intent on the test thread instead of waiting for a real service start.
        Robolectric.buildIntentService(PollingService.class, intent).create().handleIntent();
        TestSupport.waitFor(() -> posted != null);
    }

    @Test
    public void postsTheUsersRecentOrder() {
        TestSupport.login(1, "token-user-1");
        SharePreferenceUtil.getInstance().putBooleanValue("hiddenHome", true);
        poll();
        assertEquals("RF202612120001", posted.orderCode);
    }

    @Test
    public void clearsTheFlagWhenThereIsNoRecentOrder() {
        TestSupport.login(2, "token-user-2");
        SharePreferenceUtil.getInstance().putBooleanValue("hiddenHome", true);
        poll();
        assertNull(posted.orderCode);
        // The read passes a default of true, so false here can only come from a value the service
        // stored.
        assertFalse(SharePreferenceUtil.getInstance().getBooleanValue("hiddenHome", true));
    }
}
