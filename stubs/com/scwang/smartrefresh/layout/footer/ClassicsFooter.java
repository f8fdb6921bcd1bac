/* Stand-in for SmartRefreshLayout 1.x ClassicsFooter: a plain spinner shown by SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends ProgressBar implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
