/*
 * Opens user 1's footprint list, where each list row is one day's group holding one view per shop.
 * Tests lay the list out by hand and tap shop views to open or choose them. They delete through
 * the edit mode that the toolbar text toggles, then wait for the list to reload.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FootprintActivityTest {

    private FootprintActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        StubServer.start();
        TestSupport.login(1, "token-user-1");
        activity = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_order);
        // User 1 is expected to have two day groups.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout();
    }

    /**
     * The RecyclerView has no children until it is measured and laid out; a height of 6000 pixels
     * fits every group here.
     */
    private void layout() {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
    }

    /** the shop row of a day's group */
    private View shop(int day, int row) {
        // day is the list row of a group, and row is the index of a shop view inside its
        // ll_footprint_contain.
        return ((ViewGroup) list.getChildAt(day).findViewById(R.id.ll_footprint_contain)).getChildAt(row);
    }

    private String name(int day, int row) {
        return ((TextView) shop(day, row).findViewById(R.id.tv_home_business_name)).getText().toString();
    }

    @Test
    public void footprintsAreGroupedByDayAndARowOpensTheShop() {
        // The second group's header shows its day.
        assertEquals("2026-12-10", ((TextView) list.getChildAt(1).findViewById(R.id.tv_footprint_time)).getText().toString());
        assertEquals("川味小厨", name(0, 1));
        assertEquals("鲜果时光", name(1, 0));
        shop(1, 0).performClick();
        assertEquals(103, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("businessId", 0));
    }

    @Test
    public void deleteRemovesExactlyTheChosenFootprints() {
        activity.onViewClicked(activity.rightTitle); // what the toolbar text's ButterKnife click calls
        assertEquals("完成", activity.rightTitle.getText().toString());
        activity.ll_delete.performClick(); // nothing chosen: nothing is sent
        // The list is laid out again after each tap, so the next lookup uses its current children.
        layout();
        shop(0, 1).performClick();
        layout();
        shop(1, 0).performClick();
        // One shop of the first day and the first shop of the second day are deleted, and
        // afterwards one group holding one shop is expected.
        activity.ll_delete.performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout();
        assertEquals("老王面馆", name(0, 0));
        assertEquals(1, ((ViewGroup) list.getChildAt(0).findViewById(R.id.ll_footprint_contain)).getChildCount());
        // another user's footprint of a chosen shop stays
        TestSupport.login(2, "token-user-2");
        // User 2 opens a new FootprintActivity, and its one remaining group shows that the delete
        // touched only user 1's footprints.
        RecyclerView other = Robolectric.buildActivity(FootprintActivity.class).setup().get().findViewById(R.id.recycler_order);
        TestSupport.waitFor(() -> other.getAdapter().getItemCount() == 1);
    }

    @Test
    public void deletingTheLastFootprintsShowsTheEmptyPanel() {
        activity.onViewClicked(activity.rightTitle); // what the toolbar text's ButterKnife click calls
        // Checking cb_select is expected to choose every footprint, so the delete empties the
        // list.
        activity.cb_select.setChecked(true);
        activity.ll_delete.performClick();
        TestSupport.waitFor(() -> activity.ll_not_list.getVisibility() == View.VISIBLE);
        // With nothing left, the toolbar text is cleared.
        assertEquals("", activity.rightTitle.getText().toString());
    }
}
