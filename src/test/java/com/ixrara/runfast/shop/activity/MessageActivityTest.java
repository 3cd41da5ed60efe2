/*
 * Runs the message list screen against the stub server. With a valid login the list fills with two
 * messages, the newest first, and the not-logged-in panel is hidden. With an expired token that
 * panel appears, and its login button opens quick login.
 */
package com.ixrara.runfast.shop.activity;

import static com.ixrara.runfast.shop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @Test
    public void aLoggedInUserSeesTheirMessagesNewestFirst() {
        TestSupport.login(1, "token-user-1");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_message_list);
        // The rows arrive only after the server reply is handled, so the test waits for both
        // before laying out.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child rows until it is measured and laid out. Giving it a 1080
        // by 1920 box lets getChildAt(0) return the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("骑手已接单", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_not_login).getVisibility());
    }

    @Test
    public void anExpiredLoginShowsTheLoginPanelWhichOpensQuickLogin() {
        // This token is the one the test relies on to get an expired-login reply. The panel
        // becomes visible only once that reply is handled, hence the wait.
        TestSupport.login(1, "token-expired");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View panel = activity.findViewById(R.id.ll_not_login);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tv_login).performClick();
        assertTrue(TestSupport.next(activity) instanceof LoginQucikActivity);
    }
}
