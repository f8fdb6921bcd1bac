/* Stand-in for SmartRefreshLayout 1.x RefreshHeader: marks a view that SmartRefreshLayout shows while refreshing. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
