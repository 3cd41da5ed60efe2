/*
 * Binds the three TextViews of AbnormalDialog by id and clears them again.
 * ButterKnife.bind(dialog) creates this binding with the dialog's decor view as the search root.
 */
package com.ixrara.runfast.shop.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class AbnormalDialog_ViewBinding implements Unbinder {
  private AbnormalDialog target;

  public AbnormalDialog_ViewBinding(AbnormalDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbnormalDialog_ViewBinding(AbnormalDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
    // content view must be set before binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    AbnormalDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvSure = null;
  }
}
