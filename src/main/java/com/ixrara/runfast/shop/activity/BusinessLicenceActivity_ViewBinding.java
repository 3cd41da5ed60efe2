/*
 * Attaches the activity's flow layout field to a view looked up under a root view, and detaches it
 * on unbind; the one-argument constructor uses the window's decor view as that root.
 */
package com.ixrara.runfast.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.ZFlowLayout;

public class BusinessLicenceActivity_ViewBinding implements Unbinder {
  private BusinessLicenceActivity target;

  @UiThread
  public BusinessLicenceActivity_ViewBinding(BusinessLicenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessLicenceActivity_ViewBinding(BusinessLicenceActivity target, View source) {
    this.target = target;

    // Butter Knife fails here if the view is absent or not a ZFlowLayout, rather than leaving the
    // field null.
    target.flImgContain = Utils.findRequiredViewAsType(source, R.id.ll_img_contain, "field 'flImgContain'", ZFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessLicenceActivity target = this.target;
    // Unbinding works once; because target is nulled just below, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flImgContain = null;
  }
}
