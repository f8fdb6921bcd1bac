/*
 * Binds SearchGoodsActivity's view fields from a root view by id. Each lookup is required and
 * type-checked, so a missing or wrongly typed view fails at bind time with the field name in the
 * message. unbind() nulls the same fields and then the stored target, so a second call throws
 * IllegalStateException.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.ht.yngs.widget.autolayout.AutoRoundRelativielayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchGoodsActivity_ViewBinding<T extends SearchGoodsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the sign that the bindings are
   * still live.
   */
  public T target;

  @UiThread
  public SearchGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description is only used in the error message when the id is missing or the view
    // has another type.
    target.ivHomeSeach = Utils.findRequiredViewAsType(source, R.id.iv_home_seach, "field 'ivHomeSeach'", ImageView.class);
    target.qmrlHomeSeach = Utils.findRequiredViewAsType(source, R.id.qmrl_home_seach, "field 'qmrlHomeSeach'", AutoRoundRelativielayout.class);
    target.ivHomeSearch = Utils.findRequiredViewAsType(source, R.id.iv_home_search, "field 'ivHomeSearch'", QMUIRoundButton.class);
    target.tagLy = Utils.findRequiredViewAsType(source, R.id.tag_ly, "field 'tagLy'", TagFlowLayout.class);
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.top_search_tv = Utils.findRequiredViewAsType(source, R.id.top_search_tv, "field 'top_search_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivHomeSeach = null;
    target.qmrlHomeSeach = null;
    target.ivHomeSearch = null;
    target.tagLy = null;
    target.back_iv = null;
    target.et_search = null;
    target.top_search_tv = null;

    this.target = null;
  }
}
