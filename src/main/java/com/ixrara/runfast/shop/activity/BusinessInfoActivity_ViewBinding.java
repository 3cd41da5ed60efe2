/*
 * Binds BusinessInfoActivity's ViewPager field under ButterKnife's Unbinder contract: the
 * constructor looks the view up by id, and unbind clears it again.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class BusinessInfoActivity_ViewBinding implements Unbinder {
  private BusinessInfoActivity target;

  public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target) {
    // With no root given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_list_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BusinessInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.mViewPager = null;
  }
}
