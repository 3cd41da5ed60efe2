/*
 * Binds OrderComplainActivity's two EditText fields and its submit Button from a view tree with
 * Butter Knife, and sends submit clicks to the activity's onViewClicked through a debouncing
 * listener. unbind() clears those fields and detaches the listener; it works once per binding,
 * because it nulls target and throws on a repeat call.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class OrderComplainActivity_ViewBinding implements Unbinder {
    private OrderComplainActivity target;

    /**
     * Kept only so unbind() can remove the click listener after it has nulled the activity's own
     * button field.
     */
    private View btnOrderCommitInfoView;

    public OrderComplainActivity_ViewBinding(OrderComplainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderComplainActivity_ViewBinding(final OrderComplainActivity target, View source) {
        this.target = target;

        target.mEtOrderComplaint = Utils.findRequiredViewAsType(source, R.id.et_order_complaint, "field 'mEtOrderComplaint'", EditText.class);
        target.mEtOrderComplaintEmail = Utils.findRequiredViewAsType(source, R.id.et_order_complaint_email, "field 'mEtOrderComplaintEmail'", EditText.class);
        // Looked up untyped first so that one instance is both cast into the field and given the
        // listener.
        View view = Utils.findRequiredView(source, R.id.btn_order_commit_info, "field 'mBtnOrderCommitInfo' and method 'onViewClicked'");
        target.mBtnOrderCommitInfo = Utils.castView(view, R.id.btn_order_commit_info, "field 'mBtnOrderCommitInfo'", Button.class);
        btnOrderCommitInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OrderComplainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtOrderComplaint = null;
        target.mEtOrderComplaintEmail = null;
        target.mBtnOrderCommitInfo = null;

        // Removing the listener drops the anonymous class, which holds the activity through the
        // captured target.
        btnOrderCommitInfoView.setOnClickListener(null);
        btnOrderCommitInfoView = null;
    }
}
