/*
 * Binds PublishBuyPageFragment's list and refresh layout by id and clears them on unbind; the ids
 * are the order page's because both fragments inflate the same layout.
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

public class PublishBuyPageFragment_ViewBinding<T extends PublishBuyPageFragment> implements Unbinder {
  public T target;

  @UiThread
  public PublishBuyPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either view is missing or has another type.
    target.rvPublishBuy = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvPublishBuy'", RecyclerView.class);
    target.refreshPublishBuyLayout = Utils.findRequiredViewAsType(source, R.id.refresh_orders_layout, "field 'refreshPublishBuyLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPublishBuy = null;
    target.refreshPublishBuyLayout = null;
  }
}
