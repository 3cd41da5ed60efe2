/*
 * Finds the bank list RecyclerView in SelectBankActivity's layout and stores it in the activity's
 * recyclerView field. unbind sets that field to null, and a second unbind throws.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class SelectBankActivity_ViewBinding implements Unbinder {
    private SelectBankActivity target;

    public SelectBankActivity_ViewBinding(SelectBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectBankActivity_ViewBinding(SelectBankActivity target, View source) {
        this.target = target;

        // The lookup is required, so a missing R.id.recycler_bank_list or a view of another type
        // throws, with the field name in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_bank_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectBankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
