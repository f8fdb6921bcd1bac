/*
 * Binds nine required views of a BianMinActivity layout to its public fields and nulls them on
 * unbind. The constructor looks up each id under source and casts it to the declared widget type,
 * so a missing id or wrong type fails when binding runs rather than at first use. unbind clears
 * every bound field and the target reference; a second call throws IllegalStateException.
 */
package com.ht.yngs.ui.activity.yinong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.ht.yngs.widget.MultiLineRadioGroup;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import heweather.com.weathernetsdk.view.SynopticNetworkCustomView;

public class BianMinActivity_ViewBinding<T extends BianMinActivity> implements Unbinder {
  public T target;

  @UiThread
  public BianMinActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.rvBinminChannel = Utils.findRequiredViewAsType(source, R.id.rv_binmin_channel, "field 'rvBinminChannel'", RecyclerView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.moneyGroup = Utils.findRequiredViewAsType(source, R.id.money_group, "field 'moneyGroup'", MultiLineRadioGroup.class);
    target.btCz = Utils.findRequiredViewAsType(source, R.id.bt_cz, "field 'btCz'", QMUIRoundButton.class);
    target.snEt = Utils.findRequiredViewAsType(source, R.id.sn_et, "field 'snEt'", EditText.class);
    target.gsEt = Utils.findRequiredViewAsType(source, R.id.gs_et, "field 'gsEt'", EditText.class);
    target.btKd = Utils.findRequiredViewAsType(source, R.id.bt_kd, "field 'btKd'", QMUIRoundButton.class);
    // The weather view has to be bound before initViews configures and shows it.
    target.synopticNetworkCustomView = Utils.findRequiredViewAsType(source, R.id.synopticNetworkCustomView, "field 'synopticNetworkCustomView'", SynopticNetworkCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Only view fields are cleared; adapter, companyDialog, amount and the other activity state
    // stay as they are.
    target.qmTopbar = null;
    target.rvBinminChannel = null;
    target.phoneEt = null;
    target.moneyGroup = null;
    target.btCz = null;
    target.snEt = null;
    target.gsEt = null;
    target.btKd = null;
    target.synopticNetworkCustomView = null;

    this.target = null;
  }
}
