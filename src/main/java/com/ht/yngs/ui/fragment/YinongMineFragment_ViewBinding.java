/*
 * Connects YinongMineFragment's fields to the views with matching ids under a root view and sends
 * clicks on seven of those views to the fragment's onViewClicked. The clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners later. The
 * constructor runs on the UI thread and must finish before the fragment touches its views. unbind
 * clears every bound field and listener, then the target, and may be called only once.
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

public class YinongMineFragment_ViewBinding<T extends YinongMineFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  public T target;

  /**
   * Kept only so unbind can remove this view's click listener, as are the six view fields below.
   */
  public View haspayView;

  public View mymessageView;

  public View settingView;

  public View usernameView;

  public View waitpayView;

  public View waitshopView;

  public View waitshouView;

  @UiThread
  public YinongMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mineImage = Utils.findRequiredViewAsType(source, R.id.mine_image, "field 'mineImage'", QMUIRadiusImageView.class);
    View view;
    // findRequiredView throws, naming the field and method, when the id is missing; castView then
    // checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.waitpay, "field 'waitpay' and method 'onViewClicked'");
    target.waitpay = Utils.castView(view, R.id.waitpay, "field 'waitpay'", RelativeLayout.class);
    waitpayView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waitshop, "field 'waitshop' and method 'onViewClicked'");
    target.waitshop = Utils.castView(view, R.id.waitshop, "field 'waitshop'", RelativeLayout.class);
    waitshopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waitshou, "field 'waitshou' and method 'onViewClicked'");
    target.waitshou = Utils.castView(view, R.id.waitshou, "field 'waitshou'", RelativeLayout.class);
    waitshouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.haspay, "field 'haspay' and method 'onViewClicked'");
    target.haspay = Utils.castView(view, R.id.haspay, "field 'haspay'", RelativeLayout.class);
    haspayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mymessage, "field 'mymessage' and method 'onViewClicked'");
    target.mymessage = Utils.castView(view, R.id.mymessage, "field 'mymessage'", RelativeLayout.class);
    mymessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without clicks only need lookup and a type check.
    target.refreshMine = Utils.findRequiredViewAsType(source, R.id.refresh_mine, "field 'refreshMine'", SmartRefreshLayout.class);
    target.rvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'rvMine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onViewClicked'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userpoint = Utils.findRequiredViewAsType(source, R.id.userpoint, "field 'userpoint'", TextView.class);
    target.userbalance = Utils.findRequiredViewAsType(source, R.id.userbalance, "field 'userbalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.waitpaynum = Utils.findRequiredViewAsType(source, R.id.waitpaynum, "field 'waitpaynum'", TextView.class);
    target.waitshopnum = Utils.findRequiredViewAsType(source, R.id.waitshopnum, "field 'waitshopnum'", TextView.class);
    target.waitshounum = Utils.findRequiredViewAsType(source, R.id.waitshounum, "field 'waitshounum'", TextView.class);
    target.haspaynum = Utils.findRequiredViewAsType(source, R.id.haspaynum, "field 'haspaynum'", TextView.class);
    target.mymessagenum = Utils.findRequiredViewAsType(source, R.id.mymessagenum, "field 'mymessagenum'", TextView.class);
    // The shopname field is bound to the view whose id is textView.
    target.shopname = Utils.findRequiredViewAsType(source, R.id.textView, "field 'shopname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the views keeps the fragment from holding the old view tree after unbind.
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
    target.shopname = null;

    // Listeners are removed through this object's saved view fields, which still point at the
    // views after the target's fields are nulled; then those fields are cleared too.
    waitpayView.setOnClickListener(null);
    waitpayView = null;
    waitshopView.setOnClickListener(null);
    waitshopView = null;
    waitshouView.setOnClickListener(null);
    waitshouView = null;
    haspayView.setOnClickListener(null);
    haspayView = null;
    mymessageView.setOnClickListener(null);
    mymessageView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    settingView.setOnClickListener(null);
    settingView = null;

    this.target = null;
  }
}
