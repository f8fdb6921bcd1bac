/*
 * ButterKnife binding for CouponsFragment: assigns the refresh layout and the coupon RecyclerView
 * by id, failing with the field name if either is missing or of another class, and nulls both on
 * unbind.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponsFragment_ViewBinding<T extends CouponsFragment> implements Unbinder {
    public T target;
    @UiThread
    public CouponsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'myRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.refresh = null;
        target.myRecyclerView = null;

        this.target = null;
    }
}
