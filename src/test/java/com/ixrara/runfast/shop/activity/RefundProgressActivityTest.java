/*
 * Builds the refund progress screen and checks its toolbar title and that one layout sits in its
 * content frame.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;

import com.ixrara.runfast.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefundProgressActivityTest {

    @Test
    public void showsItsLayoutUnderTheToolbar() {
        RefundProgressActivity page = Robolectric.buildActivity(RefundProgressActivity.class).setup().get();
        assertEquals("退款进度", page.tvToolbarTitle.getText().toString());
        // A single child in fl_content means the page layout was added exactly once under the
        // toolbar.
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.fl_content)).getChildCount());
    }
}
