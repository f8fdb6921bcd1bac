/*
 * Looks up SplashActivity's countdown text and skip button by id and wires the button's clicks to
 * SplashActivity.onClick() through a debouncing listener. The button view is also kept in its own
 * field so unbind() can remove the listener after clearing the target's fields. A second unbind
 * throws IllegalStateException.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  public T target;

  public View viewAllSplashButton;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSplashSecond = Utils.findRequiredViewAsType(source, R.id.tv_splash_second, "field 'tvSplashSecond'", TextView.class);
    View view;
    // Found once as a plain View and then cast, so the same instance serves both the field and the
    // click wiring. The message names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.all_splash_button, "field 'allSplashButton' and method 'onClick'");
    target.allSplashButton = Utils.castView(view, R.id.all_splash_button, "field 'allSplashButton'", AutoLinearLayout.class);
    viewAllSplashButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvSplashSecond = null;
    target.allSplashButton = null;

    // Removing the listener drops the click wiring's reference to the target, which was captured
    // in the constructor.
    viewAllSplashButton.setOnClickListener(null);
    viewAllSplashButton = null;

    this.target = null;
  }
}
