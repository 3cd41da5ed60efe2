/*
 * Butter Knife view binding for CashCouponsFragment: the constructor looks up the coupon list and
 * the empty-state layout in the given root view and stores them in the fragment's fields, and
 * unbind() clears both fields.
 */
package com.ixrara.runfast.shop.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class CashCouponsFragment_ViewBinding implements Unbinder {
  private CashCouponsFragment target;

  /**
   * Each lookup throws if the layout lacks the id or the view has the wrong type, so binding fails
   * at once rather than leaving a null field.
   */
  public CashCouponsFragment_ViewBinding(CashCouponsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_cash_coupons, "field 'recyclerView'", RecyclerView.class);
    target.llNoCoupon = Utils.findRequiredViewAsType(source, R.id.ll_no_coupon, "field 'llNoCoupon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashCouponsFragment target = this.target;
    // Clearing this.target first makes a second unbind() call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llNoCoupon = null;
  }
}
