/*
 * ButterKnife binding for PublishBuyActivity: the constructor looks up eight views by id in the
 * given root and assigns them to the activity's annotated fields, and unbind sets those fields
 * back to null. findRequiredViewAsType throws if a view is missing or has the wrong type, so the
 * layout must contain all eight ids with matching view classes.
 */
package com.ht.yngs.ui.activity.yinong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ht.yngs.R;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class PublishBuyActivity_ViewBinding<T extends PublishBuyActivity> implements Unbinder {
  public T target;

  @UiThread
  public PublishBuyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.ifGoodsname = Utils.findRequiredViewAsType(source, R.id.if_goodsname, "field 'ifGoodsname'", InputField.class);
    target.ifGoodsNum = Utils.findRequiredViewAsType(source, R.id.if_goods_num, "field 'ifGoodsNum'", InputField.class);
    target.supplyFl = Utils.findRequiredViewAsType(source, R.id.supply_fl, "field 'supplyFl'", FormLayout.class);
    target.shouhuodiSbuy = Utils.findRequiredViewAsType(source, R.id.shouhuodi_sbuy, "field 'shouhuodiSbuy'", SuperTextView.class);
    target.qiwSbuy = Utils.findRequiredViewAsType(source, R.id.qiw_sbuy, "field 'qiwSbuy'", SuperTextView.class);
    target.sbuyMemo = Utils.findRequiredViewAsType(source, R.id.sbuy_memo, "field 'sbuyMemo'", EditText.class);
    target.qmuiGroupListView = Utils.findRequiredViewAsType(source, R.id.areas_list, "field 'qmuiGroupListView'", QMUIGroupListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.qmTopbar = null;
    target.ifGoodsname = null;
    target.ifGoodsNum = null;
    target.supplyFl = null;
    target.shouhuodiSbuy = null;
    target.qiwSbuy = null;
    target.sbuyMemo = null;
    target.qmuiGroupListView = null;

    // Clearing the reference marks the binding as used and stops it holding the activity.
    this.target = null;
  }
}
