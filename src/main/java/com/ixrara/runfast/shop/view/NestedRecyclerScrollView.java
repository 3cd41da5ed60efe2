/*
 * Passes each scroll position change of this NestedScrollView to one registered Callbacks object,
 * after the base class has handled it.
 */
package com.ixrara.runfast.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class NestedRecyclerScrollView extends NestedScrollView {

    public interface Callbacks {

        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * At most one listener; setting a new one replaces the old, and null stops forwarding.
     */
    public Callbacks mCallbacks;

    public NestedRecyclerScrollView(Context context) {
        super(context);
    }

    public NestedRecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call comes first so the view's own scroll handling is done before the callback
        // runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

}
