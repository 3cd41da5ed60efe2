/*
 * Checks rating a rider for order 5002. Sending without stars only toasts, and a four-star rating
 * is stored by the stub and closes the screen. A second rating of the same order is refused, and
 * the first value is kept.
 */
package com.ixrara.runfast.shop.activity.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseEvaluationActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        TestSupport.login(1, "token-user-1");
    }

    /**
     * Each call builds a new activity for the same order and rider name, so a second open runs
     * against the rating already stored.
     */
    private PurchaseEvaluationActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseEvaluationActivity.class)
                .putExtra("orderId", 5002).putExtra("driverName", "张师傅");
        return Robolectric.buildActivity(PurchaseEvaluationActivity.class, intent).setup().get();
    }

    /**
     * Reads the stub's third order and asserts it is 5002, so a reordered data set fails here
     * rather than reading the wrong order. A result of 0 means no rating is stored yet.
     */
    private int rate() {
        JsonObject order = server.data.getAsJsonArray("orders").get(2).getAsJsonObject();
        assertEquals(5002, order.get("id").getAsInt());
        return order.has("riderRate") ? order.get("riderRate").getAsInt() : 0;
    }

    @Test
    public void ratingIsRequiredThenSavedOnce() {
        PurchaseEvaluationActivity page = open();
        page.findViewById(R.id.tv_evaluate).performClick();
        assertEquals("请先给骑手打分", ShadowToast.getTextOfLatestToast());

        BaseRatingBar bar = page.findViewById(R.id.rb_purchase_evaluate);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the next loop
        // Child 3 is the fourth star, so the stored rate is expected to be 4.
        bar.getChildAt(3).performClick();
        assertEquals("满意", ((TextView) page.findViewById(R.id.tv_purchase_evaluate)).getText().toString());
        page.findViewById(R.id.tv_evaluate).performClick();
        TestSupport.waitFor(page::isFinishing);
        assertEquals(4, rate());

        PurchaseEvaluationActivity again = open();
        ((BaseRatingBar) again.findViewById(R.id.rb_purchase_evaluate)).getChildAt(0).performClick();
        again.findViewById(R.id.tv_evaluate).performClick();
        TestSupport.waitFor(() -> "订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open on refusal, and the stored rate remains 4.
        assertFalse(again.isFinishing());
        assertEquals(4, rate());
    }
}
