/*
 * ButterKnife binding for CommonGoodsListFragment. The constructor looks up seven views in the
 * inflated source by id and assigns them to the fragment's public fields, and unbind sets them
 * back to null. findRequiredViewAsType throws when a view is missing or of the wrong class, and
 * its message names the field.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonGoodsListFragment_ViewBinding<T extends CommonGoodsListFragment> implements Unbinder {
  public T target;

  @UiThread
  public CommonGoodsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoodsBack = Utils.findRequiredViewAsType(source, R.id.iv_goods_back, "field 'ivGoodsBack'", ImageView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", LinearLayout.class);
    target.ivTopCart = Utils.findRequiredViewAsType(source, R.id.iv_top_cart, "field 'ivTopCart'", ImageView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.refreshGoodsList = Utils.findRequiredViewAsType(source, R.id.refresh_goods_list, "field 'refreshGoodsList'", SmartRefreshLayout.class);
    target.rel_commontopbar = Utils.findRequiredViewAsType(source, R.id.rel_commontopbar, "field 'rel_commontopbar'", RelativeLayout.class);
  }

  /**
   * Clears every bound field, so the fragment no longer refers to the views, then forgets the
   * target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoodsBack = null;
    target.tvTopName = null;
    target.titleLy = null;
    target.ivTopCart = null;
    target.rvGoodsList = null;
    target.refreshGoodsList = null;
    target.rel_commontopbar = null;

    this.target = null;
  }
}
