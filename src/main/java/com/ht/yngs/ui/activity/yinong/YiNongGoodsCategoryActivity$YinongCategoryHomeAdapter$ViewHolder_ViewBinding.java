/*
 * Fills a category row holder's label and float layout from its row view by id, then nulls both on
 * unbind; the view with id flotView is stored in the field named gridView.
 */
package com.ht.yngs.ui.activity.yinong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class YiNongGoodsCategoryActivity$YinongCategoryHomeAdapter$ViewHolder_ViewBinding<T extends YiNongGoodsCategoryActivity.YinongCategoryHomeAdapter.ViewHolder> implements Unbinder {
  public T target;

  @UiThread
  public YiNongGoodsCategoryActivity$YinongCategoryHomeAdapter$ViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.blank = Utils.findRequiredViewAsType(source, R.id.blank, "field 'blank'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.flotView, "field 'gridView'", QMUIFloatLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.blank = null;
    target.gridView = null;

    this.target = null;
  }
}
