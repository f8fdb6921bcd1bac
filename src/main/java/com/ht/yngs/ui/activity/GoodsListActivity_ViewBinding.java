/*
 * Looks up each view that GoodsListActivity needs in its inflated layout, stores it in the
 * activity's fields, and gives fourteen of them a debounced click listener that forwards to the
 * activity's single onViewClicked(View), which must tell them apart by view id. The constructor
 * does all of this in one pass, so every listed id must exist in the layout with the stated type
 * or construction fails. unbind() undoes it in order: it clears the activity's fields, uses the
 * fourteen views kept in this binding to detach their listeners, then drops the target, after
 * which a second unbind() throws.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by GoodsListActivity, so a subclass of that activity can reuse this binding and the
 * fields it fills.
 */
public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  /**
   * Becomes null after unbind(), and unbind() relies on that to detect a repeated call.
   */
  public T target;

  /**
   * Each ...View field keeps the clickable view apart from the typed activity field, because
   * unbind() nulls the activity fields first and still needs these references to remove the
   * listeners.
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

  public View shaiLyView;

  public View baoyouTvView;

  public View resetBtView;

  public View searchBtView;

  public View closeDrawView;

  @UiThread
  public GoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field and method if the
    // id is absent from source, so a layout edit that drops this id fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.iv_goods_back, "field 'ivGoodsBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the layout declares another
    // type; the description string only feeds that error message.
    target.ivGoodsBack = Utils.castView(view, R.id.iv_goods_back, "field 'ivGoodsBack'", ImageView.class);
    ivGoodsBackView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // Views bound through findRequiredViewAsType get no listener and no ...View field; that call
    // combines the lookup and the type check done in two steps above.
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
    // Field name and layout id differ here (mtagfl and child_tag_tfl), as they do for
    // navigationView and nav_view and for qipi_tv and qipiedt_tv, so renaming either side means
    // editing the id and the description string together.
    target.mtagfl = Utils.findRequiredViewAsType(source, R.id.child_tag_tfl, "field 'mtagfl'", TagFlowLayout.class);
    // right_draw must be a DrawerLayout and navigationView a LinearLayout in the layout, or the
    // typed lookup throws.
    target.right_draw = Utils.findRequiredViewAsType(source, R.id.right_draw, "field 'right_draw'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shai_ly, "field 'shai_ly' and method 'onViewClicked'");
    target.shai_ly = Utils.castView(view, R.id.shai_ly, "field 'shai_ly'", LinearLayout.class);
    shaiLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.start_price = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'start_price'", EditText.class);
    target.end_price = Utils.findRequiredViewAsType(source, R.id.end_price, "field 'end_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.baoyou_tv, "field 'baoyou_tv' and method 'onViewClicked'");
    // baoyou_tv must be a CheckedTextView; its checked state is not touched here, only the click
    // is forwarded.
    target.baoyou_tv = Utils.castView(view, R.id.baoyou_tv, "field 'baoyou_tv'", CheckedTextView.class);
    baoyouTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qipi_tv = Utils.findRequiredViewAsType(source, R.id.qipiedt_tv, "field 'qipi_tv'", EditText.class);
    // reset_bt and search_bt are QMUIRoundButton instances; like every other clickable view here
    // their clicks end in onViewClicked, so its id check must cover R.id.reset_bt and
    // R.id.search_bt.
    view = Utils.findRequiredView(source, R.id.reset_bt, "field 'reset_bt' and method 'onViewClicked'");
    target.reset_bt = Utils.castView(view, R.id.reset_bt, "field 'reset_bt'", QMUIRoundButton.class);
    resetBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bt, "field 'search_bt' and method 'onViewClicked'");
    target.search_bt = Utils.castView(view, R.id.search_bt, "field 'search_bt'", QMUIRoundButton.class);
    searchBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_draw, "field 'close_draw' and method 'onViewClicked'");
    target.close_draw = Utils.castView(view, R.id.close_draw, "field 'close_draw'", RelativeLayout.class);
    closeDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields stops it from holding views past teardown; activity code that
    // reads these fields afterwards will see null.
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
    target.mtagfl = null;
    target.right_draw = null;
    target.navigationView = null;
    target.shai_ly = null;
    target.start_price = null;
    target.end_price = null;
    target.baoyou_tv = null;
    target.qipi_tv = null;
    target.reset_bt = null;
    target.search_bt = null;
    target.close_draw = null;

    // Listeners are removed before the references are dropped because each listener captures the
    // activity; a view that outlived the activity would otherwise keep it reachable.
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
    shaiLyView.setOnClickListener(null);
    shaiLyView = null;
    baoyouTvView.setOnClickListener(null);
    baoyouTvView = null;
    resetBtView.setOnClickListener(null);
    resetBtView = null;
    searchBtView.setOnClickListener(null);
    searchBtView = null;
    closeDrawView.setOnClickListener(null);
    closeDrawView = null;

    // Clearing target last is what makes the repeated-call check above fire on the next unbind().
    this.target = null;
  }
}
