/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), which no registry that
 * this build uses serves: only the load-more listener interface that the app implements.
 */
package com.chad.library.adapter.base;

public abstract class BaseQuickAdapter {

    /** asked for the next page when the list reaches its end */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
