/*
 * Binds the home pager and the bottom navigation bar into MainActivity's fields by resource id,
 * and fails naming the field if either view is absent or of the wrong class. unbind nulls both
 * fields and the target, so a second unbind throws.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  public T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", QMUIViewPager.class);
    target.homeBottomView = Utils.findRequiredViewAsType(source, R.id.home_bottom_view, "field 'homeBottomView'", BottomNavigationViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeVp = null;
    target.homeBottomView = null;

    this.target = null;
  }
}
