package com.ixrara.runfast.shop.activity.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.activity.ordercenter.PayChannelActivity;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    private StubServer server;
    private PurchaseActivity page;

    @Before
    public void setUp() {
        server = StubServer.start();
        TestSupport.login(1, "token-user-1");
        SharePreferenceUtil.getInstance().putStringValue("pointLat", "39.905");
        SharePreferenceUtil.getInstance().putStringValue("pointLon", "116.395");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class).putExtra("claim", "");
        page = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the next loop
        page.findViewById(id).performClick();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** opens the address list from the errand screen and hands the tapped address back to it */
    private void pickDeliveryAddress(int position) {
        click(R.id.rl_address);
        Intent started = shadowOf(page).peekNextStartedActivity();
        Activity select = TestSupport.next(page);
        ListView list = select.findViewById(R.id.lv_address);
        TestSupport.waitFor(() -> list.getCount() == 2);
        shadowOf(list).performItemClick(position);
        assertTrue(select.isFinishing());
        shadowOf(page).receiveResult(started, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void nearbyErrandIsPricedCreatedAndReachesThePayScreenWhichReportsUnpaid() {
        click(R.id.rl_confirm_order);
        assertEquals("请输入你的商品要求", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_goods)).setText("两瓶矿泉水");
        click(R.id.tv_buy_nearby);
        TestSupport.waitFor(() -> text(page, R.id.tv_distance).equals("就近购买支持购买3公里内的商品，若超出范围请与骑手协商"));
        click(R.id.rl_confirm_order);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        pickDeliveryAddress(0);
        assertEquals("幸福小区3号楼2单元501", text(page, R.id.tv_to_address));
        TestSupport.waitFor(() -> text(page, R.id.tv_total_price).equals("5.00元"));
        click(R.id.tv_tip);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_tip)).setText("3");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("8元", text(page, R.id.tv_confirm_order));

        click(R.id.rl_confirm_order);
        TestSupport.waitFor(page::isFinishing);
        Activity pay = TestSupport.next(page);
        assertTrue(pay instanceof PayChannelActivity);
        assertEquals("¥8.00", text(pay, R.id.tv_pay_price));
        JsonObject order = null;
        for (JsonElement e : server.data.getAsJsonArray("orders")) order = e.getAsJsonObject();
        assertEquals("两瓶矿泉水", order.get("goodsDescription").getAsString());
        assertEquals(800, order.get("amountPayable").getAsInt());

        pay.findViewById(R.id.tv_pay).performClick();
        TestSupport.waitFor(() -> pay.findViewById(R.id.tv_pay_result).getVisibility() == View.VISIBLE);
        assertEquals("支付未完成，订单未支付", text(pay, R.id.tv_pay_result));
        assertEquals(0, order.get("status").getAsInt());
    }
}
