/*
 * Fragment whose content view is inflated lazily through LazyFragment's onCreateViewLazy, and
 * which declares itself a BaseQuickAdapter load-more listener.
 */
package com.ixrara.runfast.shop.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrara.runfast.shop.R;
import com.shizhefei.fragment.LazyFragment;

public class SecondFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    private RecyclerView recycler;
    private Context mContext;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The superclass call runs before setContentView so LazyFragment's own deferred setup
        // happens first.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_second);
    }

    @Override
    public void onLoadMoreRequested() {
    }
}
