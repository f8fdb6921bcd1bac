/*
 * Binds the top bar, tab segment and view pager of the order list layout into OrderListActivity's
 * fields, and unbind nulls them and the target. Each lookup is required and typed, so a missing or
 * mismatched view aborts binding with an exception naming the field. A second unbind throws
 * because target is already null.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
    public T target;

    @UiThread
    public OrderListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
        target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", QMUITabSegment.class);
        target.orderPage = Utils.findRequiredViewAsType(source, R.id.order_page, "field 'orderPage'", QMUIViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.qmTopbar = null;
        target.orderTab = null;
        target.orderPage = null;

        this.target = null;
    }
}
