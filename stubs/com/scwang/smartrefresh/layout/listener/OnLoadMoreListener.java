/* Stand-in for SmartRefreshLayout 1.x OnLoadMoreListener, written from its callers. The app implements
   either the real name or its one-letter twin b, so each calls the other. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    default void onLoadMore(RefreshLayout refreshLayout) {
        b(refreshLayout);
    }

    default void b(RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }
}
