/*
 * Binds BBSIndexFragment's topic list and refresh-layout fields to views found under the given
 * root view, and clears them on unbind. findRequiredViewAsType fails when a view is missing or has
 * the wrong type. unbind nulls both fields and the target, so unbinding twice throws
 * IllegalStateException.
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

public class BBSIndexFragment_ViewBinding<T extends BBSIndexFragment> implements Unbinder {
  public T target;

  @UiThread
  public BBSIndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvBbs = Utils.findRequiredViewAsType(source, R.id.rv_bbs, "field 'rvBbs'", RecyclerView.class);
    target.refreshBbsLayout = Utils.findRequiredViewAsType(source, R.id.refresh_bbs_layout, "field 'refreshBbsLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBbs = null;
    target.refreshBbsLayout = null;

    this.target = null;
  }
}
