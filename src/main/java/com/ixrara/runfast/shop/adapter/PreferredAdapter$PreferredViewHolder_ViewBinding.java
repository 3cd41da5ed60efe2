/*
 * Fills the name, label and logo fields of a PreferredAdapter.PreferredViewHolder by looking up
 * views by id in an inflated row, and nulls them on unbind. A second unbind throws
 * IllegalStateException because the target has already been cleared.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.RoundImageView;

public class PreferredAdapter$PreferredViewHolder_ViewBinding implements Unbinder {
  private PreferredAdapter.PreferredViewHolder target;

  public PreferredAdapter$PreferredViewHolder_ViewBinding(
          PreferredAdapter.PreferredViewHolder target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if a view is missing or has a different
    // class.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.ivBusinessLogo = Utils.findRequiredViewAsType(source, R.id.iv_business_logo, "field 'ivBusinessLogo'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    PreferredAdapter.PreferredViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvLabel = null;
    target.ivBusinessLogo = null;
  }
}
