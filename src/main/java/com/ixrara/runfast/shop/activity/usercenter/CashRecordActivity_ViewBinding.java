/*
 * Binds CashRecordActivity's refresh layout, list and empty-record text to their views by id, and
 * clears them again in unbind. No click handlers are wired, so only the field references need
 * releasing.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashRecordActivity_ViewBinding implements Unbinder {
  private CashRecordActivity target;

  public CashRecordActivity_ViewBinding(CashRecordActivity target) {
    // Searches the activity's whole decor view, so its content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CashRecordActivity_ViewBinding(CashRecordActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view is of another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_money_list, "field 'recyclerView'", RecyclerView.class);
    target.mTvNoCashRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_cash_record, "field 'mTvNoCashRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    CashRecordActivity target = this.target;
    // Guards against a second unbind; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.mTvNoCashRecord = null;
  }
}
