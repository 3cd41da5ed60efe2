/*
 * Binds StoreCouponActivity's four @BindView fields to the views with matching ids, and clears
 * them again on unbind.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.recyclerview.WrapRecyclerView;

public class StoreCouponActivity_ViewBinding implements Unbinder {
  private StoreCouponActivity target;

  /**
   * Uses the window's decor view as the root for the lookups, so it must run after the activity's
   * content view is set.
   */
  public StoreCouponActivity_ViewBinding(StoreCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreCouponActivity_ViewBinding(StoreCouponActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when its id is absent or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_coupon_list, "field 'recyclerView'", WrapRecyclerView.class);
    target.tvStoreShare = Utils.findRequiredViewAsType(source, R.id.tv_store_share, "field 'tvStoreShare'", TextView.class);
    target.rlBgStore = Utils.findRequiredViewAsType(source, R.id.rl_bg_store, "field 'rlBgStore'", RelativeLayout.class);
    target.llNoCoupon = Utils.findRequiredViewAsType(source, R.id.ll_no_coupon, "field 'llNoCoupon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreCouponActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvStoreShare = null;
    target.rlBgStore = null;
    target.llNoCoupon = null;
  }
}
