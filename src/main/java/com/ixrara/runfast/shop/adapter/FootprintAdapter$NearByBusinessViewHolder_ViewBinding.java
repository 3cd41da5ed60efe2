/*
 * Binds the four views of a footprint row into a FootprintAdapter.NearByBusinessViewHolder: the
 * container for business entries, the time label, the selection area and its checkbox. Unbind
 * nulls them again. Each lookup is required, so the layout passed in must hold all four ids, or
 * construction throws an exception naming the missing field.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class FootprintAdapter$NearByBusinessViewHolder_ViewBinding implements Unbinder {
  private FootprintAdapter.NearByBusinessViewHolder target;

  public FootprintAdapter$NearByBusinessViewHolder_ViewBinding(FootprintAdapter.NearByBusinessViewHolder target,
      View source) {
    this.target = target;

    target.ll_footprint_contain = Utils.findRequiredViewAsType(source, R.id.ll_footprint_contain, "field 'll_footprint_contain'", LinearLayout.class);
    target.tv_footprint_time = Utils.findRequiredViewAsType(source, R.id.tv_footprint_time, "field 'tv_footprint_time'", TextView.class);
    target.ll_cb_select = Utils.findRequiredViewAsType(source, R.id.ll_cb_select, "field 'll_cb_select'", LinearLayout.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FootprintAdapter.NearByBusinessViewHolder target = this.target;
    // Throws if unbind already ran, so it must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_footprint_contain = null;
    target.tv_footprint_time = null;
    target.ll_cb_select = null;
    target.cbSelect = null;
  }
}
