/*
 * Fills CouponFragment's bound view fields from a root view and sends clicks on the get-coupon
 * view to onViewClicked. unbind undoes both. ButterKnife.bind in the fragment returns an instance
 * of this class as the fragment's Unbinder.
 */
package com.ixrara.runfast.shop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** @noinspection ALL*/
public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvGetCouponView;

  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLlNoCoupon = Utils.findRequiredViewAsType(source, R.id.ll_no_coupon, "field 'mLlNoCoupon'", LinearLayout.class);
    target.mTvUseCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon_num, "field 'mTvUseCouponNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_coupon, "field 'mTvGetCoupon' and method 'onViewClicked'");
    target.mTvGetCoupon = Utils.castView(view, R.id.tv_get_coupon, "field 'mTvGetCoupon'", TextView.class);
    tvGetCouponView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets CouponFragment's async callbacks see that the view is
    // gone.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.mLlNoCoupon = null;
    target.mTvUseCouponNum = null;
    target.mTvGetCoupon = null;

    tvGetCouponView.setOnClickListener(null);
    tvGetCouponView = null;
  }
}
