/*
 * Connects FootprintActivity's view fields to views in its layout by id, and routes taps on the
 * toolbar's right title to onViewClicked through a debouncing click listener. unbind reverses this
 * by clearing the fields and the listener. It can run once only, because a second call finds
 * target null and throws.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FootprintActivity_ViewBinding implements Unbinder {
  private FootprintActivity target;

  private View tvRightTitleView;

  public FootprintActivity_ViewBinding(FootprintActivity target) {
    // With no source view given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FootprintActivity_ViewBinding(final FootprintActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has a
    // different type, so the layout must contain all of these ids.
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.ll_not_list = Utils.findRequiredViewAsType(source, R.id.ll_not_list, "field 'll_not_list'", LinearLayout.class);
    target.ll_cb_select = Utils.findRequiredViewAsType(source, R.id.ll_cb_select, "field 'll_cb_select'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onViewClicked'");
    // The view is kept so that unbind can remove its click listener.
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FootprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the IllegalStateException above.
    this.target = null;

    target.ll_edit = null;
    target.ll_not_list = null;
    target.ll_cb_select = null;
    target.ll_delete = null;
    target.cb_select = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
  }
}
