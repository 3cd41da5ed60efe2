/*
 * Fills the eight view fields of an OffSupermarketAdapter.ViewHolder by looking up views by id in
 * an inflated row, and clears them again on unbind. It uses the ButterKnife Unbinder contract.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class OffSupermarketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OffSupermarketAdapter.ViewHolder target;

  public OffSupermarketAdapter$ViewHolder_ViewBinding(OffSupermarketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given class. The quoted field name is
    // used in the exception message when it does not.
    target.rlOffSupermarket = Utils.findRequiredViewAsType(source, R.id.rl_off_supermarket, "field 'rlOffSupermarket'", RelativeLayout.class);
    target.ivOffSupermarketLogo = Utils.findRequiredViewAsType(source, R.id.iv_off_supermarket_logo, "field 'ivOffSupermarketLogo'", ImageView.class);
    target.tvOffSupermarketName = Utils.findRequiredViewAsType(source, R.id.tv_off_supermarket_name, "field 'tvOffSupermarketName'", TextView.class);
    target.tvSupermarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_supermarket_price, "field 'tvSupermarketPrice'", TextView.class);
    target.tvSupermarketPriceDecimal = Utils.findRequiredViewAsType(source, R.id.tv_supermarket_price_decimal, "field 'tvSupermarketPriceDecimal'", TextView.class);
    target.tvSupermarketOldSymbol = Utils.findRequiredViewAsType(source, R.id.tv_supermarket_old_symbol, "field 'tvSupermarketOldSymbol'", TextView.class);
    target.tvSupermarketOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_supermarket_old_price, "field 'tvSupermarketOldPrice'", TextView.class);
    target.tvSupermarketOldPriceDecimal = Utils.findRequiredViewAsType(source, R.id.tv_supermarket_old_price_decimal, "field 'tvSupermarketOldPriceDecimal'", TextView.class);
  }

  @Override
  public void unbind() {
    OffSupermarketAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once. A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding holds no row
    // afterwards.
    this.target = null;

    target.rlOffSupermarket = null;
    target.ivOffSupermarketLogo = null;
    target.tvOffSupermarketName = null;
    target.tvSupermarketPrice = null;
    target.tvSupermarketPriceDecimal = null;
    target.tvSupermarketOldSymbol = null;
    target.tvSupermarketOldPrice = null;
    target.tvSupermarketOldPriceDecimal = null;
  }
}
