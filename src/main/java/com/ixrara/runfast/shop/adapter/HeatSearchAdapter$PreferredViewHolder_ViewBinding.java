/*
 * Finds the three text views of one HeatSearchAdapter.PreferredViewHolder row in the given view
 * and assigns them to the holder, failing at once if any required id is missing or has another
 * type. unbind clears the stored target and the holder's fields, and a second call throws
 * IllegalStateException.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class HeatSearchAdapter$PreferredViewHolder_ViewBinding implements Unbinder {
  private HeatSearchAdapter.PreferredViewHolder target;

  public HeatSearchAdapter$PreferredViewHolder_ViewBinding(HeatSearchAdapter.PreferredViewHolder target,
      View source) {
    this.target = target;

    target.tvHeatNumber = Utils.findRequiredViewAsType(source, R.id.tv_heat_number, "field 'tvHeatNumber'", TextView.class);
    target.tvHeatName = Utils.findRequiredViewAsType(source, R.id.tv_heat_name, "field 'tvHeatName'", TextView.class);
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
  }

  @Override
  public void unbind() {
    HeatSearchAdapter.PreferredViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeatNumber = null;
    target.tvHeatName = null;
    target.tvPopularity = null;
  }
}
