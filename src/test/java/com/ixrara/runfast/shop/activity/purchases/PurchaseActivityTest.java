/*
 * Walks the errand-purchase screen through its order flow against the stub server. A login, a
 * saved point and an empty claim extra are set before the activity starts. Child screens are
 * reached with TestSupport.next, and their results are fed back with receiveResult because
 * Robolectric does not deliver activity results by itself. One test picks a place on the map
 * picker and a delivery address, then checks the distance-based price. The other buys nearby, adds
 * a tip and a goods estimate, creates the order and follows it to the pay screen, checking the
 * amounts the stub stored in cents.
 */
package com.ixrara.runfast.shop.activity.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.activity.ordercenter.PayChannelActivity;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.tencent.map.geolocation.TencentLocationManager;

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
        // Saved before the activity starts; the same coordinate is later given as the device
        // location in the first test.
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
        // Peeked rather than consumed, so the intent is still there for TestSupport.next and can
        // be passed to receiveResult to match the request.
        Intent started = shadowOf(page).peekNextStartedActivity();
        Activity select = TestSupport.next(page);
        ListView list = select.findViewById(R.id.lv_address);
        // The address list loads asynchronously and holds two saved addresses, so position must be
        // 0 or 1.
        TestSupport.waitFor(() -> list.getCount() == 2);
        shadowOf(list).performItemClick(position);
        assertTrue(select.isFinishing());
        // Hands the list screen's result back to the purchase screen, as onActivityResult would in
        // a running app.
        shadowOf(page).receiveResult(started, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void specifiedPlaceIsPickedOnTheMapAndPricesTheOrderByItsDistance() {
        ((EditText) page.findViewById(R.id.et_goods)).setText("一份拉面");
        // With goods typed but no place chosen yet, confirming stops at a toast.
        click(R.id.rl_confirm_order);
        assertEquals("请指定地址购买", ShadowToast.getTextOfLatestToast());

        // Permission and the device fix are set before opening the map picker, which needs both to
        // list nearby places.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        TencentLocationManager.setDeviceLocation(39.905, 116.395);
        click(R.id.tv_destination);
        Intent started = shadowOf(page).peekNextStartedActivity();
        Activity picker = TestSupport.next(page);
        RecyclerView nearby = picker.findViewById(R.id.view_address_list);
        TestSupport.waitFor(() -> nearby.getAdapter().getItemCount() > 0);
        // The RecyclerView has no child rows until it is measured and laid out, so a full-screen
        // size is forced before clicking the first row.
        nearby.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        nearby.layout(0, 0, 1080, 1920);
        nearby.getChildAt(0).performClick();
        shadowOf(page).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("天安门广场", text(page, R.id.tv_destination));

        // The second saved address together with the picked place yields 8.729 km, shown as the
        // distance and priced at 11.00 in total.
        pickDeliveryAddress(1);
        TestSupport.waitFor(() -> text(page, R.id.tv_distance).endsWith("公里"));
        assertEquals("8.729公里", text(page, R.id.tv_distance));
        assertEquals("11.00元", text(page, R.id.tv_total_price));
    }

    @Test
    public void nearbyErrandIsPricedCreatedAndReachesThePayScreenWhichReportsUnpaid() {
        // With nothing typed, confirming complains about the goods description first.
        click(R.id.rl_confirm_order);
        assertEquals("请输入你的商品要求", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_goods)).setText("两瓶矿泉水");
        click(R.id.tv_buy_nearby);
        // Buying nearby replaces the distance text with a notice of the 3 km range, and it needs
        // no specified place.
        TestSupport.waitFor(() -> text(page, R.id.tv_distance).equals("就近购买支持购买3公里内的商品，若超出范围请与骑手协商"));
        click(R.id.rl_confirm_order);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // The first saved address prices the errand at a 5.00 base before any tip.
        pickDeliveryAddress(0);
        assertEquals("幸福小区3号楼2单元501", text(page, R.id.tv_to_address));
        TestSupport.waitFor(() -> text(page, R.id.tv_total_price).equals("5.00元"));
        click(R.id.tv_tip);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_tip)).setText("3");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The tip of 3 is added to the 5.00 base: 5 + 3 = 8 on the confirm button.
        assertEquals("8元", text(page, R.id.tv_confirm_order));
        click(R.id.tv_commodity_fee);
        Dialog estimate = ShadowDialog.getLatestDialog();
        ((EditText) estimate.findViewById(R.id.et_estimate)).setText("."); // the point typed first reads as 0
        estimate.findViewById(R.id.tv_sure).performClick();
        assertEquals("¥0.00", text(page, R.id.tv_commodity_fee));
        click(R.id.tv_commodity_fee);
        ((EditText) estimate.findViewById(R.id.et_estimate)).setText("600");
        estimate.findViewById(R.id.tv_sure).performClick();
        assertTrue(estimate.isShowing()); // over the 500 cap
        ((EditText) estimate.findViewById(R.id.et_estimate)).setText("19.99");
        estimate.findViewById(R.id.tv_sure).performClick();
        assertEquals("¥19.99", text(page, R.id.tv_commodity_fee));

        // Confirming creates the order and replaces this screen with the pay screen, which shows
        // the 8.00 payable amount.
        click(R.id.rl_confirm_order);
        TestSupport.waitFor(page::isFinishing);
        Activity pay = TestSupport.next(page);
        assertTrue(pay instanceof PayChannelActivity);
        assertEquals("¥8.00", text(pay, R.id.tv_pay_price));
        JsonObject order = null;
        // The last order in the stub's list is the one just created.
        for (JsonElement e : server.data.getAsJsonArray("orders")) order = e.getAsJsonObject();
        assertEquals("两瓶矿泉水", order.get("goodsDescription").getAsString());
        // Amounts are stored in cents: the 8.00 payable becomes 800 and the 19.99 estimate becomes
        // 1999. The estimate is not added to the payable amount.
        assertEquals(800, order.get("amountPayable").getAsInt());
        assertEquals(1999, order.get("suggestionCost").getAsInt());

        // Paying without a completed payment shows the unpaid message and leaves the stored status
        // at 0.
        pay.findViewById(R.id.tv_pay).performClick();
        TestSupport.waitFor(() -> pay.findViewById(R.id.tv_pay_result).getVisibility() == View.VISIBLE);
        assertEquals("支付未完成，订单未支付", text(pay, R.id.tv_pay_result));
        assertEquals(0, order.get("status").getAsInt());
    }
}
