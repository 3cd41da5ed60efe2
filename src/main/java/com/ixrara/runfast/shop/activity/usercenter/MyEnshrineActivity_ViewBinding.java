/*
 * Fills MyEnshrineActivity's list and pull-to-refresh layout fields from views found under a root
 * view, and sets them back to null in unbind. Both lookups are required, so a layout missing
 * either id makes the constructor throw instead of leaving a field null.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyEnshrineActivity_ViewBinding implements Unbinder {
    private MyEnshrineActivity target;

    public MyEnshrineActivity_ViewBinding(MyEnshrineActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyEnshrineActivity_ViewBinding(MyEnshrineActivity target, View source) {
        this.target = target;

        target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recycler_my_enshrine, "field 'recyclerViewList'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyEnshrineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewList = null;
        target.smartRefreshLayout = null;
    }
}
