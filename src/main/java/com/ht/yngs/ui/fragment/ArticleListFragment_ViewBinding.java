/*
 * Binds ArticleListFragment's list and refresh-layout fields to views found under the given root
 * view, and clears them again on unbind. findRequiredViewAsType fails when a view is missing or
 * has the wrong type. unbind nulls both fields and the target, so a second call to unbind throws
 * IllegalStateException.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleListFragment_ViewBinding<T extends ArticleListFragment> implements Unbinder {
  public T target;

  @UiThread
  public ArticleListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
    target.refreshArticleLayout = Utils.findRequiredViewAsType(source, R.id.refresh_article_layout, "field 'refreshArticleLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvArticle = null;
    target.refreshArticleLayout = null;

    this.target = null;
  }
}
