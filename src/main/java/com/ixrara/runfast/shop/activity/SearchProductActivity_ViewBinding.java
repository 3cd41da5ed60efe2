/*
 * Binds SearchProductActivity's search box, history flow layout, refresh container and result
 * list. Clicks on the back icon, the clear-history text and the cancel text go to the activity's
 * onViewClicked. Lookups happen once in the constructor, and references to the three clickable
 * views are kept so unbind can detach their listeners after nulling the activity's fields. unbind
 * can succeed only once.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.ZFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means bindings were already cleared.
   */
  private SearchProductActivity target;

  /**
   * Saved so unbind can still remove this view's listener after the activity's own field is
   * nulled.
   */
  private View ivSearchBackView;

  private View tvClearHistoryView;

  private View tvCancelSearchView;

  /**
   * Looks views up under the window's decor view, so the content view must already be set.
   */
  public SearchProductActivity_ViewBinding(SearchProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException if an id is missing or the view has another
    // type, for example if refreshLayout is not a SmartRefreshLayout.
    target.etSearchName = Utils.findRequiredViewAsType(source, R.id.et_search_name, "field 'etSearchName'", EditText.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", ZFlowLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.view_search_list, "field 'recyclerViewList'", RecyclerView.class);
    target.search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'search_history'", LinearLayout.class);
    // The three clickable views share onViewClicked through debounced listeners, each passing the
    // tapped view so the handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'mIvSearchBack' and method 'onViewClicked'");
    target.mIvSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'mIvSearchBack'", ImageView.class);
    ivSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'mTvClearHistory' and method 'onViewClicked'");
    target.mTvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'mTvClearHistory'", TextView.class);
    tvClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'mTvCancelSearch' and method 'onViewClicked'");
    target.mTvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'mTvCancelSearch'", TextView.class);
    tvCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulls the field before clearing so a repeated unbind throws at the guard.
    SearchProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchName = null;
    target.flowLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerViewList = null;
    target.search_history = null;
    target.mIvSearchBack = null;
    target.mTvClearHistory = null;
    target.mTvCancelSearch = null;

    // Detaches listeners through the saved references, since the matching activity fields are
    // already null.
    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
    tvCancelSearchView.setOnClickListener(null);
    tvCancelSearchView = null;
  }
}
