package com.ixrara.runfast.shop.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

/**
 * Binds CashCouponActivity's recyclerView field to the view_coupon_list view and releases it on
 * unbind through ButterKnife's Unbinder.
 */
public class CashCouponActivity_ViewBinding implements Unbinder {
  private CashCouponActivity target;

  public CashCouponActivity_ViewBinding(CashCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashCouponActivity_ViewBinding(CashCouponActivity target, View source) {
    this.target = target;

    // Fails if view_coupon_list is absent or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_coupon_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CashCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a repeated unbind throws.
    this.target = null;

    target.recyclerView = null;
  }
}
