/*
 * Binds IntegralActivity's points text, refresh layout and detail list, and sends clicks on the
 * rule layout to onViewClicked. The rule layout has no field in the activity, so its view is held
 * only here, for unbind to detach.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View view7f08022a;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_integral_detail, "field 'recyclerView'", RecyclerView.class);
    // Looked up only for its click handler; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.layout_integral_rule, "method 'onViewClicked'");
    view7f08022a = view;
    // Debounced, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call throws instead of clearing again.
    this.target = null;

    target.tvIntegral = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Still needed even though no activity field points at the layout, because the listener would
    // otherwise keep a reference to the activity.
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
  }
}
