/* Stand-in for SmartRefreshLayout 1.x RefreshLayout: the type the app's refresh listeners receive. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
