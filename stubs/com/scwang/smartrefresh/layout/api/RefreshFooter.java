/* Stand-in for SmartRefreshLayout 1.x RefreshFooter: marks a view that SmartRefreshLayout shows while loading more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
