/*
 * Binds OrderPageFragment's list and refresh layout to their views by id, and clears those fields
 * again on unbind.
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

public class OrderPageFragment_ViewBinding<T extends OrderPageFragment> implements Unbinder {
  public T target;

  @UiThread
  public OrderPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    target.refreshOrdersLayout = Utils.findRequiredViewAsType(source, R.id.refresh_orders_layout, "field 'refreshOrdersLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrders = null;
    target.refreshOrdersLayout = null;
  }
}
