/*
 * Connects OrderRedPackageActivity's views to its fields and click handling once the layout
 * exists, in the Butter Knife style. The constructor looks up each view by id under a root view
 * and assigns it to a field on the activity. It then attaches debounced click listeners to the
 * get-coupon and right-title views, and both forward to the activity's onViewClicked. The
 * right-title view is found only for its click and is never stored on the activity. unbind
 * reverses this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderRedPackageActivity_ViewBinding implements Unbinder {
  private OrderRedPackageActivity target;

  private View tvGetCouponView;

  private View tvRightTitleView;

  @UiThread
  public OrderRedPackageActivity_ViewBinding(OrderRedPackageActivity target) {
    // The window's decor view is the search root, so setContentView must have run before this
    // constructor, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRedPackageActivity_ViewBinding(final OrderRedPackageActivity target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is absent or the view is not of the stated
    // class, so layout changes surface immediately.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_coupon_list, "field 'recyclerView'", RecyclerView.class);
    target.mTvUseCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon_num, "field 'mTvUseCouponNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_coupon, "field 'mTvGetCoupon' and method 'onViewClicked'");
    target.mTvGetCoupon = Utils.castView(view, R.id.tv_get_coupon, "field 'mTvGetCoupon'", TextView.class);
    // Kept only so unbind can detach this listener later.
    tvGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, so onViewClicked has to distinguish them by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    target.mLlNoCoupon = Utils.findRequiredViewAsType(source, R.id.ll_no_coupon, "field 'mLlNoCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onViewClicked'");
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRedPackageActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.mTvUseCouponNum = null;
    target.mTvGetCoupon = null;
    target.mLlNoCoupon = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    tvGetCouponView.setOnClickListener(null);
    tvGetCouponView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
  }
}
