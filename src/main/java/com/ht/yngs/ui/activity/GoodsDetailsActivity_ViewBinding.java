/*
 * Connects GoodsDetailsActivity's annotated fields and click handler to views inside a given root.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the target. The back and share views also get a click listener that forwards to onViewClicked.
 * unbind reverses all of this and may be called only once.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.ht.yngs.widget.NoScrollViewPager;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  public T target;

  public View detailsbackView;

  public View detailshareView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.detailsback, "field 'detailsback' and method 'onViewClicked'");
    target.detailsback = Utils.castView(view, R.id.detailsback, "field 'detailsback'", RelativeLayout.class);
    // Kept so that unbind can detach the listener after the target's field has been cleared.
    detailsbackView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession before it calls
    // the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.goodstabLayout = Utils.findRequiredViewAsType(source, R.id.goodstabLayout, "field 'goodstabLayout'", TabLayout.class);
    target.detailstitle = Utils.findRequiredViewAsType(source, R.id.detailstitle, "field 'detailstitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detailshare, "field 'detailshare' and method 'onViewClicked'");
    target.detailshare = Utils.castView(view, R.id.detailshare, "field 'detailshare'", RelativeLayout.class);
    detailshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.detailViewPager = Utils.findRequiredViewAsType(source, R.id.detailViewPager, "field 'detailViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailsback = null;
    target.goodstabLayout = null;
    target.detailstitle = null;
    target.detailshare = null;
    target.detailViewPager = null;

    // Removing the listeners stops the views from holding references that lead back to the
    // activity.
    detailsbackView.setOnClickListener(null);
    detailsbackView = null;
    detailshareView.setOnClickListener(null);
    detailshareView = null;

    // Clearing target marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
