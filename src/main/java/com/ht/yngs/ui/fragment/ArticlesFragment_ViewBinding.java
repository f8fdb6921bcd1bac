/*
 * Binds ArticlesFragment's tab strip and pager fields to views found under the given root view,
 * and clears them on unbind. findRequiredViewAsType fails when a view is missing or has the wrong
 * type. unbind nulls both fields and the target, so unbinding twice throws IllegalStateException.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class ArticlesFragment_ViewBinding<T extends ArticlesFragment> implements Unbinder {
  public T target;

  @UiThread
  public ArticlesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.articleTab = Utils.findRequiredViewAsType(source, R.id.article_tab, "field 'articleTab'", QMUITabSegment.class);
    target.articlePage = Utils.findRequiredViewAsType(source, R.id.article_page, "field 'articlePage'", QMUIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleTab = null;
    target.articlePage = null;

    this.target = null;
  }
}
