/*
 * Connects the activity's five view fields to views in its layout and lets them be released. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches the
 * given view. Each lookup throws if the id is missing or has the wrong type, and the error names
 * the field. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.NestedRecyclerScrollView;

public class RecommendShopActivity_ViewBinding implements Unbinder {
  private RecommendShopActivity target;

  public RecommendShopActivity_ViewBinding(RecommendShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendShopActivity_ViewBinding(RecommendShopActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedRecyclerScrollView.class);
    // viewShopBg is kept as a plain View, so no type check is made for it.
    target.viewShopBg = Utils.findRequiredView(source, R.id.view_shop_bg, "field 'viewShopBg'");
    target.toolbarShop = Utils.findRequiredViewAsType(source, R.id.toolbar_shop, "field 'toolbarShop'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.scrollView = null;
    target.viewShopBg = null;
    target.toolbarShop = null;
    target.toolbarTitle = null;
  }
}
