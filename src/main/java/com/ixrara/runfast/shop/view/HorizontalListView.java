/*
 * Puts every row view into one horizontal LinearLayout inside a HorizontalScrollView, with no
 * recycling. Any adapter change notification rebuilds the whole row through fill().
 */
package com.ixrara.runfast.shop.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A list that lays its adapter's rows out side by side and scrolls sideways. */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout row;
    private ListAdapter adapter;
    /**
     * One observer serves whichever adapter is current.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter keeps its notifications from rebuilding this view after it
        // is replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The adapter must be non-null; it is registered and filled without a check.
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convertView is passed, so every row is built anew on each fill and the cost grows
            // with the item count.
            View item = adapter.getView(i, null, row);
            // Null row views are skipped rather than added.
            if (item != null) {
                row.addView(item);
            }
        }
    }
}
