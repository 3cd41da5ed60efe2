/*
 * Binds JoinBusinessActivity's six text inputs and commit button, and forwards commit clicks to
 * onViewClicked with the clicked view. Every lookup runs in the constructor and throws on a
 * missing id or a wrong type, so the activity's layout must contain all seven views. unbind
 * reverses this: it clears target, nulls each field, then detaches the button's listener, and a
 * second call throws.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class JoinBusinessActivity_ViewBinding implements Unbinder {
  private JoinBusinessActivity target;

  private View view7f080075;

  public JoinBusinessActivity_ViewBinding(JoinBusinessActivity target) {
    // Uses the decor view as root, so binding works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public JoinBusinessActivity_ViewBinding(final JoinBusinessActivity target, View source) {
    this.target = target;

    View view;
    target.mEtBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'mEtBusinessName'", EditText.class);
    target.mEtBusinessPhone = Utils.findRequiredViewAsType(source, R.id.et_business_phone, "field 'mEtBusinessPhone'", EditText.class);
    target.mEtBusinessUsrName = Utils.findRequiredViewAsType(source, R.id.et_business_usr_name, "field 'mEtBusinessUsrName'", EditText.class);
    target.mEtBusinessUsrAddress = Utils.findRequiredViewAsType(source, R.id.et_business_usr_address, "field 'mEtBusinessUsrAddress'", EditText.class);
    target.mEtBusinessRemarks = Utils.findRequiredViewAsType(source, R.id.et_business_remarks, "field 'mEtBusinessRemarks'", EditText.class);
    target.mEtBusinessJoinAddress = Utils.findRequiredViewAsType(source, R.id.et_business_join_address, "field 'mEtBusinessJoinAddress'", EditText.class);
    // The same view becomes both the button field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_commit_info, "field 'mBtnCommitInfo' and method 'onViewClicked'");
    target.mBtnCommitInfo = Utils.castView(view, R.id.btn_commit_info, "field 'mBtnCommitInfo'", Button.class);
    view7f080075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks close together are collapsed into one, which keeps a double tap from calling
        // onViewClicked twice.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBusinessName = null;
    target.mEtBusinessPhone = null;
    target.mEtBusinessUsrName = null;
    target.mEtBusinessUsrAddress = null;
    target.mEtBusinessRemarks = null;
    target.mEtBusinessJoinAddress = null;
    // After this the activity must not touch these fields; they stay null unless bound again.
    target.mBtnCommitInfo = null;

    // Removes the listener so the button no longer reaches the activity.
    view7f080075.setOnClickListener(null);
    view7f080075 = null;
  }
}
