/*
 * Binds the views of OrderBuildActivity's layout into its public fields with Butter Knife, and
 * clears them again. The constructor resolves every field from the given root view in one pass.
 * unbind nulls the same fields and then drops the target, so it may run only once, after
 * construction.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class OrderBuildActivity_ViewBinding<T extends OrderBuildActivity> implements Unbinder {
  /**
   * Held until unbind runs and null afterwards; a null value is how a second unbind is detected.
   */
  public T target;

  @UiThread
  public OrderBuildActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. Butter Knife's
    // required lookup throws, quoting the field description, if the id is missing or the view has
    // another type. The layout must therefore contain every id listed here.
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.appOrderBuildAddress = Utils.findRequiredViewAsType(source, R.id.app_order_build_address, "field 'appOrderBuildAddress'", SuperTextView.class);
    target.rvOrderBuildGoods = Utils.findRequiredViewAsType(source, R.id.rv_order_build_goods, "field 'rvOrderBuildGoods'", RecyclerView.class);
    target.rvOrderBuildGift = Utils.findRequiredViewAsType(source, R.id.rv_order_build_gift, "field 'rvOrderBuildGift'", RecyclerView.class);
    target.appOrderBuildYunfei = Utils.findRequiredViewAsType(source, R.id.app_order_build_yunfei, "field 'appOrderBuildYunfei'", SuperTextView.class);
    target.appOrderBuildCoupon = Utils.findRequiredViewAsType(source, R.id.app_order_build_coupon, "field 'appOrderBuildCoupon'", SuperTextView.class);
    target.appOrderBuildBalance = Utils.findRequiredViewAsType(source, R.id.app_order_build_balance, "field 'appOrderBuildBalance'", SuperTextView.class);
    target.app_order_build_ziti = Utils.findRequiredViewAsType(source, R.id.app_order_build_ziti, "field 'app_order_build_ziti'", SuperTextView.class);
    target.app_order_build_wuliu = Utils.findRequiredViewAsType(source, R.id.app_order_build_wuliu, "field 'app_order_build_wuliu'", SuperTextView.class);
    target.appOrderBuildMemo = Utils.findRequiredViewAsType(source, R.id.app_order_build_memo, "field 'appOrderBuildMemo'", EditText.class);
    target.orderbuildTopLy = Utils.findRequiredViewAsType(source, R.id.orderbuild_top_ly, "field 'orderbuildTopLy'", LinearLayout.class);
    target.tvOrderBuildFx = Utils.findRequiredViewAsType(source, R.id.tv_order_build_fx, "field 'tvOrderBuildFx'", TextView.class);
    target.goodDetailShopcartRL = Utils.findRequiredViewAsType(source, R.id.goodDetail_shopcartRL, "field 'goodDetailShopcartRL'", RelativeLayout.class);
    target.btnRightBuy = Utils.findRequiredViewAsType(source, R.id.btn_right_buy, "field 'btnRightBuy'", TextView.class);
    target.goodDetailBottomLinearId = Utils.findRequiredViewAsType(source, R.id.goodDetail_bottomLinearId, "field 'goodDetailBottomLinearId'", LinearLayout.class);
    // The id tv_order_build_total feeds the field order_total, so this field's name does not
    // follow its id like the others do.
    target.order_total = Utils.findRequiredViewAsType(source, R.id.tv_order_build_total, "field 'order_total'", TextView.class);
    target.choose_ziti = Utils.findRequiredViewAsType(source, R.id.choose_ziti, "field 'choose_ziti'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails loudly here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity's views be released. This list must match the fields
    // assigned in the constructor.
    target.qmTopbar = null;
    target.appOrderBuildAddress = null;
    target.rvOrderBuildGoods = null;
    target.rvOrderBuildGift = null;
    target.appOrderBuildYunfei = null;
    target.appOrderBuildCoupon = null;
    target.appOrderBuildBalance = null;
    target.app_order_build_ziti = null;
    target.app_order_build_wuliu = null;
    target.appOrderBuildMemo = null;
    target.orderbuildTopLy = null;
    target.tvOrderBuildFx = null;
    target.goodDetailShopcartRL = null;
    target.btnRightBuy = null;
    target.goodDetailBottomLinearId = null;
    target.order_total = null;
    target.choose_ziti = null;

    // Cleared last so that the guard above trips on any later call.
    this.target = null;
  }
}
