/*
 * Tests the recommended-shop list against the stub server, with an agent id and a map point stored
 * in preferences before each test. open builds the screen for a list type, waits for the expected
 * row count, then lays the list out so rows exist as child views. name reads a row's shop name.
 * Type 1 is the nearby-food list, nearest first, and type 0 the recommended list, best rated
 * first. Rows, rank labels and offer tags each lead to another screen.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendShopActivityTest {

    /**
     * Set by open and read by name and the tests, so each test must call open first.
     */
    private RecommendShopActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        StubServer.start();
        // The stored agentId "1" comes back as the int extra 1 when the rank label is tapped. The
        // distances shown, such as 0.48km, depend on this longitude and latitude.
        SharePreferenceUtil.getInstance().putStringValue("agentId", "1");
        SharePreferenceUtil.getInstance().putStringValue("pointLon", "116.405");
        SharePreferenceUtil.getInstance().putStringValue("pointLat", "39.902");
    }

    private void open(int type, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendShopActivity.class).putExtra("type", type);
        activity = Robolectric.buildActivity(RecommendShopActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler_order);
        // rows is the adapter count to wait for: 2 for type 1 and 3 for type 0 in these tests.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows);
        // Measuring with spec 0, which is unspecified, and laying out in a 1080 by 4000 box makes
        // the RecyclerView create its rows. The box is tall enough for every row used below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }

    private String name(int row) {
        // Reads the child at this index; child indexes match adapter positions only because the
        // list is never scrolled.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_home_business_name)).getText().toString();
    }

    @Test
    public void nearbyFoodListsTheNearestFirstAndARowOpensTheShop() {
        open(1, 2);
        assertEquals("周边美食榜", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("老王面馆", name(0));
        assertEquals("0.48km", ((TextView) list.getChildAt(0).findViewById(R.id.tv_home_business_distance)).getText().toString());
        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BusinessNewActivity.class.getName(), next.intent.getComponent().getClassName());
        // The shop screen is started for a result, which is why getNextStartedActivityForResult
        // holds it and a result can be fed back next.
        assertEquals(102, next.intent.getIntExtra("businessId", 0));
        // the shop page closes the chain: this screen passes 8888 on and closes
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_OK", Activity.RESULT_OK));
        assertTrue(activity.isFinishing());
        assertEquals(8888, shadowOf(activity).getResultCode());
    }

    @Test
    public void recommendedShopsAreBestRatedFirstAndTheRankOpensTheRanking() {
        open(0, 3);
        assertEquals("优选好店", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("川味小厨", name(0));
        TextView chart = list.getChildAt(0).findViewById(R.id.tv_home_business_chart);
        // Tapping the rank label opens the charts screen for the agent id stored in setUp.
        assertEquals("人气榜第1名", chart.getText().toString());
        chart.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChartsShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("agentId", 0));
    }

    @Test
    public void aLoggedOutTapOnTheMemberRedPacketOpensOneKeyLogin() {
        open(0, 3);
        // The member red-packet offer is the first tag in the first row's offer layout.
        View tag = ((TagFlowLayout) list.getChildAt(0).findViewById(R.id.fl_home_business_contain_act)).getChildAt(0);
        assertEquals("兑换商家红包 立省6元", ((TextView) tag).getText().toString());
        // No user is logged in during this test, so the tap opens one-key login marked as a
        // relogin instead of claiming.
        tag.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isRelogin", false));
    }
}
