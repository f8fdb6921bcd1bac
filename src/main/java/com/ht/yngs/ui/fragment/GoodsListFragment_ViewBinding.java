/*
 * Wires a GoodsListFragment to the views inside a given root view. The constructor looks up each
 * required view by resource id and stores it, typed, in the fragment's fields. It also routes
 * clicks on ten of those views to the fragment's single onViewClicked(View) handler through
 * debouncing listeners. Those ten views are kept in this object's own fields as well, so unbind
 * can detach their listeners later. unbind clears the fragment's twenty view fields, the listeners
 * and the target; it must follow the constructor and may run only once, since a second call
 * throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsListFragment_ViewBinding<T extends GoodsListFragment> implements Unbinder {
  /**
   * The fragment that receives the views; set by the constructor and nulled by unbind, which
   * treats null as the mark that bindings are already cleared.
   */
  public T target;

  /**
   * This and the following View fields hold only the clickable views, so unbind can still reach
   * them to remove listeners after the fragment's own fields are nulled.
   */
  public View ivGoodsBackView;

  public View tvTopNameView;

  public View ivTopSearchView;

  public View ivTopCartView;

  public View lyNewgoodsView;

  public View priceLyView;

  public View saleLyView;

  public View transformLyView;

  public View titleLyView;

  public View lyChooseView;

  @UiThread
  public GoodsListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView followed by castView instead of findRequiredViewAsType,
    // because the untyped view is also kept here and needs a listener attached.
    view = Utils.findRequiredView(source, R.id.iv_goods_back, "field 'ivGoodsBack' and method 'onViewClicked'");
    target.ivGoodsBack = Utils.castView(view, R.id.iv_goods_back, "field 'ivGoodsBack'", ImageView.class);
    ivGoodsBackView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has finished
    // dispatching, so quick double taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same handler with the clicked view, so onViewClicked has to
        // tell them apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName' and method 'onViewClicked'");
    target.tvTopName = Utils.castView(view, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    tvTopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivTopDrop is bound but gets no listener, so it has no field here, and unbind only nulls the
    // fragment's reference to it.
    target.ivTopDrop = Utils.findRequiredViewAsType(source, R.id.iv_top_drop, "field 'ivTopDrop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_search, "field 'ivTopSearch' and method 'onViewClicked'");
    target.ivTopSearch = Utils.castView(view, R.id.iv_top_search, "field 'ivTopSearch'", ImageView.class);
    ivTopSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_cart, "field 'ivTopCart' and method 'onViewClicked'");
    target.ivTopCart = Utils.castView(view, R.id.iv_top_cart, "field 'ivTopCart'", ImageView.class);
    ivTopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain display views such as the list and refresh layout are bound directly as their type,
    // since nothing needs their untyped reference later.
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.refreshGoodsList = Utils.findRequiredViewAsType(source, R.id.refresh_goods_list, "field 'refreshGoodsList'", SmartRefreshLayout.class);
    target.ivNewgoods = Utils.findRequiredViewAsType(source, R.id.iv_newgoods, "field 'ivNewgoods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_newgoods, "field 'lyNewgoods' and method 'onViewClicked'");
    target.lyNewgoods = Utils.castView(view, R.id.ly_newgoods, "field 'lyNewgoods'", LinearLayout.class);
    lyNewgoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceIv = Utils.findRequiredViewAsType(source, R.id.price_iv, "field 'priceIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.price_ly, "field 'priceLy' and method 'onViewClicked'");
    target.priceLy = Utils.castView(view, R.id.price_ly, "field 'priceLy'", LinearLayout.class);
    priceLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.saleIv = Utils.findRequiredViewAsType(source, R.id.sale_iv, "field 'saleIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sale_ly, "field 'saleLy' and method 'onViewClicked'");
    target.saleLy = Utils.castView(view, R.id.sale_ly, "field 'saleLy'", LinearLayout.class);
    saleLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.transformIv = Utils.findRequiredViewAsType(source, R.id.transform_iv, "field 'transformIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.transform_ly, "field 'transformLy' and method 'onViewClicked'");
    target.transformLy = Utils.castView(view, R.id.transform_ly, "field 'transformLy'", LinearLayout.class);
    transformLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ly, "field 'titleLy' and method 'onViewClicked'");
    target.titleLy = Utils.castView(view, R.id.title_ly, "field 'titleLy'", LinearLayout.class);
    titleLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodslist_topbar = Utils.findRequiredViewAsType(source, R.id.goodslist_topbar, "field 'goodslist_topbar'", RelativeLayout.class);
    // The description uses the fragment's field name ly_choose, while the matching field in this
    // object is lyChooseView.
    view = Utils.findRequiredView(source, R.id.ly_choose, "field 'ly_choose' and method 'onViewClicked'");
    target.ly_choose = Utils.castView(view, R.id.ly_choose, "field 'ly_choose'", LinearLayout.class);
    lyChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field mtagfl is bound from id child_tag_tfl; the names differ, so look it up by id when
    // changing the layout.
    target.mtagfl = Utils.findRequiredViewAsType(source, R.id.child_tag_tfl, "field 'mtagfl'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clears below all work on one reference.
    T target = this.target;
    // A repeated unbind lands here because this.target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the fragment's view references lets the old view tree be collected while the
    // fragment itself stays alive.
    target.ivGoodsBack = null;
    target.tvTopName = null;
    target.ivTopDrop = null;
    target.ivTopSearch = null;
    target.ivTopCart = null;
    target.rvGoodsList = null;
    target.refreshGoodsList = null;
    target.ivNewgoods = null;
    target.lyNewgoods = null;
    target.priceTv = null;
    target.priceIv = null;
    target.priceLy = null;
    target.saleIv = null;
    target.saleLy = null;
    target.transformIv = null;
    target.transformLy = null;
    target.titleLy = null;
    target.goodslist_topbar = null;
    target.ly_choose = null;
    target.mtagfl = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the views.
    ivGoodsBackView.setOnClickListener(null);
    ivGoodsBackView = null;
    tvTopNameView.setOnClickListener(null);
    tvTopNameView = null;
    ivTopSearchView.setOnClickListener(null);
    ivTopSearchView = null;
    ivTopCartView.setOnClickListener(null);
    ivTopCartView = null;
    lyNewgoodsView.setOnClickListener(null);
    lyNewgoodsView = null;
    priceLyView.setOnClickListener(null);
    priceLyView = null;
    saleLyView.setOnClickListener(null);
    saleLyView = null;
    transformLyView.setOnClickListener(null);
    transformLyView = null;
    titleLyView.setOnClickListener(null);
    titleLyView = null;
    lyChooseView.setOnClickListener(null);
    lyChooseView = null;

    // Nulling target last marks this binding as cleared for the check at the top.
    this.target = null;
  }
}
