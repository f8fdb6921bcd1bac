/*
 * ButterKnife binding for PublishBuyListMyListActivity: the constructor assigns the top bar, tab
 * segment and pager found by id in the given root, throwing if any is missing or of the wrong
 * type, and unbind clears them again.
 */
package com.ht.yngs.ui.activity.yinong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class PublishBuyListMyListActivity_ViewBinding<T extends PublishBuyListMyListActivity> implements Unbinder {
  public T target;

  @UiThread
  public PublishBuyListMyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.publishBuyTab = Utils.findRequiredViewAsType(source, R.id.publish_buy_tab, "field 'publishBuyTab'", QMUITabSegment.class);
    target.publishBuyPage = Utils.findRequiredViewAsType(source, R.id.publish_buy_page, "field 'publishBuyPage'", QMUIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.qmTopbar = null;
    target.publishBuyTab = null;
    target.publishBuyPage = null;

    this.target = null;
  }
}
