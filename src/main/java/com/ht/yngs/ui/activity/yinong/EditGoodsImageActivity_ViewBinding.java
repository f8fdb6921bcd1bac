/*
 * Binds five required views of EditGoodsImageActivity's layout to its public fields and nulls them
 * on unbind. Each lookup fails when binding runs if the id is missing or the view is of another
 * type. goodsId and selectedImages are not touched here; goodsId comes from ARouter injection. A
 * second unbind throws because the target is already cleared.
 */
package com.ht.yngs.ui.activity.yinong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class EditGoodsImageActivity_ViewBinding<T extends EditGoodsImageActivity> implements Unbinder {
  public T target;

  @UiThread
  public EditGoodsImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.addGoodsCamera = Utils.findRequiredViewAsType(source, R.id.add_goods_camera, "field 'addGoodsCamera'", SuperTextView.class);
    target.flotGoodsImages = Utils.findRequiredViewAsType(source, R.id.flot_goods_images, "field 'flotGoodsImages'", QMUIFloatLayout.class);
    target.uploadfabuly = Utils.findRequiredViewAsType(source, R.id.uploadfabuly, "field 'uploadfabuly'", LinearLayout.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.qmTopbar = null;
    target.addGoodsCamera = null;
    target.flotGoodsImages = null;
    target.uploadfabuly = null;
    target.btSave = null;

    // Clearing target makes any later unbind call fail fast.
    this.target = null;
  }
}
