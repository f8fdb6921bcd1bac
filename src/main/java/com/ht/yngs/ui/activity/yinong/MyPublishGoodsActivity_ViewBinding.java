/*
 * Binds the four layout views of MyPublishGoodsActivity to its fields when constructed and clears
 * them on unbind; each lookup throws if the view is missing or has another type.
 */
package com.ht.yngs.ui.activity.yinong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishGoodsActivity_ViewBinding<T extends MyPublishGoodsActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null.
   */
  public T target;

  @UiThread
  public MyPublishGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.qmTopbar = null;
    target.tips = null;
    target.rvList = null;
    target.refreshLayout = null;

    // Releases the activity reference after its view fields are nulled.
    this.target = null;
  }
}
