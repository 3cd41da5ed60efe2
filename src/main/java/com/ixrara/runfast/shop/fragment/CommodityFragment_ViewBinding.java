/*
 * Butter Knife view binding for CommodityFragment. The constructor finds fourteen views in the
 * source root and assigns them to the fragment's fields. It also attaches debounced click
 * listeners to the shopping-cart icon and the clear-cart text, and both forward to the fragment's
 * onViewClicked. The two clicked views are kept in this object so that unbind() can detach their
 * listeners after it nulls the fragment's fields. unbind() may run only once per binding.
 */
package com.ixrara.runfast.shop.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.PinnedHeaderListView;

public class CommodityFragment_ViewBinding implements Unbinder {
  private CommodityFragment target;

  /**
   * Holds the cart icon so unbind() can remove its listener; the target field alone is not enough,
   * because unbind() nulls it first.
   */
  private View shoppingCartView;

  private View tvClearCarView;

  /**
   * target is final because the anonymous listeners capture it; any missing id or type mismatch
   * makes the required lookups throw here.
   */
  public CommodityFragment_ViewBinding(final CommodityFragment target, View source) {
    this.target = target;

    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.mainlist = Utils.findRequiredViewAsType(source, R.id.classify_list_left, "field 'mainlist'", ListView.class);
    target.morelist = Utils.findRequiredViewAsType(source, R.id.classify_list_right, "field 'morelist'", PinnedHeaderListView.class);
    target.shoppingPrise = Utils.findRequiredViewAsType(source, R.id.shoppingPrise, "field 'shoppingPrise'", TextView.class);
    // The view is fetched untyped first because the same instance is needed both as the cast field
    // value and as the listener holder.
    View view = Utils.findRequiredView(source, R.id.shopping_cart, "field 'shoppingCart' and method 'onViewClicked'");
    target.shoppingCart = Utils.castView(view, R.id.shopping_cart, "field 'shoppingCart'", ImageView.class);
    shoppingCartView = view;
    // The debouncing base class drops a click that arrives before the previous click's reset has
    // run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the clicked view, so the fragment must tell the
        // cart icon and the clear-cart text apart by that argument.
        target.onViewClicked(p0);
      }
    });
    target.shoppingNum = Utils.findRequiredViewAsType(source, R.id.shoppingNum, "field 'shoppingNum'", TextView.class);
    target.settlement = Utils.findRequiredViewAsType(source, R.id.settlement, "field 'settlement'", TextView.class);
    // bgLayout is bound as a plain View with no cast, so any view type under that id is accepted.
    target.bgLayout = Utils.findRequiredView(source, R.id.bg_layout, "field 'bgLayout'");
    view = Utils.findRequiredView(source, R.id.tv_clear_car, "field 'tvClearCar' and method 'onViewClicked'");
    target.tvClearCar = Utils.castView(view, R.id.tv_clear_car, "field 'tvClearCar'", TextView.class);
    tvClearCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'defaultText'", TextView.class);
    target.shoppingListView = Utils.findRequiredViewAsType(source, R.id.shopproductListView, "field 'shoppingListView'", ListView.class);
    target.cardShopLayout = Utils.findRequiredViewAsType(source, R.id.cardShopLayout, "field 'cardShopLayout'", LinearLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.cardLayout, "field 'cardLayout'", FrameLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommodityFragment target = this.target;
    // this.target is nulled right after this check, so calling unbind() twice throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.mainlist = null;
    target.morelist = null;
    target.shoppingPrise = null;
    target.shoppingCart = null;
    target.shoppingNum = null;
    target.settlement = null;
    target.bgLayout = null;
    target.tvClearCar = null;
    target.defaultText = null;
    target.shoppingListView = null;
    target.cardShopLayout = null;
    target.cardLayout = null;
    target.parentLayout = null;

    // Removing the listeners drops the anonymous objects that capture the fragment, so these views
    // no longer keep it reachable.
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    tvClearCarView.setOnClickListener(null);
    tvClearCarView = null;
  }
}
