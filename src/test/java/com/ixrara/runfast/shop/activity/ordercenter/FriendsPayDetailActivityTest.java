/*
 * Follows a friend-paid order from its detail screen. The screen loads order 5003 from the stub
 * server and shows the amount owed and one row per goods item. On resume it sees the order again.
 * Once the stub's stored status is set to 1, the screen finishes and starts the regular order
 * detail screen. That screen then shows the same order's code.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsPayDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        // A fresh stub server is started and TestSupport.login(1, token) runs before any activity
        // is built.
        server = StubServer.start();
        TestSupport.login(1, "token-user-1");
    }

    @Test
    public void showsTheGoodsThenTheOrderPageOnceNoLongerAwaitingTheFriend() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsPayDetailActivity.class).putExtra("orderId", 5003);
        ActivityController<FriendsPayDetailActivity> controller = Robolectric.buildActivity(FriendsPayDetailActivity.class, intent).setup();
        FriendsPayDetailActivity page = controller.get();
        LinearLayout goods = page.findViewById(R.id.ll_contain_goods);
        // Loading is asynchronous, so the test waits until both goods rows are added before
        // reading their texts.
        TestSupport.waitFor(() -> goods.getChildCount() == 2);
        assertEquals("25.5", ((TextView) page.findViewById(R.id.tv_friend_pay_amount)).getText().toString());
        assertEquals("芒果", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_order_detail_good_name)).getText().toString());
        assertEquals("¥ 17", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_order_detail_good_price)).getText().toString());

        // Changing the stub's stored order is what the screen sees after pause and resume. Without
        // the resume step the status change would never be noticed.
        OrderTestData.order(server, 5003).addProperty("status", 1); // the friend paid
        controller.pause().resume();
        TestSupport.waitFor(page::isFinishing);
        // TestSupport.next gives the activity started by the finishing page, which must be the
        // Tencent order detail screen.
        Activity detail = TestSupport.next(page);
        assertTrue(detail instanceof OrderDetailTencentActivity);
        TextView number = detail.findViewById(R.id.tv_order_detail_number);
        // The order number appears only after that screen's own request returns, hence the wait.
        TestSupport.waitFor(() -> "RF202612120002".equals(number.getText().toString()));
    }
}
