/*
 * Connects MineFragment's view fields to the views in its layout and undoes that on unbind. The
 * constructor looks up each view by id and writes it into the target's fields. For the seven
 * clickable views it also attaches a listener that forwards the click to onViewClicked, and keeps
 * the view so the listener can be removed later. unbind nulls the fields, removes those listeners
 * and clears the target. A second unbind throws IllegalStateException.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Bound fragment; set to null by unbind, and that null is how a repeat unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener even after the fragment's own
   * field has been set to null.
   */
  private View viewWaitpay;

  private View viewWaitshop;

  private View viewWaitshou;

  private View viewHaspay;

  private View viewMymessage;

  private View viewUsername;

  private View viewSetting;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mineImage = Utils.findRequiredViewAsType(source, R.id.mine_image, "field 'mineImage'", QMUIRadiusImageView.class);
    // Clickable views are looked up as plain views first, then cast, because the same view object
    // also gets the click listener.
    view = Utils.findRequiredView(source, R.id.waitpay, "field 'waitpay' and method 'onViewClicked'");
    target.waitpay = Utils.castView(view, R.id.waitpay, "field 'waitpay'", RelativeLayout.class);
    viewWaitpay = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, which passes the
    // clicked view to onViewClicked so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.waitshop, "field 'waitshop' and method 'onViewClicked'");
    target.waitshop = Utils.castView(view, R.id.waitshop, "field 'waitshop'", RelativeLayout.class);
    viewWaitshop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.waitshou, "field 'waitshou' and method 'onViewClicked'");
    target.waitshou = Utils.castView(view, R.id.waitshou, "field 'waitshou'", RelativeLayout.class);
    viewWaitshou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haspay, "field 'haspay' and method 'onViewClicked'");
    target.haspay = Utils.castView(view, R.id.haspay, "field 'haspay'", RelativeLayout.class);
    viewHaspay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mymessage, "field 'mymessage' and method 'onViewClicked'");
    target.mymessage = Utils.castView(view, R.id.mymessage, "field 'mymessage'", RelativeLayout.class);
    viewMymessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.refreshMine = Utils.findRequiredViewAsType(source, R.id.refresh_mine, "field 'refreshMine'", SmartRefreshLayout.class);
    target.rvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'rvMine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onViewClicked'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
    viewUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userpoint = Utils.findRequiredViewAsType(source, R.id.userpoint, "field 'userpoint'", TextView.class);
    target.userbalance = Utils.findRequiredViewAsType(source, R.id.userbalance, "field 'userbalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waitpaynum = Utils.findRequiredViewAsType(source, R.id.waitpaynum, "field 'waitpaynum'", TextView.class);
    target.waitshopnum = Utils.findRequiredViewAsType(source, R.id.waitshopnum, "field 'waitshopnum'", TextView.class);
    target.waitshounum = Utils.findRequiredViewAsType(source, R.id.waitshounum, "field 'waitshounum'", TextView.class);
    target.haspaynum = Utils.findRequiredViewAsType(source, R.id.haspaynum, "field 'haspaynum'", TextView.class);
    target.mymessagenum = Utils.findRequiredViewAsType(source, R.id.mymessagenum, "field 'mymessagenum'", TextView.class);
    target.yunbi = Utils.findRequiredViewAsType(source, R.id.yunbi, "field 'yunbi'", TextView.class);
  }

  /**
   * Must run at most once per binding. It clears the fragment's view fields, then removes the
   * listeners, then drops the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the kept views below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineImage = null;
    target.waitpay = null;
    target.waitshop = null;
    target.waitshou = null;
    target.haspay = null;
    target.mymessage = null;
    target.refreshMine = null;
    target.rvMine = null;
    target.username = null;
    target.userpoint = null;
    target.userbalance = null;
    target.setting = null;
    target.waitpaynum = null;
    target.waitshopnum = null;
    target.waitshounum = null;
    target.haspaynum = null;
    target.mymessagenum = null;
    target.yunbi = null;

    // Removing the listener stops later clicks from reaching a fragment whose view fields are now
    // null.
    viewWaitpay.setOnClickListener(null);
    viewWaitpay = null;
    viewWaitshop.setOnClickListener(null);
    viewWaitshop = null;
    viewWaitshou.setOnClickListener(null);
    viewWaitshou = null;
    viewHaspay.setOnClickListener(null);
    viewHaspay = null;
    viewMymessage.setOnClickListener(null);
    viewMymessage = null;
    viewUsername.setOnClickListener(null);
    viewUsername = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;

    // Clearing the target last makes the check at the top fail on any later call.
    this.target = null;
  }
}
