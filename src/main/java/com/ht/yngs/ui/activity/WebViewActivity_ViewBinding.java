/*
 * Binds WebViewActivity's five annotated view fields by id from the inflated layout using Butter
 * Knife's required lookups, and clears them again on unbind. The constructor runs on the UI thread
 * once the layout exists, and unbind works only once.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  public T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when its id is missing from the layout or
    // holds another view type.
    target.webNews = Utils.findRequiredViewAsType(source, R.id.web_news, "field 'webNews'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", AVLoadingIndicatorView.class);
    target.detailsback = Utils.findRequiredViewAsType(source, R.id.detailsback, "field 'detailsback'", RelativeLayout.class);
    target.detailstitle = Utils.findRequiredViewAsType(source, R.id.detailstitle, "field 'detailstitle'", TextView.class);
    target.detailshare = Utils.findRequiredViewAsType(source, R.id.detailshare, "field 'detailshare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webNews = null;
    target.progressbar = null;
    target.detailsback = null;
    target.detailstitle = null;
    target.detailshare = null;

    this.target = null;
  }
}
