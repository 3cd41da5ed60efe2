/*
 * Looks up the tab strip and view pager in MoneyDetailActivity's layout and stores them in its
 * fields, then clears them in unbind. The one-argument constructor searches the activity's whole
 * decor view. unbind may run only once, because it sets target to null and a second call then
 * throws.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrara.runfast.shop.R;

public class MoneyDetailActivity_ViewBinding implements Unbinder {
    private MoneyDetailActivity target;

    public MoneyDetailActivity_ViewBinding(MoneyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoneyDetailActivity_ViewBinding(MoneyDetailActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_list_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_list_view, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MoneyDetailActivity target = this.target;
        // Setting target to null right after this check is what makes any repeated unbind fail
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
