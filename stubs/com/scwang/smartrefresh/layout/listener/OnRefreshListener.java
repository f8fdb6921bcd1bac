/* Stand-in for SmartRefreshLayout 1.x OnRefreshListener, written from its callers. The app implements
   either the real name or its one-letter twin a, so each calls the other. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    default void onRefresh(RefreshLayout refreshLayout) {
        a(refreshLayout);
    }

    default void a(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }
}
