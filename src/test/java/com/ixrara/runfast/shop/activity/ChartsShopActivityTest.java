/*
 * Opens the ranking of agent 1's shops as user 1 and waits until the three shops are in the list.
 * It lays the list out by hand, then checks the order, the popularity text, the tap on a row and
 * the member red-packet tag of a card.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.view.MemberExchangeMerchantSureDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChartsShopActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @Test
    public void ranksTheAgentsShopsByPopularityAndOpensTheirCards() {
        TestSupport.login(1, "token-user-1");
        // The agentId extra picks whose shops are ranked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartsShopActivity.class).putExtra("agentId", 1);
        ChartsShopActivity activity = Robolectric.buildActivity(ChartsShopActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_order);
        // The adapter count reaches 3 only after the server's answer is handled on the main
        // looper.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Rows become children only once the list is measured and laid out; a list 1080 by 4000
        // pixels is tall enough for all three rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("川味小厨", ((TextView) list.getChildAt(0).findViewById(R.id.tv_home_business_name)).getText().toString());
        // The most popular shop comes first, with its score after the popularity label.
        assertEquals("人气值990", ((TextView) list.getChildAt(0).findViewById(R.id.tv_home_business_chart)).getText().toString());
        assertEquals("鲜果时光", ((TextView) list.getChildAt(2).findViewById(R.id.tv_home_business_name)).getText().toString());

        // A row opens the shop page for a result and passes the shop's id as businessId.
        list.getChildAt(1).performClick();
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("businessId", 0));

        // the member red packet of a card: this member already holds the one of 川味小厨
        ((TagFlowLayout) list.getChildAt(0).findViewById(R.id.fl_home_business_contain_act)).getChildAt(0).performClick();
        // The confirm dialog shows up after the tap, so the test waits until the latest dialog is
        // a MemberExchangeMerchantSureDialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MemberExchangeMerchantSureDialog);
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("您已经兑换过该会员商家红包", ((TextView) sure.findViewById(R.id.tv_title)).getText().toString());
    }
}
