/*
 * Wires the view fields of a GoodsDetailFragment to views in an already-inflated layout and later
 * clears them again. The constructor looks up each field's view by resource id under the given
 * root view and stores it straight into the fragment, so the fragment must expose these fields as
 * assignable, non-private members. unbind nulls the same fields in the same order and then drops
 * its reference to the fragment, so a second unbind call fails instead of silently passing.
 * Construction must happen on the UI thread after the layout exists, and unbind must run before
 * the fragment's views are discarded.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ht.yngs.R;
import com.ht.yngs.widget.CountDownTextView;
import com.ht.yngs.widget.SlideDetailsLayout;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.youth.banner.Banner;

/**
 * Generic over subclasses of GoodsDetailFragment, so one binding can fill the inherited fields of
 * a subclass. It implements Butter Knife's Unbinder, whose unbind is what the fragment calls to
 * release the views.
 */
public class GoodsDetailFragment_ViewBinding<T extends GoodsDetailFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind runs and is null afterwards, which unbind uses as its
   * already-cleared marker.
   */
  public T target;

  /**
   * source is the root of the fragment's layout, and every id below must resolve somewhere under
   * it.
   */
  @UiThread
  public GoodsDetailFragment_ViewBinding(T target, View source) {
    // Kept so that unbind can reach the same fragment later.
    this.target = target;

    // Each lookup is required. Butter Knife's findRequiredViewAsType throws IllegalStateException
    // naming the quoted field when the id is absent under source, and it fails when the found view
    // is not of the given class. A layout change that removes or retypes a view therefore breaks
    // binding here rather than leaving a null field.
    target.icoFavorite = Utils.findRequiredViewAsType(source, R.id.ico_favorite, "field 'icoFavorite'", ImageView.class);
    target.idicoCart = Utils.findRequiredViewAsType(source, R.id.idico_cart, "field 'idicoCart'", ImageView.class);
    target.goodDetailShopcartRL = Utils.findRequiredViewAsType(source, R.id.goodDetail_shopcartRL, "field 'goodDetailShopcartRL'", LinearLayout.class);
    target.addcarLy = Utils.findRequiredViewAsType(source, R.id.addcar_ly, "field 'addcarLy'", LinearLayout.class);
    target.favoriteLy = Utils.findRequiredViewAsType(source, R.id.favorite_ly, "field 'favoriteLy'", LinearLayout.class);
    // Field names and ids need not match: goods_moq takes the view with id tv_goods_moq. Renaming
    // an id in the layout means editing the id here, not the field.
    target.goods_moq = Utils.findRequiredViewAsType(source, R.id.tv_goods_moq, "field 'goods_moq'", TextView.class);
    target.btnAddCart = Utils.findRequiredViewAsType(source, R.id.btn_add_cart, "field 'btnAddCart'", TextView.class);
    target.btnRightBuy = Utils.findRequiredViewAsType(source, R.id.btn_right_buy, "field 'btnRightBuy'", TextView.class);
    target.goodDetailBottomLinearId = Utils.findRequiredViewAsType(source, R.id.goodDetail_bottomLinearId, "field 'goodDetailBottomLinearId'", LinearLayout.class);
    target.detailBanner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'detailBanner'", Banner.class);
    target.pullUpView = Utils.findRequiredViewAsType(source, R.id.pull_up_view, "field 'pullUpView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.goodsDetailDivide = Utils.findRequiredViewAsType(source, R.id.goods_detailDivide, "field 'goodsDetailDivide'", TextView.class);
    target.goodsDetailRelative = Utils.findRequiredViewAsType(source, R.id.goods_detailRelative, "field 'goodsDetailRelative'", RelativeLayout.class);
    target.goodsConfig = Utils.findRequiredViewAsType(source, R.id.goods_config, "field 'goodsConfig'", TextView.class);
    target.goodsConfigDivide = Utils.findRequiredViewAsType(source, R.id.goods_configDivide, "field 'goodsConfigDivide'", TextView.class);
    target.goodsConfigRelative = Utils.findRequiredViewAsType(source, R.id.goods_configRelative, "field 'goodsConfigRelative'", RelativeLayout.class);
    target.frameLayoutContent = Utils.findRequiredViewAsType(source, R.id.frameLayout_content, "field 'frameLayoutContent'", FrameLayout.class);
    target.slideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.slideDetailsLayout, "field 'slideDetailsLayout'", SlideDetailsLayout.class);
    target.fabUp = Utils.findRequiredViewAsType(source, R.id.fab_up, "field 'fabUp'", FloatingActionButton.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.goods_market_price = Utils.findRequiredViewAsType(source, R.id.goods_market_price, "field 'goods_market_price'", TextView.class);
    target.choose_tv = Utils.findRequiredViewAsType(source, R.id.choose_tv, "field 'choose_tv'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'storeName'", TextView.class);
    target.tv_store_name_in = Utils.findRequiredViewAsType(source, R.id.tv_store_name_in, "field 'tv_store_name_in'", TextView.class);
    target.address_choose_tv = Utils.findRequiredViewAsType(source, R.id.address_choose_tv, "field 'address_choose_tv'", TextView.class);
    target.address_choose_ly = Utils.findRequiredViewAsType(source, R.id.address_choose_ly, "field 'address_choose_ly'", LinearLayout.class);
    // qishoutime is bound to the view with id shop_title_intro, and that view must be a
    // QMUIFontFitTextView rather than a plain TextView.
    target.qishoutime = Utils.findRequiredViewAsType(source, R.id.shop_title_intro, "field 'qishoutime'", QMUIFontFitTextView.class);
    target.sell_stv = Utils.findRequiredViewAsType(source, R.id.sell_stv, "field 'sell_stv'", SuperTextView.class);
    target.promotion_ly = Utils.findRequiredViewAsType(source, R.id.promotion_ly, "field 'promotion_ly'", LinearLayout.class);
    target.promotion_tv = Utils.findRequiredViewAsType(source, R.id.promotion_tv, "field 'promotion_tv'", TextView.class);
    target.stock_tv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stock_tv'", TextView.class);
    // CountDownTextView, like SlideDetailsLayout above, comes from the app's own widget package.
    // The class declared here must match the class used for this id in the layout.
    target.countdown_tv = Utils.findRequiredViewAsType(source, R.id.countdown_tv, "field 'countdown_tv'", CountDownTextView.class);
    target.opennum_bar = Utils.findRequiredViewAsType(source, R.id.opennum_bar, "field 'opennum_bar'", QMUIProgressBar.class);
    target.sckill_ly = Utils.findRequiredViewAsType(source, R.id.sckill_ly, "field 'sckill_ly'", LinearLayout.class);
    target.ll_kefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'll_kefu'", LinearLayout.class);
  }

  /**
   * CallSuper means a subclass binding that overrides unbind must call this version, so that these
   * fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double release: after the first call target is null, so any later call throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views, and the context they hold, be garbage-collected while
    // the fragment instance itself lives on. The fragment must not touch these fields after
    // unbind.
    target.icoFavorite = null;
    target.idicoCart = null;
    target.goodDetailShopcartRL = null;
    target.addcarLy = null;
    target.favoriteLy = null;
    target.goods_moq = null;
    target.btnAddCart = null;
    target.btnRightBuy = null;
    target.goodDetailBottomLinearId = null;
    target.detailBanner = null;
    target.pullUpView = null;
    target.scrollView = null;
    target.goodsDetail = null;
    target.goodsDetailDivide = null;
    target.goodsDetailRelative = null;
    target.goodsConfig = null;
    target.goodsConfigDivide = null;
    target.goodsConfigRelative = null;
    target.frameLayoutContent = null;
    target.slideDetailsLayout = null;
    target.fabUp = null;
    target.goods_name = null;
    target.goods_price = null;
    target.goods_market_price = null;
    target.choose_tv = null;
    target.storeName = null;
    target.tv_store_name_in = null;
    target.address_choose_tv = null;
    target.address_choose_ly = null;
    target.qishoutime = null;
    target.sell_stv = null;
    target.promotion_ly = null;
    target.promotion_tv = null;
    target.stock_tv = null;
    target.countdown_tv = null;
    target.opennum_bar = null;
    target.sckill_ly = null;
    target.ll_kefu = null;

    // Cleared last, after the fields, so the null check above marks this binding as spent only
    // once the release has finished.
    this.target = null;
  }
}
