/*
 * Generated ButterKnife binding that finds each annotated view in the inflated layout, stores it
 * in RedPackageFragment's fields and sends tv_get_coupon clicks to onViewClicked. unbind reverses
 * this by nulling every field and detaching the click listener.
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

public class RedPackageFragment_ViewBinding implements Unbinder {
  private RedPackageFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f0805c1;

  public RedPackageFragment_ViewBinding(final RedPackageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_coupon_list, "field 'recyclerView'", RecyclerView.class);
    target.mTvUseCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon_num, "field 'mTvUseCouponNum'", TextView.class);
    // One lookup serves both the mTvGetCoupon field and the click wiring.
    view = Utils.findRequiredView(source, R.id.tv_get_coupon, "field 'mTvGetCoupon' and method 'onViewClicked'");
    target.mTvGetCoupon = Utils.castView(view, R.id.tv_get_coupon, "field 'mTvGetCoupon'", TextView.class);
    view7f0805c1 = view;
    // ButterKnife's debouncing listener drops taps repeated before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAvailableEntrance = Utils.findRequiredViewAsType(source, R.id.ll_available_entrance, "field 'mLlAvailableEntrance'", LinearLayout.class);
    target.mLlNoCoupon = Utils.findRequiredViewAsType(source, R.id.ll_no_coupon, "field 'mLlNoCoupon'", LinearLayout.class);
    target.mLlCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPackageFragment target = this.target;
    // Calling unbind a second time throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTvUseCouponNum = null;
    target.mTvGetCoupon = null;
    target.mLlAvailableEntrance = null;
    target.mLlNoCoupon = null;
    target.mLlCoupon = null;
    target.btnConfirm = null;

    // Detaching the listener stops a late tap from reaching the fragment after its fields are
    // nulled.
    view7f0805c1.setOnClickListener(null);
    view7f0805c1 = null;
  }
}
