/* Stand-in for SmartRefreshLayout 1.x DropBoxHeader: a plain spinner shown by SmartRefreshLayout. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class DropBoxHeader extends ProgressBar implements RefreshHeader {
    public DropBoxHeader(Context context) {
        super(context);
    }
}
