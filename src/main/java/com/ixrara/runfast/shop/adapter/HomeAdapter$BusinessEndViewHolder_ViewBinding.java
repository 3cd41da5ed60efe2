/*
 * Looks up one RelativeLayout by resource id in the source view, stores it in the holder's rlEnd
 * field, and clears it again on unbind.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class HomeAdapter$BusinessEndViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.BusinessEndViewHolder target;

  public HomeAdapter$BusinessEndViewHolder_ViewBinding(HomeAdapter.BusinessEndViewHolder target, View source) {
    this.target = target;

    target.rlEnd = Utils.findRequiredViewAsType(source, R.id.item_home_business_rl_end, "field 'rlEnd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.BusinessEndViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes a second unbind call throw at the check above.
    this.target = null;

    target.rlEnd = null;
  }
}
