/* Stand-in for SmartRefreshLayout 1.x WaterDropHeader: a plain spinner shown by SmartRefreshLayout. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class WaterDropHeader extends ProgressBar implements RefreshHeader {
    public WaterDropHeader(Context context) {
        super(context);
    }
}
