/*
 * Binds the tab strip and view pager of a CouponActivity to views found by id, and nulls both
 * again on unbind. Lookups throw when an id is missing or has the wrong type.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  public T target;

  @UiThread
  public CouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.openShopTab = Utils.findRequiredViewAsType(source, R.id.open_shop_tab, "field 'openShopTab'", QMUITabSegment.class);
    target.openShopPage = Utils.findRequiredViewAsType(source, R.id.open_shop_page, "field 'openShopPage'", QMUIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.openShopTab = null;
    target.openShopPage = null;

    this.target = null;
  }
}
