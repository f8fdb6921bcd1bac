/*
 * Binds the views of the order detail layout into the fields of an OrderDetailActivity, and clears
 * them again later. The constructor looks up each of eighteen ids in the given root view and
 * stores the typed view in the matching field of the target. unbind then sets those same fields to
 * null and drops the target. The two steps must run in that order, and unbind only once.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    /**
     * Held from construction until unbind; a null value afterwards marks the binding as spent.
     */
    public T target;

    /**
     * Runs on the UI thread with the inflated root as source. Every lookup is required, so a
     * missing id, or a view of another type under that id, stops binding with an exception whose
     * text names the field, such as field 'qmTopbar'.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", LinearLayout.class);
        target.appOrderBuildAddress = Utils.findRequiredViewAsType(source, R.id.app_order_build_address, "field 'appOrderBuildAddress'", SuperTextView.class);
        target.rvOrderBuildGoods = Utils.findRequiredViewAsType(source, R.id.rv_order_build_goods, "field 'rvOrderBuildGoods'", RecyclerView.class);
        target.orderStv = Utils.findRequiredViewAsType(source, R.id.order_stv, "field 'orderStv'", SuperTextView.class);
        target.appOrderBuildSn = Utils.findRequiredViewAsType(source, R.id.app_order_build_sn, "field 'appOrderBuildSn'", SuperTextView.class);
        target.appOrderBuildZhifu = Utils.findRequiredViewAsType(source, R.id.app_order_build_zhifu, "field 'appOrderBuildZhifu'", SuperTextView.class);
        target.appOrderBuildWuliu = Utils.findRequiredViewAsType(source, R.id.app_order_build_wuliu, "field 'appOrderBuildWuliu'", SuperTextView.class);
        target.appOrderBuildMemo = Utils.findRequiredViewAsType(source, R.id.app_order_build_memo, "field 'appOrderBuildMemo'", TextView.class);
        target.orderbuildTopLy = Utils.findRequiredViewAsType(source, R.id.orderbuild_top_ly, "field 'orderbuildTopLy'", LinearLayout.class);
        target.tvOrderBuildFx = Utils.findRequiredViewAsType(source, R.id.tv_order_build_fx, "field 'tvOrderBuildFx'", TextView.class);
        target.tvOrderBuildTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_build_total, "field 'tvOrderBuildTotal'", TextView.class);
        target.tvYfFlg = Utils.findRequiredViewAsType(source, R.id.tv_yf_flg, "field 'tvYfFlg'", TextView.class);
        target.tvOrderBuildYf = Utils.findRequiredViewAsType(source, R.id.tv_order_build_yf, "field 'tvOrderBuildYf'", TextView.class);
        target.goodDetailShopcartRL = Utils.findRequiredViewAsType(source, R.id.goodDetail_shopcartRL, "field 'goodDetailShopcartRL'", RelativeLayout.class);
        target.btnRightBuy = Utils.findRequiredViewAsType(source, R.id.btn_right_buy, "field 'btnRightBuy'", TextView.class);
        target.goodDetailBottomLinearId = Utils.findRequiredViewAsType(source, R.id.goodDetail_bottomLinearId, "field 'goodDetailBottomLinearId'", LinearLayout.class);
    }

    /**
     * Must be called at most once per binding, and any subclass overriding it has to call up to
     * it.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and fails here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields drops the activity's references to the detached views.
        target.qmTopbar = null;
        target.tvOrderStatus = null;
        target.orderStatus = null;
        target.appOrderBuildAddress = null;
        target.rvOrderBuildGoods = null;
        target.orderStv = null;
        target.appOrderBuildSn = null;
        target.appOrderBuildZhifu = null;
        target.appOrderBuildWuliu = null;
        target.appOrderBuildMemo = null;
        target.orderbuildTopLy = null;
        target.tvOrderBuildFx = null;
        target.tvOrderBuildTotal = null;
        target.tvYfFlg = null;
        target.tvOrderBuildYf = null;
        target.goodDetailShopcartRL = null;
        target.btnRightBuy = null;
        target.goodDetailBottomLinearId = null;

        // Cleared last, after the fields, so the null check above catches any later call.
        this.target = null;
    }
}
