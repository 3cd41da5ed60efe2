/*
 * Connects the activity's recycler view and refresh layout fields to views in its layout. The
 * one-argument constructor searches the window's decor view. Each lookup throws if the id is
 * missing or has the wrong type. unbind nulls both fields and the stored target, and a second call
 * throws IllegalStateException.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedDesignatedBusinessActivity_ViewBinding implements Unbinder {
  private RedDesignatedBusinessActivity target;

  public RedDesignatedBusinessActivity_ViewBinding(RedDesignatedBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedDesignatedBusinessActivity_ViewBinding(RedDesignatedBusinessActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_business_list, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RedDesignatedBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
