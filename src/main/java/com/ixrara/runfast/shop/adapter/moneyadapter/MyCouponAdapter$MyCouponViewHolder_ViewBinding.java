/*
 * Holds the generated view binding for a coupon row: the constructor looks up each child view of
 * the row by id and stores it in the matching holder field, and unbind later sets those fields
 * back to null. The target reference is the only state, and it is cleared on the first unbind so
 * that a later call can detect it.
 */
package com.ixrara.runfast.shop.adapter.moneyadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.ixrara.runfast.shop.R;

public class MyCouponAdapter$MyCouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyCouponAdapter.MyCouponViewHolder target;

  public MyCouponAdapter$MyCouponViewHolder_ViewBinding(MyCouponAdapter.MyCouponViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name appears in that error message.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvRandomType = Utils.findRequiredViewAsType(source, R.id.tv_random_type, "field 'tvRandomType'", TextView.class);
    target.tvRandomPrice = Utils.findRequiredViewAsType(source, R.id.tv_random_price, "field 'tvRandomPrice'", TextView.class);
    target.tvFull = Utils.findRequiredViewAsType(source, R.id.tv_full, "field 'tvFull'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvGetCoupon = Utils.findRequiredViewAsType(source, R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
    target.mIvCouponType = Utils.findRequiredViewAsType(source, R.id.iv_coupon_type, "field 'mIvCouponType'", ImageView.class);
    target.ivImgBusiness = Utils.findRequiredViewAsType(source, R.id.iv_img_business, "field 'ivImgBusiness'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    MyCouponAdapter.MyCouponViewHolder target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the holder is no longer reachable from this binding
    // even though its fields are cleared next.
    this.target = null;

    target.tvPrice = null;
    target.tvSymbol = null;
    target.tvRandomType = null;
    target.tvRandomPrice = null;
    target.tvFull = null;
    target.tvName = null;
    target.tvRule = null;
    target.tvEndTime = null;
    target.tvGetCoupon = null;
    target.mIvCouponType = null;
    target.ivImgBusiness = null;
  }
}
