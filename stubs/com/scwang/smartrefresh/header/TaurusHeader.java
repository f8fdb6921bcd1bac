/* Stand-in for SmartRefreshLayout 1.x TaurusHeader: a plain spinner shown by SmartRefreshLayout. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class TaurusHeader extends ProgressBar implements RefreshHeader {
    public TaurusHeader(Context context) {
        super(context);
    }
}
