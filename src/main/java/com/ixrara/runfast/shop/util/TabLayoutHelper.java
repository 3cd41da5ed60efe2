package com.ixrara.runfast.shop.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutHelper {

    /**
     * Narrows each tab (and so its indicator) by a left and right margin in dp. Posted, so the
     * tabs added after this call are included.
     */
    public static void setIndicatorWidth(final TabLayout tabs, final int leftDip, final int rightDip) {
        tabs.post(new Runnable() {
            @Override
            public void run() {
                // The TabLayout's first child is its tab strip, whose children are the tab views.
                ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    // The strip is a LinearLayout, so its tabs carry LinearLayout params.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    // Margins shrink the tab and so its indicator: 10 dp each side at density 3
                    // takes 60 px off.
                    params.leftMargin = ViewUtils.dip2px(tabs.getContext(), leftDip);
                    params.rightMargin = ViewUtils.dip2px(tabs.getContext(), rightDip);
                    tab.setLayoutParams(params);
                }
                tabs.invalidate();
            }
        });
    }
}
