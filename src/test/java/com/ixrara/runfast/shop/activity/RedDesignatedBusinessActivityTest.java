package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.util.CheckDoubleClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RedDesignatedBusinessActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    private RedDesignatedBusinessActivity open(int id, int activityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedDesignatedBusinessActivity.class)
                .putExtra("id", id).putExtra("activityId", activityId).putExtra("title", "会员专享");
        return Robolectric.buildActivity(RedDesignatedBusinessActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheOffersShopsAndReloadsOnRefresh() {
        RedDesignatedBusinessActivity activity = open(7, 70);
        RecyclerView list = activity.findViewById(R.id.rv_business_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("会员专享", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("老王面馆", ((TextView) list.getChildAt(0).findViewById(R.id.tv_business_name)).getText().toString());

        // a pull reloads page 0 in place of the list (well after the last tap: no double-click guard)
        StubServer.start().data.getAsJsonArray("exclusiveOffers").get(0).getAsJsonObject().getAsJsonArray("businessIds").remove(0);
        CheckDoubleClick.isFastDoubleClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anEndedOfferShowsTheServersMessage() {
        open(7, 71);
        TestSupport.waitFor(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
    }
}
