/*
 * Binds ChangeNameActivity's input field, tips text and save button, and forwards save-button
 * clicks to onViewClicked together with the clicked view. The button is also kept in a field here
 * so unbind can remove its listener after clearing the activity's references.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  private View view7f080086;

  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEtChangeInfo = Utils.findRequiredViewAsType(source, R.id.et_change_info, "field 'mEtChangeInfo'", EditText.class);
    target.mTvChangeTips = Utils.findRequiredViewAsType(source, R.id.tv_change_tips, "field 'mTvChangeTips'", TextView.class);
    // One lookup serves both the field and the click method, so the error message names both if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_save_name, "field 'mBtnSaveName' and method 'onViewClicked'");
    // castView checks that the view already found is a Button instead of searching again.
    target.mBtnSaveName = Utils.castView(view, R.id.btn_save_name, "field 'mBtnSaveName'", Button.class);
    view7f080086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so the handler can tell which view fired.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtChangeInfo = null;
    target.mTvChangeTips = null;
    target.mBtnSaveName = null;

    // Detaching the listener stops the button from holding on to the activity after unbind.
    view7f080086.setOnClickListener(null);
    view7f080086 = null;
  }
}
