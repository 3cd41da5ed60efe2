/*
 * Butter Knife view binding for HomeFragment. The constructor resolves the home list, the refresh
 * layout, the header controls, the empty and no-network layouts and the filter view from the
 * source root, and writes them into the fragment's fields. Seven views get debounced click
 * listeners that all forward to the single onViewClicked(View). Each of those seven views is also
 * kept here, so unbind() can null the fragment's fields, then detach every listener, then drop its
 * own references. Construction and unbind() are one-shot: any missing required view throws during
 * construction, and a second unbind() throws.
 */
package com.ixrara.runfast.shop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.FilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The seven View fields below hold the click sources only so unbind() can clear their listeners;
   * they are not exposed to the fragment.
   */
  private View tvTopAddressView;

  private View tvJoinUsView;

  private View tvRefreshView;

  private View llSearchView;

  private View rlShopppingCartView;

  private View noBusinessRefreshView;

  private View ivHomeMessageView;

  /**
   * All lookups are required, so a layout missing any of these ids, or holding the wrong widget
   * type, makes construction throw partway through and leaves earlier fields assigned.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.homeRecycleview = Utils.findRequiredViewAsType(source, R.id.home_recycleview, "field 'homeRecycleview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The untyped view is kept for the listener and cast separately for the field, so one lookup
    // serves both uses.
    View view = Utils.findRequiredView(source, R.id.tv_top_address, "field 'tvTopAddress' and method 'onViewClicked'");
    target.tvTopAddress = Utils.castView(view, R.id.tv_top_address, "field 'tvTopAddress'", TextView.class);
    tvTopAddressView = view;
    // Every listener passes the clicked view to onViewClicked, and that view is the only signal
    // telling the handler which of the seven sources fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopCartNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_num, "field 'tvShopCartNum'", TextView.class);
    target.llNoBusiness = Utils.findRequiredViewAsType(source, R.id.ll_no_business, "field 'llNoBusiness'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join_us, "field 'tvJoinUs' and method 'onViewClicked'");
    target.tvJoinUs = Utils.castView(view, R.id.tv_join_us, "field 'tvJoinUs'", TextView.class);
    tvJoinUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    // The field name 'tvrefresh' is used as written in the fragment; the description string
    // appears only in the exception message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvrefresh' and method 'onViewClicked'");
    target.tvrefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvrefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHomeTop = Utils.findRequiredViewAsType(source, R.id.ll_home_top, "field 'llHomeTop'", LinearLayout.class);
    target.rlTopAddress = Utils.findRequiredViewAsType(source, R.id.rl_top_address, "field 'rlTopAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shoppping_cart, "field 'rlShopppingCart' and method 'onViewClicked'");
    target.rlShopppingCart = Utils.castView(view, R.id.rl_shoppping_cart, "field 'rlShopppingCart'", RelativeLayout.class);
    rlShopppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // realFilterView must be a FilterView or a subclass; any other widget at this id makes the
    // cast inside the lookup throw.
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    view = Utils.findRequiredView(source, R.id.no_business_refresh, "field 'noBusinessRefresh' and method 'onViewClicked'");
    target.noBusinessRefresh = Utils.castView(view, R.id.no_business_refresh, "field 'noBusinessRefresh'", TextView.class);
    noBusinessRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This message icon is bound only for its click. It has no matching fragment field, so the
    // fragment reaches it solely through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_home_message, "method 'onViewClicked'");
    ivHomeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Because this.target is cleared next, this check turns a repeated unbind() into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecycleview = null;
    target.smartRefreshLayout = null;
    target.tvTopAddress = null;
    target.tvShopCartNum = null;
    target.llNoBusiness = null;
    target.tvJoinUs = null;
    target.llNoNet = null;
    target.tvrefresh = null;
    target.llHomeTop = null;
    target.rlTopAddress = null;
    target.llSearch = null;
    target.rlShopppingCart = null;
    target.realFilterView = null;
    target.noBusinessRefresh = null;

    // Each listener captures the fragment, so detaching it here stops these views from keeping the
    // fragment reachable after unbind.
    tvTopAddressView.setOnClickListener(null);
    tvTopAddressView = null;
    tvJoinUsView.setOnClickListener(null);
    tvJoinUsView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    rlShopppingCartView.setOnClickListener(null);
    rlShopppingCartView = null;
    noBusinessRefreshView.setOnClickListener(null);
    noBusinessRefreshView = null;
    ivHomeMessageView.setOnClickListener(null);
    ivHomeMessageView = null;
  }
}
