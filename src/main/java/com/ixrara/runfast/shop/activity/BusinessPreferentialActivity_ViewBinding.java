package com.ixrara.runfast.shop.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires BusinessPreferentialActivity's order RecyclerView and its SmartRefreshLayout to their
 * fields, and clears both on unbind, through ButterKnife's Unbinder.
 */
public class BusinessPreferentialActivity_ViewBinding implements Unbinder {
  private BusinessPreferentialActivity target;

  public BusinessPreferentialActivity_ViewBinding(BusinessPreferentialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessPreferentialActivity_ViewBinding(BusinessPreferentialActivity target,
      View source) {
    this.target = target;

    // The recyclerView field is bound to the id recycler_order, not to an id named after the
    // field, so the layout must keep that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusinessPreferentialActivity target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
