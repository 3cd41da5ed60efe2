/*
 * Drives the shop page. Each test starts StubServer, opens BusinessNewActivity with a businessId
 * extra and runs the main looper through TestSupport.waitFor until the answer is drawn. It then
 * checks the shop header, the shop-info dialog, coupon claiming or the page's finish. One test
 * edits the JSON returned by StubServer.start() before opening the page, so the page reads the
 * edited shop.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BusinessNewActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    /**
     * The page reads its shop from the businessId extra; setup() brings it to the resumed state
     * before any request is answered.
     */
    private BusinessNewActivity open(int businessId) {
        Intent intent = new Intent().putExtra("businessId", businessId);
        return Robolectric.buildActivity(BusinessNewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheShopAndItsCoupons() {
        BusinessNewActivity page = open(101);
        TextView name = page.findViewById(R.id.tv_shop_name);
        // The first child of lv_get_coupon gaining one child shows that the coupon row was drawn,
        // and the test takes this as the point where the header texts are set.
        TestSupport.waitFor(() -> ((ViewGroup) ((ViewGroup) page.findViewById(R.id.lv_get_coupon)).getChildAt(0)).getChildCount() == 1);
        assertEquals("老王面馆", name.getText().toString());
        // Minimum order, delivery fee and delivery time are joined with " | " into one line.
        assertEquals("¥15起送 | 配送费¥3 | 约30分钟", ((TextView) page.findViewById(R.id.tv_shop_describe)).getText().toString());
        assertEquals("快车专送", ((TextView) page.findViewById(R.id.tv_send_type)).getText().toString());

        // This icon is expected to finish the page with a result intent whose extra named
        // RESULT_OK holds Activity.RESULT_OK, that is -1.
        page.findViewById(R.id.iv_menu_more).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultIntent().getIntExtra("RESULT_OK", 0));
    }

    @Test
    public void anotherShopShowsItsOwnDetail() {
        JsonObject noTiers = JsonParser.parseString("{\"ptype\":1,\"name\":\"满减\",\"fullLessList\":[]}").getAsJsonObject();
        JsonObject data = StubServer.start().data;
        // The test expects the entry at index 1 in both arrays to be the shop opened below with id
        // 102.
        data.getAsJsonArray("shopDetails").get(1).getAsJsonObject().getAsJsonArray("activityList").add(noTiers);
        // With deliveryFee removed, the describe line shows the free-delivery text instead of a
        // fee.
        data.getAsJsonArray("shops").get(1).getAsJsonObject().remove("deliveryFee");
        BusinessNewActivity page = open(102);
        TextView sendType = page.findViewById(R.id.tv_send_type);
        // The send-type text stays empty until the shop answer arrives, so any text at all means
        // the page can be checked.
        TestSupport.waitFor(() -> sendType.getText().length() > 0);
        assertEquals("川味小厨", ((TextView) page.findViewById(R.id.tool_bar_business_name)).getText().toString());
        assertEquals("商家配送", sendType.getText().toString());
        assertEquals("公告：正宗川菜", ((TextView) page.findViewById(R.id.tv_shop_notice)).getText().toString());
        assertEquals("¥20起送 | 免配送费 | 约35分钟", ((TextView) page.findViewById(R.id.tv_shop_describe)).getText().toString());
        page.findViewById(R.id.iv_coupon_all).performClick();
        // The dialog's delivery text starts with the same describe line as the page.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_store_delivery)).getText().toString().startsWith("¥20起送 | 免配送费"));
        ViewGroup acts = ShadowDialog.getLatestDialog().findViewById(R.id.ll_detail_preferential);
        assertEquals("8.5折起", ((TextView) acts.getChildAt(0).findViewById(R.id.tv_act)).getText().toString());
        assertEquals("", ((TextView) acts.getChildAt(1).findViewById(R.id.tv_act)).getText().toString());
    }

    @Test
    public void shopInfoDialogClaimsACouponOnce() {
        // Claiming needs a logged-in user, so user 1 and its token are saved as the app's login
        // would save them.
        TestSupport.login(1, "token-user-1");
        BusinessNewActivity page = open(101);
        ViewGroup coupons = (ViewGroup) ((ViewGroup) page.findViewById(R.id.lv_get_coupon)).getChildAt(0);
        TestSupport.waitFor(() -> coupons.getChildCount() == 1);
        page.findViewById(R.id.iv_coupon_all).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("09:00 - 14:00   17:00 - 21:30", ((TextView) dialog.findViewById(R.id.tv_store_delivery_time)).getText().toString());
        // Tapping the dialog's coupon sends the claim, and the label changes only after the answer
        // is handled, which is why the test waits.
        dialog.findViewById(R.id.layout_discount).performClick();
        TestSupport.waitFor(() -> "已领取".equals(((TextView) dialog.findViewById(R.id.tv_store_detail_picked)).getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The page's own coupon row is expected to show the claimed state too, with no second tap.
        assertEquals("已领取", ((TextView) coupons.findViewById(R.id.tv_store_detail_picked)).getText().toString());
    }

    @Test
    public void missingIdIsToldAndShowsNothing() {
        // Id 0 matches no shop, so the page shows a toast and leaves the name empty.
        BusinessNewActivity page = open(0);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("商家不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_shop_name)).getText().toString());
    }
}
