/* Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout). See SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();
}
