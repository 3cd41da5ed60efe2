/*
 * Finds the logo image and the three text views of one
 * HomeRecommendedMerchantsGoodAdapter.ViewHolder row in the given view and stores them in the
 * holder. Utils.findRequiredViewAsType fails on any id that is missing or of the wrong type.
 * unbind works only once: it clears the stored target first, nulls each view field, and throws
 * IllegalStateException if called again.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.ixrara.runfast.shop.R;

public class HomeRecommendedMerchantsGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRecommendedMerchantsGoodAdapter.ViewHolder target;

  public HomeRecommendedMerchantsGoodAdapter$ViewHolder_ViewBinding(
      HomeRecommendedMerchantsGoodAdapter.ViewHolder target, View source) {
    this.target = target;

    // The logo field expects a RoundedImageView, so the row layout must use that class for this
    // id.
    target.ivHomeRecommendedMerchantsGoodLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_recommended_merchants_good_logo, "field 'ivHomeRecommendedMerchantsGoodLogo'", RoundedImageView.class);
    target.tvHomeRecommendedMerchantsName = Utils.findRequiredViewAsType(source, R.id.tv_home_recommended_merchants_name, "field 'tvHomeRecommendedMerchantsName'", TextView.class);
    target.tvHomeRecommendedMerchantsPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_recommended_merchants_price, "field 'tvHomeRecommendedMerchantsPrice'", TextView.class);
    target.tvHomeRecommendedMerchantsOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_recommended_merchants_old_price, "field 'tvHomeRecommendedMerchantsOldPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendedMerchantsGoodAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.ivHomeRecommendedMerchantsGoodLogo = null;
    target.tvHomeRecommendedMerchantsName = null;
    target.tvHomeRecommendedMerchantsPrice = null;
    target.tvHomeRecommendedMerchantsOldPrice = null;
  }
}
