/*
 * Binds the activity's four view fields to views looked up by id under the given root view, and
 * sets them back to null on unbind. findRequiredViewAsType fails when a view is missing or has the
 * wrong type, and names the field in its message.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
  public T target;

  @UiThread
  public AddressListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", SwipeRecyclerView.class);
    target.refreshAddressLayout = Utils.findRequiredViewAsType(source, R.id.refresh_address_layout, "field 'refreshAddressLayout'", SmartRefreshLayout.class);
    target.addbt = Utils.findRequiredViewAsType(source, R.id.addbt, "field 'addbt'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qmTopbar = null;
    target.rvAddress = null;
    target.refreshAddressLayout = null;
    target.addbt = null;

    this.target = null;
  }
}
