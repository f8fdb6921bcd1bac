/*
 * Connects the category fragment's two ListView fields, its title TextView and its QMUITopBar to
 * the views with matching ids under a root view, and releases those references again on unbind;
 * unbind must follow construction and may run only once.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class YiNongGoodsCategoryFragment_ViewBinding<T extends YiNongGoodsCategoryFragment> implements Unbinder {
  public T target;

  @UiThread
  public YiNongGoodsCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
    target.lvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lvHome'", ListView.class);
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitile'", TextView.class);
    target.qmuiTopBar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmuiTopBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so any later call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMenu = null;
    target.lvHome = null;
    target.tvTitile = null;
    target.qmuiTopBar = null;

    this.target = null;
  }
}
