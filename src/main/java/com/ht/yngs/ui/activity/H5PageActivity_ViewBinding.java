/*
 * Binds the single MyX5WebView of H5PageActivity from its layout and clears that reference on
 * unbind; no listeners are set, so none need removing.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.ht.yngs.widget.MyX5WebView;

public class H5PageActivity_ViewBinding<T extends H5PageActivity> implements Unbinder {
  public T target;

  @UiThread
  public H5PageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.h5Web = Utils.findRequiredViewAsType(source, R.id.h5_web, "field 'h5Web'", MyX5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.h5Web = null;

    this.target = null;
  }
}
