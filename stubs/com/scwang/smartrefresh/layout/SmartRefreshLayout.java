/*
 * Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), which no registry serves: a container
 * of one list that asks its listener to refresh when the list is pulled down at its top and to load more
 * when the list is scrolled to its end.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void finishRefresh() {
        // Only clears the flag; the real layout also animates its header closed.
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /** the pull at the top of the list: asks for a refresh */
    public void autoRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    /** the end of the list was reached: asks for more */
    public void autoLoadMore() {
        if (enableLoadMore && !loading && !refreshing && listener != null) {
            loading = true;
            listener.onLoadMore(this);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > getHeight() / 4f
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1)) {
            // Refreshes with no header drawn; the real layout shows the pulled header first.
            autoRefresh();
        }
        return false;
    }
}
