/*
 * Binds ShouzhiFragment's rvOrders field to the R.id.rv_common view inside the given root and
 * clears it on unbind. The lookup requires the view to exist, and unbind works once: after that
 * target is null, so a repeat call throws IllegalStateException.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;

public class ShouzhiFragment_ViewBinding<T extends ShouzhiFragment> implements Unbinder {
    public T target;

    @UiThread
    public ShouzhiFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvOrders'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvOrders = null;

        this.target = null;
    }
}
