/*
 * Binds the four views the activity declares with @BindView. The constructor looks each one up by
 * id in the given root view and stores it in the activity's public field, and unbind sets the same
 * fields back to null.
 */
package com.ht.yngs.ui.activity.yinong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class GongxuHouseActivity_ViewBinding<T extends GongxuHouseActivity> implements Unbinder {

    public T target;

    @UiThread
    public GongxuHouseActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, naming the field
        // in the message.
        target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
        target.gongxu_back = Utils.findRequiredViewAsType(source, R.id.gongxu_back, "field 'gongxu_back'", ImageView.class);
        target.gongxuPage = Utils.findRequiredViewAsType(source, R.id.gongxu_page, "field 'gongxuPage'", QMUIViewPager.class);
        target.gongxuTab = Utils.findRequiredViewAsType(source, R.id.gongxu_tab, "field 'gongxuTab'", QMUITabSegment.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.qmTopbar = null;
        target.gongxu_back = null;
        target.gongxuPage = null;
        target.gongxuTab = null;

        this.target = null;
    }
}
