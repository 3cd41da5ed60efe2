/*
 * Binds RedPackageActivity's coupon list, refresh layout, count text and empty-state panel. It
 * also sends clicks on two views to the activity's single onViewClicked method, which receives the
 * clicked view and can tell the two apart. The clickable views are kept in their own fields so
 * that unbind can remove the listeners. unbind then sets every field to null and, like the others,
 * may run only once.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPackageActivity_ViewBinding implements Unbinder {
    private RedPackageActivity target;

    /**
     * Holds the view found by R.id.tv_get_coupon so that its click listener can be detached in
     * unbind.
     */
    private View view7f0804c8;

    /**
     * Holds the view found by R.id.tv_right_title, which gets a click listener but has no field in
     * the activity.
     */
    private View view7f080576;

    public RedPackageActivity_ViewBinding(RedPackageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RedPackageActivity_ViewBinding(final RedPackageActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_coupon_list, "field 'recyclerView'", RecyclerView.class);
        target.mTvUseCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon_num, "field 'mTvUseCouponNum'", TextView.class);
        // Found untyped first because the same view is cast to fill mTvGetCoupon and also gets a
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_get_coupon, "field 'mTvGetCoupon' and method 'onViewClicked'");
        target.mTvGetCoupon = Utils.castView(view, R.id.tv_get_coupon, "field 'mTvGetCoupon'", TextView.class);
        view7f0804c8 = view;
        // The debouncing listener ignores rapid repeat clicks, so a fast double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlNoCoupon = Utils.findRequiredViewAsType(source, R.id.ll_no_coupon, "field 'mLlNoCoupon'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onViewClicked'");
        view7f080576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RedPackageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.mTvUseCouponNum = null;
        target.mTvGetCoupon = null;
        target.mLlNoCoupon = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which hold
        // the activity.
        view7f0804c8.setOnClickListener(null);
        view7f0804c8 = null;
        view7f080576.setOnClickListener(null);
        view7f080576 = null;
    }
}
