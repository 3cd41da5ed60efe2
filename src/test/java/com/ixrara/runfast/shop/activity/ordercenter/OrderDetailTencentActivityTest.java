/*
 * Exercises the order detail screen against the stub server. open() starts the screen for an order
 * id and waits for its order code to appear. Each test then presses a button, works the dialog it
 * shows, and checks both the screen and the order the stub has stored. The tests cover refund with
 * a required reason, cancellation, slide-to-confirm delivery, and showing the rider number in the
 * call dialog.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;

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
public class OrderDetailTencentActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        TestSupport.login(1, "token-user-1");
    }

    /**
     * Returning only after the order code is shown ensures the order request has finished, so
     * buttons and state texts reflect the loaded order.
     */
    private OrderDetailTencentActivity open(int orderId, String orderCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailTencentActivity.class).putExtra("orderId", orderId);
        OrderDetailTencentActivity page = Robolectric.buildActivity(OrderDetailTencentActivity.class, intent).setup().get();
        TextView number = page.findViewById(R.id.tv_order_detail_number);
        TestSupport.waitFor(() -> orderCode.equals(number.getText().toString()));
        return page;
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the next loop
        view.performClick();
    }

    @Test
    public void refundNeedsAReasonAndIsStoredWithIt() {
        OrderDetailTencentActivity page = open(5001, "RF202612120001");
        assertEquals("骑手配送中", page.mTvOrderManState.getText().toString());
        assertEquals(1, page.llContainProduct.getAdapter().getItemCount());
        click(page.mBtnRefund);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before choosing a reason only toasts and sends no refund.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.rb_damaged).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        // After the reason is chosen, the refund is sent, and the cancel-refund button appears in
        // place of the refund button.
        TestSupport.waitFor(() -> page.mBtnCancelRefund.getVisibility() == View.VISIBLE);
        assertEquals("骑手把商品弄破损了", OrderTestData.order(server, 5001).get("refundReason").getAsString());
        assertEquals(View.GONE, page.mBtnRefund.getVisibility());
    }

    @Test
    public void cancelAfterConfirmingCancelsTheOrder() {
        OrderDetailTencentActivity page = open(5003, "RF202612120002");
        click(page.mBtnCancelOrder);
        // The agree button in the confirmation dialog sends the cancel. The stub then stores
        // status 9, and the screen shows the cancelled state.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_order_agree).performClick();
        TestSupport.waitFor(() -> "已取消".equals(page.mTvOrderManState.getText().toString()));
        assertEquals(9, OrderTestData.order(server, 5003).get("status").getAsInt());
    }

    @Test
    public void deliveryIsConfirmedOnlyWhenTheSliderReachesTheEnd() {
        OrderDetailTencentActivity page = open(5001, "RF202612120001");
        click(page.mBtnConfirmCompleted);
        SeekBar slider = ShadowDialog.getLatestDialog().findViewById(R.id.sb);
        // A partial slide must not confirm: after the looper idles, the stored status is still 3.
        slider.setProgress(60);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, OrderTestData.order(server, 5001).get("status").getAsInt());
        // Only the slider's maximum position confirms delivery, moving the stored status from 3 to
        // 8.
        slider.setProgress(slider.getMax());
        TestSupport.waitFor(() -> "已完成".equals(page.mTvOrderManState.getText().toString()));
        assertEquals(8, OrderTestData.order(server, 5001).get("status").getAsInt());
    }

    @Test
    public void aShortRiderNumberIsShownInTheCallDialog() {
        // Set before opening so the loaded order carries the five-digit number. The call dialog
        // shows it unchanged.
        OrderTestData.order(server, 5001).addProperty("riderPhone", "95188");
        OrderDetailTencentActivity page = open(5001, "RF202612120001");
        click(page.btnContactDriver);
        TextView number = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_number);
        assertEquals("95188", number.getText().toString());
    }
}
