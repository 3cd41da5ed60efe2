/*
 * Checks the add-on adapter's limit of two add-ons in total across all items. Two holders bound to
 * two add-ons share one list. A third add across them is refused with a toast while each count
 * stays at 1. Reducing stops at zero.
 */
package com.ixrara.runfast.shop.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.GoodsSellAdditional;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdditionalAdapterTest {

    @Test
    public void addOnsStopAtTwoInAll() {
        // A bare Activity is enough as the adapter's context and as the parent's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<GoodsSellAdditional> list = new Gson().fromJson("[{\"additionalName\":\"加蛋\",\"price\":2},{\"additionalName\":\"加肉\",\"price\":6.5}]",
                new TypeToken<ArrayList<GoodsSellAdditional>>() {
                }.getType());
        AdditionalAdapter adapter = new AdditionalAdapter(activity, list);
        FrameLayout parent = new FrameLayout(activity);
        // Both holders come from the same parent with view type 0. Binding them to positions 0 and
        // 1 ties each one to its own add-on.
        AdditionalAdapter.EntranceViewHolder egg = adapter.createViewHolder(parent, 0);
        AdditionalAdapter.EntranceViewHolder meat = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(egg, 0);
        adapter.bindViewHolder(meat, 1);
        egg.itemView.findViewById(R.id.iv_add).performClick();
        meat.itemView.findViewById(R.id.iv_add).performClick();
        // This tap would make three add-ons in all, over the cap of two, so it is refused and meat
        // stays at 1.
        meat.itemView.findViewById(R.id.iv_add).performClick();
        assertEquals(1, list.get(0).num);
        assertEquals(1, list.get(1).num);
        assertEquals("小料限购2份", ShadowToast.getTextOfLatestToast());
        egg.itemView.findViewById(R.id.iv_reduce).performClick();
        // A second reduce at zero leaves the count at 0, so it never goes negative.
        egg.itemView.findViewById(R.id.iv_reduce).performClick();
        assertEquals(0, list.get(0).num);
    }
}
