/*
 * Opens DiscountActivity without extras and checks the title on its toolbar.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixrara.runfast.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {

    @Test
    public void opensUnderItsToolbar() {
        // No intent is given, so Robolectric's default intent is used.
        DiscountActivity activity = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        assertEquals("优惠", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }
}
